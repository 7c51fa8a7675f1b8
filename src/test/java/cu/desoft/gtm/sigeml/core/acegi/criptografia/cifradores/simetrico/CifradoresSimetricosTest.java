/*
 * Checks that the AES, Blowfish, DES and Triple-DES ciphers decrypt what they encrypt, whether the
 * key is given as raw bytes or as a Key rebuilt by the matching secret-key generator, and whether
 * data moves as arrays or streams. Keys come from a fixed byte pattern, so a failure repeats the
 * same way on every run.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.simetrico;

import static org.junit.Assert.assertArrayEquals;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecreta;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecretaAES;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecretaBlowfish;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecretaDES;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.clavesecreta.GeneradorClaveSecretaTripleDES;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.Key;

import org.junit.Test;

public class CifradoresSimetricosTest {

	private static final byte[] TEXTO = "texto de prueba, mas largo que un bloque del cifrador".getBytes();

	/**
	 * longitudClave must be a key size the algorithm accepts: 16 bytes for AES and Blowfish here,
	 * 8 for DES and 24 for Triple-DES.
	 */
	private static void idaYVuelta(SimetricCipher cifrador, GeneradorClaveSecreta generador, int longitudClave)
			throws Exception {
		byte[] bytesClave = new byte[longitudClave];
		for (int i = 0; i < longitudClave; i++) {
			// Each byte is i*37+11 cut to 8 bits: i=0 gives 11, i=1 gives 48, and i=7 gives 270,
			// stored as 14.
			bytesClave[i] = (byte) (i * 37 + 11);
		}
		// Rebuilding the Key from the same bytes is what lets the raw-byte and Key overloads be
		// compared on one ciphertext.
		Key clave = generador.desSerializarClaveSecreta(bytesClave);
		// clave en bytes, por bytes -> clave Key, por flujo
		byte[] criptograma = cifrador.encriptar(TEXTO, bytesClave);
		ByteArrayOutputStream claro = new ByteArrayOutputStream();
		cifrador.desencriptar(new ByteArrayInputStream(criptograma), claro, clave);
		assertArrayEquals(TEXTO, claro.toByteArray());
		// clave Key, por flujo -> clave en bytes, por bytes y por flujo
		ByteArrayOutputStream cifrado = new ByteArrayOutputStream();
		cifrador.encriptar(new ByteArrayInputStream(TEXTO), cifrado, clave);
		assertArrayEquals(TEXTO, cifrador.desencriptar(cifrado.toByteArray(), bytesClave));
		claro = new ByteArrayOutputStream();
		cifrador.desencriptar(new ByteArrayInputStream(cifrado.toByteArray()), claro, bytesClave);
		assertArrayEquals(TEXTO, claro.toByteArray());
		// Last, the path that uses the Key for both array encryption and array decryption is
		// checked on its own.
		assertArrayEquals(TEXTO, cifrador.desencriptar(cifrador.encriptar(TEXTO, clave), clave));
	}

	@Test
	public void aes() throws Exception {
		idaYVuelta(new CifradorAES(), new GeneradorClaveSecretaAES(), 16);
	}

	@Test
	public void blowfish() throws Exception {
		idaYVuelta(new CifradorBlowfish(), new GeneradorClaveSecretaBlowfish(), 16);
	}

	@Test
	public void des() throws Exception {
		idaYVuelta(new CifradorDES(), new GeneradorClaveSecretaDES(), 8);
	}

	@Test
	public void tripleDes() throws Exception {
		idaYVuelta(new CifradorTripleDES(), new GeneradorClaveSecretaTripleDES(), 24);
	}
}
