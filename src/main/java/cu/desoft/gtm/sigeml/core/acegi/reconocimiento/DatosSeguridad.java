package cu.desoft.gtm.sigeml.core.acegi.reconocimiento;

/**
 * Guarda los datos de seguridad, en este caso la cantidad de peticiones consecutivas
 */

public class DatosSeguridad {

    /**
     * Fast consecutive requests in one session; reset to zero after a pause.
     */
    public int flushcount = 0;

}
