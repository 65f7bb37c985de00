package br.com.elnoza.core.ui.beans.formatters.phone;

/**
 * The Enum PhoneFormatterType.
 */
public enum PhoneFormatterType {
	
	/** The sem formatacao. */
	SEM_FORMATACAO(0, "SEM_FORMATACAO"),
	/** The com separadores. */
	COM_SEPARADORES(1, "COM_SEPARADORES"),	
	/** The completar com zeros. */
	COMPLETAR_COM_ZEROS(2, "COMPLETAR_COM_ZEROS"),
	/** The com separadores completar com zeros. */
	COM_SEPARADORES_COMPLETAR_COM_ZEROS(3, "COM_SEPARADORES_COMPLETAR_COM_ZEROS");
	
	/** The id. */
	private Integer id;
	
	/** The description. */
	private String description;

	/**
	 * Instantiates a new phone formatter type.
	 *
	 * @param id the id
	 * @param description the description
	 */
	private PhoneFormatterType(final Integer id, final String description) {
		this.id = id;
		this.description = description;
	}
	
	
	/**
	 * Gets the type.
	 *
	 * @param id the id
	 * @return the type
	 */
	public static PhoneFormatterType getType(final int id) {		
		// Linear search over the constants. comp.id is an Integer, unboxed for the comparison.
		for (PhoneFormatterType comp: values()) {
			if (comp.id == id) {
				return comp;
			}
		}
		// Unknown ids throw instead of returning null, so callers never receive a null type.
		throw new IllegalArgumentException("id invalido [" + id + "]");
	}
}
