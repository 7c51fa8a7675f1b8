/*
 * Binds the generic signing code to MD5withRSA from the SunRsaSign provider: both firmar methods
 * and the stream verificarFirma pass these two names to FirmadorGenerico.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.firmas;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.FileInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;

public class FirmadorMD5withRSA extends FirmadorGenerico implements Firmador {

	public Firma firmar(PrivateKey clavePrivada, byte[] datos)
			throws CICPCCriptografiaException {
		return super.firmar(clavePrivada, datos, "MD5withRSA", "SunRsaSign");
	}

	public boolean verificarFirma(PublicKey clavePublica, byte[] datos)
			throws CICPCCriptografiaException {
		return false;
	}

	public Firma firmar(PrivateKey clavePrivada, FileInputStream flujo)
			throws CICPCCriptografiaException {
		return super.firmar(clavePrivada, flujo, "MD5withRSA", "SunRsaSign");
	}

	public boolean verificarFirma(PublicKey clavePublica, Firma fir,
			FileInputStream flujo) throws CICPCCriptografiaException {
		// Verifying needs the public half of the pair whose private key signed, such as one from
		// GeneradorParClavesRSA, and the same file content.
		return super
				.verificarFirma(clavePublica, fir, flujo, "MD5withRSA", "SunRsaSign");
	}
}
