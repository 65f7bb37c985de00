package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.formats.DataServiceDateFormat;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.BradescoDateField;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.calendar.JCalendar;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Internal frame holding a JCalendar that writes the chosen date into the owner's text. Open
 * dialogs are tracked per source object in the static instanceList.
 */
public class CalendarDialog extends JInternalFrame implements KeyListener,
		IBradescoArquitecturalDialog, PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	private JCalendar jdc;
	private Window wOwner;

	// Dimension.
	private Dimension dimension = null;

	// Node.
	private IDataServiceNode node = null;

	// Service Provider.
	private IServiceProvider srvProvider;

	// Old Date.
	private Date oldDate = null;

	// IBeanTextValue owner
	private IBeanTextValue owner = null;

	// HashMap
	public static HashMap<Object, CalendarDialog> instanceList = new HashMap<Object, CalendarDialog>();

	// getSource
	private Object objGetSource = null;

	/**
	 * @param newOwner
	 * @param getSource
	 */
	public CalendarDialog(IBeanTextValue newOwner, Object getSource) {
		super("Calendário");
		this.objGetSource = getSource;
		// Registered before initialization. A second dialog for the same source replaces this
		// entry, and closeDialog removes the entry.
		instanceList.put(getSource, this);
		initialize();

		DataServiceDateFormat dsdf = new DataServiceDateFormat();
		String sDate = newOwner.getTextValue();

		try {
			// When the owner's text does not parse, oldDate stays null and the calendar receives
			// null.
			oldDate = dsdf.parse(sDate);
		} catch (Exception e) {
			e.toString();
		}

		this.owner = newOwner;
		// The date is set before this dialog listens for changes, so the initial value is not
		// written back to the owner.
		this.getCalendar().setDate(this.oldDate);
		this.getCalendar().addPropertyChangeListener(this);

		this.addKeyListener(this);

		// At design time the key bindings are skipped.
		if (Beans.isDesignTime()) {
			return;
		}

		ActionMap am = getActionMap();

		am.put(Constants.ACTION_MAP_ESCAPE, new AbstractAction() {

			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});

		this.setActionMap(am);

		InputMap map = this
				.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		if (map != null) {
			// ESC on release closes the dialog, and closing writes the current date back to the
			// owner.
			map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
					Constants.ACTION_MAP_ESCAPE);
			this.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
		}

	}

	/**
	 * @return instanceList
	 */
	public static HashMap<Object, CalendarDialog> getInstanceList() {
		return instanceList;
	}

	/**
	 * Método Propert Change.
	 * 
	 * @param evt
	 *            Propert Change.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only "date" changes are copied. A null date leaves the owner's text unchanged.
		if ("date".equals(evt.getPropertyName())) {
			DataServiceDateFormat dsdf = new DataServiceDateFormat();
			Date d = getDate();

			if (d != null) {
				this.owner.setTextValue(dsdf.format(d));
			}
		}
	}

	/**
	 * Método Key Pressed.
	 * 
	 * @param e
	 *            Key Pressed.
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Método Key Released.
	 * 
	 * @param e
	 *            Key Released.
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Método Key Typed.
	 * 
	 * @param e
	 *            Key Typed.
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Método para inicializar a Caixa de dialogo.
	 */
	private void initialize() {
		// pack() below resizes the frame to the preferred sizes, such as the calendar's 177x180,
		// so 270x150 is not the final size.
		this.setSize(270, 150);
		this.getContentPane().setLayout(new BorderLayout());

		this.getContentPane().add(this.getCalendar(), BorderLayout.CENTER);

		this.pack();
	}

	/**
	 * @return this.jdc.
	 */
	private JCalendar getCalendar() {
		// Created lazily; initialize() is the first caller.
		if (this.jdc == null) {
			this.jdc = new JCalendar(Locale.getDefault());
			this.jdc.setPreferredSize(new Dimension(177, 180));
		}

		return this.jdc;
	}

	/**
	 * @return this.getCalendar().getDate().
	 */
	public Date getDate() {
		return this.getCalendar().getDate();
	}

	/**
	 * Método para obter o Id da Caixa de Dialogo.
	 * 
	 * @return Id da Caixa de Dialogo.
	 */
	public String getDialogAlias() {
		// The alias is fixed; setDialogAlias ignores its value.
		return "PEAUDialog";
	}

	/**
	 * Método para adicionar o Id da Caixa de Dialogo.
	 * 
	 * @param value
	 *            Id da Caixa de Dialogo.
	 */
	public void setDialogAlias(String value) {
	}

	/**
	 * Método para obter o Service Provider.
	 * 
	 * @return Service Provider.
	 */
	public IServiceProvider getServiceProvider() {
		return this.srvProvider;
	}

	/**
	 * Método para ativar a Caixa de Dialogo.
	 */
	public void activateDialog() {

		try {
			this.setSelected(true);
		} catch (PropertyVetoException e) {
			this.requestFocus();
		}

	}

	/**
	 * Método para fechar a Caixa de dialogo.
	 */
	public void closeDialog() {
		// Removendo o Key Listener.
		this.removeKeyListener(this);

		// Removendo o Propert Change.
		this.getCalendar().removePropertyChangeListener(this);

		// Atualizando o valor do owner.
		DataServiceDateFormat dsdf = new DataServiceDateFormat();
		Date d = this.getDate();

		// With no date selected, the owner keeps its text and gets no focus request.
		if (d != null) {
			this.owner.setTextValue(dsdf.format(d));

			if (this.owner instanceof BradescoDateField) {
				// Deferred so that the focus request runs after dispose() below has finished.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						((BradescoDateField) CalendarDialog.this.owner)
								.getField().requestFocus();
					}
				});
			}
		}

		this.dispose();

		instanceList.remove(objGetSource);
	}

	/**
	 * Método para obter a Dimensão da Caixa de Dialogo.
	 * 
	 * @return Dimensão da Caixa de Dialogo.
	 */
	public Dimension getDialogDimSize() {
		// Created lazily with the same 270x150 passed to setSize in initialize().
		if (this.dimension == null) {
			this.dimension = new Dimension(270, 150);
		}

		return this.dimension;
	}

	/**
	 * Método para obter o Tipo de Localização da Caixa de Dialogo na Janela
	 * Pai.
	 * 
	 * @return Tipo de Localização da Caixa de Dialogo.
	 */
	public int getLocationType() {
		return 0;
	}

	/**
	 * Método para obter o Titulo da Caixa de Dialogo.
	 * 
	 * @return Titulo da Caixa de Dialogo.
	 */
	public String getDialogTitle() {
		return getString("Calendario");
	}

	/**
	 * Método para obter textos da arquitetura.
	 * 
	 * @param key
	 *            Chave usada para consultar o texto.
	 * 
	 * @return Texto correspondente à chave.
	 */
	private String getString(String key) {
		return (BeansHelper.getArchText(key, srvProvider));
	}

	/**
	 * Método para Setar as Propriedades da Caixa de Dialogo para ser visivel.
	 */
	public void openDialog() {
		this.setVisible(true);
	}

	/**
	 * Método para Setar o Service Provider da Caixa de Dialogo.
	 */
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		this.srvProvider = argSrvProvider;
	}

	/**
	 * Método para setar a Node da Caixa de Dialogo.
	 */
	public void setDataFromDataService(IDataServiceNode argNode) {
		this.node = argNode;
	}

	/**
	 * Método para adicionar um ListenerBradescoDialog.
	 * 
	 * @param listener
	 *            Listener da caixa de dialogo.
	 */
	public void addBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(
				listener));
	}

	/**
	 * Método para remover um ListenerBradescoDialog.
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
	 * Método para Setar Informação aos Componentes.
	 */
	public void setDataToDataService(IDataServiceNode argNode) {
		// empty
	}

	/**
	 * Método para obter o UIClassId.
	 * 
	 * @return UIClassId.
	 */
	public String getUIClassID() {
		return "FloatingInternalFrameUI";
	}
}
