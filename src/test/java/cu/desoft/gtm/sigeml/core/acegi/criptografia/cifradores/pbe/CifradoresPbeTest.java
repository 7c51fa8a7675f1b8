/*
 * Runs the DES, RC2 and Triple-DES password-based ciphers through byte arrays and streams, and
 * through String and byte[] passwords. Each direction is crossed with the other form, so a
 * mismatch between overloads shows up as a failed round trip. A wrong password must throw
 * CICPCCriptografiaException on both the array and the stream paths.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.pbe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class CifradoresPbeTest {

	private static final byte[] TEXTO = "texto de prueba, mas largo que un bloque del cifrador".getBytes();

	private static final PbeCipher[] CIFRADORES = { new CifradorDES(), new CifradorRC2(), new CifradorTripleDes() };

	@Test
	public void idaYVueltaPorBytesYPorFlujos() throws Exception {
		// The same cipher instances, held in a static array, are reused by both tests.
		for (PbeCipher cifrador : CIFRADORES) {
			// bytes -> flujo
			byte[] criptograma = cifrador.encriptar(TEXTO, "clave");
			ByteArrayOutputStream claro = new ByteArrayOutputStream();
			// The password is passed as bytes here but was a String when encrypting, so both
			// overloads must derive the same key.
			cifrador.desencriptar(new ByteArrayInputStream(criptograma), claro, "clave".getBytes());
			assertArrayEquals(TEXTO, claro.toByteArray());
			// flujo -> bytes
			ByteArrayOutputStream cifrado = new ByteArrayOutputStream();
			cifrador.encriptar(new ByteArrayInputStream(TEXTO), cifrado, "clave");
			assertArrayEquals(TEXTO, cifrador.desencriptar(cifrado.toByteArray(), "clave".getBytes()));
		}
	}

	@Test
	public void unaClaveIncorrectaFalla() throws Exception {
		for (PbeCipher cifrador : CIFRADORES) {
			byte[] criptograma = cifrador.encriptar(TEXTO, "clave".getBytes());
			try {
				// The String and byte[] password roles are swapped here relative to the round-trip
				// test.
				cifrador.desencriptar(criptograma, "otra");
				fail("bytes: " + cifrador.getClass().getName());
			} catch (CICPCCriptografiaException e) {
			}
			try {
				cifrador.desencriptar(new ByteArrayInputStream(criptograma), new ByteArrayOutputStream(), "otra");
				fail("flujo: " + cifrador.getClass().getName());
			} catch (CICPCCriptografiaException e) {
			}
		}
	}
}
