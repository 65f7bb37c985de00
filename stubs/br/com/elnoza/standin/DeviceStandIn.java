/* Stand-in (stubs/): plain replacement for the devices and the server that take commands from their drivers here (the pinpad, the chip-card reader, the security module and the AB2 server that receives the panels), none of which can be attached. A command is answered with what the person at the device (or the server's operator) entered for it: enter(command, value) queues the PIN typed, the card swiped or inserted, the key pressed, the reply given, and each command of that name takes the first value entered; a command with nothing entered for it answers nothing. The arguments of the last command of each name stay with the device, as it shows or keeps them (the text of writeDisplay, the panel XML of a notification). */
package br.com.elnoza.standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One device (or server), by the alias of its driver.
 */
public final class DeviceStandIn {

	private static final Map<String, DeviceStandIn> DEVICES = new HashMap<String, DeviceStandIn>();

	private final Map<String, Deque<String>> entered = new HashMap<String, Deque<String>>();

	private final Map<String, List<String>> received = new HashMap<String, List<String>>();

	private DeviceStandIn() {
	}

	public static synchronized DeviceStandIn get(String device) {
		DeviceStandIn standIn = DEVICES.get(device);
		if (standIn == null) {
			standIn = new DeviceStandIn();
			DEVICES.put(device, standIn);
		}
		return standIn;
	}

	/** What is entered at the device for the next command of this name. */
	public synchronized void enter(String command, String value) {
		Deque<String> values = entered.get(command);
		if (values == null) {
			values = new ArrayDeque<String>();
			entered.put(command, values);
		}
		values.add(value);
	}

	/** The arguments of the last command of this name, or null. */
	public synchronized List<String> getReceived(String command) {
		return received.get(command);
	}

	/** Carries out a command: its answer, or null when nothing was entered for it. */
	public synchronized String command(String command, List<String> args) {
		received.put(command, new ArrayList<String>(args));
		Deque<String> values = entered.get(command);
		return values == null ? null : values.poll();
	}
}
