package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoBotoneraXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTable;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoScrollPaneSynchro;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.BradescoTableScrollPane;
import br.com.elnoza.core.ui.beans.table.config.BradescoConfigurationHandler;
import br.com.elnoza.core.ui.beans.table.config.ConfigButton;
import br.com.elnoza.core.ui.beans.table.dataservice.BradescoTableDataServiceObserver;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterManager;
import br.com.elnoza.core.ui.beans.table.listener.SortedHeaderListener;
import br.com.elnoza.core.ui.beans.table.model.BradescoColumnModel;
import br.com.elnoza.core.ui.beans.table.model.BradescoDefaultTableModel;
import br.com.elnoza.core.ui.beans.table.model.BradescoTableModelEvent;
import br.com.elnoza.core.ui.beans.table.model.DefaultTableRowModel;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.table.model.IDefaultTableRowModel;
import br.com.elnoza.core.ui.beans.table.order.DefaultOrderManager;
import br.com.elnoza.core.ui.beans.table.order.OrderManager;
import br.com.elnoza.core.ui.beans.table.properties.PropertyCellManager;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoRendererTable;
import br.com.elnoza.core.ui.beans.table.renderer.PipelineCellRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.SortedHeaderRenderer;
import br.com.elnoza.core.ui.beans.table.selection.BradescoTableSelectionModel;
import br.com.elnoza.core.ui.beans.table.selection.BradescoToolBarSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdom.Document;
import org.jdom.Element;
import org.xml.sax.InputSource;

/**
 * Deprecated Swing panel that shows one logical table as two BradescoBasicTable instances. The
 * left "fixed" table sits in the row header of the scroll pane and the right table scrolls in the
 * viewport. Both share one table model, row model, selection model, order manager and filter
 * manager. Most int properties accept only the codes listed in their docs; the setters store the
 * value first and then throw IllegalArgumentException for any other code.
 */
@Deprecated
public class BradescoTable extends JPanel implements IBeanDialog, IDataService, IComplex, IDisposableBean,
		TableModelListener, IBeanTable, ITextInformerBean, IBeanLabelValue {

	private static final long serialVersionUID = 1L;

	private IBeansBradescoDialog dialog;

	/**
	 * Si se puede usar
	 * 
	 * @type PropertyCModel
	 * @type.PropertyScreenText Activa
	 * 
	 * @type.Description Properties.BradescoTable_activa
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int activated;

	/**
	 * Si se muestra el grid o divisores de filas
	 * 
	 * @type PropertyCModel
	 * @type.PropertyScreenText Grid
	 * 
	 * @type.Description Properties.BradescoTable_grid
	 * 
	 * @type.PropertyValue 0|1|2|3
	 * 
	 * @type.PropertyValues 0.Ninguno 1.Vertical 2.Horizontal 3.Los dos
	 * @type
	 */
	private int showGrid;

	/**
	 * Tipo de color en el que se muestran las filas de la tabla isntanciar
	 * TypeRowBackgroundColor::COLOR_GRID_ALT_TABLA y
	 * TypeRowBackgroundColor.COLOR_GRID_TABLA para aplicar colores alternos
	 * Ninguno, sin colores
	 * 
	 * 
	 * @type PropertyCModel
	 * @type.PropertyScreenText Colores alternos en info / Colores alternos en
	 *                          formulario de ingreso
	 * 
	 * @type.Description Properties.BradescoTable_sTypeRowBackground
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int typeRowBackground;

	/**
	 * Si se puede ver el componente
	 * 
	 * @type PropertyCModel
	 * @type.PropertyScreenText Visible
	 * 
	 * @type.Description Properties.BradescoTable_visible
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int componentVisible;

	/**
	 * Id del texto que aparecera en el titulo
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Title
	 * @type.PropertyScreenText Texto
	 * 
	 * @type.Description Properties.BradescoTable_textId
	 * 
	 * @type.PropertyValue $[TextId]
	 * 
	 * @type.Constraints expression
	 * @type.Expression $:^\$\[[A-Z0-9]*\]$
	 * @type:property name="expressionMessage"
	 *                value="Properties.expression.textIdData"
	 * @type
	 */
	private String textId = "";

	/**
	 * Id del texto en lenguaje neutro para informes del titulo
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Title
	 * 
	 * @type.Description Properties.BradescoTable_textReportId
	 * 
	 * @type.PropertyValue $[LangNeutralTextId]($[TextId])
	 * 
	 * @type.Constraints expression
	 * @type.Expression $:^\$\[$LANG_NEUTRAL_TEXTID$]\($TEXTID$\)$
	 * @type:property name="$LANG_NEUTRAL_TEXTID$"
	 *                value="Properties.expression.langNeutralTextId"
	 * @type:property name="$TEXTID$" value="Properties.expression.textId"
	 * @type:property name="expressionMessage"
	 *                value="Properties.expression.textReportIdData"
	 * @type
	 */
	private String textReportId = "";

	/**
	 * Estilo del titulo
	 * 
	 * @type PropertyCModel
	 * @type.PropertyScreenText Estilo
	 * 
	 * @type.Description Properties.BradescoTable_style
	 * 
	 * @type.PropertyValue 0|1|2
	 * 
	 * @type.PropertyValues 0.ificio 1.Solar 2.Personalidad
	 * 
	 * @type.Constraints mandatory
	 */
	private int style;

	/**
	 * Id de los datos
	 * 
	 * @type PropertyCModel
	 * @type.PropertyScreenText Modelo
	 * 
	 * @type.Description Properties.BradescoTable_dataTable
	 * 
	 * @type.PropertyValue selling.table_subsidiary
	 * 
	 * @type.Constraints DataModelId
	 * @type.DefaultValue typeObject.ListObject
	 * @type.DataModelType typeObject.ListObject
	 * @type
	 */
	private String dataId;

	/**
	 * Id de la lista donde se guardan los indices seleccionados de la tabla hay
	 * que darle valor sino no se guardan los datos seleccionados
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Id of the list where you want to save the
	 *                        selections
	 * 
	 * @type.Description Properties.BradescoTable_selectedIndexesIds
	 * 
	 * @type.PropertyValue here_list_id
	 * 
	 * @type.Constraints DataModelId
	 * @type.DefaultValue typeObject.ListObject
	 * @type.DataModelType typeObject.ListObject
	 * @type
	 */
	private String selectedIndexesIds;

	/**
	 * Id del texto de la ventana de informacion
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Information line
	 * 
	 * @type.Description Properties.BradescoTable_infoTextId
	 * 
	 * @type.PropertyValue $[TextId]
	 * 
	 * @type.Constraints expression
	 * @type.Expression $:^\$\[[A-Z0-9]*\]$
	 * @type:property name="expressionMessage"
	 *                value="Properties.expression.textIdData"
	 * @type
	 */
	private String infoTextId;

	/**
	 * Si se habilita el boton de filtrado de columnas
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Columns filter button
	 * 
	 * @type.Description Properties.BradescoTable_showColChooser
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int showColChooser;

	/**
	 * Si permite o no columnas fijas
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Columns fixed
	 * 
	 * @type.Description Properties.BradescoTable_fixColumns
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int fixColumns;

	/**
	 * Si podemos hacer visibles o no las columnas nunca por codigo se puede
	 * cambiar si las queremos ver u no a partir de la configuracion al pulsar
	 * el boton de ventana
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Show and hide columns
	 * 
	 * @type.Description Properties.BradescoTable_allowVisibilityCell
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int allowVisibilityCell;

	/**
	 * Tipo de calculo para los campos tipo BDouble y BInteger
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Calculations
	 * 
	 * @type.Description Properties.BradescoTable_showSum
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int showSum;

	/**
	 * Si se puede mostrar el boton de configuracion nunca por codigo cambiar
	 * esto
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Configuration button
	 * 
	 * @type.Description Properties.BradescoTable_showConfig
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int showConfig;

	/**
	 * Si se puede mostrar el boton de RESETEAR configuracion
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Clear button
	 * 
	 * @type.Description Properties.BradescoTable_butResetConfig
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int showResetConfig;

	/**
	 * Si se puede mostrar el boton de exportacion a excel
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Excel button
	 * 
	 * @type.Description Properties.BradescoTable_butExcel
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int showExcel;

	/**
	 * Si se puede mostrar el boton de exportacion a PDF
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription PDF button
	 * 
	 * @type.Description Properties.BradescoTable_butPdf
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int showPdf;

	/**
	 * Si se puede mostrar los campos de filtrado de columnas
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Show filters
	 * 
	 * @type.Description Properties.BradescoTable_txtFilter
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int activateFilters;

	/**
	 * Si las columnas se pueden redimensionar
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Redimension columns
	 * 
	 * @type.Description Properties.BradescoTable_resizeColumns
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int changeSizeColumns;

	/**
	 * Si se puede Ordenar por el contenido de la celda o no
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Sort columns
	 * 
	 * @type.Description Properties.BradescoTable_orderColumns
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int orderColumns;

	/**
	 * Si se pueden cambiar de posicion las columnas
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Change columns
	 * 
	 * @type.Description Properties.BradescoTable_changeColumns
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.No 1.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int changeColumns;

	/**
	 * Si se puede seleccionar una fila entera o no
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Select row
	 * 
	 * @type.Description Properties.BradescoTable_modeloSelecRow
	 * 
	 * @type.PropertyValue 0|1
	 * 
	 * @type.PropertyValues 0.Si 1.No
	 * 
	 * @type.Constraints mandatory
	 */
	private int modeloSelecRow;

	/**
	 * Si se puede seleccionar una o varia filas
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Multiple selection
	 * 
	 * @type.Description Properties.BradescoTable_modoSelecMultiple
	 * 
	 * @type.PropertyValue 0|1|2
	 * 
	 * @type.PropertyValues 0.No 1.Ctrl 2.Si
	 * 
	 * @type.Constraints mandatory
	 */
	private int modoSelecMultiple;

	/**
	 * IEvent
	 * 
	 * @type PropertyCModel
	 * @type.PlainDescription Change event in table selection
	 * 
	 * @type.Description Properties.BradescoTable_changeSelectionEvent
	 * 
	 * @type IEvent.BradescoTable.tableSelectionChanged
	 */
	private String changeSelectionEvent;

	/**
	 * *****************PANTALLA****************************************************************
	 * ***********************************************************************************
	 * Panel que contiene los botones de configuracion
	 */
	private JPanel panOptions;

	/**
	 * Scroll que contiene la tabla
	 */
	private BradescoTableScrollPane scrTable;

	/**
	 * Usado para engancharse a otros scroll tables
	 */
	private BradescoScrollPaneSynchro paneSincro = null;

	/**
	 * Tabla izquierda sin scroll de columnas
	 */
	private BradescoBasicTable tableIzq;

	/**
	 * Objeto que se añade como cabecera de filas del scroll de la derecha
	 */
	private JPanel panTableIzq;

	/**
	 * Tabla derecha con scroll de columnas
	 */
	private BradescoBasicTable tableDer;

	/**
	 * Label con el texto de la tabla
	 */
	private BradescoLabel labTitle;

	/**
	 * Boton de configuracion de la tabla
	 */
	private ConfigButton cfgButton;

	/**
	 * ***********DATOS**************************************************************
	 * *****************************************************************************
	 * 
	 * Map entre el id de la columna y el id de los datos
	 */
	private Map<String, String> hColumnDataIds = new HashMap<String, String>();

	/**
	 * Nodo de data service
	 * 
	 * @see IDataServiceNode
	 */
	private IDataServiceNode dsnNode;

	/**
	 * Lista con los datos de la tabla
	 * 
	 * @see IListObject
	 */
	private IListObject listData;

	/**
	 * Lista con los datos de seleccion de la tabla
	 * 
	 * @see IListObject
	 */
	private IListObject listDataSelection;

	/**
	 * *****************SELEC MODEL****************************************************************
	 * ***********************************************************************************************
	 * 
	 * BradescoTableSelectionModel para los combos boxes de seleccion de la
	 * columna
	 */
	private ListSelectionModel listSelectionModel;

	/**
	 * Scroll que contiene la barra con los checkbox
	 */
	private JScrollPane scrollToolBar = null;

	/**
	 * *****************TOOLBAR****************************************************************
	 * *****************************************************************************************
	 * 
	 * Panel izquierdo que contiene el scroll con los checkbox
	 */
	private JPanel toolBoxPanel;

	/**
	 * Box que contiene los separadores y el scroll de la barra
	 */
	private Box toolBox;

	/**
	 * Barra separadora
	 */
	private JPanel separatorBeforeToolBar;

	/**
	 * Barra separadora
	 */
	private JPanel separatorAfterToolBar;

	/**
	 * ToolBar de la tabla con los checks de visualizacion de las columnas
	 */
	private BradescoToolBarSelection toolBar;

	/**
	 * *******************************CLASES********************************************************
	 * *********************************************************************************************
	 * 
	 * OrderManager
	 * 
	 * @see OrderManager
	 */
	private OrderManager orderManager = null;

	/**
	 * FilterManager
	 * 
	 * @see DefaultFilterManager
	 */
	private DefaultFilterManager filterMangager = null;

	/**
	 * PropertyCellManager
	 */
	private PropertyCellManager propertyCellManager = null;

	/**
	 * Table Model de los datos de la tabla
	 * 
	 * @see BradescoDefaultTableModel
	 */
	private IBradescoTableModel tableModel = null;

	/**
	 * Table Column Model de las columnas de la tabla
	 * 
	 * @see BradescoColumnModel
	 */
	private BradescoColumnModel tableColumnModel = null;

	/**
	 * Observer del data service
	 * 
	 * @see BradescoTableDataServiceObserver
	 */
	private BradescoTableDataServiceObserver dsnObserver = null;

	/**
	 * Clase que gestiona la configuracion del componente
	 * 
	 * @see BradescoConfigurationHandler
	 */
	private BradescoConfigurationHandler configurationHandler = null;

	/**
	 * Clase que sirve para administrar el orden de las filas en una tabla
	 * 
	 * @see IDefaultTableRowModel
	 */
	private IDefaultTableRowModel rowModel;

	/**
	 * Panel de botones
	 */
	private JPanel panButtons;

	/**
	 * String xml con la configuracion de los botones del panel de botones
	 */
	private String xmlButtons = null;

	/**
	 * Si se muestra o no el panel de botones
	 */
	private int showPanelButton;

	/**
	 * Last string passed to setNewConfigXml. It is stored before parsing, so getNewConfigXml
	 * returns it even when parsing fails part way.
	 */
	private String xmlConfigColumns = null;

	/**
	 * Becomes true once any FormatterTreeNode element is read and stays true until dispose.
	 * setDataServiceNode checks it to run the renderer's row-condition pass.
	 */
	private boolean isFormatterTreeNode = Boolean.FALSE;

	/**
	 * Constructor. <br>
	 * 
	 */
	@Deprecated
	public BradescoTable(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		this.initialize();
	}

	/**
	 * Constructor.
	 */
	@Deprecated
	public BradescoTable(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		this.initialize();
	}

	/**
	 * Constructor.
	 */
	@Deprecated
	public BradescoTable(LayoutManager layout) {
		super(layout);
		this.initialize();
	}

	/**
	 * Constructor.
	 */
	@Deprecated
	public BradescoTable() {
		// Delegates to the ArrayList constructor, which ignores its argument. JPanel's default
		// layout is then replaced by BorderLayout in initialize.
		this(new ArrayList());
	}

	/**
	 * The list argument is not used; this constructor only runs initialize.
	 */
	@Deprecated
	public BradescoTable(ArrayList alItem) {
		this.initialize();
	}

	/**
	 * Builds the component. Most getters create their parts lazily, so the first property setter
	 * that touches a part also creates it. For example, setStyle creates the title label and
	 * setShowExcel creates the config button. The grid defaults to value 3 at the end, after both
	 * tables exist.
	 */
	protected void initialize() {

		// Establecer layout manager
		this.setLayout(new BorderLayout());

		// Poner borde
		TitledBorder b = BorderFactory.createTitledBorder(null, "", 0, 0, null, Color.black);
		this.setBorder(b);

		// Fijar valores iniciales de propiedades
		this.setStyle(0);
		// createOrderManager is public and overridable, and it runs during construction. An
		// override therefore runs before the subclass's own field initializers. The manager must
		// be set here because both tables read it further down.
		this.setOrderManager(this.createOrderManager());
		this.setShowExcel(Constants.FALSE);
		this.setShowConfig(Constants.FALSE);
		this.setShowPdf(Constants.FALSE);
		this.setShowResetConfig(Constants.FALSE);
		this.setShowColumnsChooser(Constants.FALSE);
		this.setShowSum(Constants.FALSE);
		this.setShowPanelButton(Constants.FALSE);

		this.setFixColumns(Constants.FALSE);
		this.setOrderColumns(Constants.FALSE);
		this.setChangeSizeColumns(Constants.FALSE);
		this.setChangeColumns(Constants.FALSE);
		this.setActivateFilters(Constants.FALSE);
		this.setAllowVisibilityCell(Constants.FALSE);

		// Runs after the button flags are set, because setActivated calls
		// changeVisibilityPanOptions, which reads them. textId is already "" from its field
		// initializer at this point.
		this.setActivated(Constants.TRUE);
		this.setComponentVisible(Constants.TRUE);
		this.setTextId("");
		this.setDataId("");
		this.setModeloSelecRow(Constants.ROWS);
		this.setModoSelecMultiple(Constants.SIMPLES);

		// Panels are added after the property setters. The setters have already created the scroll
		// pane, option panel and tool box through their getters; these calls only place them in
		// the BorderLayout.
		this.add(this.getScrTable(), BorderLayout.CENTER);
		this.add(this.getPanOptions(), BorderLayout.NORTH);
		this.add(this.getToolBoxPanelSelection(), BorderLayout.WEST);
		this.add(this.getPanButtons(), BorderLayout.SOUTH);

		// Applied again now that the tool box panel has been added to this panel.
		this.setShowColumnsChooser(Constants.FALSE);
		this.setTypeRowBackground(0);
		// Instala el listener de cabecera.
		this.installHeaderListener();

		// Asigna en las tablas el order manger que controla el ordenamiento.
		this.getTableIzq().setOrderManager(this.getOrderManager());
		this.getTableDer().setOrderManager(this.getOrderManager());

		// Asigna en las tablas el filter manger que controla el filtrado.
		this.getTableIzq().setFilterManager(this.getFilterManager());
		this.getTableDer().setFilterManager(this.getFilterManager());

		// Pone la linea de la tabla por defecto
		this.setShowGrid(3);
	}

	/**
	 * Lazily creates the row model shared by both tables. Creating it also registers this panel as
	 * a listener on the table model. dispose removes that listener only when rowModel is non-null,
	 * so the two must stay paired.
	 */
	public IDefaultTableRowModel getRowModel() {
		if (this.rowModel == null) {
			// createTableIzq calls this during initialize, so the listener is in place before any
			// data is loaded.
			this.rowModel = new DefaultTableRowModel();
			// Se registra por primera vez para asignar numero incremental
			this.getTableModel().addTableModelListener(this);
		}
		return this.rowModel;
	}

	/**
	 * Obtiene el observer del data service
	 * 
	 * @see BradescoTableDataServiceObserver
	 */
	public BradescoTableDataServiceObserver getDsnObserver() {
		// One observer per table. It is created on first use and reused by register, deregister
		// and dispose.
		if (this.dsnObserver == null)
			this.dsnObserver = new BradescoTableDataServiceObserver(this);
		return this.dsnObserver;
	}

	/**
	 * Obtiene el manejador de configuracion
	 * 
	 * @see BradescoConfigurationHandler
	 */
	public BradescoConfigurationHandler getConfigurationHandler() {
		if (this.configurationHandler == null)
			this.configurationHandler = new BradescoConfigurationHandler(this);
		return this.configurationHandler;
	}

	/**
	 * Indica si el funcionamiento del componente esta activo o inactivo.<br>
	 * <u> Propiedad </u><br>
	 * Activar / Desactivar
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getActivated() {
		return activated;
	}

	/**
	 * Activa o Desactiva el componente. Invoca al método <code>setEnabled</code>
	 * para activar o desactivar el componente.<br>
	 * <u> Propiedad </u><br>
	 * Activar / Desactivar.<br>
	 * 
	 * @param iActivated
	 *            int: 0.No, 1.Si
	 */
	public void setActivated(int iActivated) {
		// 0 disables, and 1 enables, the panel, both tables, the left row-header panel, the title,
		// the config button with its reset/Excel/PDF buttons, and the scroll pane. Visibility is
		// not changed here.
		this.activated = iActivated;
		switch (iActivated) {
			case 0:

				this.setEnabled(false);
				this.changeVisibilityPanOptions();

				// Pone las tablas en enable false
				this.getPanTableIzq().setEnabled(false);
				this.getTableIzq().setEnabled(false);
				this.getTableDer().setEnabled(false);

				// Pone el label en enable false
				this.getLabTitle().setEnabled(false);

				// Pone el boton en enable false
				this.getConfigButton().setEnabled(false);
				this.getConfigButton().getButResetConfig().setEnabled(false);
				this.getConfigButton().getButExcel().setEnabled(false);
				this.getConfigButton().getButPdf().setEnabled(false);

				// Pone el scroll en enable false
				this.getScrTable().setEnabled(false);

				break;

			case 1:

				this.setEnabled(true);
				this.changeVisibilityPanOptions();

				// Pone las tablas en enable true
				this.getPanTableIzq().setEnabled(true);
				this.getTableIzq().setEnabled(true);
				this.getTableDer().setEnabled(true);

				// Pone el label en enable true
				this.getLabTitle().setEnabled(true);

				// Pone el boton en enable true
				this.getConfigButton().setEnabled(true);
				this.getConfigButton().getButResetConfig().setEnabled(true);
				this.getConfigButton().getButExcel().setEnabled(true);
				this.getConfigButton().getButPdf().setEnabled(true);

				// Pone el scroll en enable true
				this.getScrTable().setEnabled(true);

				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Indica el valor de invisible / visible.<br>
	 * <u> Propiedad </u><br>
	 * Visibilidad del componente
	 * 
	 * @return int: 0.No, 1.Si.
	 */
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * Somete al bean como visible / invisible.<br>
	 * Invoca al método setVisible.<br>
	 * <u> Propiedad </u><br>
	 * Visibilidad del componente.<br>
	 * 
	 * @param newComponentVisible
	 *            int: 0.No, 1.Si
	 */
	public void setComponentVisible(int newComponentVisible) {

		// At design time nothing happens. Invalid values are not rejected there, and
		// componentVisible keeps its previous value.
		if (!Beans.isDesignTime()) {

			// Valor por defecto
			boolean bComponentVisible = false;

			switch (newComponentVisible) {
				case 0:
					bComponentVisible = false;
					break;

				case 1:
					bComponentVisible = true;
					break;

				default:
					throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
			}

			// setVisible is overridden in this class. Any call to it, including from Swing, keeps
			// componentVisible, the scroll pane and both tables in step.
			this.setVisible(bComponentVisible);
		}
	}

	/**
	 * Programa la visibilidad del componente.
	 */
	public void setVisible(boolean bComponentVisible) {

		// Programar la propiedad de visibilidad de AWT
		super.setVisible(bComponentVisible);

		// Programar el int de visibilidad
		this.componentVisible = bComponentVisible ? 1 : 0;

		// controla que el panel de los botones de configuracion se vea o se
		// oculte
		this.changeVisibilityPanOptions();

		// Programa la visibilidad del scroll
		this.getScrTable().setVisible(bComponentVisible);

		// Programa la visibilidad de las tablas
		this.getTableIzq().setVisible(bComponentVisible);
		this.getTableDer().setVisible(bComponentVisible);

	}

	/**
	 * Texto de ayuda del componente.<br>
	 * <u> Propiedad </u><br>
	 * Línea de información.
	 * 
	 * @return texto de ayuda.
	 */
	public String getInfoTextId() {
		return infoTextId;
	}

	/**
	 * Establece el texto de ayuda.<br>
	 * <u> Propiedad </u><br>
	 * Línea de información.<br>
	 * 
	 * @param sInfoTextId
	 *            texto de ayuda.
	 */
	public void setInfoTextId(String sInfoTextId) {
		this.infoTextId = sInfoTextId;
	}

	public int getStyle() {
		return this.style;
	}

	public void setStyle(int iStyle) {
		this.style = iStyle;
		this.getLabTitle().setStyle(iStyle);
	}

	public String getTextId() {
		return this.textId;
	}

	/**
	 * An empty title can hide the whole option row, so visibility is recomputed after every title
	 * change.
	 */
	public void setTextId(String sTextId) {

		this.textId = sTextId;
		this.getLabTitle().setTextId(sTextId);
		this.changeVisibilityPanOptions();
	}

	public String getTextReportId() {
		return this.textReportId;
	}

	public void setTextReportId(String sTextReportId) {
		this.textReportId = sTextReportId;
	}

	/**
	 * Indica si se puden habilitar los filtros de busqueda.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getActivateFilters() {
		return activateFilters;
	}

	/**
	 * Habilita o inhabilita los filtros de busqueda.
	 * 
	 * @param iActivateFilters
	 *            int: 0.No, 1.Si
	 */
	public void setActivateFilters(int iActivateFilters) {
		this.activateFilters = iActivateFilters;
	}

	/**
	 * @return Returns the allowVisibilityCell.
	 */
	public int getAllowVisibilityCell() {
		return allowVisibilityCell;
	}

	/**
	 * @param iAllowVisibilityCell
	 *            The allowVisibilityCell to set.
	 */
	public void setAllowVisibilityCell(int iAllowVisibilityCell) {
		this.allowVisibilityCell = iAllowVisibilityCell;
	}

	/**
	 * Indica si se pueden ordenar las columnas de la tabla.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getOrderColumns() {
		return orderColumns;
	}

	/**
	 * Habilita o inhabilita la ordenacion de las columnas de la tabla.
	 * 
	 * @param iOrderColumns
	 *            int: 0.No, 1.Si
	 */
	public void setOrderColumns(int iOrderColumns) {
		this.orderColumns = iOrderColumns;
		// Applied to both tables so the fixed and scrolling columns always agree on sortability.
		switch (iOrderColumns) {
			// False
			case 0:
				getTableIzq().setSortable(false);
				getTableDer().setSortable(false);
				break;

			// True
			case 1:
				getTableIzq().setSortable(true);
				getTableDer().setSortable(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Indica si se puede mover las columnas de la tabla.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getChangeColumns() {
		return changeColumns;
	}

	/**
	 * Inhabilita el movimiento de las columnas de la tabla.
	 * 
	 * @param iChangeColumns
	 *            int: 0.No, 1.Si
	 */
	public void setChangeColumns(int iChangeColumns) {
		this.changeColumns = iChangeColumns;
		switch (iChangeColumns) {
			// False
			case 0:
				this.getTableIzq().getTableHeader().setReorderingAllowed(false);
				this.getTableDer().getTableHeader().setReorderingAllowed(false);
				break;

			// True
			case 1:
				this.getTableIzq().getTableHeader().setReorderingAllowed(true);
				this.getTableDer().getTableHeader().setReorderingAllowed(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Indica si se puede redimensionar las columnas de la tabla.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getChangeSizeColumns() {
		return changeSizeColumns;
	}

	/**
	 * Inhabilita la redimensión de las columnas de la tabla.
	 * 
	 * @param iChangeSizeColumns
	 *            int: 0.No, 1.Si
	 */
	public void setChangeSizeColumns(int iChangeSizeColumns) {
		this.changeSizeColumns = iChangeSizeColumns;
		switch (iChangeSizeColumns) {
			// False
			case 0:
				this.getTableIzq().getTableHeader().setResizingAllowed(false);
				this.getTableDer().getTableHeader().setResizingAllowed(false);
				break;

			// True
			case 1:
				this.getTableIzq().getTableHeader().setResizingAllowed(true);
				this.getTableDer().getTableHeader().setResizingAllowed(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Devuelve si muestra o no el icono para mostrar las columnas.
	 * 
	 * @return int: 0.No, 1.Si.
	 */
	public int getShowColumnsChooser() {
		return showColChooser;
	}

	/**
	 * Elije si mostrar o nop el icono para mostrar las columnas.<br>
	 * 
	 * @param iShowColChooser
	 *            int: 0.No, 1.Si
	 */
	public void setShowColumnsChooser(int iShowColChooser) {
		this.showColChooser = iShowColChooser;
		// 0 hides the entire left tool box panel, not only the chooser inside the tool bar.
		switch (iShowColChooser) {
			// False
			case 0:
				getToolBoxPanelSelection().setVisible(false);
				getToolBar().setShowColumnsChooser(false);
				break;

			// True
			case 1:
				getToolBoxPanelSelection().setVisible(true);
				getToolBar().setShowColumnsChooser(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Indica si se pueden establecer fijas las columnas de la tabla.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getFixColumns() {
		return fixColumns;
	}

	/**
	 * Inhabilita la fijación de las columnas de la tabla.
	 * 
	 * @param iFixColumns
	 *            int: 0.No, 1.Si
	 */
	public void setFixColumns(int iFixColumns) {
		this.fixColumns = iFixColumns;
		switch (iFixColumns) {
			// False
			case 0:
				getTableIzq().setFixable(false);
				getTableDer().setFixable(false);
				break;

			// True
			case 1:
				getTableIzq().setFixable(true);
				getTableDer().setFixable(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	public int getShowPanelButton() {
		return showPanelButton;
	}

	public void setShowPanelButton(int iShowPanelButton) {
		this.showPanelButton = iShowPanelButton;

		// Segun cada valor
		switch (iShowPanelButton) {
			// False
			case 0:
				this.getPanButtons().setVisible(false);
				break;
			// True
			case 1:
				this.getPanButtons().setVisible(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Indica si se puede mostrar el botón de configuración o no.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getShowConfig() {
		return showConfig;
	}

	/**
	 * Permite mostrar el botón de configuración o no.<br>
	 * 
	 * @param iShowConfig
	 *            int: 0.No, 1.Si
	 */
	public void setShowConfig(int iShowConfig) {
		this.showConfig = iShowConfig;

		// Segun el valor
		switch (iShowConfig) {
			// False
			case 0:
				this.getConfigButton().setVisible(false);
				break;
			// True
			case 1:
				this.getConfigButton().setVisible(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}

		// Poner visibles o no los botones de opciones (resetear, excel, pdf y
		// configurar)
		this.changeVisibilityPanOptions();
	}

	/**
	 * Indica si se puede mostrar el botón de resetear la configuración o no.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getShowResetConfig() {
		return showResetConfig;
	}

	/**
	 * Permite mostrar el botón de resetear la configuración o no.<br>
	 * 
	 * @param iShowResetConfig
	 *            int: 0.No, 1.Si
	 */
	public void setShowResetConfig(int iShowResetConfig) {
		this.showResetConfig = iShowResetConfig;

		// Segun el valor
		switch (iShowResetConfig) {
			// False
			case 0:
				this.getConfigButton().getButResetConfig().setVisible(false);
				break;
			// True
			case 1:
				this.getConfigButton().getButResetConfig().setVisible(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}

		// Poner visibles o no los botones de opciones (resetear, excel, pdf y
		// configurar)
		this.changeVisibilityPanOptions();
	}

	/**
	 * Indica si se puede mostrar el botón de excel.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getShowExcel() {
		return showExcel;
	}

	/**
	 * Permite mostrar el botón de excel.<br>
	 * 
	 * @param iShowExcel
	 *            int: 0.No, 1.Si
	 */
	public void setShowExcel(int iShowExcel) {
		this.showExcel = iShowExcel;

		// Segun el valor
		switch (iShowExcel) {
			// False
			case 0:
				this.getConfigButton().getButExcel().setVisible(false);
				break;
			// True
			case 1:
				this.getConfigButton().getButExcel().setVisible(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}

		// Poner visibles o no los botones de opciones (resetear, excel, pdf y
		// configurar)
		this.changeVisibilityPanOptions();
	}

	/**
	 * Indica si se puede mostrar el botón de PDF.
	 * 
	 * @return int: 0.No, 1.Si
	 */
	public int getShowPdf() {
		return showPdf;
	}

	/**
	 * Permite mostrar el botón de PDF.<br>
	 * 
	 * @param iShowPdf
	 *            int: 0.No, 1.Si
	 */
	public void setShowPdf(int iShowPdf) {
		this.showPdf = iShowPdf;

		// Segun el valor
		switch (iShowPdf) {
			// False
			case 0:
				this.getConfigButton().getButPdf().setVisible(false);
				break;
			// True
			case 1:
				this.getConfigButton().getButPdf().setVisible(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}

		// Poner visibles o no los botones de opciones (resetear, excel, pdf y
		// configurar)
		this.changeVisibilityPanOptions();
	}

	/**
	 * Devuelve si se puede calcular el sumatorio o no.
	 * 
	 * @return int: 0.No, 1.Si.
	 */
	public int getShowSum() {
		return showSum;
	}

	/**
	 * Permite calcular el sumatorio o no.<br>
	 * 
	 * @param iShowSum
	 *            int: 0.No, 1.Si
	 */
	public void setShowSum(int iShowSum) {
		this.showSum = iShowSum;
		switch (iShowSum) {

			// False
			case 0:
				getTableDer().setShowSum(false);
				getTableIzq().setShowSum(false);
				break;

			// True
			case 1:
				getTableDer().setShowSum(true);
				getTableIzq().setShowSum(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	public String getChangeSelectionEvent() {
		return this.changeSelectionEvent;
	}

	public void setChangeSelectionEvent(String sChangeSelectionEvent) {
		this.changeSelectionEvent = sChangeSelectionEvent;
	}

	/**
	 * Devuelve la tabla izquierda.
	 */
	public BradescoBasicTable getTableIzq() {

		// Lazily creates the fixed table. It shares the panel's table model, row model and
		// selection model with the right table, so a row selected in one is selected in the other.
		if (this.tableIzq == null) {

			// Instanciar el componente
			this.tableIzq = this.createTableIzq();
			// The table keeps a back reference to this panel.
			this.tableIzq.setBradescoTable(this);

			// Hace fixable la tabla izquierda.
			this.tableIzq.setFixable(true);
			this.tableIzq.setScrollable(true);

			// Configurar tabla izquierda
			this.tableIzq.setAutoResizeMode(BradescoBasicTable.AUTO_RESIZE_ALL_COLUMNS);
			// Columns come only from addColumn, so the model must not generate its own.
			this.tableIzq.setAutoCreateColumnsFromModel(false);

			// Fijar model de selección
			this.tableIzq.setSelectionModel(this.getSelectionModel());
		}

		return this.tableIzq;
	}

	public BradescoBasicTable createTableIzq() {
		// Overridable factory. Each table gets its own BradescoColumnModel, while the table model
		// and row model are shared.
		return new BradescoBasicTable(new BradescoColumnModel(), this.getTableModel(), this.getRowModel());
	}

	/**
	 * Devuelve el panel que contiene la tabla.
	 */
	private JPanel getPanTableIzq() {

		// Creating this panel also creates both tables and sets their background from the
		// look-and-feel key "Table.rowBackground".
		if (this.panTableIzq == null) {

			// Instanciar objeto
			this.panTableIzq = new JPanel();
			this.panTableIzq.setLayout(new BorderLayout());

			// Poner el fondo de las tablas.
			this.panTableIzq.setBackground(UIManager.getColor("Table.rowBackground"));
			this.panTableIzq.setOpaque(true);

			this.getTableIzq().setOpaque(true);
			this.getTableIzq().setBackground(UIManager.getColor("Table.rowBackground"));

			this.getTableDer().setOpaque(true);
			this.getTableDer().setBackground(UIManager.getColor("Table.rowBackground"));

			// Agregar componente
			this.panTableIzq.add(this.getTableIzq(), BorderLayout.CENTER);
		}
		return this.panTableIzq;
	}

	/**
	 * Devuelve la tabla derecha.
	 */
	public BradescoBasicTable getTableDer() {

		// Lazily creates the scrolling table. It uses AUTO_RESIZE_OFF so the horizontal scroll bar
		// can appear, unlike the left table, which resizes all of its columns.
		if (this.tableDer == null) {

			// Instanciar el componente
			this.tableDer = this.createTableDer();
			this.tableDer.setBradescoTable(this);

			// Configurar tabla derecha
			this.tableDer.setAutoResizeMode(BradescoBasicTable.AUTO_RESIZE_OFF);
			this.tableDer.setAutoCreateColumnsFromModel(false);

			// Fijar selectionModel
			this.tableDer.setSelectionModel(this.getSelectionModel());

			// Inicia el Focus Listener de la tabla para el borde seleccionado.
			this.tableDer.addFocusListener(new FocusListener() {

				// scrTable is read directly here. It is assigned by getScrTable during initialize,
				// before the table can receive focus.
				public void focusGained(FocusEvent e) {
					// CAmbia el borde del scroll.
					scrTable.setBorder(
							BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 51, 51))

					);
					// When focus arrives with no row selected, cell (0,0) is selected so keyboard
					// navigation has a starting point. An empty table is left alone.
					if (((getTableDer().getRowCount() > 0))
							&& (getTableDer().getSelectedRow() < 0)) {
						getTableDer().addRowSelectionInterval(0, 0);
						getTableDer().addColumnSelectionInterval(0, 0);
					}
				}

				public void focusLost(FocusEvent e) {
					// Si pierde el foco vuelve a colocar el borde del
					// componente.
					scrTable.setBorder(
							BorderFactory.createMatteBorder(1, 1, 1, 1, Color.gray)

					);
				}
			});

		}
		return this.tableDer;
	}

	public BradescoBasicTable createTableDer() {
		// Overridable factory mirroring createTableIzq; it shares the same table model and row
		// model.
		return new BradescoBasicTable(new BradescoColumnModel(), this.getTableModel(), this.getRowModel());
	}

	/**
	 * Crea el renderer de la cabecera.
	 * 
	 * @param jth
	 *            JTableHeader cabecera de la tabla izquierda.
	 * @param jthOtra
	 *            JTableHeader cabecera de la tabla derecha.
	 * @param tc
	 *            TableColumn columna de la tabla derecha.
	 */
	public static void createHeaderRenderer(JTableHeader jth, JTableHeader jthOtra, TableColumn tc) {
		// Crea el renderer de la cabecera.
		TableCellRenderer renderer = new SortedHeaderRenderer();
		// Asigna el renderer a la columna.
		tc.setHeaderRenderer(renderer);
	}

	/**
	 * Instala el listener de la cabecera
	 */
	private void installHeaderListener() {

		// Crea el listener.
		SortedHeaderListener shl = new SortedHeaderListener(this.getTableIzq(), this.getTableDer());

		// Asigna el listener.
		this.getTableIzq().getTableHeader().addMouseListener(shl);
		// One SortedHeaderListener knows both tables, so a click on either header is handled by
		// the same sorting logic.
		this.getTableDer().getTableHeader().addMouseListener(shl);
	}

	/**
	 * Devuelve el scroll de la tabla.
	 */
	public JScrollPane getScrTable() {
		// The right table is the viewport view and the left panel is the row header. The left
		// table's header goes into the upper-left corner so the fixed headers line up above the
		// row header.
		if (this.scrTable == null) {
			// getTableDer runs as an argument before scrTable is assigned.
			this.scrTable = new BradescoTableScrollPane(this, this.getTableDer());

			// Establecer component izquierdo (table)
			this.scrTable.setRowHeaderView(this.getPanTableIzq());

			// Poner el fondo del viewport derecho.
			this.scrTable.getViewport().setOpaque(true);
			this.scrTable.getViewport().setBackground(UIManager.getColor("Table.rowBackground"));

			this.scrTable.getRowHeader().setOpaque(true);
			this.scrTable.getRowHeader().setBackground(UIManager.getColor("Table.rowBackground"));

			// Without this corner, the header of the fixed columns would not be shown above the
			// row header.
			this.scrTable.setCorner(JScrollPane.UPPER_LEFT_CORNER, this.getTableIzq().getTableHeader());

			this.getTableDer().getTableHeader().setOpaque(true);
			this.getTableDer().getTableHeader().setBackground(UIManager.getColor("Table.rowBackground"));

			this.getTableIzq().getTableHeader().setOpaque(true);
			this.getTableIzq().getTableHeader().setBackground(UIManager.getColor("Table.rowBackground"));

			// Crea el scroll pane sincronizador
			this.paneSincro = new BradescoScrollPaneSynchro(scrTable);

		}
		return this.scrTable;

	}

	/**
	 * @return
	 */
	private BradescoTable getThis() {

		// Inside the anonymous Runnable in lslSelection, "this" is the Runnable. This method gives
		// it the outer panel as the event bean.
		return this;
	}

	/**
	 * Devuelve el panel de botones de opciones.
	 */
	private JPanel getPanOptions() {
		if (this.panOptions == null) {

			// A 1x1 rigid area, created hidden, sits below the title label.
			Component separatorAfterBox = Box.createRigidArea(new Dimension(1, 1));
			separatorAfterBox.setVisible(false);

			JPanel panLabel = new JPanel();
			panLabel.setOpaque(false);
			panLabel.setLayout(new BorderLayout());

			// Añade el label que contiene el titulo de la tabla
			panLabel.add(this.getLabTitle(), BorderLayout.CENTER);
			panLabel.add(separatorAfterBox, BorderLayout.SOUTH);

			// Instancia el panel de las opciones
			this.panOptions = new JPanel();
			this.panOptions.setOpaque(false);
			this.panOptions.setLayout(new BorderLayout());

			// Añade el panel que contiene el label el titulo y el boton de
			// configuracion
			this.panOptions.add(panLabel, BorderLayout.WEST);
			this.panOptions.add(this.getConfigButton(), BorderLayout.EAST);

		}
		return this.panOptions;
	}

	/**
	 * Devuelve el panel de botones.
	 */
	private JPanel getPanButtons() {
		// The preferred height is 25 pixels whether or not the panel holds any buttons.
		if (this.panButtons == null) {

			// Instancia el panel de los botones
			this.panButtons = new JPanel();
			this.panButtons.setOpaque(false);

			// Layout
			this.panButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));

			// Dimensiones
			this.panButtons.setPreferredSize(new Dimension(25, 25));

		}
		return this.panButtons;
	}

	/**
	 * Devuelve el boton de configuracion.
	 */
	public ConfigButton getConfigButton() {

		// Hidden by default. setShowConfig is the only place in this class that makes it visible.
		if (this.cfgButton == null) {

			// Crear el ConfigButton
			this.cfgButton = new ConfigButton();

			// Por defecto no se muestra el boton
			this.cfgButton.setVisible(false);
		}
		return this.cfgButton;
	}

	/**
	 * Indica si la configuracion se ha modificado desde que se ha llendo al
	 * data service
	 * 
	 * @return true si se ha modificado
	 */
	public boolean isConfigurationModified() {
		return this.getConfigButton().isModified();
	}

	public void setConfigurationModified(boolean modif) {
		this.getConfigButton().setModified(modif);
	}

	/**
	 * Devuelve el Label del titulo.
	 */
	public BradescoLabel getLabTitle() {
		if (this.labTitle == null) {
			this.labTitle = new BradescoLabel();
			this.labTitle.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
			this.labTitle.setVerticalAlignment(SwingConstants.BOTTOM);
		}
		return this.labTitle;
	}

	/**
	 * Establece la visibilidad de una celda o columna de la tabla.
	 * 
	 * @param columnId
	 *            <code>String</code> identificador de la columna.
	 * @param visibility
	 *            <code>boolean</code> valor de visibilidad.
	 */
	public void setColumnVisibility(String columnId, boolean visibility) {

		// This is a silent no-op unless allowVisibilityCell is 1 and the column allows visibility
		// changes. columnId must name an existing column, because getColumn returns null
		// otherwise.
		if (getAllowVisibilityCell() == Constants.TRUE) {

			// Obtener la columna.
			BradescoTableColumn tc = this.getColumn(columnId);
			// Fija la visibilidad de la columna.
			if (tc.isChangeVisible())
				tc.setVisible(visibility);
		}
	}

	/**
	 * Fija el id del texto del informe.
	 * 
	 * @param columnTitleReport
	 *            <code>String</code> identificador del texto.
	 */
	public void setColumnTitleReport(BradescoTableColumn tc, String columnTitleReport) {
		tc.setColumnTitleReport(columnTitleReport);
		// The second call replaces the id with its translation. getColumnTitleReport afterwards
		// returns the translated text, and setDialog passes that text through translation again.
		tc.setColumnTitleReport(BeansHelper.getStringFromTextId(columnTitleReport, this.dialog, this));
	}

	/**
	 * Fija el tooltip de la columna.
	 * 
	 * @param tooltipId
	 *            <code>String</code> identificador del texto.
	 */
	public void setColumnTooltipId(BradescoTableColumn tc, String tooltipId) {
		// The id is kept apart from the translated tooltip so setDialog can translate it again
		// when the dialog changes.
		tc.setColumnTooltipId(tooltipId);
		// Traducir el texto
		tc.setColumnTooltip(BeansHelper.getStringFromTextId(tooltipId, this.dialog, this));
	}

	public void setColumnTooltipHeaderId(BradescoTableColumn tc, String tooltipHeaderId) {
		tc.setColumnTooltipHeaderId(tooltipHeaderId);
		// Traducir el texto
		tc.setColumnTooltipHeader(BeansHelper.getStringFromTextId(tooltipHeaderId, this.dialog, this));
	}

	/**
	 * Fija el identificador del texto no sumable de la columna.
	 * 
	 * @param sTextIdNoSum
	 *            <code>String</code> identificador del texto.
	 */
	public void setColumnTextIdNoSum(BradescoTableColumn tc, String sTextIdNoSum) {
		tc.setColumnTextIdNoSum(sTextIdNoSum);
		tc.setColumnSumatorioText(BeansHelper.getStringFromTextId(sTextIdNoSum, this.dialog, this));
	}

	/**
	 * Fija la alineación horizontal.
	 * 
	 * @param columnId
	 *            <code>String</code> identificador de la columna.
	 * @param iHAlign
	 *            <code>int</code> alineación horizontal.
	 */
	private void setColumnHAlign(String columnId, int iHAlign) {

		// Convierte la posición del componente al valor de Swing.
		switch (iHAlign) {

			// Izquierda
			case Constants.HLEFT:
				// Maps the component code to SwingConstants: 0 (left) becomes LEFT = 2, 1 (center)
				// becomes CENTER = 0, 2 (right) becomes RIGHT = 4.
				iHAlign = SwingConstants.LEFT;
				break;

			// Centrado
			case Constants.HCENTER:
				iHAlign = SwingConstants.CENTER;
				break;

			// Derecha
			case Constants.HRIGHT:
				iHAlign = SwingConstants.RIGHT;
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}

		this.getColumn(columnId).setHAlign(iHAlign);
	}

	/**
	 * Recupera la alineación horizontal.
	 * 
	 * @param columnId
	 *            <code>String</code> identificador de la columna.
	 * @return iHAlign <code>int</code> alineación horizontal.
	 */
	public int getColumnHAlign(String columnId) {

		// Convierte el valor de Swing a la posición del componente.
		int iHAlign = this.getColumn(columnId).getHAlign();
		// Inverse of setColumnHAlign: SwingConstants CENTER 0 becomes 1, LEFT 2 becomes 0, RIGHT 4
		// becomes 2. Any other stored alignment throws, so columns must be aligned only through
		// setColumnHAlign.
		switch (iHAlign) {

			// Centrado
			case SwingConstants.CENTER:
				iHAlign = Constants.HCENTER;
				break;

			// Izquierda
			case SwingConstants.LEFT:
				iHAlign = Constants.HLEFT;
				break;

			// Derecha
			case SwingConstants.RIGHT:
				iHAlign = Constants.HRIGHT;
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}

		return iHAlign;
	}

	/**
	 * permite recuperar el objeto con toda la configuracion del componente. El
	 * objeto devuelto es un mapa cuya clave es el id del campo de configuracion
	 * y el valor del campo sera el valor del campo mantenido en el objeto.
	 * 
	 * @return Map de la configuracion del componente
	 */
	public Map<String, Object> getConfig() {

		// Crea un hashmap con la configuracion
		Map<String, Object> hmConfig = new HashMap<String, Object>();

		// Propiedades
		hmConfig.put("modeloSelecRow", new Boolean(this.getModeloSelecRow() == Constants.ROWS));
		// Only code 1 maps to true. Code 2 is reported as false, and setConfig turns false back
		// into 0, so a round trip through getConfig and setConfig changes 2 into 0. modeloSelecRow
		// is inverted: code 0 (row selection) maps to true.
		hmConfig.put("modoSelecMultiple", new Boolean(this.getModoSelecMultiple() == Constants.MULTIPLES));
		hmConfig.put("butConfig", new Boolean(this.getShowConfig() == Constants.TRUE));
		hmConfig.put("butResetConfig", new Boolean(this.getShowResetConfig() == Constants.TRUE));
		hmConfig.put("butExcel", new Boolean(this.getShowExcel() == Constants.TRUE));
		hmConfig.put("butPdf", new Boolean(this.getShowPdf() == Constants.TRUE));
		hmConfig.put("txtFilter", new Boolean(this.getActivateFilters() == Constants.TRUE));
		hmConfig.put("changeColumns", new Boolean(this.getChangeColumns() == Constants.TRUE));
		hmConfig.put("resizeColumns", new Boolean(this.getChangeSizeColumns() == Constants.TRUE));
		// The key "rowSelect" carries the column-chooser flag, not a selection setting. setConfig
		// reads it back the same way.
		hmConfig.put("rowSelect", new Boolean(this.getShowColumnsChooser() == Constants.TRUE));
		hmConfig.put("orderColumns", new Boolean(this.getOrderColumns() == Constants.TRUE));
		hmConfig.put("fixColumns", new Boolean(this.getFixColumns() == Constants.TRUE));
		hmConfig.put("showRowSum", new Boolean(this.getShowSum() == Constants.TRUE));

		// Genera la lista con la propiedad de las columnas
		List<Map<String, Comparable>> alColumns = new ArrayList<Map<String, Comparable>>();

		// Añade la configuracion de las columnas de la izquierda que no son la
		// primera y la de las columnas de la derecha

		for (int tables = 0; tables < 2; tables++) {

			// Pass 0 reads the left table and pass 1 the right table.
			BradescoBasicTable btt = this.getTableIzq();
			if (tables == 1)
				btt = this.getTableDer();

			for (int i = 0; i < btt.getColumnCount(); i++) {

				// Column 0 of the left table is never written to the config. removeColumn also
				// refuses to remove it, so it survives every reconfiguration.
				if ((tables != 0) || (i != 0)) {
					// Obtiene la configuracion de la columna
					Map<String, Comparable> hmTmp = this.getConfigColumn(btt.getColumn(i).getColumnId());

					// Si es izquierda
					if (tables == 0) {
						// Añade el campo chkColumnFixed a true
						hmTmp.put("chkColumnFixed", new Boolean(true));
					}
					// Si es derecha
					else {
						// Añade el campo chkColumnFixed a false
						hmTmp.put("chkColumnFixed", new Boolean(false));
					}

					// Añade al ArrayList
					alColumns.add(hmTmp);
				}
			}
		}
		hmConfig.put("columns", alColumns);

		return hmConfig;
	}

	/**
	 * Obtiene una columna en forma de objeto map de la configuracion.
	 */
	public Map<String, Comparable> getConfigColumn(String columnId) {

		// Crear el objeto.
		Map<String, Comparable> hmColumn = new HashMap<String, Comparable>();

		// Obtiene la columna.
		BradescoTableColumn tc = this.getColumn(columnId);

		// Rellena el objeto.
		hmColumn.put("columnName", tc.getColumnId());
		// "columnTextId" receives getColumnName, which is the translated header, not the raw text
		// id.
		hmColumn.put("columnTextId", tc.getColumnName());
		hmColumn.put("columnTitleReport", tc.getColumnTitleReport());
		hmColumn.put("columnTooltipId", tc.getColumnTooltipId());
		hmColumn.put("columnTooltipHeaderId", tc.getColumnTooltipHeaderId());
		hmColumn.put("columnInfoTextId", tc.getColumnInfoTextId());
		hmColumn.put("columnTextIdNoSum", tc.getColumnTextIdNoSum());
		hmColumn.put("columnIconId", tc.getColumnIconId());
		hmColumn.put("columnMenuId", tc.getColumnMenuId());
		hmColumn.put("columnXMLPopupMenu", tc.getColumnXMLPopupMenu());

		if ((tc.getColumnValueTableNode() != null) && (tc.getColumnValueTableNode().trim().length() > 0)) {
			// The value table and node are joined as "table**node", for example "T" and "N" give
			// "T**N". Without a node only the table value is written, which may be null or blank.
			// All setters split this back at the first "**".
			hmColumn.put("columnValueTable", tc.getColumnValueTable() + "**" + tc.getColumnValueTableNode());
		} else {
			hmColumn.put("columnValueTable", tc.getColumnValueTable());
		}

		hmColumn.put("boxColumnHAlign", new Integer(this.getColumnHAlign(columnId)));
		hmColumn.put("boxColumnType", new Integer(tc.getColumnTypeClass()));
		hmColumn.put("chkColumnOrdenable", new Boolean(tc.isSortable()));
		hmColumn.put("chkColumnNegRed", new Boolean(tc.isNegRed()));
		hmColumn.put("chkColumnVisible", new Boolean(tc.isVisible()));
		hmColumn.put("chkColumnEnabled", new Boolean(tc.isEnabled()));
		hmColumn.put("chkColumnEditable", new Boolean(tc.isEditable()));
		hmColumn.put("chkColumnChangeVisibility", new Boolean(tc.isChangeVisible()));
		hmColumn.put("chkColumnFilter", new Boolean(tc.isFiltrable()));
		hmColumn.put("chkColumnSpinner", new Boolean(false));
		hmColumn.put("txtColumnSpinner", "1");
		hmColumn.put("chkColumnCalc", new Boolean(false));
		hmColumn.put("chkColumnSumatorio", new Boolean(tc.isSumatorio()));
		hmColumn.put("boxColumnValidator", tc.getValidator());
		hmColumn.put("boxColumnFormatter", tc.getFormatter());
		hmColumn.put("chkColumnShowCurrency", new Boolean(tc.isShowCurrency()));
		hmColumn.put("columnWidth", new Integer(tc.getWidthInChars()));

		return hmColumn;
	}

	/**
	 * Esta sera la forma mas simple de configurar el componente le llega un xml
	 * con la configuracion que configura el componente, permite sacar una
	 * pantalla con la configuracion de las columnas con las etiquetas a
	 * modificar y asi poder retocar el xml que se le pasa al componente
	 * 
	 * @param sConfig
	 *            El xml con la configuracion
	 */
	public void setConfigXml(String sConfig) {
		// sConfig must not be null. The old format is recognised only by the presence of
		// Constants.OLD_XML_ITERATION_TAG.
		if (sConfig.contains(Constants.OLD_XML_ITERATION_TAG)) {
			this.setOldConfigXml(sConfig);
		} else {
			this.setNewConfigXml(sConfig);
		}
	}

	/**
	 * Esta sera la forma mas simple de configurar el componente le llega un xml
	 * con la configuracion que configura el componente, permite sacar una
	 * pantalla con la configuracion de las columnas con las etiquetas a
	 * modificar y asi poder retocar el xml que se le pasa al componente
	 * 
	 * @param sConfig
	 *            El xml con la configuracion
	 */
	public void setOldConfigXml(String sConfig) {

		// Haya el Hashmap con la configuracion
		Map hm = BeansHelper.xmlToHashMap(sConfig);

		// ///////////////////////////////////////////////////////////////////////
		// Borrar columnas, tres pasos:
		// 1.- Borrar columnas de la izquierda
		// 2.- Borrar columnas de la derecha
		// 3.- Borrar mapas de identificadores de datos a columnas
		// ///////////////////////////////////////////////////////////////////////

		// Borrar columnas de la izquierda excepto la primera
		for (int i = getTableIzq().getColumnCount() - 1; i >= 1; i--) {
			// Removal runs from the last index down so the remaining indices stay valid. The loop
			// stops at 1, keeping the left table's column 0.
			this.removeColumn(true, i);
		}

		// Borrar columnas de la derecha
		for (int i = getTableDer().getColumnCount() - 1; i >= 0; i--) {
			// Every right-hand column is removed, including index 0.
			this.removeColumn(false, i);
		}

		// Borrar el mapas de las relaciones de campos de datos con columnas.
		hColumnDataIds.clear();
		// ///////////////////////////////////////////////////////////////////////

		// ///////////////////////////////////////////////////////////////////////
		// Añadir las columnas de nuevo.
		// ///////////////////////////////////////////////////////////////////////
		if (hm.get("columns") != null) {

			// Haya la lista de columnas.
			List alColumns = (List) hm.get("columns");

			int iColumnFixed = 0;
			for (int i = 0; i < alColumns.size(); i++) {
				// Transforma a un mapa
				Map hmColumn = (Map) alColumns.get(i);

				// Obtiene los campos que le diran donde meter la columna.
				boolean fixed = ((Boolean) hmColumn.get("chkColumnFixed")).booleanValue();

				if (fixed) {
					iColumnFixed = iColumnFixed + 1;
				}

			}

			for (int i = 0; i < alColumns.size(); i++) {

				// Transforma a un mapa
				Map hmColumn = (Map) alColumns.get(i);

				// Obtiene el textId de la columna.
				String columnTextId = (String) hmColumn.get("columnTextId");
				if (columnTextId == null)
					columnTextId = "";

				// Obtiene el id de la columna.
				String columnId = (String) hmColumn.get("columnName");

				// Obtiene los tooltip.
				String columnTitleReport = (String) hmColumn.get("columnTitleReport");
				String columnTooltipId = (String) hmColumn.get("columnTooltipId");
				String columnTooltipHeaderId = (String) hmColumn.get("columnTooltipHeaderId");
				String columnInfoTextId = (String) hmColumn.get("columnInfoTextId");
				String columnTextIdNoSum = (String) hmColumn.get("columnTextIdNoSum");
				String columnIconId = (String) hmColumn.get("columnIconId");
				String columnMenuId = (String) hmColumn.get("columnMenuId");
				String columnXMLPopupMenu = (String) hmColumn.get("columnXMLPopupMenu");

				// Obtiene el alineado.
				int columnHAlign = 0;
				if (hmColumn.get("boxColumnHAlign") != null) {
					columnHAlign = ((Integer) hmColumn.get("boxColumnHAlign")).intValue();
				}

				// Obtiene el Id de la tabla de valores.
				String columnValueTable = (String) hmColumn.get("columnValueTable");

				// Obtiene campo de los datos donde se guarda el valor de la
				// columna.
				String columnDataId = (String) hmColumn.get("columnDataId");
				String columnDataIdCombo = (String) hmColumn.get("columnDataIdCombo");

				// Obtiene el resto de la config de la columna.
				boolean fixed = ((Boolean) hmColumn.get("chkColumnFixed")).booleanValue();
				// These keys must be present with Boolean/Integer values. A missing key throws
				// NullPointerException and a wrong type throws ClassCastException, leaving the
				// table partly rebuilt.
				boolean columnaEditable = ((Boolean) hmColumn.get("chkColumnEditable")).booleanValue();
				int typeClass = ((Integer) hmColumn.get("boxColumnType")).intValue();
				boolean permitirFiltrar = ((Boolean) hmColumn.get("chkColumnFilter")).booleanValue();
				boolean permitirSumatorio = ((Boolean) hmColumn.get("chkColumnSumatorio")).booleanValue();
				boolean columnVisible = ((Boolean) hmColumn.get("chkColumnVisible")).booleanValue();

				// Guardar la relación de datos con la columna.
				hColumnDataIds.put(columnId, columnDataId);

				// Añade la columna a la tablas
				this.addColumn(fixed, columnId, columnTextId, columnDataId, columnaEditable, typeClass);

				// Obtiene la columna.
				BradescoTableColumn tc = this.getColumn(columnId);

				// Añade los tooltip.
				tc.setColumnTooltipId(columnTooltipId);
				tc.setColumnTitleReport(columnTitleReport);
				tc.setColumnTooltip(
						BeansHelper.getStringFromTextId(columnTooltipId, this.dialog, this));
				tc.setColumnTooltipHeaderId(columnTooltipHeaderId);
				tc.setColumnTooltipHeader(
						BeansHelper.getStringFromTextId(columnTooltipHeaderId, this.dialog, this));
				tc.setColumnInfoTextId(columnInfoTextId);
				this.setColumnTextIdNoSum(tc, columnTextIdNoSum);
				tc.setColumnIconId(columnIconId);
				tc.setColumnMenuId(columnMenuId);
				tc.setColumnXMLPopupMenu(columnXMLPopupMenu);

				// Añade el alineado y lo fija
				this.setColumnHAlign(columnId, columnHAlign);

				// A blank value leaves the value table unset. With "**" the text before it is the
				// table and the text after it is the node.
				if ((columnValueTable != null) && (columnValueTable.trim().length() > 0)) {
					// Compatibilidad con configuracion
					if (columnValueTable.indexOf("**") >= 0) {
						tc.setColumnValueTable(columnValueTable.substring(0, columnValueTable.indexOf("**")));
						tc.setColumnValueTableNode(columnValueTable.substring(columnValueTable.indexOf("**") + 2));
					} else {
						tc.setColumnValueTable(columnValueTable);
					}
				}

				// Añade el resto.
				tc.setFiltrable(permitirFiltrar);
				tc.setSumatorio(permitirSumatorio);

				// Fija la visibilidad
				this.setColumnVisibility(columnId, columnVisible);

				// Fijar el alias a los datos;
				tc.setColumnDataId(columnDataId);

				// Añade el identificador de los datos que se comparten con el
				// combo
				tc.setColumnDataComboId(columnDataIdCombo);
			}
		}
		// ///////////////////////////////////////////////////////////////////////

		// Establece la configuracion de todo.
		this.setConfig(hm);
	}

	/**
	 * Devuelve la configuración del componente en formato xml
	 */
	public String getConfigXml() {
		return BeansHelper.hashMapToXml(this.getConfig());
	}

	/**
	 * Permite establecer la configuracion del componente en formato xml con
	 * etiquetas de tipo nodo Tipos de nodo: TextTreeNode ValidationTreeNode
	 * ComboTreeNode NumericTreeNode DecimalTreeNode DataTreeNode LabelTreeNode
	 * HourTreeNode FormatterTreeNode
	 * 
	 * @param sConfig
	 *            La configuracion
	 */
	public void setNewConfigXml(String sConfig) {

		// Stored first, so getNewConfigXml reflects the request even if parsing throws.
		this.xmlConfigColumns = sConfig;

		String nodeXMLData = "";
		int typeClass = 0;
		boolean permitirSumatorio = false;
		boolean showCurrency = false;
		boolean negRed = false;
		String columnValueTable = "";
		String columnDataIdCombo = "";
		String formatter = "";
		String validation = "";
		String columnIconId = "";
		String condition = "";
		int conditionalValue = 0;
		String formatting = "";
		String columnCondition = "";
		int maxLenght = 0;

		// ///////////////////////////////////////////////////////////////////////
		// Borrar columnas, tres pasos: 1.- Borrar columnas de la izquierda 2.-
		// Borrar columnas de la derecha 3.- Borrar mapas de identificadores de
		// datos a columnas
		// ///////////////////////////////////////////////////////////////////////
		// Borrar columnas de la izquierda excepto la primera
		for (int i = getTableIzq().getColumnCount() - 1; i >= 1; i--) {
			// The same reset as in setOldConfigXml: left column 0 stays, everything else goes. An
			// empty string therefore leaves only that column.
			this.removeColumn(true, i);
		}

		// Borrar columnas de la derecha
		for (int i = getTableDer().getColumnCount() - 1; i >= 0; i--) {
			this.removeColumn(false, i);
		}

		// Borrar el mapas de las relaciones de campos de datos con columnas.
		hColumnDataIds.clear();
		// ///////////////////////////////////////////////////////////////////////

		// ///////////////////////////////////////////////////////////////////////
		// Añadir las columnas de nuevo.
		// ///////////////////////////////////////////////////////////////////////
		if (!"".equals(sConfig)) {

			// ///////////////////////////////////////////////////////////////
			// NUEVO PARA TABLAS CON ETIQUETAS DE NODO
			// ///////////////////////////////////////////////////////////////
			// Hay que recorrer todas las etiquetas del xml
			Document jdomDoc = BeansHelper.getDocumentFromXMLData(sConfig);
			if (jdomDoc != null) {
				Element rootElement = jdomDoc.getRootElement();
				List<Element> elements = rootElement.getChildren();

				for (Element element : elements) {
					// Each child element must carry a "type" attribute. A missing attribute makes
					// the type.equals checks below throw.
					String type = element.getAttributeValue("type");
					// Suma, moneda y negativos en rojo son propios de cada columna.
					permitirSumatorio = false;
					showCurrency = false;
					negRed = false;

					// Obtiene el contenido del nodo
					nodeXMLData = BeansHelper.getInnerXMLData(element);

					// SI EL CONTENIDO ESTA VACIO, NO SE AÑADE
					if (!"".equals(nodeXMLData)) {
						// The inner content has no declaration of its own. It is prefixed with one
						// so newXmlToHashMap receives a complete document.
						nodeXMLData = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + nodeXMLData;
						Map hmColumn = BeansHelper.newXmlToHashMap(nodeXMLData);

						if (type.equals("TextTreeNode")) {
							typeClass = 0;
							columnCondition = "";
							columnValueTable = (String) hmColumn.get("valueTable");
							if (String.valueOf(hmColumn.get("numberValidation")).equals("0"))
								validation = "DefaultAlphaVerifier";
							else
								validation = "DefaultAlphaVerifier";
							if (String.valueOf(hmColumn.get("numberFormat")).equals("0"))
								formatter = "DefaultAlphaVerifier";
							else
								formatter = "DefaultAlphaVerifier";
							// The width in chars comes from "maxLenght", falling back to
							// "columnWidth" and then to 20. Non-numeric text throws
							// NumberFormatException.
							if (((String) hmColumn.get("maxLenght")) != null)
								maxLenght = Integer.parseInt((String) hmColumn.get("maxLenght"));
							else {
								if (hmColumn.get("columnWidth") != null)
									maxLenght = Integer.parseInt((String) hmColumn.get("columnWidth"));
								else
									maxLenght = 20;
							}

						} else if (type.equals("ValidationTreeNode")) {
							typeClass = 1;
							columnCondition = "";
							formatter = "";
							if (String.valueOf(hmColumn.get("numberValidation")).equals("0"))
								validation = "DefaultAlphaVerifier";
							else
								validation = "DefaultAlphaVerifier";
						} else if (type.equals("ComboTreeNode")) {
							typeClass = 2;
							columnCondition = "";
							columnValueTable = (String) hmColumn.get("valueTable");
							columnDataIdCombo = (String) hmColumn.get("columnDataIdCombo");
							formatter = "";
							if (String.valueOf(hmColumn.get("numberValidation")).equals("0"))
								validation = "DefaultAlphaVerifier";
							else
								validation = "DefaultAlphaVerifier";
							if (((String) hmColumn.get("maxLenght")) != null)
								maxLenght = Integer.parseInt((String) hmColumn.get("maxLenght"));
							else {
								if (hmColumn.get("columnWidth") != null)
									maxLenght = Integer.parseInt((String) hmColumn.get("columnWidth"));
								else
									maxLenght = 20;
							}
						} else if (type.equals("NumericTreeNode")) {
							typeClass = 3;
							columnCondition = "";
							nodeXMLData = BeansHelper.getInnerXMLData(element);
							permitirSumatorio = Boolean.parseBoolean((String) hmColumn.get("chkColumnSumatorio"));
							negRed = Boolean.parseBoolean((String) hmColumn.get("negativeInRed"));
							if (String.valueOf(hmColumn.get("numberFormat")).equals("0"))
								formatter = "DefaultNumericFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("1"))
								formatter = "NumericTextNoFillZeroFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("2"))
								formatter = "NumericTextFormatter";
							else
								formatter = "DefaultNumericFormatter";

							if (String.valueOf(hmColumn.get("numberValidation")).equals("0"))
								validation = "DefaultNumericFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("1"))
								validation = "NumericTextNoFillZeroFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("2"))
								validation = "NumericTextFormatter";
							else
								validation = "DefaultNumericFormatter";
							if (((String) hmColumn.get("maxLenght")) != null)
								maxLenght = Integer.parseInt((String) hmColumn.get("maxLenght"));
							else {
								if (hmColumn.get("columnWidth") != null)
									maxLenght = Integer.parseInt((String) hmColumn.get("columnWidth"));
								else
									maxLenght = 20;
							}
						} else if (type.equals("DecimalTreeNode")) {
							typeClass = 4;
							columnCondition = "";
							permitirSumatorio = Boolean.parseBoolean((String) hmColumn.get("chkColumnSumatorio"));
							negRed = Boolean.parseBoolean((String) hmColumn.get("negativeInRed"));
							showCurrency = Boolean.parseBoolean((String) hmColumn.get("coinValue"));

							if (String.valueOf(hmColumn.get("numberFormat")).equals("0"))
								formatter = "DefaultDecimalFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("1"))
								formatter = "DefaultDecimalPositiveFormatter";
							else
								formatter = "DefaultDecimalFormatter";

							if (String.valueOf(hmColumn.get("numberValidation")).equals("0"))
								validation = "DefaultDecimalFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("1"))
								validation = "DefaultDecimalPositiveFormatter";
							else
								validation = "DefaultDecimalFormatter";

							if (((String) hmColumn.get("maxLenght")) != null)
								maxLenght = Integer.parseInt((String) hmColumn.get("maxLenght"));
							else {
								if (hmColumn.get("columnWidth") != null)
									maxLenght = Integer.parseInt((String) hmColumn.get("columnWidth"));
								else
									maxLenght = 20;
							}
						} else if (type.equals("DataTreeNode")) {
							typeClass = 5;
							columnCondition = "";
							if (String.valueOf(hmColumn.get("numberFormat")).equals("0"))
								formatter = "DefaultDateFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("1"))
								formatter = "DateFormatterDDMMYY";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("2"))
								formatter = "DateFormatterMMYYYY";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("3"))
								formatter = "DateFormatterMMYY";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("4"))
								formatter = "DateFormatterYYYY";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("5"))
								formatter = "DateFormatterYY";
							else
								formatter = "DefaultDateFormatter";

							if (String.valueOf(hmColumn.get("numberValidation")).equals("0")) {
								validation = "DefaultDateFormatter";
							} else if (String.valueOf(hmColumn.get("numberFormat")).equals("1")) {
								validation = "DateFormatterDDMMYY";
							} else if (String.valueOf(hmColumn.get("numberFormat")).equals("2")) {
								validation = "DateFormatterMMYYYY";
							} else if (String.valueOf(hmColumn.get("numberFormat")).equals("3")) {
								validation = "DateFormatterMMYY";
							} else if (String.valueOf(hmColumn.get("numberFormat")).equals("4")) {
								validation = "DateFormatterYYYY";
							} else if (String.valueOf(hmColumn.get("numberFormat")).equals("5")) {
								validation = "DateFormatterYY";
							} else if (String.valueOf(hmColumn.get("numberFormat")).equals("6")) {
								validation = "DateWithPointsVerifier";
							} else {
								validation = "DefaultDateFormatter";
							}
							if (((String) hmColumn.get("maxLenght")) != null) {
								maxLenght = Integer.parseInt((String) hmColumn.get("maxLenght"));
							} else {
								if (hmColumn.get("columnWidth") != null) {
									maxLenght = Integer.parseInt((String) hmColumn.get("columnWidth"));
								} else {
									maxLenght = 20;
								}
							}
						} else if (type.equals("LabelTreeNode")) {
							typeClass = 6;
							columnCondition = "";
							formatter = "";
							columnIconId = (String) hmColumn.get("iconId");
							if (String.valueOf(hmColumn.get("numberValidation")).equals("0"))
								validation = "DefaultAlphaVerifier";
							else
								validation = "DefaultAlphaVerifier";
							if (((String) hmColumn.get("maxLenght")) != null)
								maxLenght = Integer.parseInt((String) hmColumn.get("maxLenght"));
							else {
								if (hmColumn.get("columnWidth") != null)
									maxLenght = Integer.parseInt((String) hmColumn.get("columnWidth"));
								else
									maxLenght = 20;
							}
						} else if (type.equals("HourTreeNode")) {
							typeClass = 7;
							columnCondition = "";
							if (String.valueOf(hmColumn.get("numberFormat")).equals("0"))
								formatter = "DefaultTimeFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("1"))
								formatter = "SimpleTimeFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("2"))
								formatter = "TimeMilisFormatter";
							else
								formatter = "DefaultTimeFormatter";

							if (String.valueOf(hmColumn.get("numberValidation")).equals("0"))
								validation = "DefaultTimeFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("1"))
								validation = "SimpleTimeFormatter";
							else if (String.valueOf(hmColumn.get("numberFormat")).equals("2"))
								validation = "TimeMilisFormatter";
							else
								validation = "DefaultTimeFormatter";

							if (((String) hmColumn.get("maxLenght")) != null)
								maxLenght = Integer.parseInt((String) hmColumn.get("maxLenght"));
							else {
								if (hmColumn.get("columnWidth") != null)
									maxLenght = Integer.parseInt((String) hmColumn.get("columnWidth"));
								else
									maxLenght = 20;
							}
						} else if (type.equals("FormatterTreeNode")) {

							typeClass = 8;

							// Once set, this stays true for later columns and later calls until
							// dispose.
							isFormatterTreeNode = Boolean.TRUE;
							columnCondition = "columnCondition";

							condition = (String) hmColumn.get("condition");
							// "conditionalValue" must already be an Integer in the parsed map; a
							// String here throws ClassCastException.
							conditionalValue = ((Integer) hmColumn.get("conditionalValue")).intValue();
							formatting = (String) hmColumn.get("formatting");
						}

						// Obtiene el textId de la columna.
						String columnTextId = (String) hmColumn.get("columnTextId");
						if (columnTextId == null)
							columnTextId = "";

						// Obtiene el id de la columna.
						String columnId = (String) hmColumn.get("columnId");

						// Obtiene los tooltip.
						String columnTitleReport = (String) hmColumn.get("columnTitleReport");
						String columnTooltipId = (String) hmColumn.get("toolTipText");
						String columnTextIdNoSum = (String) hmColumn.get("columnTextIdNoSum");
						String columnLineMsg = (String) hmColumn.get("lineMessageText");

						String tooltipHeader = (String) hmColumn.get("tooltipHeader");
						String columnXMLPopupMenu = (String) hmColumn.get("popUpMenu");

						// Obtiene el alineado.
						int columnHAlign = 0;
						if (hmColumn.get("boxColumnHAlign") != null) {
							String columnHAlignString = (String) (hmColumn.get("boxColumnHAlign"));
							columnHAlign = Integer.parseInt(columnHAlignString);
						}

						// Obtiene campo de los datos donde se guarda el valor
						// de la columna.
						String columnDataId = (String) hmColumn.get("alias");

						// Obtiene el resto de la config de la columna.
						boolean fixed = Boolean.parseBoolean((String) hmColumn.get("chkColumnFixed"));
						// Boolean.parseBoolean returns false for null. A missing flag therefore
						// means false: for example, a column without "visibleValue" ends up
						// hidden.
						boolean columnaEditable = Boolean.parseBoolean((String) hmColumn.get("editableValue"));
						boolean permitirFiltrar = Boolean.parseBoolean((String) hmColumn.get("chkColumnFilter"));
						boolean columnVisible = Boolean.parseBoolean((String) hmColumn.get("visibleValue"));

						// Propiedades nuevas------
						boolean columnChangingVisible = Boolean.parseBoolean((String) hmColumn.get("changeVisibility"));
						boolean ordenableValue = Boolean.parseBoolean((String) hmColumn.get("ordenableValue"));
						boolean enabledValue = Boolean.parseBoolean((String) hmColumn.get("enabledValue"));
						// --------------------------------------------------

						// Guardar la relación de datos con la columna.
						hColumnDataIds.put(columnId, columnDataId);

						// Añade la columna a la tablas
						this.addColumn(fixed, columnId, columnTextId, columnDataId, columnaEditable, typeClass);

						// Obtiene la columna.
						BradescoTableColumn tc = this.getColumn(columnId);

						// AÑADO OTRA VEZ EL TYPECLASS AL TABLE COLUMN PORQUE
						// SE HA MODIFICADO PARA PODER USAR LA ETIQUETA
						// COLUMNTYPE
						tc.setColumnTypeClass(typeClass);

						// Añade los tooltips.
						tc.setColumnTooltipId(columnTooltipId);
						tc.setColumnTitleReport(columnTitleReport);
						tc.setColumnTooltip(BeansHelper.getStringFromTextId(columnTooltipId, this.dialog, this));
						tc.setColumnTooltipHeaderId(tooltipHeader);
						tc.setColumnTooltipHeader(BeansHelper.getStringFromTextId(tooltipHeader, this.dialog, this));
						tc.setColumnInfoTextId(columnLineMsg);
						this.setColumnTextIdNoSum(tc, columnTextIdNoSum);
						tc.setColumnIconId(columnIconId);
						tc.setColumnMenuId("");
						tc.setColumnXMLPopupMenu(columnXMLPopupMenu);

						// Añade el alineado y lo fija
						this.setColumnHAlign(columnId, columnHAlign);

						// Overwritten further down by the "chkColumnFilter" value, which is the
						// setting that stays.
						tc.setFiltrable(false);
						// Fijo el formatter
						tc.setFormatter(formatter);
						// Fijo el validator
						tc.setValidator(validation);
						// CONDICIONES
						tc.setCondition(condition);
						tc.setConditionalValue(conditionalValue);
						tc.setColumnCondition(columnCondition);
						// SET FORMATO A APLICAR
						BradescoRendererTable.getInstance().setStyle(formatting);
						// CUANDO HAYA UNA COLUMNA CON ESTA CONDICION, ESTABLECE
						// UN VALOR AL ATRIBUTO.
						BradescoRendererTable.getInstance().setFormatterTreeNode(isFormatterTreeNode);

						if ((columnValueTable != null) && (columnValueTable.trim().length() > 0)) {
							// Compatibilidad con configuracion
							if (columnValueTable.indexOf("**") >= 0) {
								tc.setColumnValueTable(columnValueTable.substring(0, columnValueTable.indexOf("**")));
								tc.setColumnValueTableNode(
										columnValueTable.substring(columnValueTable.indexOf("**") + 2));
							} else {
								tc.setColumnValueTable(columnValueTable);
							}
						}

						// Añade el resto.
						tc.setEditable(columnaEditable);
						tc.setEnabled(enabledValue);
						tc.setFiltrable(permitirFiltrar);
						tc.setSortable(ordenableValue);
						tc.setChangeVisible(columnChangingVisible);
						tc.setShowCurrency(showCurrency);
						tc.setSumatorio(permitirSumatorio);
						tc.setNegRed(negRed);

						// Fija la visibilidad
						this.setColumnVisibility(columnId, columnVisible);
						// Confirmar la visibilidad
						tc.setVisible(columnVisible);

						// Fijar el alias a los datos;
						tc.setColumnDataId(columnDataId);

						// Añade el identificador de los datos que se comparten
						// con el combo
						tc.setColumnDataComboId(columnDataIdCombo);

						// ***************************************************************************************************
						// DESACTIVADOS POR DEFECTO
						tc.setSpinner(false);
						tc.setSpinnerInterval("1");
						tc.setShowCalc(false);
						// ********************************************************************************************************

						// Fija el ancho de la columna
						tc.setWidthInChars(maxLenght);
						// The pixel width is the measured width of that many 'M' characters plus 4
						// (2 + 2). For example, if 10 'M's measure 70 px, the preferred, current
						// and minimum widths become 74. Because the minimum equals the preferred
						// width, the column cannot be dragged narrower.
						if (hmColumn.get("columnWidth") != null) {
							int width = Integer.parseInt((String) hmColumn.get("columnWidth"));
							// Establecer ancho y altura preferidos
							Dimension d = BeansHelper.getSizeString(this.getTableIzq(), width, 'M');
							// Setting the minimum width to the same value blocks shrinking below
							// the configured width.
							tc.setPreferredWidth(d.width + 2 + 2);
							tc.setWidth(d.width + 2 + 2);
							tc.setMinWidth(d.width + 2 + 2);
						}

					}
				}
			}
		}
		// ///////////////////////////////////////////////////////////////////////

	}

	public String getNewConfigXml() {
		return this.xmlConfigColumns;
	}

	/**
	 * Permite establecer la configuracion del componente
	 * 
	 * @param hmConfig
	 *            Map con los datos.
	 */
	public void setConfig(Map hmConfig) {

		// Si existe el hash map
		if (hmConfig != null) {

			// Every key is optional and, when present, must hold a Boolean. A null map is ignored.
			// modeloSelecRow is inverted here to match getConfig: true means code 0.
			if (hmConfig.get("modeloSelecRow") != null) {
				if (((Boolean) hmConfig.get("modeloSelecRow")).booleanValue()) {
					this.setModeloSelecRow(Constants.ROWS);
				} else {
					this.setModeloSelecRow(Constants.CELLS);
				}
			}

			if (hmConfig.get("modoSelecMultiple") != null) {
				// true gives code 1 only. Code 2 can never be restored from a config map.
				if (((Boolean) hmConfig.get("modoSelecMultiple")).booleanValue()) {
					this.setModoSelecMultiple(Constants.MULTIPLES);
				} else {
					this.setModoSelecMultiple(Constants.SIMPLES);
				}
			}

			if (hmConfig.get("butConfig") != null) {
				if (((Boolean) hmConfig.get("butConfig")).booleanValue()) {
					this.setShowConfig(Constants.TRUE);
				} else {
					this.setShowConfig(Constants.FALSE);
				}
			}

			if (hmConfig.get("butResetConfig") != null) {
				if (((Boolean) hmConfig.get("butResetConfig")).booleanValue()) {
					this.setShowResetConfig(Constants.TRUE);
				} else {
					this.setShowResetConfig(Constants.FALSE);
				}
			}

			if (hmConfig.get("butExcel") != null) {
				if (((Boolean) hmConfig.get("butExcel")).booleanValue()) {
					this.setShowExcel(Constants.TRUE);
				} else {
					this.setShowExcel(Constants.FALSE);
				}
			}

			if (hmConfig.get("butPdf") != null) {
				if (((Boolean) hmConfig.get("butPdf")).booleanValue()) {
					this.setShowPdf(Constants.TRUE);
				} else {
					this.setShowPdf(Constants.FALSE);
				}
			}

			if (hmConfig.get("txtFilter") != null) {
				if (((Boolean) hmConfig.get("txtFilter")).booleanValue()) {
					this.setActivateFilters(Constants.TRUE);
				} else {
					this.setActivateFilters(Constants.FALSE);
				}
			}

			if (hmConfig.get("changeColumns") != null) {
				if (((Boolean) hmConfig.get("changeColumns")).booleanValue()) {
					this.setChangeColumns(Constants.TRUE);
				} else {
					this.setChangeColumns(Constants.FALSE);
				}
			}

			if (hmConfig.get("resizeColumns") != null) {
				if (((Boolean) hmConfig.get("resizeColumns")).booleanValue()) {
					this.setChangeSizeColumns(Constants.TRUE);
				} else {
					this.setChangeSizeColumns(Constants.FALSE);
				}
			}

			if (hmConfig.get("rowSelect") != null) {
				if (((Boolean) hmConfig.get("rowSelect")).booleanValue()) {
					this.setShowColumnsChooser(Constants.TRUE);
				} else {
					this.setShowColumnsChooser(Constants.FALSE);
				}
			}

			if (hmConfig.get("orderColumns") != null) {
				if (((Boolean) hmConfig.get("orderColumns")).booleanValue()) {
					this.setOrderColumns(Constants.TRUE);
				} else {
					this.setOrderColumns(Constants.FALSE);
				}
			}

			if (hmConfig.get("fixColumns") != null) {
				if (((Boolean) hmConfig.get("fixColumns")).booleanValue()) {
					this.setFixColumns(Constants.TRUE);
				} else {
					this.setFixColumns(Constants.FALSE);
				}
			}

			if (hmConfig.get("showRowSum") != null) {
				if (((Boolean) hmConfig.get("showRowSum")).booleanValue()) {
					this.setShowSum(Constants.TRUE);
				} else {
					this.setShowSum(Constants.FALSE);
				}
			}

			// Recoge la configuracion de las columnas.
			if (hmConfig.get("columns") != null) {

				// Haya la lista de columnas.
				List alColumns = (List) hmConfig.get("columns");

				// Recorre la lista
				for (int i = 0; i < alColumns.size(); i++) {

					// Obtiene la posicion ii.
					Map hmConfigColumn = (Map) alColumns.get(i);

					// Obtiene el id de la columna
					String columnId = (String) hmConfigColumn.get("columnName");

					// Selecciona la configuracion
					this.setConfigColumn(hmConfigColumn, columnId);

				}
			}
		}
	}

	/**
	 * Devuelve laconfiguracion de los botones en xml
	 * 
	 * @return String con la configuracion xml de los botones del panel
	 */
	public String getConfigButtonsXml() {
		return this.xmlButtons;
	}

	/**
	 * Permite Configurar los botones del panel de botones
	 * 
	 * @param sConfig
	 *            Configuracion xml de los botones a configurar
	 */
	public void setConfigButtonsXml(String sConfig) {

		// Guarda la configuracion
		this.xmlButtons = sConfig;

		// Si existe algo en la configuracion
		if ((this.xmlButtons != null) && (!"".equals(this.xmlButtons))) {
			// Obtiene los botones
			Vector v = new BradescoBotoneraXMLParser().parse(new InputSource(new StringReader(this.xmlButtons)));

			// Lo borra todo
			this.getPanButtons().removeAll();

			// Lo configura
			if (v != null) {
				// Reached only for non-empty XML. For null or empty input the string is stored,
				// but the panel keeps whatever buttons it already had. Added buttons receive the
				// dialog only on the next setDialog, through setDialogToBeans.
				for (int i = 0; i < v.size(); i++) {
					// Obtiene el boton
					BradescoButton button = (BradescoButton) v.get(i);
					button.setStyle(0);
					// Lo pone dentro del panel
					this.getPanButtons().add(button);
				}
			}
		}
	}

	/**
	 * Applies one column's settings from a config map; absent keys leave that property unchanged.
	 * columnId must name an existing column, because a null column throws on the first present
	 * key.
	 */
	private void setConfigColumn(Map hmConfigColumn, String columnId) {

		// Obtiene la columna.
		BradescoTableColumn tc = this.getColumn(columnId);

		// Actualiza las propiedades de la columna.
		if (hmConfigColumn.get("boxColumnType") != null) {
			// The type comes back as an Integer here, whereas setNewConfigXml parses it from
			// strings.
			tc.setColumnTypeClass(((Integer) hmConfigColumn.get("boxColumnType")).intValue());
		}
		if (hmConfigColumn.get("chkColumnOrdenable") != null) {
			tc.setSortable((((Boolean) hmConfigColumn.get("chkColumnOrdenable")).booleanValue()));
		}
		if (hmConfigColumn.get("chkColumnNegRed") != null) {
			tc.setNegRed((((Boolean) hmConfigColumn.get("chkColumnNegRed")).booleanValue()));
		}
		// The change-visibility flag is applied only while allowVisibilityCell is 1, the same gate
		// setColumnVisibility uses.
		if ((hmConfigColumn.get("chkColumnChangeVisibility") != null) && (getAllowVisibilityCell() == Constants.TRUE)) {
			tc.setChangeVisible(
					(((Boolean) hmConfigColumn.get("chkColumnChangeVisibility")).booleanValue()));
		}
		if (hmConfigColumn.get("chkColumnVisible") != null) {
			this.setColumnVisibility(columnId,
					(((Boolean) hmConfigColumn.get("chkColumnVisible")).booleanValue()));
		}
		if (hmConfigColumn.get("chkColumnEnabled") != null) {
			tc.setEnabled((((Boolean) hmConfigColumn.get("chkColumnEnabled")).booleanValue()));
		}
		if (hmConfigColumn.get("chkColumnEditable") != null) {
			tc.setEditable((((Boolean) hmConfigColumn.get("chkColumnEditable")).booleanValue()));
		}
		if (hmConfigColumn.get("chkColumnFilter") != null) {
			tc.setFiltrable((((Boolean) hmConfigColumn.get("chkColumnFilter")).booleanValue()));
		}
		if (hmConfigColumn.get("chkColumnSpinner") != null) {
			// When present, these keys reset spinner, interval and calc to off/"1"/off whatever
			// their values are, matching the constants getConfigColumn writes.
			tc.setSpinner(false);
		}
		if ((hmConfigColumn.get("txtColumnSpinner") != null) && (hmConfigColumn.get("txtColumnSpinner") instanceof String)) {
			tc.setSpinnerInterval("1");
		}
		if (hmConfigColumn.get("chkColumnCalc") != null) {
			tc.setShowCalc(false);
		}
		if (hmConfigColumn.get("chkColumnSumatorio") != null) {
			tc.setSumatorio((((Boolean) hmConfigColumn.get("chkColumnSumatorio")).booleanValue()));
		}
		if (hmConfigColumn.get("boxColumnValidator") != null) {
			tc.setValidator((String) hmConfigColumn.get("boxColumnValidator"));
		}
		if (hmConfigColumn.get("boxColumnFormatter") != null) {
			tc.setFormatter((String) hmConfigColumn.get("boxColumnFormatter"));
		}
		// Here "columnWidth" must be an Integer, unlike setNewConfigXml, where it is a String. The
		// pixel width follows the same 'M' measure plus 4 rule.
		if (hmConfigColumn.get("columnWidth") != null) {
			int width = ((Integer) hmConfigColumn.get("columnWidth")).intValue();
			Dimension d = BeansHelper.getSizeString(this.getTableIzq(), width, 'M');
			tc.setPreferredWidth(d.width + 2 + 2);
			tc.setWidth(d.width + 2 + 2);
			tc.setMinWidth(d.width + 2 + 2);
			tc.setWidthInChars(width);
		}

		if (hmConfigColumn.get("columnTitleReport") != null) {
			this.setColumnTitleReport(tc, (String) hmConfigColumn.get("columnTitleReport"));
		}
		if (hmConfigColumn.get("columnTooltipId") != null) {
			this.setColumnTooltipId(tc, (String) hmConfigColumn.get("columnTooltipId"));
		}
		if (hmConfigColumn.get("columnTooltipHeaderId") != null) {
			this.setColumnTooltipHeaderId(tc, (String) hmConfigColumn.get("columnTooltipHeaderId"));
		}
		if (hmConfigColumn.get("columnInfoTextId") != null) {
			tc.setColumnInfoTextId((String) hmConfigColumn.get("columnInfoTextId"));
		}
		if (hmConfigColumn.get("columnTextIdNoSum") != null) {
			this.setColumnTextIdNoSum(tc, (String) hmConfigColumn.get("columnTextIdNoSum"));
		}
		if (hmConfigColumn.get("columnIconId") != null) {
			tc.setColumnIconId((String) hmConfigColumn.get("columnIconId"));
		}
		if (hmConfigColumn.get("columnMenuId") != null) {
			tc.setColumnMenuId((String) hmConfigColumn.get("columnMenuId"));
		}
		if (hmConfigColumn.get("columnXMLPopupMenu") != null) {
			tc.setColumnXMLPopupMenu((String) hmConfigColumn.get("columnXMLPopupMenu"));
		}
		if (hmConfigColumn.get("columnValueTable") != null) {

			String columnValueTable = (String) hmConfigColumn.get("columnValueTable");
			// Both parts are cleared first. A blank value removes the value table, and a value
			// without "**" leaves the node empty.
			tc.setColumnValueTable("");
			tc.setColumnValueTableNode("");

			if (columnValueTable.trim().length() > 0) {
				// Compatibilidad con configuracion
				if (columnValueTable.indexOf("**") >= 0) {
					tc.setColumnValueTable(columnValueTable.substring(0, columnValueTable.indexOf("**")));
					tc.setColumnValueTableNode(columnValueTable.substring(columnValueTable.indexOf("**") + 2));
				} else {
					tc.setColumnValueTable(columnValueTable);
				}
			}
		}
		if (hmConfigColumn.get("chkColumnShowCurrency") != null) {
			tc.setShowCurrency(
					(((Boolean) hmConfigColumn.get("chkColumnShowCurrency")).booleanValue()));
		}
		if (hmConfigColumn.get("boxColumnHAlign") != null) {
			this.setColumnHAlign(columnId, ((Integer) hmConfigColumn.get("boxColumnHAlign")).intValue());
		}

		// Runs after "columnWidth", so when both keys are present "maxLenght" decides the width in
		// chars.
		if (hmConfigColumn.get("maxLenght") != null) {
			int maxLenght = ((Integer) hmConfigColumn.get("maxLenght")).intValue();
			tc.setWidthInChars(maxLenght);
		}
	}

	/**
	 * Inserta el cuadro de dialogo.
	 * 
	 * @param beanDialog
	 */
	public void setDialog(IBeansBradescoDialog beanDialog) {
		// Re-translates every column text from its stored id with the new dialog. It registers the
		// data-service observer only at run time with a non-null dialog, then marks the
		// configuration as unmodified.
		this.dialog = beanDialog;

		// Fija el dialogo en el label
		this.getLabTitle().setDialog(this.getDialog());

		// traduce la información de ayuda.
		this.setInfoTextId(this.getInfoTextId());

		// Fijar el dialogo en las tablas
		this.getTableIzq().setDialog(this.dialog);
		this.getTableDer().setDialog(this.dialog);

		// Fijar el id del texto de columna.
		for (int i = 1; i < this.getTableIzq().getColumnCount(); i++) {
			// Obtiene la columna actual.
			BradescoTableColumn tc = this.getTableIzq().getColumn(i);
			// The left loop starts at 1, so column 0 keeps its texts untranslated. Unlike the
			// right loop, it does not re-translate the no-sum text.
			this.setColumnTitleReport(tc, tc.getColumnTitleReport());
			this.setColumnTooltipId(tc, tc.getColumnTooltipId());
			this.setColumnTooltipHeaderId(tc, tc.getColumnTooltipHeaderId());
			// Traduce el id y lo establece.
			String columnNameId = tc.getColumnTextId();
			tc.setColumnName(BeansHelper.getStringFromTextId(columnNameId, this.dialog, this));

		}

		// Fijar el id del texto de columna.
		for (int i = 0; i < this.getTableDer().getColumnCount(); i++) {
			// Obtiene la columna actual.
			BradescoTableColumn tc = this.getTableDer().getColumn(i);
			this.setColumnTitleReport(tc, tc.getColumnTitleReport());
			this.setColumnTooltipId(tc, tc.getColumnTooltipId());
			this.setColumnTooltipHeaderId(tc, tc.getColumnTooltipHeaderId());
			this.setColumnTextIdNoSum(tc, tc.getColumnTextIdNoSum());
			// Traduce el id y lo establece.
			tc.setColumnName(BeansHelper.getStringFromTextId(tc.getColumnTextId(), this.dialog, this));

		}

		// Registro del DSN Observer
		if (this.getDialog() != null && (!Beans.isDesignTime())) {
			// getServiceProvider is called only when a dialog exists, and never at design time.
			getDsnObserver().register(this.getDialog().getServiceProvider());
		}

		// Pone la configuracion como no modificada
		this.setConfigurationModified(false);

		// Buttons added through setConfigButtonsXml get the dialog here, nested containers
		// included.
		this.setDialogToBeans(this.getPanButtons());
	}

	/**
	 * Walks the container tree depth-first. Every IBeanDialog found, at any depth, receives this
	 * panel's dialog.
	 */
	private void setDialogToBeans(Container container) {
		if (container != null) {
			Component[] compList = container.getComponents();
			if (compList != null) {
				for (int i = 0; i < compList.length; i++) {
					if (compList[i] instanceof IBeanDialog) {
						((IBeanDialog) compList[i]).setDialog(this.dialog);
					}
					if (compList[i] instanceof java.awt.Container) {
						setDialogToBeans((Container) compList[i]);
					}
				}
			}
		}
	}

	/**
	 * Devuelve el cuadro de dialogo.
	 * 
	 * @return el cuadro de dialogo
	 */
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}

	public String getDataId() {
		return this.dataId;
	}

	/**
	 * Asigna un id de los datos al componente.
	 * 
	 * @param newDataId
	 */
	public void setDataId(String newDataId) {
		// Both tables get the same data id. The cached listData is not cleared, so a list already
		// resolved stays in use.
		this.dataId = newDataId;

		// Asignar los datos a las tablas
		this.getTableIzq().setDataTableId(this.dataId);
		this.getTableDer().setDataTableId(this.dataId);
	}

	/**
	 * Id de la lista donde se guardan los indices seleccionados de la tabla
	 * 
	 * @return Id de la lista
	 */
	public String getSelectedIndexesIds() {
		return this.selectedIndexesIds;
	}

	/**
	 * Asigna un id a la lista donde se guardan los indicies de los elementos
	 * seleccionados
	 * 
	 * @param newDataId
	 */
	public void setSelectedIndexesIds(String newDataId) {
		this.selectedIndexesIds = newDataId;

	}

	public int getDataType() {
		return 1;
	}

	public void setDataFromDataService(IDataServiceNode node) {
		// No tiene que hacer nada, no se le pueden dar datos a una tabla
	}

	public void setDataToDataService(IDataServiceNode node) {
		// No tiene que hacer nada, no se le pueden dar datos a una tabla
	}

	public void deRegisterToDataService() {

		// Synchronised on this panel together with register, load and save, so no selection change
		// is handled halfway through a re-registration.
		synchronized (this) {

			// The data observer is detached only when the data list can be resolved.
			if (getListData() != null) {
				// Desregistrar el observador de datos
				getDsnObserver().deRegisterToDataService();
			}

			// Removing lslSelection stops table selection changes from being written back to the
			// list while it is detached.
			if (getListDataSelection() != null) {
				getListDataSelection().removePropertyChangeListener(getDsnObserver());
				getSelectionModel().removeListSelectionListener(lslSelection);
			}

		}
	}

	/**
	 * Se registra para el data servive list
	 */
	public void registerToDataService(IDataServiceNode node) {

		// The mirror of deRegisterToDataService, under the same lock.
		synchronized (this) {

			// The node must be stored first, because getListDataSelection below resolves its list
			// through it.
			this.dsnNode = node;

			// Registrar el observador de datos
			getDsnObserver().registerToDataService(node);
			// Listeners are added only when a selection list id is set and resolves. Without
			// selectedIndexesIds, selection is never written to the data service.
			if (getListDataSelection() != null) {
				// Registrarse al cambio de datos de seleccion
				getListDataSelection().addPropertyChangeListener(getDsnObserver());
				// Registrarse al cambio en la seleccion de la tabla
				getSelectionModel().addListSelectionListener(lslSelection);
			}
			// Guarda la configuracion inicial
			getConfigurationHandler().saveDefaults();

			// Cuando se registra mira toda la configuracion de las columnas y
			// guarda los nodos.
			if (getConfig().get("columns") != null) {
				// Haya la lista de columnas.
				List alColumns = (List) this.getConfig().get("columns");

				// Recorre la lista
				for (int i = 0; i < alColumns.size(); i++) {

					// Obtiene la posicion ii.
					Map hmConfigColumn = (Map) alColumns.get(i);

					// Obtiene el id de la columna
					String columnId = (String) hmConfigColumn.get("columnName");

					// Asigna el IDataServiceNode
					this.getColumn(columnId).setColumnDataServiceNode(dsnNode);
				}
			}
		}
	}

	public IDataServiceNode getDataServiceNode() {
		return this.dsnNode;
	}

	public void setDataServiceNode(IDataServiceNode node) {
		// The node is stored before loading, because loadData and loadSelectionData resolve their
		// lists through it.
		this.dsnNode = node;
		// Cargar los datos en la tabla
		this.getDsnObserver().loadData();
		this.getDsnObserver().loadSelectionData();

		// Si hay algun campo que tenga un formatterTreeNode
		BradescoBasicTable tableIzq = getTableIzq();
		BradescoBasicTable tableDer = getTableDer();
		IListObject listNode = this.getListData();
		// Entra si la variable del renderer esta a true
		if (isFormatterTreeNode) {
			// Runs only after some FormatterTreeNode column has been configured.
			BradescoRendererTable.getInstance().verifyRowsCondition(tableIzq, tableDer, listNode);
		}
	}

	/**
	 * Devuelve la lista que contiene los datos de la tabla
	 * 
	 * @return La lista
	 */
	public IListObject getListData() {

		// Needs a node and a non-blank data id; otherwise this returns null and caches nothing.
		if ((this.listData == null) && (this.getDataServiceNode() != null)
				&& (this.getDataId() != null) && (this.getDataId().trim().length() > 0)) {

			IListObject list = this.getDataServiceNode().getListObject(this.getDataId());

			if (list == null) {

				// Si la lista no exite, comprobar si el dato existe
				IDataObject data = this.getDataServiceNode().getDataObjectFromName(this.getDataId());

				// Si el dato es una lista se devuelve sin guardarla
				if (data instanceof IListObject) {
					// This list is returned without being cached, so every call repeats the
					// lookup.
					return (IListObject) data;
				}

				// Si el objeto no existe en el nodo, intentar cargarlo
				try {
					// A failure is logged and listData stays null, so the next call tries again.
					list = (IListObject) this.getDataServiceNode().addDataObjectWithName("list", this.getDataId());
				} catch (Exception ex) {
					BradescoGenericDialogs.logError(ex);

				}
			}

			// A null result is cached as null, which also lets the next call retry.
			this.listData = list;

		}
		return this.listData;
	}

	/**
	 * Devuelve la lista de la tabla para la seleccion <code>IListObject</code>
	 * 
	 * @return listDataSelection
	 */
	public IListObject getListDataSelection() {

		// Same rules as getListData, keyed by selectedIndexesIds. A failed creation leaves the
		// field null and is retried on the next call.
		if ((this.listDataSelection == null) && (this.getDataServiceNode() != null)
				&& (this.getSelectedIndexesIds() != null)
				&& (this.getSelectedIndexesIds().trim().length() > 0)) {

			IListObject list = this.getDataServiceNode().getListObject(this.getSelectedIndexesIds());

			if (list == null) {
				// Si el objeto no existe en el nodo, intentar cargarlo
				try {
					list = (IListObject) this.getDataServiceNode().addDataObjectWithName("list", this.getSelectedIndexesIds());
				} catch (Exception ex) {
					BradescoGenericDialogs.logError(ex);
				}
			}
			this.listDataSelection = list;

		}
		return this.listDataSelection;
	}

	/**
	 * Order matters. Detach from the data service while the lists can still be resolved, then
	 * release helpers and tables. The tool bar exists only because initialize built the tool box
	 * panel.
	 */
	public void dispose() {

		// Se desregistra del data service
		this.deRegisterToDataService();

		// Borra el configuration Handler
		this.getConfigurationHandler().dispose();

		// Libera la barra y borra los id de los datos.
		this.getToolBar().dispose();
		// The data-id map is cleared here, but the columns themselves stay.
		this.hColumnDataIds.clear();

		if (this.toolBoxPanel != null) {
			this.toolBoxPanel.removeAll();
			this.toolBoxPanel = null;
		}

		if (!Beans.isDesignTime() && (this.getDialog() != null)) {
			getDsnObserver().deregister();
		}

		// A non-null rowModel means getRowModel registered this panel as a table-model listener.
		if (this.rowModel != null) {
			this.getTableModel().removeTableModelListener(this);
		}

		// Libera la memoria
		this.getTableDer().dispose();
		this.getTableIzq().dispose();

		// Resets the flag set by FormatterTreeNode columns, so a reconfigured panel starts without
		// condition checks.
		this.isFormatterTreeNode = Boolean.FALSE;

	}

	/**
	 * Añade una columna al componente.
	 * 
	 * @param isFija
	 *            <code>boolean</code> true si es una columna fija.
	 * @param columnId
	 *            <code>String</code> identificador de la columna.
	 * @param name
	 *            <code>String</code> texto de la cabecera.
	 * @param columnDataId
	 *            <code>String</code> campo de los datos de la columna.
	 * @param columnaEditable
	 *            <code>boolean</code> indica si es editable.
	 * @param typeClass
	 *            <code>int</code> tipo de columna.
	 * @return tc <code>BradescoTableColumn</code> si la columna.
	 */
	public BradescoTableColumn addColumn(boolean isFija, String columnId, String name, String columnDataId, boolean columnaEditable, int typeClass) {

		// The raw id is kept so setDialog can translate it again; name becomes the translated
		// header.
		String columnTextId = name;

		// Traduce el id del texto
		name = BeansHelper.getStringFromTextId(name, this.dialog, this);

		// Obtiene la tabla poniendo como otra la otra.
		BradescoBasicTable table;
		BradescoBasicTable tableOtra;
		// Each fixed column shifts the right table's start index by one. Model indices below it
		// belong to the left table; createRow, tableChanged and scrollToRow rely on this split.
		if (isFija) {
			table = this.getTableIzq();
			tableOtra = this.getTableDer();
			// Incrementa el StartIndex.
			tableOtra.setStartColumnIndex(tableOtra.getStartColumnIndex() + 1);
		} else {
			table = this.getTableDer();
			tableOtra = this.getTableIzq();
		}

		// Añade la columna.
		BradescoTableColumn btc = table.addColumn(columnId, name, columnDataId, columnaEditable, typeClass);
		// The text id and the translated header are both stored; the header is what is displayed.
		btc.setColumnTextId(columnTextId);
		btc.setHeaderValue(name);

		// Añade el renderer de la cabecera.
		BradescoTable.createHeaderRenderer(table.getTableHeader(), tableOtra.getTableHeader(), btc);

		// Devuelve la columna.
		return btc;
	}

	/**
	 * Borra una columna del componente.
	 * 
	 * @param isFija
	 *            <code>boolean</code> true si es una columna de la izquierda;
	 *            la posicion no puede ser menor que 1.
	 * @param pos
	 *            de borrado.
	 */
	public void removeColumn(boolean isFija, int pos) {

		// Position 0 of the left table is never removed; a right-table position must be a valid
		// index.
		if (isFija) {
			if (pos > 0) {
				// Borrar el la tabla izquierda.
				this.getTableIzq().removeColumn(pos);
				// Decrementa el StartIndex.
				this.getTableDer().setStartColumnIndex(this.getTableDer().getStartColumnIndex() - 1);
			}
		} else {
			// Borrar en la tabla derecha
			this.getTableDer().removeColumn(pos);
		}
	}

	/**
	 * Devuelve la tabla en el que está la columna.
	 * 
	 * @param columnId
	 *            <code>String</code> identificador.
	 * @return table <code>BradescoBasicTable</code> tabla que la contiene.
	 */
	public BradescoBasicTable getTable(String columnId) {
		// The left table is searched first, so an id present in both tables resolves to the left
		// one. Null or blank ids give null.
		if ((columnId != null) && (columnId.trim().length() > 0)) {
			// Recorrer la tabla izquierda
			for (int i = 0; i < getTableIzq().getColumnCount(); i++) {
				if (columnId.equals((getTableIzq().getColumn(i)).getColumnId())) {
					// Si es es la devuelve.
					return getTableIzq();
				}
			}
			// Recorrer la tabla derecha
			for (int i = 0; i < getTableDer().getColumnCount(); i++) {
				if (columnId.equals((getTableDer().getColumn(i)).getColumnId())) {
					// Si es es la devuelve.
					return getTableDer();
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Devuelve la columna por el identificador
	 * 
	 * @param columnId
	 *            <code>String</code> identificador.
	 * @return <code>BradescoTableColumn</code> columna con dicho id.
	 */
	public BradescoTableColumn getColumn(String columnId) {
		// Same search order as getTable. Callers in this class dereference the result without a
		// null check, so the id must exist.
		if ((columnId != null) && (columnId.trim().length() > 0)) {
			// Recorrer la tabla izquierda
			for (int i = 0; i < getTableIzq().getColumnCount(); i++) {
				if (columnId.equals(getTableIzq().getColumn(i).getColumnId())) {
					// Si es es la devuelve.
					return getTableIzq().getColumn(i);
				}
			}
			// Recorrer la tabla derecha
			for (int i = 0; i < getTableDer().getColumnCount(); i++) {
				if (columnId.equals(getTableDer().getColumn(i).getColumnId())) {
					// Si es es la devuelve.
					return getTableDer().getColumn(i);
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Matches on the column's data id rather than its column id, again searching left before
	 * right.
	 */
	public BradescoTableColumn getColumnByKey(String keyId) {
		if ((keyId != null) && (keyId.trim().length() > 0)) {
			// Recorrer la tabla izquierda
			for (int i = 0; i < getTableIzq().getColumnCount(); i++) {
				if (keyId.equals(getTableIzq().getColumn(i).getColumnDataId())) {
					// Si es es la devuelve.
					return getTableIzq().getColumn(i);
				}
			}
			// Recorrer la tabla derecha
			for (int i = 0; i < getTableDer().getColumnCount(); i++) {
				if (keyId.equals(getTableDer().getColumn(i).getColumnDataId())) {
					// Si es es la devuelve.
					return getTableDer().getColumn(i);
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Devuelve la posición de la columna por el identificador
	 * 
	 * @param columnId
	 *            <code>String</code> identificador.
	 * @return iPos <code>int</code> posición.
	 */
	public int getColumnPos(String columnId) {
		// Returns the index within whichever table holds the column. Left index 0 and right index
		// 0 are both returned as 0, so the value alone does not say which table. It returns -1
		// when nothing matches.
		if ((columnId != null) && (columnId.trim().length() > 0)) {
			// Recorrer la tabla izquierda
			for (int i = 0; i < getTableIzq().getColumnCount(); i++) {
				if (columnId.equals(getTableIzq().getColumn(i).getColumnId())) {
					// Si es es la devuelve.
					return i;
				}
			}
			// Recorrer la tabla derecha
			for (int i = 0; i < getTableDer().getColumnCount(); i++) {
				if (columnId.equals(getTableDer().getColumn(i).getColumnId())) {
					// Si es es la devuelve.
					return i;
				}
			}
			return -1;
		}
		return -1;
	}

	public String getTextValue() {
		return "";
	}

	public void setTextValue(String value) {
	}

	public JComponent getEventBean() {
		return this;
	}

	public void refreshDialog() {
		this.setDialog(this.getDialog());
	}

	/**
	 * Controla si es visible o no el panel de las opciones segun tenga algo
	 * dentro o nada para mostrar
	 */
	private void changeVisibilityPanOptions() {
		// The option row is hidden only when there is no title and the config, reset, Excel and
		// PDF flags are all 0.
		if (((this.getTextId() == null) || (this.getTextId().trim().length() == 0))
				&& (this.getShowConfig() == Constants.FALSE) && (this.getShowResetConfig() == Constants.FALSE)
				&& (this.getShowExcel() == Constants.FALSE) && (this.getShowPdf() == Constants.FALSE)) {
			this.getPanOptions().setVisible(false);
			this.getPanOptions().setEnabled(false);
		} else {
			this.getPanOptions().setVisible(true);
			this.getPanOptions().setEnabled(true);
		}
		this.setBounds(this.getBounds());
	}

	public void deleteRows() {
		this.getTableDer().removeAllData();
	}

	/**
	 * Creates a new BradescoTableSelectionModel object.
	 * 
	 * @return
	 */
	private ListSelectionModel createSelectionModel() {
		// A single BradescoTableSelectionModel is shared by both tables.
		this.listSelectionModel = new BradescoTableSelectionModel();
		return this.listSelectionModel;
	}

	public ListSelectionModel getSelectionModel() {
		if (this.listSelectionModel == null) {
			this.createSelectionModel();
		}
		return this.listSelectionModel;
	}

	/**
	 * Indica si puede realizarse una multiselección.
	 * 
	 * @return iModoSelecMultiple
	 */
	public int getModoSelecMultiple() {
		return modoSelecMultiple;
	}

	/**
	 * Establece si puede hacerse o no multiselección.
	 * 
	 * @param iModoSelecMultiple
	 */
	public void setModoSelecMultiple(int iModoSelecMultiple) {
		this.modoSelecMultiple = iModoSelecMultiple;

		// Fijar el modo de multiseleccion
		switch (iModoSelecMultiple) {

			// Simple
			case 0:
				// Code 0 allows one row at a time.
				this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				break;

			// CTRL
			case 1:
				// Code 1, labelled Ctrl, allows several separate intervals.
				this.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				break;

			// Multiple
			case 2:
				// Code 2 allows one contiguous interval.
				this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Indica si puede seleccionarse una fila o una celda
	 * 
	 * @return modeloSelecRow
	 */
	public int getModeloSelecRow() {
		return modeloSelecRow;
	}

	/**
	 * Establece si puede seleccionarse una fila o una celda.
	 */
	public void setModeloSelecRow(int iModeloSelecRow) {
		this.modeloSelecRow = iModeloSelecRow;

		// Fijar el modelo de selección
		switch (iModeloSelecRow) {
			// Fila
			case 0:
				// Code 0 selects whole rows by turning off column selection; code 1 selects single
				// cells.
				getTableIzq().setColumnSelectionAllowed(false);
				getTableDer().setColumnSelectionAllowed(false);
				break;

			// Celda
			case 1:
				getTableIzq().setColumnSelectionAllowed(true);
				getTableDer().setColumnSelectionAllowed(true);
				break;

			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Devuelve el panel que tiene la barra con los checkboxes
	 * 
	 * @return this.toolBoxPanel
	 */
	public JPanel getToolBoxPanelSelection() {
		// Lazily builds the left tool box and the tool bar inside it. The tool bar exists only
		// after this runs.
		if (this.toolBoxPanel == null) {

			// Crear el panel
			this.toolBoxPanel = new JPanel();
			this.toolBoxPanel.setOpaque(false);
			// getHeight is 0 during initialize, so the panel starts with a preferred height of 0
			// and a width of 22.
			this.toolBoxPanel.setPreferredSize(new Dimension(22, this.getHeight()));

			// Establecer su layout inicial
			this.toolBoxPanel.setLayout(new BorderLayout());

			// Crear el Box
			this.toolBox = new Box(BoxLayout.Y_AXIS);

			// Uniformizar alturas.
			Dimension initialDim = new Dimension(22, 0);

			// ///////
			// Crear y añadir el separador superior
			this.separatorBeforeToolBar = new JPanel();
			this.separatorBeforeToolBar.setOpaque(false);
			this.separatorBeforeToolBar.setPreferredSize(initialDim);

			this.toolBox.add(this.separatorBeforeToolBar);

			// ////////////////////////////////////////////////
			// Crear y añadir la tool bar
			this.toolBar = new BradescoToolBarSelection(this);
			// The same 22 x 0 size is used as minimum, preferred and maximum, fixing the bar's
			// width.
			this.toolBar.setPreferredSize(initialDim);
			this.toolBar.setMaximumSize(initialDim);
			this.toolBar.setMinimumSize(initialDim);
			this.toolBar.setOpaque(false);

			// //////////////////////////////////////////
			// Crear y añadir el scroll pane
			this.scrollToolBar = new JScrollPane(
					this.toolBar,
					JScrollPane.VERTICAL_SCROLLBAR_NEVER,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			this.scrollToolBar.getViewport().setOpaque(false);
			this.scrollToolBar.setOpaque(false);
			this.scrollToolBar.setPreferredSize(initialDim);
			this.scrollToolBar.setBorder(null);

			this.toolBox.add(this.scrollToolBar);

			// ////////////////////////////////////////////
			// Crear y añadir el separador inferior
			this.separatorAfterToolBar = new JPanel();
			this.separatorAfterToolBar.setOpaque(false);
			this.separatorAfterToolBar.setPreferredSize(initialDim);

			this.toolBox.add(this.separatorAfterToolBar);

			// Terminar
			this.toolBox.setVisible(true);
			this.toolBoxPanel.add(this.toolBox, BorderLayout.WEST);
		}

		return this.toolBoxPanel;
	}

	/**
	 * Devuelve la barra con los checkbox
	 * 
	 * @return
	 */
	public BradescoToolBarSelection getToolBar() {
		// Returns null until getToolBoxPanelSelection has run; initialize always runs it.
		return this.toolBar;
	}

	/**
	 * @return Returns the scrollToolBar.
	 */
	public JScrollPane getScrollToolBar() {
		return scrollToolBar;
	}

	/**
	 * @return Returns the separatorAfterToolBar.
	 */
	public JPanel getSeparatorAfterToolBar() {
		return this.separatorAfterToolBar;
	}

	/**
	 * @param newSeparatorAfterToolBar
	 *            The separatorAfterToolBar to set.
	 */
	public void setSeparatorAfterToolBar(JPanel newSeparatorAfterToolBar) {
		this.separatorAfterToolBar = newSeparatorAfterToolBar;
	}

	/**
	 * @return Returns the separatorBeforeToolBar.
	 */
	public JPanel getSeparatorBeforeToolBar() {
		return separatorBeforeToolBar;
	}

	/**
	 * @param newSeparatorBeforeToolBar
	 *            The separatorBeforeToolBar to set.
	 */
	public void setSeparatorBeforeToolBar(JPanel newSeparatorBeforeToolBar) {
		this.separatorBeforeToolBar = newSeparatorBeforeToolBar;
	}

	/**
	 * Indica el tipo de grid.
	 */
	public int getShowGrid() {
		return this.showGrid;
	}

	/**
	 * Establece el tipo de grid.
	 */
	public void setShowGrid(int iShowGrid) {
		this.showGrid = iShowGrid;
		getTableDer().setShowGrid(this.showGrid);
		getTableIzq().setShowGrid(this.showGrid);
	}

	/**
	 * Indica el valor de las filas que toman colores alternos.
	 * 
	 * @return
	 */
	public int getTypeRowBackground() {
		return this.typeRowBackground;
	}

	/**
	 * Permite Establecer De colores alternos.
	 * 
	 * @param iTypeRowBackground
	 */
	public void setTypeRowBackground(int iTypeRowBackground) {
		this.typeRowBackground = iTypeRowBackground;
		getTableDer().setTypeRowBackground(iTypeRowBackground);
		getTableIzq().setTypeRowBackground(iTypeRowBackground);
	}

	public OrderManager createOrderManager() {
		return new DefaultOrderManager(this);
	}

	public OrderManager getOrderManager() {
		return orderManager;
	}

	public void setOrderManager(OrderManager newOrderManager) {
		this.orderManager = newOrderManager;
	}

	/**
	 * Overridable factory; getFilterManager calls it once, on first use.
	 */
	public DefaultFilterManager createFilterManager() {
		return new DefaultFilterManager(this);
	}

	/**
	 * Set the filter manger
	 * 
	 * @param newFilterManager
	 */
	public void setFilterManager(DefaultFilterManager newFilterManager) {
		this.filterMangager = newFilterManager;
	}

	/**
	 * Devuelve el filter manager
	 * 
	 * @return {@link DefaultFilterManager}.
	 */
	public DefaultFilterManager getFilterManager() {
		if (this.filterMangager == null)
			this.filterMangager = this.createFilterManager();
		return this.filterMangager;
	}

	/**
	 * Devuelve el table model.
	 */
	public IBradescoTableModel getTableModel() {

		// Lazily created. The filter manager must be attached here because the tables read the
		// model's filter state.
		if (tableModel == null) {

			// Crea el modelo.
			this.tableModel = this.createTableModel();

			// Asignar el filterManager
			// Si ese tableModel internamente crea su sorter deberemos
			// enganchar el filtro tb en el.
			this.tableModel.setFilterManager(this.getFilterManager());
		}
		return tableModel;
	}

	/**
	 * Crea un tipo de datos.
	 * 
	 * @return IBradescoTableModel
	 */
	protected IBradescoTableModel createTableModel() {
		// The model is built on the shared column model from getTableColumnModel, not on either
		// table's own column model.
		return new BradescoDefaultTableModel(this.getTableColumnModel());
	}

	/**
	 * Devuelve el table column model.
	 */
	public BradescoColumnModel getTableColumnModel() {

		if (tableColumnModel == null) {

			this.tableColumnModel = new BradescoColumnModel();

		}
		return tableColumnModel;
	}

	/**
	 * Obtiene la seleccion actual en una lista
	 * 
	 * @return Selección
	 */
	public List<Vector> createSelectionBackup() {

		// Only the right table's selection is backed up. The result has one element, or none if
		// the backup throws, since exceptions are swallowed.
		Vector<Vector> selBackup = new Vector<Vector>();

		// Tabla derecha
		if (getTableDer() != null) {
			try {
				// A null backup is replaced by an empty Vector, so restoreSelectionBackup always
				// finds element 0 when the backup succeeded.
				Vector cellselBackupRightTable = getTableDer().createSelectionBackup();
				if (cellselBackupRightTable == null) {
					selBackup.add(new Vector());
				} else {
					selBackup.add(cellselBackupRightTable);
				}
			} catch (Exception e) {
			}
		}

		return selBackup;
	}

	/**
	 * Restaura la seleccion en una lista
	 * 
	 * @param values
	 *            La seleccion
	 */
	public void restoreSelectionBackup(List values) {
		// Tabla derecha
		if (getTableDer() != null) {
			try {
				// Expects the list from createSelectionBackup. An empty list throws inside the try
				// and is ignored.
				getTableDer().restoreSelectionBackup((Vector) values.get(0));
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Devuelve la columna con el nombre indicado
	 * 
	 * @param columnId
	 *            <code>String</code> identificador de columna.
	 * @return <code>BradescoTableColumn</code> columna.
	 */
	public BradescoTableColumn getColumnByIndex(String columnId) {
		// Looks the column up with getColumnIndexWithName, left table first. It returns null when
		// not found or on any exception.
		int ret = -1;
		try {
			// De la izquierda
			ret = getTableIzq().getColumnIndexWithName(columnId);
			if (ret != -1)
				return getTableIzq().getColumn(ret);

			// De la derecha
			ret = getTableDer().getColumnIndexWithName(columnId);
			if (ret == -1) {
				return null;
			}
			return getTableDer().getColumn(ret);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Establece que fila es visible.
	 * 
	 * @param row
	 *            Nº de la fila a ver
	 */
	public void scrollToRow(int row) {
		// Column -1 makes getCellRect return only the row's vertical extent, so this scrolls
		// vertically only.
		scrollToRow(row, -1, false);
	}

	public void scrollToRow(int row, int col, boolean allTables) {
		Rectangle rect = null;

		if (getTableIzq() != null) {
			// fixCol is the left table's start column index.
			int fixCol = getTableIzq().getStartColumnIndex();
			if (col < fixCol) {
				// Columns below fixCol scroll the right table at col; allTables also scrolls the
				// left table to column 0 of the same row.
				rect = getTableDer().getCellRect(row, col, false);
				if (rect != null)
					getTableDer().scrollRectToVisible(rect);
				if (allTables) {
					rect = getTableIzq().getCellRect(row, 0, false);
					if (rect != null)
						getTableIzq().scrollRectToVisible(rect);
				}
			} else {
				// Other columns scroll the left table at col - fixCol.
				rect = getTableIzq().getCellRect(row, col - fixCol, false);
				if (rect != null)
					getTableIzq().scrollRectToVisible(rect);
			}
		}
	}

	public void clearSelection() {
		// Si existen las tablas
		if ((getTableDer() != null) && (getTableIzq() != null)) {
			// Se desselecciona todas las filas
			getTableDer().clearSelection();
			getTableIzq().clearSelection();
		}
	}

	/**
	 * Devuelve las columnas filtrables
	 * 
	 * @return
	 */
	public Vector<Vector<String>> getNameColumnsFiltrables() {
		// Returns four parallel vectors: ids, display titles, renderer class names and raw titles.
		// When filters are off it returns four empty vectors. Columns must be filterable, visible
		// and of a filterable renderer type.
		Vector<Vector<String>> v = new Vector<Vector<String>>();
		// Solo se hace el filtro cuando saco los botones en la tabla
		if (getActivateFilters() == Constants.TRUE) {
			Vector<String> names = new Vector<String>();
			Vector<String> titles = new Vector<String>();
			Vector<String> renderers = new Vector<String>();
			Vector<String> realTitles = new Vector<String>();

			Hashtable<String, Integer> ht = new Hashtable<String, Integer>();

			if ((getTableIzq() != null) && (getTableDer() != null)) {
				try {
					for (int i = 0; i < getTableIzq().getColumnModel().getColumnCount(); i++) {
						BradescoTableColumn column = getTableIzq().getColumn(i);
						boolean res = column.isFiltrable()
								&& column.isVisible();
						if (res && getFilterManager()
								.isRendererFiltrable(
										PipelineCellRenderer.getTypeComponentClass(
												column.getColumnTypeClass()).getName())) {

							// Añade el nombre
							names.add(column.getColumnId());

							// Guarda el titulo.
							String title = (String) column.getHeaderValue();
							String titleToSwow = (String) column.getHeaderValue();
							// Guarda el titulo real.
							realTitles.add(titleToSwow);
							// Busca si hay más dentro de la tabla con el mismo
							// nombre.
							Integer number = ht.get(title);
							// Duplicate titles are numbered across both tables. For two "Total"
							// columns the first becomes "Total (1)" and the second "Total (2)"; a
							// third becomes "Total (3)". The counter map is shared by both loops.
							if (number == null) {
								ht.put(title, new Integer(1));
							} else {
								// Incremente el contador
								int newNumber = number.intValue() + 1;
								// Si es uno hay que arreglar el filtro del
								// primero que ya paso
								if (number.intValue() == 1) {
									// Se busca el filtro del padre que es el
									// mismo titulo
									int pos = titles.indexOf(titleToSwow);
									// Se modifica y se añade el 1
									if (pos != -1) {
										// indexOf finds the first plain copy of the title, which
										// is the one added before any duplicate was seen.
										titles.setElementAt(
												titleToSwow + " (1)", pos);
									}
								}
								// Este es mas de uno.
								titleToSwow = titleToSwow + " (" + newNumber + ")";
								// An exception stops the scan of the current table only. The
								// caller may then get fewer entries, but the vectors stay aligned
								// because each one is filled only after the checks pass.
								ht.put(title, new Integer(number.intValue() + 1));
							}
							// Se añade lo que se muestra en el filtro
							titles.add(titleToSwow);

							// Añade el tipo de componente del renderer.
							renderers.add(PipelineCellRenderer.getTypeComponentClass(
									column.getColumnTypeClass()).getName());
						}
					}
				} catch (Exception e) {
				}

				try {
					// The right table uses the same numbering map, so a title repeated in both
					// tables keeps counting up.
					for (int i = 0; i < getTableDer().getColumnModel().getColumnCount(); i++) {

						BradescoTableColumn column = getTableDer().getColumn(i);
						boolean res = column.isFiltrable()
								&& column.isVisible();

						if (res && getFilterManager()
								.isRendererFiltrable(
										PipelineCellRenderer.getTypeComponentClass(
												column.getColumnTypeClass()).getName())) {

							// Añade el nombre
							names.add(column.getColumnId());

							// Guarda el titulo.
							String title = (String) column.getHeaderValue();
							String titleToSwow = (String) column.getHeaderValue();
							// Guarda el titulo real.
							realTitles.add(titleToSwow);
							// Busca si hay más dentro de la tabla con el mismo
							// nombre.
							Integer number = ht.get(title);
							if (number == null) {
								ht.put(title, new Integer(1));
							} else {
								// Incremente el contador
								int newNumber = number.intValue() + 1;
								// Si es uno hay que arreglar el filtro del
								// primero que ya paso
								if (number.intValue() == 1) {
									// Se busca el filtro del padre que es el
									// mismo titulo
									int pos = titles.indexOf(titleToSwow);
									// Se modifica y se añade el 1
									if (pos != -1) {
										titles.setElementAt(
												titleToSwow + " (1)", pos);
									}
								}
								// Este es mas de uno.
								titleToSwow = titleToSwow + " (" + newNumber + ")";
								ht.put(title, new Integer(number.intValue() + 1));
							}
							// Se añade lo que se muestra en el filtro
							titles.add(titleToSwow);

							// Añade el tipo de componente del renderer.
							renderers.add(PipelineCellRenderer.getTypeComponentClass(
									column.getColumnTypeClass()).getName());
						}
					}
				} catch (Exception e) {
				}
			}
			v.add(names);
			v.add(titles);
			v.add(renderers);
			v.add(realTitles);
			return v;
		}
		v.add(new Vector<String>());
		v.add(new Vector<String>());
		v.add(new Vector<String>());
		v.add(new Vector<String>());
		return v;
	}

	/**
	 * Same scheme as getNameColumnsFiltrables with three vectors: ids, display titles and raw
	 * titles. It keeps sortable, visible columns and returns three empty vectors when sorting is
	 * off.
	 */
	public Vector<Vector<String>> getNameColumnsOrdenables() {
		Vector<Vector<String>> v = new Vector<Vector<String>>();
		// Solo se hace cuando se pueden ordenar las columnas
		if (getOrderColumns() == Constants.TRUE) {
			Vector<String> names = new Vector<String>();
			Vector<String> titles = new Vector<String>();
			Vector<String> realTitles = new Vector<String>();

			Hashtable<String, Integer> ht = new Hashtable<String, Integer>();

			if ((getTableIzq() != null) && (getTableDer() != null)) {
				try {
					for (int i = 0; i < getTableIzq().getColumnModel().getColumnCount(); i++) {
						BradescoTableColumn column = getTableIzq().getColumn(i);
						boolean res = column.isSortable()
								&& column.isVisible();
						if (res) {
							// Añade el nombre
							names.add(column.getColumnId());

							// Guarda el titulo.
							String title = (String) column.getHeaderValue();
							String titleToSwow = (String) column.getHeaderValue();
							// Guarda el titulo real.
							realTitles.add(titleToSwow);
							// Busca si hay más dentro de la tabla con el mismo
							// nombre.
							Integer number = ht.get(title);
							if (number == null) {
								ht.put(title, new Integer(1));
							} else {
								// Incremente el contador
								int newNumber = number.intValue() + 1;
								// Si es uno hay que arreglar el titulo del
								// primero que ya paso
								if (number.intValue() == 1) {
									// Se busca el titulo del primero
									int pos = titles.indexOf(titleToSwow);
									// Se modifica y se añade el 1
									if (pos != -1) {
										titles.setElementAt(
												titleToSwow + " (1)", pos);
									}
								}
								// Este es mas de uno.
								titleToSwow = titleToSwow + " (" + newNumber + ")";
								ht.put(title, new Integer(number.intValue() + 1));
							}
							// Se añade lo que se muestra
							titles.add(titleToSwow);
						}
					}
				} catch (Exception e) {
				}

				try {
					for (int i = 0; i < getTableDer().getColumnModel().getColumnCount(); i++) {

						BradescoTableColumn column = getTableDer().getColumn(i);
						boolean res = column.isSortable()
								&& column.isVisible();

						if (res) {

							// Añade el nombre
							names.add(column.getColumnId());

							// Guarda el titulo.
							String title = (String) column.getHeaderValue();
							String titleToSwow = (String) column.getHeaderValue();
							// Guarda el titulo real.
							realTitles.add(titleToSwow);
							// Busca si hay más dentro de la tabla con el mismo
							// nombre.
							Integer number = ht.get(title);
							if (number == null) {
								ht.put(title, new Integer(1));
							} else {
								// Incremente el contador
								int newNumber = number.intValue() + 1;
								// Si es uno hay que arreglar el titulo del
								// primero que ya paso
								if (number.intValue() == 1) {
									// Se busca el titulo del primero
									int pos = titles.indexOf(titleToSwow);
									// Se modifica y se añade el 1
									if (pos != -1) {
										titles.setElementAt(
												titleToSwow + " (1)", pos);
									}
								}
								// Este es mas de uno.
								titleToSwow = titleToSwow + " (" + newNumber + ")";
								ht.put(title, new Integer(number.intValue() + 1));
							}
							// Se añade lo que se muestra
							titles.add(titleToSwow);
						}
					}
				} catch (Exception e) {
				}
			}
			v.add(names);
			v.add(titles);
			v.add(realTitles);
			return v;
		}
		v.add(new Vector<String>());
		v.add(new Vector<String>());
		v.add(new Vector<String>());
		return v;
	}

	public int getNumColumnsOrdenables() {
		// Counts sortable columns in both tables, hidden ones and left column 0 included, unlike
		// getNameColumnsOrdenables.
		int cont = 0;
		if ((getTableIzq() != null) && (getTableDer() != null)) {
			try {
				for (int i = 0; i < getTableIzq().getColumnModel().getColumnCount(); i++) {
					BradescoTableColumn column = getTableIzq().getColumn(i);
					if (column.isSortable()) {
						cont++;
					}
				}
			} catch (Exception e) {
			}

			try {
				for (int i = 0; i < getTableDer().getColumnModel().getColumnCount(); i++) {

					BradescoTableColumn column = getTableDer().getColumn(i);
					if (column.isSortable()) {
						cont++;
					}
				}

				return cont;
			} catch (Exception e) {
			}
		}
		return cont;
	}

	/**
	 * Crea una nueva fila de datos extrayendo los valores del container que se
	 * le pasa como parámetro
	 * 
	 * @param szRowId
	 *            identificador de la fila a insertar
	 * @param co
	 *            dataservice
	 * @return Vector<String> valores de la fila a insertar
	 */
	public Vector<String> createRow(String szRowId, IContainerObject co) {

		// Returns null when there are no columns or every column fails. Otherwise the vector gets
		// one element per simple value, with "" for a missing value. Data that is neither null nor
		// an ISimpleObject adds no element, so the values after it shift one place.
		Vector<String> v = null;

		// Obtiene el numero de columnas.
		int colc = getTableDer().getColumnCount() + getTableIzq().getColumnCount();

		// Recorre todas las columnas.
		for (int i = 0; i < colc; i++) {

			// Model indices below the right table's start index belong to the left table.
			try {
				// Obtiene la tabla actual.
				BradescoBasicTable table = this.getTableDer();
				// Si el indice es menor que el startIndex
				if (i < this.getTableDer().getStartColumnIndex())
					table = this.getTableIzq();

				// Convierte el indice del modelo al de la vista.
				int indexColumn = table.convertColumnIndexToView(i);

				// Obtiene la columna.
				BradescoTableColumn tc = (BradescoTableColumn) table.getColumnModel().getColumn(indexColumn);

				// Obtiene el campo.
				String curKey = tc.getColumnDataId();

				IDataObject dob = null;
				if (co != null) {
					// Intenta recuperar el dato del contenedor
					dob = co.getDataObjectFromName(curKey);

				}

				// Guarda la fila.
				if (v == null) {
					v = new Vector<String>();
				}

				// Guarda el dato en el vector.
				if (dob instanceof ISimpleObject) {
					// Si es un objeto simple se guarda el valor.
					ISimpleObject sob = (ISimpleObject) dob;
					// A null co gives "" for every column.
					v.addElement(sob.getValue());

				} else if (dob == null) {
					v.addElement("");

				}

			} catch (Exception e) {
			}
		}
		return v;
	}

	public void repaintTable() {
		if (this.getTableDer() != null) {
			this.getTableDer().revalidate();
			this.getTableDer().repaint();
		}
		if (this.getTableIzq() != null) {
			this.getTableIzq().revalidate();
			this.getTableIzq().repaint();
		}
	}

	/*
	 * Atiende los cambios del modelo de la tabla.
	 * 
	 * @param e
	 *            <code>TableModelEvent</code> evento lanzado por una tabla.
	 */
	public void tableChanged(TableModelEvent e) {

		// Only events from this panel's own model are handled.
		if (e.getSource() == this.getTableModel()) {

			// Si el evento es un reordenamiento se recolocan las filas.
			if (e.getType() == 2) {
				// A non-BradescoTableModelEvent of this type is ignored by the ClassCastException
				// catch.
				try {
					BradescoTableModelEvent tme = (BradescoTableModelEvent) e;
					getRowModel().reallocateRows(
							tme.getFirstRow(),
							tme.getLastRow(),
							tme.getToIndex());
				} catch (ClassCastException ex) {
					// Nada
				}
			}

			// Suma
			if (this.getShowSum() == Constants.TRUE) {
				// Obtiene lo datos.
				if (e.getType() == 8) {
					// This event type carries the column and its old and new values. The cast is
					// unguarded, so such events must be BradescoTableModelEvent.
					BradescoTableModelEvent tme = (BradescoTableModelEvent) e;
					int column = tme.getColumn();
					Object oldValue = tme.getOldValue();
					Object newValue = tme.getNewValue();
					JTable table = this.getTableDer();
					// A model column index below the right table's start index means the column
					// lives in the left table.
					if (column < this.getTableDer().getStartColumnIndex())
						table = this.getTableIzq();
					// Actualiza el sumatorio.
					((BradescoColumnModel) table.getColumnModel()).updateSumatoryValue(
							column,
							oldValue,
							newValue);
				}

				// Si el evento es de insercion hay que actualizar todas las
				// celdas de sumario una por una.
				if (e.getType() == 6) {
					// Rows from first to last inclusive are added to the sums of both column
					// models, one row at a time.
					for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
						((BradescoColumnModel) (this.getTableIzq().getColumnModel())).insertAllSumatoryColumns(this.getTableModel(), i);
						((BradescoColumnModel) (this.getTableDer().getColumnModel())).insertAllSumatoryColumns(this.getTableModel(), i);
					}
				}

				// Si el evento es de borrado hay que actualizar todas las
				// celdas de sumario una por una.
				if (e.getType() == 9) {
					// Rows from first to last inclusive are removed from the sums of both column
					// models.
					for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
						((BradescoColumnModel) (this.getTableIzq().getColumnModel())).deleteAllSumatoryColumns(this.getTableModel(), i);
						((BradescoColumnModel) (this.getTableDer().getColumnModel())).deleteAllSumatoryColumns(this.getTableModel(), i);
					}
				}

				// Both headers are revalidated and repainted after any model change while sums are
				// on.
				this.getTableDer().getTableHeader().revalidate();
				this.getTableDer().getTableHeader().repaint();
				this.getTableIzq().getTableHeader().revalidate();
				this.getTableIzq().getTableHeader().repaint();
			}
		}
	}

	/**
	 * Hace scroll en la selección en caso de que la haya
	 */
	public void scrollToSelection() {
		// Fila y columna seleccionadas
		int selRow = -1;
		int selCol = -1;

		// The selection model is shared, so the right table's minimum index is also the left
		// table's. The value is -1 when nothing is selected.
		selRow = (this.getTableDer().getSelectionModel()).getMinSelectionIndex();

		this.scrollToRow(selRow, selCol, false);
	}

	private final PropertyChangeListener pclListSelection = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// Procesa solo los cambios de estructura de la lista de seleccion
			if (evt.getPropertyName().equals("DObjectStruct")
					&& evt.getNewValue().equals(getListDataSelection())) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Cargar los datos de la seleccion para la tabla
						loadTableSelectFromList(getListDataSelection());
					}
				});
			}
		}
	};

	/**
	 * Skips adjusting events so a drag is written once, when it ends. The work is posted to the
	 * event queue.
	 */
	private final ListSelectionListener lslSelection = new ListSelectionListener() {
		public void valueChanged(final ListSelectionEvent e) {
			// Procesa solo los click que no sean dragging
			if (!e.getValueIsAdjusting()) {
				// The selection list is updated before the change event runs, so event handlers
				// see the new indexes.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						// getThis is used because "this" here is the Runnable.
						ISourceInfo sourceInfo = BeansHelper.createSelectSourceEvent(getThis(), dialog, e.getFirstIndex(), e.getLastIndex(),
								ISourceInfo.CHANGE_SELECTION, getChangeSelectionEvent());

						// Cargar los datos de la tabla en la lista de
						// seleccion.
						saveTableSelectToList(getListDataSelection());

						// ejecuta el evento
						BeansHelper.ejecutaEvento(getChangeSelectionEvent(), getThis(), false, sourceInfo);

					}
				});
			}
		}
	};

	/**
	 * Carga en la tabla los datos de la lista seleccionada.
	 * 
	 * @param list
	 */
	private void loadTableSelectFromList(IListObject list) {
		// A null list is ignored. The detach, select, reattach cycle keeps lslSelection from
		// writing the list back while it is being read.
		if (list != null) {
			// Synchronised with register, deregister and save.
			synchronized (this) {
				// Destregistrarse del modelo de datos
				deRegisterToDataService();

				// Borra la seleccion
				getTableIzq().clearSelection();

				// Recorrer la lista y marcar en la tabla los indices
				// seleccionados
				List selRows = list.getAllDataObjects();
				Iterator it = selRows.iterator();

				while (it.hasNext()) {
					// Blank or null entries are skipped. A non-numeric entry throws
					// NumberFormatException before registerToDataService runs again.
					ISimpleObject simple = (ISimpleObject) it.next();
					if ((simple != null) && (simple.getValue() != null)
							&& (simple.getValue().trim().length() > 0)) {
						// La tabla
						int modelIndex = Integer.parseInt(simple.getValue());
						// The stored values are data-service row indices; they are converted to
						// view rows for the shared selection model.
						int index = getTableDer().convertRowDSNToView(modelIndex);

						getSelectionModel().addSelectionInterval(index, index);
					}
				}

				// Volverse a registrar en el modelo de datos;
				registerToDataService(getDataServiceNode());

			}
		}
	}

	/**
	 * Guarda en la lista los indices seleccionados de la tabla.
	 * 
	 * @param list
	 */
	private void saveTableSelectToList(IListObject list) {
		// Detached while rewriting, so the list changes do not reach the observer halfway through.
		if (list != null) {
			synchronized (this) {
				// Destregistrarse del modelo de datos
				deRegisterToDataService();

				// Recorre la lista borrando todo
				while ((list.getAllDataObjects().size() > 0) && (list.getSimpleObject(0) != null)) {
					// Clears from the front while the first entry is a simple object; a non-simple
					// first entry stops the loop.
					list.removeDataObject(0);
				}

				// Obtiene todas las selecciones
				if (getTableIzq().getSelectedRowCount() > 0) {
					// The left table's selection is read, which is the shared selection model.
					int[] selRows = getTableIzq().getSelectedRows();

					// Recorrer las filas seleccionadas.
					for (int i = 0; i < selRows.length; i++) {
						// La tabla
						int index = selRows[i];
						// View rows become data-service indices, so the stored selection survives
						// sorting and filtering. Rows mapped to -1 are not stored.
						index = getTableDer().convertRowViewToDSN(index);

						// Guarda el indice en la lista.
						if (index != -1) {
							list.addSimpleObject().setValue(String.valueOf(index));
						}
					}
				}

				// Volverse a registrar en el modelo de datos;
				registerToDataService(getDataServiceNode());

			}
		}
	}

	/**
	 * Collects focus targets: the components inside the config button's children, the right table
	 * and any panel buttons. The left table is not included.
	 */
	public void populateComponentsList(List<Container> list) {

		// Población
		for (Component component : getConfigButton().getComponents()) {
			// Each component of the config button must be a Container, or the cast throws.
			addPopulate(list, ((Container) component).getComponents());
		}

		// Añade la tabla
		list.add(this.getTableDer());

		// Añade los botones si hay
		addPopulate(list, getPanButtons().getComponents());
	}

	private void addPopulate(List<Container> list, Component[] compPan) {
		for (Component component : compPan) {
			// Every collected component is made non-focusable as a side effect.
			component.setFocusable(false);
			list.add((Container) component);
		}
	}

	public boolean isComplexComponent() {
		return true;
	}

	/**
	 * Climbs to the nearest custom panel or BradescoDialog. It returns that custom panel, or the
	 * one above a plain JPanel that sits directly inside a dialog bean; otherwise it returns null.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {

		// Coge el padre de la grid.
		Container parent = super.getParent();

		// Si No tiene padre devuelve un null.
		if (parent != null) {

			// Sube por la jerarquia hasta encontrar uno que sea customPanel o
			// un dialogo
			parent = this.getSuperParent(parent);

			// Si el padre es un bean de dialogo que no es customPanel ni panel.
			if ((parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof JPanel)) {
				// Busca el padre del padre.
				parent = this.getContainerParent(parent);

				// Si el padre es un customPanel lo devuelve.
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if ((parent instanceof JPanel) && (parent.getParent() instanceof IBeanDialog)) {
				// getContainerParent may return a container that is not a custom panel, so the
				// cast can throw.
				return (AbstractBradescoCustomPanel) this.getContainerParent(parent.getParent());
			}
		}
		return null;
	}

	/**
	 * este metodo sube por los containers hasta encontrar un customPanel o un
	 * dialogo
	 * 
	 * @param container
	 *            Container recibido del poopulate
	 * @return Container padre definitivo, si el padre no es valido, este
	 *         Container sera el mismo que el recibido
	 */
	private Container getSuperParent(Container container) {

		// Si no es un customPanel ni un dialogo lo sube un grado.
		if (!((container instanceof AbstractBradescoCustomPanel) || (container instanceof BradescoDialog)) && (container.getParent() != null)) {
			// Stops at a custom panel, a BradescoDialog, or a container with no parent.
			container = this.getSuperParent(container.getParent());
		}
		return container;
	}

	public boolean isParentCustomPanel() {
		return (this.getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	/**
	 * este metodo se carga los containers padres hasta que los conpoenentes sea
	 * de dialogs y el container del dialog
	 * 
	 * @param parent
	 *            Container recibido del poopulate
	 * @return Container padre definitivo, si el padre no es valido, este
	 *         Container sera el mismo que el recibido
	 */
	private Container getContainerParent(Container parent) {

		// Coge el padre del contenedor
		Container containerParent = parent.getParent();

		// Mientras sea un bean de dialogo que no es customPanel sube un grado
		if ((containerParent != null) && (parent instanceof IBeanDialog)
				&& !(parent instanceof AbstractBradescoCustomPanel)) {
			// Keeps climbing while the container is a dialog bean but not a custom panel.
			parent = this.getContainerParent(containerParent);
		}

		return parent;
	}

	// Indice donde se quiere poner el selectRow
	private int indexToSelect = -1;

	/**
	 * Permite recoger el indice donde se quiere seleccionar la fila
	 */
	public int getIndexToSelect() {
		return this.indexToSelect;
	}

	/**
	 * Permite establecer el indice donde se quiere poner el selectRow
	 * 
	 * @param indexToSelect
	 */
	public void setIndexToSelect(int indexToSelect) {
		this.indexToSelect = indexToSelect;
	}

	public String getFontName() {
		// Only the right table's font name is read and written.
		return this.getTableDer().getFontName();
	}

	public void setFontName(String fontName) {
		this.getTableDer().setFontName(fontName);
	}

}
