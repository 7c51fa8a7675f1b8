/*
 * Shared byte conversion for the symmetric key classes: serializing returns the key's encoded
 * bytes, and deserializing wraps raw bytes in a SecretKeySpec tagged with the algorithm name the
 * caller passes.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;


public abstract class GeneradorClaveSecretaGenerico {

	public GeneradorClaveSecretaGenerico() {
		super();
	}

	public SecretKey desSerializarClaveSecreta(byte[] claveSecreta,
			String algoritmo) throws CICPCCriptografiaException {

		return new SecretKeySpec(claveSecreta, algoritmo);
	}

	public byte[] serializarClaveSecreta(SecretKey claveSecreta)
			throws CICPCCriptografiaException {

		return claveSecreta.getEncoded();
	}

}
