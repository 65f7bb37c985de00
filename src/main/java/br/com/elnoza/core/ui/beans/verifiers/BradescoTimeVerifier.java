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
 * <p>Estendendo BradescoCommonVerifier
 * Este construtor é responsável por setar ao Verifier o separador
 * especifico do campo.
 * </p>
 */
public class BradescoTimeVerifier extends BradescoCommonVerifier {
	
	/**
	 * Enum de Patterns de Estados da Aplicação
	 */
	private enum EnumPatterns {
		padraoHora("(([0-1][0-9])|(2[0-3]))"),
		padraoMinuto("([0-5][0-9])"),
		padraoSegundo("([0-5][0-9])"),
		padraoMilesegundo("([0-9]{3})"),
		/**
		 * This relies on the four constants above being initialised first, because enum constants
		 * initialise in declaration order. "23:59:59:000" matches and "24:00:00:000" does not.
		 * validaHora replaces the ':' here with the verifier's separator.
		 */
		padraoHoraCompleta(padraoHora.getPattern().toString() + ":" + padraoMinuto.getPattern().toString() + ":" + padraoSegundo.getPattern().toString() + ":" + padraoMilesegundo.getPattern().toString());

		/** The pattern. */
		private String pattern;

		/**
		 * Instantiates a new enum patterns.
		 * 
		 * @param pattern the pattern
		 */
		EnumPatterns(String pattern){
			this.pattern = pattern;
		}

		/**
		 * Gets the pattern.
		 * 
		 * @return the pattern
		 */
		public Pattern getPattern(){
			// A new Pattern is compiled on every call.
			return Pattern.compile(pattern);
		}
	}
	
	/** The max time. */
	protected String MAX_TIME = "31/12/9999 23:59:59:000";
	
	/** The min time. */
	protected String MIN_TIME = "01/01/0001 00:00:00:000";
	
	/** The mask default time. */
	protected String MASK_DEFAULT_TIME = "dd/MM/yyyy HH:mm:ss:SSS";
	
	/**
	 * validaHora splits on this ':' after replacing the verifier's separator with it.
	 */
	private static final String separator = ":";
		
	public BradescoTimeVerifier() {
		super(separator);
	}
	
	public BradescoTimeVerifier(String userSeparator) {
		// userSeparator is kept by the superclass; validaHora reads it through getSeparator.
		super(userSeparator);
	}

	/**
	 * Obtem data máxima.
	 * 
	 * @return Date.
	 */
	public Date getMaxTime() {
		Date maxTime = null;
		// A new SimpleDateFormat per call avoids sharing an instance, since SimpleDateFormat is
		// not thread-safe. On a parse failure this returns null.
		SimpleDateFormat fomart = new SimpleDateFormat(MASK_DEFAULT_TIME);
				
		try {
			maxTime = fomart.parse(MAX_TIME);
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro de parse ao converter a maximaHora no BradescoTimeVerifier", exception);
		}
		return  maxTime;
	}

	/**
	 * Obtem a data mínima.
	 * 
	 * @return Date.
	 */
	public Date getMinTime() {
		Date minTime = null;
		SimpleDateFormat fomart = new SimpleDateFormat(MASK_DEFAULT_TIME);
				
		try {
			minTime = fomart.parse(MIN_TIME);
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro de parse ao converter a minimaHora no BradescoTimeVerifier", exception);
			
		}
		return  minTime;
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text, String separator){
		return text;
	}
	
	/**
	 * Executa validação comum dos Verifiers Customizados.
	 *
	 * @param jf the jf
	 * @param formatedText String.
	 * @return boolean.
	 */
	@Override
	protected boolean validate(JTextComponent jf, String formatedText) {
		boolean valid = true;
		Object validable = new Object();
		
		try{
			validable = BradescoCommonVerifier.getRtnValue(jf, "isValidable");
		}catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(BradescoCommonVerifier.class, ILogManager.ERROR, "Error Reflection" , e);
		}
		
		//VERIFICA O FOREGROUND CONFORME O TEXTO INSERIDO
		if (jf instanceof IValidableBean) {
			// Checks run only when isValidable returns Boolean true. Otherwise the method returns
			// true and leaves the foreground as it is.
			if ((validable instanceof Boolean) && ((Boolean)validable).equals(true)) {
				IValidableBean validableComp = (IValidableBean)jf;
				String text = jf.getText();	
				// Empty text counts as valid. Non-empty text is judged by formatedText, not by the
				// raw text.
				if (!text.isEmpty() && !validaHora(formatedText)){
					jf.setForeground(Color.red);
					valid = false;
				}else{
					jf.setForeground(Color.black);
					valid = true;
				}
				// The architectural result replaces the local one, so it can reject a valid time
				// or accept an invalid one.
				valid = super.callValidateArchitecturalBean(valid, validableComp);
			}
		}
		return valid;
	}
	
	
	/**
	 * Valida a hora.
	 * 
	 * @param hora the hora
	 * @return true, if successful
	 */
	private boolean validaHora(String hora){
		EnumPatterns enumPatterns = EnumPatterns.valueOf("padraoHoraCompleta");
				
		// Only the full HH:mm:ss:SSS form passes, for example "08:30:00:000", with the verifier's
		// separator in place of ':'. The time subclasses' generateFormattedText produce this form.
		String padraoComSeparador = enumPatterns.getPattern().toString().replace(":", Pattern.quote(getSeparator()));
		if(!Pattern.compile(padraoComSeparador).matcher(hora).matches()){
			return false;
		}
		hora = hora.replace(getSeparator(), separator);
		
		Date time = null;
		SimpleDateFormat fomart = new SimpleDateFormat(MASK_DEFAULT_TIME);
		// The minimum date is prepended so MASK_DEFAULT_TIME can parse the value. "08:30:00:000"
		// becomes "01/01/0001 08:30:00:000".
		String horaFormatada = "01/01/0001 "+hora;
		
		try {
			time = fomart.parse(horaFormatada);
		} catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro de parse ao converter a String hora em uma hora no formato Date no BradescoTimeVerifier", exception);
		}
		// The date is fixed at the minimum, so 00:00:00:000 passes the inclusive lower bound.
		if((time.compareTo(getMinTime())) >= 0 && (time.compareTo(getMaxTime()) <= 0)){
			/*
			 * 0-Hora
			 * 1-Minuto 
			 * 2-Segundo
			 * 3-Milesegundo
			 */
			String[] aux = hora.split(separator);
			String horaAux = aux[0];
			String minutoAux = aux[1];
			String segundoAux = aux[2];
			String milesegundoAux = aux[3];
				
			if(isTextStandarded(horaAux, "padraoHora") && isTextStandarded(minutoAux, "padraoMinuto") && isTextStandarded(segundoAux, "padraoSegundo") && isTextStandarded(milesegundoAux, "padraoMilesegundo")){
				return true;
			}else{
				return false;
			}		
		}else{
			return false;
		}
	}
	
	
	/**
	 * Verica se o padrão do parâmetro.
	 * 
	 * @param parteHora the parte hora
	 * @param tipoPadrao the tipo padrao
	 * 
	 * @return true, if is text standarded
	 */
	private boolean isTextStandarded(String parteHora, String tipoPadrao){
		EnumPatterns enumEstados = EnumPatterns.valueOf(tipoPadrao);
		return enumEstados.getPattern().matcher(parteHora).matches();				
	}

	
}
