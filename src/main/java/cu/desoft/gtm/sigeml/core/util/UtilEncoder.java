package cu.desoft.gtm.sigeml.core.util;

public class UtilEncoder {

	/**
	 * Devuelve los bytes representados por la cadena hexadecimal que escribe
	 * CriptografiaUtils.convertBytesToStringHexadecimal (dos digitos por byte).
	 */
	public static byte[] decodificaStringEnvioGet(String cadena) {
		byte[] bytes = new byte[cadena.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(cadena.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
