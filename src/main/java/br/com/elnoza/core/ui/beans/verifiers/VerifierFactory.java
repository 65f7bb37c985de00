/*
 * Builds verifier instances by simple class name through reflection. getVerifier resolves the name
 * inside this package and finds a public constructor for the runtime classes of the arguments. It
 * then replaces the first argument with its mask when that argument is a maskMap alias, and
 * invokes the constructor. The name constants are meant as its first parameter, and every failure
 * yields null rather than an exception.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class VerifierFactory {

	/**
	 * Every verifier name is resolved inside this package, so getVerifier can only build classes
	 * declared here.
	 */
	private static String packageVerifier = "br.com.elnoza.core.ui.beans.verifiers";
	public static String CEP_VERIFIER = "BradescoCEPVerifier";
	public static String RAZAO_VERIFIER = "BradescoRazaoVerifier";
	public static String NUMERO_GUIA_RECEITA_JUDICIARIA_VERIFIER = "BradescoNumeroGuiaReceitaJudiciariaVerifier";
	public static String CODIGO_RECEITA_JUDICIARIA_VERIFIER = "BradescoCodigoReceitaJudiciariaVerifier";
	public static String NUMERIC_VERIFIER = "BradescoNumericVerifier";
	public static String DATE_VERIFIER = "BradescoDateVerifier";
	public static String NUMERIC_WITHOUT_FORMAT_VERIFIER = "BradescoNumericWithoutFormatVerifier";
	public static String NUMERIC_FILL_ZERO_FORMAT_VERIFIER = "BradescoNumericFillZeroFormatVerifier";
	public static String NEGATIVE_NUMERIC_WITHOUT_FORMAT_VERIFIER = "BradescoNumericWithoutNegativeFormatVerifier";
	public static String TIME_VERIFIER = "BradescoTimeVerifier";
	public static String TEXT_VERIFIER = "BradescoTextVerifier";
	public static String FREE_FORMAT_VERIFIER = "BradescoFreeFormatVerifier";
	public static final String TEXT_VERIFIER_WITHOUT_SPECIAL_CHARACTERS = "BradescoTextVerifierWithoutSpecialChar";
	public static final String BUTTON_VERIFIER = "BradescoButtonVerifier";
	public static String PASSWORD_VERIFIER = "BradescoPasswordVerifier";
	public static String TEXT_AREA_VERIFIER = "BradescoTextAreaVerifier";
	public static String LISTA_FLUTUANTE_VERIFIER = "BradescoListaFlutuanteVerifier";
	public static String LISTA_VERIFIER = "BradescoListaVerifier";
	public static String ARRECADACAO_VERIFIER = "BradescoArrecadacaoFieldVerifier";
	public static String COBRANCA_VERIFIER = "BradescoCobrancaFieldVerifier";
	
	public static final String RENAVAM_SEM_HIFEN_VERIFIER = "BradescoRenavamSemHifenVerifier";
	public static final String RENAVAM_COM_HIFEN_VERIFIER = "BradescoRenavamComHifenVerifier";

	
	public static final String RENAVAM_DEFAULT_11_DIGITS_VERIFIER = "RenavamSHVerifier11Digits";
	public static final String RENAVAM_COM_HIFEN_11_DIGITS_VERIFIER = "RenavamCHVerifier11Digits";
	public static final String RENAVAM_SEM_HIFEN_11_DIGITS_VERIFIER = "RenavamSHVerifier11Digits";
	
	
	/**
	 * Filled once by the static block below; getCorrectMask reads it for the first argument of
	 * each getVerifier call.
	 */
	public static Map<String, String> maskMap = new HashMap<String,String>();
	
	static {
		// Máscaras de Date
		maskMap.put("DefaultDateVerifier", "ddMMyyyy");
		maskMap.put("DateVerifierDDMMYYYY", "ddMMyyyy");
		maskMap.put("DefaultDateVerifierWithSeparators", "dd/MM/yyyy");
		maskMap.put("DateVerifierDDMMYYYYWithSeparators", "dd/MM/yyyy");
		maskMap.put("DateVerifierDDMMYY", "ddMMyy");
		maskMap.put("DateVerifierDDMMYYWithSeparators", "dd/MM/yy");
		maskMap.put("DateVerifierMMYYYY", "MMyyyy");
		maskMap.put("DateVerifierMMYYYYWithSeparators", "MM/yyyy");
		maskMap.put("DateVerifierMMYY", "MMyy");
		maskMap.put("DateVerifierMMYYWithSeparators", "MM/yy");
		maskMap.put("DateVerifierYYYY", "yyyy");
		maskMap.put("DateVerifierYY", "yy");
		maskMap.put("DateWithPointsVerifier","dd.MM.yyyy");
		// Máscaras de Time
		maskMap.put("DefaultTimeVerifier", "HHmmss");
		maskMap.put("DefaultTimeVerifierWithSeparators", "HH:mm:ss");
		maskMap.put("TimeVerifierWithSeparators", "HH:mm:ss");
		maskMap.put("TimeSimpleVerifierWithSeparators", "HH:mm");
		maskMap.put("TimeMilisVerifierWithSeparators", "HH:mm:ss:SSS");
		maskMap.put("TimeVerifier", "HHmmss");
		maskMap.put("TimeSimpleVerifier", "HHmm");
		maskMap.put("TimeMilisVerifier", "HHmmssSSS");
		
		// Máscaras de DateFormatter
		maskMap.put("DefaultDateFormatter", "dd/MM/yyyy");
		maskMap.put("DateFormatterDDMMYY", "dd/MM/yy");
		maskMap.put("DateFormatterMMYYYY", "MM/yyyy");
		maskMap.put("DateFormatterMMYY", "MM/yy");
		maskMap.put("DateFormatterYYYY", "yyyy");
		maskMap.put("DateFormatterYY", "yy");
		// Máscaras de TimeFormatter
		maskMap.put("DefaultTimeFormatter", "HH:mm:ss");
		maskMap.put("TimeMilisFormatter", "HH:mm:ss:SSS");
		maskMap.put("SimpleTimeFormatter", "HH:mm");
	}

	public static AbstractBradescoCommonVerifier getVerifier(String verifier, Object... objects) {
		try {
			
			Class<?> clazz = Class.forName(packageVerifier + '.' + verifier);
			// With no arguments this array is empty, so the public no-argument constructor is
			// looked up and invoked with an empty array.
			Class[] classes = new Class[objects.length];
			
			for (int i = 0; i < objects.length; i++) {
				// The constructor lookup starts from the runtime classes (see getConstructor). An
				// Integer argument matches an (Integer) constructor but not an (int) one. A null
				// argument throws NullPointerException here.
				classes[i] = objects[i].getClass();
			}

			Constructor contructor = getConstructor(clazz, classes);
			
			Object[] newObjects = new Object[objects.length];
			
			
			// Only the first argument is translated; the rest pass unchanged, so
			// ("TimeSimpleVerifier", 5) becomes ("HHmm", 5). The constructor was chosen from the
			// untranslated classes, which still fits because an alias and its mask are both
			// String.
			if (objects.length > 0) {
				newObjects[0] = getCorrectMask(objects[0]);
			
				for (int i = 1; i < objects.length; i++) {
					newObjects[i] = objects[i];
				}
			}

			// A class that is not an AbstractBradescoCommonVerifier fails this cast, and the catch
			// below turns that into null.
			return (AbstractBradescoCommonVerifier) contructor.newInstance(newObjects);

		} catch (Exception e) {
			// Unknown names, missing constructors, null arguments and exceptions thrown inside the
			// constructor all end here, so callers must check for null.
			return null;
		}
	}

	/**
	 * The constructor for the exact argument classes, else the first public one whose parameters
	 * accept them (e.g. the group verifier's AbstractBradescoCommonVerifier constructor for a date
	 * verifier).
	 */
	private static Constructor getConstructor(Class<?> clazz, Class[] classes) throws NoSuchMethodException {
		try {
			return clazz.getConstructor(classes);
		} catch (NoSuchMethodException e) {
			// Only public constructors are scanned, and getConstructors returns them in no fixed
			// order, so when several accept the arguments the winner is not defined.
			for (Constructor candidate : clazz.getConstructors()) {
				Class[] params = candidate.getParameterTypes();
				boolean accepts = params.length == classes.length;
				for (int i = 0; accepts && i < params.length; i++) {
					// isAssignableFrom is false between a primitive and its wrapper, so an int
					// parameter never accepts an Integer argument here either.
					accepts = params[i].isAssignableFrom(classes[i]);
				}
				if (accepts) {
					return candidate;
				}
			}
			// Rethrows the exact-match failure when no candidate fits.
			throw e;
		}
	}
	
	/**
	 * A known alias becomes its pattern, e.g. "TimeMilisVerifier" gives "HHmmssSSS"; any other
	 * value, such as an already written pattern like "dd/MM/yyyy" or a non-String, comes back
	 * unchanged.
	 */
	public static Object getCorrectMask(Object object) {
		String maskValue =maskMap.get(object);
		return maskValue!=null?maskValue:object;
	}
}
