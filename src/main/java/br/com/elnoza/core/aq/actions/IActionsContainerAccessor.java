package br.com.elnoza.core.aq.actions;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;

import java.beans.PropertyChangeListener;

/**
 * The view-side container that actions run in. It moves data between the view and its
 * DataServiceNode, fires actions and reports their lifecycle.
 */
public interface IActionsContainerAccessor {

    /**
     * Obtém os dados da visão.
     */
    void getDataFromVisual();

    /**
     * Repassa os dados para a visão.
     */
    void setDataToVisual();

    /**
     * @aq-rfc return String
     */
    String getID();

    /**
     * @aq-rfc Recupera o DataServiceNode
     * @return IDataServiceNode
     */
    IDataServiceNode getDataServiceNode();

    /**
     * De onde eu vim?
     */
    String getOperationParentId();
    
    /**
     * @param value
     */
    void setBusy(boolean value);

    /**
     * Fecha o container.
     */
    void close();

    /**
     * @param argActionTrigger
     * @throws ActionResumableException
     * @throws ActionNotResumableException
     * @throws ActionIllegalArgumentNotResumableException
     * @throws DriverNotResumableException
     * @throws ActionIllegalStateNotResumableException
     */
    void launchAction(IActionTrigger argActionTrigger) throws ActionResumableException,
            ActionNotResumableException, ActionIllegalArgumentNotResumableException,
            DriverNotResumableException, ActionIllegalStateNotResumableException;

    /**
     * @param aExec
     */
    void setActionsExecutor(IActionsExecutor aExec);

    /**
     * @return IActionsExecutor
     */
    IActionsExecutor getActionsExecutor();

    /**
     * Notifica o início da execução da ação.
     * @param action
     */
    void onExecuteAction(IActionTrigger action);

    /**
     * Notifica o fim da execução da ação.
     *
     * @param action
     */
    void onActionExecuted(IActionTrigger action);

    /**
     * @param argActionTrigger
     */
    void onChildDialogOpen(IActionTrigger argActionTrigger);

    /**
     * @param pcl
     */
    void removePropertyChangeListener(PropertyChangeListener pcl);

    /**
     * @param pcl
     */
    void addPropertyChangeListener(PropertyChangeListener pcl);

}
