/* Stand-in (stubs/): plain replacement for the PIN pad device, which cannot be attached here. It reports the serial number of the device plugged in (plug(String) swaps the device, as a technician would), and whether a device is plugged at all. */
package br.com.elnoza.standin;

/**
 * The PIN pad plugged into this workstation.
 */
public final class PinpadStandIn {

	private static String serialNumber;

	private PinpadStandIn() {
	}

	/** Plugs a device with the given serial number (null unplugs it). */
	public static synchronized void plug(String serial) {
		serialNumber = serial;
	}

	/** The serial number of the plugged device, or null with none plugged. */
	public static synchronized String getSerialNumber() {
		return serialNumber;
	}
}
