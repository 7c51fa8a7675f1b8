/*
 * Contract for symmetric encryption keyed by a password string, in a one-shot byte-array form and
 * a file-stream form; EncriptadorAES implements it.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Clase que encierra un encriptador simetrico.
 * 
 */

public interface EncriptadorSimetrico {  
  
  public byte[] encriptar(byte[] datos, String clave)
		throws CICPCCriptografiaException;
  
  /**
   * The file variants write their result to the given output stream instead of returning it.
   */
  public void encriptar( FileInputStream datos, FileOutputStream datosCifrados, String clave)
		throws CICPCCriptografiaException;
  
  public byte[] desencriptar( byte[] criptograma, String clave)
		throws CICPCCriptografiaException;
  
  public void desencriptar( FileInputStream datosCifrados, FileOutputStream datos, String clave)
		throws CICPCCriptografiaException;
}
