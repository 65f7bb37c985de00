package br.com.elnoza.core.actionsengine.actionsfactory;

import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.Map;

public class OpenDriverActionsFactory extends ActionsFactory{

	/**
	 * @param argSrvProvider
	 * @param sAnAlias
	 * @param ownerFramework
	 * @param params
	 */
	public OpenDriverActionsFactory(IServiceProvider argSrvProvider, String sAnAlias, IDriver ownerFramework, final Map<String,String> params) {
		 super( argSrvProvider,  sAnAlias, ownerFramework, params);
	}
	/**
	 * Para este específico ActionFactory, não é necessário definir uma
	 * relação entre a instância e uma listas de drivers obrigatórios
	 * para que esta esteja disponível.
	 * @return "true"
	 */
	@Override
	protected boolean areMandatoryDriversAvailable() {
		// Always reports the mandatory drivers as available, so availability never depends on the
		// drivers set through setMandatoryDrivers.
		return true;
	}

}
