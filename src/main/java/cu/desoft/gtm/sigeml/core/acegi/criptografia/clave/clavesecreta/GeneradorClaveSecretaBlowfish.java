/*
 * Creates Blowfish keys and converts them to and from bytes: generarClaveSecreta gets a key from
 * the JCA KeyGenerator, and both conversions hand off to GeneradorClaveSecretaGenerico, passing
 * algoritmo so a rebuilt key is tagged Blowfish.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.aleatorio.GeneradorAleatorio;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;


public class GeneradorClaveSecretaBlowfish extends GeneradorClaveSecretaGenerico
		implements GeneradorClaveSecreta {
	private String algoritmo = "Blowfish";

	public SecretKey generarClaveSecreta() throws CICPCCriptografiaException {
		KeyGenerator generador;
		try {
			// If no installed provider offers Blowfish, the lookup failure is rethrown as
			// CICPCCriptografiaException.
			generador = KeyGenerator.getInstance(algoritmo);
		} catch (NoSuchAlgorithmException e) {
			throw new CICPCCriptografiaException();
		}
		SecureRandom aleatorio = GeneradorAleatorio
				.generarAleatorioSHA1PRNG();
		// Blowfish accepts several key lengths; 128 bits here gives a 16-byte encoded key.
		generador.init(128, aleatorio);
		return generador.generateKey();
	}

	public SecretKey desSerializarClaveSecreta(byte[] claveSecreta)
			throws CICPCCriptografiaException {
		return super.desSerializarClaveSecreta(claveSecreta, algoritmo);
	}

	public byte[] serializarClaveSecreta(SecretKey claveSecreta)
			throws CICPCCriptografiaException {
		return super.serializarClaveSecreta(claveSecreta);
	}

}
