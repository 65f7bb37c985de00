package br.com.elnoza.core.systemservice.services;

import br.com.elnoza.core.systemservice.drivers.Drivers;
import br.com.elnoza.core.systemservice.enums.State;

/**
 * Servico que carrega os drivers do sistema (enum Drivers) e informa seu
 * estado e sua instancia.
 */
public interface IDriversService {

	State getDriverState(Drivers driver);

	Object getDriver(Drivers driver);
}
