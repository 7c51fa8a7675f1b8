/*
 * Replaces the DAO provider's extra checks. The submitted password is encoded with the configured
 * encoder and salt and compared with the stored value, and for login type 0 the submitted
 * fingerprint template must also equal the one stored for the AppUser.
 */
package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import org.acegisecurity.AuthenticationException;
import org.acegisecurity.BadCredentialsException;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;
import org.acegisecurity.providers.dao.DaoAuthenticationProvider;
import org.acegisecurity.userdetails.UserDetails;

public class CicpcDaoAuthenticationProvider extends DaoAuthenticationProvider {

	protected void additionalAuthenticationChecks(UserDetails userDetails, UsernamePasswordAuthenticationToken  authentication)
			throws AuthenticationException {

		Object salt = null;

        String dbPass = userDetails.getPassword();
        
        String authenticationTokenPass = authentication.getCredentials().toString();

        if (this.getSaltSource() != null) {
            salt = this.getSaltSource().getSalt(userDetails);
        }

        // Ciframos la contraseña que llega del formulario
        String encodedIncomingPassword = this.getPasswordEncoder().encodePassword(authenticationTokenPass, salt);
        
        // Comparamos la clave de usuario con la que tenemos almacenada
        if(!dbPass.equals(encodedIncomingPassword)){
    		throw new BadCredentialsException(messages.getMessage(
					"AbstractUserDetailsAuthenticationProvider.badCredentials",	"Bad Credentials"), userDetails);
        }
        Object ud=authentication.getDetails();
        // The details must be CicpcWebAuthenticationDetails and the user an AppUser, since both
        // are cast here; the login type is also recorded on the user, 0 for fingerprint login and
        // 1 for any other value.
        if(((CicpcWebAuthenticationDetails)authentication.getDetails()).getTipoLogueo()==0)
        {
        	((AppUser)userDetails).tipoLogueo=0;
		// Se verifica el tipo de los detalles y del usuario
		if ( CicpcWebAuthenticationDetails.class.isAssignableFrom(ud.getClass())&&AppUser.class.isAssignableFrom(userDetails.getClass())){
			// Comparamos las huellas
			String incomingHuellaCode = ((CicpcWebAuthenticationDetails) ud).getHuellaTemplate();
			String dbHuellaCode = ((AppUser)userDetails).getHuellaCode();

			// For type 0 logins, a user with no stored fingerprint is rejected, as is any
			// mismatch.
			if (dbHuellaCode == null || !dbHuellaCode.equals(incomingHuellaCode)) {
				throw new BadCredentialsException(messages.getMessage(
						"AbstractUserDetailsAuthenticationProvider.badCredentials", "Bad Huella"),userDetails);
			}
		}	
        }else{
          ((AppUser)userDetails).tipoLogueo=1;
        }
            
	}

}
