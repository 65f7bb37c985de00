/*
 * Cache-mode contingency login that accepts every credential check, returns no profiles and keeps
 * no state of its own. Logoff is the only step with effects. It moves the contingency engine's
 * export state to IN_LOGOFF unless shutdown is already under way, forces an export when the branch
 * bridge holds pending messages, and then ends the bridge. The context-node overloads unwrap the
 * node and delegate to the data-service-node versions.
 */
package br.com.elnoza.core.security.cachelogon;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.service.IContingencyLoginMechanism;
import br.com.elnoza.core.aq.service.contingencia.ContingencyCoreEngine;
import br.com.elnoza.core.aq.service.contingencia.enums.ExportState;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.beans.UserProfile;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.List;
import java.util.Set;

public class CacheContingencyLogin implements IContingencyLoginMechanism {

	/**
	 * No check is made, so every node and user passes.
	 */
	public boolean checkCredentials(IDataServiceNode node, UserInfoBean userInfo) throws InvalidLoginException, LoginException {
		return true;
	}

	/**
	 * Yields null rather than an empty set, so callers get no profiles.
	 */
	public Set<UserProfile> executeLogin(UserInfoBean userInfo) throws InvalidLoginException, LoginException {
		return null;
	}

	public boolean executeLogoff(UserInfoBean userInfo) throws LoginException {
		// IN_SHUTDOWN is left as it is, so a logoff during shutdown does not overwrite that state.
		if(ContingencyCoreEngine.getInstance().getExportState() != ExportState.IN_SHUTDOWN)
		{
			ContingencyCoreEngine.getInstance().setExportState(ExportState.IN_LOGOFF);
		}
		
		// Pending work is the received messages plus the messages whose sync failed. For example,
		// 0 received and 2 errors gives 2, which triggers an export, while 0 and 0 skips it.
		int number = ContingencyServiceBranchBridge.getInstance().getNumberReceivedMessages()
				+ContingencyServiceBranchBridge.getInstance().getNumberErrorSyncMessages();
		
		if(number > 0)
			export();
		
		// The bridge is ended whether or not an export ran, and logoff always reports success.
		ContingencyServiceBranchBridge.getInstance().end();
		return true;
	}

	private void export() {
		IDataServiceNode node = ServiceProvider.getInstance().getDataService().getRootDataServiceNode();
		// The export notice is shown on the root data service node before the export starts.
		ServiceProvider.getInstance().getArquitecturalActions().showMessage(node, 3, 
				"Exporta\u00e7\u00e3o obrigat\u00f3ria de mensagens", "Existem mensagens a serem exportadas.\nPasse o cart\u00e3o do autorizante");
		
		ContingencyServiceBranchBridge.getInstance().export();
	}
	
	public Class getClassDriver() {
		return null;
	}

	public IContingencyLoginMechanism getContingencyMechanism() {
		return null;
	}

	public String getName() {
		return "Cache";
	}

	public List<String> getProfiles(IDataServiceNode node, UserInfoBean userInfo) throws InvalidLoginException, LoginException {
		return null;
	}

	public boolean getRelogon() {
		return false;
	}

	public boolean isSimulationMode() {
		return false;
	}

	public void setName(String name) {
	}

	public void setRelogon(boolean relogon) {
	}

	public boolean unlockSession(boolean isBlock) throws LoginException {
		return true;
	}

	public boolean checkCredentials(IContextNodeItem node, UserInfoBean userInfo) throws InvalidLoginException, LoginException {
		
		// The cast accepts only ContextNodeItem implementations. A null node gives a null wrapper
		// node, which the delegate ignores anyway.
		ContextNodeItem item = (ContextNodeItem)node;
		IDataServiceNode nodeItem = null;
		
		if(item != null)
			nodeItem = item.getWrapperNode();
		
		return checkCredentials(nodeItem, userInfo);
	}

	public List<String> getProfiles(IContextNodeItem node, UserInfoBean userInfo) throws InvalidLoginException, LoginException {
		
		// Unwraps the node the same way as checkCredentials; the delegate returns null regardless.
		ContextNodeItem item = (ContextNodeItem)node;
		IDataServiceNode nodeItem = null;
		
		if(item != null)
			nodeItem = item.getWrapperNode();
		
		return getProfiles(nodeItem,userInfo);
	}
	
	public void revalidate() {
	}
}
