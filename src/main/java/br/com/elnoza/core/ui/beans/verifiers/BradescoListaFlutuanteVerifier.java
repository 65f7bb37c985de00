/*
 * Checks the selection of a combo component and reports the outcome to MouseVerifierManager.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import javax.swing.JComponent;

public class BradescoListaFlutuanteVerifier extends
		AbstractBradescoCommonVerifier {

	/**
	 * BradescoListaFlutuanteVerifier Constructor.
	 */
	public BradescoListaFlutuanteVerifier() {
		super("");
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier#verify(javax.swing.JComponent)
	 */
	@Override
	public boolean verify(JComponent input) {

		boolean validate = true;

		// When sameBean reports the same component, no update or validation runs and true is
		// reported.
		if (!sameBean(input)) {

			updateDataDsn((IValidableBean) input);

			validate = validate(input);

		}

		// The manager receives the result on every call, including the skipped case.
		MouseVerifierManager.getInstance().setValid(validate);

		return validate;
	}

	/**
	 * Valida a selecao do combo.
	 */
	protected boolean validate(JComponent jc) {
		boolean valid = true;

		// The component must be a BradescoBasicCombo; any other type makes this cast throw.
		BradescoBasicCombo basicCombo = (BradescoBasicCombo) jc;

		// Invalida o componente se nao estiver vazio, for validavel, estiver editavel e nao tiver nada selecionado.
		if (!basicCombo.isEmpty() && basicCombo.isValidable()
				&& basicCombo.isEditable()
				&& basicCombo.getSelectedIndex() == -1) {

			valid = false;
		}

		// Non-validable combos skip this check, and since the first condition also needs
		// isValidable, they always return true.
		if (jc instanceof IValidableBean && basicCombo.isValidable()) {
			IValidableBean validableComp = (IValidableBean) jc;

			valid = callValidateArchitecturalBean(valid, validableComp);
		}

		return valid;
	}

}
