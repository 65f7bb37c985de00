package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog;

/**
 * Classe base para a implementação das classes AbstractEvent e
 * AbstractEventObjectDataDataWriter
 * 
 * @see IEvent
 */
public abstract class AbstractEventBase {

  /**
   * Only setDialog assigns this. AbstractEvent.event fills context and operation before the
   * subclass code runs.
   */
  protected IBradescoDialog dialog;

  protected IContext context;

  protected IOperation operation;

  public final void setDialog(IBradescoDialog dialog) {
    this.dialog = dialog;
  }

  public final IContext getContext() {
    return context;
  }

  public final IOperation getOperation() {
    return operation;
  }

}
