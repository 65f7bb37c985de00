package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.contextImpl.DialogContextImpl;
import br.com.elnoza.core.contextImpl.OperationContextImpl;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 * Classe base para a implementação do modelo de eventos. <br>
 * Esta classe recebe objetos de IDataServiceNode e os entrega ao
 * desenvolvedor como contexto.
 * 
 * @see IEvent
 */
public abstract class AbstractEvent extends AbstractEventBase implements IEvent {

  /*
   * Cria um contexto de dialogo quando o nó possui o item LB_Dialog; caso
   * contrário, um contexto de operação.
   */
  @Override
  public final String event(IEventsServiceProvider srvProvider, IOperation operation, IDataServiceNode node)
      throws EventException {

    IContext context;
    // A dialog context is chosen only when the node has an LB_Dialog item at index 0; any other
    // node gets an operation context.
    if (node.getSimpleObject("LB_Dialog", 0) != null) {
      context = new DialogContextImpl(node);
    } else {
      context = new OperationContextImpl(node);
    }

    // Fields are set before delegating so that getContext and getOperation already work inside the
    // subclass event.
    this.context = context;
    this.operation = operation;

    return event(srvProvider, operation, context);

  }

  public abstract String event(IEventsServiceProvider srvProvider, IOperation operation, IContext context)
      throws EventException;

  public final IEventsServiceProvider getProvider() {
    // Throws ClassCastException if the ServiceProvider singleton is not an IEventsServiceProvider.
    return (IEventsServiceProvider) ServiceProvider.getInstance();
  }

}
