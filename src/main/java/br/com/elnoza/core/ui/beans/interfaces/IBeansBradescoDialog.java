/*
 * Services a dialog offers to the beans it holds: its main scroll pane, service provider,
 * operation, actions container, status-line messages, closing, and bean id lookup.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;

import javax.swing.JScrollPane;


public interface IBeansBradescoDialog
{
    JScrollPane getMainScroll();

    IServiceProvider getServiceProvider();

    IOperation getOperation();

    IActionsContainerAccessor getContainerAccessor();

    void showMessageOnStatusLine(String messageId);

    /**
     * Same status-line message, also tagged with an operation id.
     */
    void showMessageOnStatusLine(String messageId, int operationId);

    void clearStatusLine();

    void closeDialog();

    /**
     * Maps a bean object back to its string id within this dialog.
     */
    String getBeanId(Object bean);
}
