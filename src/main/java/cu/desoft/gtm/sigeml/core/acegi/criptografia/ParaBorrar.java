/*
 * Command-line check that prints what GeneradorResumenSHA1.generarResumenString returns for the
 * bytes of "a".
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.resumen.GeneradorResumen;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.resumen.GeneradorResumenSHA1;

public class ParaBorrar {

	public static void main(String [] arg) throws Exception{
		
		GeneradorResumen resumen = new GeneradorResumenSHA1();
		String salida = resumen.generarResumenString("a".getBytes());
		System.out.println(salida);
		
	}
}
