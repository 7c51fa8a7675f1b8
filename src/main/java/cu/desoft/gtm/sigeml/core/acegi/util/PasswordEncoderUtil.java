/*
 * Turns a password into its stored form using one of two methods, picked by the static
 * metodoCodificacion field: an MD5 digest string or the unchanged text. The field is public and
 * mutable, so changing it affects every later encodePassword call.
 */
package cu.desoft.gtm.sigeml.core.acegi.util;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.resumen.GeneradorResumenMD5;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

public class PasswordEncoderUtil {

	public static final int METODO_CODIFICACION_MD5 = 0;
	public static final int METODO_CODIFICACION_TEXTO_PLANO = 1;
	private static GeneradorResumenMD5 generadorResumenMd5 = new GeneradorResumenMD5();
	/**
	 * Any value other than METODO_CODIFICACION_TEXTO_PLANO, including unknown ones, makes
	 * encodePassword use MD5.
	 */
	public static int metodoCodificacion = METODO_CODIFICACION_MD5;
	
	
	public static String encodePassword(String textoPlano) throws CICPCCriptografiaException{
		if(metodoCodificacion == METODO_CODIFICACION_TEXTO_PLANO){
			return encodeTextoPlano(textoPlano);
		}else{
			return encodeMd5(textoPlano);
		}
	}
	
	public static String encodeMd5(String textoPlano) throws CICPCCriptografiaException{
		// The bytes come from the platform default charset.
		return generadorResumenMd5.generarResumenString(textoPlano.getBytes());
	}	
	
	public static String encodeTextoPlano(String textoPlano){
		return textoPlano;
	}
	
}
