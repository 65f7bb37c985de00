/*
 * Extends the JAAS LoginException with extra failure data read through getters: a short message,
 * details text, a framework code, a separately kept initial cause, and two flags telling whether
 * the user and password fields should be cleared. Each constructor passes only the message to the
 * superclass and fills some of these fields, while the rest keep their defaults.
 */
package br.com.elnoza.core.aq.exceptions;

/**
 * Login exception carrying details, a framework code and flags for clearing the login fields.
 *
 */
public class LoginException extends javax.security.auth.login.LoginException {
	/**
	 * Empty rather than null unless one of the two shortMessage constructors supplies it; details
	 * and fwCode stay null when not given.
	 */
	private String shortMessage = "";
	private Throwable initialCause;
	private String details;
	private String fwCode;
	/**
	 * Both clearing flags default to true, and only the six-argument constructor can set either of
	 * them to false.
	 */
	private boolean cleanUserField = true;
    private boolean cleanPasswordField = true;

	public LoginException(String message) {
		super(message);
	}

	public LoginException(String message, String details) {
		super(message);
		this.details = details;
	}

	public LoginException(String message, String details, Throwable t) {
		super(message);
		this.details = details;
		// Kept in its own field and not passed to super, so getCause() does not return it; read it
		// through getInitialCause().
		this.initialCause = t;
	}

	public LoginException(String message, String details, String fwCode) {
		super(message);
		this.details = details;
		this.fwCode = fwCode;
	}

	public LoginException(String shortMessage, String message, String details, String fwCode) {
		super(message);
		this.shortMessage = shortMessage;
		this.details = details;
		this.fwCode = fwCode;
	}
	
    public LoginException(String shortMessage, String message, String details, String fwCode, boolean cleanUserField, boolean cleanPasswordField) {
        super(message);
        this.shortMessage = shortMessage;
        this.details = details;
        this.fwCode = fwCode;
        this.cleanUserField = cleanUserField;
        this.cleanPasswordField = cleanPasswordField;
    }

	public LoginException(String message, Exception details) {
		super(message);
		// Only the message text of details is stored, and details must be non-null because
		// getMessage() is called on it.
		this.details = details.getMessage();
	}

	public String getDetails() {
		return this.details;
	}

	public String getFwCode() {
		return fwCode;
	}

	public Throwable getInitialCause() {
		return initialCause;
	}

	public String getShortMessage() {
		return shortMessage;
	}
	
    public boolean isCleanUserField() {
        return this.cleanUserField;
    }
    public boolean isCleanPasswordField() {
        return this.cleanPasswordField;
    }
}
