/*
 * Reports whether an operation, named by its ID, is allowed for a given property, such as
 * "Enabled".
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoOperationAllowedNotification extends BradescoNotification {
    private String property = "Enabled";

    private boolean allowed = true;
    
    private String operationId;

    /**
     * All three values are taken as given, with no null checks, and each can be replaced later
     * through its setter.
     */
    public BradescoOperationAllowedNotification(String new_OperationId, String new_property, boolean new_allowed_state)
    {
        super();
        property = new_property;
        allowed = new_allowed_state;
        operationId = new_OperationId;
    }

    public boolean isAllowed()
    {
        return allowed;
    }
    
    public void setAllowed(boolean allowed)
    {
    	this.allowed = allowed; 
    }
    
    public String getProperty()
    {
        return property;
    }
    
    public void setProperty(String new_property)
    {
    	property = new_property;
    }

	public String getOperationId() {
		return operationId;
	}

	public void setOperationId(String operationId) {
		this.operationId = operationId;
	}
}
