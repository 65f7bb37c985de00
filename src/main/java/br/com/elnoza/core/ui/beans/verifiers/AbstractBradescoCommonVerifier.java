package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IBasicRenderable;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IGenericValidableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicArrowButton;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * 
 * O Bean de verficação e o core do processo de verificação.
 * 
 */
public abstract class AbstractBradescoCommonVerifier extends InputVerifier {

	private JComponent nextComponent;

	private String regex;

	private String separator;

	private String errorCode;

	private String errorMessage;

	private boolean preVerify;

	public AbstractBradescoCommonVerifier(String separator) {
		this.separator = separator;
	}

	
	
	/**
	 * Executa o método identificado por "methodName" de um objeto <tt>classInstance</tt> de uma classe qualquer, e retorna o Objeto gerado por essa execução.
	 * 
	 * 
	 * @param classInstance
	 * @param methodName
	 * @return Um Objeto
	 * @throws SecurityException
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static Object getRtnValue(Object classInstance, String methodName)
			throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// getMethod finds only public no-argument methods, inherited ones included. A null
		// classInstance fails with NullPointerException before any lookup.
		Method method = classInstance.getClass().getMethod(methodName);
		return method.invoke(classInstance);
	}

	
	
	/**
	 * Chama o processo de validação do BradescoBean
	 * 
	 * @param valid
	 *            Valido (true) / Invalido (false)
	 * @param validableComp
	 *            BradescoBean que necessita ser validado
	 * @return Valido (true) / Invalido (false)
	 */
	protected boolean callValidateArchitecturalBean(boolean valid,
			IValidableBean  validableComp) {
		IBeansBradescoDialog dialog = null;
		String message = "";

		try {			
			// validableComp must also be an IBeanDialog. Otherwise the ClassCastException is not
			// caught here.
			dialog = ((IBeanDialog) validableComp).getDialog();
			valid = validateArchitecturalBean( validableComp, dialog, valid);
		} catch (BradescoBeanVerifyException e) {

			message = e.getMessage();

			System.err.println("Validation not accepted. Message "
					+ message + " will be printed");
			valid = false;
		}

		// Apresenta mensagem
		if (!valid && dialog != null && !message.isEmpty()) {
			dialog.showMessageOnStatusLine(message);
		}
		return valid;
	}

	private boolean validateArchitecturalBean( IValidableBean  validableComp, IBeansBradescoDialog dialog, boolean valid)
			throws BradescoBeanVerifyException {
		
		// The extra validation runs before the incoming flag is checked, so its message takes
		// precedence over the configured error message.
		if ((validableComp.isValidable()) && (validableComp.hasExtraValidation())) {
			
			/* Executa a validacao extra do componente; um resultado
			 * nao vazio indica erro de validacao
			 */
			String result = extraValidation(validableComp, dialog);
			if (result != null && !"".equals(result)) {
				throw new BradescoBeanVerifyException(
						getErrorCode(), result);
			}

		}
		// An incoming false is turned into an exception carrying the configured errorCode and
		// errorMessage.
		if (!valid) {
			throw new BradescoBeanVerifyException(
					getErrorCode(), getErrorMessage());
		}
		return valid;
	}

	public final String extraValidation(
			IGenericValidableBean  validableComp,
			IBeansBradescoDialog dialog) throws BradescoBeanVerifyException {

		String extraValidationEventId = validableComp
				.getExtraValidationEvent();

		ISourceInfo sourceInfo = BeansHelper.createBasicSourceEvent(
				validableComp, dialog, ISourceInfo.EXTRA_VALIDATION,
				extraValidationEventId);

		// A null or empty event id means there is no extra validation, and null is returned, which
		// callers treat as no error.
		if (extraValidationEventId != null
				&& !"".equals(extraValidationEventId)) {
			// Components inside a custom panel have their event dispatched through that panel, not
			// through the main dialog.
			if (((IBeanDialog) validableComp).isParentCustomPanel()) {

				// Is inside a custom Panel?
				return BeansHelper.executePanelEvent(dialog,
						extraValidationEventId,
						((IBeanDialog) validableComp).getParentCustomPanel(),
						sourceInfo, true);

				// component inside the Main Dialog
			} else {

				return BeansHelper.ejecutaEvento(extraValidationEventId, dialog,
						sourceInfo, true);
			}

		}
		return null;

	}

	/**
	 * Atualiza os valores dos componentes na DSN
	 * 
	 * @param validableComp
	 */
	final protected void updateDataDsn(IValidableBean  validableComp) {
		if (validableComp instanceof IDataService) {

			IDataService dataSrv = (IDataService) validableComp;

			// Nothing is written when the component has no data service node bound.
			if (dataSrv.getDataServiceNode() != null) {
				dataSrv.setDataToDataService(dataSrv.getDataServiceNode());
			}
		}
	}

	public final String getRegex() {
		return regex;
	}

	public final void setRegex(String regex) {
		this.regex = regex;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	String getSeparator() {
		return separator;
	}

	void setSeparator(String separator) {
		this.separator = separator;
	}

	/**
	 * Verifica se o foco sai de um componente para outro do mesmo beansBradesco
	 * ou para outro
	 * 
	 * @param input
	 * @return boolean
	 */
	protected boolean sameBean(JComponent input) {

		// true means focus stays inside the same bean or moves to a different dialog; false means
		// it leaves the bean, which is when callers run full validation.
		boolean sameBean = false;

		JComponent nextComp = this.getNextComponent();
		
		
		
		if ((input instanceof IValidableBean) && (nextComp != null)
				&& (nextComp instanceof IValidableBean)) {

			IBeanDialog parentActualBean = ((IValidableBean) input)
					.getArchitecturalParent();
			IBeanDialog parentNextBean;

			// A renderable moving to a BradescoBasicArrowButton is treated as staying under the
			// same parent.
			if (input instanceof IBasicRenderable
					&& nextComp instanceof BradescoBasicArrowButton) {
				parentNextBean = parentActualBean;
			} else {
				parentNextBean = ((IValidableBean) nextComp)
						.getArchitecturalParent();
			}

			IBeansBradescoDialog actualDialog = parentActualBean
					.getDialog();

			// A next component with no architectural parent counts as the same bean.
			if (parentNextBean == null) {
				sameBean = true;
			} else {
				IBeansBradescoDialog nextDialog = parentNextBean
						.getDialog();

				// Parents are compared only within one dialog; moving to another dialog counts as
				// the same bean.
				if (actualDialog.equals(nextDialog)) {
					sameBean = parentActualBean.equals(parentNextBean);
				} else {
					sameBean = true;
				}
			}
		} else if (nextComp instanceof BradescoBasicArrowButton) {
			sameBean = false;
		} else if ((input instanceof IValidableBean)
				&& (nextComp != null)
				&& ((nextComp instanceof IBeanEventAction) || (nextComp instanceof IBeanEventFocus))) {
			/* Trata os componentes de ação ou dispatcher
			 * que implementam IBeanEventAction ou IBeanEventFocus
			 */
			if (nextComp instanceof IBeanDialog) {
				IBeanDialog beanDialog = (IBeanDialog) nextComp;
				
				IBeanDialog parentActualBean = ((IValidableBean) input)
						.getArchitecturalParent();
				IBeansBradescoDialog dialogNextComp = beanDialog.getDialog();
				
				if (parentActualBean.getDialog().equals(dialogNextComp)) {
					sameBean = false;
				} else {
					sameBean = true;
				}
			}
			
		} else {
			// This branch includes a null next component.
			sameBean = true;
		}

		// Deixa nulo o valor do proximo componente
		this.setNextComponent(null);
		return sameBean;
	}

	protected JComponent getNextComponent() {
		return nextComponent;
	}

	public void setNextComponent(JComponent nextComponent) {

		// A ModalWindowGlassPane is ignored and the previous target is kept, so a modal overlay
		// never counts as the focus destination.
		if (!(nextComponent instanceof ModalWindowGlassPane))
			this.nextComponent = nextComponent;
	}

	public boolean getPreVerify() {
		return this.preVerify;
	}

	public void setPreVerify(boolean preVerify) {
		this.preVerify = preVerify;
	}

}
