package br.com.elnoza.drivers;

import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.serviceImpl.IDriverManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.ServerSystem;
import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.systemservice.drivers.Drivers;
import br.com.elnoza.core.systemservice.enums.State;
import br.com.elnoza.core.systemservice.services.IDriversService;

/**
 * Servico de drivers do sistema: localiza, entre os drivers criados pelo
 * gerenciador de drivers, a instancia da classe nomeada no enum Drivers e
 * informa seu estado.
 */
@Singleton
public class DriversService implements IDriversService {

	/**
	 * INACCESSIBLE quando a classe do driver nao foi carregada pelo ServerSystem
	 * ou o driver nao foi criado pelo gerenciador de drivers; AVAILABLE quando
	 * o driver esta pronto e UNAVAILABLE caso contrario.
	 */
	public State getDriverState(Drivers driver) {
		if (!ServerSystem.isServiceRegisted(driver)) {
			return State.INACCESSIBLE;
		}
		IDriver instance = (IDriver) getDriver(driver);
		if (instance == null) {
			return State.INACCESSIBLE;
		}
		return instance.getIsReady() ? State.AVAILABLE : State.UNAVAILABLE;
	}

	/**
	 * @return a instancia do driver criada pelo gerenciador de drivers, ou
	 *         null quando nao existe
	 */
	public Object getDriver(Drivers driver) {
		IDriverManager driverManager = ServiceProvider.getInstance().getDriverManager();
		if (driverManager == null || driverManager.getDriverMap() == null) {
			return null;
		}
		for (IDriver instance : driverManager.getDriverMap().values()) {
			if (instance != null && instance.getClass().getName().equals(driver.getClassName())) {
				return instance;
			}
		}
		return null;
	}
}
