/*
 * Subclasses BradescoCommonFormatterWithMask without adding any fields or methods.
 */
package br.com.elnoza.core.ui.beans.formatters;

public class BradescoRenavamSemHifenDisplayFormatter extends BradescoCommonFormatterWithMask {
}
