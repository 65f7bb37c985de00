/*
 * Reports errors at one of five int severities, with flags choosing whether each error is logged
 * (loga) and shown (show).
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;

public interface IErrorManager 
{
	public final static int DEBUG = 4;
	
	public final static int INFO = 3;
	
	public final static int WARNING = 2;
	
	public final static int ERROR = 1;
	
	/**
	 * Severities run from FATAL at 0 to DEBUG at 4, so a lower number means more severe.
	 */
	public final static int FATAL = 0;
	
	
	@Deprecated
	public void sendError(final IDataServiceNode node, final int severity,
			final BradescoBranchException bbe, final boolean loga, final boolean show);
			
		/**
		 * Current replacement for the deprecated IDataServiceNode overload, taking an
		 * IContextNodeItem instead.
		 */
		public void sendError(final IContextNodeItem node, final int severity,
				final BradescoBranchException bbe, final boolean loga, final boolean show);

}
