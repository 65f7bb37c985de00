package br.com.elnoza.branch.focusmanager;

import com.db.communication.jtcp.javaTCP;

import java.util.Vector;

/**
 * Classe responsável de receber o evento do Focus da Janela para dar foco nas paradas
 *
 */
public class FocusManagerClient {
	
	/**
	 * Chamado por uma Thread da paradas
	 * 
	 * @param args
	 * args[0] = porta do javaTCPServer
	 * args[1] = focusListenerId
	 * args[2] = winId
	 */
	public static void main(String[] args) {
		String porta 			= args[0];
		String focusListenerId 	= args[1];
		String winId 			= args[2];
		
		Vector<String> params = new Vector<String>();
		
		params.add(focusListenerId);
		params.add(winId);
		
		// Sends focusListenerId then winId to the javaTCP server on the given port. A non-numeric
		// port throws NumberFormatException.
		javaTCP.execute(Integer.parseInt(porta), "notifyFocusGainedWindowEvent", params);
	}
}
