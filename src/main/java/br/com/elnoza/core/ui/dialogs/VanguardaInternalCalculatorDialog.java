package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoCalculadoraFocusNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 * Calculadora interna (janela interna do desktop), aberta por BeansHelper.openCalculator. O
 * valor calculado volta ao campo numérico focado quando a calculadora fecha transportando. A
 * última calculadora aberta fica em getInstance() e recebe o foco pelo atalho da calculadora.
 */
public class VanguardaInternalCalculatorDialog extends CalculatorDialog implements IObserver {

	private static final long serialVersionUID = 1L;

	// última calculadora interna aberta.
	private static VanguardaInternalCalculatorDialog instance = null;

	// bloqueio do atalho de foco.
	private boolean block = false;

	public VanguardaInternalCalculatorDialog(IServiceProvider newSrvProvider, double initialValue)
			throws BradescoBranchException {
		super(newSrvProvider, initialValue);
		instance = this;
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this,
				BradescoCalculadoraFocusNotification.class, null);
	}

	public static VanguardaInternalCalculatorDialog getInstance() {
		return instance;
	}

	public boolean isBlock() {
		return block;
	}

	public void setBlock(boolean block) {
		this.block = block;
	}

	public void processNotification(BradescoNotification aNotification) {
		if (aNotification instanceof BradescoCalculadoraFocusNotification && isVisible()) {
			activateDialog();
		}
	}

	public void closeDialog() {
		super.closeDialog();
		ServiceProvider.getInstance().getObserverManager().removeAsObserver(this);
		if (instance == this) {
			instance = null;
		}
	}
}
