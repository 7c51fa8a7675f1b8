/*
 * Servlet filter that turns away requests arriving too quickly within one HTTP session. Each
 * request goes to the injected AntiFlush check, which keeps a per-session counter of rapid
 * consecutive requests. When the check fails, the response gets a 403 and the chain stops;
 * otherwise the request continues down the chain. setAntiflush must be called before any
 * filtering, since init sets nothing.
 */
package cu.desoft.gtm.sigeml.core.acegi.reconocimiento;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filtro que impide las peticiones masivas implementando un reconocimiento
 * de autenticidad de la peticion
 */

public class FiltroReconocimientoHumano implements Filter {

    /**
     * Decides for each request whether it is allowed; set only through setAntiflush.
     */
    private AntiFlush antiflush;


    public void destroy() {
    }
    
    /**
     * filtra las peticiones 
     */

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // verificar returns false once its rapid-request counter passes the maximum: with the
        // default of 4, a count of 5 is rejected.
        if(!antiflush.verificar((HttpServletRequest)request)){
            ((HttpServletResponse)response).sendError(HttpServletResponse.SC_FORBIDDEN);
            // Returning without calling the chain keeps the request from reaching later filters or
            // the target resource.
            return;
        }
        chain.doFilter(request, response);
    }

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    public AntiFlush getAntiflush() {
        return antiflush;
    }

    public void setAntiflush(AntiFlush antiflush) {
        this.antiflush = antiflush;
    }

}
