/*
 * Context for a session, typed SESSION, that wraps a data service node but has no node identifier.
 * getContextNodeIdentifier always returns null.
 */
package br.com.elnoza.core.contextImpl;

import br.com.elnoza.core.aq.context.ISessionContext;
import br.com.elnoza.core.aq.context.contants.ContextType;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

public class SessionContextImpl extends AbstractContext implements ISessionContext {

	public SessionContextImpl(IDataServiceNode dataServiceNode) {
		super(dataServiceNode);
	}

	@Override
	public ContextType getContextType() {
		return ContextType.SESSION;
	}

	@Override
	protected String getContextNodeIdentifier() {
		return null;
	}

	@Override
	public String toString() {
		return String.format("SessionContext [Id()=%s, ContextType()=%s]", getId(), getContextType());
	}
}
