package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.actionsengine.IOperationsFactoryProvider;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.startup.ISystemStartup;

import java.beans.PropertyChangeEvent;

/**
 * The Class LogoffMenuItemActionView.
 */
final public class LogoffMenuItemActionView extends MenuItemActionView {

	/** The instance of exit. */
	private static LogoffMenuItemActionView instanceOfExit;

	/**
	 * Instance of SystemStartup.
	 */
	private ISystemStartup systemStartup;

	/**
	 * The factory provider for Operations manipulation.
	 */
	private IOperationsFactoryProvider opFactoryProvider;

	/**
	 * Flag that indicates whether no operations are being executed.
	 */
	private boolean enabledByOperations = true;

	/**
	 * Get the instance of the class
	 * 
	 * @return instance of the class
	 */
	public static LogoffMenuItemActionView getInstance() {
		return LogoffMenuItemActionView.getInstance(null);
	}

	/**
	 * Get the instance of the class
	 * 
	 * @param srvProv
	 *            service provider
	 * @return instance of the class
	 */
	public static LogoffMenuItemActionView getInstance(final IServiceProvider srvProv) {
		// Only the first call creates the instance and later calls ignore srvProv. Calling
		// getInstance() first passes null, and the constructor then fails on getServiceProvider().
		if (LogoffMenuItemActionView.instanceOfExit == null) {
			LogoffMenuItemActionView.instanceOfExit = new LogoffMenuItemActionView(srvProv);
		}
		return LogoffMenuItemActionView.instanceOfExit;
	}

	/**
	 * Constructor of the class
	 * 
	 * @param srvProv
	 *            service provider
	 */
	private LogoffMenuItemActionView(final IServiceProvider srvProv) {
		super("logoff", "logoffTooltip", null, null, null, null, null, srvProv);
		final String arqTexts = this.getServiceProvider().getConfigurationManager()
				.getLiteBranchTextsResourceBundleName();
		final VisualWidget vw = getVisualWidget();
		vw.setTextConfigFile(arqTexts);
	}

	/**
	 * Set factory provider.
	 * 
	 * @param systemStartup
	 *            systemStartup provider
	 */
	public void setAcFactoryProvider(ISystemStartup systemStartup) {
		// This stores the startup used by execute. It must be called before the item is executed.
		this.systemStartup = systemStartup;
	}

	/**
	 * Set operations factory provider.
	 * 
	 * @param newFactoryProvider
	 *            new factory provider
	 */
	public void setOpFactoryProvider(IOperationsFactoryProvider newFactoryProvider) {
		opFactoryProvider = newFactoryProvider;
		// newFactoryProvider must be non-null. This view is registered to receive operation count
		// changes through propertyChange.
		opFactoryProvider.addOperationNumberChangeListener(this);
	}

	/**
	 * Execute the action.
	 */
	@Override
	public void execute() {
		try {
			Thread t = new Thread() {
				@Override
				public void run() {
					// Closing runs on a new thread, so execute returns at once.
					systemStartup.closeApplication();
				}
			};

			t.start();
		} catch (final DriverIllegalStateNotResumableException e) {
		}
	}

	/**
	 * The action is enabled only while no operations are running.
	 * 
	 * @return <code>true</code> if the menu item is enabled
	 */
	@Override
	public boolean isEnabled() {
		// This stays true until the first "OperationsRunning" event arrives.
		return (this.enabledByOperations);
	}

	/**
	 * @see br.com.elnoza.core.menuengine.MenuItemActionView#isVisible()
	 * 
	 * @return true, if is visible
	 */
	@Override
	public boolean isVisible() {
		try {
			// The item is visible only while a user session exists. Any exception during the
			// lookup hides it.
			if (this.getServiceProvider().getSessionManager().getUserSession() != null) {
				return (true);
			} else {
				return (false);
			}
		} catch (final Exception e) {
			return false;
		}
	}

	/**
	 * The method responsible for listen the operations that are running. If there
	 * is at least one running so the logoff isn't enabled.
	 * 
	 * @param evt
	 *            the property changed flag.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if ("OperationsRunning" == property) {
			// This expects an Integer new value. A null value fails on unboxing in the comparison
			// below.
			Integer newNumber = (Integer) evt.getNewValue();
			// Example: a count of 2 disables logoff, and 0 enables it again.
			enabledByOperations = newNumber <= 0;

			// Refreshing here makes the widget show the new enabled state right away.
			this.refresh();
		}
		// Every event, matched or not, is still passed on to the superclass.
		super.propertyChange(evt);
	}
}
