/*
 * Contract for symmetric key helpers: create a new SecretKey, turn a key into raw bytes, and
 * rebuild a SecretKey from those bytes.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import javax.crypto.SecretKey;

public interface GeneradorClaveSecreta {

	public SecretKey generarClaveSecreta() throws CICPCCriptografiaException;

	public SecretKey desSerializarClaveSecreta(byte[] claveSecreta)
			throws CICPCCriptografiaException;

	public byte[] serializarClaveSecreta(SecretKey claveSecreta)
			throws CICPCCriptografiaException;

}
