/*
 * Checks dates typed as day, month and four-digit year joined by a configurable separator, a slash
 * by default. validate reads the field's isValidable flag by reflection and accepts empty text;
 * otherwise it runs validaData, paints the text red or black, and hands the result to
 * callValidateArchitecturalBean. validaData combines a regex for the overall shape, a
 * SimpleDateFormat parse for the 01/01/0001 to 31/12/9999 range, and per-month day patterns that
 * include the leap-year rule for February.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

/**
 * Verificador de datas no formato dd/MM/yyyy.
 */
public class BradescoDateVerifier extends BradescoCommonVerifier{
	
	/**
	 * Named regex fragments are looked up by constant name in isTextStandarded, so renaming a
	 * constant makes valueOf throw IllegalArgumentException at run time.
	 */
	private enum EnumPatterns{
		//dependendo da ocasiao deve-se usar valores especificos
		padraoDiaDoMesCom31("(0[1-9]|[12][0-9]|3[01])"),
		padraoDiaDoMesCom30("(0[1-9]|[12][0-9]|3[0])"),
		padraoDiaFevAnoBissexto("(0[1-9]|[1-2][0-9])"),
		padraoDiaFevAnoNaoBissexto("(0[1-9]|1[0-9]|2[0-8])"),
		padraoMes("(0[1-9]|1[0-2])"),
		
		/**
		 * The month patterns accept one or two digits, but the full-date pattern has already
		 * required two digits before they are reached.
		 */
		padraoMesFevereiro("2|02"),
		padraoMesCom31("(1|01)|(3|03)|(5|05)|(7|07)|(8|08)|10|12"),
		padraoMesCom30("(4|04)|(6|06)|(9|09)|11"),
		
		padraoAno("[0-9]{4}"),
		
		/**
		 * Builds the full dd/MM/yyyy shape from the other fragments; its day part allows up to 31
		 * in any month, so month-specific limits are checked later.
		 */
		padraoDataCompleta(padraoDiaDoMesCom31.getPattern().toString()+"/"+
						   padraoMes.getPattern().toString()+"/"+
						   padraoAno.getPattern().toString());
		private String pattern;
		private EnumPatterns(String pattern){
			this.pattern = pattern;
		}
		public Pattern getPattern() {
			return Pattern.compile(pattern);
		}
	}
	
	
	//A data mínima para exibição do campo é 01/01/0001 e a data máxima seria 31/12/9999.
	protected String MAX_DATE = "31/12/9999";
	protected String MIN_DATE = "01/01/0001";
	protected String MASK_DEFAULT_DATE = "dd/MM/yyyy";
	/**
	 * Separador da data.
	 */
	private static final String separator = "/";

	/**
	 * Construtor.
	 */
	public BradescoDateVerifier()
	{
		super(separator);
	}
	
	/**
	 * Construtor 
	 * @param userSeparator caracter separador - traço, ponto, barra, etc.
	 */
	public BradescoDateVerifier(String userSeparator)
	{
		super(userSeparator);
	}

	/**
	 * Parses MAX_DATE with MASK_DEFAULT_DATE on every call and returns null, after logging, if the
	 * text does not parse.
	 */
	public Date getMaxDate(){
		Date maxDate = null;
		SimpleDateFormat fomart = new SimpleDateFormat(MASK_DEFAULT_DATE);
		try {
			maxDate = fomart.parse(this.MAX_DATE);
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro de parse ao converter a maximaData no " + 
					"BradescoDateVerifier", exception);
		}
		return maxDate;
	}
	
	public Date getMinDate(){
		Date minDate = null;
		SimpleDateFormat fomart = new SimpleDateFormat(MASK_DEFAULT_DATE);
		try {
			minDate = fomart.parse(this.MIN_DATE);
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro de parse ao converter a minimaData no " + 
					"BradescoDateVerifier", exception);
		}
		return minDate;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(
	 *      java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text, String separator) {
		// Expressao nao foi utilizado
		return text;
	}
	
	@Override
	protected boolean validate(JTextComponent jf, String formatedText) {
		boolean valid = true;
		// Starts as a non-Boolean value, so if the reflective call fails the instanceof test fails
		// and the field is accepted.
		Object validable = new Object();
		
		try {
			validable = getRtnValue(jf, "isValidable");
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(BradescoCommonVerifier.class, ILogManager.ERROR, "Error Reflection", e);
		} 

		final boolean DEVE_VALIDAR = true;
		if (jf instanceof IValidableBean && validable instanceof Boolean && ((Boolean) validable).equals(DEVE_VALIDAR)) {
			IValidableBean validableComp = (IValidableBean) jf;

			String text = jf.getText();
			// Empty text is accepted; only non-empty text must pass validaData.
			if (!text.isEmpty() && !validaData(formatedText))
			{
				jf.setForeground(Color.red);
				valid = false;
			}
			else
			{
				jf.setForeground(Color.black);
				valid = true;
			}

			// The architectural check runs even for an invalid date, with valid already false.
			valid = super.callValidateArchitecturalBean(valid, validableComp);
		}
		return valid;

	}

	private boolean validaData(String data){
		
		EnumPatterns enumPatterns = EnumPatterns.valueOf("padraoDataCompleta");
		
		//casos em que só o padrao nao basta
		String padraoComSeparador = enumPatterns.getPattern().toString().replace("/", Pattern.quote(getSeparator()));
		// The slash in the full pattern is replaced by the quoted separator, so a separator such
		// as "." is matched literally; the text is then rewritten with slashes for parsing.
		if(!Pattern.compile(padraoComSeparador).matcher(data).matches()) return false;
		data = data.replace(getSeparator(), "/");

		Date date = null;
		SimpleDateFormat fomart = new SimpleDateFormat(MASK_DEFAULT_DATE);
		try {
			// SimpleDateFormat is lenient by default, so 31/04/2021 parses as 01/05/2021; the
			// per-month day checks below reject such input.
			date = fomart.parse(data);
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro de parse ao converter a String data " +
					"em uma data no formato Date no BradescoDateVerifier", exception);
		}
		
		//verificaçao das regras de intervalo da data
		if(date.compareTo(getMinDate()) >= 0 &&
		   date.compareTo(getMaxDate()) <= 0){
			String[] aux = data.split("/");
			String dia = aux[0];
			String mes = aux[1];
			String ano = aux[2];

			if(isTextStandarded(ano, "padraoAno")){
				// For example, 29/02/2023 passes the shape and range checks, but 2023 is not a
				// leap year and 29 fails padraoDiaFevAnoNaoBissexto, so the result is false.
				if (isAnoBissexto(ano) && isTextStandarded(mes, "padraoMesFevereiro"))
					return isTextStandarded(dia, "padraoDiaFevAnoBissexto");
				else if (isTextStandarded(mes, "padraoMesFevereiro"))
					return isTextStandarded(dia, "padraoDiaFevAnoNaoBissexto");
				else if(isTextStandarded(mes, "padraoMes")){
					// Months other than February must match their 31-day or 30-day list with a day
					// in range; anything else falls through to false.
					if(isTextStandarded(mes, "padraoMesCom31") &&
					   isTextStandarded(dia, "padraoDiaDoMesCom31"))
						return true;
					else if(isTextStandarded(mes, "padraoMesCom30") &&
					   isTextStandarded(dia, "padraoDiaDoMesCom30"))
						return true;
				}
			}
		}
	return false;
	
	}
	/**
	 * Gregorian rule: 2024 and 2000 are leap years, but 1900 is not.
	 */
	private boolean isAnoBissexto(String ano){
		int anoInt = Integer.parseInt(ano);
		return (anoInt%4 == 0 && anoInt%100 != 0) || anoInt%400 == 0;
	}
	
	private boolean isTextStandarded(String parteData, String tipoPadrao){
		EnumPatterns enumEstados = EnumPatterns.valueOf(tipoPadrao);
		return enumEstados.getPattern().matcher(parteData).matches();
	}
}
