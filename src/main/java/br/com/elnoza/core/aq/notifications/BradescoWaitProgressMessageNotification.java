/*
 * Base for the wait-progress notifications. It holds mutable message text, which the start, next
 * and stop variants pass to it.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoWaitProgressMessageNotification extends BradescoNotification
{

    private String message = null;

    public BradescoWaitProgressMessageNotification(String newMessage)
    {
	super();
	message = newMessage;
    }

    public String getMessage()
    {
	return message;
    }

    public void setMessage(String newMensagem)
    {
	message = newMensagem;
    }

}
