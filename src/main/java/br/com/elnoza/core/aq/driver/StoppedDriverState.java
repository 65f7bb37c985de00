/*
 * Models the stopped driver, the state from which start leads back into the lifecycle. Only start
 * does work: it starts the driver and picks a started state by readiness. Open, close and stop go
 * to the inherited state-exception helper, and setReady and setNotReady do nothing.
 */
package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.DriverIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;

/**
 * Representa o estado parado de uma instancia de Driver.
 */
public class StoppedDriverState extends DriverState {

	private static final String DRIVER_CLOSE = "CLOSE";
	private static final String DRIVER_STOP = "STOP";
	private static final String DRIVER_OPEN = "OPEN";

	@Override
	public int getName() {
		return IDriverState.STOPPED;
	}

	@Override
	public void start(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		((Driver) aDriver).startDriver();
		// Readiness is read only after startDriver returns: getIsReady true gives
		// started-available, and false gives started-not-available. An exception from startDriver
		// propagates before any state is set.
		if (aDriver.getIsReady()) {
			aDriver.setState(new StartedAvailableDriverState());
		} else {
			aDriver.setState(new StartedNotAvailableDriverState());
		}
	}

	@Override
	public void open(IDriver aDriver, IDataServiceNode configuration)
			throws DriverIllegalStateNotResumableException,
			DriverIllegalArgumentNotResumableException {
		super.throwStateException(aDriver, DRIVER_OPEN);
	}

	/**
	 * Readiness changes are ignored while stopped; the available or not-available state is chosen
	 * when start runs.
	 */
	@Override
	public void setReady(IDriver aDriver) {
	}

	@Override
	public void setNotReady(IDriver aDriver) {
	}

	@Override
	public void close(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		super.throwStateException(aDriver, DRIVER_CLOSE);
	}

	@Override
	public boolean allowActionExecution() {
		return Boolean.FALSE;
	}

	@Override
	public void stop(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		super.throwStateException(aDriver, DRIVER_STOP);
	}

}
