package cu.desoft.gtm.sigeml.core.acegi.criptografia.certificados;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

public class CertificadoX509Provider implements CertificadoProvider {

	/**
	 * Verifica que la fecha pasada como argumento pertenezca al período
	 * de validez del certificado.
	 * 
	 */
	public boolean esFechaValida(Date fecha, X509Certificate certificado) {
		// Any exception maps to false: expired, not yet valid, or a null fecha or certificado.
		try {
			certificado.checkValidity(fecha);
		}catch (Exception e){
			return false;
		}
		return true;
	}
	
	/**
	 * Genera un certificado a partir de un flujo de entrada.
	 * 
	 */
	public X509Certificate generarCertificado(InputStream flujo)
			throws CICPCCriptografiaException {
		
		CertificateFactory cf = null;
		try {
			// A missing "X509" factory is wrapped without its cause.
			cf = CertificateFactory.getInstance("X509");
		} catch (CertificateException e) {
			throw new CICPCCriptografiaException();
		}
		
		X509Certificate certificado = null; 
		try {
			// Reads one certificate from the stream. The stream is left open and its position
			// after the call is up to the factory.
			certificado = (X509Certificate) cf.generateCertificate(flujo);
		} catch (CertificateException e) {
			throw new CICPCCriptografiaException();
		}
		
		return certificado;
	}
	
	/**
	 * Verifica que la clave pública pasada como argumento pertenezca al 
	 * certificado.
	 * 
	 */
	public boolean validarClavePublica(X509Certificate certificado,
									   PublicKey clavePublica) {
		try {
			// Compares the DER encodings of both keys byte by byte. A null argument ends in false
			// rather than an exception.
			return Arrays.equals(certificado.getPublicKey().getEncoded(), clavePublica.getEncoded());
		} catch (Exception e) {
			return false;
		}
	}
}
