package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeArrecadacaoView;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Verificador especifico de boleto de arrecadacao. recebe como parametro o
 * BradescoBarcodeArrecadacaoView e realiza 3 validacoes. 1 - Valida se o campo
 * esta totalmente preenchido. 2 - Valida se o digito verificador da concessionaria esta valido. 3 - 
 * Realiza a validacao Modulo 10 ou 11 do codigo de barras.
 */
public class BradescoArrecadacaoFieldVerifier extends BradescoCommonVerifier {

	private static final String separator = "";

	private BradescoBarcodeArrecadacaoView view;

	private BradescoTextField campo1;

	private int tamanho = 0;

	/**
	 * Verificador especifico de boleto de arrecadacao. recebe como parametro o
	 * BradescoBarcodeArrecadacaoView e realiza 3 validacoes. 1 - Valida se o campo
	 * esta totalmente preenchido. 2 - Valida se o digito verificador da
	 * concessionaria esta valido. 3 - Realiza a validacao Modulo 10 ou 11 do codigo
	 * de barras.
	 * 
	 * @param view
	 *            campo do boleto de arrecadacao que sera validado
	 * @param tamanho
	 *            quantidade de digitos de cada campo
	 */
	public BradescoArrecadacaoFieldVerifier(
			BradescoBarcodeArrecadacaoView view, Integer tamanho) {
		super(separator);
		this.view = view;
		this.campo1 = view.getCampo1();
		this.tamanho = tamanho;
	}

	/**
	 * Verificador especifico de boleto de arrecadacao criado apenas com o
	 * separador.
	 * 
	 * @param separator
	 *            String contendo o separador
	 */
	public BradescoArrecadacaoFieldVerifier(String separator) {
		// This constructor leaves view and campo1 unset and tamanho at 0.
		super(separator);
	}

	@Override
	public boolean verify(JComponent input) {

		BradescoBasicTextField field = (BradescoBasicTextField) input;

		// Disabled fields always pass.
		if (!field.isEnabled()) {
			return true;
		}
		/**
		 * Primeira Validação, valida se o campo esta preenchido totalmente
		 */
		final String value = field.getText().trim();

		// After trimming, the length must match exactly. With tamanho 11, "123" fails.
		if (value.length() != tamanho) {
			messagem("Favor preencher todo o campo.");
			return false;
		}

		/**
		 * Segunda verificação, verifica se o digito verificador da
		 * concessionaria é valido.
		 */
		final String dig = campo1.getTextValue();
		// This passes the character code of the third character of campo1, not its digit value:
		// '6' is passed as 54. campo1 must have at least three characters.
		final int mod = (int) dig.charAt(2);

		if (ServiceProvider.getInstance().getFunctionalActions()
				.isValidControlDigitBarCodeArrecadacaoFieldTypingNew(value, mod)) {

			/*
			 * Terceira validacao, valida Modulo 10 ou 11 do codigo de barras
			 * verifica se esta atualmente com o foco. Para indicar que se trata
			 * do ultimo campo. Caso negativo apenas analisa a regra de negocio
			 * e deixa na responsabilidade da View invalidar e fazer update de
			 * DSN
			 */
			if (!super.sameBean(input)) {
				return verifyControl();
			}

			return true;

		} else {
			messagem("Dígito de controle de arrecadação inválido.");
			return false;
		}

	}

	/**
	 * Valida se o controle esta valido e caso negativo apresenta um erro na
	 * tela.
	 * 
	 * @return Retorna verdadeiro caso seja valido.
	 */
	private boolean verifyControl() {


		String campo1 = view.getCampo1().getTextValue();
		String campo2 = view.getCampo2().getTextValue();
		String campo3 = view.getCampo3().getTextValue();
		String campo4 = view.getCampo4().getTextValue();

		// All four fields filled with zeros (10, 11, 11 and 1 digits, 33 in total) count as an
		// empty code. The code is accepted and the barcode is reset.
		if ((campo1.equals(BeansHelper.completeZeros("0", 10)))
				&& (campo2.equals(BeansHelper.completeZeros("0", 11))) 
				&& (campo3.equals(BeansHelper.completeZeros("0", 11))) 
				&& (campo4.equals(BeansHelper.completeZeros("0", 1)))) {
			
			// The reset is deferred until the current focus and verification handling has
			// finished.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {					
					view.getBarcode().changeToDefault();
				}
			});

			return true;
		}

		// The four fields are joined in order, with no separator, before the control digit check.
		String digits = campo1 + campo2 + campo3 + campo4;

		boolean verificationOk = ServiceProvider.getInstance()
				.getFunctionalActions()
				.isValidControlDigitBarCodeArrecadacaoTyping(digits);
		if (verificationOk) {
			return true;
		}

		messagem("Código de arrecadação informado não é valido");
		return false;

	}

	@Override
	protected String generateFormattedText(String regex, String text,
			String separator) {
		// Text is returned unchanged; this verifier applies no formatting.
		return text;
	}

	private void messagem(String message) {
		ServiceProvider.getInstance().getArquitecturalActions()
				.getMessageManager().sendMessage(message);
	}
}
