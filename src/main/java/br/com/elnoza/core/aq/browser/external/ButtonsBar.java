package br.com.elnoza.core.aq.browser.external;

import br.com.elnoza.core.aq.browser.BradescoBrowserUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Barra de tarefas com os botões de: 
 * 	- voltar (backButton)
 * 	- avançar (forwardButton)
 * 	- refresh (refreshButton)
 */
class ButtonsBar {
	/**
	 * The buttons are compared by identity in the owner's selection listener, so replacing one
	 * through a setter after the listeners are added leaves it without an action.
	 */
	private Button backButton;
	private Button forwardButton;
	private Button refreshButton;
	
	/**
	 * CONSTRUTOR
	 */
	public ButtonsBar(Composite composite) {
		// Creation order sets the left-to-right order in the parent grid: back, forward, refresh.
		// The address bar takes the following column.
		createBackButton(composite);
		createForwardButton(composite);
		createRefreshButton(composite);	
	}

	/**
	 * Instancia o botao para recarregar a página
	 * 
	 * @param composite
	 */
	private void createRefreshButton(Composite composite) {
		// The icon is looked up by name through BradescoBrowserUtils on the parent's Display.
		setRefreshButton(new Button(composite, SWT.FLAT));
		getRefreshButton().setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		Image image = BradescoBrowserUtils.createImage("ReloadIcon", composite.getDisplay());
		getRefreshButton().setImage(image);
		getRefreshButton().addDisposeListener(e -> image.dispose());
	}

	/**
	 * Cria o botão para avançar
	 * 
	 * @param composite
	 */
	private void createForwardButton(Composite composite) {
		setForwardButton(new Button(composite, SWT.FLAT));
		getForwardButton().setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		Image image = BradescoBrowserUtils.createImage("ForwardIcon", composite.getDisplay());
		getForwardButton().setImage(image);
		getForwardButton().addDisposeListener(e -> image.dispose());
	}

	/**
	 * Cria o botão Voltar de navegantes
	 * 
	 * @param composite
	 */
	private void createBackButton(Composite composite) {
		setBackButton(new Button(composite, SWT.FLAT));
		getBackButton().setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		Image image = BradescoBrowserUtils.createImage("BackIcon", composite.getDisplay());
		getBackButton().setImage(image);
		getBackButton().addDisposeListener(e -> image.dispose());
	}

	/**
	 * Coloca botão de refresh
	 * 
	 * @param refreshButton
	 */
	public void setRefreshButton(Button refreshButton) {
		this.refreshButton = refreshButton;
	}

	/**
	 * Pega botão de refresh
	 * 
	 * @return refreshButton
	 */
	public Button getRefreshButton() {
		return refreshButton;
	}

	/**
	 * Coloca botão de avançar
	 * 
	 * @param forwardButton
	 */
	public void setForwardButton(Button forwardButton) {
		this.forwardButton = forwardButton;
	}

	/**
	 * Pega botão de avançar
	 * 
	 * @return forwardButton
	 */
	public Button getForwardButton() {
		return forwardButton;
	}

	/**
	 * Coloca botão de Back
	 * 
	 * @param backButton
	 */
	public void setBackButton(Button backButton) {
		this.backButton = backButton;
	}

	/**
	 * Pega botão de Back
	 * 
	 * @return backButton
	 */
	public Button getBackButton() {
		return backButton;
	}
}
