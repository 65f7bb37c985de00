package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;

import java.awt.Color;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

/**
 * Formatador de números (telefones) do DISPLAY preenchidos com zeros <br>
 * 
 */
public class DisplayFormatterFillZeros extends BradescoCommonFormatterWithMask {

	/**
	 * Serial id for this formatter; the mask, size filter and phone handling are all built in the
	 * constructor.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor do formatter de números
	 * 
	 * @param pfb bean com o formato e o tamanho do telefone
	 */
	public DisplayFormatterFillZeros(final PhoneFormatterBean pfb) {

		// If the mask in pfb cannot be parsed, the error is only logged, nothing is thrown and
		// formatter keeps whatever value it had before.
		try {

			formatter = new MaskFormatter(pfb.getFormat()) {
				private static final long serialVersionUID = 1L;

				@Override
				protected DocumentFilter getDocumentFilter() {
					// The mask's own filter is wrapped, so the length limit and digit check apply
					// on top of the mask rules. A new wrapper is built on every call.
					DocumentFilter df = super.getDocumentFilter();
					BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
					// Typing stops at pfb.getSize() characters.
					filter.setMaxLenght(pfb.getSize());
					filter.setValidatePattern(new BradescoNumberAndSignal(pfb));

					return filter;
				}

				@Override
				public Object stringToValue(String value) throws ParseException {
                    BradescoBasicTextField basicTextField = (BradescoBasicTextField) this.getFormattedTextField();
                    // Values longer than pfb.getSize() or with any non-digit take this branch.
                    // Only the over-long case is changed; the foreground colour is left as it was.
                    if (value != null && value.toString() != null
                            && ((value.toString().length() > pfb.getSize()) || !validate(value.toString()))) {
                        // trunca o valor que excede o tamanho do telefone
                        if ((value.toString().length() > pfb.getSize())) {
                            value = value.toString().substring(0, pfb.getSize());
                        }
                        basicTextField.isCriptografado().booleanValue();
                    }
                    else {
                        // Black is set only for values within size and made only of digits.
                        basicTextField.setForeground(Color.black);
                    }

					return super.valueToString(value);
				}

				// The regex is built from the text's own length, so it matches only if every
				// character is a digit. For example "12a4" gives "[0-9]{4}" and fails. Empty text
				// gives "[0-9]{0}" and passes.
				public boolean validate(final String text) {

					String regexValidCaracter = "[0-9]{" + text.length() + "}";

					Pattern p = Pattern.compile(regexValidCaracter);
					Matcher m = p.matcher(text);

					if (m.matches()) {
						return true;
					}
					return false;
				}

				protected String formatValue(final String value) {

					PhoneComposition conposition = new PhoneComposition(pfb, value);
					return conposition.proccessString();
				}
			};

		}
		catch (ParseException exception) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR,
					"Erro ao executar o parse do dado no formatador (BradescoPhoneFormatter)", exception);
		}

	}

	/**
	 * Auxiliar de formatacao de string MaskTextFormatter <br>
	 * 
	 */
	public static class PhoneComposition {

		/** separador do telefone. */
		String separator = "";

		/** valor sem formatacao. */
		private String noFormatted;

		/** bean com o formato do telefone. */
		private PhoneFormatterBean pfb;

		/**
		 * Construtor
		 * 
		 * @param pfb
		 *            bean com o formato do telefone
		 * @param value
		 *            valor a ser tratado
		 */
		public PhoneComposition(final PhoneFormatterBean pfb, final String value) {

			this.pfb = pfb;
			this.separator = "-";
			this.noFormatted = value;
		}

		/**
		 * Metodo que trata a string <br>
		 * 
		 * @return a string tratada
		 */
		public String proccessString() {

			// Hyphens, underscores and spaces are stripped first. Parentheses are then turned into
			// spaces, not removed, and those spaces count toward the length below.
			this.noFormatted = this.noFormatted.replaceAll("-|_| ", "").trim();

			if (this.noFormatted.contains(")")) {
				this.noFormatted = this.noFormatted.replace('(', ' ');
				this.noFormatted = this.noFormatted.replace(')', ' ');
			}

			int size = this.pfb.getSize();

			// Left-pads with zeros up to pfb.getSize(). For example, with size 8, "12-34" becomes
			// "1234" and then "00001234". Longer values are returned as they are, not cut.
			while (this.noFormatted.length() < size) {
				this.noFormatted = "0" + this.noFormatted;
			}

			return this.noFormatted;

		}
	}

}
