/*
 * Fixes the algorithm to MD5 and delegates to the shared digest method, so GeneradorResumen
 * callers receive MD5 hexadecimal text.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.resumen;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

public class GeneradorResumenMD5 extends GeneradorResumenGenerico implements GeneradorResumen {

	private String algoritmo = "MD5";

	public String generarResumenString(byte[] datos) throws CICPCCriptografiaException {
		return super.generarResumenString(datos, algoritmo);
	}
}
