package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IOperationalActions;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.helper.Constants;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Check digits through the channel service "arquitecturalFunctions" as the beans
 * reach it. The boleto lines were built from the FEBRABAN rules outside this code.
 */
public class OperationalActionsTest {

	/** Cobranca line (Bradesco, value 123.45) and its barcode. */
	private static final String COBRANCA_LINE = "23793381286000000001223456700006110000000012345";
	private static final String COBRANCA_BAND = "23791100000000123453381260000000012345670000";
	/** Arrecadacao lines: third digit 6 (module 10) and 8 (module 11). */
	private static final String ARRECADACAO_MOD10 = "816200000015234500012021405171234561789012345672";
	private static final String ARRECADACAO_MOD11 = "818500000011234500012021405171234568789012345675";

	private static IOperationalActions functions;

	@BeforeClass
	public static void setUp() {
		functions = ServiceProvider.getInstance().getFunctionalActions();
	}

	@Test
	public void cpfDigitsAndCobrancaLine() {
		assertEquals("09", functions.calculateControlDigitsCpfNumber("123456789"));
		assertTrue(functions.isValidControlDigitBarCodeCobrancaTyping(COBRANCA_LINE));
		assertFalse(functions.isValidControlDigitBarCodeCobrancaTyping(COBRANCA_LINE.substring(0, 40) + "9"
				+ COBRANCA_LINE.substring(41)));
	}

	@Test
	public void cobrancaFieldsBandAndGeneralDigit() {
		assertTrue(functions.isValidControlDigitBarCodeCobrancaBand(COBRANCA_BAND));
		assertEquals("1", functions.calculateControlDigitBarCodeCobrancaNumber(
				COBRANCA_BAND.substring(0, 4) + COBRANCA_BAND.substring(5)));
		assertTrue(functions.isValidControlDigitBarCodeCobrancaFieldTyping(COBRANCA_LINE.substring(0, 10)));
		assertFalse(functions.isValidControlDigitBarCodeCobrancaFieldTyping("2379338120"));
		// a changed field digit is caught even when the general digit still matches
		assertFalse(functions.isValidControlDigitBarCodeCobrancaTyping("1" + COBRANCA_LINE.substring(1)));
		assertFalse(functions.isValidControlDigitBarCodeCobrancaTyping(COBRANCA_LINE.substring(1)));
	}

	@Test
	public void arrecadacaoModuleComesFromThirdDigit() {
		assertTrue(functions.isValidControlDigitBarCodeArrecadacaoTyping(ARRECADACAO_MOD10));
		assertTrue(functions.isValidControlDigitBarCodeArrecadacaoTyping(ARRECADACAO_MOD11));
		assertFalse(functions.isValidControlDigitBarCodeArrecadacaoTyping(ARRECADACAO_MOD11.substring(0, 30) + "0"
				+ ARRECADACAO_MOD11.substring(31)));
		// the beans pass the character code of the third digit ('8' = 56)
		String field = ARRECADACAO_MOD11.substring(0, 12);
		assertTrue(functions.isValidControlDigitBarCodeArrecadacaoFieldTypingNew(field, field.charAt(2)));
		assertTrue(functions.isValidControlDigitBarCodeArrecadacaoFieldTypingNew(field, 8));
		assertFalse(functions.isValidControlDigitBarCodeArrecadacaoFieldTypingNew(field, '6'));
	}

	@Test
	public void personBranchAndRenavamDigits() {
		assertEquals("81", functions.calculateControlDigitsCnpjNumber("11.222.333/0001"));
		// the person bean sends CPF (9) + branch (4) + digits (2)
		assertTrue(functions.areValidControlDigitsCpfFieldTyping("123456789000009"));
		assertFalse(functions.areValidControlDigitsCpfFieldTyping("123456789000019"));
		assertTrue(functions.areValidControlDigitsCnpjFieldTyping("011222333000181"));
		assertEquals("3", functions.calculateControlDigitBranchNumber("1234"));
		assertEquals("2", functions.calculateControlDigitRenavamNumber("0063988496"));
		assertTrue(functions.isValidControlDigitRenavamFieldTyping("00639884962"));
		assertFalse(functions.isValidControlDigitRenavamFieldTyping("00639884963"));
	}

	@Test
	public void moduleRulesSumProductDigitsAndWeights() {
		// module 10 adds the digits of each product (Luhn: 7992739871 -> 3)
		assertEquals("3", functions.calculateControlDigitModule10("7992739871", Constants.WEIGHTS_2_TO_1));
		assertEquals("3", functions.calculateControlDigitModule11("1234", Constants.WEIGHTS_2_TO_9));
		// a remainder of 0 or 1 gives digit 0
		assertEquals("0", functions.calculateControlDigitModule11("14", Constants.WEIGHTS_2_TO_9));
		assertEquals("0", functions.calculateControlDigitModule11("6", Constants.WEIGHTS_2_TO_9));
	}

	@Test(expected = BradescoBranchException.class)
	public void nonNumericInputIsRejected() {
		functions.calculateControlDigitsCpfNumber("12A456789");
	}

	@Test
	public void timestampConversions() {
		assertEquals("2024-05-17", functions.fromTimeStampToDate("2024-05-17-10.30.15.123456"));
		assertEquals("10:30:15", functions.fromTimeStampToTime("2024-05-17-10.30.15.123456"));
		assertEquals("2024-05-17-10.30.15.000000", functions.fromDateAndTimeToTimeStamp("10:30:15", "2024-05-17"));
	}
}
