package br.com.elnoza.branch.aq.driver.optrigger;

import br.com.elnoza.branch.aq.driver.DeviceDriver;
import br.com.elnoza.core.aq.driver.IOperationTriggerDriver;
import br.com.elnoza.core.aq.driver.config.DriverConfig;

/**
 * Driver de disparo de operacoes pelo Front Web: com o atributo activeOpController = 1 ele e o
 * controlador das operacoes e as notificacoes de menu do AB2 passam a valer para as operacoes.
 */
public class OperationTriggerDriver extends DeviceDriver implements IOperationTriggerDriver {

	public OperationTriggerDriver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	public boolean isActiveOpController() {
		return getDriverConfigAttribute().getInt("activeOpController", 0) == 1;
	}
}
