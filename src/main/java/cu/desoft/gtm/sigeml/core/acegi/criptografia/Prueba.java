/*
 * Command-line listing of each installed security provider followed by every service it offers,
 * one per line, showing which algorithm names Cipher and SecretKeyFactory can resolve in this
 * runtime.
 */
package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import java.security.Provider;
import java.security.Security;
import java.util.Iterator;
import java.util.Set;

public class Prueba {
	
	public static void main(String [] arg){
		
		Provider [] pro = Security.getProviders();
		
		for(Provider element : pro){
			System.out.println(element.toString());
			
			
			Set <Provider.Service> ser = element.getServices();
			Iterator <Provider.Service> ite = ser.iterator();
			
			while(ite.hasNext()){
				Provider.Service elemento = ite.next();
				System.out.println(elemento.toString());
			}
			
		}
		
	}

}
