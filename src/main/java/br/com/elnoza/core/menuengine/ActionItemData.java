package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;

/**
 * Data of an action item: its type, text and the IActionsContainerAccessor
 * associated to it.
 */
public class ActionItemData {
	
	// region Membros
	/**
	 * Type of the action
	 */
	private int type;
	
	/**
	 * Text of the action
	 */
	private String szText;
	
	/**
	 * Foreign interface extraction of actions
	 */
	private IActionsContainerAccessor anAdaptee;

	// endregion

	// region Constantes
	/** The Constant MENUBAR_TYPE. */
	public static final int MENUBAR_TYPE = 8;

	/** The Constant TOOLBAR_MENU_TYPE. */
	public static final int TOOLBAR_MENU_TYPE = 7;

	/** The Constant POPUP_MENU_TYPE. */
	public static final int POPUP_MENU_TYPE = 6;

	/** The Constant SEPARATOR_TYPE. */
	public static final int SEPARATOR_TYPE = 5;

	/** The Constant MENU_DIALOG_TYPE. */
	public static final int MENU_DIALOG_TYPE = 4;

	/** The Constant ACTION_TYPE. */
	public static final int ACTION_TYPE = 3;

	/** The Constant WINDOW_TYPE. */
	public static final int WINDOW_TYPE = 2;

	/** The Constant MENU_GROUP_TYPE. */
	public static final int MENU_GROUP_TYPE = 1;

	/** The Constant UNKNOW. */
	public static final int UNKNOW = -1;
	// endregion

	// region Construtor
	/**
	 * Constructor of the class
	 * 
	 * @param newType
	 *            Type
	 * @param adaptee
	 *            Foreign interface extraction
	 */
	public ActionItemData(int newType, IActionsContainerAccessor adaptee) {
		// The text is not set here, so getText returns null until setText is called.
		setType(newType);
		setAdaptee(adaptee);
	}

	// endregion

	// region Metodos
	/**
	 * Sets the type of the action
	 * 
	 * @param newType
	 *            Type of the action
	 */
	public void setType(int newType) {
		// Any int is accepted. A value outside the constants, or UNKNOW (-1), makes all the
		// context checks below return false.
		type = newType;
	}

	/**
	 * Sets the text to be used in the action
	 * 
	 * @param text
	 *            Text to be used
	 */
	public void setText(String text) {
		szText = text;
	}

	/**
	 * Sets the associated accessor
	 * 
	 * @param adaptee
	 *            Associated accessor
	 */
	public void setAdaptee(IActionsContainerAccessor adaptee) {
		anAdaptee = adaptee;
	}

	/**
	 * Returns the associated accessor
	 * 
	 * @return Associated accessor
	 */
	public IActionsContainerAccessor getAdaptee() {
		return anAdaptee;
	}

	/**
	 * Returns the type of the action
	 * 
	 * @return Type
	 */
	public int getType() {
		return type;
	}

	/**
	 * Returns the text to be used from the action
	 * 
	 * @return Text
	 */
	public String getText() {
		return szText;
	}

	/**
	 * Obtem uma indicacao se o item corresponde a uma opcao de dialog
	 * 
	 * @return <code>true</code> indica que o item e uma opcao de dialog
	 */
	public boolean isLBMenuContext() {
		// Exactly one of the context checks can be true, since each compares against a different
		// constant.
		if (type == MENU_DIALOG_TYPE)
			return (true);
		else
			return (false);
	}

	/**
	 * Obtem uma indicacao se o item corresponde a um menu popup
	 * 
	 * @return <code>true</code> indica que o item e de um menu popup
	 */
	public boolean isPopupContext() {
		if (type == POPUP_MENU_TYPE)
			return (true);
		else
			return (false);
	}

	/**
	 * Obtem uma indicacao se o item corresponde a um menu de toolbar
	 * 
	 * @return <code>true</code> indica que o item e de um menu de toolbar
	 */
	public boolean isToolBarContext() {
		if (type == TOOLBAR_MENU_TYPE)
			return (true);
		else
			return (false);
	}

	/**
	 * Checks if is dinamic creation.
	 * 
	 * @return true, if is dinamic creation
	 */
	public boolean isDinamicCreation() {
		// The base item is never dynamic. DinamicActionItemData overrides this to return true,
		// letting callers tell the two apart without instanceof.
		return (false);
	}
	// endregion
}
