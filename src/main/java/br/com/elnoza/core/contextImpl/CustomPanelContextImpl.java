/*
 * Context for a custom panel. It is a dialog context whose type is CUSTOM_PANEL and whose node
 * identifier is the window id stored on its data service node. It repeats the parent's identifier
 * lookup with its own class as the log source, and labels itself CustomPanelContext in toString.
 */
package br.com.elnoza.core.contextImpl;

import br.com.elnoza.core.aq.context.ICustomPanelContext;
import br.com.elnoza.core.aq.context.contants.ContextType;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.utils.LogUtils;

public class CustomPanelContextImpl extends DialogContextImpl implements ICustomPanelContext {

	public CustomPanelContextImpl(IDataServiceNode dataServiceNode) {
		super(dataServiceNode);
	}

	@Override
	public ContextType getContextType() {
		return ContextType.CUSTOM_PANEL;
	}

	@Override
	protected String getContextNodeIdentifier() {

		String msg = "Metodo: getContextNodeIdentifier -  - ";
		LogUtils.log(CustomPanelContextImpl.class, "Metodo: getContextNodeIdentifier -  - ");

		String windowID = null;

		// Reads only the first (index 0) "LB_WindowId" entry; if the node has none, the identifier
		// stays null.
		ISimpleObject simpleObject = getDataServiceNode().getSimpleObject("LB_WindowId", 0);
		if (simpleObject != null) {
			windowID = simpleObject.getValue();
		}

		String msgReturn = "Retorno do metodo getContextNodeIdentifier. ";
		LogUtils.logReturn(CustomPanelContextImpl.class, "Retorno do metodo getContextNodeIdentifier. ", windowID);

		return windowID;
	}

	@Override
	public String toString() {
		return String.format("CustomPanelContext [Id()=%s, ContextType()=%s]", getId(), getContextType());
	}

}
