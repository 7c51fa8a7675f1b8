package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import vnz.cicpc.securityframework.AuthenticationException;
import vnz.cicpc.securityframework.providers.UsernamePasswordAuthenticationToken;

public class VerificadorIPyMAC {

	public void verificarIpMac(UsernamePasswordAuthenticationToken authRequest)throws AuthenticationException{
		
	}
}
