/*
 * Signs a small file with each signer and checks verification against the right key, against
 * another key of the same algorithm and against changed content. Signing works from a stream or
 * from a byte array, and both signatures must verify against the same file, so the two paths sign
 * the same content.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.firmas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave.GeneradorParClaves;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave.GeneradorParClavesDSA;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.clave.parclave.GeneradorParClavesRSA;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyPair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FirmasTest {

	private static final byte[] DATOS = "documento a firmar".getBytes();

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Each signing and verification gets its own new FileInputStream, so that every call starts
	 * reading from the first byte of the file.
	 */
	private void firmarYVerificar(Firmador firmador, GeneradorParClaves generador) throws Exception {
		KeyPair par = generador.generarParClaves();
		File fichero = carpeta.newFile();
		Files.write(fichero.toPath(), DATOS);
		Firma firma = firmador.firmar(par.getPrivate(), new FileInputStream(fichero));
		assertTrue(firmador.verificarFirma(par.getPublic(), firma, new FileInputStream(fichero)));
		// A second pair from the same generator gives a different public key, which must reject
		// the signature.
		assertFalse(firmador.verificarFirma(generador.generarParClaves().getPublic(), firma,
				new FileInputStream(fichero)));

		Firma firmaDeBytes = firmador.firmar(par.getPrivate(), DATOS);
		assertTrue(firmador.verificarFirma(par.getPublic(), firmaDeBytes, new FileInputStream(fichero)));

		// Overwriting the file after signing makes the earlier signature stale; it must now fail
		// even with the original key.
		Files.write(fichero.toPath(), "documento cambiado".getBytes());
		assertFalse(firmador.verificarFirma(par.getPublic(), firma, new FileInputStream(fichero)));
	}

	@Test
	public void md2withRsa() throws Exception {
		firmarYVerificar(new FirmadorMD2withRSA(), new GeneradorParClavesRSA());
	}

	@Test
	public void md5withRsa() throws Exception {
		firmarYVerificar(new FirmadorMD5withRSA(), new GeneradorParClavesRSA());
	}

	@Test
	public void sha1withRsa() throws Exception {
		firmarYVerificar(new FirmadorSHA1withRSA(), new GeneradorParClavesRSA());
	}

	@Test
	public void sha1withDsa() throws Exception {
		// DSA signatures need a DSA pair, so this case uses the DSA generator.
		firmarYVerificar(new FirmadorSHA1withDSA(), new GeneradorParClavesDSA());
	}
}
