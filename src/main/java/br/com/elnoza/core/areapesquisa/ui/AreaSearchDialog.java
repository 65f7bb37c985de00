/*
 * Builds a fixed-size internal frame titled "Área de Pesquisa" that holds a label and search combo
 * boxes, and keeps it selected on the desktop with a background thread. The constructor sets the
 * frame options, builds the layout and binds Escape to closeDialog. It then registers this frame
 * as an observer of two notification types, and only after that starts ThreadFocus. ThreadFocus
 * polls every 100 ms and reselects the frame when it has lost focus, but only while its blockOff
 * flag is true; processNotification rewrites that flag from incoming notifications. closeDialog
 * clears the message bar, stops the polling loop and disposes the frame.
 */
package br.com.elnoza.core.areapesquisa.ui;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.notifications.BradescoDialogNotification;
import br.com.elnoza.core.aq.notifications.BradescoMessageDialogNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.areapesquisa.AreaSearchService;
import br.com.elnoza.core.areapesquisa.SearchItem;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class AreaSearchDialog extends JInternalFrame implements IBradescoArquitecturalDialog, ComponentListener, IObserver {

	private static final long serialVersionUID = 1L;
	
	private final static Dimension LABEL_SIZE = new Dimension(60, 20);
	
	private final static Dimension FIELD_SIZE = new Dimension(200,20); 
	
	private static final String DIALOG_TITLE = "Área de Pesquisa"; //$NON-NLS-1$
	
	private static final int FRAME_HEIGHT = 230;
	
	private static final int FRAME_WIDTH = 340;
	
	private static final int MARGIN = 25;
	
	private static final int MARGIN_TEXT = 85;
	
	/**
	 * Main search field; doNotExecute forwards its cancel flag here, so initialize must have run
	 * before that call.
	 */
	private AreaSearchComboBox comboBox;
	
	private IServiceProvider srvProvider;
	
	/**
	 * Stays null until the last step of the constructor, which is why processNotification checks
	 * it before use.
	 */
	private ThreadFocus threadFocus = null;

	/**
	 * Constructor
	 * 
	 * @param areaSearchManaged
	 */
	public AreaSearchDialog(AreaSearchService areaSearchManaged) {
		// Order matters: frame options come first, then layout and keys, then observer
		// registration, and the focus thread starts last. A notification that arrives between
		// registration and thread creation finds threadFocus null and is skipped.
		configureDialog();
		this.initialize();
		this.addKeyBindings();
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoMessageDialogNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoDialogNotification.class, null);
		createOptionDialog();
	}

	/**
	 * Montar tela
	 */
	private void initialize() {
		// After the frame closes the desktop is repainted, so the area the frame covered is
		// redrawn.
		this.addInternalFrameListener(new InternalFrameAdapter(){
			public void internalFrameClosed(InternalFrameEvent e) {
				ServiceProvider.getInstance().getArchitecturalDesktop().repaint();
			}
		});
		
		// A null layout means every child is placed by absolute pixels: the label at (25,25) sized
		// 60x20, the combo at (85,25) sized 200x20.
		BradescoPanel panel = new BradescoPanel(null);
		getContentPane().add(panel);
		panel.setPreferredSize(new Dimension(AreaSearchDialog.FRAME_WIDTH, AreaSearchDialog.FRAME_HEIGHT));
		panel.setMinimumSize(new Dimension(AreaSearchDialog.FRAME_WIDTH, AreaSearchDialog.FRAME_HEIGHT));
		this.setTitle(AreaSearchDialog.DIALOG_TITLE);
		this.getContentPane().add(panel);
		// Packing sizes the frame to the panel's preferred 340x230 plus the frame decorations; the
		// children are added afterwards and do not affect that size.
		this.pack();
		JLabel lblIcon = new JLabel("Localizar: ");
		lblIcon.setLocation(new Point(AreaSearchDialog.MARGIN, AreaSearchDialog.MARGIN));
		lblIcon.setSize(AreaSearchDialog.LABEL_SIZE);
		panel.add(lblIcon);

		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		SearchItem s = new SearchItem();
		s.setDescription("Description"); //$NON-NLS-1$
		List<SearchItem> list = new ArrayList<SearchItem>();
		list.add(s);
		comboBox = new AreaSearchComboBox();
		comboBox.setPreferredSize(new Dimension(150, 30));
		comboBox.setLocation(new Point(AreaSearchDialog.MARGIN_TEXT, AreaSearchDialog.MARGIN));
		comboBox.setSize(AreaSearchDialog.FIELD_SIZE);
		// The combo is focusable only when the frame itself has request-focus enabled.
		comboBox.setFocusable(isRequestFocusEnabled());
		panel.add(comboBox);

		AreaSearchComboBox comboBox2 = new AreaSearchComboBox();
		comboBox2.setPreferredSize(new Dimension(150, 30));
		comboBox2.setLocation(new Point(AreaSearchDialog.MARGIN_TEXT, AreaSearchDialog.MARGIN));
		comboBox2.setSize(AreaSearchDialog.FIELD_SIZE);
		panel.add(comboBox2);
	}
	
	/**
	 * Configurações do Dialog
	 */
	private void configureDialog() {
		this.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.setClosable(true);
		this.setBackground(Color.WHITE);
	}
	
	/**
	 * Adiciona atalho do teclado
	 */
	private void addKeyBindings() {
		ActionMap am = this.getActionMap();
		
		// The key "fechar" ties this action to the Escape entry put into the input map below.
		am.put("fechar", new AbstractAction() { //$NON-NLS-1$
			
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				AreaSearchDialog.this.endProcess();
			}
		
		});

		this.setActionMap(am);

		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child of the frame holds focus.
		InputMap map = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		if (map != null) {
			// The true flag binds the key release, so the dialog closes when Escape is let go, not
			// when it is pressed.
			map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "fechar"); //$NON-NLS-1$
			this.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
		}
	}
	
	private void endProcess() {
		this.closeDialog();
	}
	
	public void openDialog() {
		this.setVisible(true);
	}
	
	/**
	 * Fecha o dialog
	 */
	public void closeDialog() {
		// The message bar is cleared before dispose, so no text from this dialog stays on screen
		// after it closes. The focus thread ends at its next pass.
		ServiceProvider.getInstance().getArquitecturalActions().getMessageManager().cleanMessageBar();
		threadFocus.setAlive(false);
		this.dispose();
	}

	/**
	 * Adiciona ouvinte de evento no Dialog
	 * 
	 * @param listener
	 */
	public void addBradescoDialogListener(final IBradescoDialogWindowListener listener) {
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}

	/**
	 * Remove ouvinte de evento no Dialog
	 * 
	 * @param listener
	 */
	public void removeBradescoDialogListener(final IBradescoDialogWindowListener listener) {
		if(listener != null ) {
			this.removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
		}
	}

	/**
	 * Retorna tamanho do Dialog
	 */
	public Dimension getDialogDimSize() {
		return new Dimension(this.getWidth(), this.getHeight());
	}

	/**
	 * Retorna titulo do Dialog
	 */
	public String getDialogTitle() {
		return this.getTitle();
	}

	/**
	 * Ativa o Dialog.
	 */
	public void activateDialog() {
		// setSelected throws PropertyVetoException when a vetoable listener refuses selection; in
		// that case the frame only requests keyboard focus.
		try {
			this.setSelected(true);
		} catch (PropertyVetoException e) {
			this.requestFocus();
		}
	}

	/**
	 * Retorna o local de abertura do Dialog
	 */
	public int getLocationType() {
		return 0;
	}

	/**
	 * Seta o provedor de serviço
	 */
	public void setServiceProvider(IServiceProvider srvProvider) {
		this.srvProvider= srvProvider;		
	}

	/**
	 * Seta os dados do dataservice para o Dialog
	 */
	public void setDataFromDataService(IDataServiceNode nodeRoot) {}

	/**
	 * Seta os dados do Dialog para o dataservice
	 */
	public void setDataToDataService(IDataServiceNode nodeRoot) {}

	/**
	 * Retorna o alias do Dialog (o titulo)
	 */
	public String getDialogAlias() {
		return this.getTitle();
	}

	/**
	 * Ativado ao esconder o Dialog
	 */
	public void componentHidden(ComponentEvent e) {}

	/**
	 * Ativado ao mover o Dialog
	 */
	public void componentMoved(ComponentEvent e) {}

	/**
	 * Ativado ao redimencionar o Dialog
	 */
	public void componentResized(ComponentEvent e) {}

	/**
	 * Ativado ao mostrar o Dialog
	 */
	public void componentShown(ComponentEvent e) {}

	/**
	 * Retorna o ID da UI
	 */
	@Override
	public String getUIClassID() {
		// Swing's UIManager looks up the UI delegate under this key instead of the default
		// internal-frame key, so the look and feel must define it.
		return "FloatingInternalFrameUI";
	}
	
	/**
	 * Não executar pesquisa
	 */
	public void doNotExecute(boolean isCanceled) {
		comboBox.setIsCanceled(isCanceled);
	}
	
	
	/**
	 * Método que instância a tread que controla o foco do dialogo.
	 */
	private void createOptionDialog() {
		// The dialog is passed in before start, so run never sees a null dlg.
		AreaSearchDialog dlg = this;
		threadFocus = new ThreadFocus();
		threadFocus.setName("ThreadFocus");
		threadFocus.setAlive(true);
		threadFocus.setDlg(dlg);
		threadFocus.start();
	}
	
	
	/**
	 * Classe que controla o foco do dialogo.
	 */
	class ThreadFocus extends Thread {
		
		private AreaSearchDialog dlg;
		
		/**
		 * Volatile, so the false written by closeDialog on another thread is seen by the loop and
		 * ends it.
		 */
		private volatile boolean alive;
		
		/**
		 * Starts true, so the thread begins reselecting the frame as soon as it runs.
		 */
		private boolean blockOff = true;
		
		public boolean getAlive() {
			return alive;
		}
		
		public void setAlive(boolean alive) {
			this.alive = alive;
		}
		
		public void setDlg(AreaSearchDialog dlg) {
			this.dlg = dlg;
		}
		
		public boolean isBlockOff() {
			return blockOff;
		}

		public void setBlockOff(boolean blockOff) {
			this.blockOff = blockOff;
		}

		@Override
		public void run() {
			// Every exception is swallowed, including a vetoed setSelected and an interrupted
			// sleep, so only alive turning false ends the loop.
			while (this.alive) {
				try {
					if(blockOff) {
						if(!dlg.hasFocus()) {
							// alive is true inside the loop until closeDialog clears it, so this
							// requests selection.
							dlg.setSelected(alive);
						}
					}
					// The 100 ms pause sets the polling rate; after closeDialog the thread exits
					// within about one pause.
					Thread.sleep(100);
				} catch (Exception e) {
					// deliberadamente nada é feito
				}
			}
		}	
	}

	@Override
	public void processNotification(BradescoNotification aNotification) {
		if(aNotification instanceof BradescoMessageDialogNotification) {
			if(threadFocus != null) {
				// The flag takes the notification's own isBlockOff value directly.
				threadFocus.setBlockOff(((BradescoMessageDialogNotification) aNotification).isBlockOff());
			}
		}
		
		if(aNotification instanceof BradescoDialogNotification) {
			if(threadFocus != null) {
				// Here the flag takes the value of isDialogOpened, and every such notification
				// also calls the search service's doNotExecute.
				threadFocus.setBlockOff(((BradescoDialogNotification) aNotification).isDialogOpened());
				SystemService.getSearchService().doNotExecute();
			}
		}
	}
}
