/*
 * Static factory for a SecureRandom bound to the SHA1PRNG algorithm of the SUN provider.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.aleatorio;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.security.SecureRandom;

public final class GeneradorAleatorio {

	/**
	 * Generator Random of type SecureRandom
	 * 
	 * @return
	 * @throws CICPCCriptografiaException
	 */
	public static SecureRandom generarAleatorioSHA1PRNG()
			throws CICPCCriptografiaException {
		
		// Variables
		String algoritmoGeneradorAleatorios = "SHA1PRNG";
		String provedorGeneradorAleatorios = "SUN";
		SecureRandom aleatorios;
		
		try {
			// Throws CICPCCriptografiaException, without the cause, when the runtime lacks that
			// provider or algorithm; no other provider is tried.
			aleatorios = SecureRandom.getInstance(
								algoritmoGeneradorAleatorios, 
								provedorGeneradorAleatorios);
			
		} catch (Exception e) {
			throw new CICPCCriptografiaException();
		}
		
		return aleatorios;
	}
}
