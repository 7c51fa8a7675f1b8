package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncriptadorAES implements EncriptadorSimetrico {
	
	public byte[] encriptar(byte[] datos, String clave)
			throws CICPCCriptografiaException {
		
		Cipher cifrador = null;
		try{
			cifrador = Cipher.getInstance("AES");
		}catch(Exception e){
			throw new CICPCCriptografiaException();
		}
		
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
	}

	public byte[] desencriptar(byte[] criptograma, String clave)
			throws CICPCCriptografiaException {
		
		Cipher cifrador = null;
		try{
			cifrador = Cipher.getInstance("AES");
		}catch(Exception e){
			throw new CICPCCriptografiaException();
		}
		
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
	}
}
