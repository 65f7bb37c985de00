package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;

import java.beans.PropertyChangeListener;

/**
 * Interface utilizada para implementacao de Driver.
 */
public interface IDriver {

	/** The drv status property. */
	public static final String DRV_STATUS_PROPERTY = "DriverStatus";

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName();

	/**
	 * Checks if is security.
	 * 
	 * @return true, if is security
	 */
	public boolean isSecurity();

	/**
	 * Affects communication.
	 * 
	 * @return true, if successful
	 */
	public boolean affectsCommunication();

	/**
	 * Indicates if the driver is ready.
	 * 
	 * @return true, if driver is ready
	 */
	public boolean getIsReady();

	/**
	 * Gets the state.
	 * 
	 * @return the state
	 */
	public IDriverState getState();

	/**
	 * Sets the state.
	 * 
	 * @param state
	 *            the new state
	 */
	public void setState(IDriverState state);

	/**
	 * Have preferences gui.
	 * 
	 * @return true, if successful
	 */
	public boolean havePreferencesGUI();

	/**
	 * Show preferences gui.
	 */
	public void showPreferencesGUI();

	/**
	 * Adds the property change listener.
	 * 
	 * @param listener
	 *            the listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Removes the property change listener.
	 * 
	 * @param listener
	 *            the listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Start.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 */
	public void start() throws DriverIllegalStateNotResumableException;

	/**
	 * Open.
	 * 
	 * @param node
	 *            the node
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 * @throws DriverIllegalArgumentNotResumableException
	 *             the drv illegal argument not resumable exception
	 */
	public void open(IDataServiceNode node) throws DriverIllegalStateNotResumableException,
			DriverIllegalArgumentNotResumableException;

	/**
	 * Close.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 */
	public void close() throws DriverIllegalStateNotResumableException;

	/**
	 * Prepare to close.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 */
	public void prepareToClose() throws DriverIllegalStateNotResumableException;

	/**
	 * Stop.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 */
	public void stop() throws DriverIllegalStateNotResumableException;

	/**
	 * Prepare to stop.
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 */
	public void prepareToStop() throws DriverIllegalStateNotResumableException;

	/**
	 * Creates the action.
	 * 
	 * @param sActionAlias
	 *            the s action alias
	 * @param node
	 *            the node
	 * @return the i data service node
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 * @throws NotSuitableMethodException
	 *             the not suitable method exception
	 */
	public IDataServiceNode createAction(String sActionAlias, IDataServiceNode node)
			throws DriverIllegalStateNotResumableException, NotSuitableMethodException;

	/**
	 * Execute action with data.
	 * 
	 * @param sActionAlias
	 *            the s action alias
	 * @param node
	 *            the node
	 * @return the i data service node
	 * @throws ActionResumableException
	 *             the access exception
	 * @throws ActionNotResumableException
	 *             the action not resumable exception
	 * @throws ActionIllegalArgumentNotResumableException
	 *             the access illegal argument not resumable exception
	 * @throws DriverNotResumableException
	 *             the drv not resumable exception
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 */
	public IDataServiceNode executeActionWithData(String sActionAlias, IDataServiceNode node)
			throws ActionResumableException, ActionNotResumableException, ActionIllegalArgumentNotResumableException,
			DriverNotResumableException, DriverIllegalStateNotResumableException;

	/**
	 * Resume action.
	 * 
	 * @param sActionAlias
	 *            the s action alias
	 * @param node
	 *            the node
	 * @return the i data service node
	 * @throws ActionIllegalArgumentNotResumableException
	 *             the access illegal argument not resumable exception
	 * @throws ActionResumableException
	 *             the access exception
	 * @throws ActionNotResumableException
	 *             the action not resumable exception
	 * @throws DriverNotResumableException
	 *             the drv not resumable exception
	 * @throws NotSuitableMethodException
	 *             the not suitable method exception
	 * @throws DriverIllegalStateNotResumableException
	 *             the drv unknow3 exception
	 */
	public IDataServiceNode resumeAction(String sActionAlias, IDataServiceNode node)
			throws ActionIllegalArgumentNotResumableException, ActionResumableException,
			ActionNotResumableException, DriverNotResumableException, NotSuitableMethodException,
			DriverIllegalStateNotResumableException;

	/**
	 * Stop action.
	 * 
	 * @param sActionAlias
	 *            the s action alias
	 * @param node
	 *            the node
	 * @throws ActionIllegalArgumentNotResumableException
	 *             the access illegal argument not resumable exception
	 * @throws NotSuitableMethodException
	 *             the not suitable method exception
	 */
	public void stopAction(String sActionAlias, IDataServiceNode node)
			throws ActionIllegalArgumentNotResumableException, NotSuitableMethodException;

}
