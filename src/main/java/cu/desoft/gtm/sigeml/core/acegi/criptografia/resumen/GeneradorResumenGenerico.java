/*
 * Computes a digest of a byte array with a named MessageDigest algorithm and returns it as
 * hexadecimal text through CriptografiaUtils.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.resumen;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.CriptografiaUtils;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.security.MessageDigest;

public abstract class GeneradorResumenGenerico {

	public String generarResumenString(byte[] datos, String algoritmo)
			throws CICPCCriptografiaException {
		MessageDigest resumen = null;
		try {
			// An unknown algorithm name is rethrown as CICPCCriptografiaException carrying only
			// the original message.
			resumen = MessageDigest.getInstance(algoritmo);
		} catch (Exception e) {
			throw new CICPCCriptografiaException(e.getMessage());
		}
		return CriptografiaUtils.convertBytesToStringHexadecimal(resumen.digest(datos));
	}
}
