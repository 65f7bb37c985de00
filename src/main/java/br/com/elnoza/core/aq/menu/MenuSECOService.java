/*
 * Each of the four list methods records an item's attribute in the global MenuInformation and then
 * pushes the change through MenuSECOManager, timing the batch with OperationStatistics. rollback
 * runs only when PreErrorHandler is on the call stack and replays the recorded entries through
 * MenuOperations. applyChanges throws a BradescoMenuNotification so the menu repaints. begin and
 * end are empty, and hasTransactionActive returns false.
 */
package br.com.elnoza.core.aq.menu;

import br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoMenuNotification;
import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.enums.BeanAttribute;
import br.com.elnoza.core.menu.MenuInfoBean;
import br.com.elnoza.core.orquestrador.PreErrorHandler;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.List;

public class MenuSECOService implements IMenuSECOService, IMultiChannelService {

	private IMenuSECOManager menuSecoManager;
	
	public MenuSECOService(IServiceProvider serviceProvider) {
		menuSecoManager = new MenuSECOManager();
	}

	public void begin() {
		// Empty
	}

	public void rollback() {
		
		// Checked first, so no menu state changes for a disallowed caller.
		if(!hasPermission()){
			throw new BradescoBranchException(NOT_ALLOWED_CALLER);
		}
		
		//Recuperar todos os itens de menu registrados
		MenuInformation menuInstance = MenuInformation.getGlobalInstance();
		// Entries stay in the global list after replay, because rollback does not clear it.
		List<IGeneralMenuInfo> infos = menuInstance.getInfos();
		
		IMenuOperations op = new MenuOperations();
		op.restore(infos);
	}

	/**
	 * Verifica se a chamada partiu do PreErrorHandler
	 * @return true se o PreErrorHandler estiver na pilha de chamadas
	 */
	private boolean hasPermission() {
		// Walks every frame of the current thread, so PreErrorHandler may be any caller up the
		// chain, not just the direct one.
		for(StackTraceElement el : Thread.currentThread().getStackTrace()){
			if(el.getClassName().equals(PreErrorHandler.class.getCanonicalName())){
				return true;
			}
		}
		return false;
	}

	public void end() {
		// Empty		
	}

	public void habilitarItemMenus(List<MenuInfoBean> menuInfos) {
		// startRes returns a token that endRes needs to close this measurement.
		int controlStatistics = OperationStatistics.startRes(null, "Habilitando",
		        "Menu");
		
		for(MenuInfoBean menuInfoBean : menuInfos) {
			// Recorded before the manager call, so the entry exists even when no observer is
			// registered for the id.
			record(menuInfoBean.getId(), BeanAttribute.ENABLED);
			menuSecoManager.enableMenuItem(menuInfoBean.getId());
		}
		OperationStatistics.endRes(controlStatistics);
	}

	public void desabilitarItemMenus(List<MenuInfoBean> menuInfos) {
		int controlStatistics = OperationStatistics.startRes(null, "Desabilitando",
		        "Menu");
		
		for(MenuInfoBean menuInfoBean : menuInfos) {
			// Records ENABLED with value true, so a rollback re-enables an item disabled here.
			record(menuInfoBean.getId(), BeanAttribute.ENABLED);
			menuSecoManager.disableMenuItem(menuInfoBean.getId());
		}
		OperationStatistics.endRes(controlStatistics);
	}

	public void mostrarItemMenus(List<MenuInfoBean> menuInfos) {
		int controlStatistics = OperationStatistics.startRes(null,
				"Exibindo", "Menu");
		
		for(MenuInfoBean menuInfoBean : menuInfos) {
			record(menuInfoBean.getId(), BeanAttribute.VISIBLE);
			menuSecoManager.showMenuItem(menuInfoBean.getId());
		}
		OperationStatistics.endRes(controlStatistics);
	}

	public void ocultarItemMenus(List<MenuInfoBean> menuInfos) {
		int controlStatistics = OperationStatistics.startRes(null,
				"Ocultando", "Menu");
		
		for(MenuInfoBean menuInfoBean : menuInfos) {
			// Example: hiding item X records X/VISIBLE/true; a later rollback emits X VISIBLE true
			// and shows it again.
			record(menuInfoBean.getId(), BeanAttribute.VISIBLE);
			menuSecoManager.hideMenuItem(menuInfoBean.getId());
		}
		OperationStatistics.endRes(controlStatistics);
	}

	/**
	 * Guarda no MenuInformation global o estado configurado do item (habilitado/visivel), que o
	 * rollback restaura.
	 */
	private void record(String id, BeanAttribute property) {
		IGeneralMenuInfo info = new GeneralMenuInfo();
		// TF_OPERATION routes the entry to TFOperationChanger on rollback.
		info.setTarget(MenuChangeTarget.TF_OPERATION);
		info.setTextId(id);
		info.setMenuItemId(id);
		// The enum name is stored so TFOperationChanger can turn it back into the constant with
		// valueOf.
		info.setProperty(property.name());
		// Always true whatever the caller did, so replay restores the item to enabled and visible.
		info.setValue(true);
		MenuInformation.getGlobalInstance().addInfo(info);
	}

	public boolean hasTransactionActive() {
		return false;
	}

	/**
	 * Aplica as alterações feitas no menu
	 */
	public void applyChanges() {
		int controlStatistics = OperationStatistics.startRes(null,
				"Repintando", "Menu");
		
		//Repintar o menu
		BradescoMenuNotification menuNotification = new BradescoMenuNotification();
		ServiceProvider.getInstance().getObserverManager().throwNotification(menuNotification);
	
		OperationStatistics.endRes(controlStatistics);

	}
}
