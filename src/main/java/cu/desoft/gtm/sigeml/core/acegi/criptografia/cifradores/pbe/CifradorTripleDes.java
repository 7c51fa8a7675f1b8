/*
 * Triple-DES member of the PBE cipher family: every PbeCipher method forwards to GenericPbeCipher
 * with one algorithm name held in a field. Byte-array calls return the transformed bytes, while
 * stream calls write them to the output stream and leave both streams open.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.pbe;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.CriptografiaUtils;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.io.OutputStream;

public class CifradorTripleDes extends GenericPbeCipher implements PbeCipher {

	/**
	 * The parent reads this name for its SecretKeyFactory and Cipher lookups; an unknown name
	 * surfaces as CICPCCriptografiaException from the first lookup.
	 */
	private String algoritmo = "PBEWithSHA1AndDESede";
	
	@Override
	public byte[] encriptar(byte[] textoClaro, byte[] password) throws CICPCCriptografiaException {
		
		// The bytes are decoded with Windows-1252 before they reach the key spec, which takes the
		// password as chars.
		String clave = CriptografiaUtils.convertBytesToString(password);
		
		return super.encriptar(textoClaro, clave, algoritmo);
	}

	@Override
	public byte[] encriptar(byte[] textoClaro, String password)	throws CICPCCriptografiaException {
		return super.encriptar(textoClaro, password, algoritmo);
	}

	@Override
	public byte[] desencriptar(byte[] criptograma, byte[] password) throws CICPCCriptografiaException {
		
		String clave = CriptografiaUtils.convertBytesToString(password);
		
		return super.desencriptar(criptograma, clave, algoritmo);
		
	}

	@Override
	public byte[] desencriptar(byte[] criptograma, String password) throws CICPCCriptografiaException {
		return super.desencriptar(criptograma, password, algoritmo);
	}

	@Override
	public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida, byte[] password) throws CICPCCriptografiaException {
		
		// Stream decryption must use the same password bytes that were used to encrypt; a wrong
		// password usually fails in doFinal, and procesarFlujo wraps that failure.
		String clave = CriptografiaUtils.convertBytesToString(password);
		
		super.desencriptar(flujoEntrada, flujoSalida, clave, algoritmo);

	}

	@Override
	public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida, String password) throws CICPCCriptografiaException {
		super.desencriptar(flujoEntrada, flujoSalida, password, algoritmo);
	}

	@Override
	public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida, byte[] password) throws CICPCCriptografiaException {
		
		String clave = CriptografiaUtils.convertBytesToString(password);
		
		super.encriptar(flujoEntrada, flujoSalida, clave, algoritmo);
	}

	@Override
	public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida, String password) throws CICPCCriptografiaException {
		super.encriptar(flujoEntrada, flujoSalida, password, algoritmo);

	}

}
