package br.com.elnoza.core.actionsengine.actionsfactory;

import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.Map;

public class OpenNotAvailableDriverActionsFactory extends ActionsFactory{

	/**
	 * @param argSrvProvider
	 * @param sAnAlias
	 * @param ownerFramework
	 * @param params
	 */
	public OpenNotAvailableDriverActionsFactory(IServiceProvider argSrvProvider, String sAnAlias, IDriver ownerFramework, final Map<String,String> params) {
		 super( argSrvProvider,  sAnAlias, ownerFramework, params);
	}
	/**
	 * Para este específico ActionFactory, a disponibilidade é o inverso
	 * do resultado de areMandatoryDriversAllowed().
	 * @return negação de areMandatoryDriversAllowed()
	 */
	@Override
	protected boolean areMandatoryDriversAvailable() {
		// Calling through super skips any override of areMandatoryDriversAllowed in a subclass of
		// this class. Availability is true exactly when that check is false.
		return !super.areMandatoryDriversAllowed();
	}
}
