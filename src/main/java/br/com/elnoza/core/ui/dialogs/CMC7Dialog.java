package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.ICMC7Observer;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.util.LogUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

/**
 * Esta classe tem como função exibir uma caixa de dialogo para cada evento de
 * Leitura de CMC-7.
 * 
 */
public class CMC7Dialog extends JInternalFrame implements
		IBradescoArquitecturalDialog, ActionListener, ComponentListener, ICMC7Observer {
	private static final long serialVersionUID = 1L;

	private Dimension dimension = new Dimension(0, 0);

	// Service Provider.
	private IServiceProvider srvProvider;

	// Data Service Node.
	IDataServiceNode node = null;

	// Id.
	private String dlgAlias = "CMC7Dialog";

	private String title = "";

	/**
	 * Only getNewReturn reads this value, and nothing in this class changes it.
	 */
	private int newReturn = -2;

	// Posição X da Janela.
	static int POS_X = 0;

	// Posição Y da Janela.
	static int POS_Y = 0;
	/**
	 * Starts true, and notifyCMC7 sets it true again. The ESC and Enter actions act only while it
	 * is true.
	 */
	private boolean isReady = Boolean.TRUE;

	private String idCaller;

	@Override
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
		LogUtils.debug(this, "visible" + aFlag);
	}

	/**
	 * Este método é responsável pela inicialização da caixa de dialogo de
	 * Captura de CMC7.
	 * 
	 * @param newNode
	 *            Nó que contém as informações para ser Setadas dentro da caixa
	 *            de dialogo.
	 * @param newSrvProvider
	 *            Interface responsável pelo Gerenciamento de Janelas de Dialogo.
	 * @param idCaller
	 *            Id de quem solicitou a caixa de dialogo.
	 * @throws BradescoBranchException
	 *             Exceção gerada quando ocorre Falha na inicialização da caixa
	 *             de dialogo.
	 */
	public CMC7Dialog(IDataServiceNode newNode, IServiceProvider newSrvProvider, String idCaller)
			throws BradescoBranchException {

		// The fields are assigned before initialize(). The catch in createGenericDialog logs
		// through srvProvider, and the key actions later use node and idCaller.
		try {
			srvProvider = newSrvProvider;
			node = newNode;
			this.idCaller = idCaller;
			addListener();
			initialize();

			// Creates the three flags when missing, because reset() and the lines below call
			// setValue on them directly.
			if (node.getSimpleObject("reset") == null) {
				node.addSimpleObject("reset");
			}

			if (node.getSimpleObject("resetEsc") == null) {
				node.addSimpleObject("resetEsc");
			}

			if (node.getSimpleObject("resetEnter") == null) {
				node.addSimpleObject("resetEnter");
			}

			// All three flags start as "false" on every construction, whatever the node held
			// before.
			node.getSimpleObject("reset").setValue(Boolean.FALSE.toString());
			node.getSimpleObject("resetEsc").setValue(Boolean.FALSE.toString());
			node.getSimpleObject("resetEnter").setValue(Boolean.FALSE.toString());

		} catch (Exception e) {
			// Any failure is wrapped here, including a null node, which fails at getSimpleObject.
			throw new BradescoBranchException("",
					"Erro na construção da caixa de diálogo", new Vector(),
					e);
		}

	}

	/**
	 * @return objeto da propria classe.
	 */
	public CMC7Dialog getRef() {
		return this;
	}

	/**
	 * Este Método adiciona o componente Listener para ser Pintado a tela.
	 */
	private void addListener() {
		addComponentListener(this);
	}

	/**
	 * Este método obtem o Id da Caixa de dialogo.
	 * 
	 * @return Id da Caixa de Dialogo.
	 */
	public String getDialogAlias() {
		return dlgAlias;
	}

	/**
	 * Este método adiciona o Id da Caixa de Dialogo.
	 * 
	 * @param value
	 *            Id da Caixa de Dialogo.
	 */
	public void setDialogAlias(String value) {
		dlgAlias = value;
	}

	/**
	 * Este método retorna o Service Provider.
	 * 
	 * @return Service Provider.
	 */
	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	/**
	 * Este método tem como função inicializar a caixa de Dialogo.
	 * 
	 * @throws Exception
	 *             Excessão gerada por Problemas de Inicialiação da caixa de
	 *             dialogo
	 */
	private void initialize() throws Exception {
		createGenericDialog();
	}

	/**
	 * Este método tem como função criar uma caixa de Dialogo generica.
	 */
	private void createGenericDialog() {

		try {

			// The window's close control does nothing. The dialog closes only through reset(),
			// which calls closeDialog().
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

			// A JButton is the container so that actionEnter, set below, fires when the button
			// itself is activated.
			JButton main = new JButton();

			BoxLayout l = new BoxLayout(main, BoxLayout.X_AXIS);
			main.setLayout(l);
			// The dimension is 0x0, so the button's preferred size is zero.
			main.setPreferredSize(getDialogDimSize());

			setResizable(false);

			this.setLayout(new BorderLayout());
			this.add(main, BorderLayout.WEST);

			// action para o botão ESC
			Action actionFechar = new AbstractAction() {
				private static final long serialVersionUID = 7986506641775585833L;

				// classe action.
				public void actionPerformed(ActionEvent actionEvent) {

					if (isReady()) {
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "CMC7 - Pressionado a tecla ESC");
						reset("resetEsc");

					}

				}

			};

			// mapeando o action para as teclas ESC e Enter
			InputMap map = main
					.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			if (map != null) {
				// Both keys trigger on release. ESC uses the "fechar" action and sets resetEsc;
				// Enter uses the "enter" action and sets resetEnter.
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
						"fechar");
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
						"enter");
				main.getActionMap().put("fechar", actionFechar);
			}

			// Action do Enter
			Action actionEnter = new AbstractAction() {

				private static final long serialVersionUID = 2831109306653486055L;

				// classe action.
				public void actionPerformed(ActionEvent actionEvent) {

					if (isReady()) {
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "CMC7 - Pressionado a tecla Enter");
						reset("resetEnter");
					}

				}
			};

			// Action do Enter associada ao botão principal da caixa de dialogo.
			main.setAction(actionEnter);
			main.getActionMap().put("enter", actionEnter);

			// cor de fundo da janela
			this.setBackground(main.getBackground());
		} catch (Exception ex) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR,
					ex.getCause());
		}
	}

	/**
	 * Este metódo seta como verdadeiros o reset e a Chave da Node passada,
	 * notifica o gerenciador de CMC7 e fecha a caixa de dialogo.
	 */
	private void reset(String key) {
		// set node data
		node.getSimpleObject("reset").setValue(Boolean.TRUE.toString());
		// Order matters: both flags are set to "true" before the CMC7 access manager receives the
		// node, and the dialog closes last.
		node.getSimpleObject(key).setValue(Boolean.TRUE.toString());

		srvProvider.getArquitecturalActions().getCMC7AccessManager()
				.reset(idCaller, node);

		closeDialog();
	}

	/**
	 * Este método ativa a caixa de dialogo.
	 */
	public void activateDialog() {
		LogUtils.debug(this, "ActivateDialog");
		try {
			// Selection can be vetoed; requesting focus is the fallback.
			this.setSelected(true);
		} catch (PropertyVetoException e) {
			requestFocus();
		}
	}

	/**
	 * Este método é responsável por fechar a Caixa de dialogo.
	 */
	public void closeDialog() {
		LogUtils.debug(this, "close Dialog");
		this.dispose();
	}

	/**
	 * Este método retorna a Dimensão da Caixa de Dialogo.
	 * 
	 * @return Dimensão da Caixa de Dialogo.
	 */
	public Dimension getDialogDimSize() {
		return this.dimension;
	}

	/**
	 * Este método retorna o Tipo de Localização da Caixa de Dialogo na Janela
	 * Pai.
	 * 
	 * @return Tipo de Localização da Caixa de Dialogo.
	 */
	public int getLocationType() {
		return 0;
	}

	/**
	 * Este método retorna o Titulo da Caixa de Dialogo.
	 * 
	 * @return Titulo da Caixa de Dialogo.
	 */
	public String getDialogTitle() {
		return this.title;
	}

	/**
	 * Este método é responsável por Setar as Propriedades da Caixa de Dialogo
	 * para ser visivel.
	 */
	public void openDialog() {
		LogUtils.debug(this, "Open Dialog");
		setVisible(true);
	}

	/**
	 * Este método responsável por Setar o Service Provider da Caixa de
	 * Dialogo.
	 */
	@Override
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}

	/**
	 * Este método seta a Node da caixa de dialogo.
	 */
	@Override
	public void setDataFromDataService(IDataServiceNode argNode) {
		node = argNode;
	}

	/**
	 * Este método adiciona um ListenerBradescoDialog.
	 * 
	 * @param listener
	 *            Listener da caixa de dialogo.
	 */
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(
				listener));
	}

	/**
	 * Este método remove um ListenerBradescoDialog.
	 * 
	 * @param listener
	 *            Listener da caixa de dialogo.
	 */
	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
		if (listener != null) {
			this
					.removeInternalFrameListener(new BradescoDialogInternalFrameListener(
							listener));
		}
	}

	/**
	 * Set Data To Data Service.
	 */
	@Override
	public void setDataToDataService(IDataServiceNode argNode) {
		// empty
	}

	/**
	 * @return string
	 */
	public String getUIClassID() {
		return "FloatingInternalFrameUI";
	}

	/**
	 * Este método é responsável pelos Eventos de Ações dos botões.
	 */
	public void actionPerformed(ActionEvent e) {
		// empty
	}

	/**
	 * Este método obtem o Titulo.
	 * 
	 * @return Titulo.
	 */
	public String getTitle() {
		// This always returns "", whatever setTitle stored. The stored title is read through
		// getDialogTitle.
		return "";
	}

	/**
	 * Este método adiciona o Titulo.
	 * 
	 * @param title
	 *            Titulo.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Este Método Obtem o Tipo do Componente ex (Table, Panel,..).
	 * 
	 * @return 0.
	 */
	public int getType() {
		return 0;
	}

	/**
	 * Este método adiciona o Tipo do Componente ex (Table, Panel,..).
	 * 
	 * @param value
	 *            Tipo do Componente ex (Table, Panel,..).
	 */
	public void setType(int value) {
		// empty
	}

	/**
	 * Obtem o tipo de operação sobre a caixa de dialogo.
	 * 
	 * @return Tipo de operação sobre a caixa de dialogo.
	 */
	public int getNewReturn() {
		return this.newReturn;
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		// empty
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		// Repaints on every move.
		repaint();

	}

	@Override
	public void componentResized(ComponentEvent e) {
		// empty
	}

	@Override
	public void componentShown(ComponentEvent e) {
		// empty
	}

	public boolean isReady() {
		return isReady;
	}

	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}

	@Override
	public void notifyCMC7() {
		LogUtils.debug(this, "notifyCMC7");
		// Re-enables the ESC and Enter actions.
		setReady(Boolean.TRUE);
	}

}
