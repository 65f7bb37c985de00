package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.contextImpl.DialogContextImpl;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Map;

/**
 * Classe base para a implementação do modelo de eventos para TPL
 * Essa classe ja devolve os dados de contexto para facilitar o trabalho do desenvolvedor.
 * @see IEvent
 */
public abstract class AbstractEventCustomPanel implements IEvent {

  protected IDataServiceNode dialogNode;

  /*
   * Guarda o nó do dialogo e executa o evento com o contexto do dialogo.
   */
  public String event(IEventsServiceProviderCustomPanel srvProvider, IActionsCustomPanel operation, IDataServiceNode node)
      throws EventException {

    // The node is kept so that getDialogContext can rebuild the dialog context after event
    // returns.
    this.dialogNode = node;

    DialogContextImpl context = new DialogContextImpl(dialogNode);

    return event(srvProvider, operation, context);

  }

  /**
   * 
   * @param srvProvider
   * @param operation
   * @param context
   * @return
   * @throws EventException
   */

  public abstract String event(IEventsServiceProviderCustomPanel srvProvider, IActionsCustomPanel operation, IContext context)
      throws EventException;

  @Override
  public String event(IEventsServiceProvider srvProvider, IOperation operation, IDataServiceNode node)
      throws EventException {
    // Throws ClassCastException unless the provider is an IEventsServiceProviderCustomPanel.
    return event((IEventsServiceProviderCustomPanel) srvProvider, operation, node);
  }

  public final IEventsServiceProviderCustomPanel getProvider() {
    return (IEventsServiceProviderCustomPanel) ServiceProvider.getInstance();
  }

  /**
   * Método chamado no retorno de um custom panel. Por padrão não faz nada.
   * 
   * @param context
   * @param contextParent
   * @param params
   */
  public void onReturnCustomPanel(IContext context, IContext contextParent, Map<String, String> params) {

  }

  /**
   * Retorna o contexto do dialogo a partir do nó guardado na execução do evento.
   * @return
   */
  protected IContext getDialogContext() {
    // Builds a new context on every call over the stored node. dialogNode is null until event has
    // run.
    return new DialogContextImpl(dialogNode);
  }

}
