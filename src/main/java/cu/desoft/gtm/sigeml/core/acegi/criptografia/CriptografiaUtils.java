/*
 * Static helpers for the cipher classes: decoding password bytes to text, rendering bytes as hex,
 * and running an input stream through an already initialised Cipher into an output stream, which
 * EncriptadorAES and GenericPbeCipher both call once their cipher is set up.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;

public class CriptografiaUtils {
 
	public static final byte[] IVCBC = new byte[]{(byte) 0xA3, 0x45, (byte) 0xC1, 0x15, 0x66, 0x1D, (byte) 0x9A, 0x3E};
	
	public static String convertBytesToString(byte[] arreglo) {
		String cadena = null;
		try {
			// Windows-1252 decoding; if the runtime rejects that charset name the trace is printed
			// and null is returned.
			cadena = new String(arreglo,"Cp1252");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cadena;
	}
	
	public static String convertBytesToStringHexadecimal(byte[] in){
		StringBuffer ret = null; 
		if(in!=null){
			int size = in.length;
			ret = new StringBuffer(2 * size);
		    if(size != 0){
		    	for (int i = 0; i < size; i++) {
		    		String digitos = Integer.toHexString(in[i]);
		    		// toHexString sign-extends negative bytes, so -1 gives "ffffffff" and only its
		    		// last two digits are kept; values 0 to 15 get a leading zero, so 10 becomes
		    		// "0a". Null input returns null, empty input returns "".
		    		if(in[i]<0)
		    			digitos = digitos.substring(6, 8);
		    		else if(in[i]<=0xf)
		    			digitos = "0" + digitos;
		            ret.append(digitos);
		        }
		    }
		}
        
		return ret == null ? null : ret.toString();		
	}
	
	/**
	 * Pasa el flujo de entrada por el cifrador ya inicializado y escribe el
	 * resultado en el flujo de salida.
	 */
	public static void procesarFlujo(Cipher cifrador, InputStream flujoEntrada,
			OutputStream flujoSalida) throws CICPCCriptografiaException {
		byte[] buffer = new byte[1024];
		try {
			int leidos;
			while ((leidos = flujoEntrada.read(buffer)) != -1) {
				// update may return null while a partial block is still buffered; doFinal below
				// flushes it with any padding, and neither stream is closed here.
				byte[] salida = cifrador.update(buffer, 0, leidos);
				if (salida != null)
					flujoSalida.write(salida);
			}
			flujoSalida.write(cifrador.doFinal());
		} catch (Exception e) {
			throw new CICPCCriptografiaException(e.getMessage());
		}
	}
	
}
