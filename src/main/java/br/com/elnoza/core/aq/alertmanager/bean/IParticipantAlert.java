package br.com.elnoza.core.aq.alertmanager.bean;

import java.util.Map;

/**
 * One participant of an alert, identified by id and name. Acceptance is a Boolean object, so null
 * can be stored besides true and false, and callers that unbox it must allow for null. Parameters
 * are a String-keyed map of values of any type.
 */
public interface IParticipantAlert {

	/**
	 * Get the ID of the participant
	 * @return String id of the participant
	 */
	public String getParticipantId();
	
	/**
	 * Get whether the participant has accepted the alert
	 * @return Boolean true if the participant has accepted the alert
	 */
	public Boolean getHasAcceptedAlert();

	/**
	 * Set true if the participant has accepted the alert
	 * @param hasAcceptedAlert: Boolean true if the participant has accepted the alert
	 */
	public void setHasAcceptedAlert(Boolean hasAcceptedAlert);

	/**
	 * Set the ID of the participant
	 * @param participantId: String with the id of the participant
	 */
	public void setParticipantId(String participantId);
	
	/**
	 * Get The name of the participant
	 * @return String of the participant name
	 */
	public String getParticipantName();
	
	/**
	 * Set the name of the participant
	 * @param participantName String with the name of the participant
	 */
	public void setParticipantName(String participantName);
	
	/**
	 * Get the Participant Params to be changed into the task notification or other 
	 * @return Map<String, Object> with the parameters of the participant
	 */
	public Map<String, Object> getParticipantParameter();
	
	
	/**
	 * Set the Participant Params to be changed into the task notification or other 
	 * @param hmParam: Map<String, Object> with the parameters of the participant
	 */
	public void setParticipantParameter(Map<String, Object> hmParam);
}
