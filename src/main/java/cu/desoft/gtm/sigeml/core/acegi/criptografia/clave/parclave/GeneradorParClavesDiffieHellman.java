/*
 * Generates Diffie-Hellman key pairs from the first installed provider that offers the algorithm,
 * using the shared 1024-bit size and the SecureRandom from GeneradorAleatorio.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.aleatorio.GeneradorAleatorio;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;


public class GeneradorParClavesDiffieHellman implements GeneradorParClaves {


	public KeyPair generarParClaves() throws CICPCCriptografiaException {
		KeyPairGenerator generador;
		try {

			generador = KeyPairGenerator.getInstance("DiffieHellman");
		} catch (Exception e) {

			throw new CICPCCriptografiaException();
		}
		SecureRandom aleatorios = GeneradorAleatorio
				.generarAleatorioSHA1PRNG();

		// Only a size is given, so the provider supplies the group parameters for 1024 bits; each
		// generateKeyPair call returns a new pair.
		generador.initialize(longitudClave, aleatorios);
		KeyPair parClaves = generador.generateKeyPair();

		return parClaves;
	}
}
