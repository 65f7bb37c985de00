/*
 * Command-line client that reports a focus gain: it takes a port, a listener id and a window id,
 * and sends the last two to that port's javaTCP server as notifyFocusGainedWindowEvent.
 */
package br.com.elnoza.core.focusmanager;

import com.db.communication.jtcp.javaTCP;

import java.util.Vector;

public class FocusManagerClientNovo {
	
	public static void main(String[] args) {
		
		final String porta = args[0];
		final String focusListenerId = args[1];
		final String winId = args[2];

		Vector<String> params = new Vector<String>(); 
		params.add(focusListenerId);
		params.add(winId);

		// Notifica que a janela recebeu o foco
		javaTCP.execute(Integer.parseInt(porta), "notifyFocusGainedWindowEvent", params);
	}
}
