package br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans;

import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterType;

/**
 * Descreve a formatação de uma parte do telefone (DDI, DDD, número ou ramal): a máscara,
 * o tamanho do campo, o tipo de formatação e a expressão regular dos valores aceitos.
 */
public class PhoneFormatterBean {

	/** Máscara no formato do MaskFormatter, e.g. "****-****". */
	private String format;

	/** Tamanho do campo, separadores incluídos. */
	private int size;

	/** Tipo de formatação. */
	private PhoneFormatterType type;

	/** Expressão regular dos valores aceitos. */
	private String pattern;

	public PhoneFormatterBean(final String format, final int size,
			final PhoneFormatterType type, final String pattern) {
		this.format = format;
		this.size = size;
		this.type = type;
		this.pattern = pattern;
	}

	public String getFormat() {
		return format;
	}

	public int getSize() {
		return size;
	}

	public PhoneFormatterType getType() {
		return type;
	}

	public String getPattern() {
		return pattern;
	}
}
