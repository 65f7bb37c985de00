package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.driver.ICMC7Driver;
import br.com.elnoza.core.aq.driver.ICMC7DriverObserver;
import br.com.elnoza.core.aq.driver.ICMC7Observer;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ICMC7EstruturalAccessManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * Leitora CMC7 pelo driver CMC7: a linha lida chega ao no da operacao como cmc7Result; cada
 * leitura por tipo separa os campos do documento no no (treatRead* do driver) e devolve a linha.
 * read espera a proxima leitura do dispositivo (ou reset) pelo tempo dado.
 */
@SuppressWarnings("deprecation")
public class CMC7AccessManager implements ICMC7EstruturalAccessManager {

	/** Dado do no com a linha lida. */
	private static final String RESULT = "cmc7Result";

	private final IServiceProvider srvProvider;

	private final Object readLock = new Object();

	private boolean waiting;

	public CMC7AccessManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	private ICMC7Driver getDriver() {
		ICMC7Driver driver = srvProvider.getDriverManager().getCMC7Driver();
		if (driver == null) {
			throw new BradescoBranchException("", "Driver CMC7 indisponivel");
		}
		return driver;
	}

	private static String line(IDataServiceNode dsn) {
		ISimpleObject value = dsn == null ? null : dsn.getSimpleObject(RESULT);
		return value == null ? null : value.getValue();
	}

	/**
	 * Espera a proxima leitura ate timeOut milissegundos (0: sem limite) e devolve a linha que o
	 * no tiver, ou null.
	 */
	public String read(String port, int timeOut, IDataServiceNode dsn) {
		ICMC7Driver driver = getDriver();
		ICMC7DriverObserver drivers = srvProvider.getDriverManager().getCMC7DriverObserver();
		ICMC7Observer observer = new ICMC7Observer() {
			public void notifyCMC7() {
				synchronized (readLock) {
					waiting = false;
					readLock.notifyAll();
				}
			}
		};
		synchronized (readLock) {
			waiting = true;
		}
		drivers.addObserver(observer);
		driver.setBlock(false);
		try {
			long end = System.currentTimeMillis() + timeOut;
			synchronized (readLock) {
				while (waiting && (timeOut <= 0 || System.currentTimeMillis() < end)) {
					readLock.wait(timeOut <= 0 ? 0 : Math.max(1, end - System.currentTimeMillis()));
				}
				waiting = false;
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			drivers.removeObserver(observer);
		}
		return line(dsn);
	}

	public String readCMC7(String comunicationDriver, IDataServiceNode dsn) {
		getDriver().treatReadCMC7(dsn);
		return line(dsn);
	}

	public String readCobranca(String comunicationDriver, IDataServiceNode dsn) {
		getDriver().treatReadCobranca(dsn);
		return line(dsn);
	}

	public String readArrecadacao(String comunicationDriver, IDataServiceNode dsn) {
		getDriver().treatReadArrecadacao(dsn);
		return line(dsn);
	}

	public String readTicket(String comunicationDriver, IDataServiceNode dsn) {
		getDriver().treatReadTicket(dsn);
		return line(dsn);
	}

	/**
	 * Encerra a espera de uma leitura (ESC ou Enter no dialogo CMC7); 0.
	 */
	public int reset(String comunicationDriver, IDataServiceNode dsn) {
		synchronized (readLock) {
			waiting = false;
			readLock.notifyAll();
		}
		return 0;
	}

	public String read(String port, int timeOut, IContextNodeItem dsn) {
		return read(port, timeOut, DialogBeans.toNode(dsn));
	}

	public String readCMC7(String comunicationDriver, IContextNodeItem dsn) {
		return readCMC7(comunicationDriver, DialogBeans.toNode(dsn));
	}

	public String readCobranca(String comunicationDriver, IContextNodeItem dsn) {
		return readCobranca(comunicationDriver, DialogBeans.toNode(dsn));
	}

	public String readArrecadacao(String comunicationDriver, IContextNodeItem dsn) {
		return readArrecadacao(comunicationDriver, DialogBeans.toNode(dsn));
	}

	public String readTicket(String comunicationDriver, IContextNodeItem dsn) {
		return readTicket(comunicationDriver, DialogBeans.toNode(dsn));
	}

	public int reset(String comunicationDriver, IContextNodeItem dsn) {
		return reset(comunicationDriver, DialogBeans.toNode(dsn));
	}

	/**
	 * Libera a leitora quando a operacao que a usava termina.
	 */
	public void freeUseCMC7(IDataServiceNode dsn) {
		ICMC7Driver driver = srvProvider.getDriverManager().getCMC7Driver();
		if (driver != null) {
			driver.setBlock(false);
		}
	}
}
