/*
 * Runs two command-line programs with System.out captured and checks what they print, and checks
 * PasswordEncoderUtil under both of its encoding methods.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cu.desoft.gtm.sigeml.core.acegi.util.PasswordEncoderUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ProgramasTest {

	private interface Programa {
		void ejecutar() throws Exception;
	}

	/**
	 * Swaps System.out for an auto-flushing buffer and puts the original back in finally, so a
	 * program that throws cannot leave later tests printing into the buffer.
	 */
	private static String salida(Programa programa) throws Exception {
		PrintStream salidaOriginal = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true));
		try {
			programa.ejecutar();
		} finally {
			System.setOut(salidaOriginal);
		}
		return salida.toString();
	}

	@Test
	public void paraBorrarImprimeElSha1DeA() throws Exception {
		// The output is trimmed to drop the line ending before it is compared with the fixed hex
		// digest.
		assertEquals("86f7e437faa5a7fce15d1ddcb9eaeaea377667b8", salida(() -> ParaBorrar.main(new String[0])).trim());
	}

	@Test
	public void pruebaListaLosProveedoresYSusServicios() throws Exception {
		// The listing comes from the installed security providers, so these checks rely on the JVM
		// offering the SUN and SunRsaSign providers.
		String lista = salida(() -> Prueba.main(new String[0]));
		assertTrue(lista.startsWith("SUN version"));
		assertTrue(lista.contains("SunRsaSign: Signature.SHA1withRSA"));
	}

	@Test
	public void passwordEncoderUtilCodificaEnMd5OTextoPlano() throws Exception {
		assertEquals("0c9669ec677a29edba9daea8a68227df", PasswordEncoderUtil.encodePassword("a"));
		// metodoCodificacion is static and shared by all code in the JVM, so the finally block
		// restores MD5 even when the assertion fails.
		PasswordEncoderUtil.metodoCodificacion = PasswordEncoderUtil.METODO_CODIFICACION_TEXTO_PLANO;
		try {
			assertEquals("a", PasswordEncoderUtil.encodePassword("a"));
		} finally {
			PasswordEncoderUtil.metodoCodificacion = PasswordEncoderUtil.METODO_CODIFICACION_MD5;
		}
	}
}
