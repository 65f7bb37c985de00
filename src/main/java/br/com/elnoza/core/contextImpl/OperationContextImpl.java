/*
 * Context for an operation, typed OPERATION, whose identifier sits one level deeper than in dialog
 * contexts: inside the "LB_Operation" container of the wrapped data service node. The lookup runs
 * each time the identifier is requested, and toString labels the context OperationContext with its
 * id and type.
 */
package br.com.elnoza.core.contextImpl;

import br.com.elnoza.core.aq.context.IOperationContext;
import br.com.elnoza.core.aq.context.contants.ContextType;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.utils.LogUtils;

public class OperationContextImpl extends AbstractContext implements IOperationContext {

	public OperationContextImpl(IDataServiceNode dataServiceNode) {
		super(dataServiceNode);
	}

	@Override
	public ContextType getContextType() {
		return ContextType.OPERATION;
	}

	@Override
	protected String getContextNodeIdentifier() {

		String msg = "Metodo: getContextNodeIdentifier -  - ";
		LogUtils.log(OperationContextImpl.class, "Metodo: getContextNodeIdentifier -  - ");

		String operationIdValue = null;

		// Two-step lookup: first container "LB_Operation" at index 0, then its "operationID"
		// simple object. Null at either step leaves the result null, so a node without the
		// container yields no identifier rather than an exception.
		IContainerObject containerLBOperation = getDataServiceNode().getContainerObject("LB_Operation", 0);
		if (containerLBOperation != null) {
			ISimpleObject simpleObject = containerLBOperation.getSimpleObject("operationID");
			if (simpleObject != null) {
				operationIdValue = simpleObject.getValue();
			}
		}

		String msgReturn = "Retorno do metodo getContextNodeIdentifier. ";
		LogUtils.logReturn(OperationContextImpl.class, "Retorno do metodo getContextNodeIdentifier. ",
				operationIdValue);

		return operationIdValue;
	}

	@Override
	public String toString() {
		return String.format("OperationContext [Id()=%s, ContextType()=%s]", getId(), getContextType());
	}

}
