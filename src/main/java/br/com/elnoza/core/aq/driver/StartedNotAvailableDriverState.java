/*
 * Models a started driver that is neither open nor available. setReady moves it to
 * started-available, stop ends in stopped, and start or close go to the inherited state-exception
 * helper. Open leads to open-not-available, so the unavailability carries into the open state.
 */
package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.DriverIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;

/**
 * Representa o estado iniciado e indisponivel de uma instancia de Driver.
 */
public class StartedNotAvailableDriverState extends DriverState {

	private static final String DRIVER_CLOSE = "CLOSE";
	private static final String DRIVER_STOP = "Stop";
	private static final String DRIVER_START = "START";

	@Override
	public int getName() {
		return IDriverState.STARTED_NOT_AVAILABLE;
	}

	@Override
	public void setReady(IDriver aDriver) {
		aDriver.setState(new StartedAvailableDriverState());
	}

	/**
	 * The driver is already not ready, so the call changes nothing.
	 */
	@Override
	public void setNotReady(IDriver aDriver) {
	}

	@Override
	public boolean allowActionExecution() {
		return Boolean.FALSE;
	}

	@Override
	public void start(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		super.throwStateException(aDriver, DRIVER_START);
	}

	@Override
	public void stop(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		// Failures in stopDriver are traced under the Stop label and do not block the move to
		// stopped.
		try {
			((Driver) aDriver).stopDriver();
		} catch (Throwable t) {
			super.traceInfo(aDriver, DRIVER_STOP);
		}
		aDriver.setState(new StoppedDriverState());
	}

	@Override
	public void open(IDriver aDriver, IDataServiceNode configuration)
			throws DriverIllegalStateNotResumableException,
			DriverIllegalArgumentNotResumableException {
		((Driver) aDriver).openDriver(configuration);
		// Reached only when openDriver returns normally. Otherwise its exception propagates and
		// the state is unchanged.
		aDriver.setState(new OpenNotAvailableDriverState());
	}

	@Override
	public void close(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		super.throwStateException(aDriver, DRIVER_CLOSE);
	}

}
