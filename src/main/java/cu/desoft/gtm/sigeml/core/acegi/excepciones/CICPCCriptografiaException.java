/*
 * Checked exception for a failed cryptographic operation, raised by the digest generators when an
 * algorithm cannot be obtained.
 */
package cu.desoft.gtm.sigeml.core.acegi.excepciones;

/**
 * Error de las operaciones criptograficas.
 */
public class CICPCCriptografiaException extends Exception {

	private static final long serialVersionUID = 1L;

	public CICPCCriptografiaException() {
		super();
	}

	public CICPCCriptografiaException(String mensaje) {
		super(mensaje);
	}
}
