package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.contextImpl.CustomPanelContextImpl;

import java.util.Iterator;

/**
 * Classe base para a implementação do modelo de eventos
 * @see IEvent
 */
public abstract class AbstractEventPanel extends AbstractEventCustomPanel {

  @Override
  public final String event(IEventsServiceProviderCustomPanel srvProvider, IActionsCustomPanel operation, IDataServiceNode node)
      throws EventException {

    // dialogNode keeps the dialog node, not the panel node, so getDialogContext still returns the
    // dialog.
    this.dialogNode = node;

    IDataServiceNode nodePanel = node;

    // Trecho para identificar nome do node no folha
    String fullName = getClass().getName().replace(".events." + getClass().getSimpleName(), "");
    // For class a.b.panelX.events.MyEvent, fullName is a.b.panelX and the node name is panelX.
    // Outside an events package, the node name is the simple class name.
    String[] array = fullName.split("\\.");
    String nodeName = array[array.length - 1];
    // Se nao achar nome do node, mantem o node do dialog

    nodePanel = this.getPanelNode(node, nodeName);
    if (nodePanel == null)
      nodePanel = node;

    CustomPanelContextImpl context = new CustomPanelContextImpl(nodePanel);
    return event(srvProvider, operation, context);

  }

  /**
   * Depth-first search; the first match wins. A child is tested before its descendants, and
   * nodeParent itself is never compared.
   */
  private IDataServiceNode getPanelNode(IDataServiceNode nodeParent, String nodeName) {

    for (Iterator iterator = nodeParent.getChildDataServiceNodes().iterator(); iterator.hasNext();) {
      IDataServiceNode no = (IDataServiceNode) iterator.next();

      if (no.getNodeName().equals(nodeName))
        return no;

      IDataServiceNode noFilho = getPanelNode(no, nodeName);

      if (noFilho != null)
        return noFilho;
    }

    return null;

  }

}
