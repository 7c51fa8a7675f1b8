/*
 * Checks that decodificaStringEnvioGet reads back exactly what convertBytesToStringHexadecimal
 * writes.
 */
package cu.desoft.gtm.sigeml.core.util;

import static org.junit.Assert.assertArrayEquals;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.CriptografiaUtils;

import org.junit.Test;

public class UtilEncoderTest {

	@Test
	public void leeLoQueEscribeConvertBytesToStringHexadecimal() {
		// 0x0f needs a leading zero because the decoder takes two characters per byte, and 0x80
		// and 0xff check that values above 127 come back as negative bytes after the cast.
		byte[] bytes = { 0x00, 0x0f, 0x10, 0x7f, (byte) 0x80, (byte) 0xff, (byte) 0xa3 };
		String hexadecimal = CriptografiaUtils.convertBytesToStringHexadecimal(bytes);
		assertArrayEquals(bytes, UtilEncoder.decodificaStringEnvioGet(hexadecimal));
	}
}
