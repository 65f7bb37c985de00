/*
 * Remote interface, callable through Java RMI, with a single update operation.
 */
package br.com.elnoza.core.smsmanager;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ISmsManagerMessage extends Remote
{
	public void execCdUpdate() throws RemoteException, IOException;
}
