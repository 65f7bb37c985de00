package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.ILabeledBean;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicArrowButton;
import br.com.elnoza.core.ui.beans.laf.BradescoScrollBarUI;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanGroupVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * Lista com label
 */
public class BradescoList extends JPanel implements PropertyChangeListener,
		ILabeledBean, IDataService, IBeanDialog, IDisposableBean,
		IBeanEventFocus, IBeanEventModify, IRuntimeModifiableBean,
		IBeanEventValueStateModify, IBeanEditable, IComplex,
		IBeanNextFocusableId, IValidableBeanGroup, IBeanLabelValue {

	private static final long serialVersionUID = 1L;

	// espaço para ser ocupado pelo label (ver setMaxLabelChars)
	private static final int MAX_LABEL_LENGTH_DEFAULT = 10;

	private static final int MAX_FIELD_LEN_DEFAULT = 10;

	private IBeansBradescoDialog dialog;

	private String newValue = null;

	private String oldValue = null;

	/**
	 * se o bean é validável ou não
	 */
	private int validable;

	/**
	 * estado atual do bean
	 */
	private int currentState = 2;

	/**
	 * Valor inicial do bean
	 */
	private Object initialValue = null;

	private String extraValidationEvent;

	/*
	 * atributos
	 */
	private BradescoBasicList list;

	private BradescoLabel label;

	// criptografado ?
	private int criptografado = 0;

	// ativado ?
	private int activated;

	// visível ?
	private int componentVisible;

	// Nome do componente ao qual se dara o foco, apos este ser retirado do
	// texto
	private String nextFocusableElementId;

	// este bean deve ser mostrado com caracteristica de stretched
	private int stretched;

	// identificador para acesso aos dados
	private String dataId;

	// número máximo de caracteres visíveis na lista
	private int maxListChars;

	// texto identificador para o componente, exibido no label
	private String textId = "";

	// setada a posicao do Label
	private int textPosition;

	// identificador dos ID's selecionados na lista
	private String selectedIndexesIds;

	// evento que ocorre quando o usuario esta selecionando elementos na lista
	private String changeSelectionEvent;

	// evento que ocorre quando o conteúdo da lista é modificado
	private String modifyContentEvent;

	private Vector<String> data;

	private JScrollPane scrList;

	private IDataServiceNode dsnNode;

	private IListObject listData;

	private IListObject listDataSelection;

	/**
	 * 
	 * Construtor da classe BradescoList
	 * 
	 */
	public BradescoList() {
		super();
		initialise();
	}

	/**
	 * 
	 * Construtor da classe BradescoList
	 * 
	 * @param isDoubleBuffered
	 *            :boolean
	 */
	public BradescoList(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	/**
	 * 
	 * Construtor da classe BradescoList
	 * 
	 * @param layout
	 *            :LayoutManager
	 * @param isDoubleBuffered
	 *            :boolean
	 */
	public BradescoList(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	/**
	 * 
	 * Construtor da classe BradescoList
	 * 
	 * @param layout
	 *            :LayoutManager
	 */
	public BradescoList(LayoutManager layout) {
		super(layout);
		initialise();
	}

	/**
	 * 
	 * Inicializa o componente
	 * 
	 */
	protected void initialise() {
		// configuracao de parametros
		java.awt.BorderLayout layout = new java.awt.BorderLayout();
		// The label and scroll pane are built and placed before the setters below, which use them
		// and call setBounds. setValidable and setExtraValidationEvent read the scrList field
		// directly and depend on this.
		setLayout(layout);

		super.add(getLabel(), java.awt.BorderLayout.WEST);
		super.add(getScrList(), java.awt.BorderLayout.CENTER);

		this.setEvaluator(VerifierFactory.LISTA_VERIFIER);

		this.setActivated(Constants.TRUE);
		this.setComponentVisible(Constants.TRUE);
		this.setStretched(Constants.FALSE);
		this.setCompulsory(Constants.FALSE);
		this.setValidable(Constants.FALSE);
		this.setCriptografado(Constants.FALSE);

		this.setMaxListChars(MAX_FIELD_LEN_DEFAULT);
		this.setSelectionType(0);

	}

	/**
	 * 
	 * Setar o tipo de crítica da lista
	 * 
	 * @param newEvaluator
	 *            :String
	 */
	private void setEvaluator(String newEvaluator) {
		// The list verifier from the factory is used here, with a fixed error code and message.
		// The scroll pane gets a button verifier.
		AbstractBradescoCommonVerifier verifier = VerifierFactory
				.getVerifier(VerifierFactory.LISTA_VERIFIER);
		verifier.setErrorCode("LFMT_ERROR");
		verifier.setErrorMessage("Campo Lista Inv\u00e1lido");

		getList().setInputVerifier(verifier);
		getScrList().setInputVerifier(
				VerifierFactory.getVerifier("BradescoButtonVerifier", ""));
	}

	/**
	 * 
	 * Obter o label associado ao bean
	 * 
	 * @return BradescoLabel
	 */
	private BradescoLabel getLabel() {
		if (this.label == null) {
			this.label = new BradescoLabel();
			this.label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			this.label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
			// alinhado na esquerda
			this.label.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
			this.label.setAlignment(Constants.HLEFT);

			// label a left do texto
			this.label.setHorizontalTextPosition(SwingConstants.LEFT);
			// label centralizado verticalmente à lista
			this.label.setVerticalTextPosition(SwingConstants.CENTER);
			// texto alinhado à esquerda do label
			this.label.setHorizontalAlignment(SwingConstants.LEFT);
			this.label.setVerticalAlignment(SwingConstants.CENTER);

			// atribuicao deste texto ao componente cujo foco deve ser setado
			// automaticamente, caso pressionado
			this.label.setLabelFor(getList());
		}
		return this.label;
	}

	/**
	 * 
	 * Obter a lista
	 * 
	 * @return BradescoBasicList
	 */
	protected BradescoBasicList getList() {
		if (this.list == null) {
			this.list = new BradescoBasicList(this);
			// The list shows the Vector returned by getData. propertyChange refills that same
			// Vector.
			this.list.setListData(getData());
		}
		return this.list;
	}

	/**
	 * 
	 * Obter o ScrollPane desta lista
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getScrList() {
		if (this.scrList == null) {
			this.scrList = new BradescoScrollPane(getList());
			this.scrList.setBorder(BorderFactory.createEmptyBorder());
			((BradescoScrollPane) this.scrList).setArchitecturalParent(this);
			((BradescoScrollPane) this.scrList).setDialog(getList().getDialog());
		}
		return this.scrList;
	}

	/**
	 * 
	 * Retornar esta classe
	 * 
	 * @return BradescoList
	 */
	private BradescoList getThis() {
		return this;
	}

	/**
	 * 
	 * ativado ?
	 * 
	 * @return int
	 */
	public int getActivated() {
		return this.activated;
	}

	/**
	 * 
	 * Setar se ativado ou não
	 * 
	 * @param value
	 *            :int
	 */
	public void setActivated(int value) {
		this.activated = value;

		// The value is stored before it is checked. A value other than 0 or 1 stays in the field
		// even though the exception is thrown.
		switch (this.activated) {
		case 0:
			super.setEnabled(false);
			getLabel().setEnabled(false);
			getList().setEnabled(false);
			getScrList().setEnabled(false);
			break;
		case 1:
			super.setEnabled(true);
			getLabel().setEnabled(true);
			getList().setEnabled(true);
			getScrList().setEnabled(true);
			break;

		default:
			throw new IllegalArgumentException(
					"Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * 
	 * visível ?
	 * 
	 * @return int
	 */
	public int getComponentVisible() {
		return this.componentVisible;
	}

	/**
	 * 
	 * Setar se visível ou não
	 * 
	 * @param newComponentVisible
	 *            :int
	 */
	public void setComponentVisible(int newComponentVisible) {
		// At design time the value is only stored, not applied, and values other than 0 and 1 are
		// accepted without an exception.
		if (!Beans.isDesignTime()) {

			boolean bComponentVisible = false;

			switch (newComponentVisible) {
			case 0:
				bComponentVisible = false;
				break;
			case 1:
				bComponentVisible = true;
				break;

			default:
				throw new IllegalArgumentException(
						"Valor passado \u00e9 inv\u00e1lido");
			}
			this.componentVisible = newComponentVisible;

			super.setVisible(bComponentVisible);
			getLabel().setComponentVisible(newComponentVisible);
			getList().setVisible(bComponentVisible);
		} else {
			this.componentVisible = newComponentVisible;
		}
	}

	/**
	 * 
	 * Setar se o campo é stricht ou não
	 * 
	 * @param newStretched
	 *            :int
	 */
	public void setStretched(int newStretched) {
		this.stretched = newStretched;

		// Only 1 triggers a resize. Setting it back to 0 does not restore the earlier width.
		switch (newStretched) {
		case 1:
			setBounds(getBounds());
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * Obter se o campo é stricht ou não
	 * 
	 * @return int
	 */
	public int getStretched() {
		return this.stretched;
	}

	/**
	 * 
	 * Obter se é obrigatorio preencher ou não
	 * 
	 * @return int
	 */
	public int getCompulsory() {
		if (getList().isCompulsory()) {
			return 1;
		}

		return 0;
	}

	/**
	 * 
	 * Setar se é obrigatorio preencher ou não
	 * 
	 * @param value
	 *            :int
	 */
	public void setCompulsory(int value) {
		// Any value other than 1 clears the flag. Unlike the other int setters, no value is
		// rejected.
		if (value == 1) {
			getList().setCompulsory(true);
		} else {
			getList().setCompulsory(false);
		}
	}

	/**
	 * 
	 * Obter a próxima elementID do foco
	 * 
	 * @return String
	 */
	public String getNextFocusableElementId() {
		return this.nextFocusableElementId;
	}

	/**
	 * 
	 * Setar o próximo elementID do foco
	 * 
	 * @param nextFocusElementId
	 *            :String
	 */
	public void setNextFocusableElementId(String nextFocusElementId) {
		this.nextFocusableElementId = nextFocusElementId;
	}

	/**
	 * 
	 * Obter o texto informativo
	 * 
	 * @return String
	 */
	public String getInfoTextId() {
		return getList().getInfoTextId();
	}

	/**
	 * 
	 * Setar o texto informativo
	 * 
	 * @param infTextId
	 *            :String
	 */
	public void setInfoTextId(String infTextId) {
		getList().setInfoTextId(infTextId);
	}

	/**
	 * 
	 * Obter o número máximo de caracteres para o label
	 * 
	 * @return int
	 */
	public int getMaxLabelChars() {
		return getLabel().getMaxLabelChars();
	}

	/**
	 * 
	 * Setar o número máximo de caracteres para o label
	 * 
	 * @param value
	 *            :int
	 */
	public void setMaxLabelChars(int value) {
		getLabel().setMaxLabelChars(value);
		// Reapplying the current bounds recomputes the width when stretched. Otherwise it only
		// resets the preferred size to the current size.
		setBounds(getBounds());
	}

	/**
	 * 
	 * obter o numero máximo de caracteres para a lista
	 * 
	 * @return int
	 */
	public int getMaxListChars() {
		return this.maxListChars;
	}

	/**
	 * 
	 * Setar o número máximo de caracteres para a lista
	 * 
	 * @param value
	 *            :int
	 */
	public void setMaxListChars(int value) {
		this.maxListChars = value;

		Dimension d = BeansHelper.getSizeString(this.getList(),
				this.maxListChars, 'M');
		// The fixed cell width is the text width alone, while the list's size adds its left and
		// right insets, e.g. 90 + 2 + 2 = 94. Only the width changes; the current height is kept.
		int width = d.width + getList().getInsets().left
				+ getList().getInsets().right;

		getList().setFixedCellWidth(d.width);
		getList().setSize(width, getList().getHeight());
		setBounds(getBounds());
	}

	/**
	 * 
	 * Obter o identificador dos ID's selecionados na lista
	 * 
	 * @return #selectedIndexesIds
	 */
	public String getSelectedIndexesIds() {
		return this.selectedIndexesIds;
	}

	/**
	 * 
	 * Setar o identificador dos ID's selecionados na lista
	 * 
	 * @param value
	 *            #selectedIndexesIds
	 */
	public void setSelectedIndexesIds(String value) {
		this.selectedIndexesIds = value;
	}

	/**
	 * 
	 * Obter o tipo de seleção da lista
	 * 
	 * @return getList().getSelectionType()
	 */

	public int getSelectionType() {
		return getList().getSelectionType();
	}

	/**
	 * 
	 * Setar o tipo de seleção da lista
	 * 
	 * @param value
	 *            :int
	 */

	public void setSelectionType(int value) {
		getList().setSelectionType(value);
	}

	/**
	 * 
	 * Obter o labels através do Id
	 * 
	 * @return textId
	 */
	public String getTextId() {
		return this.textId;
	}

	/**
	 * 
	 * Setar o texto id
	 * 
	 * @param id
	 *            :String
	 */
	public void setTextId(String id) {
		this.textId = id;
		getLabel().setTextId(id);

		setBounds(getBounds());
	}

	/**
	 * 
	 * Obter a posição do label
	 * 
	 * @return int
	 */
	public int getTextPosition() {
		return this.textPosition;
	}

	/**
	 * 
	 * Setar a posição do label
	 * 
	 * @param textPos
	 *            :int
	 */
	public void setTextPosition(int textPos) {
		this.textPosition = textPos;

		// The position is stored before it is checked, as in setActivated. The label is removed
		// from the layout and added again on the new side: 0 west, 1 east, 2 north, 3 south.
		switch (this.textPosition) {
		case 0:
			getLayout().removeLayoutComponent(getLabel());
			super.add(getLabel(), java.awt.BorderLayout.WEST);
			break;
		case 1:
			getLayout().removeLayoutComponent(getLabel());
			super.add(getLabel(), java.awt.BorderLayout.EAST);
			break;
		case 2:
			getLayout().removeLayoutComponent(getLabel());
			super.add(getLabel(), java.awt.BorderLayout.NORTH);
			break;
		case 3:
			getLayout().removeLayoutComponent(getLabel());
			super.add(getLabel(), java.awt.BorderLayout.SOUTH);
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado \u00e9 inv\u00e1lido");
		}

		setBounds(getBounds());
	}

	/**
	 * 
	 * Obter a posição do label
	 * 
	 * @return getLabel().getAlignment()
	 */
	public int getLabelAlignment() {
		return getLabel().getAlignment();
	}

	/**
	 * 
	 * Setar a posição do label
	 * 
	 * @param alignment
	 *            :int
	 */
	public void setLabelAlignment(int alignment) {
		getLabel().setAlignment(alignment);
	}

	/**
	 * 
	 * Setar o tamanho e posição do label
	 * 
	 * @param r
	 *            :Rectangle
	 */

	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * 
	 * Setar o tamanho e posição do label
	 * 
	 * @param x
	 *            :int
	 * @param y
	 *            :int
	 * @param w
	 *            :int
	 * @param h
	 *            :int
	 */
	public void setBounds(int x, int y, int w, int h) {
		int width = w;
		if (getStretched() == Constants.TRUE) {
			// When stretched, the requested width is replaced by the content width; the height is
			// always taken as given. The preferred size is set too, so the parent layout keeps
			// this size.
			Dimension d = getContentSize();
			width = d.width;
		}

		super.setBounds(x, y, width, h);
		setPreferredSize(new Dimension(width, h));
	}

	/**
	 * 
	 * Obter o tamanho do conteúdo (label e lista)
	 * 
	 * @return Dimension
	 */
	private Dimension getContentSize() {

		int h;
		int w;

		// This changes the label's adjust and preferred size as a side effect, so each call starts
		// again from adjust 0. Text positions 2 and 3 put the label above or below the list.
		getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
		getScrList().setBounds(getScrList().getBounds());

		h = getHeight();
		w = getWidth();

		// label acima ou abaixo da lista
		if (getTextPosition() == Constants.BOTTOM
				|| getTextPosition() == Constants.TOP) {

			// Stacked: the heights add and the wider part sets the width. A 80x16 label over a
			// 120x60 scroll pane gives 120x76.
			h = getLabel().getPreferredSize().height
					+ getScrList().getPreferredSize().height;

			w = Math.max(getLabel().getPreferredSize().width, getScrList()
					.getPreferredSize().width);

			getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			getLabel().setPreferredSize(
					new Dimension(w, getLabel().getPreferredSize().height));

		} else {
			// Side by side: the scroll pane sets the height and the label is stretched to it, and
			// the widths add. A label 80 wide beside a 120x60 scroll pane gives 200x60.
			h = getScrList().getPreferredSize().height;
			getLabel().setAdjust(Constants.NO_ADJUST);
			getLabel().setPreferredSize(
					new Dimension(getLabel().getPreferredSize().width, h));

			w = getScrList().getPreferredSize().width;
			int wLab = getLabel().getPreferredSize().width;
			w += wLab;
		}

		return new Dimension(w, h);
	}

	/**
	 * 
	 * Obter o evento que faz a mudança do campo
	 * 
	 * @return #changeSelectionEvent
	 */
	public String getChangeSelectionEvent() {
		return this.changeSelectionEvent;
	}

	/**
	 * 
	 * Setar o evento que faz a mudança do campo
	 * 
	 * @param e
	 *            #changeSelectionEvent
	 */
	public void setChangeSelectionEvent(String e) {
		this.changeSelectionEvent = e;
	}

	/**
	 * 
	 * Obter evento que fez a lista ganhar o foco
	 * 
	 * @return getList().getGainFocusEvent()
	 */
	public String getGainFocusEvent() {
		return getList().getGainFocusEvent();
	}

	/**
	 * 
	 * Setar evento que fez a lista ganhar o foco
	 * 
	 * @param e
	 *            getList().setGainFocusEvent(e)
	 */
	public void setGainFocusEvent(String e) {
		getList().setGainFocusEvent(e);
	}

	/**
	 * 
	 * Obter evento que fez a lista perder o foco
	 * 
	 * @return getList().getLoseFocusEvent()
	 */
	public String getLoseFocusEvent() {
		return getList().getLoseFocusEvent();
	}

	/**
	 * 
	 * Setar o evento que fez a lista perder o foco
	 * 
	 * @param e
	 *            getList().setLoseFocusEvent(e)
	 */
	public void setLoseFocusEvent(String e) {
		getList().setLoseFocusEvent(e);
	}

	/**
	 * 
	 * Obter o conteúdo da lista
	 * 
	 * @return Vector<String>
	 */
	protected Vector<String> getData() {
		if (this.data == null) {
			this.data = new Vector<String>();
		}

		return this.data;
	}

	/**
	 * 
	 * Setar o conteúdo da lista
	 * 
	 * @param vData
	 *            :Vector<String>
	 */
	protected void setData(Vector<String> vData) {
		this.data = vData;
		getList().setListData(vData);
	}

	/**
	 * 
	 * Setar que esta lista pertence a este diálogo
	 * 
	 * @param dlg
	 *            :IBeansBradescoDialog
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		// The setters are re-run with their own current values so the label and info texts are
		// pushed again once the dialog is set. refreshDialog relies on this.
		setNextFocusableElementId(getNextFocusableElementId());
		// para setar o texto e o texto de ajuda nas respectivas propriedades
		// dos componentes
		setTextId(getTextId());
		setInfoTextId(getInfoTextId());

	}

	/**
	 * 
	 * Obter o diálogo a que esta lista pertence
	 * 
	 * @return IBeansBradescoDialog
	 */
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}

	/**
	 * 
	 * Obter o identificador dos dados desta lista
	 * 
	 * @return String
	 */
	public String getDataId() {
		return this.dataId;
	}

	/**
	 * 
	 * Setar o identificador dos dados desta lista
	 * 
	 * @param datId
	 *            :String
	 */
	public void setDataId(String datId) {
		this.dataId = datId;
	}

	/**
	 * 
	 * Obter o tipo de dados desta lista
	 * 
	 * @return int
	 */
	public int getDataType() {
		return 1;
	}

	/**
	 * 
	 * Setar os dados vindos da service deste uma lista
	 * 
	 * @param node
	 *            :IDataServiceNode
	 */
	public void setDataFromDataService(IDataServiceNode node) {

		// Limpa a lista de indices
		getList().getAllValues().clear();

		// retira os devidos registros do listener antes de atualizar
		deRegisterToDataService();

		// Listeners were detached above so that setData and setSelectedIndices below do not reach
		// lslSelection. If they did, the selection would be written back through
		// setDataToDataService and the change-selection event would fire while the data service is
		// being read. The node argument is not read; the node stored by setDataServiceNode is
		// used. allValues is cleared even when no data list is bound.
		if (getListData() != null) {
			List l = getListData().getAllDataObjects();
			Vector<String> vData = new Vector<String>();
			for (int i = 0; i < l.size(); i++) {
				ISimpleObject so = (ISimpleObject) l.get(i);
				vData.add(so.getValue());

				// Adiciona os valores da lista a todos os indices tambem
				getList().getAllValues().add(so.getValue());
			}
			setData(vData);
		}

		// seta os indices selecionados
		if (getListDataSelection() != null) {
			int[] sels = new int[getListDataSelection().getAllDataObjects()
					.size()];
			for (int i = 0; i < getListDataSelection().getAllDataObjects()
					.size(); i++) {
				String sSel = getListDataSelection().getSimpleObject(i)
						.getValue();
				// Each selection entry must be a decimal index string. Otherwise parseInt throws
				// NumberFormatException, which leaves this method before registerToDataService
				// runs.
				int iSel = Integer.parseInt(sSel);
				sels[i] = iSel;
			}
			getList().setSelectedIndices(sels);
		}

		// associa novamente os devidos listeners
		registerToDataService(getDataServiceNode());
		// se o componente estiver como criptografado, o conteudo seja mostrado
		// com mascara
		if (this.getCriptografado() == Constants.TRUE) {
			setCriptografado(Constants.TRUE);
		}
	}

	/**
	 * 
	 * Setar os dados deste bean para a data service
	 * 
	 * @param node
	 *            :IDataServiceNode
	 */
	public void setDataToDataService(IDataServiceNode node) {

		// retira os devidos registros do listener antes de atualizar
		deRegisterToDataService();

		// garante que a lista de dados esteja obtida da data service
		getListData();

		if (getListDataSelection() != null) {
			// Limpa os indices do objeto list
			int count = getListDataSelection().getAllDataObjects().size();
			// count is read once because each removeDataObject(0) shrinks the list. With 3
			// entries, index 0 is removed three times and the list ends empty.
			for (int i = 0; i < count; i++) {
				getListDataSelection().removeDataObject(0);
			}

			// obtém os indices selecionados na lista
			int[] sels = getList().getSelectedIndices();

			// Indices are written in order from position 0 as decimal strings. A selection of rows
			// 0 and 2 is stored as "0" and "2".
			for (int i = 0; i < sels.length; i++) {
				getListDataSelection().addSimpleObject(i,
						Integer.toString(sels[i]));
			}
		}

		// associa novamente os devidos listeners
		registerToDataService(getDataServiceNode());
	}

	/**
	 * 
	 * Retirar o registro dos dados armazenados no data service
	 * 
	 */
	public void deRegisterToDataService() {
		// retira os devidos registros do listener antes de atualizar
		if (getListData() != null) {
			// getListData and getListDataSelection may create the lists in the node, so
			// deregistering can add objects to the data service.
			getListData().removePropertyChangeListener(this);
		}

		if (getListDataSelection() != null) {
			getListDataSelection().removePropertyChangeListener(this);
			getList().removeListSelectionListener(lslSelection);
		}
	}

	/**
	 * 
	 * Registrar essa lista para que seus dados fiquem armazenados na data
	 * service
	 * 
	 * @param node
	 *            :IDataServiceNode
	 */
	public void registerToDataService(IDataServiceNode node) {
		setDataServiceNode(node);

		if (getListData() != null) {
			getListData().addPropertyChangeListener(this);
		}

		boolean find = false;

		// verifica se o listener de modificacao de selecao eh adicionado
		if (getListDataSelection() != null) {
			ListSelectionListener[] listListeners = getList()
					.getListSelectionListeners();

			// Arrays.binarySearch runs here with a comparator that only tells identical listeners
			// from different ones. The property listener on the selection list and lslSelection
			// are added only when the search returns a negative result.
			int binarySearch = Arrays.binarySearch(listListeners,
					lslSelection, new Comparator<ListSelectionListener>() {

						@Override
						public int compare(ListSelectionListener o1,
								ListSelectionListener o2) {
							return o1 == o2 ? 0 : 1;
						}
					});

			find = binarySearch >= 0;

			if (!find) {
				getListDataSelection().addPropertyChangeListener(this);
				getList().addListSelectionListener(lslSelection);
			}
		}

		// guarda a seleção atual como valor inicial, caso ainda não exista
		if ((getInitialValue() == null || ((ArrayList) getInitialValue())
				.isEmpty()) && getListDataSelection() != null) {
			// The initial value is captured only when none is set or it is empty. When present it
			// must be an ArrayList, or the cast above throws. Each stored entry must parse as an
			// integer; entries "1" and "4" give [1, 4].
			IListObject simple = getListDataSelection();
			List<Integer> listSelected = new ArrayList<Integer>();
			for (int i = 0; i < simple.size(); i++) {
				listSelected.add(new Integer(simple.getSimpleObject(i)
						.getValue()));
			}

			setInitialValue(listSelected);

		}

	}

	/**
	 * 
	 * Setar o node da data service
	 * 
	 * @param node
	 *            :IDataServiceNode
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		this.dsnNode = node;
	}

	/**
	 * 
	 * Obter uma lista da data service que corresponda ao dataID
	 * 
	 * @return IListObject
	 */
	public IListObject getListData() {
		// The list is looked up once and cached. With no node or a blank dataId it stays null. If
		// the node has no such list, one is created as a "list" object. If creation fails the
		// error is logged and the field stays null, so the next call tries again. Once cached, a
		// later setDataServiceNode does not change which list is returned.
		if (this.listData == null && getDataServiceNode() != null
				&& getDataId() != null && getDataId().trim().length() > 0) {
			IListObject lista = getDataServiceNode().getListObject(getDataId());
			if (lista == null) {
				// não encontrou, cria uma nova
				try {
					lista = (IListObject) getDataServiceNode()
							.addDataObjectWithName("list", getDataId());
				} catch (Exception ex) {
					BradescoGenericDialogs.logError(ex);
				}
			}
			this.listData = lista;
		}
		return this.listData;
	}

	/**
	 * 
	 * Obter uma lista da data service que corresponda ao Id de seleção
	 * 
	 * @return IListObject
	 */
	public IListObject getListDataSelection() {
		// Same rules as getListData, keyed by selectedIndexesIds instead of dataId.
		if (this.listDataSelection == null && getDataServiceNode() != null
				&& getSelectedIndexesIds() != null
				&& getSelectedIndexesIds().trim().length() > 0) {
			IListObject lista = getDataServiceNode().getListObject(
					getSelectedIndexesIds());
			if (lista == null) {
				// não encontrou, cria uma nova
				try {
					lista = (IListObject) getDataServiceNode()
							.addDataObjectWithName("list",
									getSelectedIndexesIds());
				} catch (Exception ex) {
					BradescoGenericDialogs.logError(ex);
				}
			}
			this.listDataSelection = lista;
		}
		return this.listDataSelection;
	}

	/**
	 * 
	 * Descartar o bean, retirando seus registros da data service.
	 * 
	 */
	public void dispose() {
		deRegisterToDataService();
	}

	/**
	 * 
	 * Obter o node da data service ao qual esta lista está associada
	 * 
	 * @return IDataServiceNode
	 */
	public IDataServiceNode getDataServiceNode() {
		return this.dsnNode;
	}

	/**
	 * 
	 * Obter o componente que recebe os eventos
	 * 
	 * @return JComponent
	 */
	public JComponent getEventBean() {
		return getList();
	}

	/**
	 * 
	 * Ação acionada quando o evento foi disparado para a lista atual
	 * 
	 * @param evt
	 *            :PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// newValue is updated from every event, whatever its property name or source, before
		// anything else is checked.
		newValue = evt.getNewValue() != null ? evt.getNewValue().toString()
				: null;

		try {

			// Only DObjectStruct events are handled. The source is compared with the two bound
			// lists to choose between reloading the rows and reapplying the selection.
			if (evt.getPropertyName().equals("DObjectStruct")) {

				if (evt.getSource() != null
						&& evt.getSource().equals(getListData())) {
					IListObject listO = (IListObject) evt.getSource();

					// The same Vector handed to the list is cleared and refilled, and setListData
					// is called again afterwards so the list shows the new rows. allValues is
					// rebuilt in step with it.
					getData().removeAllElements();

					// Limpa o vetor dos indices da lista
					getList().getAllValues().clear();

					List l = listO.getAllDataObjects();
					for (int i = 0; i < l.size(); i++) {
						ISimpleObject so = (ISimpleObject) l.get(i);
						getData().add(so.getValue());

						// Adiciona os valores da lista a todos os indices
						// tambem
						getList().getAllValues().add(so.getValue());
					}

					getList().setListData(getData());
				} else if (evt.getSource() != null
						&& evt.getSource().equals(getListDataSelection())) {

					IListObject listO = (IListObject) evt.getSource();
					int size = listO.getAllDataObjects().size();

					int[] sels = new int[size];
					for (int i = 0; i < size; i++) {
						try {
							String sSel = listO.getSimpleObject(i).getValue();
							int iSel = Integer.parseInt(sSel);
							sels[i] = iSel;
						} catch (NumberFormatException nfe) {
							getDialog().getServiceProvider().getLogManager()
									.write(this, ILogManager.ERROR, "",
											nfe);

							// A non-numeric index abandons the whole event: no selection is
							// applied, and the mask below is not reapplied because return leaves
							// the method. Logging goes through getDialog(), so a dialog must be
							// set.
							return;
						}

					}
					getList().setSelectedIndices(sels);
				}
			}

		} catch (Exception e) {
			// falhas na atualização da lista são registradas no log
			BradescoGenericDialogs.logError(e);
		}
		// se o componente estiver como criptografado, o conteudo seja mostrado
		// com mascara
		if (this.getCriptografado() == Constants.TRUE) {
			setCriptografado(Constants.TRUE);
		}
	}

	/**
	 * 
	 * Atualizar as mudanças efetuadas no bean
	 * 
	 */
	public void refreshDialog() {
		setDialog(getDialog());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getEditable()
	 */
	public int getEditable() {
		return 0;
	}

	public void setEditable(int newEditable) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify#getCurrentChangedState
	 * ()
	 */
	public int getCurrentChangedState() {
		return this.currentState;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify#getCurrentValue
	 * ()
	 */
	public Object getCurrentValue() {
		return getList().getSelectedValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify#getInitialValue
	 * ()
	 */
	public Object getInitialValue() {
		return this.initialValue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify#setCurrentChangeState
	 * (int)
	 */
	public void setCurrentChangeState(int changeState) {
		this.currentState = changeState;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify#setInitialValue
	 * (java.lang.Object)
	 */
	public void setInitialValue(Object value) {
		this.initialValue = value;
	}

	/**
	 * 
	 * Obter o evento que faz a alteração do conteúdo do campo
	 * 
	 * @return #modifyContentEvent
	 */
	public String getModifyContentEvent() {
		return this.modifyContentEvent;
	}

	/**
	 * 
	 * Setar o evento que faz a alteração do conteúdo do campo
	 * 
	 * @param sModifyContentEvent
	 *            #modifyContentEvent
	 */
	public void setModifyContentEvent(String sModifyContentEvent) {
		this.modifyContentEvent = sModifyContentEvent;
	}

	/**
	 * 
	 * Obter o listener de seleção da lista
	 * 
	 * @return lslSelection
	 */

	protected ListSelectionListener getListSelectionListener() {
		return lslSelection;
	}

	/**
	 * Ao terminar uma mudança de seleção, grava os índices selecionados na
	 * data service e dispara o evento de mudança de seleção.
	 */
	private final ListSelectionListener lslSelection = new ListSelectionListener() {

		@Override
		public void valueChanged(
				final javax.swing.event.ListSelectionEvent e) {

			final ListSelectionEvent finalEvent = e;

			// Only the last event of a selection gesture is handled; intermediate events while the
			// user drags are skipped. The work is queued with invokeLater, so it runs after the
			// current event has been processed.
			if (!e.getValueIsAdjusting()) {
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {

						// First and last index give the range of rows whose selection changed, not
						// the selected rows themselves.
						ISourceInfo sourceInfo = BeansHelper
								.createSelectSourceEvent(getThis(), dialog,
										finalEvent.getFirstIndex(),
										finalEvent.getLastIndex(),
										ISourceInfo.CHANGE_SELECTION,
										getChangeSelectionEvent());

						// The selection is stored before the event runs, so the handler finds it
						// in the data service. setDataToDataService detaches this bean's property
						// listener while writing, so the write does not come back through
						// propertyChange.
						setDataToDataService(getDataServiceNode());

						BeansHelper.ejecutaEvento(getChangeSelectionEvent(),
								getThis(), false, sourceInfo);

					}
				});
			}
		}
	};

	/**
	 * 
	 * Obter os componentes da lista e botões para fazer validação em grupo, a
	 * ser usado para o atributo validable.
	 * 
	 * @param list
	 *            :List<Container>
	 */
	public void populateComponentsList(List<Container> list) {
		/**
		 * Tratar botões das extremidades, além da própria lista.
		 */
		Component[] listComponents = getList().getComponents();
		for (int i = 0; i < listComponents.length; i++) {
			// Arrow buttons found among the list's children go into the list first, and the list
			// itself goes in last.
			if (listComponents[i] instanceof BradescoBasicArrowButton) {
				// O botão encontrado será inserido na lista de componentes para
				// verificação posterior.
				list.add((Container) listComponents[i]);
			}
		}
		list.add(getList());
	}

	/**
	 * 
	 * Configura o {@link BradescoBeanGroupVerifier} para um determinado campo.
	 * 
	 * @param campo
	 *            campo a ser configurado.
	 */
	private void setBeanGroupVerifier(JComponent campo) {
		// recupera o verificador atual
		InputVerifier originalVerifier = campo.getInputVerifier();

		// verifica se o verificador atual já é uma instância do
		// BradescoBeanGroupVerifier (ou algum de seus filhos)
		if (originalVerifier != null
				&& !(originalVerifier instanceof BradescoBeanGroupVerifier)) {
			InputVerifier newVerifier = VerifierFactory.getVerifier(
					"BradescoBeanGroupVerifier", originalVerifier);
			campo.setInputVerifier(newVerifier);
		}

	}

	/**
	 * 
	 * Informa se o componente é complexo ou não. Quando um component é tipo
	 * complexo? Em seu interior existam sub-componentes, podendo haver acesso a
	 * inputVerifier ou n sub-componentes. CUIDADO: Caso seu bean seja
	 * {@link IComplex} e também {@link IValidableBeanGroup}. Ao instanciar do
	 * {@link BradescoComplexGroupVerifier}, marque o isComplexComponent para
	 * false, do contrário haverão chamadas em loop infinito, visto que esse
	 * verifier já trata os sub-componentes.
	 * 
	 * @return true se o componente possuir sub-componentes
	 */
	public boolean isComplexComponent() {
		return true;
	}

	/**
	 * 
	 * Avalia se um componente é nulo ou vazio. Este método será chamado
	 * dentro do método verify do {@link BradescoComplexGroupVerifier
	 * BradescoComplexGroupVerifier}.
	 * 
	 * @return true se o component está nulo
	 */
	public boolean isEmpty() {

		if (getList().isEmpty()) {
			return true;
		}

		return false;
	}

	/**
	 * 
	 * Obter atributo validable, informando se este componente possui uma
	 * validação específica próprias.
	 * 
	 * @return validable
	 */
	public int getValidable() {
		return validable;
	}

	/**
	 * 
	 * Setar atributo validable, informando se este componente possui uma
	 * validação específica próprias.
	 * 
	 * @param validable
	 */
	public void setValidable(int validable) {
		this.validable = validable;
		// The value is stored before the switch, so an invalid value stays in the field when the
		// exception is thrown.
		switch (validable) {
		case 0:
			// Turning validation off only updates the list. The scroll pane and arrow buttons keep
			// their earlier settings.
			getList().setValidable(false);
			break;
		case 1:
			// The scrList field is read directly in this branch. It is non-null because initialise
			// builds it through getScrList.
			getList().setValidable(true);
			((BradescoScrollPane) this.scrList).setValidable(true);
			// setBeanGroupVerifier wraps the current verifier only when there is one and it is not
			// already a group verifier. Calling it again on the same component, as for the
			// increment button below, does not wrap twice.
			setBeanGroupVerifier(getList());

			// Arrow buttons are configured only when the vertical bar uses BradescoScrollBarUI.
			// Each button first gets a button verifier, which is then wrapped in a group verifier.
			if (this.scrList.getVerticalScrollBar().getUI() instanceof BradescoScrollBarUI) {
				BradescoBasicArrowButton incrButton = ((BradescoBasicArrowButton) ((BradescoScrollBarUI) this.scrList
						.getVerticalScrollBar().getUI()).getIncrButton());
				BradescoBasicArrowButton decrButton = ((BradescoBasicArrowButton) ((BradescoScrollBarUI) this.scrList
						.getVerticalScrollBar().getUI()).getDecrButton());

				incrButton.setArchitecturalParent(this);
				incrButton.setValidable(getList().isValidable());
				incrButton.setInputVerifier(VerifierFactory.getVerifier(
						"BradescoButtonVerifier", ""));
				setBeanGroupVerifier(incrButton);

				decrButton.setArchitecturalParent(this);
				decrButton.setValidable(getList().isValidable());
				decrButton.setInputVerifier(VerifierFactory.getVerifier(
						"BradescoButtonVerifier", ""));
				setBeanGroupVerifier(decrButton);
				setBeanGroupVerifier(((BradescoScrollBarUI) this.scrList
						.getVerticalScrollBar().getUI()).getIncrButton());
			}

			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * 
	 * Este método controla uma validação extra, a ser chamado pelos componentes
	 * client.
	 * 
	 * @param newExtraValidationEvent
	 *            Evento de validação extra
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		this.extraValidationEvent = newExtraValidationEvent;
		getList().setExtraValidationEvent(this.extraValidationEvent);
		((BradescoScrollPane) this.scrList)
				.setExtraValidationEvent(newExtraValidationEvent);
	}

	/**
	 * 
	 * Este método prove o ponteiro do evento para a validação extra a ser
	 * executada.
	 * 
	 * @return Evento de validação extra
	 */
	@Override
	public String getExtraValidationEvent() {
		return getList().getExtraValidationEvent();
	}

	public int getCriptografado() {
		return criptografado;
	}

	/**
	 * Seta se o conteúdo da lista é exibido criptografado
	 */
	public void setCriptografado(int newCriptografado) {
		criptografado = newCriptografado;

		// The value is stored before the switch, so an invalid value stays in the field when the
		// exception is thrown.
		switch (newCriptografado) {
		case 0: {
			getList().setCriptografado(Boolean.FALSE);
			break;
		}
		case 1: {
			getList().setCriptografado(Boolean.TRUE);
			break;
		}
		default: {
			throw new IllegalArgumentException(
					"Valor passado \u00e9 inv\u00e1lido");
		}
		}
	}

	@Override
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Returns the custom panel found by getSuperParent, or one reached from the bean dialog
		// it stops at or from a JPanel whose parent is an IBeanDialog. Every other case returns
		// null.
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
			if ((parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel))) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if ((parent instanceof JPanel && parent.getParent() instanceof IBeanDialog)) {
				return (AbstractBradescoCustomPanel) getContainerParent(parent
						.getParent());
			}
		}
		return null;
	}

	/**
	 * 
	 * Obtem o Container do componente cujo topo da hierarquia de paineis
	 * 
	 * @param container
	 *            :Container
	 */
	private Container getSuperParent(Container container) {
		// Climbs until it reaches a custom panel, a BradescoDialog or a container with no parent.
		if (!(container instanceof AbstractBradescoCustomPanel)
				&& !(container instanceof BradescoDialog)
				&& container.getParent() != null) {
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	/**
	 * 
	 * Verifica se possui pai do tipo AbstractBradescoCustomPanel
	 * 
	 * @return boolean
	 */
	public boolean isParentCustomPanel() {
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	/**
	 * 
	 * Pegar o pai do container
	 * 
	 * @param parent
	 *            : Container
	 * 
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		// Keeps climbing while the container is an IBeanDialog that is not a custom panel and
		// still has a parent.
		if (containerParent != null && parent instanceof IBeanDialog
				&& !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		return parent;
	}

	/**
	 * Retorna o novo valor do campo para controles
	 * 
	 * @return
	 */
	@Override
	public String getNewValue() {
		return this.newValue;
	}

	/**
	 * Seta o novo valor do campo para controles
	 * 
	 * @param newValue
	 */
	@Override
	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	/**
	 * Seta o antigo valor do campo para controles
	 * 
	 * @param oldValue
	 */
	@Override
	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	/**
	 * Retorna o antigo valor do campo para controles
	 * 
	 * @return
	 */
	@Override
	public String getOldValue() {
		return this.oldValue;
	}

	@Override
	public void setHighligthed(boolean value) {
		getList().setHighligthed(value);
	}

	/**
	 * Pergunta se tem extra validação.
	 */
	@Override
	public boolean hasExtraValidation() {
		if (this.extraValidationEvent != null
				&& !"".equals(this.extraValidationEvent)) {
			return true;
		}
		return false;
	}

	/**
	 * Método de Verificação extra. Todos os beans que implementam o verifier do
	 * {@link BradescoBeanGroupVerifier} devem ter esse método sempre vazio. Seu
	 * uso dá-se para Paineis Proprietários
	 * 
	 * @throws BradescoBeanVerifyException
	 *             exceção a ser tratada pelo verificador
	 */
	@Override
	public void validateFieldGroup() throws BradescoBeanVerifyException {
	}

	@Override
	public boolean showError() {
		// só irá disparar erro se a lista for compulsória
		return this.getList().isCompulsory();
	}

	@Override
	public void setShowError(boolean compulsory) {
		// sem efeito nesta lista
	}
}
