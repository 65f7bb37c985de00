package br.com.elnoza.core.web.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.web.application.util.DesEncrypter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The intranet applications of the environment, a WASPAT application opened through its
 * startup page with the user's credentials DES-encrypted, and the cleanup of the web application
 * service after logoff.
 */
public class WebApplicationTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	@Test
	public void waspatApplicationOpensThroughItsStartupPage() throws Exception {
		IBradescoWebApplication app = null;
		for (IBradescoWebApplication each : SP.getArquitecturalActions().getBradescoWebApplicationsList(null)) {
			if ("ABCD".equals(each.getNmCentroCusto())) {
				app = each;
			}
		}
		assertNotNull(app);
		assertEquals(BradescoWebApplicationType.WASPAT, app.getTipoAplicativo());
		assertEquals("http://127.0.0.1:8080/abcd/indexTF.jsp", app.getLnkAplicativo());

		ProgramStart.start();
		ProgramStart.logon("CAIXA1", "senha1");
		SP.getArquitecturalActions().openBradescoWebApplication(app, null);
		File startup = new File(System.getProperty("user.dir"), "waspat_startup.html");
		String html = new String(Files.readAllBytes(startup.toPath()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("action=\"http://127.0.0.1:8080/abcd/indexTF.jsp\""));
		assertTrue(html, html.contains("value=\"wsp2kchv\""));

		// logoff: the web application service removes the startup page
		((ActionsEngine) SP.getActionsEngine()).close();
		assertFalse(startup.exists());
		assertEquals(1, SP.getArquitecturalActions().getBradescoWebApplicationsListByType(BradescoWebApplicationType.WASPAT, null).size());
	}

	/**
	 * An AWB application of the test list (cost center "Caix") is listed for CAIXA1, whose profile
	 * "Caixa" starts with it, though the list was read before the logon.
	 */
	@Test
	public void awbApplicationIsListedForTheUserLoggedOnNow() throws Exception {
		ProgramStart.start();
		assertNull(SP.getArquitecturalActions().getBradescoWebApplicationsListByType(BradescoWebApplicationType.AWB, null));
		ProgramStart.logon("CAIXA1", "senha1");
		List<IBradescoWebApplication> awb = SP.getArquitecturalActions().getBradescoWebApplicationsListByType(BradescoWebApplicationType.AWB, null);
		((ActionsEngine) SP.getActionsEngine()).close();
		assertNotNull(awb);
		assertEquals("Caix", awb.get(0).getNmCentroCusto());
	}

	@Test
	public void credentialsAreDesEncryptedInBase64() throws Exception {
		SecretKey key = new SecretKeySpec("wsp2kchv".getBytes("UTF8"), 0, 8, "DES");
		String encrypted = new DesEncrypter(key).encrypt("CAIXA1");
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		assertEquals("CAIXA1", new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8));
	}
}
