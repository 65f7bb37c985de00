package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.startup.ISystemStartup;

/**
 * The Class LogonMenuItemActionView.
 */
final public class LogonMenuItemActionView extends MenuItemActionView {

	/** The instance of exit. */
	private static LogonMenuItemActionView instanceOfExit;

	/**
	 * Instance of SystemStartup.
	 */
	private ISystemStartup systemStartup;

	/**
	 * Get the instance of the class
	 * 
	 * @return instance of the class
	 */
	public static LogonMenuItemActionView getInstance() {
		return LogonMenuItemActionView.getInstance(null);
	}

	/**
	 * Get the instance of the class
	 * 
	 * @param srvProv
	 *            service provider
	 * @return instance of the class
	 */
	public static LogonMenuItemActionView getInstance(final IServiceProvider srvProv) {
		// Only the first call creates the instance and later calls ignore srvProv. Calling
		// getInstance() first passes null, and the constructor then fails on getServiceProvider().
		if (LogonMenuItemActionView.instanceOfExit == null) {
			LogonMenuItemActionView.instanceOfExit = new LogonMenuItemActionView(srvProv);
		}
		return LogonMenuItemActionView.instanceOfExit;
	}

	/**
	 * Constructor of the class
	 * 
	 * @param srvProv
	 *            service provider
	 */
	private LogonMenuItemActionView(final IServiceProvider srvProv) {
		super("logon", "logonTooltip", null, null, null, null, null, srvProv);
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
	public void setFactoryProvider(ISystemStartup systemStartup) {
		// This stores the startup used by execute. It must be called before the item is executed.
		this.systemStartup = systemStartup;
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
					// The application is opened first, and focus is requested on the desktop
					// afterwards, on this background thread.
					systemStartup.openApplication();
					ServiceProvider.getInstance().getArchitecturalDesktop().requestFocus();
				}
			};

			t.start();
		} catch (final DriverIllegalStateNotResumableException e) {
		}
	}

	/**
	 * The action is always enabled, the logon can be made at any time.
	 * 
	 * @return <code>true</code> if the menu item is enabled
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * @see br.com.elnoza.core.menuengine.MenuItemActionView#isVisible()
	 * 
	 * @return true, if is visible
	 */
	@Override
	public boolean isVisible() {
		try {
			// This is the reverse of logoff: visible only while no user session exists. Because an
			// exception hides both items, logon and logoff can be hidden at the same time.
			if (this.getServiceProvider().getSessionManager().getUserSession() == null) {
				return (true);
			} else {
				return (false);
			}
		} catch (final Exception e) {
			return false;
		}
	}
}
