/*
 * Models the open-and-available driver state, the only one of the five states whose
 * allowActionExecution answers true. Close falls back to started-available, stop goes to stopped
 * and setNotReady moves to open-not-available. Start or open are handed to the inherited
 * state-exception helper.
 */
package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.DriverIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateBusinessException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;

/**
 * Representa o estado aberto e disponivel de uma instancia de Driver.
 */
public class OpenAvailableDriverState extends DriverState {

	private static final String DRIVER_CLOSE = "Close";
	private static final String DRIVER_STOP = "Stop";
	private static final String DRIVER_START = "START";
	private static final String DRIVER_OPEN = "OPEN";

	@Override
	public int getName() {
		return IDriverState.OPEN_AVAILABLE;
	}

	@Override
	public void close(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		// The driver must be a Driver subclass for the cast. A DriverIllegalStateBusinessException
		// from closeDriver is rethrown and the state stays unchanged. Any other Throwable is only
		// traced under the Close label, and the move to started-available still happens.
		try {
			((Driver) aDriver).closeDriver();
		} catch (DriverIllegalStateBusinessException businessEx) { 

			throw businessEx;
		} catch (Throwable t) {
			super.traceInfo(aDriver, DRIVER_CLOSE);
		}
		aDriver.setState(new StartedAvailableDriverState());
	}

	@Override
	public void start(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		super.throwStateException(aDriver, DRIVER_START);
	}

	@Override
	public void stop(IDriver aDriver) throws DriverIllegalStateNotResumableException {
		// closeDriver and stopDriver share one try, so a failure in closeDriver skips stopDriver.
		// Either way the failure is traced and the state becomes stopped.
		try {
			((Driver) aDriver).closeDriver();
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
		super.throwStateException(aDriver, DRIVER_OPEN);
	}

	@Override
	public void setReady(IDriver aDriver) {
		// The driver is already ready, so this same instance is set again rather than a new one.
		aDriver.setState(this);
	}

	@Override
	public void setNotReady(IDriver aDriver) {
		aDriver.setState(new OpenNotAvailableDriverState());
	}

	/**
	 * Returns at once and has no effect for any alias.
	 */
	public void allowAction(String sActionAlias) {
		return;
	}

	@Override
	public boolean allowActionExecution() {
		// Boolean.TRUE is unboxed to true; actions may run only in this state.
		return Boolean.TRUE;
	}

}
