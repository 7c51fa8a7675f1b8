package cu.desoft.gtm.sigeml.core.acegi.reconocimiento;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Verifica que las peticiones no sean masivas en un pequeño
 * intervalo de tiempo
 */

public class AntiFlush {

    private int cantidadMaximaPeticiones = 4;
    private int tiempoEntrePeticiones = 1000; 
    private String SECURITY_DATA_TAG = "SECURITY_DATA_TAG";
    
    
    /**
     * Devuelve true si la petición http no es una petición masiva
     * @param request
     * @return
     */

    public synchronized boolean verificar(HttpServletRequest request){
        // getSession() creates a session if none exists, so every request checked here ends up
        // with one.
        HttpSession session = request.getSession();
        DatosSeguridad datosSeguridad = (DatosSeguridad)session.getAttribute(SECURITY_DATA_TAG);
        if(datosSeguridad== null){
            datosSeguridad = new DatosSeguridad();
            session.setAttribute(SECURITY_DATA_TAG, datosSeguridad);
        }
        // A request counts as fast when it arrives less than tiempoEntrePeticiones ms after the
        // session's last access. Any slower request resets the count to zero.
        if (session.getLastAccessedTime() + tiempoEntrePeticiones > System.currentTimeMillis()) {
            datosSeguridad.flushcount++;
        } else {
            datosSeguridad.flushcount = 0;
        }
        // Keeps the count non-negative if incrementing ever wraps past Integer.MAX_VALUE.
        if (datosSeguridad.flushcount < 0) {
            datosSeguridad.flushcount = 0;
        }
        // With the defaults (4 and 1000), a run of fast requests is accepted up to a count of 4.
        // The fifth fast request makes the count 5 and is refused. Refused requests still raise
        // the count.
        if (datosSeguridad.flushcount <= cantidadMaximaPeticiones) {
            return true;
        }
        return false;
    }
    
    /**
     * Retorna la cantidad maxima de peticiones consecutivas seguidas permitidas
     * @return
     */

    public int getCantidadMaximaPeticiones(){
        return cantidadMaximaPeticiones;
    }
    
    /**
     * Establece la cantidad maxima de peticiones consecutivas seguidas permitidas
     * @param cantidadMaximaPeticiones
     */
    
    public void setCantidadMaximaPeticiones(int cantidadMaximaPeticiones) {
        this.cantidadMaximaPeticiones = cantidadMaximaPeticiones;
    }
    
    /**
     * Retorna el tiempo (en milisegundos) por debajo del cual dos peticiones
     * consecutivas se consideran seguidas
     * @return
     */
    
    public int getTiempoEntrePeticiones(){
        return tiempoEntrePeticiones;
    }
    
    /**
     * Establece el tiempo (en milisegundos) por debajo del cual dos peticiones
     * consecutivas se consideran seguidas
     * @param tiempoEntrePeticiones
     */

    public void setTiempoEntrePeticiones(int tiempoEntrePeticiones) {
        this.tiempoEntrePeticiones = tiempoEntrePeticiones;
    }
    
    /**
     * Retorna texto TAG para guardar los datos de seguridad
     * @return
     */
    
    public String getSecurityDataTag() {
        return SECURITY_DATA_TAG;
    }
    
    /**
     * Establece el texto TAG para guardar los datos de seguridad
     */
    
    public void setSecurityDataTag(String security_data_tag) {
        this.SECURITY_DATA_TAG = security_data_tag;
    }

}
