package br.com.elnoza.core.ui.beans.verifiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Verifiers chosen by name through VerifierFactory (as BradescoDateField/TimeField/TextField name
 * them), run on a BradescoBasicTextField the way verify() runs them once focus leaves the bean:
 * generateFormattedText, then validate.
 */
public class VerifierFactoryTest {

	/** Dates with leap years, masks normalised to dd/MM/yyyy, times, group wrapping. */
	@Test
	public void fieldVerifiersByName() throws Exception {
		BradescoCommonVerifier date = (BradescoCommonVerifier) VerifierFactory.getVerifier("BradescoDateVerifier_ddMMyyyy");
		BradescoBasicTextField field = field();
		assertFalse(check(date, field, "29/02/2023"));
		assertEquals(Color.red, field.getForeground());
		assertTrue(check(date, field, "29/02/2024"));
		assertEquals(Color.black, field.getForeground());

		BradescoCommonVerifier mmyy = (BradescoCommonVerifier) VerifierFactory.getVerifier("BradescoDateVerifier_MMyy");
		assertEquals("01/03/2024", format(mmyy, "0324"));
		assertTrue(check(mmyy, field(), "0324"));

		BradescoCommonVerifier hhmm = (BradescoCommonVerifier) VerifierFactory.getVerifier("BradescoTimeVerifier_HHmm");
		assertEquals("08:30:00:000", format(hhmm, "0830"));
		assertTrue(check(hhmm, field(), "0830"));

		// a composite bean wraps its fields' verifiers; the date verifier has no dedicated
		// constructor in the group verifier
		AbstractBradescoCommonVerifier group = VerifierFactory.getVerifier("BradescoBeanGroupVerifier", date);
		assertTrue(group instanceof BradescoBeanGroupVerifier);

		assertNull(VerifierFactory.getVerifier("BradescoNoSuchVerifier"));
	}

	/** Dates: each mask is normalised to dd/MM/yyyy; day, month and range rules. */
	@Test
	public void dateRules() throws Exception {
		assertEquals("01/01/2024", format(VerifierFactory.getVerifier("BradescoDateVerifier_yy"), "24"));
		assertEquals("01/03/2024", format(VerifierFactory.getVerifier("BradescoDateVerifier_ddMMyy"), "010324"));
		assertEquals("01/03/2024", format(VerifierFactory.getVerifier("BradescoDateVerifier_MMyyyy"), "032024"));
		assertEquals("01/01/2024", format(VerifierFactory.getVerifier("BradescoDateVerifier_yyyy"), "2024"));

		BradescoCommonVerifier date = (BradescoCommonVerifier) VerifierFactory.getVerifier("BradescoDateVerifier_ddMMyyyy");
		assertFalse(check(date, field(), "31/04/2024"));
		assertTrue(check(date, field(), "30/04/2024"));
		assertFalse(check(date, field(), "29/02/1900"));
		assertTrue(check(date, field(), "29/02/2000"));
		assertFalse(check(date, field(), "01/13/2024"));
		assertTrue(check(date, field(), ""));
	}

	/** Times: hours 00-23, minutes and seconds 00-59. */
	@Test
	public void timeRules() throws Exception {
		BradescoCommonVerifier hhmmss = (BradescoCommonVerifier) VerifierFactory.getVerifier("BradescoTimeVerifier_HHmmss");
		assertTrue(check(hhmmss, field(), "235959"));
		assertFalse(check(hhmmss, field(), "240000"));
		assertFalse(check(hhmmss, field(), "236000"));
		assertFalse(check(hhmmss, field(), "235960"));
	}

	/** Text: length limit (cut and red), the no-special-characters white list. */
	@Test
	public void textRules() throws Exception {
		BradescoCommonVerifier text = (BradescoCommonVerifier) VerifierFactory.getVerifier(VerifierFactory.TEXT_VERIFIER, 5, VerifierFactory.TEXT_VERIFIER);
		BradescoBasicTextField field = field();
		assertFalse(check(text, field, "abcdefg"));
		assertEquals("abcde", field.getText());
		assertTrue(check(text, field(), "abcde"));

		BradescoCommonVerifier plain = (BradescoCommonVerifier) VerifierFactory.getVerifier(VerifierFactory.TEXT_VERIFIER, 10,
				VerifierFactory.TEXT_VERIFIER_WITHOUT_SPECIAL_CHARACTERS);
		assertFalse(check(plain, field(), "a-b"));
		assertTrue(check(plain, field(), "a\u00e7\u00e3o 1"));
	}

	/** Digits only: letters refused; a minus only for the negative variant. */
	@Test
	public void numericRules() throws Exception {
		BradescoCommonVerifier digits = (BradescoCommonVerifier) VerifierFactory.getVerifier(VerifierFactory.NUMERIC_WITHOUT_FORMAT_VERIFIER, 5);
		assertFalse(check(digits, field(), "12a"));
		assertFalse(check(digits, field(), "-12"));
		assertTrue(check(digits, field(), "12"));

		BradescoCommonVerifier negative = (BradescoCommonVerifier) VerifierFactory.getVerifier(VerifierFactory.NEGATIVE_NUMERIC_WITHOUT_FORMAT_VERIFIER, 5);
		assertTrue(check(negative, field(), "-12"));
	}

	/** CEP: the regex the CEP field sets. */
	@Test
	public void cepRules() throws Exception {
		BradescoCommonVerifier cep = (BradescoCommonVerifier) VerifierFactory.getVerifier(VerifierFactory.CEP_VERIFIER);
		cep.setRegex("(\\d{5}-\\d{3})|(_{5}-_{3})");
		assertTrue(check(cep, field(), "12345-678"));
		assertTrue(check(cep, field(), "_____-___"));
		assertFalse(check(cep, field(), "1234_-678"));
	}

	// ------------------------------------------------------------------ helpers

	private static BradescoBasicTextField field() throws Exception {
		final BradescoBasicTextField[] field = new BradescoBasicTextField[1];
		SwingUtilities.invokeAndWait(() -> {
			field[0] = new BradescoBasicTextField();
			field[0].setValidable(true);
		});
		return field[0];
	}

	private static String format(AbstractBradescoCommonVerifier verifier, String text) {
		BradescoCommonVerifier v = (BradescoCommonVerifier) verifier;
		return v.generateFormattedText(v.getRegex(), text, v.getSeparator());
	}

	/** What verify() does once focus leaves the bean. */
	private static boolean check(final BradescoCommonVerifier verifier, final BradescoBasicTextField field, final String text)
			throws Exception {
		final boolean[] valid = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			valid[0] = verifier.validate(field, format(verifier, text));
		});
		return valid[0];
	}
}
