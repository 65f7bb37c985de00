package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.menu.MenuSECOManager;
import br.com.elnoza.core.aq.notifications.BradescoAB2MenuAllowedTransactionNotification;
import br.com.elnoza.core.aq.notifications.BradescoMenuItemChangeNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.enums.BeanAttribute;
import br.com.elnoza.core.menu.MenuInfoBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The menu manager reaches the menu items registered by the operation factories.
 */
public class MenuManagerTest {

	private final Observer menuItem = new Observer();

	private final List<BradescoNotification> received = menuItem.received;

	/**
	 * Stands for a menu item; the observer manager calls public classes only.
	 */
	public static class Observer implements IObserver {
		private final List<BradescoNotification> received = new ArrayList<BradescoNotification>();

		public void processNotification(BradescoNotification aNotification) {
			received.add(aNotification);
		}
	}

	@After
	public void unregister() {
		MenuSECOManager.menus.remove("proj.Op");
	}

	@Test
	public void disableThenEnableAMenuItem() {
		// As OperationsFactory registers itself under its operation id.
		MenuSECOManager.menus.put("proj.Op", menuItem);
		MenuInfoBean item = new MenuInfoBean();
		item.setId("proj.Op");

		ServiceProvider.getInstance().getMenuManager().desabilitarItemMenus(Collections.singletonList(item));
		ServiceProvider.getInstance().getMenuManager().habilitarItemMenus(Collections.singletonList(item));

		assertEquals(2, received.size());
		BradescoMenuItemChangeNotification disabled = (BradescoMenuItemChangeNotification) received.get(0);
		assertEquals(BeanAttribute.ENABLED, disabled.getProperty());
		assertFalse(disabled.getValue());
		assertTrue(((BradescoMenuItemChangeNotification) received.get(1)).getValue());
	}

	@Test
	public void transactionChangesGoToTheMenuObservers() {
		ServiceProvider.getInstance().getObserverManager().addAsObserver(menuItem,
				BradescoAB2MenuAllowedTransactionNotification.class, null);
		ServiceProvider.getInstance().getMenuManager().desbilitaTransacao("A1;3010");

		BradescoAB2MenuAllowedTransactionNotification notification = (BradescoAB2MenuAllowedTransactionNotification) received.get(0);
		assertEquals("A1;3010", notification.getIdTransaction());
		assertFalse(notification.isAllowed());
	}
}
