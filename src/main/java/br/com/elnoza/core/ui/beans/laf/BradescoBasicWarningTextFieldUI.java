package br.com.elnoza.core.ui.beans.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Prover lookAndFeel para os componentes de Campo de alerta. As cores são
 * definidas de acordo com as definções referente ao Warning.
 */
public class BradescoBasicWarningTextFieldUI extends BradescoBasicTextFieldUI {

	/**
	 * Cria a UI para uma JTextComponent
	 * 
	 * @param c
	 *            Componente texto
	 * 
	 * @return Objeto UI
	 */
	static public ComponentUI createUI(JComponent c) {
		return new BradescoBasicWarningTextFieldUI();
	}

	/**
	 * Retorna um prefixo utilizado em uma propriedade de uma instância de uma
	 * UI.
	 * 
	 * @return Prefixo String para IU properties
	 */
	protected String getPropertyPrefix() {
		// Every UIManager lookup becomes, for example, "WarningTextField.focusedBackground".
		// Missing keys keep the inherited null handling.
		return "WarningTextField";
	}
}
