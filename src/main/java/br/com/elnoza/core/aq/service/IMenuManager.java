package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.menu.MenuInfoBean;

import java.util.List;

/**
 * applyChanges applies the visible and enable settings defined earlier. Call it after the
 * item-menu methods when those settings should take effect. The transaction and menu methods take
 * a single id, and the item methods take a list of MenuInfoBean.
 */
public interface IMenuManager extends IMultiChannelService {
	/**
	 * Metodo responsavel por habilitar os itens de menus
	 *
	 * @param beans
	 *            <code>List<MenuInfoBean></code> objetos responsaveis por
	 *            conter as informacoes para habilitar o menu
	 */
	public abstract void habilitarItemMenus(final List<MenuInfoBean> beans);

	/**
	 * Metodo responsavel por desabilitar os itens de menus
	 *
	 * @param beans
	 *            <code>List<MenuInfoBean></code> objetos responsaveis por
	 *            conter as informacoes para desabilitar o menu
	 */
	public abstract void desabilitarItemMenus(final List<MenuInfoBean> beans);

	/**
	 * Metodo responsavel por mostrar os itens de menus
	 *
	 * @param beans
	 *            <code>List<MenuInfoBean></code> objetos responsaveis por conter
	 *            as informacoes para mostrar o menu
	 */
	public abstract void mostrarItemMenus(final List<MenuInfoBean> beans);

	/**
	 * Metodo responsavel por ocultar os itens de menus
	 *
	 * @param beans
	 *            <code>List<MenuInfoBean></code> objetos responsaveis por conter
	 *            as informacoes para ocultar o menu
	 */
	public abstract void ocultarItemMenus(final List<MenuInfoBean> beans);

	/**
	 * Aplica todos os itens visible, enable previamente definidos
	 */
	public abstract void applyChanges();

	/**
	 * Metodo responsavel por mostrar a transacao
	 *
	 * @param transactionId
	 */
	public abstract void mostrarTransacao(final String transactionId);

	/**
	 * Metodo responsavel por ocultar a transacao
	 *
	 * @param transactionId
	 */
	public abstract void ocultarTransacao(final String transactionId);

	/**
	 * Metodo responsavel por habilitar a transacao
	 *
	 * @param transactionId
	 */
	public abstract void habilitarTransacao(final String transactionId);

	/**
	 * Metodo responsavel por desabilitar a transacao
	 *
	 * @param transactionId
	 */
	public abstract void desbilitaTransacao(final String transactionId);

	/**
	 * Metodo que habilita um menu
	 *
	 * @param menuId
	 */
	public abstract void habilitarMenu(final String menuId);

	/**
	 * Metodo que desabilita um menu
	 *
	 * @param menuId
	 */
	public abstract void desabilitarMenu(final String menuId);

	/**
	 * Metodo que ativar um menu
	 *
	 * @param menuId
	 */
	public abstract void ativarMenu(final String menuId);

	/**
	 * The submenu is passed as one XML string.
	 */
	public abstract void processXMLSubMenu(String xml);

}
