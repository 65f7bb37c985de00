package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * Classe que define a visao de Actions de menus como item na toolbar.
 * A visao eh adequada para ser usada com listas de botoes, como a ToolBar.
 */
public class ToolBarItemActionView extends MenuItemActionView {


    /**
     * Cria uma instancia da representacao de um item do menu na ToolBar.
     * 
     * @param newName - String com o nome do item de menu.
     * @param toolTip - String com o texto para o tooltip do ActionView.
     * @param newAction - String com o nome da action, se nao tiver action deve-se informar o valor "null".
     * @param argActionOwner - String que indica quem irah processar o AcaoTipo.
     * @param newOperation - String com a operacao a ser executada, se nao houver deve-se informar o valor "null".
     * @param icon - Icone utilizado para a opcao.
     * @param anAdaptee - IActionsContainerAccessor
     * @param srvProv - IServiceProvider
     */
    public ToolBarItemActionView(String newName, String toolTip, String newAction, String argActionOwner, String newOperation, String icon, IActionsContainerAccessor anAdaptee, IServiceProvider srvProv) {
        // This is the same as the full constructor with no accelerator text.
        this(newName, toolTip, newAction, argActionOwner, newOperation, icon, null, anAdaptee, srvProv);
    }

    
    /**
     * Cria uma instancia da representacao de um item do menu na ToolBar.
     * 
     * @param newName - String com o nome do item de menu.
     * @param toolTip - String com o texto para o tooltip do ActionView.
     * @param newAction - String com o nome da action, se nao tiver action deve-se informar o valor "null".
     * @param argActionOwner - String que indica quem irah processar o AcaoTipo.
     * @param newOperation - String com a operacao a ser executada, se nao houver deve-se informar o valor "null".
     * @param icon - Icone utilizado para a opcao.
     * @param szAccel - String referente ao texto de descrição do atalho da ActionView(ex: Alt+A).
     * @param anAdaptee - IActionsContainerAccessor
     * @param srvProv - IServiceProvider
     */
    public ToolBarItemActionView(String newName, String toolTip, String newAction, String argActionOwner, String newOperation, String icon,
    		String szAccel, IActionsContainerAccessor anAdaptee, IServiceProvider srvProv) {
        super(newName, toolTip, newAction, argActionOwner, newOperation, icon, szAccel, anAdaptee, srvProv);
        // Built after super returns, so this toolbar widget is the one the view ends with. The
        // accelerator text is passed to both the superclass and the widget.
        ToolBarItemVisualWidget newWidget = new ToolBarItemVisualWidget(this, szAccel);

        this.setVisualWidget(newWidget);
    }
}
