/*
 * Checks the five typed fields of a collection-slip barcode shown in a
 * BradescoBarcodeCobrancaView. verify first requires the trimmed text to have exactly the
 * configured length. Fields other than the fourth and fifth must then pass a per-field
 * control-digit check. Whenever sameBean(input) is false, verifyControl joins all five fields and
 * checks the whole code. Failures are reported as text through the architectural message manager,
 * and the text is never reformatted.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeCobrancaView;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Verificador dos campos do código de barras de boleto de cobrança.
 */
public class BradescoCobrancaFieldVerifier extends BradescoCommonVerifier {
	
	/**
	 * Separador zerado
	 */
	private static final String separator = "";
	private BradescoBarcodeCobrancaView view;
	
	/**
	 * Exact length the trimmed text must have; it stays 0 when the separator-only constructor is
	 * used.
	 */
	private int tamanho = 0;
	
	public BradescoCobrancaFieldVerifier(BradescoBarcodeCobrancaView view, Integer tamanho) {
		super(separator);
		this.view = view;
		this.tamanho = tamanho;
	}

	/**
	 * Construtor 
	 * @param userSeparator caracter separador - traço, ponto, barra, etc.
	 */
	public BradescoCobrancaFieldVerifier(String userSeparator)
	{
		super(userSeparator);
	}
	
	@Override
	public boolean verify(JComponent input) 
	{
		BradescoBasicTextField field = ((BradescoBasicTextField) input);
		
		// Disabled fields are accepted without any check.
		if (!field.isEnabled()) {
			return Boolean.TRUE;
		}
		
		String str = field.getText().trim();
		
		// The length must match exactly, so both shorter and longer text is rejected.
		if (str.length() != tamanho) {
			messagem("Favor preencher todo o campo.");
			return false;	
		}
		
		if (field == view.getCampo4().getField()) {
			if (!sameBean(input))
				return verifyControl();			
			else
				return true;
		} else if (field == view.getCampo5().getField()) {
			if (!sameBean(input)) {
				boolean valido = verifyControl();
				if (!valido) {
					// On failure focus moves back to the previous component, and the message is
					// queued with invokeLater so it is shown after the focus change.
					field.transferFocusBackward();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							messagem("Dígito de controle de cobrança inválido.");							
						}
					});
					return false;
				}
			}
			return true;
		} else {
			// Fields other than the fourth and fifth must pass their own control digit before the
			// combined check is considered.
			if (ServiceProvider.getInstance().getFunctionalActions().isValidControlDigitBarCodeCobrancaFieldTyping(str)) {
				if (!sameBean(input))
					return verifyControl();			
				else
					return true;				
			} else {
				messagem("Dígito de controle de cobrança inválido.");
				return false;
			}
		}
	}

	/**
	 * Efetivamente faz as verificações do código de barras de boleto de cobrança
	 */
	private boolean verifyControl() {
		
		boolean verificationOk = false;
		String campo1 = BeansHelper.completeZeros(view.getCampo1().getTextValue(), 10);
		String campo2 = BeansHelper.completeZeros(view.getCampo2().getTextValue(), 11);
		String campo3 = BeansHelper.completeZeros(view.getCampo3().getTextValue(), 11);
		String campo4 = BeansHelper.completeZeros(view.getCampo4().getTextValue(), 1);
		String campo5 = BeansHelper.completeZeros(view.getCampo5().getTextValue(), 14);
	
		// When every field is all zeros, the barcode view is reset to its default through
		// invokeLater and the input counts as valid with no digit check.
		if (campo1.equals(BeansHelper.completeZeros("0", 10)) && 
				campo2.equals(BeansHelper.completeZeros("0", 11)) &&
				campo3.equals(BeansHelper.completeZeros("0", 11)) &&
				campo4.equals(BeansHelper.completeZeros("0", 1)) &&
				campo5.equals(BeansHelper.completeZeros("0", 14))) {
	
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					view.getBarcode().changeToDefault();					
				}
			});
			return true;
		}
		
		// Fields are joined in order from campo1 to campo5 after completeZeros with widths 10, 11,
		// 11, 1 and 14, which gives 47 characters when each field fills its width.
		String digits = "";
		digits += campo1;
		digits += campo2;
		digits += campo3;
		digits += campo4;
		digits += campo5;
		
		verificationOk = ServiceProvider.getInstance().getFunctionalActions().isValidControlDigitBarCodeCobrancaTyping(digits);
		
		if (verificationOk) {
		
			return true;
		} 
		messagem("Dígito de controle de cobrança inválido.");
		return false;
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(
	 *      java.lang.String, java.lang.String, java.lang.String)
	 */
	protected String generateFormattedText(String regex, String text, String separator)
	{
		return text;
	}
		
	private void messagem(String str) {
		ServiceProvider.getInstance().getArquitecturalActions().getMessageManager().sendMessage(str);
	}
}
