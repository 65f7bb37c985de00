/*
 * Wraps another verifier so that a field inside a group is checked only when focus leaves its
 * parent bean, and then the group rule runs as well. verify asks sameBean, which reads and then
 * clears the next component recorded beforehand. It pushes the field value to its data service
 * node and delegates to the wrapped verifier. If that passes and the field's architectural parent
 * is an IValidableBeanGroup, it runs validateFieldGroup and then the field's extra validation. The
 * result is stored in MouseVerifierManager before it is returned.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;

import javax.swing.JComponent;

/**
 * 
 * Utilizar este verificador, quando os componentes de verificação forem utilizados dentro de um agrupamento.
 * A validação da regra de grupo será executada utilizando: <code>public void validateFieldGroup()</code> no ser Componente Architectural Pai.
 * 
 */
public class BradescoBeanGroupVerifier extends AbstractBradescoCommonVerifier {

	/**
	 * Stays null with the no-argument constructor, and then verify does no checks and returns
	 * true.
	 */
	private AbstractBradescoCommonVerifier originalVerifier = null;

	public BradescoBeanGroupVerifier() {
		super("");
	}

	public BradescoBeanGroupVerifier(
			AbstractBradescoCommonVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	/**
	 * Each typed overload stores its argument exactly as the general constructor does.
	 */
	public BradescoBeanGroupVerifier(BradescoNumericVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	public BradescoBeanGroupVerifier(BradescoTextVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	public BradescoBeanGroupVerifier(BradescoCEPVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	public BradescoBeanGroupVerifier(BradescoButtonVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	public BradescoBeanGroupVerifier(
			BradescoListaFlutuanteVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	public BradescoBeanGroupVerifier(BradescoListaVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}
	
	public BradescoBeanGroupVerifier(BradescoNumericWithoutFormatVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	public BradescoBeanGroupVerifier(BradescoNumericFillZeroFormatVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	public BradescoBeanGroupVerifier(BradescoArrecadacaoFieldVerifier originalVerifier) {
		super("");
		this.originalVerifier = originalVerifier;
	}

	@Override
	public boolean verify(JComponent input) {

		boolean validate = true;

		// When focus moves to a component of the same bean, none of the checks below run and
		// validate stays true.
		if (originalVerifier != null) {

			/*
			 * Só valida quando o foco sai para outro bean.
			 */
			if (!super.sameBean(input)) {

				// Atualiza os DSN para que outros componentes posssam utilizar o
				// valor
				updateDataDsn((IValidableBean) input);

				// If the wrapped verifier rejects the input, the group rule is skipped and this
				// false is returned.
				validate = originalVerifier.verify(input);

				if ((input instanceof IValidableBean) && validate) {

					// Recebe o Componet Architecture Pai.
					IValidableBean validableBean = (IValidableBean) input;

					if (validableBean.isValidable()) {

						IBeanDialog arqttParent = validableBean
								.getArchitecturalParent();

						if ((arqttParent != null)
								&& (arqttParent instanceof IValidableBeanGroup)) {
							validate = validateBeanGroup(arqttParent, input);
						}
					}
				}
			}
		}

		// Recorded on every call, so a focus move inside the same bean records true.
		MouseVerifierManager.getInstance().setValid(validate);

		return validate;
	}

	private boolean validateBeanGroup(final IBeanDialog arqttParent,
			final JComponent input) {
		boolean valid = true;
		String message = "";
		IBeansBradescoDialog dialog = null;

		try {

			// The dialog is read before validateFieldGroup so that the catch block can show the
			// group error on it.
			dialog = arqttParent.getDialog();

			IValidableBeanGroup validableBeanGroup = (IValidableBeanGroup) arqttParent;

			validableBeanGroup.validateFieldGroup();

		} catch (BradescoBeanVerifyException e) {
			valid = false;
			message = e.getMessage();

			// An empty exception message shows nothing, but the check still fails.
			if (dialog != null && !message.isEmpty()) {
				dialog.showMessageOnStatusLine(message);
			}

			if (input instanceof BradescoBasicTextField) {
				((BradescoBasicTextField) input).selectAll();
			}

		}

		// Valida se o bean é validavel, se existe evento de validação.
		if (valid) {
			// With valid already true, callValidateArchitecturalBean fails only when the field's
			// extra validation event returns a non-empty string.
			if (input instanceof IValidableBean) {
				valid = callValidateArchitecturalBean(valid,
						(IValidableBean) input);
			}
		}
		return valid;
	}
}
