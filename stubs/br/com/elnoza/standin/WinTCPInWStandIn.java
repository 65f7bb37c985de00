/* Stand-in (stubs/): plain replacement for WinTCPInW.exe with its FocusTeste.dll module, the Windows-only relay program the focus-manager simulation launches for its focus channel (Windows only). It listens on the port the simulation gives it (/L), answers the simulation's pings, and hands each focus event it receives to the focus manager on its port, with the same name and parameters. */
package br.com.elnoza.standin;

import com.db.communication.jtcp.javaTCP;
import com.db.communication.jtcp.serverTCP;

import java.io.IOException;
import java.util.Vector;

/**
 * The relay of one channel: what arrives at its listen port goes to the focus manager.
 */
public final class WinTCPInWStandIn {

	private final int focusManagerPort;

	private WinTCPInWStandIn(int focusManagerPort) {
		this.focusManagerPort = focusManagerPort;
	}

	/**
	 * Starts the relay on {@code listenPort}, towards the focus manager at {@code focusManagerPort}.
	 *
	 * @throws IOException when the listen port cannot be bound
	 */
	public static serverTCP start(int listenPort, int focusManagerPort) throws IOException {
		return javaTCP.startServer(listenPort, new WinTCPInWStandIn(focusManagerPort), null);
	}

	/** The relay is running. */
	public String ping(Vector<String> params) {
		return "0";
	}

	public String notifyFocusGainedWindowEvent(Vector<String> params) {
		return javaTCP.execute(focusManagerPort, "notifyFocusGainedWindowEvent", params);
	}
}
