package br.com.elnoza.core.ui.beans.formatters.date;

import br.com.elnoza.core.ui.beans.formatters.IFormatter;

/**
 * Marker interface implemented by all Date formatters
 * 
 * @see IFormatter
 * 
 */
public interface IDateFormatter extends IFormatter {
}
