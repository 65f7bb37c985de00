package br.com.elnoza.core.ui.beans.verifiers;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry mapping verifier names or date/time patterns to verifier classes. Callers get a Class,
 * not an instance, and must create the verifier themselves.
 */
public final class VerifierManager {
	/**
	 * Unlike the other maps, this one is created at declaration. That runs before the static
	 * block, so setAlphaVerifiers can fill it first.
	 */
	private static Map<String, Class> alphaVerifiers = new HashMap<String, Class>();

	private static Map<String, Class> numericVerifiers;

	private static Map<String, Class> decimalVerifiers;

	private static Map<String, Class> dateVerifiers;

	private static Map<String, Class> timeVerifiers;

	private VerifierManager() {}

	static {
		// Each map must be assigned before its set method runs, or the put calls throw
		// NullPointerException and class initialization fails.
		setAlphaVerifiers();
		numericVerifiers = new HashMap<String, Class>();
		setNumericVerifiers();
		decimalVerifiers = new HashMap<String, Class>();
		setDecimalVerifiers();
		dateVerifiers = new HashMap<String, Class>();
		setDateVerifiers();
		timeVerifiers = new HashMap<String, Class>();
		setTimeVerifiers();
	}

	/**
	 * One try wraps every put. If any class cannot be loaded, the entries after it in this method
	 * are never registered, and lookups for them return null.
	 */
	private static void setAlphaVerifiers() {
		// Verifier de Alpha - Geral - "ABCD/abcd/äéïöüç"
		try {
			alphaVerifiers.put("DefaultAlphaVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.alpha.AlphaVerifier"));
			// Verifier para Campo de CEP - "00000-000"
			alphaVerifiers.put("DefaultCEPVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.alpha.CEPVerifier"));
			// Verifier para Campo de Razão - "00-00"
			alphaVerifiers.put("DefaultRazaoVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.alpha.RazaoVerifier"));
		} catch (ClassNotFoundException e) {}
	}

	/**
	 * Returns null for an unknown or null name. The lookup is exact and case-sensitive.
	 */
	public static Class getAlphaVerifier(String verifier) {
		return alphaVerifiers.get(verifier);
	}

	/**
	 * If one class cannot be loaded, the entries after it are skipped, as in setAlphaVerifiers.
	 */
	private static void setNumericVerifiers() {
		// Verifier Numérico sem formatação - "000000"
		try {
			numericVerifiers.put("DefaultNumericVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.numeric.NumericVerifier"));
			// Verifier Numérico com separador milhar - "#.##0"
			numericVerifiers.put("DefaultNumericVerifierWithSeparators", Class.forName("br.com.elnoza.core.ui.beans.verifiers.numeric.NumericVerifierWithSeparators"));
			// Verifier Numérico com separador milhar e dígito verificador - "#.##0-0"
			numericVerifiers.put("DefaultNumericVerifierWithSeparatorsDigit", Class
					.forName("br.com.elnoza.core.ui.beans.verifiers.numeric.NumericVerifierWithSeparatorsDigit"));
			// Verifier para Campo Numérico com formatação diferenciada de acordo com o tamanho, onde a casa de milhar é separada por "/" -
			// "A/B/Cdf"
			numericVerifiers.put("NumericTextVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.numeric.NumericTextVerifier"));
			// Verifier para Campo Numérico com formatação diferenciada de acordo com o tamanho, onde a casa de milhar é separada por "/" -
			// "A/B/Cdf"
			numericVerifiers.put("NumericTextNoFillZeroVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.numeric.NumericTextNoFillZeroVerifier"));
			// Verifier para Campo Numérico sem formatação e conteúdo numérico - "2564458987"
			numericVerifiers.put("NoFormatVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.numeric.NoFormatVerifier"));
		} catch (ClassNotFoundException e) {}
	}

	/**
	 * Returns null when the name was never registered.
	 */
	public static Class getNumericVerifier(String verifier) {
		return numericVerifiers.get(verifier);
	}

	/**
	 * If one class cannot be loaded, the entries after it are skipped.
	 */
	private static void setDecimalVerifiers() {
		// Verifier Decimal - "-#.##0,00"
		try {
			decimalVerifiers.put("DefaultDecimalVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.decimal.DecimalVerifier"));
			// Verifier Decimal Com Formatação e Dígito Verificador - "#.##0,00-00"
			decimalVerifiers.put("DefaultDecimalVerifierWithSeparatorsDigit", Class
					.forName("br.com.elnoza.core.ui.beans.verifiers.decimal.DecimalVerifierWithSeparatorsDigit"));
			// Verifier Decimal Positivo - "-#.##0,00" retira o sinal negativo
			decimalVerifiers.put("DefaultDecimalPositiveVerifier", Class.forName("br.com.elnoza.core.ui.beans.verifiers.decimal.DecimalPositiveVerifier"));
			// Verifier Decimal Com Formatação e Dígito Verificador - "#.##0,00-00"
			decimalVerifiers.put("DefaultDecimalVerifierWithSeparatorsDigitPositive", Class
					.forName("br.com.elnoza.core.ui.beans.verifiers.decimal.DecimalVerifierWithSeparatorsDigit"));
		} catch (ClassNotFoundException e) {}
	}

	/**
	 * Returns null when the name was never registered.
	 */
	public static Class getDecimalVerifier(String verifier) {
		return decimalVerifiers.get(verifier);
	}

	/**
	 * Keys are the pattern strings themselves, so callers look up by pattern. For example
	 * "dd/MM/yyyy" gets the class with separators and "ddMMyyyy" the one without. "MM" is upper
	 * case throughout.
	 */
	private static void setDateVerifiers() {
		// Verifier de Datas "DDMMAAAA"
		try {
			dateVerifiers.put("ddMMyyyy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierDDMMYYYY"));
			// Verifier de Datas "DD/MM/AAAA"
			dateVerifiers.put("dd/MM/yyyy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierDDMMYYYYWithSeparators"));
			// Verifier de Datas "DDMMAA"
			dateVerifiers.put("ddMMyy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierDDMMYY"));
			// Verifier de Datas "DD/MM/AA"
			dateVerifiers.put("dd/MM/yy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierDDMMYYWithSeparators"));
			// Verifier de Datas "MMAAAA"
			dateVerifiers.put("MMyyyy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierMMYYYY"));
			// Verifier de Datas "MM/AAAA"
			dateVerifiers.put("MM/yyyy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierMMYYYYWithSeparators"));
			// Verifier de Datas "MMAA"
			dateVerifiers.put("MMyy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierMMYY"));
			// Verifier de Datas "MM/AA"
			dateVerifiers.put("MM/yy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierMMYYWithSeparators"));
			// Verifier de Datas "AAAA"
			dateVerifiers.put("yyyy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierYYYY"));
			// Verifier de Datas "AA"
			dateVerifiers.put("yy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateVerifierYY"));
			// Verifier de Datas "DD.MM.AAAA"
			dateVerifiers.put("dd.MM.yyyy", Class.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateWithPointsVerifier"));
			// Verifier de Datas "DD.MM.AAAA"
			dateVerifiers.put("DateWithPointsVerifierWithSeparators", Class
					.forName("br.com.elnoza.core.ui.beans.verifiers.date.DateWithPointsVerifierWithSeparators"));
		} catch (ClassNotFoundException e) {}
	}

	/**
	 * Returns null for a pattern with no verifier, such as "yyyy-MM-dd".
	 */
	public static Class getDateVerifier(String verifier) {
		return dateVerifiers.get(verifier);
	}

	/**
	 * Keys use "HH" for hours, "mm" for minutes and "SSS" for milliseconds. A key such as "hh:mm"
	 * finds nothing.
	 */
	private static void setTimeVerifiers() {
		// Verifier de Horas "HH:MM:SS"
		try {
			timeVerifiers.put("HH:mm:ss", Class.forName("br.com.elnoza.core.ui.beans.verifiers.time.TimeVerifierWithSeparators"));
			// Verifier de Horas Simples "HH:MM"
			timeVerifiers.put("HH:mm", Class.forName("br.com.elnoza.core.ui.beans.verifiers.time.TimeSimpleVerifierWithSeparators"));
			// Verifier de Horas com milisegundo "HH:MM:SS:MMM"
			timeVerifiers.put("HH:mm:ss:SSS", Class.forName("br.com.elnoza.core.ui.beans.verifiers.time.TimeMilisVerifierWithSeparators"));
			// Verifier de Horas "HHMMSS"
			timeVerifiers.put("HHmmss", Class.forName("br.com.elnoza.core.ui.beans.verifiers.time.TimeVerifier"));
			// Verifier de Horas Simples "HHMM"
			timeVerifiers.put("HHmm", Class.forName("br.com.elnoza.core.ui.beans.verifiers.time.TimeSimpleVerifier"));
			// Verifier de Horas com milisegundo "HHMMSSMMM"
			timeVerifiers.put("HHmmssSSS", Class.forName("br.com.elnoza.core.ui.beans.verifiers.time.TimeMilisVerifier"));
		} catch (ClassNotFoundException e) {}
	}

	/**
	 * Returns null when the pattern was never registered.
	 */
	public static Class getTimeVerifier(String verifier) {
		return timeVerifiers.get(verifier);
	}

}
