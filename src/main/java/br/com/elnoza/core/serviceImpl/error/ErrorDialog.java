/*
 * Shows an error as a fixed-size internal frame with a header, a code label, a scrolling read-only
 * message and an Ok button. The constructor stores the code and message and then runs initialize.
 * Initialize builds the header, content and footer panels in that order, wires the button and the
 * key bindings, and packs the frame. Closing goes through closeDialog, which is reached from the
 * Ok button, from the Escape binding or from the caller. The desktop lookup walks the container
 * chain so that Ctrl+F can hand focus back to the enclosing desktop.
 */
package br.com.elnoza.core.serviceImpl.error;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.Beans;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * The frame is its own button listener, so the Ok button's handler is this instance, and this
 * instance is what removeListeners detaches.
 */
public class ErrorDialog extends JInternalFrame implements ActionListener, IBradescoArquitecturalDialog{
	
	 private static final long serialVersionUID = 1L;

	 /**
	  * Null rather than an empty string, so the text fields start out null until the constructor
	  * assigns them.
	  */
	 private static final String VAZIO = null;
	 
	 /**
	  * Created lazily by getDialogDimSize and then reused, so every caller receives the same
	  * mutable instance.
	  */
	 private Dimension dimension = null;
	 
	 /**
	  * Set only by setDataFromDataService.
	  */
	 private IDataServiceNode node = null;
	
	 private IServiceProvider srvProvider = null;
	 
	 private String errorCode = VAZIO;
	 
	 private String message = VAZIO;
	 
	 private int level = 0;

	 /**
	  * Created in buildFoot, so the footer must be built before addListeners runs or the listener
	  * call would meet a null button.
	  */
	 private JButton buttonOk = null;
	 
	 /**
	  * The three false flags make the frame neither resizable, closable nor maximizable. The
	  * fields are assigned before initialize because buildContent reads errorCode and message when
	  * it creates its labels.
	  */
	 public ErrorDialog(IServiceProvider service, String newErrorCode, String newMessage, int newLevel) {
		super("Error", false, false, false);
		errorCode = newErrorCode;
		message = newMessage;
		level = newLevel;
		setServiceProvider(service);
		initialize();
	 } 
	 
	public String getDialogAlias() {
		return "Error";
	}

	public void setDialogAlias(String alias) {
	}
		
	public IServiceProvider getServiceProvider(){
		return this.srvProvider;
	}
	 
	 /**
	  * Returns the nearest ancestor that is an architectural desktop, or null when none is found.
	  * The first walk covers a frame sitting directly in a container chain. When that finds
	  * nothing, the second walk starts from the desktop icon's parent, which is the chain that
	  * holds the icon while the frame is iconified.
	  */
	 public IArquitecturalDesktop getDesktop() {
	    Container p = null;
		for (p = getParent(); p != null; p = p.getParent())
			if (p instanceof IArquitecturalDesktop)
				break;

		// Reached only when the first walk ran off the top of the chain and left p null.
		if (p == null) {
			for (p = getDesktopIcon().getParent(); p != null; p = p.getParent()) {
				if (p instanceof IArquitecturalDesktop)
					break;
			}
		}

		return (IArquitecturalDesktop) p;
	 }

	 /**
	  * Called once from the constructor, and the order of its steps matters. buildFoot creates
	  * buttonOk before addListeners attaches to it. The content pane is set before pack, so the
	  * packed size comes from main's preferred size.
	  */
	 private void initialize() {
			try {

				// Monta e adiciona o painel principal
				JPanel main = new JPanel();
				main.setLayout(new BorderLayout());

				// Monta e adiciona o cabecalho
				Component header = buildHeader();
				if (header != null)
					main.add(header, BorderLayout.NORTH);

				// Monta e adiciona o conteudo
				Component content = buildContent();
				if (content != null)
					main.add(content, BorderLayout.CENTER);

				// Monta e adiciona o rodape
				Component foot = buildFoot();
				if (foot != null)
					main.add(foot, BorderLayout.SOUTH);

				addListeners();

				// Design mode, as in a GUI builder, skips the key bindings and only lays the frame
				// out.
				if (!Beans.isDesignTime()) {
					ActionMap am = getActionMap();
					am.put("escape", new AbstractAction() {
						private static final long serialVersionUID = 1L;
						public void actionPerformed(ActionEvent e) {
							closeDialog();
						}
					});
					am.put("focusToDesktop", new AbstractAction() {
						private static final long serialVersionUID = 1L;
						public void actionPerformed(ActionEvent e) {
							getDesktop().requestFocus();
						}
					});
					setActionMap(am);

					// WHEN_IN_FOCUSED_WINDOW makes the keys act whenever the window holding this
					// frame has focus, not only when the frame itself does. The true flag fires
					// each binding on key release, so Escape closes the dialog as the key comes
					// up.
					InputMap map = getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW);

					if (map != null) {
						map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true), "escape");
						map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, java.awt.Event.CTRL_MASK, true),"focusToDesktop");
						setInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW, map);
					}
				}

				// BorderLayout gives the north and south panels their preferred heights of 32 and
				// 40. That leaves the centre 225 - 72 = 153 pixels, slightly more than the content
				// panel's preferred 150.
				main.setSize(390, 225);
				main.setPreferredSize(main.getSize());
				setContentPane(main);

				pack();

			} catch (Exception e) {
			}
	 	}
	 	

		/**
		 * Absolute positioning fixes each child's bounds in pixels within the 390-wide panel. The
		 * scroll pane at x 10 with width 370 leaves a 10-pixel margin on each side.
		 */
		private Component buildContent() {
			// Cria o painel de conteudo
			JPanel content = new JPanel();
			content.setPreferredSize(new Dimension(390, 150));
			content.setLayout(null);

			content.setOpaque(true);
			// UIManager returns null for a key the look and feel has not installed, and a null
			// background makes the panel show its parent's colour.
			content.setBackground(UIManager.getColor("ErrorInternalFrame.contentBackground"));

			// Cria um Componente JLabel para Titulo
			JLabel messageLabel = new JLabel();
			messageLabel.setOpaque(false);
			messageLabel.setBounds(10, 10, 100, 30);
			messageLabel.setText("Code Erro: ");
			messageLabel.setFont(UIManager.getFont("ErrorInternalFrame.TitleCodeErroFont"));
			messageLabel.setForeground(UIManager.getColor("ErrorInternalFrame.TitleCodeErroForeground"));
			content.add(messageLabel); // adiciona o objeto no painel de conteudo

			// Cria um Componente JLabel para o codigo de erro
			JLabel codeErro = new JLabel();
			codeErro.setOpaque(false);
			// String concatenation turns a code such as E12 into <E12>, and a null code into
			// <null>.
			codeErro.setText("<"+errorCode+">");
			codeErro.setFont(UIManager.getFont("ErrorInternalFrame.CodeErroFont"));
			codeErro.setForeground(UIManager.getColor("ErrorInternalFrame.CodeErroForeground"));
			codeErro.setBounds(120, 10, 200, 30);
			content.add(codeErro); // adiciona o objeto no painel de conteudo

			// Cria um Componente JTextArea para Mensagem
			JTextArea areaMessagem = new JTextArea();
			areaMessagem.setEditable(false);
			// Wrapping at word boundaries and having no horizontal scrollbar keep long messages
			// inside the 370-pixel width, so only vertical scrolling is offered.
			areaMessagem.setWrapStyleWord(true);
			areaMessagem.setMargin(new Insets(5, 5, 5, 5));
			areaMessagem.setText(message);
			areaMessagem.setLineWrap(true);
			
			JScrollPane scroll = new JScrollPane(areaMessagem,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scroll.setBounds(10, 50, 370, 100);
			content.add(scroll); // adiciona o objeto no painel de conteudo

			return content;
		}

		/**
		 * The separator is a 2-pixel line along the footer's top edge. The Ok button sits below it
		 * at y 9 and is 21 pixels tall, which fits inside the 40-pixel footer.
		 */
		private Component buildFoot() {
			// Cria o painel de rodape
			JPanel foot = new JPanel();
			foot.setPreferredSize(new Dimension(390, 40));
			foot.setLayout(null);

			foot.setOpaque(true);
			foot.setBackground(UIManager.getColor("ErrorInternalFrame.footBackground"));

			// Cria um Componente JSeparator para rodape
			JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
			separator.setBounds(10, 0, 370, 2);
			foot.add(separator); 
			
			// Cria um Componente JButton para Ok
			buttonOk = new JButton("Ok");
			buttonOk.setBounds(10, 9, 50, 21);
			foot.add(buttonOk); // adiciona o objeto no painel rodape
			
			return foot;
		}

		/**
		 * The 21-pixel icon is inset 5 pixels inside the 32-pixel header, and the title label
		 * starts at x 32, just past the icon.
		 */
		private Component buildHeader() {
			// Cria o painel de titulo
			JPanel header = new JPanel();
			header.setPreferredSize(new Dimension(390, 32));
			header.setLayout(null);

			header.setOpaque(true);
			header.setBackground(UIManager.getColor("ErrorInternalFrame.activeTitleBackground"));

			// Cria um Componente JLabel para Icon
			JLabel icon = new JLabel();
			icon.setOpaque(false);
			icon.setBounds(5, 5, 21, 21);
			icon.setIcon(UIManager.getIcon("ErrorInternalFrame.infoIcon"));
			header.add(icon); // adiciona o objeto no painel topo

			// Cria um Componente JLabel para Mensagem
			JLabel lbMessage = new JLabel();
			lbMessage.setOpaque(false);
			lbMessage.setText("Mensagem de Aviso:");
			lbMessage.setFont(UIManager.getFont("ErrorInternalFrame.titleFont"));
			lbMessage.setForeground(UIManager.getColor("ErrorInternalFrame.titleForeground"));
			lbMessage.setBounds(32, 0, 358, 32);
			header.add(lbMessage); // adiciona o objeto no painel topo

			return header;
		}
		
		
		/**
		 * Metodo que adiciona todos os listeners
		 */
		private void addListeners() {
			buttonOk.addActionListener(this);
		}

		/**
		 * Metodo que remove todos os listeners
		 */
		private void removeListeners() {
			buttonOk.removeActionListener(this);
		}
		
		/**
		 * Ok button handler, which runs closeDialog on a newly started thread instead of inside
		 * this event callback.
		 */
		public void actionPerformed(ActionEvent event) {
			Thread thread = new Thread(new Runnable() {
				public void run() {
					closeDialog();
				}
			});
			thread.start();
		}

	public void activateDialog() {
		this.setVisible(true);
	}

	/**
	 * Detaches this instance from the Ok button before disposing the frame. The same path serves
	 * the Ok handler, the Escape action and external callers.
	 */
	public void closeDialog() {
		this.removeListeners();
		this.dispose();
	}
	
	/**
	 * Reports the same 390 by 225 size that initialize gives the main panel.
	 */
	public Dimension getDialogDimSize() {
		if (dimension == null)
			dimension = new Dimension(390,225);
		return dimension;
	}

	public int getLocationType() {
		return 0;
	}

	public String getDialogTitle() {
		return "Error Dialog";
	}

	public void openDialog() {
		this.setVisible(true);
	}

	public void setServiceProvider(IServiceProvider argSrvProvider) {
		this.srvProvider = argSrvProvider;
	}

	public void setDataFromDataService(IDataServiceNode argNode) {
		this.node = argNode;
	}

	public void setDataToDataService(IDataServiceNode argNode) {
	}

	/**
	 * Swing resolves this frame's UI delegate under this key, rather than under the standard
	 * internal-frame key.
	 */
	public String getUIClassID() {
		return "FixedInternalFrameUI";
	}
	
	
	/**
	 * Registers the given listener by wrapping it in an internal-frame listener adapter.
	 */
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}

	/**
	 * A null listener is ignored.
	 */
	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
		if (listener != null)
			removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}

}
