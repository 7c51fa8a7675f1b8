/*
 * Reads PEM certificates from the test classpath with CertificadoX509Provider and checks its date
 * and public-key checks, plus the error raised for bytes that are not a certificate.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.certificados;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave.GeneradorParClavesRSA;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.ByteArrayInputStream;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class CertificadoX509ProviderTest {

	private final CertificadoX509Provider proveedor = new CertificadoX509Provider();

	@Test
	public void leeUnCertificadoYCompruebaFechasYClave() throws Exception {
		// certificado autofirmado hecho con keytool, valido de 2026 a 2126
		X509Certificate certificado = proveedor
				.generarCertificado(getClass().getResourceAsStream("/certificado.pem"));
		// A date inside the validity period passes and a date before it fails.
		assertTrue(proveedor.esFechaValida(new GregorianCalendar(2050, Calendar.JANUARY, 1).getTime(), certificado));
		assertFalse(proveedor.esFechaValida(new GregorianCalendar(2000, Calendar.JANUARY, 1).getTime(), certificado));
		assertTrue(proveedor.validarClavePublica(certificado, certificado.getPublicKey()));
		// A freshly generated RSA key cannot match the certificate's key, so the check must return
		// false.
		assertFalse(proveedor.validarClavePublica(certificado,
				new GeneradorParClavesRSA().generarParClaves().getPublic()));
		// certificado emitido por una CA de prueba: su clave publica le pertenece
		X509Certificate emitido = proveedor
				.generarCertificado(getClass().getResourceAsStream("/certificado-emitido.pem"));
		// This certificate was signed by another key, so a check that verified the certificate's
		// signature with the key passed in would fail here.
		assertTrue(proveedor.validarClavePublica(emitido, emitido.getPublicKey()));
	}

	@Test
	public void unosBytesQueNoSonCertificadoFallan() throws Exception {
		try {
			// Any parse failure must surface as CICPCCriptografiaException; any other exception
			// type escapes the catch and fails the test.
			proveedor.generarCertificado(new ByteArrayInputStream("no es un certificado".getBytes()));
			fail();
		} catch (CICPCCriptografiaException e) {
		}
	}
}
