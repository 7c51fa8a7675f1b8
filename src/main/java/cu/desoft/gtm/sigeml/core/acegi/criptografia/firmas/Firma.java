package cu.desoft.gtm.sigeml.core.acegi.criptografia.firmas;

/**
 * Bytes de una firma digital.
 */
public class Firma {

	private byte[] bytes;

	public Firma(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
