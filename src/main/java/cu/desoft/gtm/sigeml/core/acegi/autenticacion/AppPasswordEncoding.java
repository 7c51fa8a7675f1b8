/*
 * Adapts PasswordEncoderUtil to Acegi's PasswordEncoder: encoding ignores the salt and returns
 * null when the utility throws CICPCCriptografiaException, and validation re-encodes the raw
 * password and compares it with the stored value.
 */
package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCCriptografiaException;
import cu.desoft.gtm.sigeml.core.acegi.util.PasswordEncoderUtil;

import org.springframework.dao.DataAccessException;

import org.acegisecurity.providers.encoding.PasswordEncoder;

public class AppPasswordEncoding implements PasswordEncoder {

	public String encodePassword(String rawPass, Object salt)
			throws DataAccessException {
		
		
		try {
			return PasswordEncoderUtil.encodePassword(rawPass);
		} catch (CICPCCriptografiaException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isPasswordValid(String encPass, String rawPass, Object salt)
			throws DataAccessException {
		return encodePassword(rawPass, salt).equals(encPass);
	}

}
