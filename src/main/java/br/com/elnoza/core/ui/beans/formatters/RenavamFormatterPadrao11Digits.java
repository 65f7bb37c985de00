/*
 * Declares no members of its own, so it behaves exactly as NumericTextFormatter.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.formatters.numeric.NumericTextFormatter;

public class RenavamFormatterPadrao11Digits extends NumericTextFormatter {

}
