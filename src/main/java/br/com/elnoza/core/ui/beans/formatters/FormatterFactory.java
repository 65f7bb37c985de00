package br.com.elnoza.core.ui.beans.formatters;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.swing.text.DefaultFormatter;

/**
 * Classe responsável por centralizar os formatadores e fornecê-los quando necessário
 * 
 */
@SuppressWarnings("rawtypes")
public final class FormatterFactory {
    
    /** Package dos formatadores.*/
    private static String packageFormatter = "br.com.elnoza.core.ui.beans.formatters";
    
    /** O formatter de cep. */
    public static String CEP_FORMATTER = "BradescoCEPFormatter";

    /** O formatter de razão. */
    public static String RAZAO_FORMATTER_EDIT = "BradescoRazaoEditFormatter";

    /** O formatter de número de guia de receita judiciária. */
    public static String NUMERO_GUIA_RECEITA_JUDICIARIA_FORMATTER_EDIT = "BradescoNumeroGuiaReceitaJudiciariaEditFormatter";

    /** O formatter de número de guia de receita judiciária. */
    public static String NUMERO_GUIA_RECEITA_JUDICIARIA = "BradescoNumeroGuiaReceitaJudiciariaEditFormatter";

    /** O formatter de razão (display). */
    public static String RAZAO_FORMATTER_DISPLAY = "BradescoRazaoDisplayFormatter";

    /** O formatter de número de guia de receita judiciária. */
    public static String NUMERO_GUIA_RECEITA_JUDICIARIA_FORMATTER_DISPLAY = "BradescoNumeroGuiaReceitaJudiciariaDisplayFormatter";

    /** O formatter de código de receita judiciária. */
    public static String CODIGO_RECEITA_JUDICIARIA_FORMATTER_EDIT = "BradescoCodigoReceitaJudiciariaEditFormatter";

    /** O formatter de código de receita judiciária. */
    public static String CODIGO_RECEITA_JUDICIARIA = "BradescoCodigoReceitaJudiciariaEditFormatter";

    /** O formatter de código de receita judiciária. */
    public static String CODIGO_RECEITA_JUDICIARIA_FORMATTER_DISPLAY = "BradescoCodigoReceitaJudiciariaDisplayFormatter";
	
    /** O formatter de números. */
    public static String NUMERIC_FORMATTER = "BradescoNumericFormatter";
    
    /** O formatter de datas. */
    public static String DATE_FORMATTER = "BradescoDateFormatter";
    
    /** O formatter de datas. */
    public static String DATE_FORMATTER_WITH_MASK = "BradescoMaskDateFormatter";
    
    /** O formatter de horas. */
    public static String TIME_FORMATTER_WITH_MASK = "BradescoMaskTimeFormatter";

    /** O formatter de números sem formatação. */
    public static String NUMERIC_WITHOUT_FORMAT_FORMATTER = "BradescoNumericWithoutFormatFormatter";
    
    /** O formatter de números sem formatação preenchidos por zeros. */
    public static String NUMERIC_FILL_ZERO_FORMAT_FORMATTER = "BradescoNumericFillZeroFormatFormatter";
    
    /** O formatter de números negativos sem formatação. */
    public static String NUMERIC_NEGATIVE_WITHOUT_FORMAT_FORMATTER = "BradescoNegativeNumericWithoutFormatFormatter";
    
    /** O formatter de número sem formatação (também conhecido como formato livre). */    
    public static String FREE_FORMAT_FORMATTER = "BradescoFreeFormatFormatter";
    
	/** O formatter de texto. */
	public static String TEXT_FORMATTER = "BradescoTextFormatter";
	
    /** O formatter de texto sem caracteres especiais. */
    public static String TEXT_FORMATTER_WITHOUT_SPECIAL_CHARACTERS = "BradescoTextWithoutSpecialCharFormatter";
    
    /** O formatter de texto criptografado. */
    public static String CRYPTOGRAPHY_TEXT_FORMATTER = "BradescoCryptographyTextFormatter";
	
    /** O formatter de tempo. */
    public static String TIME_FORMATTER = "BradescoTimeFormatter";

    /** O formatter criptografado. */
    public static String CRYPTOGRAPHY_FORMATTER = "BradescoCryptographyFormatter";

    /** O formatter de números decimais. */
    public static String DECIMAL_FORMATTER = "BradescoDecimalFormatter";

    /** O formatter de números decimais (editáveis a partir dos dígitos). */
    public static String DECIMAL_DIGIT_FORMATTER = "BradescoDecimalDigitFormatter";
    
    /** O formatter de números decimais, que será limpo no foco. */
	public static String DECIMAL_CLEAN_ON_FOCUS_FORMATTER = "BradescoDecimalCleanOnFocusFormatter";
    
    /**
     * These RENAVAM names are resolved in this same package by getFormatter. Some lack the common
     * prefix, so they must match their class names exactly.
     */
    public static final String RENAVAM_COM_HIFEN_FORMATTER_EDIT = "BradescoRenavamHifenEditFormatter";
    
    public static final String RENAVAM_COM_HIFEN_FORMATTER_DISPLAY = "BradescoRenavamHifenDisplayFormatter";
    
    public static final String RENAVAM_COM_HIFEN_11_DIGITS_FORMATTER_DISPLAY = "RenavamCHDisplay11Digits";
    
    public static final String RENAVAM_SEM_HIFEN_FORMATTER = "BradescoRenavamSemHifenEditFormatter";

    public static final String RENAVAM_SEM_HIFEN_11_DIGITS_FORMATTER = "RenavamSHFormatter11Digits";
    
    public static final String RENAVAM_DEFAULT_11_DIGITS_FORMATTER = "RenavamFormatterPadrao11Digits";
    
    public static final String RENAVAM_COM_HIFEN_FORMATTER_11_DIGITS_EDIT = "RenavamCHFormatter11Digits";
    
    /**
     * Maps verifier or formatter alias names to date and time patterns. Several aliases share one
     * pattern. Only the first constructor argument of getFormatter is looked up here.
     */
    public static Map<String, String> maskMap;
    
    static {
    	maskMap = new HashMap<String, String>();
    	// The first four aliases give just two patterns, with and without separators.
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
    	maskMap.put("DateWithPointsVerifier", "dd.MM.yyyy");

    	maskMap.put("DefaultTimeVerifier", "HHmmss");
    	maskMap.put("DefaultTimeVerifierWithSeparators", "HH:mm:ss");
    	maskMap.put("TimeVerifierWithSeparators", "HH:mm:ss");
    	maskMap.put("TimeSimpleVerifierWithSeparators", "HH:mm");
    	maskMap.put("TimeMilisVerifierWithSeparators", "HH:mm:ss:SSS");

    	maskMap.put("TimeVerifier", "HHmmss");
    	maskMap.put("TimeSimpleVerifier", "HHmm");
    	maskMap.put("TimeMilisVerifier", "HHmmssSSS");

    	maskMap.put("DefaultDateFormatter", "dd/MM/yyyy");
    	maskMap.put("DateFormatterDDMMYY", "dd/MM/yy");
    	maskMap.put("DateFormatterMMYYYY", "MM/yyyy");
    	maskMap.put("DateFormatterMMYY", "MM/yy");
    	maskMap.put("DateFormatterYYYY", "yyyy");
    	maskMap.put("DateFormatterYY", "yy");

    	maskMap.put("DefaultTimeFormatter", "HH:mm:ss");
    	maskMap.put("TimeMilisFormatter", "HH:mm:ss:SSS");
    	maskMap.put("SimpleTimeFormatter", "HH:mm");
  	
    }
	
    /**
     * Método que retorna o formatador correto a ser utilizado pela propriedade <b>formatter</b>. É necessário fornecer todos
     * os atributos que forem necessários para a classe específica do formatador. É importante utilizar os atributos na mesma
     * ordem que no construtor do formatador.
     * 
     * @param formatter
     *            o nome do formatador
     * @param objects
     *            os valores a serem utilizados no construtor
     * @return o formatador, ou null caso não seja possível criá-lo.
     */
    public static DefaultFormatter getFormatter(final String formatter, final Object... objects) {
    	try {
			// The name must be a simple class name in this package. An unknown name throws
			// ClassNotFoundException, which is caught and turned into null.
			Class<?> clazz = Class.forName(packageFormatter + "." + formatter);
			Class[] classes = new Class[objects.length];
			for (int i = 0; i < objects.length; i++) {
				// The constructor is looked up by the exact runtime classes of the arguments. So a
				// constructor taking a supertype or a primitive is not found. A null argument
				// throws here and also ends in null.
				classes[i] = objects[i].getClass();
			}
			// The signature comes from the arguments before alias mapping. This only works while
			// the mapped value has the same class as the first argument, as with String aliases.
			Constructor contructor = clazz.getConstructor(classes);
			Object[] newObjects = new Object[objects.length];

			if (objects.length > 0) {
				// Only the first argument goes through the alias map. For example,
				// "DateFormatterMMYY" is replaced by "MM/yy". Every other argument is passed on
				// unchanged.
				newObjects[0] = getCorrectMask(objects[0]);
				
				for (int i = 1; i < objects.length; i++) {
					newObjects[i] = objects[i];
				}
			}
			
			// Any failure, including a constructor that throws or a result that is not a
			// DefaultFormatter, is caught below and returns null.
			return (DefaultFormatter) contructor.newInstance(newObjects);
		} catch (Exception e) {
			return null;
		}
    }
    
    /**
	 * Método que recebe uma string ou objeto da máscara e retorna o formato correto.
	 * 
	 * @param object
	 *            Objeto ou string de máscara
	 * @return a máscara mapeada, ou o próprio objeto caso não haja mapeamento
	 */
    public static Object getCorrectMask(final Object object) {
		Object oMask = null;

		// The lookup uses equals against String keys. A non-String object or an unknown string
		// finds nothing and is returned as it is. A null argument returns null.
		String maskValue = FormatterFactory.maskMap.get(object);
		if (maskValue != null) {
			oMask = maskValue;
		} else {
			oMask = object;
		}
		
		return oMask;

	}
    
}
