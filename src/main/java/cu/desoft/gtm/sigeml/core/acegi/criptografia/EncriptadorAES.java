/*
 * Implements EncriptadorSimetrico with AES, taking the key directly from the bytes of the password
 * string. The byte-array methods transform the data in one doFinal call, while the file methods go
 * through procesar, which builds the same cipher and hands it to CriptografiaUtils.procesarFlujo.
 * Failures caught at each step are rethrown as CICPCCriptografiaException without the original
 * cause or message.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncriptadorAES implements EncriptadorSimetrico {
	
	public byte[] encriptar(byte[] datos, String clave)
			throws CICPCCriptografiaException {
		
		Cipher cifrador = null;
		try{
			// "AES" alone lets the provider choose its default mode and padding, so encryption and
			// decryption must run on providers with the same default.
			cifrador = Cipher.getInstance("AES");
		}catch(Exception e){
			throw new CICPCCriptografiaException();
		}
		
        // getBytes uses the platform default charset, and AES accepts only 16, 24 or 32 key bytes;
        // a 16-character ASCII password gives a 128-bit key, while other lengths fail in init.
        byte[] llave = clave.getBytes();
        SecretKey claveSecreta = new SecretKeySpec(llave,"AES");
        
        try{
        	cifrador.init(Cipher.ENCRYPT_MODE,claveSecreta);
        }catch(InvalidKeyException e){
        	throw new CICPCCriptografiaException();
        }
        
        byte[] textoCifrado = null;
        
        try{
        	textoCifrado = cifrador.doFinal(datos);
        }catch(Exception e){
        	throw new CICPCCriptografiaException();
        }
        
        return textoCifrado;
	}

	public void encriptar(FileInputStream datos, FileOutputStream datosCifrados,
			String clave) throws CICPCCriptografiaException {
		procesar(Cipher.ENCRYPT_MODE, datos, datosCifrados, clave);
	}

	public byte[] desencriptar(byte[] criptograma, String clave)
			throws CICPCCriptografiaException {
		
		Cipher cifrador = null;
		try{
			cifrador = Cipher.getInstance("AES");
		}catch(Exception e){
			throw new CICPCCriptografiaException();
		}
		
        // The key must be built exactly as in encriptar, from the same bytes and charset, or
        // doFinal fails or yields wrong data.
        byte[] llave = clave.getBytes();
        SecretKey claveSecreta = new SecretKeySpec(llave,"AES");
        
        try{
        	cifrador.init(Cipher.DECRYPT_MODE,claveSecreta);
        }catch(InvalidKeyException e){
        	throw new CICPCCriptografiaException();
        }
        
        byte[] textoClaro = null;
        
        try{
        	textoClaro = cifrador.doFinal(criptograma);
        }catch(Exception e){
        	throw new CICPCCriptografiaException();
        }
        
        return textoClaro;
	}
	
	public void desencriptar(FileInputStream datosCifrados,
			FileOutputStream datos, String clave)
			throws CICPCCriptografiaException {
		procesar(Cipher.DECRYPT_MODE, datosCifrados, datos, clave);
	}
	
	private void procesar(int modo, InputStream entrada, OutputStream salida,
			String clave) throws CICPCCriptografiaException {
		Cipher cifrador = null;
		try{
			cifrador = Cipher.getInstance("AES");
			// Lookup and init failures are wrapped here; errors during streaming are wrapped by
			// procesarFlujo, which keeps their message.
			cifrador.init(modo, new SecretKeySpec(clave.getBytes(),"AES"));
		}catch(Exception e){
			throw new CICPCCriptografiaException();
		}
		CriptografiaUtils.procesarFlujo(cifrador, entrada, salida);
	}
}
