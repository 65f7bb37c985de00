package br.com.elnoza.core.print;

/**
 * Enum para formatar textos com controle de espaço do papel
 * 
 */
public enum PrintPositionFormatter {

	/**
	 * Each constant stores its control code in escaped form; raw() turns it back into the actual
	 * character.
	 */
	VERTICAL_TAB(PrintFormatterHelper.toArray(0x0B)),

	HORIZONTAL_TAB(PrintFormatterHelper.toArray(0x09)),

	LINE_FEED(PrintFormatterHelper.toArray(0x0A)),

	FORM_FEED(PrintFormatterHelper.toArray(0x0C)),

	CARRIAGE_RETURN(PrintFormatterHelper.toArray(0x0D)),

	CANCEL(PrintFormatterHelper.toArray(0x18)),

	END_TRANSMISSION(PrintFormatterHelper.toArray(0x03));

	/** The id. */
	static int id = 0;

	/** Command */
	private final String cmd;

	/**
	 * Construtor
	 * 
	 * @param commandTag
	 * 
	 */
	PrintPositionFormatter(final int[] commandTag) {
		// Escaped once at construction; get() always returns this escaped form.
		this.cmd = PrintFormatterHelper.escape(commandTag);
	}

	/**
	 * Get
	 * 
	 * @return String
	 */
	public String get() {
		return this.cmd;
	}

	/**
	 * Raw
	 * 
	 * @return String
	 */
	public String raw() {
		// Instance counterpart of the static raw for this command alone.
		return PrintFormatterHelper.toRawValue(this.cmd);
	}

	/**
	 * Raw
	 * 
	 * @param formattedValue
	 * @return String
	 */
	public static String raw(String formattedValue) {
		return PrintFormatterHelper.raw(formattedValue);
	}
}
