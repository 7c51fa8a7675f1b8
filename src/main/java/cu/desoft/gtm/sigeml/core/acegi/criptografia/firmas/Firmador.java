/*
 * Contract for signing and checking signatures over either an in-memory byte array or a file
 * stream; signing yields a Firma and checking reports the outcome as a boolean.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.firmas;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.FileInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;


public interface Firmador {


	public Firma firmar(PrivateKey clavePrivada, byte[] datos)
			throws CICPCCriptografiaException;

	public boolean verificarFirma(PublicKey clavePublica, byte[] datos)
			throws CICPCCriptografiaException;


	public Firma firmar(PrivateKey clavePrivada, FileInputStream datos)
			throws CICPCCriptografiaException;

	public boolean verificarFirma(PublicKey clavePublica, Firma firma,
			FileInputStream datos) throws CICPCCriptografiaException;

}
