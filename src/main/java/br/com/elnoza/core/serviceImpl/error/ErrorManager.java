/*
 * Reports an error by writing it to the log and, when asked, opening an ErrorDialog through the
 * provider's window engine. The context-node overload unwraps its node into a data-service node
 * and delegates to the other overload, so both share one path.
 */
package br.com.elnoza.core.serviceImpl.error;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;

public class ErrorManager implements IErrorManager {

	private IServiceProvider srvProvider = null;

	public ErrorManager(IServiceProvider srvProv) {
		srvProvider = srvProv;
	}

	/**
	 * The exception must not be null, since its code and message are read first. The log receives
	 * the cause when there is one and the exception itself otherwise. A failure to open the dialog
	 * is caught and logged at the same level, so it never reaches the caller.
	 */
	public void sendError(IDataServiceNode node, int level, BradescoBranchException exception, boolean sendAlert, boolean showErrorDialog) {
		String errorCode = exception.getErrorCode();
		String message = exception.getMessage();
		srvProvider.getLogManager().write(this, level, message, exception.getCause() != null ? exception.getCause() : exception);
		if (sendAlert) {
			srvProvider.getServerConfigurationAlertManager();
		}
		if (showErrorDialog) {
			ErrorDialog error = new ErrorDialog(srvProvider, errorCode, message, level);
			try {
				srvProvider.getWindowEngine().openDialog(node, error);
			} catch (Exception e) {
				srvProvider.getLogManager().write(this, level, "Could not open error dialog: " + message, e);
			}
		}
	}

	public void sendError(IContextNodeItem node, int level, BradescoBranchException exception, boolean sendAlert, boolean showErrorDialog) {
		// The cast needs the concrete item type, and any other implementation fails with a
		// ClassCastException. A null node passes on as a null data-service node.
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode nodeItem = null;
		if (item != null)
			nodeItem = item.getWrapperNode();
		sendError(nodeItem, level, exception, sendAlert, showErrorDialog);
	}
}
