package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicList;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import javax.swing.JComponent;

/**
 * 
 * BradescoListaVerifier classe.
 *
 */
public class BradescoListaVerifier extends AbstractBradescoCommonVerifier {

	/**
	 * BradescoListaVerifier Constructor.
	 */
	public BradescoListaVerifier() {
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

		// A repeated verify on the same bean skips validation and yields true. Either way the
		// result is passed to MouseVerifierManager.
		if (!sameBean(input)) {

			updateDataDsn((IValidableBean) input);

			validate = validate(input);

		}

		MouseVerifierManager.getInstance().setValid(validate);

		return validate;
	}

	/**
	 * Valida a selecao da lista.
	 */
	protected boolean validate(JComponent jc) {
		boolean valid = true;

		// The input must be a BradescoBasicList, or this cast throws ClassCastException.
		BradescoBasicList basicList = (BradescoBasicList) jc;

		// Invalida o componente se nao estiver vazio, for validavel, estiver habilitado e nao tiver nada selecionado.
		if (!basicList.isEmpty() && basicList.isValidable()
				&& basicList.isEnabled()
				&& basicList.getSelectedIndex() == -1) {

			valid = false;
		}

		// Only validable lists reach architectural validation. Its return value replaces the local
		// result.
		if (jc instanceof IValidableBean && basicList.isValidable()) {
			IValidableBean validableComp = (IValidableBean) jc;

			valid = callValidateArchitecturalBean(valid, validableComp);
		}

		return valid;
	}
}
