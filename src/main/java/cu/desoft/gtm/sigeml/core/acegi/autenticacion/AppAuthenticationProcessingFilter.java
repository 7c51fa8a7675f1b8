/*
 * Servlet filter for login submissions. A request whose URI, without path parameters, ends with
 * the context path plus filterProcessURL is authenticated here and never passed down the chain;
 * every other request goes straight to the next filter. The credentials arrive as one encoded,
 * Triple DES encrypted parameter, which is decrypted and split into username, password,
 * fingerprint template, image answer and image request id; the last three reach the
 * AuthenticationManager inside CicpcWebAuthenticationDetails. Success sets the security context,
 * resets the user's failed-attempt counter and redirects to sucessUrl, while failure stores a
 * numeric code in the session attribute "error" and redirects to /comun/login.jsf.
 */
package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.CriptografiaUtils;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.pbe.CifradorTripleDes;
import cu.desoft.gtm.sigeml.core.acegi.excepciones.CICPCImagenReconocimientoException;
import cu.desoft.gtm.sigeml.core.util.UtilEncoder;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;

import org.acegisecurity.Authentication;
import org.acegisecurity.AuthenticationException;
import org.acegisecurity.AuthenticationManager;
import org.acegisecurity.DisabledException;
import org.acegisecurity.concurrent.ConcurrentLoginException;
import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.event.authentication.InteractiveAuthenticationSuccessEvent;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;
import org.acegisecurity.ui.rememberme.NullRememberMeServices;
import org.acegisecurity.ui.rememberme.RememberMeServices;

public class AppAuthenticationProcessingFilter implements Filter,
		ApplicationEventPublisherAware {

	public static final String DEFAULT_FILTER_PROCESS_URL = "/security/j_acegi_security_check";

	public static final String DEFAULT_SUCESS_URL = "";

	public static final String ACEGI_SAVED_REQUEST_KEY = "ACEGI_SAVED_REQUEST_KEY";

	/**
	 * Cada vez que se ejecuta un login erroneo este objeto manteniene la
	 * excepcion de autenticacion
	 */
	public static final String ACEGI_SECURITY_LAST_EXCEPTION_KEY = "ACEGI_SECURITY_LAST_EXCEPTION";
	
	/**
	 * Clave de sesion donde se guarda el ultimo nombre de usuario que
	 * intento autenticarse
	 */
	public static final String ACEGI_SECURITY_LAST_USERNAME_KEY = "ACEGI_SECURITY_LAST_USERNAME";
	
	
	
	private String filterProcessURL;

	/**
	 * Relative values get the context path prefixed in sendRedirect, so with context /app the
	 * empty default redirects to /app.
	 */
	private String sucessUrl;

	/**
	 * Has no default, and both the success and failure paths call it, so it must be injected
	 * before the first login request.
	 */
	private ManejadorIntentoLogin manejadorIncorrecto;

	private RememberMeServices rememberMeServices = new NullRememberMeServices();

	protected ApplicationEventPublisher eventPublisher;

	private AuthenticationManager authenticationManager;
	
	private VerificadorIPyMAC verificadorIPyMAC;
	
	

	public void setVerificadorIPyMAC(VerificadorIPyMAC verificadorIPyMAC) {
		this.verificadorIPyMAC = verificadorIPyMAC;
	}

	public void setAuthenticationManager(
			AuthenticationManager authenticationManager) {
		this.authenticationManager = authenticationManager;
	}

	public void setApplicationEventPublisher(
			ApplicationEventPublisher eventPublisher) {
		this.eventPublisher = eventPublisher;
	}

	public void setFilterProcessURL(String filterProcessURL) {
		this.filterProcessURL = filterProcessURL;
	}

	public void setRememberMeServices(RememberMeServices rememberMeServices) {
		this.rememberMeServices = rememberMeServices;
	}
	public void setSucessUrl(String sucessUrl) {
		this.sucessUrl = sucessUrl;
	}

	public AppAuthenticationProcessingFilter() {
		filterProcessURL = DEFAULT_FILTER_PROCESS_URL;
		this.sucessUrl = DEFAULT_SUCESS_URL;
	}

	public void destroy() {
		// implements Filter

	}

	public void init(FilterConfig filterConfig) throws ServletException {
		// implements Filter

	}

	/**
	 * A login request ends in one of three ways: an AuthenticationException goes to
	 * unsuccessfulAuthentication, a null result means attemptAuthentication already redirected,
	 * and any other result goes to successfulAuthentication.
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		if (!(request instanceof HttpServletRequest)) {
			throw new ServletException("Can only process HttpServletRequest");
		}

		if (!(response instanceof HttpServletResponse)) {
			throw new ServletException("Can only process HttpServletResponse");
		}

		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;

		if (requiresAuthentication(httpRequest, httpResponse)) {

			Authentication authResult;

			try {
				authResult = attemptAuthentication(httpRequest, httpResponse);
			} catch (AuthenticationException failed) {
				unsuccessfulAuthentication(httpRequest, httpResponse, failed);

				return;
			}
			// Sin resultado: la redireccion ya fue hecha
			if (authResult == null) {
				return;
			}

			successfulAuthentication(httpRequest, httpResponse, authResult);
		} else
			chain.doFilter(request, response);

	}

	/**
	 * Example: with context /app, the URI /app/security/j_acegi_security_check;jsessionid=X is cut
	 * at the semicolon and then ends with /app/security/j_acegi_security_check, so it is a login
	 * request; a semicolon at index 0 is not stripped.
	 */
	protected boolean requiresAuthentication(HttpServletRequest request,
			HttpServletResponse response) {

		String uri = request.getRequestURI();
		int pathParamIndex = uri.indexOf(';');

		if (pathParamIndex > 0) {
			// strip everything from the first semi-colon
			uri = uri.substring(0, pathParamIndex);
		}

		return uri.endsWith(request.getContextPath() + filterProcessURL);
	}

	protected void unsuccessfulAuthentication(HttpServletRequest request,
			HttpServletResponse response, AuthenticationException failed)
			throws IOException {
		SecurityContextHolder.getContext().setAuthentication(null);

		try {
			request.getSession().setAttribute(ACEGI_SECURITY_LAST_EXCEPTION_KEY, failed);
		} catch (Exception e) {
			// Not fatal, ignore
		}
		// handleIncorrect returns true only when it has just disabled the account, that is when
		// the stored count is already 2 and the previous failure was at most two minutes ago; this
		// maps to code 3 and any other outcome maps to code 1.
		boolean exedidoNumeroIntentosFallidos=manejadorIncorrecto.handleIncorrect(request);
		int tipoError=0;
		if(exedidoNumeroIntentosFallidos)
			tipoError=3; // usuario bloqueado
		else 
			tipoError=1; // error de autenticacion
		
		request.getSession().setAttribute("error", tipoError);
		
		sendRedirect(request, response, "/comun/login.jsf");

	}

	/**
	 * Example: with context /app, /comun/login.jsf becomes /app/comun/login.jsf, while absolute
	 * http or https URLs are left as given; encodeRedirectURL may append the session id.
	 */
	protected void sendRedirect(HttpServletRequest request,
			HttpServletResponse response, String url) throws IOException {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = request.getContextPath() + url;
		}

		response.sendRedirect(response.encodeRedirectURL(url));
	}

	protected void successfulAuthentication(HttpServletRequest request,
			HttpServletResponse response, Authentication authResult)
			throws IOException {

		SecurityContextHolder.getContext().setAuthentication(authResult);

		rememberMeServices.loginSuccess(request, response, authResult);
		//Reiniciamos el contador de intentos de este usuario!!
		manejadorIncorrecto.handleCorrect(request);
		if (this.eventPublisher != null) {
			eventPublisher
					.publishEvent(new InteractiveAuthenticationSuccessEvent(
							authResult, getClass()));
		}

		sendRedirect(request, response, sucessUrl);
	}

	/**
	 * Returns the manager's Authentication on success, or null after sending its own redirect for
	 * image, concurrent-session and disabled-account failures; any other AuthenticationException,
	 * including one from verificadorIPyMAC, propagates to doFilter.
	 */
	public Authentication attemptAuthentication(HttpServletRequest request,
			HttpServletResponse response) throws AuthenticationException,
			IOException {
		String username = null;
		String password = null;
		String resultadoImagen=null;
		String identificadorPeticionImagen=null;
		
		// tipo becomes the login type in the details, secure is passed to the decryptor together
		// with the ciphertext, and resourse carries the encoded ciphertext.
		String tipoLogueo=request.getParameter("tipo");
		String timeStamp=request.getParameter("secure");
		String cadenaEncriptadaCodificada=request.getParameter("resourse");
		
		byte[] bytesEncriptados=UtilEncoder.decodificaStringEnvioGet(cadenaEncriptadaCodificada);
		
		
		
		
		String cadenaClara="";
		
		// When decryption or conversion throws, the trace is printed and cadenaClara stays empty,
		// so the split below yields one field and the fallback values are used.
		try{
		CifradorTripleDes desencriptador=new CifradorTripleDes();
		byte[] cadenaClaraBytes=desencriptador.desencriptar(bytesEncriptados, timeStamp);
		cadenaClara=CriptografiaUtils.convertBytesToString(cadenaClaraBytes);
		}catch(Exception e){
		 e.printStackTrace();	
		}
		
		
		
		
		
		
		
		// Fields are separated by &&& in this order: username, password, fingerprint template,
		// image answer, image request id; for example u&&&p&&&h&&&r&&&i gives username u and
		// request id i, and any extra fields are ignored.
		String[] pedazos=cadenaClara.split("&&&");
		String huellaTemplate="";
		
		// With fewer than five fields an index is out of range, and all five values are then reset
		// together, the fingerprint template to a fixed value, discarding any fields already read.
		try{
		
		/**
		 * Capturar el username y el password
		 */
		
		

			
			username=pedazos[0];
		
		
			password=pedazos[1];
	
			huellaTemplate=pedazos[2];
	
			resultadoImagen=pedazos[3];
	
			identificadorPeticionImagen=pedazos[4];
		
		}catch(Exception e){
			username="";
			password="";
			resultadoImagen="";
			identificadorPeticionImagen="";
			huellaTemplate="0S";
		}

if (username == null){
	username = "";
}



if (password == null){
	password = "";
}
	
		
				

		// The username goes into the session before authenticating, under the key
		// ManejadorIntentoLogin reads, so the success and failure handlers can update this user's
		// counter even when authentication throws.
		UsernamePasswordAuthenticationToken authRequest = new UsernamePasswordAuthenticationToken(
				username, password);
		//Salvamos en la sesion el nombre de usuario si la autenticacion falla:
		request.getSession().setAttribute(AppAuthenticationProcessingFilter.ACEGI_SECURITY_LAST_USERNAME_KEY, username);
		

		// tipo must be an integer: for a missing or non-numeric value Integer.parseInt throws
		// NumberFormatException, which is not an AuthenticationException.
		CicpcWebAuthenticationDetails detalles=new CicpcWebAuthenticationDetails(request,huellaTemplate,Integer.parseInt(tipoLogueo),resultadoImagen,identificadorPeticionImagen);
		authRequest.setDetails(detalles);

		//Antes de intentar la autenticacion verificamos la ip y el MAC Address para ver si podemos realizar el login
		verificadorIPyMAC.verificarIpMac(authRequest);
		//Si no hay error aca seguimos hace la autenticacion normal
		int tipoError=0;
		// Image, concurrent-session and disabled-account failures get codes 2, 4 and 3 and a
		// redirect here, bypassing unsuccessfulAuthentication and leaving the failed-attempt
		// counter unchanged; every other AuthenticationException is rethrown.
		try{
		
		return this.authenticationManager.authenticate(authRequest);
		}catch(AuthenticationException exception){
			//si se cayo la autenticacion lo separamos por tipos de error
			
			if (exception instanceof CICPCImagenReconocimientoException) 
				tipoError=2; // error en la imagen
			else if(exception instanceof ConcurrentLoginException)
				tipoError=4; // alcanzado el numero de sesiones
			else if(exception instanceof DisabledException)
				tipoError=3; // usuario bloqueado
			
			else if (exception instanceof AuthenticationException)
				throw (AuthenticationException) exception;
			
			if(tipoError!=0){
				request.getSession().setAttribute("error", tipoError);
				sendRedirect(request, response, "/comun/login.jsf");
			}
			
			return null;
		}
	}

	public void setManejadorIncorrecto(ManejadorIntentoLogin manejadorIncorrecto) {
		this.manejadorIncorrecto = manejadorIncorrecto;
	}
}
