/*
 * Context for a dialog window, typed DIALOG, identified by the window id held on the data service
 * node it wraps. The node is handed to AbstractContext at construction, and the identifier is read
 * from it again on each getContextNodeIdentifier call; CustomPanelContextImpl extends this class
 * with the same lookup.
 */
package br.com.elnoza.core.contextImpl;

import br.com.elnoza.core.aq.context.IDialogContext;
import br.com.elnoza.core.aq.context.contants.ContextType;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.utils.LogUtils;

public class DialogContextImpl extends AbstractContext implements IDialogContext {

	public DialogContextImpl(IDataServiceNode dataServiceNode) {
		super(dataServiceNode);
	}

	@Override
	public ContextType getContextType() {
		return ContextType.DIALOG;
	}

	@Override
	protected String getContextNodeIdentifier() {

		String msg = "Metodo: getContextNodeIdentifier -  - ";
		LogUtils.log(DialogContextImpl.class, "Metodo: getContextNodeIdentifier -  - ");

		String windowID = null;

		// Only index 0 of "LB_WindowId" is read, and a missing entry yields null.
		ISimpleObject simpleObject = getDataServiceNode().getSimpleObject("LB_WindowId", 0);
		if (simpleObject != null) {
			windowID = simpleObject.getValue();
		}

		String msgReturn = "Retorno do metodo getContextNodeIdentifier. ";
		LogUtils.logReturn(DialogContextImpl.class, "Retorno do metodo getContextNodeIdentifier. ", windowID);

		return windowID;
	}

	@Override
	public String toString() {
		return String.format("DialogContext [Id()=%s, ContextType()=%s]", getId(), getContextType());
	}
}
