/*
 * Web authentication details that also carry the fingerprint template, login type, image answer
 * and image request id decoded from the login form, for the authentication provider to check.
 */
package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import javax.servlet.http.HttpServletRequest;

import org.acegisecurity.ui.WebAuthenticationDetails;

public class CicpcWebAuthenticationDetails extends WebAuthenticationDetails {

	private static final long serialVersionUID = 4591153099436212730L;
	private String huellaTemplate;
	private int tipoLogueo;
	private String respuestaImagen;
	private String identificadorPeticionImagen;

        /**
         * Getter para huellaTemplate
         */
	public String getHuellaTemplate() {
		return huellaTemplate;
	}

	/**
	 * Delegates to the parent, so the four added fields play no part in equality.
	 */
	@Override
  	 public boolean equals(Object obj) {
		return super.equals(obj);
	}

        /**
         * Setter para huella Template
         */
	public void setHuellaTemplate(String huellaTemplate) {
		this.huellaTemplate = huellaTemplate;
	}

	public String getRespuestaImagen() {
		return respuestaImagen;
	}

	public void setRespuestaImagen(String respuestaImagen) {
		this.respuestaImagen = respuestaImagen;
	}

	public int getTipoLogueo() {
		return tipoLogueo;
	}

	public void setTipoLogueo(int tipoLogueo) {
		this.tipoLogueo = tipoLogueo;
	}

	/**
	 * Used by the login filter with the fields split from the decrypted form payload.
	 */
	public CicpcWebAuthenticationDetails(HttpServletRequest request, String huellaTemplate, int tipoLogueo,String respuestaImagen,String identificadorPeticionImagen) {
		super(request);
		this.huellaTemplate = huellaTemplate;
		this.tipoLogueo=tipoLogueo;
		this.respuestaImagen=respuestaImagen;
		this.identificadorPeticionImagen=identificadorPeticionImagen;
	}

	public String getIdentificadorPeticionImagen() {
		return identificadorPeticionImagen;
	}

	public void setIdentificadorPeticionImagen(String identificadorPeticionImagen) {
		this.identificadorPeticionImagen = identificadorPeticionImagen;
	}

	/**
	 * Leaves the added fields at their defaults, null strings and login type 0, which selects the
	 * fingerprint check in CicpcDaoAuthenticationProvider.
	 */
	public CicpcWebAuthenticationDetails(HttpServletRequest request) {
		super(request);
	}
}
