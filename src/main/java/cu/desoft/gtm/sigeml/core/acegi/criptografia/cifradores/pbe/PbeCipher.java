package cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.pbe;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Clase que encierra un encriptador y desencriptador con PBE (Password Based
 * Encryption) para textos, arreglos de bytes como streams. (Se proporciona 
 * una clave (String o Arreglo de Bytes).
 * 
 */

public interface PbeCipher {
	
	/**
	 * Implementations decode byte[] passwords as Cp1252 and use String passwords as given.
	 */
	public byte[] encriptar(byte[] textoClaro, byte[] password) throws CICPCCriptografiaException;
	
	public byte[] encriptar(byte[] textoClaro, String password) throws CICPCCriptografiaException;
	
	public byte[] desencriptar(byte[] criptograma, byte[] password) throws CICPCCriptografiaException;
	
	public byte[] desencriptar(byte[] criptograma, String password) throws CICPCCriptografiaException;
	
	/**
	 * Stream methods write all output and never close either stream. Every failure is reported as
	 * CICPCCriptografiaException.
	 */
	public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida, byte[] password) throws CICPCCriptografiaException;
	
	public void encriptar(InputStream flujoEntrada, OutputStream flujoSalida, String password) throws CICPCCriptografiaException;
	
	public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida, byte[] password) throws CICPCCriptografiaException;
	
	public void desencriptar(InputStream flujoEntrada, OutputStream flujoSalida, String password) throws CICPCCriptografiaException;
	
}
