/*
 * Hands out session, operation, service and dialog contexts, each built around an IDataServiceNode
 * taken from the data-service tree that ServiceProvider supplies. The session context is created
 * once and cached, while every other context is built anew on each call. Lookups by operation ID
 * start at the session context's root node and search the whole subtree depth-first. Lookups by
 * name or by service ID check only the direct children of one parent node. Dialog lookups first
 * find the operation node and then pick a named child under it. The converter and the item factory
 * are returned as their shared singletons.
 */
package br.com.elnoza.core.contextImpl.manager;

import br.com.elnoza.core.aq.context.IDialogContext;
import br.com.elnoza.core.aq.context.IOperationContext;
import br.com.elnoza.core.aq.context.IServiceContext;
import br.com.elnoza.core.aq.context.ISessionContext;
import br.com.elnoza.core.aq.context.converter.IContextItemConverter;
import br.com.elnoza.core.aq.context.factory.IContextItemFactory;
import br.com.elnoza.core.aq.context.manager.IContextManager;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.contextImpl.DialogContextImpl;
import br.com.elnoza.core.contextImpl.OperationContextImpl;
import br.com.elnoza.core.contextImpl.ServiceContextImpl;
import br.com.elnoza.core.contextImpl.SessionContextImpl;
import br.com.elnoza.core.contextImpl.factory.ContextItemFactory;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.contextImpl.items.converter.ContextItemConverter;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.contextImpl.wrappers.DataServiceNodeWrapper;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.List;

public class ContextManager implements IContextManager {

	private static IContextManager INSTANCE;

	private ISessionContext sessionContext;

	public static IContextManager getInstance() {
		// Created on first use; all callers then share this instance and therefore the same cached
		// session context.
		if (INSTANCE == null) {
			INSTANCE = new ContextManager();
		}
		return INSTANCE;
	}

	
	/**
	 * Metodo responsavel em recuperar o {@link ISessionContext}.
	 * 
	 * @return
	 */
	@Override
	public ISessionContext getSessionContext() {
		String msg = "Metodo: getSessionContext - Recuperando Contexto da Sessao - ";
		LogUtils.log(ContextManager.class, msg);

		// Built on the first call and reused, so the node chosen at that moment stays the session
		// root for this instance.
		if (sessionContext == null) {
			sessionContext = initializeSessionContext();
		}

		String msgReturn = "Retorno do metodo getSessionContext. ";
		LogUtils.logReturn(ContextManager.class, msgReturn, sessionContext);
		return sessionContext;
	}

	/**
	 * Metodo responsavel em inicializar o {@link ISessionContext}.
	 * 
	 * @return
	 */
	private ISessionContext initializeSessionContext() {
		IDataService dataService = ServiceProvider.getInstance()
				.getDataService();
		IDataServiceNode defaultParent = dataService
				.getDefaultParentDataServiceNode();
		// The session is rooted at the default parent's direct child named AGENCIA when one
		// exists. Otherwise the default parent itself is used, and that includes the case where
		// the default parent is null.
		IDataServiceNode sessionNode = searchChildNodeByName(defaultParent,
				"AGENCIA");

		if (sessionNode != null) {
			return new SessionContextImpl(sessionNode);
		}

		return new SessionContextImpl(defaultParent);
	}

	/**
	 * Metodo responsavel em recuperar o contexto da operacao passada como
	 * parametro.
	 * 
	 * @param operation
	 * @return
	 */
	@Override
	public IOperationContext getOperationContext(IOperation operation) {
		String msg = "Metodo: getOperationContext - Recuperando Contexto da Operacao - ";
		LogUtils.logParameters(ContextManager.class, msg, operation);

		if (operation != null) {
			// No search happens here: the operation already carries its node, and a fresh
			// OperationContextImpl wraps it on each call.
			IDataServiceNode operationNode = operation.getDataServiceNode();
			OperationContextImpl operationContext = new OperationContextImpl(
					operationNode);

			String msgReturn = "Retorno do metodo getOperationContext. ";
			LogUtils.logReturn(ContextManager.class, msgReturn,
					operationContext);
			return operationContext;
		}
		return null;
	}

	/**
	 * Metodo responsavel em recuperar o contexto da operacao de acordo com o
	 * {@link String} informado no parametro.
	 * 
	 * @param operationId
	 * @return
	 */
	@Override
	public IOperationContext getOperationContext(String operationId) {
		String msg = "Metodo: getOperationContext - Recuperando Contexto da Operacao por ID - ";
		LogUtils.logParameters(ContextManager.class, msg, operationId);

		if (operationId != null) {
			// The search starts at the node wrapped by the session root, so the root item must be
			// a ContextNodeItem. That same object is then used as a DataServiceNodeWrapper to
			// reach the node.
			ContextNodeItem contextRootItem = (ContextNodeItem) getSessionContext()
					.getContextRootItem();
			@SuppressWarnings("unchecked")
			DataServiceNodeWrapper nodeWrapper = contextRootItem;
			IDataServiceNode operationNode = searchNodeByOperationID(
					nodeWrapper.getWrapperNode(), operationId);

			// Null when no node in the session subtree carries a matching operationID, so an
			// unknown ID gives the same result as a null ID.
			if (operationNode != null) {
				IOperationContext operationContext = new OperationContextImpl(
						operationNode);

				String msgReturn = "Retorno do metodo getOperationContext. ";
				LogUtils.logReturn(ContextManager.class, msgReturn,
						operationContext);
				return operationContext;
			}

		}
		return null;
	}

	/**
	 * Metodo responsavel em recuperar o contexto do servico de acordo com o nome
	 * do servico informado no parametro.
	 * 
	 * @param serviceName
	 * @return
	 */
	@Override
	public IServiceContext getServiceContext(String serviceName) {
		String msg = "Metodo: getServiceContext - Recuperando Contexto do Serviço - ";
		LogUtils.logParameters(ContextManager.class, msg, serviceName);

		if (serviceName != null) {
			IDataService dataService = ServiceProvider.getInstance()
					.getDataService();
			IDataServiceNode servicesParentNode = dataService
					.getDefaultServicesDataServiceNode();
			// Only direct children of the default services node are checked, by node name, and the
			// first match in child order wins.
			IDataServiceNode serviceNode = searchChildNodeByName(
					servicesParentNode, serviceName);

			if (serviceNode != null) {
				ServiceContextImpl serviceContext = new ServiceContextImpl(
						serviceNode);

				String msgReturn = "Retorno do metodo getServiceContext. ";
				LogUtils.logReturn(ContextManager.class, msgReturn,
						serviceContext);
				return serviceContext;
			}

		}
		return null;
	}

	/**
	 * Metodo responsavel em recuperar o contexto do servico de acordo com o
	 * ID do servico.
	 * 
	 * 
	 * @param serviceId
	 * @return
	 */
	@Override
	public IServiceContext getServiceContextById(String serviceId) {
		String msg = "Metodo: getServiceContextById - Recuperando Contexto do Serviço pelo ID - ";
		LogUtils.logParameters(ContextManager.class, msg, serviceId);

		if (serviceId != null) {
			IDataService dataService = ServiceProvider.getInstance()
					.getDataService();
			IDataServiceNode servicesParentNode = dataService
					.getDefaultServicesDataServiceNode();

			List<IDataServiceNode> childs = servicesParentNode
					.getChildDataServiceNodes();

			// Linear scan of the direct children only. A child without a serviceID simple object
			// is skipped, and because equals is called on serviceId, a null stored value simply
			// fails to match. The first child whose value equals the ID is returned.
			for (IDataServiceNode currentNode : childs) {
				ISimpleObject simpleObjectServiceID = currentNode
						.getSimpleObject("serviceID");

				if (simpleObjectServiceID != null) {
					if (serviceId.equals(simpleObjectServiceID.getValue())) {
						ServiceContextImpl serviceContextImpl = new ServiceContextImpl(
								currentNode);

						String msgReturn = "Retorno do metodo getServiceContextById. ";
						LogUtils.logReturn(ContextManager.class, msgReturn,
								serviceContextImpl);
						return serviceContextImpl;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Metodo responsavel em recuperar o contexto do dialogo de acordo com a
	 * operacao informado por parametro.
	 * 
	 * @param operation
	 * @param dialogName
	 * @return
	 */
	@Override
	public IDialogContext getDialogContext(IOperation operation,
			String dialogName) {
		String msg = "Metodo: getDialogContext - Recuperando Contexto do Dialogo - ";
		LogUtils.logParameters(ContextManager.class, msg, operation, dialogName);

		if (dialogName != null && operation != null) {
			IDataServiceNode operationNode = operation.getDataServiceNode();
			// The dialog must be a direct child of the operation's node; deeper nodes with that
			// name are not found.
			IDataServiceNode dialogNode = searchChildNodeByName(operationNode,
					dialogName);

			if (dialogNode != null) {
				DialogContextImpl dialogContextImpl = new DialogContextImpl(
						dialogNode);

				String msgReturn = "Retorno do metodo getDialogContext. ";
				LogUtils.logReturn(ContextManager.class, msgReturn,
						dialogContextImpl);
				return dialogContextImpl;
			}

		}
		return null;
	}

	/**
	 * Metodo responsavel em recuperar o contexto do dialogo de acordo com a
	 * operacao informada por {@link String} no parametro.
	 * 
	 * @param operationId
	 * @param dialogName
	 * @return
	 */
	@Override
	public IDialogContext getDialogContext(String operationId,
			String dialogName) {
		String msg = "Metodo: getDialogContext - Recuperando Contexto do Dialogo - ";
		LogUtils.logParameters(ContextManager.class, msg, operationId,
				dialogName);

		if (dialogName != null && operationId != null) {
			// Reuses the depth-first operation search, so this overload may walk the whole session
			// tree, while the IOperation overload takes the node directly.
			IOperationContext operationContext = getOperationContext(operationId);

			if (operationContext != null) {
				// The operation's root item must be a ContextNodeItem; the node it wraps is the
				// parent searched for the dialog.
				ContextNodeItem contextRootItem = (ContextNodeItem) operationContext
						.getContextRootItem();
				@SuppressWarnings("unchecked")
				DataServiceNodeWrapper nodeWrapper = contextRootItem;
				IDataServiceNode dialogNode = searchChildNodeByName(
						nodeWrapper.getWrapperNode(), dialogName);

				if (dialogNode != null) {
					DialogContextImpl dialogContextImpl = new DialogContextImpl(
							dialogNode);

					String msgReturn = "Retorno do metodo getDialogContext. ";
					LogUtils.logReturn(ContextManager.class, msgReturn,
							dialogContextImpl);
					return dialogContextImpl;
				}

			}
		}
		return null;
	}

	/**
	 * Metodo responsavel em recuperar a fabrica de itens de contexto.
	 * 
	 * @return
	 */
	@Override
	public IContextItemFactory getContextItemFactory() {
		return ContextItemFactory.getInstance();
	}

	/**
	 * Metodo responsavel em buscar um nó filho por meio do seu nome.
	 * 
	 * @param nodeParent
	 * @param childName
	 * @return
	 */
	private IDataServiceNode searchChildNodeByName(IDataServiceNode nodeParent,
			String childName) {
		if (nodeParent != null && childName != null) {
			IDataServiceNode foundNode = null;
			List<IDataServiceNode> children = nodeParent
					.getChildDataServiceNodes();

			// Stops at the first child whose name equals childName, so among duplicate names the
			// one earliest in getChildDataServiceNodes order is returned. A null node name never
			// matches, because equals is called on childName.
			for (IDataServiceNode childNode : children) {
				String nodeName = childNode.getNodeName();

				if (childName.equals(nodeName)) {
					foundNode = childNode;
					break;
				}

			}

			return foundNode;
		}
		return null;
	}

	/**
	 * Metodo responsavel em buscar um nó por meio do seu ID.
	 * 
	 * @param nodeParent
	 * @param operationId
	 * @return
	 */
	private IDataServiceNode searchNodeByOperationID(
			IDataServiceNode nodeParent, String operationId) {

		// Depth-first in preorder: each child is tested before its own subtree, and a child's
		// whole subtree is searched before its next sibling. Example: the root has children A and
		// B, and both A's child A1 and B carry the ID. A1 is returned because A's subtree is
		// searched before B. A node that matches is returned without searching below it.
		if (nodeParent != null) {
			List<IDataServiceNode> childNodes = nodeParent
					.getChildDataServiceNodes();

			for (IDataServiceNode currentNode : childNodes) {
				// A node matches only when its LB_Operation container holds an operationID simple
				// object whose value equals operationId. Nodes that lack either are not matches,
				// but the search still goes down into them.
				IContainerObject containerLBOperation = currentNode
						.getContainerObject("LB_Operation");

				if (containerLBOperation != null) {
					ISimpleObject simpleObjectOperationID = containerLBOperation
							.getSimpleObject("operationID");

					if (simpleObjectOperationID != null) {
						if (simpleObjectOperationID.getValue().equals(
								operationId)) {
							return currentNode;
						}
					}
				}

				// The recursion goes one call deeper for each level of the tree below the starting
				// node.
				IDataServiceNode operationNode = searchNodeByOperationID(
						currentNode, operationId);

				if (operationNode != null) {
					return operationNode;
				}
			}
		}
		return null;
	}

	/**
	 * Metodo responsavel em obter o {@link IContextItemConverter} default
	 * utilizado pela aplicacao.
	 * 
	 * @return
	 */
	@Override
	public IContextItemConverter getContextItemConverter() {
		return ContextItemConverter.getInstance();
	}

}
