package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.DriverBuilder;
import br.com.elnoza.core.aq.driver.ICMC7Driver;
import br.com.elnoza.core.aq.driver.ICMC7DriverObserver;
import br.com.elnoza.core.aq.driver.ICardReader;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.driver.IOperationTriggerDriver;
import br.com.elnoza.core.aq.driver.IPinpad;
import br.com.elnoza.core.aq.driver.IServerReqDriver;
import br.com.elnoza.core.aq.service.IMultiChannelService;

import java.util.List;
import java.util.Map;

/**
 * This interface is the contract to implement an DriverManger. Responsible to
 * open, close, manipulate drivers...
 */
public interface IDriverManager extends IMultiChannelService {

	/**
	 * Order the methods below document: initializeDrivers, then openDrivers with the settings
	 * node. To shut down, call prepareToStopDrivers before stopDrivers, and prepareToCloseDriver
	 * before closeAllDrivers. openDrivers returns false both when adjustment is needed and on
	 * failure, so callers cannot tell the two apart by its result.
	 */
	ICardReader getCardReaderDriver ();

	/**
	 * Initialize drivers. This method loads driver data and also execute
	 * necessary configuration on each one of them.
	 * 
	 * @throws IllegalArgumentException
	 *             If some driver does not apply to any operational channel.
	 */
	int initializeDrivers();

	/**
	 * Open drivers. This method should be called only after loading all drivers
	 * configuration data. .
	 * 
	 * @param settingsNode
	 *            the drivers settings node.
	 * @return true if succeed, false if requires any adjustment and false if
	 *         failed.
	 * @throws IllegalArgumentException
	 *             if this method is called before closing drivers in the same
	 *             channel.
	 * 
	 * @throws IllegalDriverExecution
	 *             if some driver did not receive an initialition data.
	 */
	public boolean openDrivers(IDataServiceNode settingsNode);

	/**
	 * Close all drivers.
	 */
	public void closeAllDrivers();
	
	/**
	 * Close all drivers except the given ones.
	 * 
	 * @param exceptCode
	 */
	public void closeAllDriversExcept(List<String> exceptCode);

	/**
	 * Close only specific drivers.
	 * 
	 * @param driversIDs
	 */
	public void close(List<String> driversIDs);

	/**
	 * Gets the current operational channel implementation for the given driver.
	 * 
	 * @param driverID
	 * @return the driver
	 * @throws IllegalArgumentException
	 *             if no instance found for the given driverID.
	 */
	IDriver getDriver(String driverID);

	/**
	 * Gets the pinpad driver.
	 * 
	 * @return the pinpad driver
	 */
	IPinpad getPinpadDriver();

	/**
	 * Gets the current driver instances map. The map's key is the driver ID.
	 * 
	 * @return the driver map
	 */
	public Map<String, IDriver> getDriverMap();

	/**
	 * Prepare to stop driver. After invoke this method, the next operation
	 * should be stopDrivers.
	 * 
	 * @see IDriverManager#stopDrivers()
	 */
	public void prepareToStopDrivers();

	/**
	 * Stops the drivers. This is he next step after prepareToStopDriver based
	 * on the specific driver. Should attend to all drivers on the same manner.
	 */
	public void stopDrivers();
	
	/**
	 * Prepares the driver to be closed.
	 * Should be invoked before closeAllDrivers.
	 * @see IDriverManager#closeAllDrivers()
	 * 
	 */
	public void prepareToCloseDriver();
	
	/**
	 * 
	 * @return a new instance of DriverBuilder 
	 */
	DriverBuilder getDriverBuilder();
	
	/**
	 * 
	 * @return implementation of IServerReqDriver
	 */
	IServerReqDriver getServerReqDriver();

	/**
	 * Typed accessors; unlike getDriver(String), no exception is documented for a missing
	 * instance.
	 */
	public ICMC7Driver getCMC7Driver();
	
	public ICMC7DriverObserver getCMC7DriverObserver();

	IOperationTriggerDriver getOperationTriggerDriver();
}
