package br.com.elnoza.core.ui.beans.verifiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.elnoza.core.ui.beans.formatters.FormatterManager;
import br.com.elnoza.core.ui.beans.formatters.IFormatter;
import br.com.elnoza.core.ui.beans.formatters.decimal.IDecimalFormatter;
import br.com.elnoza.core.ui.beans.verifiers.alpha.CEPVerifier;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.IDecimalVerifier;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.IAlphaVerifier;

import java.text.ParseException;

import javax.swing.text.DefaultFormatter;

import org.junit.Test;

/**
 * The older registries: FormatterManager and VerifierManager hand out classes by key, and their
 * instances format and check through the java.text.Format rules.
 */
public class VerifierManagerTest {

	/** Date key with the round-trip check; CEP key; formatter registry. */
	@Test
	public void olderRegistriesByKey() throws Exception {
		IVerifier date = (IVerifier) VerifierManager.getDateVerifier("dd/MM/yyyy").newInstance();
		assertEquals("12/03/2024", date.getFormatter().stringToValue("12/03/2024"));
		assertRejected(date.getFormatter(), "32/01/2024");

		IAlphaVerifier cep = (IAlphaVerifier) VerifierManager.getAlphaVerifier("DefaultCEPVerifier").newInstance();
		cep.setMaxFieldChars(9);
		assertEquals("12345-678", cep.getFormatter().stringToValue("12345-678"));

		IFormatter display = (IFormatter) FormatterManager.getDateFormatter("dd/MM/yyyy").newInstance();
		assertEquals("", display.getFormatter().valueToString(null));
	}

	/** The decimal display carries the rounding into the integer part. */
	@Test
	public void decimalDisplayCarriesTheRounding() throws Exception {
		IDecimalVerifier edit = (IDecimalVerifier) VerifierManager.getDecimalVerifier("DefaultDecimalVerifier").newInstance();
		edit.setMaxFieldDigits(10);
		edit.setDecimalDigits(3);
		IDecimalFormatter display = (IDecimalFormatter) FormatterManager.getDecimalFormatter("DefaultDecimalFormatter").newInstance();
		display.setMaxFieldDigits(10);
		display.setDecimalDigits(2);
		display.setAbsoluteFormat(edit.getAbsoluteFormat());
		assertEquals("2,00", display.getFormatter().valueToString("1999"));
	}

	/** A positive decimal verifier whose formatter was taken first checks by the digits set after. */
	@Test
	public void positiveDecimalFormatterFollowsTheDigits() throws Exception {
		IDecimalVerifier positive = (IDecimalVerifier) VerifierManager.getDecimalVerifier("DefaultDecimalPositiveVerifier").newInstance();
		DefaultFormatter formatter = positive.getFormatter();
		positive.setMaxFieldDigits(10);
		positive.setDecimalDigits(2);
		assertEquals("123", formatter.stringToValue("123"));
	}

	/** Times with separators: hours up to 23; the mask keeps the separators. */
	@Test
	public void timeRules() throws Exception {
		IVerifier time = (IVerifier) VerifierManager.getTimeVerifier("HH:mm").newInstance();
		assertEquals("23:59", time.getFormatter().stringToValue("23:59"));
		assertRejected(time.getFormatter(), "24:00");
	}

	/** The CEP check is on length only once the mask has passed. */
	@Test
	public void alphaRules() throws Exception {
		CEPVerifier cep = new CEPVerifier();
		cep.setMaxFieldChars(8);
		assertRejected(cep.getFormatter(), "12345-678");
	}

	private static void assertRejected(DefaultFormatter formatter, String text) {
		try {
			formatter.stringToValue(text);
			fail(text + " accepted");
		} catch (ParseException expected) {
			// rejected
		}
	}
}
