package br.com.elnoza.core.ui.beans.menus.interfaces;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import java.awt.Component;
import java.util.Collection;

import javax.accessibility.AccessibleContext;

/**
 * Interface base do container de menus.
 */
public interface IMenuContainer {
  
  /**
   * Adiciona um <code>MenuItem</code> no container de menus.
   *
   * @param menuItem o <code>MenuItem</code>
   * @return o menuItem
   */
  IMenuItem add(IMenuItem menuItem);
  
  /**
   * Adiciona um <code>MenuItem</code> na posição indicada do container de menus.
   *
   * @param menuItem o <code>MenuItem</code>
   * @param index a posição
   * @return o menuItem
   */
  IMenuItem add(IMenuItem menuItem, int index);
  
  /**
   * Deleta um <code>Component</code> do container de menus.
   *
   * @param component o <code>Component</code>
   */
  void remove(Component component);
  
  /**
   * Pega o accessibleContext.
   *
   * @return accessibleContext
   */
  AccessibleContext getAccessibleContext();
  
  /**
   * Atualiza o menu.
   */
  void repaint();
  
  /**
   * Verifica se o container é menuBar.
   *
   * @return true, se sim
   */
  boolean isMenuBar();
  
  /**
   * Verifica se o container é popupMenu.
   *
   * @return true, se sim
   */
  boolean isPopupMenu();
  
  /**
   * Define se o container de menus está visível.
   *
   * @param active
   *          - controla a visibilidade
   */
  void setVisible(boolean active);
  
  /**
   * Verifica se o container de menus está visível.
   *
   * @return true, if sim
   */
  boolean isVisible();
  
  /**
   * Converte para XML.
   *
   * @return o XML
   */
  String toXML();
  
  /**
   * Notifica que foi colocado como hidden o <code>MenuItem</code>.
   */
  void childHidden();
  
  /**
   * Notifica que foi colocado como disabled o <code>MenuItem</code>.
   */
  void childDisabled();
  
  /**
   * Define o nó do XML referente a este container.
   *
   * @param dataServiceNode - Nó do XML
   */
  void setDataServiceNode(IDataServiceNode dataServiceNode);
  
  /**
   * Retorna o <code>MenuItem</code> pelo nome.
   *
   * @param menuName
   *          the <code>MenuItem</code> name
   * @return the <code>MenuItem</code>
   */
  IMenuItem getMenuItem(String menuName);
  
  /**
   * Recupera a informação de é necessário o container de menus está visível.
   *
   * @return true, if é necessário o container de menus está visível
   */
  boolean isMustBeVisible();
  
  /**
   * Recupera o Id do componente.
   *
   * @return Id
   */
  String getId();
  
  /**
   * Altera o Id do componente.
   *
   * @param id
   *          the id
   */
  void setId(String id);
  
  /**
   * Pega o accelerators.
   *
   * @return accelerators
   */
  Collection getAccelerators();
  
  /**
   * Pega o aliases.
   *
   * @return aliases
   */
  Collection getAliases();
  
  /**
   * Pega os aliases imediatos. Ou seja, não de sub-menus desse menu.
   *
   * @return aliases
   */
  Collection getInmediateAliases();
  
  /**
   * Recupera todos os <code>MenuItems</code> do container de menus.
   *
   * @return o results
   */
  Collection getMenuItems();
  
  /**
   * Retorna a quantidade de <code>MenuItems</code> no container de menus.
   *
   * @return the <code>MenuItems</code> quantity
   */
  int getMenuItemCount();
  
  /**
   * Retorna uma coleção com os nomes dos <code>MenuItems</code> dos container de menus.
   *
   * @return collection
   */
  Collection getMenuItemNames();
  
  /**
   * Retorna o <code>MenuItem</code> de acordo com o índice.
   *
   * @param index
   *          the index
   * @return the <code>MenuItem</code>
   */
  IMenuItem getMenuItem(int index);
}
