package cu.desoft.gtm.sigeml.core.acegi.criptografia.certificados;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Parsing reports failure with CICPCCriptografiaException. The two checks report failure as false
 * and never throw.
 */
public interface CertificadoProvider {
	
	/**
	 * Verifica que la fecha pasada como argumento pertenezca al período
	 * de validez del certificado.
	 * 
	 */
	public boolean esFechaValida(Date fecha, X509Certificate certificado);
	
	/**
	 * Genera un certificado a partir de un flujo de entrada.
	 * 
	 */
	public X509Certificate generarCertificado(InputStream flujo)
			throws CICPCCriptografiaException;
	
	/**
	 * Verifica que la clave pública pasada como argumento pertenezca al 
	 * certificado.
	 * 
	 */
	public boolean validarClavePublica(X509Certificate certificado,
									   PublicKey clavePublica);
}
