/*
 * Shared engine for the password-based ciphers in this package. Subclasses supply an algorithm
 * name, and the public encriptar and desencriptar methods choose the Cipher mode and call one of
 * two procesar overloads. Both overloads turn the password into a SecretKey through
 * SecretKeyFactory and initialise a Cipher with this instance's salt and iteration count. One then
 * transforms a byte array in a single call, and the other streams through
 * CriptografiaUtils.procesarFlujo. Salt and iteration count are read on every call, so encryption
 * and decryption must use instances that hold equal values.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.pbe;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.CriptografiaUtils;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public abstract class GenericPbeCipher {
	
	/**
	 * Public and mutable; changing it alters every key this instance derives afterwards.
	 */
	public byte[] salt = {0x01,0x02,0x03,0x04,0x05,0x06,0x07,0x08};
	/**
	 * Iteration count handed to PBEParameterSpec together with salt.
	 */
	public int numeroIteraciones = 20; 
	
	public GenericPbeCipher() {
	}
	
	protected byte[] procesar(byte[] inicial, String password, String algoritmo, int modo)
                                                       throws CICPCCriptografiaException{
		
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, numeroIteraciones);
		// The password becomes chars here; a null password throws NullPointerException before any
		// try block can wrap it.
		PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
		SecretKeyFactory kf = null;
		try {
			kf = SecretKeyFactory.getInstance(algoritmo);
		} catch (NoSuchAlgorithmException e1) {
			throw new CICPCCriptografiaException(e1.getMessage());
		}
		SecretKey key = null;
		try {
			key = kf.generateSecret(keySpec);
		} catch (InvalidKeySpecException e1) {
			throw new CICPCCriptografiaException(e1.getMessage());
		}
		Cipher c = null;
		try {
			c = Cipher.getInstance(algoritmo);
		} catch (Exception e) {
			throw new CICPCCriptografiaException(e.getMessage());
		}
		try {
			// The parameters go to init rather than to the key spec, so salt and iterations come
			// from these fields in both directions.
			c.init(modo, key, paramSpec);
		} catch (Exception e) {
			throw new CICPCCriptografiaException(e.getMessage());
		}
		byte[] retorno = null;
		try {
			// Every step in this overload rethrows with the original message, unlike the stream
			// overload, whose own steps drop it.
			retorno = c.doFinal(inicial);
		} catch (Exception e) {
			throw new CICPCCriptografiaException(e.getMessage());
		}
		
		return retorno;
	}
	
	protected void procesar(InputStream flujoEntrada, OutputStream flujoSalida,  String password, String algoritmo, int modo) throws CICPCCriptografiaException{
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, numeroIteraciones);
		PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
		SecretKeyFactory kf = null;
		try {
			kf = SecretKeyFactory.getInstance(algoritmo);
		} catch (NoSuchAlgorithmException e1) {
			throw new CICPCCriptografiaException();
		}
		SecretKey key = null;
		try {
			key = kf.generateSecret(keySpec);
		} catch (InvalidKeySpecException e1) {
			throw new CICPCCriptografiaException();
		}
		
		Cipher c = null;
		try {
			c = Cipher.getInstance(algoritmo);
		} catch (Exception e) {
			throw new CICPCCriptografiaException();
		}
		try {
			c.init(modo, key, paramSpec);
		} catch (Exception e) {
			throw new CICPCCriptografiaException();
		}

		// Reading, update and doFinal errors are wrapped inside procesarFlujo; the caller keeps
		// ownership of both streams.
		CriptografiaUtils.procesarFlujo(c, flujoEntrada, flujoSalida);
	}
	
	public byte[] encriptar(byte[] textoClaro, String password, String algoritmo) throws CICPCCriptografiaException{
		return procesar(textoClaro, password, algoritmo, Cipher.ENCRYPT_MODE);
	}
	
	public byte[] desencriptar(byte[] criptograma, String password, String algoritmo) throws CICPCCriptografiaException{
		return procesar(criptograma, password, algoritmo, Cipher.DECRYPT_MODE);
	}
	
	public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida,  String password, String algoritmo) throws CICPCCriptografiaException{
		procesar(flujoEntrada, flujoSalida, password, algoritmo, Cipher.ENCRYPT_MODE);
	}
	
	public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida,  String password, String algoritmo) throws CICPCCriptografiaException{
		procesar(flujoEntrada, flujoSalida, password, algoritmo, Cipher.DECRYPT_MODE);
	}
	

}
