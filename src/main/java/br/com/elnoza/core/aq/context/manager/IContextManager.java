package br.com.elnoza.core.aq.context.manager;

import br.com.elnoza.core.aq.context.IDialogContext;
import br.com.elnoza.core.aq.context.IOperationContext;
import br.com.elnoza.core.aq.context.IServiceContext;
import br.com.elnoza.core.aq.context.ISessionContext;
import br.com.elnoza.core.aq.context.converter.IContextItemConverter;
import br.com.elnoza.core.aq.context.factory.IContextItemFactory;
import br.com.elnoza.core.aq.service.IOperation;

/**
 * Entry point for contexts of each scope. Operation and dialog contexts can be looked up by
 * IOperation instance or by operation ID string. A dialog context is keyed by both the operation
 * and the dialog metadata name. getServiceContext takes a service name, while
 * getServiceContextById takes a service ID. The manager also exposes the item factory and the
 * converter.
 */
public interface IContextManager {

    /**
     * Recupera o contexto da sessão
     * 
     * @return instancia de ISessionContext
     */
    ISessionContext getSessionContext();

    /**
     * Recupera o contexto da operação.
     * 
     * @param operation Instancia de IOperation.
     * @return instancia de IOperationContext
     */
    IOperationContext getOperationContext(IOperation operation);

    /**
     * Recupera o contexto da operação por OperationID
     * 
     * @param operationID
     * @return instancia de IOperationContext
     */
    public IOperationContext getOperationContext(String operationID);

    /**
     * Recupera o contexto do Dialog
     * 
     * @param operation Instancia de IOperation.
     * @param metadataName Nome da metadata do dialog.
     * @return instancia de IDialogContext
     */
    IDialogContext getDialogContext(IOperation operation, String metadataName);

    /**
     * Recupera o contexto do Dialog por MedadataName
     * 
     * @param operationID
     * @param metadataName
     * @return instância de IDialogContext
     */
    IDialogContext getDialogContext(String operationID, String metadataName);

    /**
     * Recupera o contexto do Service
     * 
     * @param serviceName Nome do servico em questão
     * @return instância de IServiceContext.
     */
    IServiceContext getServiceContext(String serviceName);

    /**
     * Recupera o contexto do Service por Service ID.
     * 
     * @param serviceID ID do servico em questão
     * @return instância de IServiceContext.
     */
    IServiceContext getServiceContextById(String serviceID);

    /**
     * Recupera a Factory responsável por construir Items de Contexto.
     * 
     * @return IContextItemFactory
     */
    IContextItemFactory getContextItemFactory();
    
    /**
     * Recupera a Factory responsável por converter Node em ItemContext
     * e vice-versa.
     * 
     * @return IContextItemConverter
     */
    IContextItemConverter getContextItemConverter();
}
