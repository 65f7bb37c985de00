package br.com.elnoza.core.serviceImpl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.IServiceProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import org.junit.Test;

/**
 * Channel services are loaded by key from BradescoMultChannelConfig.xml.
 */
public class ServiceProviderChannelTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	@Test
	public void sessionManagerKeyGivesOneInstance() {
		assertNotNull(sp.getSessionManager());
		assertSame(sp.getSessionManager(), sp.getSessionManager());
	}

	@Test
	public void unknownKeyGivesNullAndALogLine() throws Exception {
		Method load = ServiceProvider.class.getDeclaredMethod("loadChannelService", String.class);
		load.setAccessible(true);
		// The log manager copies errors to the error output.
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		System.setErr(new PrintStream(logged, true, "UTF-8"));
		try {
			assertNull(load.invoke(sp, "noSuchService"));
		} finally {
			System.setErr(err);
		}
		assertTrue(logged.toString("UTF-8").contains("ERRO AO CARREGAR SERVICO DO CANAL:noSuchService"));
	}
}
