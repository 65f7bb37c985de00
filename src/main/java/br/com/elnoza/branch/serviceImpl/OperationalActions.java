package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoCashStatusNotification;
import br.com.elnoza.core.aq.service.IOperationalActions;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.util.BarcodeUtils;
import br.com.elnoza.core.ui.util.IBeanBarcode;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Servico de canal "arquitecturalFunctions": digitos de controle (modulos 10 e 11, agencia,
 * conta, CPF, CNPJ, RENAVAM, cheque, codigos de barras de cobranca e de arrecadacao), conversoes
 * de timestamp DB2 e o estado do caixa.
 * <p>
 * Os pesos sao aplicados a partir do digito mais a direita, repetindo a matriz quando o numero
 * e mais longo que ela; zeros a esquerda nao mudam o resultado.
 */
public class OperationalActions implements IOperationalActions {

	private static final String ERROR_CODE = "CD_ERROR";

	/** Pesos do modulo 10 classico (2, 1, 2, 1 ... da direita para a esquerda). */
	private static final int[] MODULE_10_WEIGHTS = Constants.WEIGHTS_2_TO_1;

	/** Pesos do modulo 11 classico (2 a 9 da direita para a esquerda). */
	private static final int[] MODULE_11_WEIGHTS = Constants.WEIGHTS_2_TO_9;

	/** Pesos da conta corrente (2 a 7). */
	private static final int[] ACCOUNT_WEIGHTS = Constants.WEIGHTS_2_TO_7;

	/** Timestamp DB2: yyyy-MM-dd-HH.mm.ss.ffffff */
	private static final String DB2_TIMESTAMP = "yyyy-MM-dd-HH.mm.ss";
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final String TIME_FORMAT = "HH:mm:ss";
	private static final String DB2_MICROS = ".000000";

	private static final int COBRANCA_LINE_SIZE = 47;
	private static final int COBRANCA_BAND_SIZE = 44;
	private static final int ARRECADACAO_LINE_SIZE = 48;
	private static final int ARRECADACAO_BAND_SIZE = 44;
	private static final int ARRECADACAO_FIELD_SIZE = 12;

	private IServiceProvider srvProvider;

	public OperationalActions(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	// ------------------------------------------------------------------ modulos

	public String calculateControlDigitModule10(String number, int[] validationMatrix) throws BradescoBranchException {
		return String.valueOf(module10(checkedDigits(number), weightsOrDefault(validationMatrix, MODULE_10_WEIGHTS)));
	}

	public String calculateControlDigitModule11(String number, int[] validationMatrix) throws BradescoBranchException {
		return String.valueOf(module11(checkedDigits(number), weightsOrDefault(validationMatrix, MODULE_11_WEIGHTS)));
	}

	// ------------------------------------------------------------------ agencia e conta

	public String calculateControlDigitBranchNumber(String number) throws BradescoBranchException {
		return String.valueOf(module11(checkedDigits(number), MODULE_11_WEIGHTS));
	}

	public boolean isValidControlDigitBranchFieldTyping(String typing) throws BradescoBranchException {
		String digits = typedDigits(typing, 2);
		return digits != null && lastDigits(digits, 1).equals(calculateControlDigitBranchNumber(withoutLast(digits, 1)));
	}

	public String calculateControlDigitAccountNumber(String number) throws BradescoBranchException {
		return String.valueOf(module11(checkedDigits(number), ACCOUNT_WEIGHTS));
	}

	public boolean isValidControlDigitAccountFieldTyping(String typing) throws BradescoBranchException {
		String digits = typedDigits(typing, 2);
		return digits != null && lastDigits(digits, 1).equals(calculateControlDigitAccountNumber(withoutLast(digits, 1)));
	}

	// ------------------------------------------------------------------ CPF e CNPJ

	/**
	 * Dois digitos: cada um e o modulo 11 com pesos crescentes a partir de 2 (sem repetir), o
	 * segundo calculado ja com o primeiro. Ex.: "123456789" da "09".
	 */
	public String calculateControlDigitsCpfNumber(String number) throws BradescoBranchException {
		String digits = checkedDigits(number);
		int first = personDigit(digits, 0);
		int second = personDigit(digits + first, 0);
		return new StringBuilder().append(first).append(second).toString();
	}

	/**
	 * Aceita o CPF seguido dos dois digitos, ou o formato do mainframe de 15 posicoes
	 * (9 do CPF, 4 da filial e 2 digitos) que o componente de pessoa envia.
	 */
	public boolean areValidControlDigitsCpfFieldTyping(String typing) throws BradescoBranchException {
		String digits = typedDigits(typing, 3);
		if (digits == null) {
			return false;
		}
		String cpf = digits.length() == 15 ? digits.substring(0, 9) : withoutLast(digits, 2);
		return lastDigits(digits, 2).equals(calculateControlDigitsCpfNumber(cpf));
	}

	/**
	 * Dois digitos do modulo 11 com pesos de 2 a 9 repetidos, sobre a raiz e a filial.
	 */
	public String calculateControlDigitsCnpjNumber(String number) throws BradescoBranchException {
		String digits = checkedDigits(number);
		int first = personDigit(digits, 8);
		int second = personDigit(digits + first, 8);
		return new StringBuilder().append(first).append(second).toString();
	}

	public boolean areValidControlDigitsCnpjFieldTyping(String typing) throws BradescoBranchException {
		String digits = typedDigits(typing, 3);
		return digits != null && lastDigits(digits, 2).equals(calculateControlDigitsCnpjNumber(withoutLast(digits, 2)));
	}

	// ------------------------------------------------------------------ RENAVAM

	/**
	 * Soma dos digitos com pesos de 2 a 9 repetidos, multiplicada por 10, resto de 11; resto 10
	 * vale 0.
	 */
	public String calculateControlDigitRenavamNumber(String number) throws BradescoBranchException {
		int rest = (weightedSum(checkedDigits(number), MODULE_11_WEIGHTS, false) * 10) % 11;
		return String.valueOf(rest == 10 ? 0 : rest);
	}

	public boolean isValidControlDigitRenavamFieldTyping(String typing) throws BradescoBranchException {
		String digits = typedDigits(typing, 2);
		return digits != null && lastDigits(digits, 1).equals(calculateControlDigitRenavamNumber(withoutLast(digits, 1)));
	}

	// ------------------------------------------------------------------ cobranca

	/**
	 * Codigo de barras de 44 posicoes; o digito geral esta na quinta posicao.
	 */
	public boolean isValidControlDigitBarCodeCobrancaBand(String barcode) throws BradescoBranchException {
		String digits = typedDigits(barcode, COBRANCA_BAND_SIZE);
		if (digits == null || digits.length() != COBRANCA_BAND_SIZE) {
			return false;
		}
		String withoutDigit = digits.substring(0, 4) + digits.substring(5);
		return digits.substring(4, 5).equals(calculateControlDigitBarCodeCobrancaNumber(withoutDigit));
	}

	/**
	 * Linha digitavel de 47 posicoes: tres campos com digito modulo 10 (10, 11 e 11 posicoes),
	 * o digito geral e o fator de vencimento com o valor (14). O digito geral e conferido no
	 * codigo de barras remontado a partir da linha.
	 */
	public boolean isValidControlDigitBarCodeCobrancaTyping(String barcode) throws BradescoBranchException {
		String line = typedDigits(barcode, COBRANCA_LINE_SIZE);
		if (line == null || line.length() != COBRANCA_LINE_SIZE) {
			return false;
		}
		String field1 = line.substring(0, 10);
		String field2 = line.substring(10, 21);
		String field3 = line.substring(21, 32);
		if (!isValidControlDigitBarCodeCobrancaFieldTyping(field1)
				|| !isValidControlDigitBarCodeCobrancaFieldTyping(field2)
				|| !isValidControlDigitBarCodeCobrancaFieldTyping(field3)) {
			return false;
		}
		String band = new StringBuilder(field1.substring(0, 4)).append(line.charAt(32))
				.append(line.substring(33)).append(field1.substring(4, 9))
				.append(field2.substring(0, 10)).append(field3.substring(0, 10)).toString();
		return isValidControlDigitBarCodeCobrancaBand(band);
	}

	/**
	 * Digito geral do codigo de barras (43 posicoes sem o digito): modulo 11 com pesos de 2 a 9;
	 * os resultados 0, 10 e 11 valem 1.
	 */
	public String calculateControlDigitBarCodeCobrancaNumber(String number) throws BradescoBranchException {
		int digit = 11 - (weightedSum(checkedDigits(number), MODULE_11_WEIGHTS, false) % 11);
		return String.valueOf(digit == 0 || digit > 9 ? 1 : digit);
	}

	public String calculateFieldControlDigitBarCodeCobrancaNumber(String digits) throws BradescoBranchException {
		return String.valueOf(module10(checkedDigits(digits), MODULE_10_WEIGHTS));
	}

	public boolean isValidControlDigitBarCodeCobrancaFieldTyping(String barcode) throws BradescoBranchException {
		String digits = typedDigits(barcode, 2);
		return digits != null && lastDigits(digits, 1).equals(calculateFieldControlDigitBarCodeCobrancaNumber(withoutLast(digits, 1)));
	}

	// ------------------------------------------------------------------ arrecadacao

	/**
	 * Digito geral do codigo de arrecadacao (43 posicoes sem o digito); o modulo vem da
	 * terceira posicao (6 ou 7: modulo 10; 8 ou 9: modulo 11).
	 */
	public String calculateControlDigitBarCodeArrecadacaoNumber(String number) throws BradescoBranchException {
		String digits = checkedDigits(number);
		return calculateFieldControlDigitBarCodeArrecadacaoNumberNew(digits, digits.length() > 2 ? digits.charAt(2) : 0);
	}

	/**
	 * Codigo de barras de 44 posicoes; o digito geral esta na quarta posicao.
	 */
	public boolean isValidControlDigitBarCodeArrecadacaoBand(String barcode) throws BradescoBranchException {
		String digits = typedDigits(barcode, ARRECADACAO_BAND_SIZE);
		if (digits == null || digits.length() != ARRECADACAO_BAND_SIZE) {
			return false;
		}
		return digits.substring(3, 4).equals(calculateControlDigitBarCodeArrecadacaoNumber(digits.substring(0, 3) + digits.substring(4)));
	}

	/**
	 * Linha de 48 posicoes: quatro campos de 11 digitos seguidos do seu digito, no modulo da
	 * terceira posicao, e o digito geral do codigo de barras formado pelos quatro campos.
	 */
	public boolean isValidControlDigitBarCodeArrecadacaoTyping(String typing) throws BradescoBranchException {
		String line = typedDigits(typing, ARRECADACAO_LINE_SIZE);
		if (line == null || line.length() != ARRECADACAO_LINE_SIZE) {
			return false;
		}
		StringBuilder band = new StringBuilder();
		for (int i = 0; i < ARRECADACAO_LINE_SIZE; i += ARRECADACAO_FIELD_SIZE) {
			String field = line.substring(i, i + ARRECADACAO_FIELD_SIZE);
			if (!isValidControlDigitBarCodeArrecadacaoFieldTypingNew(field, line.charAt(2))) {
				return false;
			}
			band.append(withoutLast(field, 1));
		}
		return isValidControlDigitBarCodeArrecadacaoBand(band.toString());
	}

	public String calculateFieldControlDigitBarCodeArrecadacaoNumber(String digits) throws BradescoBranchException {
		return String.valueOf(module10(checkedDigits(digits), MODULE_10_WEIGHTS));
	}

	/**
	 * O tipo do modulo chega como o digito da terceira posicao do codigo, seja o seu valor
	 * (6 a 9) ou o codigo do caractere ('6' = 54, como os componentes passam); 8 e 9 usam o
	 * modulo 11, os demais o modulo 10.
	 */
	public String calculateFieldControlDigitBarCodeArrecadacaoNumberNew(String digits, int moduleType) throws BradescoBranchException {
		String checked = checkedDigits(digits);
		int type = moduleType >= '0' ? moduleType - '0' : moduleType;
		if (type == 8 || type == 9) {
			return String.valueOf(module11(checked, MODULE_11_WEIGHTS));
		}
		return String.valueOf(module10(checked, MODULE_10_WEIGHTS));
	}

	public boolean isValidControlDigitBarCodeArrecadacaoFieldTyping(String digits) throws BradescoBranchException {
		String typed = typedDigits(digits, 2);
		return typed != null && lastDigits(typed, 1).equals(calculateFieldControlDigitBarCodeArrecadacaoNumber(withoutLast(typed, 1)));
	}

	public boolean isValidControlDigitBarCodeArrecadacaoFieldTypingNew(String digits, int moduleType) throws BradescoBranchException {
		String typed = typedDigits(digits, 2);
		return typed != null
				&& lastDigits(typed, 1).equals(calculateFieldControlDigitBarCodeArrecadacaoNumberNew(withoutLast(typed, 1), moduleType));
	}

	// ------------------------------------------------------------------ cheque

	/**
	 * Digito modulo 10 de um campo do CMC7; o segundo argumento e o digito informado.
	 */
	public boolean isValidControlDigitCheckFieldTyping(String digits, String length) throws BradescoBranchException {
		String typed = typedDigits(digits, 1);
		return typed != null && length != null && length.equals(calculateFieldControlDigitCheckNumber(typed, length));
	}

	public String calculateFieldControlDigitCheckNumber(String digits, String length) throws BradescoBranchException {
		return String.valueOf(module10(checkedDigits(digits), MODULE_10_WEIGHTS));
	}

	// ------------------------------------------------------------------ outros

	public String removeSymbolsFromNumericDigits(String number) {
		if (number == null) {
			return null;
		}
		return number.replaceAll("\\D", "");
	}

	@Deprecated
	public String getSingleValueFromDsn(String document, IDataServiceNode dataServiceNode) {
		ISimpleObject simple = dataServiceNode == null ? null : dataServiceNode.getSimpleObject(document);
		return simple == null ? null : simple.getValue();
	}

	/**
	 * "2024-05-17-10.30.15.000000" da "2024-05-17".
	 */
	public String fromTimeStampToDate(String timestamp) throws BradescoBranchException {
		return new SimpleDateFormat(DATE_FORMAT).format(parse(timestamp, DB2_TIMESTAMP));
	}

	/**
	 * "2024-05-17-10.30.15.000000" da "10:30:15".
	 */
	public String fromTimeStampToTime(String timestamp) throws BradescoBranchException {
		return new SimpleDateFormat(TIME_FORMAT).format(parse(timestamp, DB2_TIMESTAMP));
	}

	/**
	 * ("10:30:15", "2024-05-17") da "2024-05-17-10.30.15.000000".
	 */
	public String fromDateAndTimeToTimeStamp(String time, String date) throws BradescoBranchException {
		String pattern = DATE_FORMAT + " " + TIME_FORMAT;
		return new SimpleDateFormat(DB2_TIMESTAMP).format(parse(date + " " + time, pattern)) + DB2_MICROS;
	}

	public void updateCashState(boolean cashState) {
		srvProvider.getObserverManager().throwNotification(new BradescoCashStatusNotification(cashState));
	}

	public IBeanBarcode getBarcodeUtils() {
		return BarcodeUtils.getInstance();
	}

	// ------------------------------------------------------------------ auxiliares

	private java.util.Date parse(String value, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			if (value == null) {
				throw new ParseException("null", 0);
			}
			return format.parse(value);
		} catch (ParseException e) {
			throw new BradescoBranchException(ERROR_CODE, "Data ou hora invalida: " + value, e);
		}
	}

	private static int[] weightsOrDefault(int[] weights, int[] defaults) {
		return weights == null || weights.length == 0 ? defaults : weights;
	}

	/**
	 * Digitos do numero sem simbolos; vazio ou com outros caracteres gera a excecao.
	 */
	private String checkedDigits(String number) {
		String digits = removeSymbols(number);
		if (digits == null || digits.length() == 0 || !digits.matches("\\d+")) {
			throw new BradescoBranchException(ERROR_CODE, "Numero invalido para o digito de controle: " + number);
		}
		return digits;
	}

	/**
	 * Digitos de um valor digitado, ou null quando nao e numerico ou tem menos de minSize
	 * posicoes.
	 */
	private String typedDigits(String typing, int minSize) {
		String digits = removeSymbols(typing);
		if (digits == null || digits.length() < minSize || !digits.matches("\\d+")) {
			return null;
		}
		return digits;
	}

	private static String removeSymbols(String number) {
		return number == null ? null : number.replaceAll("[./\\-_#\\s]", "");
	}

	private static String lastDigits(String digits, int count) {
		return digits.substring(digits.length() - count);
	}

	private static String withoutLast(String digits, int count) {
		return digits.substring(0, digits.length() - count);
	}

	/**
	 * Soma dos produtos dos digitos pelos pesos, do digito mais a direita para a esquerda. Com
	 * sumProductDigits, soma os algarismos de cada produto (ex.: 7 x 2 = 14 conta 1 + 4).
	 */
	private static int weightedSum(String digits, int[] weights, boolean sumProductDigits) {
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			int product = (digits.charAt(digits.length() - 1 - i) - '0') * weights[i % weights.length];
			sum += sumProductDigits ? product / 10 + product % 10 : product;
		}
		return sum;
	}

	private static int module10(String digits, int[] weights) {
		return (10 - weightedSum(digits, weights, true) % 10) % 10;
	}

	/**
	 * 11 menos o resto da divisao por 11; os resultados 10 e 11 valem 0.
	 */
	private static int module11(String digits, int[] weights) {
		int digit = 11 - weightedSum(digits, weights, false) % 11;
		return digit > 9 ? 0 : digit;
	}

	/**
	 * Digito de CPF (maxWeight 0: pesos crescentes sem repetir) ou de CNPJ (pesos de 2 a
	 * maxWeight + 1 repetidos); resto menor que 2 vale 0.
	 */
	private static int personDigit(String digits, int maxWeight) {
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			int weight = maxWeight == 0 ? i + 2 : i % maxWeight + 2;
			sum += (digits.charAt(digits.length() - 1 - i) - '0') * weight;
		}
		int rest = sum % 11;
		return rest < 2 ? 0 : 11 - rest;
	}
}
