package br.com.elnoza.core.ui.beans.formatters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;
import br.com.elnoza.core.ui.beans.formatters.phone.IPhoneFormattable;
import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterFactory;
import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterType;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;

import org.junit.Test;

/**
 * Formatters chosen by name through FormatterFactory, as the field beans ask for them, installed
 * on a BradescoBasicTextField (the host the formatters expect) and typed into key by key.
 * Run with -Duser.language=pt -Duser.country=BR.
 */
public class FormatterFactoryTest {

	/** Number, cash-register, date and time formatters chosen by name. */
	@Test
	public void numberAmountDateAndTimeFormattersByName() throws Exception {
		BradescoCommonFormatterWithDecimalFormat numeric = (BradescoCommonFormatterWithDecimalFormat)
				FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,
						dados("DefaultNumericFormatter", 10, "numberReal", 0));
		assertEquals("1.234.567", numeric.getFormatter().valueToString(new BigDecimal(1234567)));

		DefaultFormatter cash = FormatterFactory.getFormatter("BradescoDecimalDigitFormatter",
				dados("DefaultDecimalFormatterDigit", 10, "numberReal", 2, 0));
		BradescoBasicTextField field = host(cash);
		assertEquals("123,45", type(field, "12345"));

		DefaultFormatter date = ((BradescoCommonFormatterWithSimpleFormat) FormatterFactory
				.getFormatter(FormatterFactory.DATE_FORMATTER, "dd/MM/yyyy")).getFormatter();
		assertNotNull(date.stringToValue("12/03/2024"));
		assertRejected(date, "31/02/2024");

		DefaultFormatter time = ((BradescoCommonFormatterWithSimpleFormat) FormatterFactory
				.getFormatter("BradescoTimeFormatter", "HHmmss")).getFormatter();
		assertNotNull(time.stringToValue("235959"));
		assertRejected(time, "246000");

		assertNull(FormatterFactory.getFormatter("BradescoNoSuchFormatter", "x"));
	}

	/** Text and coded-field formatters, hidden value and phone parts. */
	@Test
	public void textAndCodedFieldFormattersByName() throws Exception {
		BradescoBasicTextField text = host(FormatterFactory.getFormatter(FormatterFactory.TEXT_FORMATTER, 5, Boolean.TRUE));
		assertEquals("ABC", type(text, "abc"));

		BradescoCommonFormatterWithMask cep = (BradescoCommonFormatterWithMask)
				FormatterFactory.getFormatter(FormatterFactory.CEP_FORMATTER, "*****-***");
		cep.setPlaceholderCharacter('_');
		assertEquals("12345-678", type(host(cep.getFormatter()), "12345678"));

		BradescoCommonFormatterWithMask renavam = (BradescoCommonFormatterWithMask)
				FormatterFactory.getFormatter("BradescoRenavamHifenEditFormatter", "********-*");
		assertEquals("12345678-9", type(host(renavam.getFormatter()), "123456789"));

		IPhoneFormattable phone = PhoneFormatterFactory.getInstance().getFomatter(new PhoneFormatterBean(
				"****-****", 9, PhoneFormatterType.COM_SEPARADORES, "(([0-9]{4})-([0-9]{4}))|(_{4}-_{4})|([0-9]{8})"));
		assertEquals("1234-5678", type(host(phone.getFormatter()), "12345678"));

		BradescoCryptographyFormatter hidden = (BradescoCryptographyFormatter)
				FormatterFactory.getFormatter("BradescoCryptographyFormatter", Integer.valueOf(6));
		BradescoBasicTextField secret = host(hidden.getFormatter());
		runOnEdt(() -> secret.setValue("1234"));
		assertEquals("******", secret.getText());
	}

	/** Integers: digits only, one minus for "numberReal", held on an empty field; zero fill. */
	@Test
	public void numericRules() throws Exception {
		DefaultFormatter real = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,
				dados("DefaultNumericFormattereDig", 10, "numberReal", 0));
		assertEquals("-12", type(host(((BradescoCommonFormatterWithDecimalFormat) real).getFormatter()), "12-"));
		assertEquals("-56", type(host(((BradescoCommonFormatterWithDecimalFormat) real).getFormatter()), "-56"));

		DefaultFormatter positive = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,
				dados("DefaultNumericFormattereDig", 10, "", 0));
		assertEquals("12", type(host(((BradescoCommonFormatterWithDecimalFormat) positive).getFormatter()), "-1a2"));

		DefaultFormatter filled = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,
				dados("NumericTextFormatter", 5, "", 0));
		assertEquals("00042", ((BradescoCommonFormatterWithDecimalFormat) filled).getFormatter().valueToString(42L));

		DefaultFormatter currency = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,
				dados("DefaultNumericFormatter", 10, "numberReal", 1));
		assertEquals("R$ 1.234", ((BradescoCommonFormatterWithDecimalFormat) currency).getFormatter()
				.valueToString(new BigDecimal(1234)).replace('\u00a0', ' '));
	}

	/** Cash entry: a minus typed on a zero field stays in it; a deleted span takes only its digits. */
	@Test
	public void cashMinusAndDeletionStayInTheirField() throws Exception {
		BradescoBasicTextField first = host(FormatterFactory.getFormatter("BradescoDecimalDigitFormatter",
				dados("DefaultDecimalFormatterDigit", 10, "numberReal", 2, 0)));
		BradescoBasicTextField second = host(FormatterFactory.getFormatter("BradescoDecimalDigitFormatter",
				dados("DefaultDecimalFormatterDigit", 10, "numberReal", 2, 0)));
		type(first, "-");
		assertEquals("0,05", type(second, "5"));

		BradescoBasicTextField field = host(FormatterFactory.getFormatter("BradescoDecimalDigitFormatter",
				dados("DefaultDecimalFormatterDigit", 10, "numberReal", 2, 0)));
		assertEquals("1.234,56", type(field, "123456"));
		// the Delete key on a selection removes it from the document
		runOnEdt(() -> {
			try {
				field.getDocument().remove(1, 3);
			} catch (BadLocationException e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("14,56", field.getText());
	}

	/** Decimals: grouping and two places, currency, cash entry parse and length limit. */
	@Test
	public void decimalRules() throws Exception {
		BradescoCommonFormatterWithDecimalFormat decimal = (BradescoCommonFormatterWithDecimalFormat)
				FormatterFactory.getFormatter("BradescoDecimalFormatter", dados("DefaultDecimalFormatter", 10, "numberReal", 2, 0));
		assertEquals("1.234,50", decimal.getFormatter().valueToString(new BigDecimal("1234.5")));

		BradescoCommonFormatterWithDecimalFormat withCurrency = (BradescoCommonFormatterWithDecimalFormat)
				FormatterFactory.getFormatter("BradescoDecimalFormatter", dados("DefaultDecimalFormatter", 10, "numberReal", 2, 1));
		assertEquals("R$ 1.234,50", withCurrency.getFormatter().valueToString(new BigDecimal("1234.5")).replace('\u00a0', ' '));

		DefaultFormatter cash = FormatterFactory.getFormatter("BradescoDecimalDigitFormatter",
				dados("DefaultDecimalFormatterDigit", 4, "numberReal", 2, 0));
		assertEquals(0, new BigDecimal("1234.56").compareTo((BigDecimal) cash.stringToValue("1.234,56")));
		assertEquals("12,34", type(host(cash), "12345"));
	}

	/** Dates: slashes re-inserted while typing, letters refused. */
	@Test
	public void dateRules() throws Exception {
		DefaultFormatter runTime = ((BradescoCommonFormatterWithSimpleFormat) FormatterFactory.getFormatter(
				FormatterFactory.DATE_FORMATTER, "dd/MM/yyyy", Integer.valueOf(10), Boolean.TRUE)).getFormatter();
		assertEquals("12/03", type(host(runTime), "12a03"));
		assertRejected(runTime, "32/01/2024");
	}

	/** Times: hours 00-23, minutes and seconds 00-59. */
	@Test
	public void timeRules() throws Exception {
		DefaultFormatter time = ((BradescoCommonFormatterWithSimpleFormat) FormatterFactory
				.getFormatter("BradescoTimeFormatter", "HHmmss")).getFormatter();
		assertNotNull(time.stringToValue("000000"));
		assertRejected(time, "236000");
		assertRejected(time, "235960");
	}

	/** Text: too long shows cut in red; the no-special-chars variant refuses '-'; digits only. */
	@Test
	public void alphaRules() throws Exception {
		BradescoBasicTextField text = host(FormatterFactory.getFormatter(FormatterFactory.TEXT_FORMATTER, 5, Boolean.TRUE));
		runOnEdt(() -> text.setValue("ABCDEFG"));
		assertEquals("ABCDE", text.getText());
		assertEquals(Color.red, text.getForeground());

		BradescoBasicTextField plain = host(FormatterFactory.getFormatter(
				FormatterFactory.TEXT_FORMATTER_WITHOUT_SPECIAL_CHARACTERS, 10, Boolean.FALSE));
		assertEquals("ab", type(plain, "a-b"));

		assertEquals("12", type(host(FormatterFactory.getFormatter(
				FormatterFactory.NUMERIC_WITHOUT_FORMAT_FORMATTER, Integer.valueOf(5))), "1a2"));
		assertEquals("-12", type(host(FormatterFactory.getFormatter(
				FormatterFactory.NUMERIC_NEGATIVE_WITHOUT_FORMAT_FORMATTER, Integer.valueOf(5))), "12-"));
	}

	/** Phone: a partial number with separators is shown right-aligned without them. */
	@Test
	public void phoneRules() throws Exception {
		IPhoneFormattable phone = PhoneFormatterFactory.getInstance().getFomatter(new PhoneFormatterBean(
				"****-****", 9, PhoneFormatterType.COM_SEPARADORES, "(([0-9]{4})-([0-9]{4}))|(_{4}-_{4})|([0-9]{8})"));
		DefaultFormatter display = phone.getDisplayFormatter();
		host(display);
		assertEquals("    1234", display.stringToValue("123-4____"));
	}

	// ------------------------------------------------------------------ helpers

	private static ArrayList<Object> dados(Object... values) {
		return new ArrayList<Object>(Arrays.asList(values));
	}

	private static void assertRejected(DefaultFormatter formatter, String text) {
		try {
			formatter.stringToValue(text);
			fail(text + " accepted");
		} catch (ParseException expected) {
			// rejected
		}
	}

	private static BradescoBasicTextField host(JFormattedTextField.AbstractFormatter formatter) throws Exception {
		final BradescoBasicTextField[] field = new BradescoBasicTextField[1];
		runOnEdt(() -> {
			field[0] = new BradescoBasicTextField();
			// as the beans do: the field's own factory, edited and set again
			DefaultFormatterFactory factory = (DefaultFormatterFactory) field[0].getFormatterFactory();
			factory.setDefaultFormatter(formatter);
			factory.setEditFormatter(formatter);
			factory.setDisplayFormatter(formatter);
			field[0].setFormatterFactory(factory);
		});
		return field[0];
	}

	/** Types the keys one by one at the caret, as the user does, and returns the field text. */
	private static String type(final JFormattedTextField field, final String keys) throws Exception {
		runOnEdt(() -> {
			for (char key : keys.toCharArray()) {
				field.replaceSelection(String.valueOf(key));
			}
		});
		return field.getText();
	}

	private static void runOnEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
