package br.com.elnoza.core.ui.beans.menus.interfaces;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.KeyStroke;

/**
 * Interface base do MenuItem.
 */
public interface IMenuItem {
    
    /**
     * Define o texto do <code>MenuItem</code>.
     *
     * @param pText
     *            the text
     */
    public void setText(String pText);
    
    /**
     * Define o estado de habilitação.
     *
     * @param enable
     *            o valor de habilitação
     */
    public void setEnabled(boolean enable);
    
    /**
     * Verifica se está habilitado.
     *
     * @return true, if sim
     */
    public boolean isEnabled();
    
    /**
     * Define a habilitação do componente.
     *
     * @param enabled
     *            define habilitação
     */
    public void setEnabledComponent(boolean enabled);
    
    /**
     * Define o valor da condição de habilitado ser verdadeira.
     *
     * @param pEnabledValue
     *            indica se a condição é verdadeira
     */
    public void setEnabledValue(boolean pEnabledValue);
    
    /**
     * Recupera valor que indica se a condição para habilitar é verdadeira.
     *
     * @return enabledValue
     */
    public boolean isEnabledValue();
    
    /**
     * Define a condição para habilitar o menu.
     *
     * @param enablingCondition
     *            the enabling condition
     */
    public void setEnablingCondition(String enablingCondition);
    
    /**
     * Retorna o enablingCondition.
     *
     * @return enablingCondition
     */
    public String getEnablingCondition();
    
    /**
     * Recupera a informação de se deve ou não propagar a habilitação.
     *
     * @return the boolean
     */
    public boolean isMustPropagateEnabled();
    
    /**
     * Define se o componente deve ou não propagar a habilitação.
     *
     * @param value
     *            propagação de habilitação
     */
    public void setMustPropagateEnabled(boolean value);
    
    /**
     * Adiciona o mouselistener.
     *
     * @param mouselistener
     *            mouselistener O listener
     */
    public void addMouseListener(MouseListener mouselistener);
    
    /**
     * Adiciona o propertyChangeListener.
     *
     * @param propertyName
     *            Nome da propriedade
     * @param propertyChangeListener
     *            propertyChangeListener
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener propertyChangeListener);
    
    /**
     * Pega o accessibleContext.
     *
     * @return accessibleContext
     */
    public AccessibleContext getAccessibleContext();
    
    /**
     * Verifica se é separador.
     *
     * @return true, se sim
     */
    public boolean isSeparator();
    
    /**
     * Pega o alias.
     *
     * @return alias
     */
    public String getAlias();
    
    /**
     * Define o alias do componente.
     *
     * @param alias
     *            O alias
     */
    public void setAlias(String alias);
    
    /**
     * Pega o valor de accelerator.
     *
     * @return the accelerator
     */
    public KeyStroke getAccelerator();
    
    /**
     * Define o accelerator.
     *
     * @param accelerator
     *            the accelerator
     */
    public void setAccelerator(KeyStroke accelerator);
    
    /**
     * Verifica se é do tipo menuItem.
     *
     * @return true, se sim
     */
    public boolean isMenuItem();
    
    /**
     * Recupera o texto do label.
     *
     * @return label
     */
    public String getLabelText();
    
    /**
     * Define o texto do label.
     *
     * @param pLabelText
     *            o label
     */
    public void setLabelText(String pLabelText);
    
    /**
     * Clona o item de menu.
     * 
     * @return o clone
     * @throws CloneNotSupportedException
     *           Caso não seja possível clonar
     */
    public Object clone() throws CloneNotSupportedException;
    
    /**
     * Define se o item está selecionado.
     *
     * @param selected
     *            flag de seleção.
     */
    public void setSelected(boolean selected);
    
    /**
     * Define a informação da necessidade do item de menu estar visível.
     *
     * @param mustBeVisible
     *            flag
     */
    public void setMustBeVisible(boolean mustBeVisible);
    
    /**
     * Recupera a informação da necessidade do item estar visível.
     *
     * @return true, if item precisa estar visível
     */
    public boolean isMustBeVisible();
    
    /**
     * Recupera a informação de se deve ou não propagar uma mudança no status do componente entre
     * Visible e Invisible.
     *
     * @return the boolean
     */
    public boolean isMustPropagateVisibility();
    
    /**
     * Define a informação da necessidade de se ou não propagar uma mudança no status do componente
     * entre Visible e Invisible.
     *
     * @param mustPropagateVisibility
     *            flag
     */
    public void setMustPropagateVisibility(boolean mustPropagateVisibility);
    
    /**
     * Define o foreground.
     *
     * @param foreground
     *            a cor do foreground
     */
    public void setForeground(Color foreground);
    
    /**
     * Converte para XML.
     *
     * @return o XML
     */
    public String toXML();
    
    /**
     * Define o nó do XML referente a este objeto.
     *
     * @param dataServiceNode
     *            Nó XML
     */
    public void setDataServiceNode(IDataServiceNode dataServiceNode);
    
    /**
     * Define a string que caso seja válida será chamada no caso de o evento Action ser disparado.
     *
     * @param actionString
     *            String
     */
    public void setActionEvent(String actionString);
    
    /**
     * Define o visibleValue.
     *
     * @param visibleValue
     *            the visible value
     */
    public void setVisibleValue(boolean visibleValue);
    
    /**
     * Recupera o visibleValue.
     *
     * @return the visible value
     */
    public boolean isVisibleValue();
    
    /**
     * condição de visibilidade.
     *
     * @param value
     *            flag
     */
    public void setVisibilityCondition(String value);
    
    /**
     * Pega o visibilityCondition..
     *
     * @return visibilityCondition
     */
    public String getVisibilityCondition();
    
    /**
     * Define a visibilidade do componente.
     *
     * @param mustBeVisible
     *            Flag
     */
    public void setMustBeVisibleComponent(boolean mustBeVisible);
    
    /**
     * Define se está marcado.
     *
     * @param checked
     *            estado de se é um checkBox.
     */
    public void setChecked(boolean checked);
    
    /**
     * Verifica se está marcado.
     *
     * @return true, if caso seja.
     */
    public boolean isChecked();
    
    /**
     * Definir nome do item de menu.
     *
     * @param menuItemName
     *            nome do componente
     */
    public void setMenuItemName(String menuItemName);
    
    /**
     * Recuperar nome do item de menu.
     *
     * @return the nome do item de menu
     */
    public String getMenuItemName();
    
    /**
     * Verificar se é menu de primeiro nível.
     *
     * @return true, if sim
     */
    public boolean isTopLevelMenu();
    
    /**
     * Verificar se é um grupo de menu.
     *
     * @return true, if sim
     */
    public boolean isMenuGroup();
    
    /**
     * Recupera o Id do icone.
     *
     * @return o Id
     */
    public String getIconId();
    
    /**
     * Insere o Id do icone.
     *
     * @param iconId
     *            o Id
     */
    public void setIconId(String iconId);
    
    /**
     * Recupera o Id do toolTipIndex.
     *
     * @return o Id
     */
    public String getTooltipId();
    
    /**
     * Insere o Id do toolTipIndex.
     *
     * @param tooltipId
     *            o Id
     */
    public void setTooltipId(String tooltipId);
}
