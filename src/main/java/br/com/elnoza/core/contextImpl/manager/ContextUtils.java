package br.com.elnoza.core.contextImpl.manager;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.contextImpl.items.ContainerItem;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import lombok.Lombok;

public final class ContextUtils {

	/**
	 * Metodo responsavel em recuperar o no dataService correspondente ao no de
	 * contexto informado como parametro.
	 * 
	 * Caso o no nao exista (nao tenha sido persistido ainda) retornara null.
	 * 
	 * @param node
	 * @return
	 */
	public static IDataServiceNode getWrapperNodeIfExist(IContextNodeItem node) {
		// node must be a non-null ContextNodeItem. A null reaches getWrapperNode and throws
		// NullPointerException.
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode internalNode = null;

		if (item.getWrapperNode() != null) {
			internalNode = item.getWrapperNode();
		}
		return internalNode;
	}

	/**
	 * Metodo responsavel em recuperar o container populado ao wrapper
	 * informado.
	 * 
	 * Caso o container nao exista (nao tenha sido persistido ainda) retornara
	 * null.
	 * 
	 * @param node
	 * @return
	 */
	public static IContainerObject getWrapperObjectIfExist(
			IContainerItem node) {
		// Unlike getWrapperNodeIfExist, a null item returns null here.
		ContainerItem item = (ContainerItem) node;
		IContainerObject internalObject = null;
		if (item != null && item.getWrappedObject() != null) {
			internalObject = item.getWrappedObject();
		}
		return internalObject;
	}

	/**
	 * Metodo responsavel em mover container de um contexto para outro contexto
	 * informado no parametro.
	 * 
	 * @param sourceContext
	 * @param targetContext
	 * @param containerToMove
	 */
	public static void moveContainer(IContext sourceContext, IContext targetContext,
			IContainerItem containerToMove) {
		try {

			if (sourceContext != null && targetContext != null
					&& containerToMove != null) {
				// The target gets a new ContainerItem around a clone of the wrapped object. The
				// source item is removed by key only after the add, so if the add throws, the
				// source keeps its container.
				ContainerItem wrappedContainer = (ContainerItem) containerToMove;
				IContainerObject cloned = (IContainerObject) wrappedContainer
						.getWrappedObject().clone();
				targetContext.addContainerItem(new ContainerItem(cloned));
				sourceContext.removeChild(containerToMove.getKey());
			}

		} catch (Throwable e) {
			// Any throwable, checked or not, is rethrown unchanged without being declared by this
			// method.
			throw Lombok.sneakyThrow(e);
		}

	}

}
