package br.com.elnoza.branch.aq.driver;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.driver.Driver;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.standin.DeviceStandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Driver de um dispositivo que recebe comandos (pinpad, leitor de cartao com chip, modulo de
 * seguranca) e base dos drivers sem preparacao propria de abertura e fechamento. Um comando chega
 * como acao com os argumentos param1..paramN no container de mesmo nome e vai ao dispositivo
 * deste driver (o {@link DeviceStandIn} do alias nesta maquina); a resposta volta no container,
 * com o nome do comando.
 */
public class DeviceDriver extends Driver {

	public DeviceDriver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	/**
	 * Envia o comando ao dispositivo.
	 * 
	 * @return a resposta do dispositivo, ou null
	 */
	protected String command(String command, List<String> args) {
		return DeviceStandIn.get(getName()).command(command, args);
	}

	@Override
	protected IDataServiceNode executeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData) {
		IContainerObject args = oInputOutputData == null ? null : oInputOutputData.getContainerObject(sActionAlias);
		if (args == null) {
			throw new NotSuitableMethodException(sActionAlias);
		}
		List<String> params = new ArrayList<String>();
		for (ISimpleObject param; (param = args.getSimpleObject("param" + (params.size() + 1))) != null;) {
			params.add(param.getValue());
		}
		String answer = command(sActionAlias, params);
		if (answer != null) {
			ISimpleObject result = args.getSimpleObject(sActionAlias);
			(result != null ? result : args.addSimpleObject(sActionAlias)).setValue(answer);
		}
		return oInputOutputData;
	}

	@Override
	protected IDataServiceNode createDriverAction(String sActionAlias, IDataServiceNode oInputData) {
		return executeDriverAction(sActionAlias, oInputData);
	}

	@Override
	protected IDataServiceNode resumeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData) {
		return executeDriverAction(sActionAlias, oInputOutputData);
	}

	public boolean havePreferencesGUI() {
		return false;
	}

	public void showPreferencesGUI() {
	}

	@Override
	public void prepareToClose() {
	}

	@Override
	public void prepareToStop() {
	}

	@Override
	protected void startDriver() {
	}

	@Override
	protected void openDriver(IDataServiceNode oDataService) {
	}

	@Override
	protected void closeDriver() {
	}

	@Override
	protected void stopDriver() {
	}

	@Override
	protected void stopDriverAction(String sActionAlias, IDataServiceNode oInputData) {
	}

	@Override
	protected void onDriverInitialized() {
	}

	@Override
	protected void onDriverStatusChanged() {
	}

	@Override
	protected void initProperties() {
	}
}
