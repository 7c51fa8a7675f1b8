package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

/**
 * Tracks failed logins per IDSESION in cicpc.dusuario. Example: counter 0 at minute 0; failures at
 * minutes 1, 2 and 3 give 1, 2, then disable. Any gap over two minutes restarts the count.
 */
public class ManejadorIntentoLogin {
	/**
	 * Must equal the filter's key, under which attemptAuthentication stores the username.
	 */
	public static final String ACEGI_SECURITY_LAST_USERNAME_KEY = "ACEGI_SECURITY_LAST_USERNAME";
	

	
	private DataSource dataSource=null;
	

	public void setDataSource(DataSource data)
	{
		dataSource=data;
	}




	/**
	 * Returns true only when this call disabled the account. An unknown user, an already disabled
	 * user or a database error gives false.
	 */
	public boolean handleIncorrect(HttpServletRequest request) {
		//la excepcion es lanzada por otro lado...
		String username="";
		//compruebo que el username exista en el sistema sino fuera asi puedo proseguir...
		try{
		username=(String)request.getSession().getAttribute(ACEGI_SECURITY_LAST_USERNAME_KEY);
		}catch(Exception e){
			return false;
		}
		Connection coneccion = null;
		PreparedStatement preparedStatement=null;
		ResultSet resultado=null;
		int numeroIntentosFallidos=0;
		Timestamp fecha=null;
		boolean habilitado=false;
		
		try{
		  coneccion=dataSource.getConnection();
		 		//Recupero el valor actual del numero de intentos fallidos y la ultima fecha en esta condicion
		    preparedStatement = coneccion.prepareStatement("Select NOINTENTOFALLIDO,FEULTIMOINTENTOFALLIDO,HABILITADO" +
		    		" from cicpc.dusuario " +
		    		"where IDSESION=?");
		    preparedStatement.setString(1, username);
		    resultado = preparedStatement.executeQuery();
		    if (resultado.next()) { 
		    	numeroIntentosFallidos=resultado.getInt(1);
		    	fecha=resultado.getTimestamp(2);
		    	habilitado=resultado.getBoolean(3);
		    	coneccion.close();
		    } else {
		      coneccion.close();
		      return false;
		    }
	
			
		}catch(Exception sqlException){
			try{
			coneccion.close();
			}catch(Exception e){
				
			}
			//Exception grave 
			return false;
		}
		//Si despues de averiguar los valores me pude dar cuenta que no estaba habilitado
		//salgo de aqui!!!!
		if(!habilitado)
			return false;
		//Y aqui comienza el algoritmo para bloquear al usuario o no!
		Timestamp tiempoActual=new Timestamp((new Date()).getTime());
		//miro si esta en tiempo de bloqueo deberan ser menos de dos minutos
		if(estaEnTiempo(fecha,tiempoActual)){
			//si el numero de intentos fallidos es 2
			//Se bloquea el usuario sin importar el numero de las veces pues no se puede llegar a mas de 3
			//asi que entramos aqui numeroIntentoFallidos==3
			if(numeroIntentosFallidos==2){
				//Bloqueamos el usuario deshabilitando el HABILITADO poniendo la fecha actual 
				//en el ultimo intento fallido
	
				try{
					//Dejamos la fecha en la del ultimo error 
					coneccion=dataSource.getConnection();
				    // Disabling also resets the counter to 0, so a re-enabled user starts a fresh
				    // count.
				    preparedStatement = coneccion.prepareStatement("Update cicpc.dusuario set FEULTIMOINTENTOFALLIDO=?," +
				    		"NOINTENTOFALLIDO=0,HABILITADO=? where IDSESION=?");
				    preparedStatement.setTimestamp(1, tiempoActual);
				    preparedStatement.setBoolean(2, false);
				    preparedStatement.setString(3, username);
				    preparedStatement.execute();
				    coneccion.close();
				    return true;
				}catch(Exception temp){
					try{
					coneccion.close();
					}catch(Exception e){}
					return false;
				}
				//fecha está en tiempo y el número de intentos no es 3 
			}else{
		//Intentamos aumentar el numero de intentos fallidos, ponemos la fecha actual en el último intento anterior
			//fallido y verificamos a ver como queda el número
				//la fecha a enviar es la fecha actual pues estamos en tiempo
				//se incrementa el numero de intentos fallidos
				try{
				coneccion=dataSource.getConnection();
			    // Errors here are swallowed and the method still returns false.
			    preparedStatement = coneccion.prepareStatement("Update cicpc.dusuario set FEULTIMOINTENTOFALLIDO=?," +
			    		"NOINTENTOFALLIDO=? where IDSESION=?");
			    preparedStatement.setTimestamp(1,tiempoActual);
			    preparedStatement.setInt(2, numeroIntentosFallidos+1);
			    preparedStatement.setString(3, username);
				preparedStatement.execute();
				coneccion.close();
				}catch(Exception temp ){
					try{
					coneccion.close();
					}catch(Exception e){}
				}
			}
			//Si ya paso el tiempo de espera la fecha a enviar es la del nuevo
			//intento fallido y el numero de intentos vuelve a 0
		}else{	
			try{
			coneccion=dataSource.getConnection();
		    // Outside the window the counter restarts at 0, not 1, and the date becomes now; this
		    // failure only opens a new window.
		    preparedStatement = coneccion.prepareStatement("Update cicpc.dusuario set FEULTIMOINTENTOFALLIDO=?," +
		    		"NOINTENTOFALLIDO=0 where IDSESION=?");
		    preparedStatement.setTimestamp(1,tiempoActual);
		    preparedStatement.setString(2, username);
			preparedStatement.execute();
			coneccion.close();
			}catch(Exception temp){
				try{
				coneccion.close();
				}catch(Exception e){}
			}	
		}
		return false;
	}
	
	/**
	 * Called after a successful login: the count restarts at 0 and the date moves to now, so a
	 * failure within two minutes counts as 1.
	 */
	public void handleCorrect(HttpServletRequest request) {
		//la excepcion es lanzada por otro lado...
		String username="";
		//compruebo que el username exista en el sistema sino fuera asi puedo proseguir...
		try{
		username=(String)request.getSession().getAttribute(ACEGI_SECURITY_LAST_USERNAME_KEY);
		}catch(Exception e){
			return;
		}
		Connection coneccion = null;
		//Reiniciamos el contador de intentos fallidos con la fecha actual
		PreparedStatement preparedStatement=null;
		Timestamp tiempoActual=new Timestamp((new Date()).getTime());
		try{
		  coneccion=dataSource.getConnection();
		    preparedStatement = coneccion.prepareStatement("Update cicpc.dusuario set FEULTIMOINTENTOFALLIDO=?," +
		    		"NOINTENTOFALLIDO=0 where IDSESION=?");
		    preparedStatement.setTimestamp(1, tiempoActual);
		    preparedStatement.setString(2, username);
			preparedStatement.execute();
			coneccion.close();
			
		}catch(Exception temp){
			try{
			coneccion.close();
			}catch(Exception e){}
		}

		
	}

	/**
	 * Verifica si el ultimo intento fallido ocurrio hace dos minutos o menos
	 * respecto al momento actual
	 * @param tiempoanterior
	 * @param tiempoActual
	 * @return true si todavia esta en tiempo, false si alguna fecha es null
	 */
	boolean estaEnTiempo(Timestamp tiempoanterior,Timestamp tiempoActual) {
		// A never-set FEULTIMOINTENTOFALLIDO therefore takes the reset branch in handleIncorrect.
		if(tiempoanterior==null||tiempoActual==null)
			return false;
		Calendar cal = Calendar.getInstance();
		cal.setTime(tiempoActual);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(tiempoanterior);
		//Calculamos el tiempo que hay de diferencia en minutos entre ambas fechas los minutos entre las 2 
		double res=(cal.getTimeInMillis()-cal2.getTimeInMillis())/60000d;
		if(res<=2)
			return true;
		return false;
	}

}
