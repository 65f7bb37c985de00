package br.com.elnoza.core.focusmanager;

/**
 * Interface which aims to define the contract for the clients that
 * want to be managed by focus manager
 */
public interface IFocusManagerClient {

	public String getFocusManagerClientId();
  
	/**
	 * Port on localhost where the client accepts focus manager messages.
	 */
	public int getFocusManagerClientPort();

	public void createSocketListener();

}
