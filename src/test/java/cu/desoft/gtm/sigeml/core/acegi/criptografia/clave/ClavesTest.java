/*
 * Checks the secret-key generators for AES, Blowfish, DES and Triple-DES and the key-pair
 * generators for RSA, DSA and Diffie-Hellman. For secret keys it generates a fresh random key,
 * serializes it and restores it, and requires the restored key to equal the original, so
 * serialization must keep everything equals compares. Pair generators are only checked for the
 * algorithm name their keys report.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.clave;

import static org.junit.Assert.assertEquals;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecreta;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecretaAES;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecretaBlowfish;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecretaDES;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecretaTripleDES;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave.GeneradorParClavesDSA;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave.GeneradorParClavesDiffieHellman;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave.GeneradorParClavesRSA;

import java.security.KeyPair;

import javax.crypto.SecretKey;

import org.junit.Test;

public class ClavesTest {

	@Test
	public void lasClavesSecretasSeGeneranSerializanYRestauran() throws Exception {
		GeneradorClaveSecreta[] generadores = { new GeneradorClaveSecretaAES(), new GeneradorClaveSecretaBlowfish(),
				new GeneradorClaveSecretaDES(), new GeneradorClaveSecretaTripleDES() };
		for (GeneradorClaveSecreta generador : generadores) {
			SecretKey clave = generador.generarClaveSecreta();
			// Each run generates new keys, unlike the fixed byte pattern of the cipher tests.
			SecretKey restaurada = generador.desSerializarClaveSecreta(generador.serializarClaveSecreta(clave));
			assertEquals(clave, restaurada);
		}
		// The Blowfish key length is pinned at 16 bytes, the same length CifradoresSimetricosTest
		// uses for Blowfish.
		assertEquals(16, new GeneradorClaveSecretaBlowfish().generarClaveSecreta().getEncoded().length);
	}

	@Test
	public void losParesDeClavesSonDeSuAlgoritmo() throws Exception {
		KeyPair rsa = new GeneradorParClavesRSA().generarParClaves();
		assertEquals("RSA", rsa.getPrivate().getAlgorithm());
		assertEquals("RSA", rsa.getPublic().getAlgorithm());
		assertEquals("DSA", new GeneradorParClavesDSA().generarParClaves().getPublic().getAlgorithm());
		// The JDK reports Diffie-Hellman keys under the name DH.
		assertEquals("DH", new GeneradorParClavesDiffieHellman().generarParClaves().getPublic().getAlgorithm());
	}
}
