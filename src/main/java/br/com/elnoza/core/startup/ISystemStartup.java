/*
 * Contract for the application's startup controller: it gives access to the menu and window
 * engines and drives the application through open, close, stop, restart and exit, most of which
 * can fail with a not-resumable driver state exception.
 */
package br.com.elnoza.core.startup;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.menuengine.IMenuEngine;
import br.com.elnoza.core.windowengine.IWindowEngine;

public interface ISystemStartup
{

	public IMenuEngine getMenuEngine();

	public IWindowEngine getWindowEngine();

	public void exitApplication() throws DriverIllegalStateNotResumableException;

	public void restartApplication() throws DriverIllegalStateNotResumableException;

	public void stopApplication() throws DriverIllegalStateNotResumableException;

	public void closeApplication() throws DriverIllegalStateNotResumableException;

	public void openApplication() throws DriverIllegalStateNotResumableException;

	public void openApplication(IDataServiceNode form);
}
