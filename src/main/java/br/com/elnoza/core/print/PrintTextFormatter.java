package br.com.elnoza.core.print;

/**
 * Enum para formatar textos em impressoras.
 * 
 */
public enum PrintTextFormatter {

	/**
	 * Each style pairs an "on" sequence with an "off" sequence that format wraps around the text.
	 */
	BOLD(
			PrintFormatterHelper.toArray(0x1B, 0x45) // escape( 27, 69 )
			, PrintFormatterHelper.toArray(0x1B, 0x46) // escape( 27, 70 )
	)

	, CONDENSED(0x0F, 0x12)

	, EXPANDED(0x0E, 0x14)

	, EXPONENT(PrintFormatterHelper.toArray(0x1B, 0x53, 0x01) // escape(27,
																// 83, 1)
			, PrintFormatterHelper.toArray(0x1B, 0x54) // escape(27, 84)
	)

	, INDEX(PrintFormatterHelper.toArray(0x1B, 0x53, 0x02) // escape(27, 83, 2)
			, PrintFormatterHelper.toArray(0x1B, 0x54) // escape(27, 84)
	)

	, ITALIC(PrintFormatterHelper.toArray(0x1B, 0x4A, 0x01) // escape(27, 74,
															// 1)
			, PrintFormatterHelper.toArray(0x1B, 0x4A, 0x02) // escape(27, 74, 2)
	)

	, NONE(null, null) {

		/**
		 * Format
		 * @param text
		 * @return String
		 */
		@Override
		public String format(String text) {
			// NONE has null commands, so it overrides format to return the text unchanged instead
			// of wrapping it.
			return text;
		}
	}

	, NORMAL(PrintFormatterHelper.toArray(0x1B, 0x4D) // escape(27, 77)
			, PrintFormatterHelper.toArray(0x1B, 0x4D) // escape(27, 77)
	)

	, UNDERLINE(PrintFormatterHelper.toArray(0x1B, 0x2D, 0x01) // escape(27,
																// 45, 1)
			, PrintFormatterHelper.toArray(0x1B, 0x2D, 0x02) // escape(27, 45, 2)
	);

	/** The id. */
	static int id = 0;

	/** Command ON */
	private final String cmdOn;

	/** Command OFF */
	private final String cmdOff;

	/**
	 * Format
	 * 
	 * @param text
	 * @return String
	 */
	public String format(String text) {
		// Result is cmdOn + text + cmdOff in escaped form; pass it through raw before it reaches
		// the printer.
		return PrintFormatterHelper.format(cmdOn, text, cmdOff);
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

	/**
	 * Style
	 * 
	 * @param s
	 * @return PrintTextFormatter
	 */
	public static PrintTextFormatter style(String s) {
		try {
			// Lookup ignores case. Null and unknown names both fall back to NONE, since any
			// exception is caught.
			return valueOf(s.toUpperCase());
		} catch (Exception e) {
			return NONE;
		}
	}

	/**
	 * Construtor
	 * @param commandOn
	 * @param commandOff
	 */
	PrintTextFormatter(final int commandOn, final int commandOff) {
		// Single-code styles such as CONDENSED and EXPANDED are wrapped into one-element arrays.
		this(PrintFormatterHelper.toArray(commandOn),
				PrintFormatterHelper.toArray(commandOff));
	}

	/**
	 * Construtor
	 * @param commandOn
	 * @param commandOff
	 */
	PrintTextFormatter(final int[] commandOn, final int[] commandOff) {
		// NORMAL uses the same sequence for on and off, so its output is symmetric.
		this.cmdOn = PrintFormatterHelper.escape(commandOn);
		this.cmdOff = PrintFormatterHelper.escape(commandOff);
	}

}
