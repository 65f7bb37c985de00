package br.com.elnoza.core.print;

import br.com.elnoza.core.util.ArrayUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe auxiliar para formatação de cadeias para impressão
 */
class PrintFormatterHelper {

	static int id;
	
	private final static String MARKER_INI = "##{{";
	private final static String MARKER_END = "}}";
	/**
	 * A marker is "##{{", then 1 to 4 digits or one listed name, then "}}". Anything else stays
	 * literal text.
	 */
	private final static String MARKER_PATTERN = "##\\{\\{"
			+ "([0-9]{1,4}|(VERTICAL_TAB|HORIZONTAL_TAB|LINE_FEED|FORM_FEED|CARRIAGE_RETURN|CANCEL|END_TRANSMISSION))"
			+ "\\}\\}";
	
	public static String format(String cmdOn, String text, String cmdOff) {
		return String.format("%s%s%s",cmdOn, text, cmdOff);
	}
	
	/**
	 * Método que gera a cadeia binária de impressão: converte os caracteres para ABICOMP e substitui
	 * os marcadores pelos respectivos valores.
	 * 
	 * Entrada
	 * "##{{27}}TEXTO##{{27}}"+"##{{12}}"
	 * Saída
	 * "?TEXTO??"
	 * @param text
	 */
	public static String raw(String text) {
		// Conversion runs before markers are replaced. Otherwise a code such as ##{{193}} would
		// yield a char that the table remaps.
		String buffer = toAbicomp(text);
		StringBuilder rawed = new StringBuilder();
		Pattern p = Pattern.compile(MARKER_PATTERN);
		Matcher match = p.matcher(buffer);
		int position = 0;
		while (match.find()) {
			int start = match.start();
			rawed.append(buffer.substring(position, start));
			rawed.append(toRawValue(match.group()));
			position = match.end();
		}
		rawed.append(buffer.substring(position));
		return rawed.toString();
	}
	
	/**
	 * Converte o array de códigos para cadeias decodificada na sintaxe estabelecida
	 * Entrada
	 * [27,69]
	 * Saída
	 * ##{{27}}##{{69}}
	 * @param codes array de códigos em decimal
	 * @return
	 */
	public static String escape(int[] codes) {
		// Arrays.toString gives "[27, 69]". Each number, with its leading "[" and its trailing ",
		// " or "]", becomes one marker. An empty array leaves "[]" unchanged.
		return Arrays.toString(codes).replaceAll("\\[?([0-9]+)(, |\\])", MARKER_INI + "$1" + MARKER_END);
	}
	
	public static int[] toArray(int... codes){
		return codes;
	}
	
	/**
	 * Formata uma lista de valores de uma impressão seguindo a sintaxe estabelecida para a cadeia de impressão.
	 * @param cmds
	 * @return
	 */
	public static String format(Object... cmds) {
		StringBuilder sb = new StringBuilder();
		// Each int taken from the flattened arguments becomes one marker, in order.
		for (int code : ArrayUtils.convertToIntArray(ArrayUtils.flatten(cmds))) {
			sb.append(MARKER_INI).append(code).append(MARKER_END);
		}
		return sb.toString();
	}

	public static String toRawValue(String code) {
		String parsed = code.replaceAll(MARKER_PATTERN, "$1");
		if (parsed.matches("^[0-9]+$")) {
			// Up to four digits allow codes up to 9999, so a value is not limited to one byte.
			return Character.toString((char) Integer.parseInt(parsed));
		}
		// A string that does not match the pattern reaches valueOf unchanged, and valueOf throws
		// if it is not a constant name.
		return PrintPositionFormatter.valueOf(parsed).raw();
	}
	
	// Função para tradução dos caracteres não americanos para impressoras ABICOMP.
	private static Map<Character, Character> mapAbicomp = new HashMap<Character, Character>();
	
	static {
		char[] abicomp = {'À', 'Á', 'Â', 'Ã', 'Ä', 'Ç', 'È', 'É', 'Ê', 'Ë', 'Ì', 'Í', 'Î', 'Ï', 'Ñ', 'Ò', 'Ó',
				'Ô', 'Õ', 'Ö', 'Œ', 'Ù', 'Ú', 'Û', 'Ü', 'Ÿ', '¨', '£', '`', '§', '°', '¡',
				'à', 'á', 'â', 'ã', 'ä', 'ç', 'è', 'é', 'ê', 'ë', 'ì', 'í', 'î', 'ï', 'ñ', 'ò', 'ó',
				'ô', 'õ', 'ö', 'œ', 'ù', 'ú', 'û', 'ü', 'ÿ', 'β', 'ª', 'º', '¿', '±'}; 
		// The pre-increment gives 'À' 161; the 63 entries span 161 to 223. Each character is
		// listed once.
		int counter = 160;
		for (char chr : abicomp) {
			mapAbicomp.put(chr, (char)++counter);
		}
	}
	
	/**
	 * Characters not in the table are copied unchanged, so the length is always kept.
	 */
	public static String toAbicomp(String str) {
		char[] buffer = new char[str.length()];
		for (int i = 0; i < str.length(); ++i) {
			char character = str.charAt(i);
			Character abicompChar = mapAbicomp.get(character);
			buffer[i] = abicompChar == null? character: abicompChar;
		}
		return String.valueOf(buffer);
	}
	
}
