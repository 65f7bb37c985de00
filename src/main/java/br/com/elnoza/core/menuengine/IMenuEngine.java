package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;

import java.util.List;
import java.util.Map;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * Definicoes para popular menus, menubar e toolbars a partir do adaptee passado
 * a ele.
 */
public interface IMenuEngine {

	/**
	 * Popula o componente JMenuBar passado a ele no menu especificado conforme
	 * a estrutura passada pela interface IActionsContainerAccessor passada a
	 * ele.
	 * 
	 * @param mainPopulate
	 *            Objeto que representa a JMenuBar que sera populado
	 * @param menuName
	 *            Nome do menu do qual se deseja capturar as acoes e popular a
	 *            JMenuBar
	 * @param overrideDefaultMenuBarID
	 *            Se <code>true</code> indica que o ID padrao da MenuBar deve ser
	 *            sobrescrito
	 * @param adaptee
	 *            Objeto que implementa a definicao da hierarquia
	 * @return resultado do preenchimento do menu bar
	 * @see IActionsContainerAccessor
	 */
	String populateMenuBar(JMenuBar mainPopulate, String menuName, boolean overrideDefaultMenuBarID,
			IActionsContainerAccessor adaptee);

	/**
	 * Popula o componente JToolBar passado a ele conforme a estrutura passada.
	 * 
	 * @param toolBarPopulate
	 *            Objeto que representa a JToolBar que sera populado
	 * @param toolBarName
	 *            Nome da barra a ser procurado para popular a JToolBar
	 * @param adaptee
	 *            Objeto que implementa a definicao da hierarquia
	 * @return resultado do preenchimento do toolbar
	 * @see IActionsContainerAccessor
	 */
	String populateToolBar(JToolBar toolBarPopulate, String toolBarName, IActionsContainerAccessor adaptee);

	/**
	 * Obtem o mapa dos widgets de itens de menu agrupados por pai.
	 * 
	 * @return Map dos widgets de itens de menu.
	 */
	Map<Object, List<MenuItemVisualWidget>> getMenuItemParentMap();

	/**
	 * Obtem o mapa das visoes criadas ao popular a JToolBar.
	 * 
	 * @return Um mapa com as visoes da barra
	 */
	Map<String, ActionView> getToolbarCache();
	
}
