package cu.desoft.gtm.sigeml.core.acegi.criptografia;

import java.security.Provider;
import java.security.Security;
import java.util.Iterator;
import java.util.Set;

public class Prueba {
	
	public static void main(String [] arg){
		
		Provider aux = null;
		Provider [] pro = Security.getProviders();
		
		for(Provider element : pro){
			aux = element;
			System.out.println(aux.toString());
			
			
			Set <Provider.Service> ser = aux.getServices();
			Iterator <Provider.Service> ite = ser.iterator();
			
			while(ite.hasNext()){
				Provider.Service elemento = ite.next();
				System.out.println(elemento.toString());
			}
			
		}
		
	}

}
