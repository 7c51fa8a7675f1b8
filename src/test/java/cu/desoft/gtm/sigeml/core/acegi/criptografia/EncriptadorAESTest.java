/*
 * Checks EncriptadorAES round trips for byte arrays and for file streams, with 16-character string
 * keys. The stream form must write exactly the bytes the array form returns for the same text and
 * key, so files and arrays stay interchangeable. Temporary files come from a JUnit rule that
 * removes them after each test.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncriptadorAESTest {

	/**
	 * At 53 bytes the text spans several 16-byte AES blocks, so encryption and padding cover more
	 * than one block.
	 */
	private static final byte[] TEXTO = "texto de prueba, mas largo que un bloque del cifrador".getBytes();

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private final EncriptadorAES encriptador = new EncriptadorAES();

	@Test
	public void idaYVueltaDeBytes() throws Exception {
		byte[] criptograma = encriptador.encriptar(TEXTO, "clave de 16 byte");
		assertArrayEquals(TEXTO, encriptador.desencriptar(criptograma, "clave de 16 byte"));
		// Decrypting with a different key must raise CICPCCriptografiaException; returning any
		// bytes at all makes the test fail through fail().
		try {
			encriptador.desencriptar(criptograma, "otra de 16 bytes");
			fail();
		} catch (CICPCCriptografiaException e) {
		}
	}

	@Test
	public void unFicheroCifradoSeDescifraIgual() throws Exception {
		File claro = carpeta.newFile();
		File cifrado = carpeta.newFile();
		File descifrado = carpeta.newFile();
		Files.write(claro.toPath(), TEXTO);
		try (FileInputStream entrada = new FileInputStream(claro); FileOutputStream salida = new FileOutputStream(cifrado)) {
			encriptador.encriptar(entrada, salida, "clave de 16 byte");
		}
		// Comparing with the array form also shows that encryption gives the same output each time
		// for a given key and text.
		assertArrayEquals(encriptador.encriptar(TEXTO, "clave de 16 byte"), Files.readAllBytes(cifrado.toPath()));
		try (FileInputStream entrada = new FileInputStream(cifrado); FileOutputStream salida = new FileOutputStream(descifrado)) {
			encriptador.desencriptar(entrada, salida, "clave de 16 byte");
		}
		assertArrayEquals(TEXTO, Files.readAllBytes(descifrado.toPath()));
	}
}
