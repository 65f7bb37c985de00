package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.IClientSession;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ISessionManager;
import br.com.elnoza.core.aq.service.IUserObjectSessionManager;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.security.cachelogon.CacheLogin;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The user session from logon to logoff, its client sub-sessions and the user objects.
 */
public class SessionManagerTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	@After
	public void logoff() {
		sp.getSessionManager().deleteUserSession();
	}

	@Test
	public void logonWithProfileThenLogoff() throws Exception {
		// As the logon mechanisms fill the session.
		IUserSession session = sp.getSessionManager().createUserSession("CacheSession");
		session.setProperty("UserName", null, "FULANO");
		session.addProfile("P1");

		assertEquals(Arrays.asList("P1"), sp.getSessionManager().getUserSession().getProfiles());
		assertTrue(sp.getSessionManager().getUserSession().isProfileActive("P1"));
		assertFalse(sp.getSessionManager().getUserSession().isProfileActive("P2"));
		assertEquals("FULANO", sp.getEventsServiceProvider().getUserSession().getProperty("UserName"));

		// As the cache logon mechanism logs off (host off line).
		new CacheLogin().executeLogoff(null);
		assertNull(sp.getSessionManager().getUserSession());
		assertNull(sp.getEventsServiceProvider().getUserSession());
	}

	@Test
	public void statusListenersHearLogonProfileChangeAndLogoff() {
		final List<Object> values = new ArrayList<Object>();
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (ISessionManager.USER_SESSION_STATUS_PROPERTY.equals(evt.getPropertyName())) {
					values.add(evt.getNewValue());
				}
			}
		};
		sp.getSessionManager().addUserPropertyChangeListener(listener);
		try {
			IUserSession session = sp.getSessionManager().createUserSession("s");
			session.addProfile("P1");
			sp.getSessionManager().deleteUserSession();
		} finally {
			sp.getSessionManager().removeUserPropertyChangeListener(listener);
		}
		assertEquals(3, values.size());
		assertNull(values.get(2));
	}

	@Test
	public void clientSubSessionsAreKeptPerClient() {
		IUserSession session = sp.getSessionManager().createUserSession("s");
		IClientSession first = session.createClientSession("111");
		first.setProperty(IClientSession.PROPERTY_NAME, null, "CLIENTE 1");
		session.createClientSession("222");

		assertEquals(Arrays.asList("111", "222"), session.getClientSessionIds());
		assertEquals("222", session.getClientSession().getSessionId());
		assertEquals("CLIENTE 1", session.getClientSession("111").getProperty(IClientSession.PROPERTY_NAME));

		session.deleteClientSession();
		assertNull(session.getClientSession());
		assertEquals(Arrays.asList("111"), session.getClientSessionIds());
	}

	@Test
	public void userObjectsLiveUntilFinish() {
		IUserObjectSessionManager objects = sp.getGestorObjetoSessao();
		int id = objects.addBeanObjetoSessaoUsuario("Extrato", "F1");
		assertEquals("F1", objects.getBeanObjetoSessaoUsuario(Integer.valueOf(id)).getUserObject());
		assertEquals(Arrays.asList("F1"), objects.getFunctionalMapping("Extrato"));

		objects.finish();
		assertNull(objects.getBeanObjetoSessaoUsuario(Integer.valueOf(id)).getUserObject());
		assertTrue(objects.getFunctionalMapping("Extrato").isEmpty());
		assertSame(objects, sp.getGestorObjetoSessao());
	}
}
