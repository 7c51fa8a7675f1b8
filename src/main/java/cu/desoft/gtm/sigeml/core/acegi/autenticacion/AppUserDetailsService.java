/*
 * Looks up a user by matching the given name against IDSESION in cicpc.dusuario, using the
 * DataSource that setDataSource must supply first. The first matching row becomes an AppUser; no
 * row ends in UsernameNotFoundException, and any query failure is rethrown as
 * DataRetrievalFailureException.
 */
package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.acegisecurity.userdetails.UserDetails;
import org.acegisecurity.userdetails.UserDetailsService;
import org.acegisecurity.userdetails.UsernameNotFoundException;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataRetrievalFailureException;

/**
 * Carga los usuarios (AppUser) de la tabla cicpc.dusuario
 */
public class AppUserDetailsService implements UserDetailsService {

	private DataSource dataSource=null;

	public void setDataSource(DataSource data)
	{
		dataSource=data;
	}

	public UserDetails loadUserByUsername(String username)
			throws UsernameNotFoundException, DataAccessException {
		Connection coneccion = null;
		try{
			coneccion=dataSource.getConnection();
			PreparedStatement preparedStatement = coneccion.prepareStatement("Select CLAVE,HUELLA,HABILITADO" +
					" from cicpc.dusuario " +
					"where IDSESION=?");
			preparedStatement.setString(1, username);
			ResultSet resultado = preparedStatement.executeQuery();
			if (resultado.next()) {
				// Columns go by position: CLAVE is the password, HABILITADO the enabled flag and
				// HUELLA the fingerprint template passed last.
				return new AppUser(username, resultado.getString(1), resultado.getBoolean(3), resultado.getString(2));
			}
		}catch(Exception sqlException){
			throw new DataRetrievalFailureException(sqlException.getMessage(), sqlException);
		}finally{
			// The connection is closed whether or not a user was returned, and any error from
			// closing is ignored.
			try{
			coneccion.close();
			}catch(Exception e){}
		}
		throw new UsernameNotFoundException("Usuario no encontrado: " + username);
	}
}
