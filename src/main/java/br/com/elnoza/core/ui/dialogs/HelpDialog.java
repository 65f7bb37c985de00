/*
 * Shows a help page in a non-resizable internal frame. The constructor stores the URL and caption,
 * then initialize binds Escape to closeDialog, sizes the frame from getDialogDimSize and loads the
 * URL into a read-only editor pane inside a scroll pane. Activated hyperlinks load their target
 * into the same pane, so browsing stays inside the frame. Of the dialog interface methods,
 * openDialog shows the frame and closeDialog disposes it; most of the others store a value, return
 * a fixed value or do nothing.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class HelpDialog
	extends JInternalFrame
	implements
		IBradescoArquitecturalDialog,
		ActionListener {
	
	private static final String HELP_DIALOG_ALIAS = "HelpDialog";
	private static final long serialVersionUID = 1L;
	private IServiceProvider srvProvider;
	private JEditorPane editorpane;
	private URL helpURL;
	private String helpTextLine;
	
	public HelpDialog(
		IServiceProvider newSrvProvider,
		URL helpUrl,
		String helpText) throws BradescoBranchException {
		
		try {
			helpURL = helpUrl;
			helpTextLine = helpText;
			setServiceProvider(newSrvProvider);
			initialize();
		}
		catch (Exception e) {
			// Any failure during setup, including one rethrown from initialize, is wrapped with a
			// fixed message, an empty vector and the cause, so callers handle a single exception
			// type.
			throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), e);
		}
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogAlias()
	 */
	public String getDialogAlias() {
		// Always the constant, because setDialogAlias ignores its argument.
		return HelpDialog.HELP_DIALOG_ALIAS;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDialogAlias(String)
	 */
	public void setDialogAlias(String argAlias) {}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getServiceProvider()
	 */
	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize() throws Exception {
		
		addListeners();
		
		try {
			
			ActionMap am = getActionMap();
			// The key "escape" ties this action to the keystroke bound below; both places must use
			// the same string.
			am.put("escape", new AbstractAction() {
				private static final long serialVersionUID = 7920583750168079833L;

				public void actionPerformed(ActionEvent e) {
					closeDialog();
				}
			});
			
			setActionMap(am);
			
			InputMap map =
				getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			if (map != null) {
				// The true flag fires the binding on key release, and the WHEN_IN_FOCUSED_WINDOW
				// map makes it work while any component in the frame has focus.
				map.put(
					KeyStroke.getKeyStroke(
						KeyEvent.VK_ESCAPE,
						0,
						true),
					"escape");
				
				setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
			}
			
			// Size comes from the shared constant returned by getDialogDimSize, and it is set
			// before the content pane is installed.
			setSize(this.getDialogDimSize());			
			JPanel main = new JPanel();
			
			main.setLayout(new BorderLayout());
			editorpane = new JEditorPane();
			editorpane.setEditable(false);
			
			try {
				editorpane.setPage(helpURL);
			}
			catch (Exception e) {
				// the dialog stays empty when the help page cannot be loaded
			}
			
			editorpane.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
				public void hyperlinkUpdate(
					javax.swing.event.HyperlinkEvent ev) {
					
					try {
						// Event types are compared by their string form, so only ACTIVATED (a
						// click) navigates. ENTERED and EXITED hover events fall through without
						// effect.
						if (ev
							.getEventType()
							.toString()
							.equals(
								javax.swing.event.HyperlinkEvent
									.EventType
									.ACTIVATED
									.toString())) {
							
							// Replaces the current page in place, and no back history is kept.
							editorpane.setPage(ev.getURL());
						}
					}
					catch (IOException e) {
						// the current page stays when the link cannot be loaded
					}
					
				}
			});
			
			
			main.add(new JScrollPane(editorpane),BorderLayout.CENTER); 
			
			
			this.setResizable(false);
			this.setContentPane(main);
			
		}
		
		catch (Exception ex) {
			// Rethrown unchanged so the constructor can wrap it.
			throw ex;
		}
		
	}
	
	
	
	private void addListeners() {}


	private void removeListeners() {}

	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#activateDialog()
	 */
	public void activateDialog() {
		try {
			// A listener may veto selection. In that case the frame falls back to requesting
			// focus.
			this.setSelected(true);
		}
		catch (PropertyVetoException PVEx) {
			this.requestFocus();
		}
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#closeDialog()
	 */
	public void closeDialog() {
		removeListeners();
		this.dispose();
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getLocationType()
	 */
	public int getLocationType() {
		// Fixed location type for every instance.
		return 0;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogTitle()
	 */
	public String getDialogTitle() {
		// Plain string concatenation, so a null caption gives "Ayuda null".
		return "Ayuda " + helpTextLine;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#openDialog()
	 */
	public void openDialog() {
		setVisible(true);
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setServiceProvider(IServiceProvider)
	 */
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataFromDataService(IDataServiceNode)
	 */
	public void setDataFromDataService(IDataServiceNode argNode) {}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#addBradescoDialogListener(IBradescoDialogWindowListener)
	 */
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		// Each call adds a new adapter, so adding the same listener twice delivers events twice.
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#removeBradescoDialogListener(IBradescoDialogWindowListener)
	 */
	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
		
		// A null listener is ignored here, while the add method above wraps whatever it is given.
		if (listener != null) {
			this.removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
		}
		
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataToDataService(IDataServiceNode)
	 */
	public void setDataToDataService(IDataServiceNode argNode) {}
	
	/**
	 * @see javax.swing.JComponent#getUIClassID()
	 */
	public String getUIClassID() {
		// Makes the look and feel build this frame with the UI delegate registered under this key
		// instead of the default internal frame UI.
		return "FixedInternalFrameUI";
	}
	
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
	}

	public Dimension getDialogDimSize() {
		// Used by initialize to size the frame.
		return Constants.LARGE_SIZE;
	}

}
