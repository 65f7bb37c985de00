package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.startup.ISystemStartup;

import javax.swing.JOptionPane;

/**
 * The Class ExitMenuItemActionView.
 */
final public class ExitMenuItemActionView extends MenuItemActionView {

	/** The instance of exit. */
	private static ExitMenuItemActionView instanceOfExit;

	/**
	 * Instance of SystemStartup.
	 */
	private ISystemStartup systemStartup;

	/**
	 * Get the instance of the class
	 * 
	 * @return instance of the class
	 */
	public static ExitMenuItemActionView getInstance() {
		return ExitMenuItemActionView.getInstance(null);
	}

	/**
	 * Get the instance of the class
	 * 
	 * @param srvProv
	 *            service provider
	 * @return instance of the class
	 */
	public static ExitMenuItemActionView getInstance(final IServiceProvider srvProv) {
		// Only the first call creates the instance. Later calls ignore srvProv. Calling
		// getInstance() first passes null, and the constructor then fails on getServiceProvider().
		if (ExitMenuItemActionView.instanceOfExit == null) {
			ExitMenuItemActionView.instanceOfExit = new ExitMenuItemActionView(srvProv);
		}
		return ExitMenuItemActionView.instanceOfExit;
	}

	/**
	 * Constructor of the class
	 * 
	 * @param srvProv
	 *            service provider
	 */
	private ExitMenuItemActionView(final IServiceProvider srvProv) {
		// This relies on the superclass constructor having created the visual widget. The widget
		// is then given the lite branch texts bundle name.
		super("exit", "exitTooltip", null, null, null, null, null, srvProv);
		final String arqTexts = this.getServiceProvider().getConfigurationManager()
				.getLiteBranchTextsResourceBundleName();
		this.getVisualWidget().setTextConfigFile(arqTexts);
		final VisualWidget vw = getVisualWidget();
		vw.setTextConfigFile(arqTexts);
	}

	/**
	 * Set system startup.
	 * 
	 * @param systemStartup
	 *            system startup
	 */
	public void setSystemStartup(ISystemStartup systemStartup) {
		this.systemStartup = systemStartup;
	}

	/**
	 * Execute the action.
	 */
	@Override
	public void execute() {
		try {
			// The confirmation dialog runs on its own thread, so execute returns without waiting
			// for the user.
			Thread t = new Thread() {
				@Override
				public void run() {
					final int res = JOptionPane.showConfirmDialog(null, "Deseja desligar o terminal?", "Aviso",
							JOptionPane.OK_CANCEL_OPTION);
					if (res == JOptionPane.OK_OPTION) {
						// setSystemStartup must have been called before the user confirms;
						// otherwise systemStartup is null here.
						systemStartup.exitApplication();
					}
				}
			};

			t.start();
		} catch (final DriverIllegalStateNotResumableException e) {
		}
	}

	/**
	 * The action is always enabled, the exit can be made at any time.
	 * 
	 * @return is enable exit
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isVisible() {
		return true;
	}
}
