/*
 * Drives the application's real security filter chain, loaded from the Spring bean file, with mock
 * servlet requests and checks both the HTTP outcome and the rows the chain writes to
 * cicpc.dusuario. Each test seeds its user through crearUsuario, submits the login form through
 * login, which encrypts the credentials the way the client does, and then reads the redirect, the
 * session attributes and the stored row. The filter chain and JdbcTemplate are static and shared
 * by every test, and the tests need a reachable database holding that table, since the rows stay
 * there between runs.
 */
package cu.desoft.gtm.sigeml.core.acegi.autenticacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cu.desoft.gtm.sigeml.core.acegi.criptografia.CriptografiaUtils;
import cu.desoft.gtm.sigeml.core.acegi.criptografia.cifradores.pbe.CifradorTripleDes;
import cu.desoft.gtm.sigeml.core.acegi.util.PasswordEncoderUtil;

import java.sql.Timestamp;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.acegisecurity.context.HttpSessionContextIntegrationFilter;
import org.acegisecurity.context.SecurityContext;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Login, bloqueo y anti-inundacion a traves de la cadena de filtros que crea
 * el fichero de beans de la aplicacion.
 */
public class AutenticacionWebTest {

	/**
	 * Built once in crearContexto; every test sends its requests through this same chain instance,
	 * so any state it keeps across requests is shared by the tests.
	 */
	private static Filter cadena;
	private static JdbcTemplate jdbc;

	@BeforeClass
	public static void crearContexto() {
		FileSystemXmlApplicationContext contexto = new FileSystemXmlApplicationContext(
				"src/main/webapp/WEB-INF/applicationContext.xml");
		cadena = (Filter) contexto.getBean("filterChainProxy");
		// Uses the application's own data source, so the assertions read exactly what the chain
		// itself wrote.
		jdbc = new JdbcTemplate((DataSource) contexto.getBean("dataSource"));
	}

	private static void crearUsuario(String usuario, String clave, String huella) throws Exception {
		// Deleting first lets the test be rerun: the new row starts without the counters or flags
		// a previous run left behind.
		jdbc.update("delete from cicpc.dusuario where IDSESION=?", new Object[] { usuario });
		// The password is stored in its MD5 encoding, which the successful login test shows the
		// chain accepts; huella may be null for a user with no stored template.
		jdbc.update("insert into cicpc.dusuario (IDSESION,CLAVE,HUELLA) values (?,?,?)",
				new Object[] { usuario, PasswordEncoderUtil.encodeMd5(clave), huella });
	}

	private static Map fila(String usuario) {
		return jdbc.queryForMap("select * from cicpc.dusuario where IDSESION=?", new Object[] { usuario });
	}

	/** Peticion como la entrega el contenedor, con el servlet por defecto en "/" */
	private static MockHttpServletRequest peticion(String uri) {
		MockHttpServletRequest peticion = new MockHttpServletRequest("GET", uri);
		peticion.setServletPath(uri);
		return peticion;
	}

	/** Envia el formulario de login como lo forma el cliente; devuelve la sesion usada. */
	private static MockHttpSession login(String usuario, String clave, String tipo, MockHttpServletResponse respuesta)
			throws Exception {
		MockHttpServletRequest peticion = peticion("/security/j_acegi_security_check");
		MockHttpSession sesion = new MockHttpSession();
		peticion.setSession(sesion);
		// The five fields are joined with "&&&"; the third field, "plantilla", is the value the
		// fingerprint test stores in HUELLA for the user whose fingerprint login succeeds.
		String claro = usuario + "&&&" + clave + "&&&plantilla&&&respuesta&&&7";
		// The message is encrypted with the Triple-DES PBE cipher under the same password that is
		// also sent as the secure parameter, and then sent hex-encoded as resourse.
		byte[] cifrado = new CifradorTripleDes().encriptar(claro.getBytes(), "1234");
		peticion.addParameter("tipo", tipo);
		peticion.addParameter("secure", "1234");
		peticion.addParameter("resourse", CriptografiaUtils.convertBytesToStringHexadecimal(cifrado));
		// A fresh CadenaFinal is passed but never checked here; the outcome is read from the
		// redirect and the session instead.
		cadena.doFilter(peticion, respuesta, new CadenaFinal());
		return sesion;
	}

	/**
	 * Every failed login is expected to redirect back to the login page; the session attribute
	 * error then holds a numeric code that the tests compare as an Integer.
	 */
	private static Object error(String usuario, String clave) throws Exception {
		MockHttpServletResponse respuesta = new MockHttpServletResponse();
		MockHttpSession sesion = login(usuario, clave, "1", respuesta);
		assertEquals("/comun/login.jsf", respuesta.getRedirectedUrl());
		return sesion.getAttribute("error");
	}

	/**
	 * Stands in for the rest of the servlet chain and only records whether the security filters
	 * let the request through.
	 */
	private static class CadenaFinal implements FilterChain {
		boolean llamada;

		public void doFilter(javax.servlet.ServletRequest peticion, javax.servlet.ServletResponse respuesta) {
			llamada = true;
		}
	}

	@Test
	public void loginCorrectoRedirigeGuardaElContextoYReiniciaElContador() throws Exception {
		crearUsuario("correcto", "secreto", null);
		// A nonzero failure count is set first so the test can see that a successful login puts it
		// back to 0.
		jdbc.update("update cicpc.dusuario set NOINTENTOFALLIDO=2 where IDSESION='correcto'");
		MockHttpServletResponse respuesta = new MockHttpServletResponse();
		MockHttpSession sesion = login("correcto", "secreto", "1", respuesta);
		assertEquals("/", respuesta.getRedirectedUrl());
		// The security context is found in the session under Acegi's key, where
		// HttpSessionContextIntegrationFilter looks for it on later requests of that session.
		SecurityContext contexto = (SecurityContext) sesion
				.getAttribute(HttpSessionContextIntegrationFilter.ACEGI_SECURITY_CONTEXT_KEY);
		assertEquals("correcto", contexto.getAuthentication().getName());
		assertEquals(0, ((Number) fila("correcto").get("NOINTENTOFALLIDO")).intValue());
	}

	@Test
	public void fallosSeguidosBloqueanLaCuenta() throws Exception {
		crearUsuario("fallido", "secreto", null);
		// Each call uses a new session, so the failures add up only through the database row, not
		// through session state.
		assertEquals(Integer.valueOf(1), error("fallido", "otra"));
		assertEquals(Integer.valueOf(1), error("fallido", "otra"));
		// The stored count is checked midway; the fourth wrong password then yields code 3 and
		// leaves HABILITADO false.
		assertEquals(1, ((Number) fila("fallido").get("NOINTENTOFALLIDO")).intValue());
		assertEquals(Integer.valueOf(1), error("fallido", "otra"));
		assertEquals(Integer.valueOf(3), error("fallido", "otra"));
		assertEquals(Boolean.FALSE, fila("fallido").get("HABILITADO"));
		// Once the account is disabled, even the correct password is refused with the same code.
		assertEquals(Integer.valueOf(3), error("fallido", "secreto"));
	}

	@Test
	public void elContadorVuelveACeroSiElUltimoFalloEsViejo() throws Exception {
		crearUsuario("viejo", "secreto", null);
		// The last failure is placed 150000 ms, two and a half minutes, in the past, so the next
		// failure finds it old and the stored count ends at 0 with the account still enabled.
		jdbc.update("update cicpc.dusuario set NOINTENTOFALLIDO=2, FEULTIMOINTENTOFALLIDO=? where IDSESION='viejo'",
				new Object[] { new Timestamp(System.currentTimeMillis() - 150000L) });
		assertEquals(Integer.valueOf(1), error("viejo", "otra"));
		Map fila = fila("viejo");
		assertEquals(0, ((Number) fila.get("NOINTENTOFALLIDO")).intValue());
		assertEquals(Boolean.TRUE, fila.get("HABILITADO"));
	}

	@Test
	public void unaSegundaSesionDelUsuarioEsRechazada() throws Exception {
		crearUsuario("dossesiones", "secreto", null);
		MockHttpServletResponse respuesta = new MockHttpServletResponse();
		// The first login succeeds and its session stays open; the second login, from a new
		// session, is refused with code 4 even with the right password.
		login("dossesiones", "secreto", "1", respuesta);
		assertEquals("/", respuesta.getRedirectedUrl());
		assertEquals(Integer.valueOf(4), error("dossesiones", "secreto"));
	}

	@Test
	public void elLoginPorHuellaNecesitaLaPlantillaGuardada() throws Exception {
		crearUsuario("sinhuella", "secreto", null);
		MockHttpServletResponse respuesta = new MockHttpServletResponse();
		// tipo 0 selects fingerprint login: with HUELLA null it fails, with HUELLA equal to the
		// template that login sends it succeeds, and with a different stored template it fails
		// again.
		MockHttpSession sesion = login("sinhuella", "secreto", "0", respuesta);
		assertEquals("/comun/login.jsf", respuesta.getRedirectedUrl());
		assertEquals(Integer.valueOf(1), sesion.getAttribute("error"));

		crearUsuario("conhuella", "secreto", "plantilla");
		respuesta = new MockHttpServletResponse();
		login("conhuella", "secreto", "0", respuesta);
		assertEquals("/", respuesta.getRedirectedUrl());

		crearUsuario("otrahuella", "secreto", "otra plantilla");
		respuesta = new MockHttpServletResponse();
		sesion = login("otrahuella", "secreto", "0", respuesta);
		assertEquals("/comun/login.jsf", respuesta.getRedirectedUrl());
		assertEquals(Integer.valueOf(1), sesion.getAttribute("error"));
	}

	@Test
	public void losDetallesDeOtraSesionNoSonIguales() {
		MockHttpServletRequest una = peticion("/");
		una.setSession(new MockHttpSession());
		MockHttpServletRequest otra = peticion("/");
		otra.setSession(new MockHttpSession());
		// The two requests differ only in their session, so these assertions show that equality of
		// the details follows the session, and that a String is not equal to them.
		CicpcWebAuthenticationDetails detalles = new CicpcWebAuthenticationDetails(una);
		assertTrue(detalles.equals(new CicpcWebAuthenticationDetails(una)));
		assertFalse(detalles.equals(new CicpcWebAuthenticationDetails(otra)));
		assertFalse(detalles.equals("otro objeto"));
	}

	@Test
	public void otraUrlSigueLaCadenaYLaInundacionRecibe403() throws Exception {
		MockHttpSession sesion = new MockHttpSession();
		// All five requests share one session: the first four reach CadenaFinal with no redirect,
		// and the fifth is stopped with 403 without calling the rest of the chain.
		for (int i = 1; i <= 5; i++) {
			MockHttpServletRequest peticion = peticion("/pagina.jsf");
			peticion.setSession(sesion);
			MockHttpServletResponse respuesta = new MockHttpServletResponse();
			CadenaFinal fin = new CadenaFinal();
			cadena.doFilter(peticion, respuesta, fin);
			if (i < 5) {
				assertTrue(fin.llamada);
				assertEquals(null, respuesta.getRedirectedUrl());
			} else {
				assertFalse(fin.llamada);
				assertEquals(HttpServletResponse.SC_FORBIDDEN, respuesta.getStatus());
			}
		}
	}

	@Test
	public void appPasswordEncodingCompruebaLaClave() {
		AppPasswordEncoding codificador = new AppPasswordEncoding();
		// Encodes with a null salt and checks that the stored form accepts only the original
		// password.
		String guardada = codificador.encodePassword("secreto", null);
		assertNotNull(guardada);
		assertTrue(codificador.isPasswordValid(guardada, "secreto", null));
		assertFalse(codificador.isPasswordValid(guardada, "otra", null));
	}
}
