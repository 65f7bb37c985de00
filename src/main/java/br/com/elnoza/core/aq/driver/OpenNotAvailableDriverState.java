/*
 * Models the open-but-unavailable driver state, which refuses action execution. setReady promotes
 * it to open-available, close drops it to started-not-available and stop ends in stopped; start or
 * open go to the inherited state-exception helper. The not-available side carries across close, so
 * a driver closed here stays unavailable.
 */
package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.DriverIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateBusinessException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;

/**
 * Representa o estado aberto e indisponivel de uma instancia de Driver.
 */
public class OpenNotAvailableDriverState extends DriverState {

	private static final String DRIVER_CLOSE_STOP = "Close-Stop";
	private static final String DRIVER_STOP = "Stop";
	private static final String DRIVER_START = "START";
	private static final String DRIVER_OPEN = "OPEN";

	@Override
	public int getName() {
		return IDriverState.OPEN_NOT_AVAILABLE;
	}

	@Override
	public void setReady(IDriver aDriver) {
		aDriver.setState(new OpenAvailableDriverState());
	}

	@Override
	public void close(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		// A DriverIllegalStateBusinessException from closeDriver propagates and leaves the state
		// unchanged. Any other Throwable is traced, and the driver still moves to
		// started-not-available.
		try {
			((Driver) aDriver).closeDriver();
		} catch (DriverIllegalStateBusinessException businessEx) { 

			throw businessEx;
		} catch (Throwable t) {
			super.traceInfo(aDriver, DRIVER_STOP);
		}
		aDriver.setState(new StartedNotAvailableDriverState());
	}

	@Override
	public void start(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		super.throwStateException(aDriver, DRIVER_START);
	}

	@Override
	public void stop(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		// A failure in closeDriver skips stopDriver, since both share one try. The trace uses the
		// Close-Stop label, and the state still becomes stopped.
		try {
			((Driver) aDriver).closeDriver();
			((Driver) aDriver).stopDriver();
		} catch (Throwable t) {
			super.traceInfo(aDriver, DRIVER_CLOSE_STOP);
		}
		aDriver.setState(new StoppedDriverState());
	}

	@Override
	public void open(IDriver aDriver, IDataServiceNode configuration)
			throws DriverIllegalStateNotResumableException,
			DriverIllegalArgumentNotResumableException {
		super.throwStateException(aDriver, DRIVER_OPEN);
	}

	@Override
	public void setNotReady(IDriver aDriver) {
		// The driver is already not ready, so the same instance is set again.
		aDriver.setState(this);
	}

	@Override
	public boolean allowActionExecution() {
		// Actions are refused while the driver is open but unavailable.
		return Boolean.FALSE;
	}

}
