/*
 * Models a started, available driver that is not yet open, and it refuses action execution. Open
 * moves to open-available, stop to stopped and setNotReady to started-not-available. Close or
 * start go to the inherited state-exception helper.
 */
package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.DriverIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;

/**
 * Representa o estado iniciado e disponivel de uma instancia de Driver.
 */
public class StartedAvailableDriverState extends DriverState {

	private static final String DRIVER_CLOSE = "CLOSE";
	private static final String DRIVER_STOP = "STOP";
	private static final String DRIVER_START = "START";

	@Override
	public int getName() {
		return IDriverState.STARTED_AVAILABLE;
	}

	@Override
	public void open(IDriver aDriver, IDataServiceNode configuration)
			throws DriverIllegalStateNotResumableException,
			DriverIllegalArgumentNotResumableException {
		((Driver) aDriver).openDriver(configuration);
		// Reached only if openDriver returns normally. An exception from openDriver propagates,
		// and the driver stays in this state.
		aDriver.setState(new OpenAvailableDriverState());
	}

	@Override
	public void stop(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		// Any Throwable from stopDriver, including a failed cast to Driver, is only traced under
		// the STOP label. The driver still becomes stopped.
		try {
			((Driver) aDriver).stopDriver();
		} catch (Throwable t) {
			super.traceInfo(aDriver, DRIVER_STOP);
		}
		aDriver.setState(new StoppedDriverState());
	}

	@Override
	public boolean allowActionExecution() {
		return Boolean.FALSE;
	}

	/**
	 * The driver is already available, so the empty body leaves the state as it is.
	 */
	@Override
	public void setReady(IDriver aDriver) {
	}

	@Override
	public void setNotReady(IDriver aDriver) {
		aDriver.setState(new StartedNotAvailableDriverState());
	}

	@Override
	public void close(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		super.throwStateException(aDriver, DRIVER_CLOSE);
	}

	@Override
	public void start(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		super.throwStateException(aDriver, DRIVER_START);
	}

}
