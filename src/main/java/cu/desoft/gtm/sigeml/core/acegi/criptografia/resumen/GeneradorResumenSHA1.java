/*
 * Fixes the algorithm to SHA-1 and delegates to the shared digest method, so GeneradorResumen
 * callers receive SHA-1 hexadecimal text.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.resumen;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

public class GeneradorResumenSHA1 extends GeneradorResumenGenerico implements GeneradorResumen {

	private String algoritmo = "SHA-1";

	public String generarResumenString(byte[] datos) throws CICPCCriptografiaException {
		return super.generarResumenString(datos, algoritmo);
	}
}
