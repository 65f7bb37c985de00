/*
 * Internal frame that hosts a given panel as a non-resizable dialog and implements the
 * architecture's dialog contract. The panel is laid out once in the constructor, and Escape is
 * bound to closeDialog. closeDialog hides the linked BradescoSave glass pane before disposing the
 * frame. Title and alias both start from the constructor's title argument, and each falls back to
 * a fixed name when empty. The service provider and data node are only stored.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.gui;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.bradescosave.BradescoSave;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class BradescoSaveFileChooserDialog extends JInternalFrame implements
		IBradescoArquitecturalDialog, ComponentListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Cached on the first call to getDialogDimSize.
	 */
	private Dimension dimension = null;
	private IServiceProvider srvProvider;
	private IDataServiceNode node = null;
	private int type = 0;
	private String dlgAlias = "";
	private String title = "";

	private BradescoSave bSave = null;

	public BradescoSaveFileChooserDialog(IDataServiceNode newNode,
			IServiceProvider newSrvProvider, JPanel comp, String newTitle) {
		super();
		title = newTitle;
		dlgAlias = newTitle;
		srvProvider = newSrvProvider;
		node = newNode;
		init(comp);
	}
		
	private void init(JPanel comp) {
		try {
			// Default close is disabled, so the frame goes away only through closeDialog or
			// dispose.
			this.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
			// Registers itself so that componentMoved can repaint after each move.
			this.addComponentListener(this);
			JPanel main = new JPanel();
			BoxLayout mainLayout = new BoxLayout(main, BoxLayout.X_AXIS);
			main.setLayout(mainLayout);
			main.add(comp);
			this.setResizable(false);
			this.setLayout(new BorderLayout());
			this.add(main,BorderLayout.WEST);
			ActionMap am = this.getActionMap();
			am.put("fechar", new AbstractAction() {
				private static final long serialVersionUID = 1L;
				public void actionPerformed(ActionEvent e) {
					closeDialog();
				}
			});
			this.setActionMap(am);
			// WHEN_IN_FOCUSED_WINDOW fires the binding while any descendant has focus. The true
			// flag triggers it on key release.
			InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			// verifica se o mapa eh diferente de nulo
			if (map != null) {
				// coloca a ação para fechar
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "fechar");
				// seta o mapa de teclas
				setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
			}
			// Sizes the frame to the panel's preferred size, which the user cannot change because
			// resizing is off.
			this.pack();
		} catch (java.lang.Exception ex) {
		}
	}

	public BradescoSaveFileChooserDialog getRef(){
		return this;
	}

	/**
	 * Falls back to the class name when the alias is null or empty.
	 */
	public String getDialogAlias() {
		if (dlgAlias != null && !dlgAlias.equals("")) {
			return dlgAlias;
		}
		return "BradescoSaveFileChooserDialog";
	}

	public void setDialogAlias(String alias) {
		dlgAlias = alias;
	}

	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	/**
	 * A listener can veto selection, so focus requests are the fallback.
	 */
	public void activateDialog() {
		try {
			this.setSelected(true);
		} catch (PropertyVetoException e) {
			this.requestFocus();
			this.requestFocusInWindow();
		}
	}

	public void closeDialog() {
		// Hides the glass pane only when both the BradescoSave and its glass pane exist. Without
		// them, only dispose runs.
		if (getBSave() != null && getBSave().getGlassPane() != null) {
			getBSave().getGlassPane().setVisible(false);
		}
		dispose();
	}

	public Dimension getDialogDimSize() {
		// Measured once from the current size, so later size changes are not reflected.
		if (dimension == null) {
			dimension = new Dimension(getWidth(), getHeight());
		}
		return dimension;
	}

	public int getLocationType() {
		return 0;
	}

	public String getDialogTitle() {
		return title;
	}

	public void openDialog() {
		setVisible(true);
		this.requestFocus();
		this.requestFocusInWindow();
	}

	public void setServiceProvider(IServiceProvider argSrvProvider) {
		this.srvProvider = argSrvProvider;
	}

	public void setDataFromDataService(IDataServiceNode argNode) {
		this.node = argNode;
	}

	/**
	 * Each listener is wrapped in a new BradescoDialogInternalFrameListener adapter.
	 */
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		this
				.addInternalFrameListener(new BradescoDialogInternalFrameListener(
						listener));
	}

	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
		if (listener != null)
			this
					.removeInternalFrameListener(new BradescoDialogInternalFrameListener(
							listener));
	}

	public void setDataToDataService(IDataServiceNode argNode) {
	}

	/**
	 * UIManager looks up this frame's UI delegate by this key, so a delegate must be registered
	 * under it. Because the value is a constant, it works even when the JInternalFrame constructor
	 * calls it before this class's fields are set.
	 */
	public String getUIClassID() {
		return "FloatingInternalFrameUI";
	}

	public String getTitle() {
		// Reads this class's own title field and falls back to a fixed name when it is null or
		// empty.
		if ((title != null) && (!title.equals(""))) {
			return title;
		}
		return "BradescoSave";
	}

	/**
	 * Stores only this class's field and does not call the inherited setter, so no title property
	 * change is fired.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void dispose() {
		super.dispose();		
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
		this.repaint();
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public BradescoSave getBSave() {
		return bSave;
	}

	public void setBSave(BradescoSave save) {
		bSave = save;
	}
}
