package br.com.elnoza.core.aq.alertmanager.listener;

import br.com.elnoza.core.aq.alertmanager.bean.IAlert;
import br.com.elnoza.core.aq.alertmanager.bean.IParticipantAlert;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.List;

/**
 * Callbacks around alert synchronisation. notify receives the alerts to notify, preSynch receives
 * one alert and one participant, and synchServerError receives the raised exception with a message
 * and a code. Each callback gets the IServiceProvider for reaching the server.
 */
public interface IAlertListener {

	/**
	 * Method to implement the behavior to sequence the event
	 * @param alertsToNotify: List<IAlert> of alerts to notify
	 * @param serviceProvider: IServiceProvider Interface to be used to access 
     * data into the server
	 * @param node: IDataServiceNode Object to be verified
	 */
	public void notify(
			List<IAlert> alertsToNotify, 
			IServiceProvider serviceProvider, 
			IDataServiceNode node);
	
	
	/**
	 * Method to implement the behavior to sequence the event
	 * @param serviceProvider: IServiceProvider Interface to be used to access 
     * data into the server
	 * @param e: Exception raised during the synchronization
	 * @param errorMessage: String Message of error to be shown
	 * @param errorCode: String Code to be sent to the user
	 */
	public void synchServerError(IServiceProvider serviceProvider,
			Exception e,
			String errorMessage,
			String errorCode);
	
	/**
	 * Method to implement the behavior to sequence the event
	 * @param iAlert: Alert reference to change 
	 * @param participantAlert: IParticipantAlert Object
	 * @param serviceProvider: IServiceProvider Interface to be used to access 
     * data into the server
	 * @param node: IDataServiceNode Object to be verified
	 */
	public void preSynch(IAlert iAlert, 
			   			 IParticipantAlert participantAlert,
			   			 IServiceProvider serviceProvider,
			   			 IDataServiceNode node);
	
}
