/*
 * Subclasses NumericTextFormatter without adding any fields or methods of its own.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.ui.beans.formatters.numeric.NumericTextFormatter;

public class BradescoRenavamSemHifenEditFormatter extends NumericTextFormatter {
}
