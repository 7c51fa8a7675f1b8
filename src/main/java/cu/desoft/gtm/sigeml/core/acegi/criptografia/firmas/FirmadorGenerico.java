/*
 * Holds the JCA Signature steps shared by the algorithm-specific signers: the signing methods and
 * the stream check get a Signature for the given algorithm and provider, feed it the data, then
 * sign or verify. Stream variants wrap the file in a BufferedInputStream, push it through in
 * chunks of tamannoBuffer bytes, close it, and only then sign or verify. Each checked failure
 * along the way is rethrown as CICPCCriptografiaException.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia.firmas;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;


public abstract class FirmadorGenerico {
	/**
	 * Length of the byte array each stream loop reads into; it is public and not final, so
	 * changing it on an instance affects later calls.
	 */
	public int tamannoBuffer = 1024;

	public Firma firmar(PrivateKey clavePrivada, byte[] datos,
			String algoritmo, String proveedor)
			throws CICPCCriptografiaException {
		Signature firmador = null;
		try {
			// One catch turns an unknown algorithm or provider, an unusable key or a signing error
			// into the same CICPCCriptografiaException.
			firmador = Signature.getInstance(algoritmo, proveedor);
			firmador.initSign(clavePrivada);
			firmador.update(datos);
			return new Firma(firmador.sign());
		} catch (Exception e) {
			throw new CICPCCriptografiaException();
		}
	}

	/**
	 * Signing a stream runs in a fixed order, get instance, initSign, update with every chunk,
	 * close, then sign, because sign covers only the bytes already given to update.
	 */
	public Firma firmar(PrivateKey clavePrivada, FileInputStream flujo,
			String algoritmo, String proveedor) throws CICPCCriptografiaException {
		Signature firmador = null;
		try {
			firmador = Signature.getInstance(algoritmo, proveedor);
		} catch (Exception e) {
			throw new CICPCCriptografiaException();
		}
		try {
			firmador.initSign(clavePrivada);

		} catch (InvalidKeyException e) {
			throw new CICPCCriptografiaException();
		}
		BufferedInputStream bufin = new BufferedInputStream(flujo);

		byte[] buffer = new byte[tamannoBuffer];

		try {
			// Each pass reads up to buffer.length bytes and hands exactly len of them to update,
			// so a short read adds no stale bytes left from an earlier pass.
			while (bufin.available() != 0) {
				int len = bufin.read(buffer);
				firmador.update(buffer, 0, len);
			};

		} catch (Exception e) {
			// On a read or update failure the stream is closed and any close error is ignored, so
			// it cannot replace the CICPCCriptografiaException thrown next.
			try {
				bufin.close();
			} catch (IOException ex) {
			}
			throw new CICPCCriptografiaException();
		}
		try {
			// A close failure after a full read still ends the call without a signature.
			bufin.close();
		} catch (IOException e) {
			throw new CICPCCriptografiaException();
		}
		Firma mifirma = null;
		try {
			mifirma = new Firma(firmador.sign());
		} catch (SignatureException e) {
			throw new CICPCCriptografiaException();
		}
		return mifirma;
	}

	public boolean verificarFirma(PublicKey clavePublica, byte[] datos,
			String algoritmo, String proveedor)
			throws CICPCCriptografiaException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Checks fir against a file with the same chunked read as stream signing; the file must yield
	 * the same bytes in the same order as when it was signed.
	 */
	public boolean verificarFirma(PublicKey clavePublica, Firma fir,
			FileInputStream flujo, String algoritmo, String proveedor)
			throws CICPCCriptografiaException {
		Signature firmador = null;
		try {
			firmador = Signature.getInstance(algoritmo, proveedor);
		} catch (Exception e) {
			throw new CICPCCriptografiaException();
		}

		try {
			firmador.initVerify(clavePublica);

		} catch (InvalidKeyException e) {
			throw new CICPCCriptografiaException();
		}
		BufferedInputStream bufin = new BufferedInputStream(flujo);

		byte[] buffer = new byte[tamannoBuffer];
		int longitud;
		try {
			while (bufin.available() != 0) {
				longitud = bufin.read(buffer);
				firmador.update(buffer, 0, longitud);
			};

		} catch (Exception e) {
			try {
				bufin.close();
			} catch (IOException ex) {
			}
			throw new CICPCCriptografiaException();
		}
		try {
			bufin.close();
		} catch (IOException e) {
			throw new CICPCCriptografiaException();
		}
		boolean verificado = false;
		try {
			// True only when fir holds a valid signature over all streamed bytes under
			// clavePublica; a badly encoded signature can raise SignatureException, which becomes
			// CICPCCriptografiaException.
			verificado = firmador.verify(fir.getBytes());
		} catch (SignatureException e) {
			throw new CICPCCriptografiaException();
		}
		return verificado;
	}
}
