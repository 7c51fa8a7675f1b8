package cu.desoft.gtm.sigeml.core.acegi.excepciones;

import org.acegisecurity.AuthenticationException;

/**
 * Error en la respuesta a la imagen de reconocimiento durante la autenticacion.
 */
public class CICPCImagenReconocimientoException extends AuthenticationException {

	private static final long serialVersionUID = 1L;

	public CICPCImagenReconocimientoException(String mensaje) {
		super(mensaje);
	}
}
