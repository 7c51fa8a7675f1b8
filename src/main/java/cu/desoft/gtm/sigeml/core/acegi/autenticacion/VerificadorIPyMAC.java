/*
 * Check that the login filter runs on the assembled token; any AuthenticationException thrown here
 * reaches the filter's failure handling.
 */
package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import org.acegisecurity.AuthenticationException;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;

public class VerificadorIPyMAC {

	public void verificarIpMac(UsernamePasswordAuthenticationToken authRequest)throws AuthenticationException{
		
	}
}
