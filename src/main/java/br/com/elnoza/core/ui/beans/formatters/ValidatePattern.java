package br.com.elnoza.core.ui.beans.formatters;

import java.util.HashMap;
import java.util.Map;

/**
 * Base dos padrões de validação: guarda os atributos que o filtro do documento passa antes de
 * cada validação ("offset", "length" e "actualText").
 */
public abstract class ValidatePattern implements IValidatePattern {

	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public ValidatePattern() {
	}

	public abstract boolean validate(String text);

	public void setAttribute(String attributeName, Object attributeValue) {
		attributes.put(attributeName, attributeValue);
	}

	public Object getAttribute(String attributeName) {
		return attributes.get(attributeName);
	}
}
