package cu.desoft.gtm.sigeml.core.acegi.logout;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.Authentication;

/**
 * Permite la personalización al momento de terminar la sesión de un usuario
 */

public interface LogoutHandler {

	/**
	 * Realiza estas acciones antes de cerrar la sesión del usuario
	 * @param request
	 * @param response
	 * @param authentication
	 */
	public void logout(HttpServletRequest request, HttpServletResponse response, Authentication authentication);
	
}
