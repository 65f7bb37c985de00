package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.Driver;
import br.com.elnoza.core.aq.driver.DriverBuilder;
import br.com.elnoza.core.aq.driver.ICMC7Driver;
import br.com.elnoza.core.aq.driver.ICMC7DriverObserver;
import br.com.elnoza.core.aq.driver.ICardReader;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.driver.IDriverState;
import br.com.elnoza.core.aq.driver.IOperationTriggerDriver;
import br.com.elnoza.core.aq.driver.IPinpad;
import br.com.elnoza.core.aq.driver.IServerReqDriver;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.IDriverManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Gerenciador de drivers do canal: o catalogo vem do {@link DriverBuilder} (arquivos de tipos e
 * de drivers, o local substituindo o padrao) e o driver de logon FWDriver, que o catalogo nunca
 * exibe, e criado aqui a partir do arquivo de drivers.
 */
public class DriverManager implements IDriverManager {

	/** Alias do driver de logon (host). */
	private static final String LOGON_DRIVER = "FWDriver";

	private IServiceProvider srvProvider = null;

	private DriverBuilder builder = null;

	private Map<String, IDriver> drivers = null;

	public DriverManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public synchronized DriverBuilder getDriverBuilder() {
		if (builder == null) {
			builder = new DriverBuilder(srvProvider);
		}
		return builder;
	}

	/**
	 * Os drivers do catalogo mais o driver de logon, criados uma vez.
	 */
	private synchronized Map<String, IDriver> drivers() {
		if (drivers == null) {
			drivers = new LinkedHashMap<String, IDriver>();
			Driver logonDriver = createLogonDriver();
			if (logonDriver != null) {
				drivers.put(LOGON_DRIVER, logonDriver);
			}
			drivers.putAll(getDriverBuilder().getDriversMap());
		}
		return drivers;
	}

	private Driver createLogonDriver() {
		IConfigurationManager manager = srvProvider.getConfigurationManager();
		String fileName = manager.getDriverConfigurationFileName();
		Element root = manager.loadDOMFile(fileName);
		if (root != null) {
			for (Object object : root.getChildren("driver")) {
				Element element = (Element) object;
				if (LOGON_DRIVER.equals(element.getAttributeValue("alias"))) {
					return new DriverConfig(element, fileName).createDriver();
				}
			}
		}
		srvProvider.getLogManager().write(this, ILogManager.ERROR, "Driver de logon " + LOGON_DRIVER + " n\u00e3o configurado em " + fileName);
		return null;
	}

	/**
	 * Inicia (start) todos os drivers parados.
	 * 
	 * @return o numero de drivers iniciados
	 */
	public int initializeDrivers() {
		int started = 0;
		for (IDriver driver : drivers().values()) {
			try {
				if (driver.getState().getName() == IDriverState.STOPPED) {
					driver.start();
					started++;
				}
			} catch (RuntimeException e) {
				srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao iniciar o driver " + driver.getName(), e);
			}
		}
		return started;
	}

	/**
	 * Abre os drivers iniciados com o no de configuracao.
	 * 
	 * @return false se algum driver nao abriu
	 */
	public boolean openDrivers(IDataServiceNode settingsNode) {
		boolean opened = true;
		for (IDriver driver : drivers().values()) {
			int state = driver.getState().getName();
			if (state == IDriverState.STARTED_AVAILABLE || state == IDriverState.STARTED_NOT_AVAILABLE) {
				try {
					driver.open(settingsNode);
				} catch (RuntimeException e) {
					srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao abrir o driver " + driver.getName(), e);
					opened = false;
				}
			}
		}
		return opened;
	}

	private static boolean isOpen(IDriver driver) {
		int state = driver.getState().getName();
		return state == IDriverState.OPEN_AVAILABLE || state == IDriverState.OPEN_NOT_AVAILABLE;
	}

	public void closeAllDrivers() {
		closeAllDriversExcept(Collections.<String> emptyList());
	}

	public void closeAllDriversExcept(List<String> exceptCode) {
		for (IDriver driver : drivers().values()) {
			if (isOpen(driver) && !exceptCode.contains(driver.getName())) {
				try {
					driver.close();
				} catch (RuntimeException e) {
					srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao fechar o driver " + driver.getName(), e);
				}
			}
		}
	}

	public void close(List<String> driversIDs) {
		for (String id : driversIDs) {
			IDriver driver = drivers().get(id);
			if (driver != null && isOpen(driver)) {
				driver.close();
			}
		}
	}

	public void prepareToCloseDriver() {
		for (IDriver driver : drivers().values()) {
			if (isOpen(driver)) {
				driver.prepareToClose();
			}
		}
	}

	public void prepareToStopDrivers() {
		for (IDriver driver : drivers().values()) {
			if (driver.getState().getName() != IDriverState.STOPPED) {
				try {
					driver.prepareToStop();
				} catch (RuntimeException e) {
					srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao preparar a parada do driver " + driver.getName(), e);
				}
			}
		}
	}

	/**
	 * Para todos os drivers (os abertos sao fechados antes).
	 */
	public void stopDrivers() {
		for (IDriver driver : drivers().values()) {
			if (driver.getState().getName() != IDriverState.STOPPED) {
				try {
					driver.stop();
				} catch (RuntimeException e) {
					srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao parar o driver " + driver.getName(), e);
				}
			}
		}
	}

	/**
	 * @throws IllegalArgumentException
	 *             se nao ha driver com o alias dado
	 */
	public IDriver getDriver(String driverID) {
		IDriver driver = drivers().get(driverID);
		if (driver == null) {
			throw new IllegalArgumentException("Driver n\u00e3o encontrado: " + driverID);
		}
		return driver;
	}

	public Map<String, IDriver> getDriverMap() {
		return Collections.unmodifiableMap(drivers());
	}

	/**
	 * O primeiro driver do tipo pedido, ou null.
	 */
	private <T> T find(Class<T> type) {
		for (IDriver driver : drivers().values()) {
			if (type.isInstance(driver)) {
				return type.cast(driver);
			}
		}
		return null;
	}

	public ICardReader getCardReaderDriver() {
		return find(ICardReader.class);
	}

	public IPinpad getPinpadDriver() {
		return find(IPinpad.class);
	}

	public IServerReqDriver getServerReqDriver() {
		return find(IServerReqDriver.class);
	}

	public ICMC7Driver getCMC7Driver() {
		return find(ICMC7Driver.class);
	}

	public ICMC7DriverObserver getCMC7DriverObserver() {
		return find(ICMC7DriverObserver.class);
	}

	public IOperationTriggerDriver getOperationTriggerDriver() {
		return find(IOperationTriggerDriver.class);
	}
}
