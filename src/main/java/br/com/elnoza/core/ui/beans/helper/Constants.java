/*
 * Gathers the fixed values shared by the UI beans: property-name keys, small int codes for
 * alignment, size, layout, selection, ordering and verification modes, and string identifiers for
 * verifiers, formatters and focus policies. It also holds date and time patterns, weight
 * sequences, error codes and a few ready-made Swing sizes and borders. The class has no behaviour
 * and cannot be instantiated. Many int groups reuse the same small numbers, so a code means
 * something only together with the property or method that receives it. Nothing here stops a value
 * from one group being passed where another group is expected.
 */
package br.com.elnoza.core.ui.beans.helper;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Calendar;

import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public final class Constants {
	
	/**
	 * Holds the Swing value TitledBorder.DEFAULT_POSITION, which a TitledBorder resolves to its
	 * default title position. It is an int that fits a TitledBorder title-position argument, not a
	 * Border object.
	 */
	public static final int BORDER_TITLE_BORDER_TYPE = javax.swing.border.TitledBorder.DEFAULT_POSITION;
	
	/**
	 * Property-name keys are plain strings, so a mistyped copy still compiles but never matches.
	 * Code that sets a property and code that reads it should both use these constants rather than
	 * literals.
	 */
	public static final String CRIPTOGRAFADO_FIELD = "Criptografado";
	public static final String MANDATORY_PROPERTY = "mandatory";

	public static final String PAINT_BORDER_PROPERTY = "paintBorder";

	public static final String OUTPUT_FIELD_PROPERTY = "OutputField";
	
	/**
	 * Toolbar identifiers contain spaces and mixed case, so a comparison with equals has to match
	 * them exactly, case included.
	 */
	public static final String ID_TOOLBAR_DESLIGAR = "Desligar";
	public static final String ID_TOOLBAR_LOGOFF = "Logoff";
	public static final String ID_TOOLBAR_BLOCK = "Bloqueio do Terminal";

	public static final String FOCUSED_PROPERTY = "focused";

	public static final String STRETCHED_PROPERTY = "stretched";

	public static final String EDITABLE_PROPERTY = "editable";

	public static final String HIGHLIGHTED_PROPERTY = "highlighted";

	public static final String NEGATIVE_PROPERTY = "negative";

	public static final String MAX_LEN_PROPERTY = "maxNumCharacters";

	/**
	 * The path starts with a slash, so Class.getResource resolves it from the classpath root
	 * rather than from the caller's package. It ends with a slash, so a bare file name can be
	 * appended directly: ICON_PACKAGE plus ICON_NOTFOUND gives the folder path followed by
	 * notfound.gif.
	 */
	public static final String ICON_PACKAGE =
		"/br/com/elnoza/branch/ui/beans/resources/icons/";

	public static final String ICON_NOTFOUND = "notfound.gif";

	/**
	 * FALSE and TRUE give 0 and 1 for flags stored as ints. Any other int is neither: with the
	 * value 2, a test written as == TRUE reads false, while a test written as != FALSE reads true.
	 */
	public static final int FALSE = 0;

	public static final int TRUE = 1;
	
	/**
	 * Unlike most fields here, these three filter codes are not final, so they are not
	 * compile-time constants. They cannot be used as case labels in a switch, and any code can
	 * reassign them. NO_FILTER is the only negative value in the group, so it never collides with
	 * the two filter modes 0 and 1.
	 */
	public static int NO_FILTER = -1;

	public static int FILTER_BY_CODE = 0;

	public static int FILTER_BY_DESCRIPTION = 1;	
	
	/**
	 * These alignment codes use their own 0 to 2 numbering, not the SwingConstants values, where
	 * CENTER is 0, TOP is 1 and LEFT is 2. HCENTER (1) passed straight to a Swing alignment setter
	 * would mean TOP or be rejected, so it must be mapped first.
	 */
	public static final int HLEFT = 0;
	public static final int HCENTER = 1;
	public static final int HRIGHT = 2;

	public static final int VTOP = 0;
	public static final int VMIDDLE = 1;
	public static final int VBOTTOM = 2;

	/**
	 * The side group LEFT, RIGHT, TOP and BOTTOM runs 0 to 3. BOTTOM is declared after the two
	 * interleaved groups that start with CPF and CODIGO_DE_BARRAS, and both of those groups reuse
	 * 0 to 2.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOP = 2;
	public static final int CPF = 0;
	public static final int CNPJ = 1;
	public static final int CPF_CNPJ = 2;
	public static final int CODIGO_DE_BARRAS = 0;
	public static final int ARRECADACAO = 1;
	public static final int COBRANCA = 2;
	public static final int BOTTOM = 3;

	public static final int BETWEEN_SPACE = 2;

	/**
	 * These values equal SwingConstants.HORIZONTAL (0) and SwingConstants.VERTICAL (1), so they
	 * can be passed to Swing orientation setters unchanged.
	 */
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/**
	 * Data-type codes are digit strings "0" to "6", not ints. Compare them with equals, because a
	 * code read from text or built at run time is a different String object, and == would then
	 * fail.
	 */
	public static final String NONE = "0";
	public static final String ALPHA = "1";
	public static final String ALPHANUMERIC = "2";
	public static final String NUMERIC = "3";
	public static final String NUMERIC_DECIMALS = "4";
	public static final String DATE = "5";
	public static final String TIME = "6";

	/**
	 * The title and style groups also restart at 0, so NORMAL and FREE share the value 0 with
	 * LEFT, HLEFT, CPF and many other codes.
	 */
	public static final int NORMAL = 0;
	public static final int TITLE1 = 1;
	public static final int TITLE2 = 2;
	public static final int TITLE3 = 3;
	
	public static final int FREE = 0;
	public static final int STYLE1 = 1;
	public static final int STYLE2 = 2;
	public static final int STYLE3 = 3;
	public static final int HEIGHT_FREE = 4;
	
	public static final int ADJUST_TO_CONTENT_SIZE = 0;
	public static final int ADJUST_TO_CONTENT_HEIGHT = 1;
	public static final int NO_ADJUST = 2;

	public static final int SINGLE = 0;
	public static final int MULTIPLE = 1;

	public static final int NO_QUERY = 0;
	public static final int QUERY_BY_CHAR = 1;
	public static final int QUERY_BY_WORD = 2;

	public static final int CODES = 0;
	public static final int DESCRIPTIONS = 1;

	/**
	 * Dimension exposes public width and height fields, so a caller that writes to one of these
	 * shared instances changes it for every other user. Copy it first, for example with new
	 * Dimension(LARGE_SIZE), before changing it.
	 */
	public static final Dimension LARGE_SIZE = new Dimension(792, 454);
	public static final Dimension LARGE_SIZE_1024_800 = new Dimension(1273,873);
	/**
	 * EmptyBorder takes insets in the order top, left, bottom, right. This border therefore leaves
	 * 2 pixels above and below and none at the sides.
	 */
	public static final EmptyBorder LARGE_BORDER = new EmptyBorder(2,0,2,0);
	/**
	 * The size codes are FREE_SIZE 0, SMALL 1, MEDIUM 2, LARGE 3 and LARGE_1024 4, declared apart
	 * from one another. A new size code must avoid all five values.
	 */
	public static final int LARGE = 3;
	public static final int LARGE_1024 = 4;
	

	public static final Dimension MEDIUM_SIZE = new Dimension(380, 220);
	public static final int MEDIUM = 2;
	/**
	 * The two-argument LineBorder draws a 1-pixel black line with square corners on all four
	 * sides. It keeps no per-component state, so one instance can serve many components.
	 */
	public static final LineBorder MEDIUM_BORDER =  new LineBorder(Color.BLACK, 1);
	

	public static final Dimension SMALL_SIZE = new Dimension(320, 240);
	public static final int SMALL = 1;

	

	public static final int FREE_SIZE = 0;

	public static final int DATA_LIST_TYPE = 1;
	public static final int DATA_SIMPLE_TYPE = 2;
	public static final int DATA_CONTAINER_TYPE = 3;

	public static final Dimension DEFAULT_BEAN_SIZE = new Dimension(20, 19);
	
	public static final int ROWS = 0;
	public static final int CELLS = 1;
	
	public static final int SIMPLES = 0;  
	public static final int MULTIPLES = 1;
	public static final int SIMPLES_INTERVAL = 2;

	public static final int MAX_CHARS = 100;

	public static final int MAX_FIELD_DIGITS = 15;

	public static final int CODE_DISPLAY_MODE = 0;
	public static final int DESC_DISPLAY_MODE = 1;

	public static final Dimension TVBUTTON_SIZE = new Dimension(20, 20);

	/**
	 * Verifier and formatter identifiers are matched by their string value. Some are names, while
	 * others further down are date or time patterns themselves, so a lookup must accept both
	 * kinds.
	 */
	public static final String NO_FORMAT_VERIFIER = "NoFormatVerifier";
	public static final String DEFAULT_ALPHA_VERIFIER = "DefaultAlphaVerifier";
	public static final String DEFAULT_CEP_VERIFIER = "DefaultCEPVerifier";
	public static final String DEFAULT_RAZAO_VERIFIER = "DefaultRazaoVerifier";
	public static final String DEFAULT_TELEFONE_VERIFIER = "DefaultTelefoneVerifier";
	public static final String TELEFONE_SEM_DDD_VERIFIER = "TelefoneSemDDDVerifier";
	public static final String TELEFONE_DDI_VERIFIER = "TelefoneDDIVerifier";
	public static final String DEFAULT_NUMERIC_VERIFIER = "DefaultNumericVerifier";
	public static final String DEFAULT_NUMERIC_VERIFIER_WITH_SEPARATORS= "DefaultNumericVerifierWithSeparators";
	public static final String DEFAULT_NUMERIC_VERIFIER_WITH_SEPARATORS_DIGIT= "DefaultNumericVerifierWithSeparatorsDigit";
	public static final String NUMERIC_TEXT_VERIFIER = "NumericTextVerifier";
	public static final String NUMERIC_NO_FILL_VERIFIER = "NumericTextNoFillZeroVerifier";
	public static final String DEFAULT_NUMERIC_VERIFIER_DIGIT= "DefaultNumericVerifierDig";
	public static final String NUMERIC_NO_FILL_VERIFIER_DIG = "NumericNoFillVerifierDig";
	
	public static final String NUMERIC_NOT_VERIFIER = "NumericNoVerifier";
	public static final String NUMERIC_NOT_VERIFIER_POSITIVE = "NumericNoVerifierPositive";
	public static final String NUMERIC_FILL_ZERO_VERIFIER ="BradescoNumericFillZeroFormatVerifier";
	public static final String DEFAULT_DECIMAL_VERIFIER = "DefaultDecimalVerifier"; 
	public static final String DEFAULT_DECIMAL_VERIFIER_DIGIT = "DefaultDecimalVerifierWithSeparatorsDigit"; 
	public static final String DEFAULT_DECIMAL_VERIFIER_DIGIT_POSITIVE = "DefaultDecimalVerifierWithSeparatorsDigitPositive";
	public static final String DEFAULT_DECIMAL_POSITIVE_VERIFIER = "DefaultDecimalPositiveVerifier"; 
	/**
	 * These values are date patterns in SimpleDateFormat syntax: dd is day, MM is month (capital,
	 * unlike mm for minute) and yyyy or yy is year. Each separator-free pattern and its partner
	 * differ only in separators, so "ddMMyyyy" spans 8 characters where "dd/MM/yyyy" spans 10.
	 */
	public static final String DEFAULT_DATE_VERIFIER = "ddMMyyyy";
	public static final String DEFAULT_DATE_VERIFIER_WITH_SEPARATORS = "dd/MM/yyyy";
	public static final String DATE_VERIFIER_DDMMYY = "ddMMyy";
	public static final String DATE_VERIFIER_DDMMYY_WITH_SEPARATORS = "dd/MM/yy";
	public static final String DATE_VERIFIER_MMYYYY = "MMyyyy";
	public static final String DATE_VERIFIER_MMYYYY_WITH_SEPARATORS = "MM/yyyy";
	public static final String DATE_VERIFIER_MMYY = "MMyy";
	public static final String DATE_VERIFIER_MMYY_WITH_SEPARATORS = "MM/yy";
	public static final String DATE_VERIFIER_YYYY = "yyyy";
	public static final String DATE_VERIFIER_YY = "yy";
	public static final String DATE_WITH_POINTS_VERIFIER = "dd.MM.yyyy";
	/**
	 * Unlike its neighbours, this value is a name rather than a date pattern. It cannot be handed
	 * to a date parser the way "dd.MM.yyyy" above can.
	 */
	public static final String DATE_WITH_POINTS_VERIFIER_WITH_SEPARATORS = "DateWithPointsVerifierWithSeparators";
	/**
	 * HH is the 0-23 hour. The time 2:05:09 PM renders as "140509" under HHmmss and as "14:05:09"
	 * under HH:mm:ss.
	 */
	public static final String DEFAULT_TIME_VERIFIER = "HHmmss";
	public static final String DEFAULT_TIME_VERIFIER_WITH_SEPARATORS = "HH:mm:ss";
	/**
	 * SSS adds three millisecond digits, so HHmmssSSS spans 9 characters. The separated form puts
	 * a colon, not a dot, before the milliseconds.
	 */
	public static final String MILISEC_TIME_VERIFIER = "HHmmssSSS";
	public static final String MILISEC_TIME_VERIFIER_WITH_SEPARATORS = "HH:mm:ss:SSS";
	public static final String SIMPLE_TIME_VERIFIER = "HHmm";
	public static final String SIMPLE_TIME_VERIFIER_WITH_SEPARATORS = "HH:mm";
	public static final String RENAVAM_COM_HIFEN_FORMATTER_EDIT = "BradescoRenavamHifenEditFormatter";
	public static final String RENAVAM_COM_HIFEN_VERIFIER = "BradescoRenavamComHifenVerifier";
	public static final String RENAVAM_SEM_HIFEN_FORMATTER = "BradescoRenavamSemHifenEditFormatter";
	public static final String RENAVAM_SEM_HIFEN_VERIFIER = "BradescoRenavamSemHifenVerifier";

	public static final String RENAVAM_COM_HIFEN_FORMATTER_11_DIGITS_EDIT = "RenavamCHFormatter11Digits";
	public static final String RENAVAM_COM_HIFEN_11_DIGITS_VERIFIER = "RenavamCHVerifier11Digits";
	public static final String RENAVAM_SEM_HIFEN_11_DIGITS_FORMATTER = "RenavamSHFormatter11Digits";
	public static final String RENAVAM_SEM_HIFEN_11_DIGITS_VERIFIER = "RenavamSHVerifier11Digits";

	public static final String RENAVAM_DEFAULT_11_DIGITS_FORMATTER = "RenavamFormatterPadrao11Digits";
	public static final String RENAVAM_DEFAULT_11_DIGITS_VERIFIER = "RenavamVerifierPadrao11Digits";


/**
 * These two names hold the same string, so code that tests for either one also matches the other.
 */
public static final String NO_FORMAT_FORMATTER = "NoFormatFormatter";
	public static final String NO_FORMAR_FORMATTER = "NoFormatFormatter";
	public static final String DEFAULT_ALPHA_FORMATTER = "DefaultAlphaFormatter";
	public static final String DEFAULT_CEP_FORMATTER = "DefaultCEPFormatter";
	public static final String ENCRYPTED_CEP_FORMATTER = "EncryptedCEPFormatter";
	public static final String DEFAULT_RAZAO_FORMATTER = "DefaultRazaoFormatter";
	public static final String DEFAULT_TELEFONE_FORMATTER = "DefaultTelefoneFormatter";
	public static final String TELEFONE_SEM_DDD_FORMATTER = "TelefoneSemDDDFormatter";
	public static final String TELEFONE_DDI_FORMATTER = "TelefoneDDIFormatter";	
	public static final String DEFAULT_NUMERIC_FORMATTER = "DefaultNumericFormatter";
	public static final String NUMERIC_NOT_FORMATTER = "NumericNotFormatter";
	public static final String NUMERIC_FILL_ZERO_FORMAT_FORMATTER ="BradescoNumericFillZeroFormatFormatter";
	public static final String NUMERIC_NO_FILL_FORMATTER_DIG = "NumericNotFormatterDig";
	public static final String DEFAULT_NUMERIC_FORMATTER_DIG = "DefaultNumericFormattereDig";
	public static final String NUMERIC_EDIT_FORMATTER = "NumericEditFormatter";
	public static final String NUMERIC_NOT_FORMATTER_POSITIVE = "DefaultNumericFormatterPositive";
	public static final String NUMERIC_FORMAT_ERROR = "NumericFormatErro";
	public static final String DEFAULT_NUMERIC_FORMATTER_DIGIT = "DefaultNumericFormatterDigit";
	public static final String NUMERIC_TEXT_FORMATTER = "NumericTextFormatter";
	public static final String NUMERIC_NO_FILL_FORMATTER = "NumericTextNoFillZeroFormatter";
	public static final String DEFAULT_DECIMAL_FORMATTER = "DefaultDecimalFormatter";
	public static final String DEFAULT_DECIMAL_FORMATTER_DIGIT = "DefaultDecimalFormatterDigit";
	public static final String DECIMAL_CLEAN_ON_FOCUS_FORMATTER = "DecimalCleanOnFocusFormatter";
	public static final String DECIMAL_CLEAN_ON_FOCUS_FORMATTER_POSITIVE = "DecimalCleanOnFocusFormatterPositive";
	public static final String DEFAULT_DECIMAL_POSITIVE_FORMATTER = "DefaultDecimalPositiveFormatter"; 
	public static final String DEFAULT_DECIMAL_FORMATTER_DIGIT_POSITIVE = "DefaultDecimalFormatterDigitPositive";
	/**
	 * The formatter date and time patterns are the separated forms of the matching verifier
	 * patterns. For example, DEFAULT_DATE_FORMATTER equals DEFAULT_DATE_VERIFIER_WITH_SEPARATORS,
	 * so displayed values always carry separators.
	 */
	public static final String DEFAULT_DATE_FORMATTER = "dd/MM/yyyy";
	public static final String DATE_FORMATTER_DDMMYY = "dd/MM/yy";
	public static final String DATE_FORMATTER_MMYYYY = "MM/yyyy";
	public static final String DATE_FORMATTER_MMYY = "MM/yy";
	public static final String DATE_FORMATTER_YYYY = "yyyy";
	public static final String DATE_FORMATTER_YY = "yy";
	public static final String DEFAULT_TIME_FORMATTER = "HH:mm:ss";
	public static final String MILISEC_TIME_FORMATTER = "HH:mm:ss:SSS";	
	public static final String SIMPLE_TIME_FORMATTER = "HH:mm";	

	public static final int AGENCIA_CONTA = 0;
	public static final int AGENCIA = 1;
	public static final int CONTA = 2;
	public static final int AGENCIA_SEM_DIGITO = 3;
	public static final int AGENCIA_SEM_DIGITO_CONTA = 4;
	
	/**
	 * The mask codes start at 1, so 0 is not one of them.
	 */
	public static final int MASCARA_COMPLETA_COM_ZEROS = 1;
	public static final int MASCARA_SEM_FORMATACAO = 2;
	
	
	/**
	 * Each array counts up from 2, so WEIGHTS_2_TO_5 is {2, 3, 4, 5} with four entries. The
	 * exceptions are WEIGHTS_2_TO_1, which is {2, 1}, and WEIGHTS_2_TO_2, which is {2}. Here final
	 * fixes only the reference, not the contents: an assignment such as WEIGHTS_2_TO_9[0] = 3
	 * would change the array for every user, so treat these arrays as read-only.
	 */
	public static final int[] WEIGHTS_2_TO_1 = { 2, 1 };
	public static final int[] WEIGHTS_2_TO_2 = { 2 };
	public static final int[] WEIGHTS_2_TO_3 = { 2, 3 };
	public static final int[] WEIGHTS_2_TO_4 = { 2, 3, 4 };
	public static final int[] WEIGHTS_2_TO_5 = { 2, 3, 4, 5 };
	public static final int[] WEIGHTS_2_TO_6 = { 2, 3, 4, 5, 6 };
	public static final int[] WEIGHTS_2_TO_7 = { 2, 3, 4, 5, 6, 7 };
	public static final int[] WEIGHTS_2_TO_8 = { 2, 3, 4, 5, 6, 7, 8 };
	public static final int[] WEIGHTS_2_TO_9 = { 2, 3, 4, 5, 6, 7, 8, 9 };
	public static final int[] WEIGHTS_2_TO_10 = { 2, 3, 4, 5, 6, 7, 8, 9, 10 };
	public static final int[] WEIGHTS_2_TO_11 =
		{ 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 }; 
	/**
	 * The verification codes run from 1 to 9, so 0 matches none of them.
	 */
	public static final int VERIFY_BRANCH = 1;
	public static final int VERIFY_ACCOUNT = 2;
	public static final int VERIFY_CPF = 3;
	public static final int VERIFY_CNPJ = 4;
	public static final int VERIFY_RENAVAM = 5;
	public static final int VERIFY_COBR_BARCODE = 6;
	public static final int VERIFY_FIELD_COBR_BARCODE = 7;
	public static final int VERIFY_ARRE_BARCODE = 8;
	public static final int VERIFY_FIELD_ARRE_BARCODE = 9;

	public static final int BARS_2D = 0;
	public static final int ROWS_2D = 1;
	public static final int PIE_2D = 2;

	/**
	 * As +1 and -1, these values can scale a comparison result: a result of 3 multiplied by
	 * COLUMN_ORDER_DESC gives -3, which reverses the order.
	 */
	public static final int COLUMN_ORDER_ASC = 1;
	public static final int COLUMN_ORDER_DESC = -1;

	/**
	 * The separator is the literal text and the splitter is its regex form, because * is a
	 * quantifier in a regular expression. Passing "**" to String.split would throw
	 * PatternSyntaxException, while "a**b".split(GENERAL_NODE_SPLITTER) yields "a" and "b". Keep
	 * the two fields in step.
	 */
	public static final String GENERAL_NODE_SEPARATOR="**";
	public static final String GENERAL_NODE_SPLITTER="\\*\\*";
	public static final String TABLE_TREE_LEVEL_TREE_NODE="LEVEL_TREE_NODE";
	public static final String TABLE_TREE_EXPANDED_NODE="EXPANDED_NODE";

	/**
	 * These are aliases for java.util.Calendar field numbers, so they can go straight to
	 * Calendar.get, set or add. MONTH is zero-based, with January as 0, DATE is the day of the
	 * month, and HOUR_OF_DAY runs 0 to 23.
	 */
	public static final int CALENDAR_FIELD_YEAR = Calendar.YEAR;
	public static final int CALENDAR_FIELD_MONTH = Calendar.MONTH;
	public static final int CALENDAR_FIELD_DAY = Calendar.DATE;
	public static final int CALENDAR_FIELD_HOUR = Calendar.HOUR_OF_DAY;
	public static final int CALENDAR_FIELD_MINUTE = Calendar.MINUTE;
	public static final int CALENDAR_FIELD_SECOND = Calendar.SECOND;
	public static final int CALENDAR_FIELD_MILLISEC = Calendar.MILLISECOND;

	/**
	 * Each error code must stay distinct from the others, because a duplicate would make two
	 * errors impossible to tell apart.
	 */
	public static final String TIME_FORMAT_ERROR="TFMT_ERROR";
	public static final String DATE_FORMAT_ERROR="DFMT_ERROR";
	public static final String COMBO_FORMAT_ERROR="CFMT_ERROR";
	public static final String LIST_FORMAT_ERROR="LFMT_ERROR";
	public static final String TV_TEXTFIELD_TV_ERROR="INVD_TVFLD";
	public static final String CEP_FORMAT_ERROR="INVLD_CEP";
	public static final String TEXT_FORMAT_ERROR="INVLD_TEXT";
	public static final String PASSWORD_FORMAT_ERROR="INVLD_PASSWORD";
	public static final String RAZAO_FORMAT_ERROR="INVLD_RAZAO";
	public static final String CONTROL_DIGIT_ERROR="CD_ERROR";
	public static final String AGENCY_CONTROL_DIGIT_ERROR="CDAG_ERROR";
	public static final String ACCOUNT_CONTROL_DIGIT_ERROR="CDAC_ERROR";
	public static final String BARCODE_ARR_CONTROL_DIGIT_ERROR="CDBA_ERROR";
	public static final String BARCODE_COB_CONTROL_DIGIT_ERROR="CDBC_ERROR";
	public static final String CHECK_CONTROL_DIGIT_ERROR="CDCH_ERROR";
	public static final String CPF_CONTROL_DIGIT_ERROR="CDCP_ERROR";
	public static final String CNPJ_CONTROL_DIGIT_ERROR="CDCN_ERROR";
	public static final String CPF_CNPJ_CONTROL_DIGIT_ERROR="CDCC_ERROR";
	public static final String RENAVAM_CONTROL_DIGIT_ERROR="CDRE_ERROR";
	public static final String AGENCY_DIGIT_ERROR="AG_ERROR";
	
	public static final String DEFAULT_TRAVERSAL_POLICY = "BradescoDefaultTraversalPolicy";
	public static final String SORTED_TRAVERSAL_POLICY = "SortedFocusPolicy";
	public static final String SORTED_NO_LAST_TRAVERSAL_POLICY = "SortedNoLastFocusPolicy";
	public static final String SORTED_WITHOUT_CYCLES_TRAVERSAL_POLICY = "SortedWithoutCyclesFocusPolicy";

	public static final String OBSERVABLE_PROPERTY = "observable";
	public static final String SYNCRON_PROPERTY="syncron";
	public static final String MAIN_OBSERVER="idObserver";
	public static final String VALUE_CHANGED_OBSERVER="valueChanged";

	/**
	 * The escaped quotes give the text <void method="add">, which matches the element
	 * java.beans.XMLEncoder writes for a call to an add method. This field is not final, so it can
	 * be reassigned at run time.
	 */
	public static String OLD_XML_ITERATION_TAG="<void method=\"add\">";

	public static final int NO_ORDER=0;
	public static final int COLUMN_ORDER=1;
	public static final int N_ORDER=2;
	public static final int S_ORDER=3;
	public static final int Z_ORDER=4;
	public static final int Z_PANEL_ORDER=5;
	public static final int POSITIONAL_BRADESCO_COMPONENT=5;

	public static final int CURSOR_BEGIN=0;
	public static final int CURSOR_END=1;

	public static final String VISUALIZER_FIRST_LINE="visualizerFirstLine";

	public static final String EMPTY_STRING="";
	
	public static final int CIRCULAR = 0;
	public static final int NAO_CIRCULAR = 1;

 	/**
 	 * These are font family names. If a family is not installed, java.awt.Font falls back to the
 	 * Dialog font, so text laid out for these faces may measure differently.
 	 */
 	public static final String FONT_TRUE_TYPE = "Arial";
	public static final String FONT_MONOSPACED = "Courier";
	
	public static final int DEFAULT_SELECTION = 0;
	public static final int COMMANDED_SELECTION = 1;
	public static final int COMMANDED_SINGLE = 2;	
	

	private Constants() {
	}
}
