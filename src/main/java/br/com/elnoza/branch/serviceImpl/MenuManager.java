package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.notifications.BradescoAB2MenuActivationNotification;
import br.com.elnoza.core.aq.notifications.BradescoAB2MenuAllowedTransactionNotification;
import br.com.elnoza.core.aq.notifications.BradescoAB2MenuBarVisibleTransactionNotification;
import br.com.elnoza.core.aq.notifications.BradescoAB2MenuVisibleTransactionNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMenuManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.menu.MenuInfoBean;

import java.util.List;

/**
 * Servico de canal "menuManager". Os itens de menu sao alterados pelo servico
 * de menus SECO (menuSECOManager); transacoes e menus, pelas notificacoes de
 * menu que as fabricas de operacao observam.
 */
public class MenuManager implements IMenuManager {

	private final IServiceProvider srvProvider;

	public MenuManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public void habilitarItemMenus(List<MenuInfoBean> beans) {
		srvProvider.getMenuSECOService().habilitarItemMenus(beans);
	}

	public void desabilitarItemMenus(List<MenuInfoBean> beans) {
		srvProvider.getMenuSECOService().desabilitarItemMenus(beans);
	}

	public void mostrarItemMenus(List<MenuInfoBean> beans) {
		srvProvider.getMenuSECOService().mostrarItemMenus(beans);
	}

	public void ocultarItemMenus(List<MenuInfoBean> beans) {
		srvProvider.getMenuSECOService().ocultarItemMenus(beans);
	}

	public void applyChanges() {
		srvProvider.getMenuSECOService().applyChanges();
	}

	public void mostrarTransacao(String transactionId) {
		notify(new BradescoAB2MenuVisibleTransactionNotification(transactionId, true));
	}

	public void ocultarTransacao(String transactionId) {
		notify(new BradescoAB2MenuVisibleTransactionNotification(transactionId, false));
	}

	public void habilitarTransacao(String transactionId) {
		notify(new BradescoAB2MenuAllowedTransactionNotification(transactionId, true));
	}

	public void desbilitaTransacao(String transactionId) {
		notify(new BradescoAB2MenuAllowedTransactionNotification(transactionId, false));
	}

	/**
	 * O id de menu e o numero do menu AB2.
	 */
	public void habilitarMenu(String menuId) {
		notify(new BradescoAB2MenuBarVisibleTransactionNotification(Integer.parseInt(menuId.trim()), true));
	}

	public void desabilitarMenu(String menuId) {
		notify(new BradescoAB2MenuBarVisibleTransactionNotification(Integer.parseInt(menuId.trim()), false));
	}

	public void ativarMenu(String menuId) {
		notify(new BradescoAB2MenuActivationNotification(Integer.parseInt(menuId.trim())));
	}

	/**
	 * Submenus por XML nao sao tratados pelo canal agencias: o pedido e
	 * registrado no log.
	 */
	public void processXMLSubMenu(String xml) {
		srvProvider.getLogManager().write(this, ILogManager.WARNING, "processXMLSubMenu nao suportado pelo canal: " + xml);
	}

	private void notify(BradescoNotification notification) {
		srvProvider.getObserverManager().throwNotification(notification);
	}
}
