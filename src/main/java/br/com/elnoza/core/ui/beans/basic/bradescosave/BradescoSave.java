/*
 * Swing panel pairing a read-only text field with a "..." button that opens a file or folder
 * chooser. A click shows a glass pane, builds a new chooser for the current type, fits it with a
 * file filter and hands it to LaunchGui on a separate thread. The filter's lists of allowed
 * directories and files are read at click time from the TV tables named by valueTable and
 * valueExt, so these and type must be set before the click. Data-service binding is forwarded to
 * the inner text field, and the panel's size is pinned at 274 by 33.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tv.TVItem;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.bradescosave.choosers.BradescoAbstractInternalFileChooser;
import br.com.elnoza.core.ui.beans.basic.bradescosave.choosers.BradescoOpenFolderChooser;
import br.com.elnoza.core.ui.beans.basic.bradescosave.choosers.BradescoOpenlFileChooser;
import br.com.elnoza.core.ui.beans.basic.bradescosave.choosers.BradescoReadFileChooser;
import br.com.elnoza.core.ui.beans.basic.bradescosave.choosers.BradescoSaveFileChooser;
import br.com.elnoza.core.ui.beans.basic.bradescosave.filefilters.BradescoAbstractFileFilter;
import br.com.elnoza.core.ui.beans.basic.bradescosave.filefilters.OpenFileFilter;
import br.com.elnoza.core.ui.beans.basic.bradescosave.filefilters.ReadFileFilter;
import br.com.elnoza.core.ui.beans.basic.bradescosave.filefilters.SaveFileFilter;
import br.com.elnoza.core.ui.beans.basic.bradescosave.util.TranslateFileChooser;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class BradescoSave extends JPanel implements IBeanDialog, IDataService, ActionListener, IComplex, IBeanLabelValue {
	private static final long serialVersionUID = 1L;

	private BradescoInternalPanel painelPrincipal = null;

	private BradescoTextField nameText = null;

	private BradescoButton callFileChooser = null;

	/**
	 * Holds 0 or 1 as accepted by setMultiSelection; the boolean selection mirrors it for the
	 * chooser calls.
	 */
	private int multiSelection;

	/**
	 * 0 disables the button, the text field and the panel; 1 enables them.
	 */
	private int activated;

	private int componentVisible;

	private int showBorder;

	// Componente de manipulacao de arquivos.
	private BradescoAbstractFileFilter filter;

	// Valores utilizados para configurar a janela de acordo com o tipo desejado.
	public final static int ABRIR = 0;

	/**
	 * Type codes checked by setType and dispatched in actionPerformed; the int field defaults to
	 * ABRIR (0).
	 */
	public final static int LER = 1;

	public final static int SALVAR = 2;

	public final static int DIRETORIO = 3;

	private int type;

	private String text;

	/**
	 * Built lazily by getGlassPane once a dialog is known, then cached.
	 */
	private ModalWindowGlassPane glassPane = null;

	private String idList = "";

	private String title = "";

	/**
	 * Name of a TV table whose row descriptions become the filter's list of allowed directories.
	 */
	private String valueTable = "";

	/**
	 * Name of a TV table whose row descriptions become the filter's list of allowed files.
	 */
	private String valueExt = "";

	private boolean selection = false;

	private IBeansBradescoDialog dialog;

	public BradescoSave() {
		initialize();
	}

	/**
	 * Re-applies each property through its setter so side effects such as border, enabled state
	 * and visibility take effect with the current values.
	 */
	public void initialize() {
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
		setShowBorder(Constants.TRUE);
		setLayout(null);
		// valueTable starts as "", so at construction this branch is skipped.
		if (getValueTable() != null && getValueTable().trim().length() > 0) {
			setValueTable(getValueTable());
		}
		setValueExt(getValueExt());
		// text is still null here, so setText leaves the field untouched.
		setText(getText());
		add(getPainelPrincipal());
		// getFileCurrent yields "." while the field is null, so after this call fileCurrent holds
		// ".".
		setFileCurrent(getFileCurrent());
		setType(getType());
		TranslateFileChooser.translate();
	}

	private BradescoInternalPanel getPainelPrincipal() {
		if (painelPrincipal == null) {
			painelPrincipal = new BradescoInternalPanel();
			// At (2,2) with size 270x28 the inner panel fits inside the fixed 274x33 outer size
			// with a 2-pixel margin.
			painelPrincipal.setBounds(new Rectangle(2, 2, 270, 28));
			painelPrincipal.setShowBorder(Constants.FALSE);
			painelPrincipal.add(getNameText(), null);
			painelPrincipal.add(getCallFileChooser(), null);
		}
		return painelPrincipal;
	}

	private BradescoTextField getNameText() {
		if (nameText == null) {
			nameText = new BradescoTextField();
			// The field spans x 5 to 229, leaving room for the button at x 232.
			nameText.setBounds(new Rectangle(5, 5, 224, 20));
			nameText.setMaxLabelChars(6);
			nameText.setMaxFieldChars(500);
			nameText.setEditable(Constants.FALSE);
			nameText.setTextId(getText());
			nameText.getField().setArchitecturalParent(this);
		}
		return nameText;
	}

	private BradescoButton getCallFileChooser() {
		if (callFileChooser == null) {
			// Both setBounds overloads ignore their arguments and always place the button at
			// (232,5) with size 31x20, so layouts or a designer cannot move it.
			callFileChooser = new BradescoButton() {
				private static final long serialVersionUID = 1L;

				@Override
				public void setBounds(int x, int y, int w, int h) {
					super.setBounds(232, 5, 31, 20);
				}

				@Override
				public void setBounds(Rectangle rect) {
					super.setBounds(new Rectangle(232, 5, 31, 20));
				}
			};
			callFileChooser.setStyle(0);
			callFileChooser.setBounds(new Rectangle(232, 5, 31, 20));
			callFileChooser.setTextId("...");
			// Routes button clicks to actionPerformed.
			callFileChooser.addActionListener(this);
		}
		return callFileChooser;
	}

	/**
	 * Returns each row description of the named TV table in row order, for example two rows give a
	 * two-element list; an empty list comes back when no service provider is available or the
	 * table does not exist.
	 */
	private List < String > getInfoTV(String type) {
		List < String > list = new ArrayList < String >();
		if (getServiceProvider() != null && getServiceProvider().getTVManager().existsTV(type)) {
			List alRows = getServiceProvider().getTVManager().getRowsColumns(type, null);
			for (int i = 0; i < alRows.size(); i++) {
				list.add(((TVItem) alRows.get(i)).getDescription());
			}
			alRows = null;
			return list;
		} else {
			return list;
		}
	}

	public int getType() {
		return type;
	}

	/**
	 * Accepts only 0 to 3; any other value throws and the previous type is kept.
	 */
	public void setType(int type) {
		switch (type) {
			case ABRIR :
				this.type = type;
				break;
			case LER :
				this.type = type;
				break;
			case SALVAR :
				this.type = type;
				break;
			case DIRETORIO :
				this.type = type;
				break;
			default :
				throw new IllegalArgumentException("Valor da propriedade não suportado");
		}

	}

	/**
	 * @return ServiceProvider.
	 */
	private IServiceProvider getServiceProvider() {
		return ServiceProvider.getInstance();
	}

	public String getText() {
		return text;
	}

	/**
	 * A null text is stored, but the field keeps whatever label it showed before.
	 */
	public void setText(String text) {
		this.text = text;
		if (this.text != null) {
			getNameText().setTextId(text);
		}
	}

	@Override
	public void setTextId(String newTextId) {
		setText(newTextId);
	}

	public void cleanText() {
		// Clears only the field; the stored text stays and is shown again by the next setText,
		// setDialog or refreshDialog.
		getNameText().setTextId("");
	}

	public int getShowBorder() {
		return showBorder;
	}

	/**
	 * 0 gives an empty border, 1 a light gray line; any other value throws.
	 */
	public void setShowBorder(int newShowBorder) {
		showBorder = newShowBorder;
		switch (showBorder) {
			case 0 :
				// The empty border reuses the current insets, so switching from the 1-pixel line
				// border keeps 1 pixel of spacing.
				setBorder(new EmptyBorder(getInsets()));
				break;
			case 1 :
				setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
				break;
			default :
				throw new IllegalArgumentException("Valor não suportado para a propriedade");
		}
	}

	// Especial
	public int getActivated() {
		return activated;
	}

	// Especial
	public void setActivated(int newActivated) {
		// Any value other than 0 or 1 throws.
		activated = newActivated;
		switch (activated) {
			case 0 :
				getCallFileChooser().setActivated(Constants.FALSE);
				getNameText().setActivated(Constants.FALSE);
				super.setEnabled(false);
				break;
			case 1 :
				getCallFileChooser().setActivated(Constants.TRUE);
				getNameText().setActivated(Constants.TRUE);
				super.setEnabled(true);
				break;
			default :
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	public int getComponentVisible() {
		return componentVisible;
	}

	// Especial
	public void setComponentVisible(int newComponentVisible) {
		// At design time visibility is left alone so the builder still shows the component, and
		// the value is stored without being checked.
		if (!Beans.isDesignTime()) {
			switch (newComponentVisible) {
				case 0 :
					super.setVisible(false);
					break;
				case 1 :
					super.setVisible(true);
					break;
				default :
					throw new IllegalArgumentException("Valor passado é inválido");
			}
		}
		componentVisible = newComponentVisible;
	}

	/**
	 * The size overrides discard the requested size and always use 274x33.
	 */
	@Override
	public void setSize(Dimension d) {
		super.setSize(new Dimension(274, 33));
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(274, 33);
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		// Position is kept, size is forced, for example setBounds(10, 20, 500, 100) gives (10, 20,
		// 274, 33).
		super.setBounds(x, y, 274, 33);
	}

	@Override
	public void setBounds(Rectangle r) {
		super.setBounds(new Rectangle(r.x, r.y, 274, 33));
	}

	public int isMultiSelection() {
		return multiSelection;
	}

	/**
	 * The resulting selection flag is passed to the chooser by readFile and openFile; saveFile
	 * always turns multi-selection off.
	 */
	public void setMultiSelection(int multiSelection) {
		this.multiSelection = multiSelection;
		switch (multiSelection) {
			case 0 :
				selection = false;
				break;
			case 1 :
				selection = true;
				break;
			default :
				throw new IllegalArgumentException("Valor não suportado");
		}
	}

	// Especial
	private String fileCurrent;

	public String getFileCurrent() {
		// With no value set, the choosers start in ".", the process's working directory.
		return fileCurrent != null ? fileCurrent : ".";
	}

	public void setFileCurrent(String fileCurrent) {
		this.fileCurrent = fileCurrent;
	}

	@Override
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	@Override
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		return getPainelPrincipal().getParentCustomPanel();
	}

	@Override
	public boolean isParentCustomPanel() {
		return getPainelPrincipal().isParentCustomPanel();
	}

	@Override
	public void refreshDialog() {
		// Setting the same dialog again re-applies the stored text to the field.
		this.setDialog(getDialog());
	}
	@Override
	public void setDialog(IBeansBradescoDialog dlg) {
		dialog = dlg;
		setText(getText());
	}

	// Especial
	@Override
	public void deRegisterToDataService() {
		// Data binding lives entirely in the inner text field; this and the following data-service
		// methods only forward to it.
		this.getNameText().deRegisterToDataService();
	}

	// Especial
	@Override
	public String getDataId() {
		return this.getNameText().getDataId();
	}

	// Especial
	@Override
	public IDataServiceNode getDataServiceNode() {
		return this.getNameText().getDataServiceNode();
	}

	// Especial
	@Override
	public int getDataType() {
		return this.getNameText().getDataType();
	}

	// Especial
	@Override
	public void registerToDataService(IDataServiceNode node) {
		this.getNameText().registerToDataService(node);
	}

	// Especial
	@Override
	public void setDataFromDataService(IDataServiceNode node) {
		this.getNameText().setDataFromDataService(node);
	}

	// Especial
	@Override
	public void setDataId(String dataId) {
		this.getNameText().setDataId(dataId);
	}

	// Especial
	@Override
	public void setDataServiceNode(IDataServiceNode node) {
		this.getNameText().setDataServiceNode(node);
	}

	// Especial
	@Override
	public void setDataToDataService(IDataServiceNode node) {
		this.getNameText().setDataToDataService(node);
	}

	/**
	 * @return Returns the valueTable.
	 */
	public String getValueTable() {
		return valueTable;
	}

	/**
	 * @param valueTable
	 *            The valueTable to set.
	 */
	public void setValueTable(String valueTable) {
		this.valueTable = valueTable;
	}

	/**
	 * @return Returns the valueExt.
	 */
	public String getValueExt() {
		return valueExt;
	}

	/**
	 * @param valueExt
	 *            The valueExt to set.
	 */
	public void setValueExt(String valueExt) {
		this.valueExt = valueExt;
	}

	/**
	 * @return Returns a referencia a este <code>BradescoSave</code>.
	 */
	public BradescoSave getRef() {
		// Used to pass this panel to the choosers and to LaunchGui.
		return this;
	}

	/**
	 * Returns null until a dialog has been set; the dialog must be a BradescoDialog for the cast
	 * to succeed, and the first glass pane built is kept even if setDialog later changes the
	 * dialog.
	 */
	public ModalWindowGlassPane getGlassPane() {
		if (glassPane == null && getDialog() != null) {
			glassPane = new ModalWindowGlassPane((BradescoDialog)getDialog());
		}
		return glassPane;
	}

	public String getDescription() {
		return description;
	}

	// --- Implementação de ActionListener

	private BradescoAbstractInternalFileChooser chooser;

	private String description;

	/**
	 * Rotina utilizada no Evento de Acao de Salvar.
	 * 
	 * @param chooser
	 */
	private void saveFile(BradescoAbstractInternalFileChooser chooser) {
		// Save mode: directory whitelist only, folders only, single selection and a save dialog;
		// the new thread lets the action handler return at once.
		chooser.setCurrentDirectory(new File(getFileCurrent()));
		filter = new SaveFileFilter();
		filter.setWhiteListDirectory(getInfoTV(getValueTable()));
		filter.setDescription(getDescription());
		chooser.setFileFilter(filter);
		chooser.setMultiSelectionEnabled(false);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		new Thread(new LaunchGui(chooser, getDataServiceNode(), getServiceProvider(), getRef(), getTitle()), "LaunchGuiSave").start();
	}

	/**
	 * Rotina utilizada no Evento de Acao de Ler.
	 * 
	 * @param chooser
	 */
	private void readFile(BradescoAbstractInternalFileChooser chooser) {
		// Read mode: both whitelists, an open dialog and multi-selection taken from the selection
		// flag.
		filter = new ReadFileFilter();

		chooser.setCurrentDirectory(new File(getFileCurrent()));
		((ReadFileFilter)filter).setWhiteListFiles(getInfoTV(getValueExt()));
		filter.setWhiteListDirectory(getInfoTV(getValueTable()));
		filter.setDescription(getDescription());
		chooser.setFileFilter(filter);
		chooser.setDialogType(JFileChooser.OPEN_DIALOG);
		chooser.setMultiSelectionEnabled(selection);
		new Thread(new LaunchGui(chooser, getDataServiceNode(), getServiceProvider(), getRef(), getTitle()), "LaunchGuiRead").start();
	}

	/**
	 * Rotina utilizada no Evento de Acao de Abrir.
	 * 
	 * @param chooser
	 */
	private void openFile(BradescoAbstractInternalFileChooser chooser) {
		// Same filters as read mode, but the dialog type is left as the chooser has it.
		filter = new OpenFileFilter();
		filter.setWhiteListDirectory(getInfoTV(getValueTable()));
		((OpenFileFilter)filter).setWhiteListFiles(getInfoTV(getValueExt()));
		filter.setDescription(getDescription());
		chooser.setFileFilter(filter);
		chooser.setCurrentDirectory(new File(getFileCurrent()));
		chooser.setMultiSelectionEnabled(selection);
		new Thread(new LaunchGui(chooser, getDataServiceNode(), getServiceProvider(), getRef(), getTitle()), "LaunchGuiOpen").start();
	}

	/**
	 * Rotina utilizada no Evento de Acao de Abrir diretorio.
	 * 
	 * @param chooser
	 */
	protected void openFolder(BradescoAbstractInternalFileChooser chooser) {
		// Folder mode: folders only, with no multi-selection or dialog type set here.
		filter = new OpenFileFilter();
		filter.setWhiteListDirectory(getInfoTV(getValueTable()));
		((OpenFileFilter)filter).setWhiteListFiles(getInfoTV(getValueExt()));
		filter.setDescription(getDescription());
		chooser.setFileFilter(filter);
		chooser.setCurrentDirectory(new File(getFileCurrent()));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		new Thread(new LaunchGui(chooser, getDataServiceNode(), getServiceProvider(), getRef(), getTitle()), "LaunchGuiOpen").start();
	}

	/**
	 * Absolute paths the custom-folder filter accepts; the list passed to setCustomFolderFilter
	 * must be non-null and modifiable because accept adds to it while the user browses.
	 */
	private List<String> customFolderFilter;
	/**
	 * When true, a DIRETORIO click uses openCustomFolder instead of openFolder.
	 */
	private boolean customFolder;
	protected void openCustomFolder(BradescoAbstractInternalFileChooser chooser) {
		try {
			List<String> extList = new ArrayList<String>();
			extList.add("");
			filter = new OpenFileFilter() {
				@Override
				public boolean accept(File f) { 
					// inclui todos os diretorios para permitir a navegacao
					if(customFolderFilter.contains(f.getParent()) && f.isDirectory()) {
						customFolderFilter.add(f.getAbsolutePath());
					}
					return customFolderFilter.contains(f.getAbsolutePath()); 
				}
				
			};
			filter.setWhiteListDirectory(customFolderFilter);
			((OpenFileFilter)filter).setWhiteListFiles(extList);
			filter.setDescription("Dispositivo Movel");
			chooser.setFileFilter(filter);
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setDialogType(JFileChooser.SAVE_DIALOG);
			// For BradescoCustomSave, Thread.run executes LaunchGui on the calling thread, so this
			// method returns only after the dialog has been opened; other types start a separate
			// thread.
			if(this instanceof BradescoCustomSave) {
				new Thread(new LaunchGui(chooser, getDataServiceNode(), getServiceProvider(), getRef(), getTitle()), "LaunchGuiOpen").run();
			}else {
				new Thread(new LaunchGui(chooser, getDataServiceNode(), getServiceProvider(), getRef(), getTitle()), "LaunchGuiOpen").start();
			}
		}catch(Exception e) {
			// Any exception while building or launching is logged and not rethrown.
			ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.ERROR, "Erro durante a construcao do FileChooser", e);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Chama GlassPane e a deixa visivel
		configureGlassPane();

		switch (getType()) {
			case ABRIR :
				// Each click creates a new chooser and keeps it in the field that getDirectory
				// reads.
				chooser = new BradescoOpenlFileChooser(getRef());
				openFile(chooser);
				break;
			case LER :
				chooser = new BradescoReadFileChooser(getRef());
				readFile(chooser);
				break;
			case SALVAR :
				chooser = new BradescoSaveFileChooser(getRef());
				saveFile(chooser);
				break;
			case DIRETORIO :
				chooser = new BradescoOpenFolderChooser(getRef());
				if (customFolder) {
					openCustomFolder(chooser);
				}else {
					openFolder(chooser);
				}
				break;
			default :
				// Reachable only if type holds a value that setType would reject.
				throw new IllegalArgumentException("");
		}
	}

	protected void configureGlassPane() {
		// Overridden as a no-op by BradescoCustomSave.
		getRef().getGlassPane().setVisible(true);
	}

	public String getIdList() {
		return idList;
	}

	public void setIdList(String idList) {
		this.idList = idList;
	}

	@Override
	public boolean isComplexComponent() {
		return true;
	}

	@Override
	public void populateComponentsList(List<Container> list) {
		final Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			final Component c = components[i];
			if (c instanceof IComplex) {
				IComplex iComplexComponent = (IComplex) c;
				if (iComplexComponent.isComplexComponent())
					iComplexComponent.populateComponentsList(list);
			} else {
				if (!list.contains(c))
					list.add((Container) c);
			}
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDirectory() {
		// Valid only after a DIRETORIO click; before any click chooser is null, and after other
		// types the cast fails.
		return ((BradescoOpenFolderChooser)chooser).getDirectory();
	}

	public void setCustomFolder(boolean customFolder) {
		this.customFolder = customFolder;
		
	}

	public void setCustomFolderFilter(List<String> customFolderFilter) {
		// The list is stored, not copied, so the caller's list grows as the filter accepts
		// subdirectories.
		this.customFolderFilter = customFolderFilter;
		
	}

}
