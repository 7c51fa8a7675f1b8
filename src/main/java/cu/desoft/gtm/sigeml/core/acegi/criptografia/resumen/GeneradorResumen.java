package cu.desoft.gtm.sigeml.core.acegi.criptografia.resumen;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

/**
 * Genera el resumen (digest) de un arreglo de bytes como texto hexadecimal.
 */
public interface GeneradorResumen {

	public String generarResumenString(byte[] datos) throws CICPCCriptografiaException;

}
