package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.userdetails.User;

/**
 * Usuario de la aplicacion: ademas de los datos de Acegi guarda la plantilla
 * de su huella y el tipo de logueo (0 huella, 1 imagen).
 */
public class AppUser extends User {

	private static final long serialVersionUID = 1L;

	private String huellaCode;

	public int tipoLogueo;

	public AppUser(String username, String password, boolean enabled, String huellaCode) {
		super(username, password, enabled, true, true, true, new GrantedAuthority[0]);
		this.huellaCode = huellaCode;
	}

	public String getHuellaCode() {
		return huellaCode;
	}
}
