package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.formats.DataServiceDecimalFormat;
import br.com.elnoza.core.aq.dataservice.formats.DataServiceNumericFormat;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableColumn;

import org.xml.sax.InputSource;

/**
 * Classe que representa os dados de cada coluna da tabela.
 * Estende a classe TableColumn do JTable.
 */
public class ColumnConfigBean extends TableColumn implements Cloneable {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The Constant VALUE_0. Argumento utilizado na hora de inicializar valores, numericos.
     */
    private static final int VALUE_0 = 0;
    /**
     * Condiciones de las columnas para pintarlas.
     */
    public static final String CONDITION_DF = "DF";


    /** Constante CONDITION_EP. */
    public static final String CONDITION_EP = "EP";
    
    
    /** Constante CONDITION_EQ. */
    public static final String CONDITION_EQ = "EQ";
    
    
    /** Constante CONDITION_GE. */
    public static final String CONDITION_GE = "GE";
    
    
    /** Constante CONDITION_GT. */
    public static final String CONDITION_GT = "GT";
    
    
    /** Constante CONDITION_LE. */
    public static final String CONDITION_LE = "LE";
    
    
    /** Constante CONDITION_LT. */
    public static final String CONDITION_LT = "LT";
    
    
    /** Constante CONDITION_NU. */
    public static final String CONDITION_NU = "NU";

    /** Constante TEXT_EMPTY. */
    public static final String TEXT_EMPTY = "";
    
    /** Constante order. */
    private int order = -1;

    /** Constante sortable. */
    private boolean sortable = true;

    /** Constante negRed. */
    private boolean negRed;

    /** Constante enabled. */
    private boolean enabled = true;

    /** Constante showCalc. */
    private boolean showCalc;

    /** Constante visible. */
    private boolean visible = true;

    /**
     * Propiedad oldWidths: atributo que guarda los datos de anchura cuando la
     * columna no es visible y se intenta hacerla visible de nuevo.
     */
    private int[] oldWidths = new int[4];

    /** Constante spinner. */
    private boolean spinner;

    /** Constante spinnerInterval. */
    private String spinnerInterval = "1";

    /** Constante validator. */
    private String validator;

    /** Constante formatter. */
    private String formatter;
    
    /** Constante tipo de filtro. */
    private boolean filtrable;
    
    /** Constante formatterColumnStyleId. */
    private String formatterColumnStyleId;
    
    /** Constante widthInChars. */
    private int widthInChars = 10;

    /** Constante comboValues. */
    private List comboValues = new ArrayList();

    /** Constante columnId. */
    private String columnId = "";

    /** Constante name. */
    private String name = "";

    /** Constante columnTextId. */
    private String columnTextId = "";
    
    /** Constante columnTitleReport. */
    private String columnTitleReport = "";

    /** Constante columnTooltip. */
    private String columnTooltip = "";

    /** Constante columnTooltipId. */
    private String columnTooltipId = "";

    /** Constante columnTooltipHeader. */
    private String columnTooltipHeader = "";

    /** Constante columnTooltipHeaderId. */
    private String columnTooltipHeaderId = "";
    
    /** Constante columnTextIdNoSum. */
    private String columnTextIdNoSum = "";
    
    /**
     * Propiedad sumatoryValue: valor actual del sumatorio para esta columna.
     */
    private String sumatoryValue = "";
    
    /** Constante columnTextNoSum. */
    private String columnTextNoSum = "";
    
    /** Constante columnInfoTextId. */
    private String columnInfoTextId = "";

    /** Constante columnIconId. */
    private String columnIconId = "";

    /** Constante actionEvent. */
    private String actionEvent = "";
    
    /** Constante columnMenuId. */
    private String columnMenuId = "";

    /** Constante columnXMLPopupMenu. */
    private String columnXMLPopupMenu = "";
    
    /** Constante columnValueTable. */
    private String columnValueTable = "";
    
    /** Constante columnValueTableNode. */
    private String columnValueTableNode = "";

    /** Propiedad comboColDataId. */
    private String comboColDataId;

    /** Propiedad dataColId. */
    private String dataColId;

    /** Constante showCurrency. */
    private boolean showCurrency;

    /** Constante dsn. */
    private IDataServiceNode dsn;
    
    /** Constante popup. */
    private BradescoPopupMenu popup = null;
    
    /** Constante editable. */
    private boolean editable = false;
    
    /** Constante classType. */
    private int classType;
    
    /**
     * Propiedad sumatorio: coloca si el campo tiene la funcionalidad de sumatorio.
     */
    private boolean sumatorio = false;
    
    /** Constante treeView. */
    private boolean treeView = false;
	
	/** Constante condition. */
	private String condition = TEXT_EMPTY;
	
	/**
	 * Propiedad conditionalValue: condicionar el formato da celda segun o valor
	 * e a condicion para pintar a celda.
	 */
	private Integer conditionalValue = VALUE_0;

    /**
     * Propiedad formatting: manter o formato seleccionado para aplicar formato.
     */
    private String formatting = TEXT_EMPTY;

    /**
     * Propiedad columnCondition: nome do condition para,  pintar a celda.
     */
    private String columnCondition = TEXT_EMPTY;

    /** Constante typeClass. */
    private int typeClass = VALUE_0;
    
    /** Constante type. */
    private String type = TEXT_EMPTY;
    	
    /** Constante permitirSumatorio. */
    private boolean permitirSumatorio = false;
    	
    /** Constante columnDataIdCombo. */
    private String columnDataIdCombo = TEXT_EMPTY;
	
	/** Constante validation. */
	private String validation = TEXT_EMPTY;
	
	/**
	 * Maximo de caracteres inseridos nos campos do tipo input da tabela.
	 */
	private int maxLenght = VALUE_0;

	/** Constante styleId. */
	private String styleId = TEXT_EMPTY;
	
	/** Constante eventName. */
	private String eventName = "";

	

    /** Constante columnTitlReport. */
	private String columnTitlReport;
	
	/** Constante columnLineMsg. */
	private String columnLineMsg;
	
	/** Constante tooltipHeader. */
	private String tooltipHeader;
	
	
	/** Constante columnHAlign. */
	private int columnHAlign=0;
	
   
  
    
    
    /** Constante fixed. */
    private boolean fixed;
    
    /** Constante columnaEditable. */
    private boolean columnaEditable;
    
    /** Constante permitirFiltrar. */
    private boolean permitirFiltrar;
    
    /** Constante columnVisible. */
    private boolean columnVisible=true;
    
    /** Constante columnChangingVisible. */
    private boolean columnChangingVisible;
    
    /** Constante ordenableValue. */
    private boolean ordenableValue;
    
    /** Constante enabledValue. */
    private boolean enabledValue;
    
   
    /** Constante alreadyInFixedTable. */
    private boolean alreadyInFixedTable = false;
    
    
    /** Constante invisibleFixed. */
    private boolean invisibleFixed = false;
    
    /** Constante componentRenderer. */
    private AbstractCellEditor  componentRenderer;
    
    /**
     * Largura da coluna para o ExcelReport. Enquanto nao for preenchida,
     * assume a primeira largura atribuida a coluna.
     */
    private int widthForExcelReport = 0;
    
    /** Indica se a coluna e de selecao; so pode ser definido para o tipo ValidationTreeNode. */
    private boolean selectionColumn = false;
    
    /** Evento que deve ser montado no combobox de seleção de linhas. */
    private String changeSelEvent = "";
    
    /** Atributo que indica se pode ser feita a configuração da visibilidade das colunas. */
    private boolean configurationVisibility = Boolean.FALSE;
    
    /** Constante VALIDATION_TREE_NODE. */
	private static final String VALIDATION_TREE_NODE = "ValidationTreeNode";

	/**
     * Construtor ColumnConfigBean.
     * 
     * @param type the type
     */
    public ColumnConfigBean(String type) {
    	
    	// The type is set only here, because setType is private. It decides whether
    	// setSelectionColumn is accepted, and clone passes it to the copy.
    	setType(type);
    	
    }


	
	/**
	 * Get: componentRenderer.
	 *
	 * @return AbstractCellEditor
	 */
	public AbstractCellEditor  getComponentRenderer() {
		return componentRenderer;
	}

	/**
	 * Set: componentRenderer.
	 *
	 * @param componentRenderer Objeto do tipo (AbstractCellEditor)
	 */
	public void setComponentRenderer(AbstractCellEditor  componentRenderer) {
		this.componentRenderer = componentRenderer;
	}

	/**
	 * Get: columnDataIdCombo.
	 *
	 * @return String
	 */
	public String getColumnDataIdCombo() {
		return columnDataIdCombo;
	}

	/**
	 * Set: columnDataIdCombo.
	 *
	 * @param columnDataIdCombo Objeto do tipo (String)
	 */
	public void setColumnDataIdCombo(String columnDataIdCombo) {
		this.columnDataIdCombo = columnDataIdCombo;
	}

	/**
	 * Get: eventName.
	 *
	 * @return String
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * Set: eventName.
	 *
	 * @param eventName Objeto do tipo (String)
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * Get: maxLenght.
	 *
	 * @return int
	 */
	public int getMaxLenght() {
		return maxLenght;
	}

	/**
	 * Set: maxLenght.
	 *
	 * @param maxLenght Objeto do tipo (int)
	 */
	public void setMaxLenght(int maxLenght) {
		this.maxLenght = maxLenght;
	}


	/**
	 * Checks if is permitir sumatorio.
	 *
	 * @return o valor de isPermitirSumatorio
	 */
	public boolean isPermitirSumatorio() {
		return permitirSumatorio;
	}

	/**
	 * Set: permitirSumatorio.
	 *
	 * @param permitirSumatorio Objeto do tipo (boolean)
	 */
	public void setPermitirSumatorio(boolean permitirSumatorio) {
		this.permitirSumatorio = permitirSumatorio;
	}

	/**
	 * Get: styleId.
	 *
	 * @return String
	 */
	public String getStyleId() {
		return styleId;
	}

	/**
	 * Set: styleId.
	 *
	 * @param styleId Objeto do tipo (String)
	 */
	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	/**
	 * Get: validation.
	 *
	 * @return o valor de validation
	 */
	public String getValidation() {
		return validation;
	}

	/**
	 * Set: validation.
	 *
	 * @param validation ao validation para setar
	 */
	public void setValidation(String validation) {
		this.validation = validation;
	}

	/**
	 * Get: type.
	 *
	 * @return string
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set: type.
	 *
	 * @param String the type
	 */
	private void setType(String type) {
		this.type = type;
		
	}

	/**
	 * Get: typeClass.
	 *
	 * @return inteiro
	 */
	public int getTypeClass() {
		return typeClass;
	}

	/**
	 * Set: typeClass.
	 *
	 * @param inteiro the type class
	 */
	public void setTypeClass(int typeClass) {
		this.typeClass = typeClass;
	}

	/**
	 * Get: columnLineMsg.
	 *
	 * @return Objeto do tipo (String)
	 */
	public String getColumnLineMsg() {
		return columnLineMsg;
	}

	/**
	 * Set: columnLineMsg.
	 *
	 * @param columnLineMsg Objeto do tipo (String)
	 */
	public void setColumnLineMsg(String columnLineMsg) {
		this.columnLineMsg = columnLineMsg;
	}
	
	/**
	 * Get: columnTitlReport.
	 *
	 * @return Objeto do tipo String
	 */
	public String getColumnTitlReport() {
		return columnTitlReport;
	}

	/**
	 * Set: columnTitlReport.
	 *
	 * @param columnTitlReport Objeto do tipo (String)
	 */
	public void setColumnTitlReport(String columnTitlReport) {
		this.columnTitlReport = columnTitlReport;
	}
	/**
	 * Get: tooltipHeader.
	 *
	 * @return Objeto do tipo (String)
	 */
	public String getTooltipHeader() {
		return tooltipHeader;
	}

	/**
	 * Set: tooltipHeader.
	 *
	 * @param tooltipHeader Objeto do tipo (String)
	 */
	public void setTooltipHeader(String tooltipHeader) {
		this.tooltipHeader = tooltipHeader;
	}
	
	/**
	 * Get: columnHAlign.
	 *
	 * @return int
	 */
	public int getColumnHAlign() {
		return columnHAlign;
	}
	
	/**
	 * Set: columnHAlign.
	 *
	 * @param columnHAlign Objeto do tipo (int)
	 */

	public void setColumnHAlign(int columnHAlign) {
		this.columnHAlign = columnHAlign;
	}
	/**
	 * Get: columnaEditable.
	 *
	 * @return boolean 
	 */
	public boolean isColumnaEditable() {
		return columnaEditable;
	}

	/**
	 * Set: columnaEditable.
	 *
	 * @param columnaEditable Objeto do tipo (boolean)
	 */
	public void setColumnaEditable(boolean columnaEditable) {
		this.columnaEditable = columnaEditable;
	}
	
	/**
	 * Is: columnChangingVisible.
	 *
	 * @return boolean 
	 */
	public boolean isColumnChangingVisible() {
		return columnChangingVisible;
	}

	/**
	 * Set: columnChangingVisible.
	 *
	 * @param columnChangingVisible Objeto do tipo (boolean)
	 */
	public void setColumnChangingVisible(boolean columnChangingVisible) {
		this.columnChangingVisible = columnChangingVisible;
	}
	/**
	 * Is: columnVisible.
	 *
	 * @return boolean 
	 */
	public boolean isColumnVisible() {
		return columnVisible;
	}

	/**
	 * Set: columnVisible.
	 *
	 * @param columnVisible Objeto do tipo (boolean)
	 */
	public void setColumnVisible(boolean columnVisible) {
		this.columnVisible = columnVisible;
	}
	
	/**
	 * Is: ordenableValue.
	 *
	 * @return boolean
	 */
	public boolean isOrdenableValue() {
		return ordenableValue;
	}

	/**
	 * Set: ordenableValue.
	 *
	 * @param ordenableValue Objeto do tipo (boolean)
	 */
	public void setOrdenableValue(boolean ordenableValue) {
		this.ordenableValue = ordenableValue;
	}
	/**
	 * Is: enabledValue.
	 *
	 * @return boolean 
	 */
	public boolean isEnabledValue() {
		return enabledValue;
	}

	/**
	 * Set: enabledValue.
	 *
	 * @param enabledValue Objeto do tipo (boolean)
	 */
	public void setEnabledValue(boolean enabledValue) {
		this.enabledValue = enabledValue;
	}
	/**
	 * Is: permitirFiltrar.
	 *
	 * @return boolean 
	 */
	public boolean isPermitirFiltrar() {
		return permitirFiltrar;
	}

	/**
	 * Set: permitirFiltrar.
	 *
	 * @param permitirFiltrar Objeto do tipo (boolean)
	 */
	public void setPermitirFiltrar(boolean permitirFiltrar) {
		this.permitirFiltrar = permitirFiltrar;
	}
	/**
	 * Load data.
	 *
	 * @param hmColumn Objeto do tipo (Map)
	 */
	public void loadData(Map  hmColumn) {
		     // Each flag becomes true only for the string "true", in any case. A missing key gives
		     // null, which parses to false. Every value present must be a String, or the cast
		     // throws. The keys differ from the property names and must match the map the caller
		     // builds.
		     this.fixed=Boolean.parseBoolean((String)hmColumn.get("chkColumnFixed"));
		     this.columnaEditable=Boolean.parseBoolean((String)hmColumn.get("editableValue"));
		     this.permitirFiltrar=Boolean.parseBoolean((String)hmColumn.get("chkColumnFilter"));
		     this.columnVisible=Boolean.parseBoolean((String)hmColumn.get("visibleValue"));
		     this.columnChangingVisible=Boolean.parseBoolean((String)hmColumn.get("changeVisibility"));
		     this.ordenableValue=Boolean.parseBoolean((String)hmColumn.get("ordenableValue"));
		     this.enabledValue=Boolean.parseBoolean((String)hmColumn.get("enabledValue"));
			}
	
	
	
/**
 * Sets the width.
 *
 * @param inteiro the new width
 */
    @Override
    public void setWidth(int width) {
    	// The first non-zero width given to the column becomes the Excel report width and is kept
    	// after that. A width of 0 leaves it unset, so a later call fills it. Example:
    	// setWidth(0), then 120, then 80 gives 120.
    	if(this.getWidthForExcelReport() == 0){
    		this.setWidthForExcelReport(width);
    	}
    	
       	// TableColumn's own width is updated, clamped and announced.
       	super.setWidth(width);
    	
	    }

	
    /**
	 * Get: sumatoryValue.
	 *
	 * @return o valor de sumatoryValue
	 */
    public String getSumatoryValue() {
	return sumatoryValue;
    }

	/**
	 * Set: sumatoryValue.
	 *
	 * @param sumatoryValue ao sumatoryValue para setar
	 */
    public void setSumatoryValue(String sumatoryValue) {
	this.sumatoryValue = sumatoryValue;
    }

    /**
     * setOrder.
     * 
     * @param int value void.
     */
    public void setOrder(int value){
    	this.order = value;
    }
    /**
     * Get: order.
     * 
     * @return int
     */
    public int getOrder(){
    	return this.order;
    }

    /**
     * Set: columnDataServiceNode.
     * 
     * @param newDsn void.
     */
    public void setColumnDataServiceNode(IDataServiceNode newDsn) {
        this.dsn = newDsn;
    }
    
	/**
	 * Get: columnDataServiceNode.
	 *
	 * @return DataServiceNode
	 */
    public IDataServiceNode getColumnDataServiceNode() {
        return this.dsn;
    }
    
    /**
     * Is: sumatorio.
     * 
     * @return boolean
     */
    public boolean isSumatorio() {
    	// Tree-view columns never report a sum, whatever setSumatorio stored.
    	if (isTreeView()){
    		return false;
    	}
    	return sumatorio;
	}
    
	/**
	 * Set: sumatorio.
	 *
	 * @param suma Objeto do tipo (boolean)
	 */
	public void setSumatorio(boolean suma) {
		this.sumatorio = suma;
	}

    /**
     * setColumnId.
     * 
     * @param String sColumnId void.
     */
    public void setColumnId(String sColumnId) {
        this.columnId = sColumnId;
    }
    
    /**
     * Get: columnId.
     * 
     * @return String
     */
    public String getColumnId() {
        return this.columnId;
    }
    
    /**
     * Is: editable.
     * 
     * @return boolean
     */
    public boolean isEditable() {
		return editable;
	}

	/**
	 * Set: editable.
	 *
	 * @param edit Objeto do tipo (boolean)
	 */
	public void setEditable(boolean edit) {
		this.editable = edit;
	}
	
    /**
     * setColumnTextId.
     * 
     * @param String sColumnTextId void.
     */
    public void setColumnTextId(String sColumnTextId) {
        this.columnTextId = sColumnTextId;
    }

    /**
     * Get: columnTextId.
     * 
     * @return String
     */
    public String getColumnTextId() {
        return this.columnTextId;
    }
    
    /**
     * Set: columnTitleReport.
     * 
     * @param sColumnTitleReport Objeto do tipo (String)
     */
    public void setColumnTitleReport(String sColumnTitleReport) {
        this.columnTitleReport = sColumnTitleReport;
    }

    /**
     * Get: columnTitleReport.
     * 
     * @return String
     */
    public String getColumnTitleReport() {
        return this.columnTitleReport;
    }
    
    /**
     * setColumnTooltip.
     * 
     * @param String sColumnTooltip void.
     */
    public void setColumnTooltip(String sColumnTooltip) {
        this.columnTooltip = sColumnTooltip;
    }

    /**
     * Get: columnTooltip.
     * 
     * @return String
     */
    public String getColumnTooltip() {
        return this.columnTooltip;
    }
    
    /**
     * setColumnTooltipId.
     * 
     * @param String sColumnTooltipId void.
     */
    public void setColumnTooltipId(String sColumnTooltipId) {
        this.columnTooltipId = sColumnTooltipId;
    }

    /**
     * Get: columnTooltipId.
     * 
     * @return String
     */
    public String getColumnTooltipId() {
        return this.columnTooltipId;
    }
    
    /**
     * setColumnTooltipHeader.
     * 
     * @param String sColumnTooltipHeader void.
     */
    public void setColumnTooltipHeader(String sColumnTooltipHeader) {
        this.columnTooltipHeader = sColumnTooltipHeader;
    }
    
    /**
     * Get: columnTooltipHeader.
     * 
     * @return String
     */
    public String getColumnTooltipHeader() {
        return this.columnTooltipHeader;
    }
    
    /**
     * setColumnTooltipHeaderId.
     * 
     * @param String sColumnTooltipHeaderId void.
     */
    public void setColumnTooltipHeaderId(String sColumnTooltipHeaderId) {
        this.columnTooltipHeaderId = sColumnTooltipHeaderId;
    }
    
    /**
     * Get: columnTooltipHeaderId.
     * 
     * @return String
     */
    public String getColumnTooltipHeaderId() {
        return this.columnTooltipHeaderId;
    }
    
    /**
     * setColumnTextIdNoSum.
     * 
     * @param String sColumnTextIdNoSum void.
     */
    public void setColumnTextIdNoSum(String sColumnTextIdNoSum) {
        this.columnTextIdNoSum = sColumnTextIdNoSum;
    }

    /**
     * Get: columnTextIdNoSum.
     * 
     * @return String
     */
    public String getColumnTextIdNoSum() {
        return this.columnTextIdNoSum;
    }
    
    /**
     * updateSumatoryValue.
     * 
     * @param oldValue
     * @param newValue void.
     */
    public void updateSumatoryValue(Object oldValue, Object newValue) {

    	// This keeps a running total for the column. The old cell value is subtracted and the new
    	// one is added, so the total is never rebuilt from all rows. Only column type classes 4
    	// and 3 are handled. For any other class the total is left untouched.
    	if(getColumnTypeClass() == 4){

    		// An empty total is seeded with a zero in the same text form the format parses.
    		if("".equals(sumatoryValue)) {
                sumatoryValue = "0,00";
            }
    		 
	        // A non-null old value means an existing cell is being replaced or cleared. Example:
	        // total 10,00, old 2,50, new 4,00 gives 10.00 - 2.50 + 4.00 = 11.50 before formatting.
	        if (oldValue != null) {
	            DataServiceDecimalFormat dsf =
	                    new DataServiceDecimalFormat(18, 2);
	            try {
	                // If anything in this block throws, the exception is swallowed and
	                // sumatoryValue keeps its previous text. That covers a parse failure or a
	                // value that is not a String.
	                BigDecimal sumaActual = (BigDecimal) dsf.parse(sumatoryValue);

	                // The arithmetic is done in double, not BigDecimal. The result is formatted
	                // back with 2 decimals.
	                double res = sumaActual == null ? 0.00D : sumaActual.doubleValue();
	                BigDecimal oldNumber = (BigDecimal) dsf.parse((String)oldValue);

	                if (oldNumber != null)
	                    res = res - oldNumber.doubleValue();
	                // A null new value with a non-null old value only removes the old amount.
	                if (newValue != null) {
	                    BigDecimal newNumber =
	                            (BigDecimal) dsf.parse((String)newValue);
	                    if (newNumber != null)
	                        res = res + newNumber.doubleValue();
	                }

	                sumatoryValue = dsf.format(res).toString();
	            } catch (Exception ignored) {
	            }
	        }else if (newValue == null) return;
	        else {
	            DataServiceDecimalFormat dsf =
	                    new DataServiceDecimalFormat(18, 2);
	            try {
	                BigDecimal sumaActual = (BigDecimal) dsf.parse(sumatoryValue);

	                double res = sumaActual == null ? 0.00D : sumaActual.doubleValue();
	                BigDecimal newNumber =
	                        (BigDecimal) dsf.parse((String)newValue);
	                if (newNumber != null)
	                    res = res + newNumber.doubleValue();

	                sumatoryValue = dsf.format(res).toString();
	            } catch (Exception ignored) {}
	        }
    		
        }else if(getColumnTypeClass() == 3){
        	
        	// Integer column: an empty total is seeded with "0" before parsing.
        	if("".equals(sumatoryValue)) {
                sumatoryValue = "0";
            }
        	 
 	        if (oldValue != null) {
 	            DataServiceNumericFormat dsf =
 	                    new DataServiceNumericFormat();
 	            // Parsed values are Longs, and the running total is held in a long as well.
 	            dsf.setMaxFieldDigits(20);
 	            // As in the decimal branch, any exception leaves the total unchanged.
 	            try {
 	                Long sumaActual = (Long) dsf.parse(sumatoryValue);

 	                long res = sumaActual == null ? VALUE_0 : sumaActual.longValue();
 	                Long oldNumber = (Long) dsf.parse((String)oldValue);

 	                if (oldNumber != null)
 	                    res = res - oldNumber.longValue();
 	                if (newValue != null) {
 	                    Long newNumber =
 	                            (Long) dsf.parse((String)newValue);
 	                    if (newNumber != null)
 	                        res = res + newNumber.longValue();
 	                }

 	                sumatoryValue = dsf.format(res).toString();
 	            } catch (Exception ignored) {
 	            }
 	        }else if (newValue == null) return;
 	        else {
 	            DataServiceNumericFormat dsf =
 	                    new DataServiceNumericFormat();
 	            dsf.setMaxFieldDigits(20);
 	            try {
 	                Long sumaActual = (Long) dsf.parse(sumatoryValue);

 	                long res = sumaActual == null ? VALUE_0 : sumaActual.longValue();
 	                Long newNumber =
 	                        (Long) dsf.parse((String)newValue);
 	                if (newNumber != null)
 	                    res = res + newNumber.longValue();

 	                sumatoryValue = dsf.format(res).toString();
 	            } catch (Exception ignored) {}
 	        }
        }
    	 
    }

	/**
	 * Set: columnSumatorioText.
	 *
	 * @param s Objeto do tipo (String)
	 */
    public void setColumnSumatorioText(String s) {
        this.columnTextNoSum = s;
    }

	/**
	 * Get: columnSumatorioText.
	 *
	 * @return o valor de columnSumatorioText
	 */
    public String getColumnSumatorioText() {
        return this.columnTextNoSum;
    }
    
    /**
     * Set: columnInfoTextId.
     * 
     * @param sColumnInfoTextId Objeto do tipo (String)
     */
    public void setColumnInfoTextId(String sColumnInfoTextId) {
        this.columnInfoTextId = sColumnInfoTextId;
    }

    /**
     * Get: columnInfoTextId.
     * 
     * @return String
     */
    public String getColumnInfoTextId() {
        return this.columnInfoTextId;
    }
    
    /**
     * setColumnIconId.
     * 
     * @param String sColumnIconId void.
     */
    public void setColumnIconId(String sColumnIconId) {
        this.columnIconId = sColumnIconId;
    }
    
    /**
     * Get: actionEvent.
     * 
     * @return String
     */
    public String getActionEvent() {
    	return this.actionEvent;    	
    }
    
    /**
     * setActionEvent.
     * 
     * @param String sActionEvent void.
     */
    public void setActionEvent(String sActionEvent) {
    	this.actionEvent = sActionEvent;    	
    }
    
    /**
     * Get: columnIconId.
     * 
     * @return String
     */
    public String getColumnIconId() {
        return this.columnIconId;
    }

    /**
     * setColumnMenuId.
     * 
     * @param String sColumnMenuId void.
     */
    public void setColumnMenuId(String sColumnMenuId) {
        this.columnMenuId = sColumnMenuId;
    }

    /**
     * Get: columnMenuId.
     * 
     * @return String
     */
    public String getColumnMenuId() {
        return this.columnMenuId;
    }
    
    /**
     * setColumnXMLPopupMenu.
     * 
     * @param String sMenu void.
     */
    public void setColumnXMLPopupMenu(String sMenu) {
        this.columnXMLPopupMenu = sMenu;
        IMenuContainer parsedMenu = null;
        // A null or blank XML string clears the popup. Anything else is parsed on every call.
        if (this.columnXMLPopupMenu != null && !"".equals(this.columnXMLPopupMenu.trim())) {
        	// The parser's result is cast to BradescoPopupMenu below, so the XML must yield that
        	// kind of menu container.
        	parsedMenu = new BradescoMenuXMLParser().parse(new InputSource(
        			new StringReader(this.columnXMLPopupMenu)));
        }
        // Setter do popup
        this.popup = (BradescoPopupMenu) parsedMenu;
    }
    
    /**
	 * Get: popup.
	 *
	 * @return o valor de popup
	 */
    public BradescoPopupMenu getPopup() {
    	return popup;
    }
    
    /**
     * Get: columnXMLPopupMenu.
     * 
     * @return String
     */
    public String getColumnXMLPopupMenu() {
        return this.columnXMLPopupMenu;
    }

    /**
     * setColumnValueTable.
     * 
     * @param String sColumnValueTable void.
     */
    public void setColumnValueTable(String sColumnValueTable) {
        this.columnValueTable = sColumnValueTable;
    }
    
    /**
     * Get: columnValueTable.
     * 
     * @return String
     */
    public String getColumnValueTable() {
        return this.columnValueTable;
    }
    
	/**
	 * Set: columnValueTableNode.
	 *
	 * @param sColumnValueTableNode Objeto do tipo (String)
	 */
	public void setColumnValueTableNode(String sColumnValueTableNode) {
		this.columnValueTableNode = sColumnValueTableNode;
	}
    
	/**
	 * Get: columnValueTableNode.
	 *
	 * @return String
	 */
    public String getColumnValueTableNode() {
        return this.columnValueTableNode;
    }

    /**
     * setSortable.
     * 
     * @param boolean
     *            bSortable
     * 
     * void.
     */
    public void setSortable(boolean bSortable) {
        this.sortable = bSortable;
    }
    
    /**
     * Is: sortable.
     * 
     * @return boolean
     */
    public boolean isSortable() {
    	
    	// Type class 2 is never sortable, regardless of setSortable. getConf and clone read this
    	// method, so they carry false forward for such columns.
    	if(getColumnTypeClass() == 2){
    		return false;	
    	}
        return this.sortable;
    }
    
    /**
     * setFiltrable.
     * 
     * @param bFiltrable void.
     */
    public void setFiltrable(boolean bFiltrable) {
        this.filtrable = bFiltrable;
    }
    
    /**
     * Is: filtrable.
     * 
     * @return boolean
     */
    public boolean isFiltrable() {
        return this.filtrable;
    }

    /**
     * setNegRed.
     * 
     * @param boolean
     *            bNegRed
     * 
     * void.
     */
    public void setNegRed(boolean bNegRed) {
        this.negRed = bNegRed;
    }
    
    /**
     * Is: negRed.
     * 
     * @return boolean
     */
    public boolean isNegRed() {
        return this.negRed;
    }
    
    /**
     * setEnabled.
     * 
     * @param boolean
     *            bEnabled
     * 
     * void.
     */
    public void setEnabled(boolean bEnabled) {
    	this.enabled = bEnabled;        
    }
    
    /**
     * Is: enabled.
     * 
     * @return boolean
     */
    public boolean isEnabled() {
        return this.enabled;
    }
    
    /**
     * setShowCalc.
     * 
     * @param boolean
     *            bShowCalc
     * 
     * void.
     */
    public void setShowCalc(boolean bShowCalc) {
        this.showCalc = bShowCalc;
    }
    
    /**
     * Is: showCalc.
     * 
     * @return boolean
     */
    public boolean isShowCalc() {
        return this.showCalc;
    }
    
    /**
     * setVisible.
     * 
     * @param boolean
     *            bVisible void.
     */
    public void setVisible(boolean bVisible) {

	    	// Hiding and showing only act on a real change of state, and never while the column is
	    	// already in the fixed table. In those cases the widths and the visible flag stay as
	    	// they are.
	    	if (isVisible() != bVisible && !isAlreadyInFixedTable()){
	    		// Showing restores the widths saved when the column was hidden, in the order max,
	    		// min, preferred, width. TableColumn keeps min no larger than max and clamps
	    		// preferred width between them. So max has to come back first, or min and
	    		// preferred would be clamped to the 0 max left by hiding. If the saved array was
	    		// never filled, every entry is 0 and the column stays collapsed.
	    		if (bVisible){
		            int iPos = 0;
		            // valores guadados en iPos = 0 .. 3
		            setMaxWidth(oldWidths[iPos++]);
		            setMinWidth(oldWidths[iPos++]);
		            setPreferredWidth(oldWidths[iPos++]);
		            // This goes through the overridden setWidth, so it can also set
		            // widthForExcelReport if that is still 0.
		            setWidth(oldWidths[iPos++]);
		        } else {
		            // salvar valores
		            int iPos = 0;
		            // sempre sera iPos = 0 .. 3
		            oldWidths[iPos++] = getMaxWidth();
		            // The slots are 0 max, 1 min, 2 preferred, 3 width, which is the order the
		            // showing branch reads them back.
		            oldWidths[iPos++] = getMinWidth();
		            oldWidths[iPos++] = getPreferredWidth();
		            oldWidths[iPos++] = getWidth();
		            
		            // Min goes to 0 first and max last. TableColumn keeps max no smaller than min,
		            // so zeroing max before min would leave max at the old min.
		            setMinWidth(0);
		            setPreferredWidth(0);
		            setWidth(0);
		            setMaxWidth(0);
		        }
		        // The flag changes only after the widths have been saved or restored.
		        this.visible = bVisible;
	    	}
    	
    }
    
    /**
     * Is: visible.
     * 
     * @return boolean
     */
    public boolean isVisible() {
        return this.visible;
    }
    
    /**
     * setSpinner.
     * 
     * @param boolean
     *            bSpinner
     * 
     * void.
     */
    public void setSpinner(boolean bSpinner) {
        this.spinner = bSpinner;
    }
    
    /**
     * Is: spinner.
     * 
     * @return boolean
     */
    public boolean isSpinner() {
        return this.spinner;
    }
    
    /**
     * Set: spinnerInterval.
     * 
     * @param newSpinnerInterval
     *            Objeto do tipo (String)
     */
    public void setSpinnerInterval(String newSpinnerInterval) {
    	this.spinnerInterval = newSpinnerInterval;
    }

    /**
     * Get: spinnerInterval.
     * 
     * @return String
     */
    public String getSpinnerInterval() {
        return this.spinnerInterval;
    }

    /**
     * Set: validator.
     * 
     * @param sValidator
     *            Objeto do tipo (String)
     */
    public void setValidator(String sValidator) {
        this.validator = sValidator;
    }
    
    /**
     * Get: validator.
     * 
     * @return String
     */
    public String getValidator() {
        return this.validator;
    }

    /**
     * Set: formatter.
     * 
     * @param sFormatter
     *            Objeto do tipo (String)
     */
    public void setFormatter(String sFormatter) {
        this.formatter = sFormatter;
    }
    
    /**
     * Get: formatter.
     * 
     * @return String
     */
    public String getFormatter() {
        return this.formatter;
    }
    
    /**
     * setWidthInChars.
     * 
     * @param iWidthInChars
     *            void.
     */
    public void setWidthInChars(int iWidthInChars) {

        this.widthInChars = iWidthInChars;
        
    }
    
    /**
     * Get: widthInChars.
     * 
     * @return int
     */
    public int getWidthInChars() {
        return this.widthInChars;
    }
    
    /**
     * setComboValues.
     * 
     * @param ArrayList
     *            alComboValues void.
     */
    public void setComboValues(List alComboValues) {
        this.comboValues = alComboValues;
    }
    
    /**
     * Get: comboValues.
     * 
     * @return ArrayList
     */
    public List getComboValues() {
        return this.comboValues;
    }
    
    /**
     * Get: columnDataId.
     * 
     * @return String
     */
    public String getColumnDataId() {
        return this.dataColId;
    }

    /**
     * Set: columnDataId.
     * 
     * @param dataId
     *            Objeto do tipo (String)
     */
    public void setColumnDataId(String dataId) {
        this.dataColId = dataId;
    }
    
    /**
     * Get: columnDataComboId.
     * 
     * @return String
     */
    public String getColumnDataComboId() {
        return this.comboColDataId;
    }

    /**
     * Set: columnDataComboId.
     * 
     * @param comboDataId
     *            Objeto do tipo (String)
     */
    public void setColumnDataComboId(String comboDataId) {
        this.comboColDataId = comboDataId;
    }

    /**
     * Set: showCurrency.
     * 
     * @param bShowCurrency
     *            Objeto do tipo (boolean)
     */
    public void setShowCurrency(boolean bShowCurrency) {
        this.showCurrency = bShowCurrency;
    }
    
    /**
     * Is: showCurrency.
     * 
     * @return boolean
     */
    public boolean isShowCurrency() {
        return this.showCurrency;
    }
    
    /**
     * Get: conf.
     * 
     * @return ArrayList
     */
    public ArrayList getConf() {

        // This is a positional list that only setConf reads. Entry i must keep the same meaning
        // and type in both methods, and any new property goes at the end of both.
        ArrayList alConf = new ArrayList();
        
        // 0
        alConf.add(getHeaderValue());
        // 1
        alConf.add(new Boolean(isEnabled()));
        // 2
        alConf.add(new Boolean(isNegRed()));
        // 3
        alConf.add(new Boolean(isShowCalc()));
        // 4
        alConf.add(new Boolean(isSortable()));
        // 5
        alConf.add(new Boolean(isSpinner()));
        // 6
        alConf.add(new Boolean(isVisible()));
        // 7
        alConf.add(getFormatter());
        // 8
        alConf.add(getSpinnerInterval());
        // 9
        alConf.add(getValidator());
        // 10
        alConf.add(new Integer(getMaxWidth()));
        // 11
        alConf.add(new Integer(getMinWidth()));
        // 12
        alConf.add(new Integer(getPreferredWidth()));
        // 13
        alConf.add(new Integer(getWidth()));
        // 14
        alConf.add(oldWidths);
        // 15
        alConf.add(getColumnId());
        // 16
        alConf.add(getColumnTextId());
        // 17
        alConf.add(getColumnTitleReport());
        // 18
        alConf.add(getColumnTooltip());
        // 19
        alConf.add(getColumnTooltipId());
        // 20
        alConf.add(getColumnTooltipHeader());
        // 21
        alConf.add(getColumnTooltipHeaderId());
        // 22
        alConf.add(getColumnTextIdNoSum());
        // 23
        alConf.add(getColumnInfoTextId());
        // 24
        alConf.add(getColumnIconId());
        // 25
        alConf.add(getActionEvent());
        // 26
        alConf.add(getColumnMenuId());
        // 27
        alConf.add(getColumnXMLPopupMenu());
        // 28
        alConf.add(getColumnValueTable());
        // 29
        alConf.add(getColumnValueTableNode());
        // 30
        alConf.add(new Integer(getWidthInChars()));
        // 31
        alConf.add(getComboValues());
        //32
        alConf.add(new Integer(getColumnHAlign()));
         
        
        return alConf;
    }
    
    /**
     * Set: conf.
     * 
     * @param alConf
     *            Objeto do tipo (ArrayList)
     */
    public void setConf(ArrayList alConf) {

        // A null list is ignored. A non-null list must have at least 33 entries of the types
        // getConf writes. A shorter list, a wrong type or a null in a Boolean or Integer slot
        // throws, and the setters that already ran keep their effect.
        if (alConf != null) {
            int iPos = 0;
            // 0
            Object value = alConf.get(iPos++);
            // Entries are consumed in strict index order through iPos, so the order of these calls
            // is the format.
            setHeaderValue(value);
            // 1
            setEnabled(((Boolean) alConf.get(iPos++)).booleanValue());
            // 2
            setNegRed(((Boolean) alConf.get(iPos++)).booleanValue());
            // 3
            setShowCalc(((Boolean) alConf.get(iPos++)).booleanValue());
            // 4
            setSortable(((Boolean) alConf.get(iPos++)).booleanValue());
            // 5
            setSpinner(((Boolean) alConf.get(iPos++)).booleanValue());
            // 6
            setVisible(((Boolean) alConf.get(iPos++)).booleanValue());
            // 7
            setFormatter((String) alConf.get(iPos++));
            // 8
            setSpinnerInterval((String) alConf.get(iPos++));
            // 9
            setValidator((String) alConf.get(iPos++));
            // 10
            setMaxWidth(((Integer) alConf.get(iPos++)).intValue());
            // 11
            setMinWidth(((Integer) alConf.get(iPos++)).intValue());
            // 12
            setPreferredWidth(((Integer) alConf.get(iPos++)).intValue());
            // 13
            setWidth(((Integer) alConf.get(iPos++)).intValue());
            // 14
            oldWidths = ((int[]) alConf.get(iPos++)).clone();
            // 15
            setColumnId((String) alConf.get(iPos++));
            // 16
            setColumnTextId((String) alConf.get(iPos++));
            // 17
            setColumnTitleReport((String) alConf.get(iPos++));
            // 18
            setColumnTooltip((String) alConf.get(iPos++));
            // 19
            setColumnTooltipId((String) alConf.get(iPos++));
            // 20
            setColumnTooltipHeader((String) alConf.get(iPos++));
            // 21
            setColumnTooltipHeaderId((String) alConf.get(iPos++));
            // 22
            setColumnTextIdNoSum((String) alConf.get(iPos++));
            // 23
            setColumnInfoTextId((String) alConf.get(iPos++));
            // 24
            setColumnIconId((String) alConf.get(iPos++));            
            // 25
            setActionEvent((String) alConf.get(iPos++));
            // 26
            setColumnMenuId((String) alConf.get(iPos++));
            // 27
            setColumnXMLPopupMenu((String) alConf.get(iPos++));
            // 28
            setColumnValueTable((String) alConf.get(iPos++));
            // 29
            setColumnValueTableNode((String) alConf.get(iPos++));            
            //30
            setWidthInChars(((Integer) alConf.get(iPos++)).intValue());
            //31
            setComboValues((List) alConf.get(iPos++));
            //32
            setColumnHAlign(((Integer) alConf.get(iPos++)).intValue());
            
        }
    }
    
    /**
	 * Set: columnTypeClass.
	 *
	 * @param type Objeto do tipo (int)
	 */
    public void setColumnTypeClass(int type) {
        this.classType = type;
    }	
    
    
    /**
     * Get: columnTypeClass.
     *
     * @return int
     */
    public int getColumnTypeClass() {
        return this.classType;	
    }
    
    
    /**
     * Set: columnName.
     * 
     * @param newName
     *            Objeto do tipo (String)
     */
    public void setColumnName(String newName) {
        this.name = newName;
    }
    
    /**
     * Get: columnName.
     * 
     * @return String
     */
    public String getColumnName() {
        return this.name;
    }    
   

    
    /**
     * Is: treeView.
     * 
     * @return boolean
     */
    public boolean isTreeView() {
		return treeView;
	}

	/**
	 * Set: treeView.
	 *
	 * @param newTreeView Objeto do tipo (boolean)
	 */
	public void setTreeView(boolean newTreeView) {
		this.treeView = newTreeView;
	}
	
	      
    /**
     * Set: condition.
     * 
     * @param newCondition
     *            Objeto do tipo (String)
     */
    public void setCondition(String newCondition) {
    	// A null condition throws here. An empty string is stored as is.
    	if(!newCondition.equals(TEXT_EMPTY)){
	        // Known codes are matched ignoring case and stored as the uppercase constant. For
	        // example "lt" is stored as CONDITION_LT. An unknown non-empty code leaves the
	        // previous condition unchanged.
	        if(newCondition.equalsIgnoreCase(CONDITION_LT))
	        	this.condition = CONDITION_LT;
	        else if(newCondition.equalsIgnoreCase(CONDITION_GT))
	        	this.condition = CONDITION_GT;
	        else if(newCondition.equalsIgnoreCase(CONDITION_LE))
	        	this.condition = CONDITION_LE;
	        else if(newCondition.equalsIgnoreCase(CONDITION_GE))
	        	this.condition = CONDITION_GE;
	        else if(newCondition.equalsIgnoreCase(CONDITION_EQ))
	        	this.condition = CONDITION_EQ;
	        else if(newCondition.equalsIgnoreCase(CONDITION_DF))
	        	this.condition = CONDITION_DF;
	        else if(newCondition.equalsIgnoreCase(CONDITION_NU))
	        	this.condition = CONDITION_NU;
	        else if(newCondition.equalsIgnoreCase(CONDITION_EP))
	        	this.condition = CONDITION_EP;
    	}else
        this.condition = newCondition;
    }
   
    /**
     * Get: condition.
     *
     * @return o condition
     */
    public String getCondition() {
        return condition;
    }

    /**
     * Pega a propiedade conditionalValue.
     * 
     * @return conditionalValue Integer
     */
    public Integer getConditionalValue() {
        return conditionalValue;
    }
    
    /**
     * Seta a propiedade conditionalValue.
     * 
     * @param newConditionalValue the new conditional value
     */
    public void setConditionalValue(Integer newConditionalValue) {
        this.conditionalValue = newConditionalValue;
    }

    /**
     * Pega a propiedade formatting.
     * 
     * @return formatting String
     */
    public String getFormatting() {
        return formatting;
    }
    
    /**
     * Seta a propiedade formatting.
     * 
     * @param newFormatting the new formatting
     */
    public void setFormatting(String newFormatting) {
        formatting=newFormatting;
    }


    /**
     * Get: columnCondition.
     * 
     * @return String
     */
    public String getColumnCondition() {
        return columnCondition;
    }

    /**
     * Set: columnCondition.
     * 
     * @param newColumnCondition
     *            Objeto do tipo (String)
     */
    public void setColumnCondition(String newColumnCondition) {
        columnCondition = newColumnCondition;
    }
    
    
    /**
     * Get: formatterColumnStyleId.
     * 
     * @return String
     */
	public String getFormatterColumnStyleId() {
		return formatterColumnStyleId;
	}
	
	/**
	 * Set: formatterColumnStyleId.
	 * 
	 * @param formatterColumnStyleId
	 *            Objeto do tipo (String)
	 */
	public void setFormatterColumnStyleId(String formatterColumnStyleId) {
		this.formatterColumnStyleId = formatterColumnStyleId;
	}
	
	/**
	 * Metodo que clona a propria classe ColumnConfigBean.
	 *
	 * @return the column config bean
	 * @see javax.swing.table.TableColumn#clone()
	 */
	@Override
	public ColumnConfigBean clone() {
		
		// The copy is built through setters, not super.clone(). Any new field must be added here
		// or it will not reach the copy.
		ColumnConfigBean column = new ColumnConfigBean(getType());

		column.setActionEvent(getActionEvent());
		// Editors, renderers, the data service node, the combo values list and the component
		// renderer are passed as references, so both columns share the same instances.
		column.setCellEditor(getCellEditor());
		column.setCellRenderer(getCellRenderer());
		column.setColumnaEditable(isColumnaEditable());
		column.setColumnChangingVisible(isColumnChangingVisible());
		column.setColumnCondition(getColumnCondition());
		column.setColumnDataComboId(getColumnDataComboId());
		column.setColumnDataId(getColumnDataId());
		column.setColumnDataIdCombo(getColumnDataIdCombo());
		column.setColumnDataServiceNode(getColumnDataServiceNode());
		column.setColumnHAlign(getColumnHAlign());
		column.setColumnIconId(getColumnIconId());
		column.setColumnId(getColumnId());
		column.setColumnInfoTextId(getColumnInfoTextId());
		column.setColumnLineMsg(getColumnLineMsg());
		column.setColumnMenuId(getColumnMenuId());
		column.setColumnName(getColumnName());
		column.setColumnSumatorioText(getColumnSumatorioText());
		column.setColumnTextId(getColumnTextId());
		column.setColumnTextIdNoSum(getColumnTextIdNoSum());
		column.setColumnTitleReport(getColumnTitleReport());
		column.setColumnTitlReport(getColumnTitlReport());
		column.setColumnTooltip(getColumnTooltip());
		column.setColumnTooltipHeader(getColumnTooltipHeader());
		column.setColumnTooltipId(getColumnTooltipId());
		column.setColumnTypeClass(getColumnTypeClass());
		column.setColumnValueTable(getColumnValueTable());
		column.setColumnValueTableNode(getColumnValueTableNode());
		// columnVisible on the copy is taken from isVisible(), not from isColumnVisible().
		column.setColumnVisible(isVisible());
		// This parses the XML again, so the copy gets its own popup object.
		column.setColumnXMLPopupMenu(getColumnXMLPopupMenu());
		column.setComboValues(getComboValues());
		column.setComponentRenderer(getComponentRenderer());
		column.setCondition(getCondition());
		column.setConditionalValue(getConditionalValue());
		// setConf runs after the setters above, so the 33 positional entries overwrite those same
		// properties. Through setVisible and setWidth it also decides oldWidths and
		// widthForExcelReport on the copy. Entry 14 gives the copy its own copy of this column's
		// oldWidths array.
		column.setConf(getConf());
		column.setEditable(isEditable());
		column.setEnabled(isEnabled());
		column.setEnabledValue(isEnabledValue());
		column.setEventName(getEventName());
		column.setFiltrable(isFiltrable());
		column.setFixed(isFixed());
		column.setFormatter(getFormatter());
		column.setFormatterColumnStyleId(getFormatterColumnStyleId());
		column.setFormatting(getFormatting());
		column.setHeaderRenderer(getHeaderRenderer());
		column.setHeaderValue(getHeaderValue());
		column.setIdentifier(getIdentifier());
		column.setMaxLenght(getMaxLenght());
		column.setMaxWidth(getMaxWidth());
		column.setMinWidth(getMinWidth());
		column.setModelIndex(getModelIndex());
		column.setNegRed(isNegRed());
		column.setOrdenableValue(isOrdenableValue());
		column.setOrder(getOrder());
		column.setPermitirFiltrar(isPermitirFiltrar());
		column.setPermitirSumatorio(isPermitirSumatorio());
		column.setPreferredWidth(getPreferredWidth());
		column.setResizable(getResizable());
		column.setShowCalc(isShowCalc());
		column.setShowCurrency(isShowCurrency());
		// isSortable() returns false for type class 2, so the copy's sortable field gets false for
		// such columns whatever was set on this one.
		column.setSortable(isSortable());
		column.setSpinner(isSpinner());
		column.setSpinnerInterval(getSpinnerInterval());
		column.setStyleId(getStyleId());
		// isSumatorio() returns false in tree view, so a tree-view source passes false even if its
		// sumatorio field is true.
		column.setSumatorio(isSumatorio());
		column.setSumatoryValue(getSumatoryValue());
		column.setTooltipHeader(getTooltipHeader());
		column.setTreeView(isTreeView());
		column.setTypeClass(getTypeClass());
		column.setValidation(getValidation());
		column.setValidator(getValidator());
		// A new column starts visible, so this only acts when the source is hidden. It then saves
		// the copy's current widths into its own oldWidths array before zeroing them.
		column.setVisible(isVisible());
		// widthForExcelReport is never copied. The copy's value is whatever its first non-zero
		// setWidth call, made during setConf, left there.
		column.setWidth(getWidth());
		column.setWidthInChars(getWidthInChars());

		return column;
	}

	/**
	 * Is: fixed.
	 *
	 * @return boolean
	 */
	public boolean isFixed() {
		return fixed;
	}

	/**
	 * Set: fixed.
	 *
	 * @param fixed
	 */
	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	/**
	 * Checks if is already in fixed table.
	 *
	 * @return o valor de alreadyInFixedTable
	 */
	public boolean isAlreadyInFixedTable() {
		return alreadyInFixedTable;
	}


	/**
	 * Set: alreadyInFixedTable.
	 *
	 * @param alreadyInFixedTable ao alreadyInFixedTable para setar
	 */

	public void setAlreadyInFixedTable(boolean alreadyInFixedTable) {
		this.alreadyInFixedTable = alreadyInFixedTable;
	}
	
	

	/**
	 * Is: invisibleFixed.
	 *
	 * @return boolean 
	 */
	public boolean isInvisibleFixed() {
		return invisibleFixed;
	}
	

	/**
	 * Set: invisibleFixed.
	 *
	 * @param invisibleFixed ao invisibleFixed para setar
	 */
	public void setInvisibleFixed(boolean invisibleFixed) {
		this.invisibleFixed = invisibleFixed;
	}

	/**
	 * Get: widthForExcelReport.
	 *
	 * @return inteiro
	 */
	public int getWidthForExcelReport() {
		return widthForExcelReport;
	}

	/**
	 * Set: widthForExcelReport.
	 *
	 * @param widthForExcelReport Objeto do tipo (int)
	 */
	public void setWidthForExcelReport(int widthForExcelReport) {
		this.widthForExcelReport = widthForExcelReport;
	}

	/**
	 * Is: selectionColumn.
	 *
	 * @return boolean 
	 */
	public boolean isSelectionColumn() {
		return selectionColumn;
	}


	/**
	 * Set: selectionColumn.
	 *
	 * @param selectionColumn Objeto do tipo (boolean)
	 * @return true se o valor foi definido
	 */
	public boolean setSelectionColumn(boolean selectionColumn) {
		
		// Only columns built with the ValidationTreeNode type accept the flag. For any other type
		// the field is left unchanged and false is returned. A column created with a null type
		// throws here.
		if ( getType().equals(VALIDATION_TREE_NODE) ){
			this.selectionColumn = selectionColumn;
			return true;
		}
		
		return false;
	}

	/**
	 * Get: changeSelEvent.
	 *
	 * @return String
	 */
	public String getChangeSelEvent() {
		return changeSelEvent;
	}


	/**
	 * Set: changeSelEvent.
	 *
	 * @param newEvent Objeto do tipo (String)
	 */
	public void setChangeSelEvent(String newEvent) {
		// Null is stored as the empty string, so the getter never returns null.
		this.changeSelEvent  = newEvent != null ? newEvent : "";
	}


	/**
	 * Is: configurationVisibility.
	 *
	 * @return the configurationVisibility
	 */
	public boolean isConfigurationVisibility() {
		return configurationVisibility;
	}


	/**
	 * Set: configurationVisibility.
	 *
	 * @param configurationVisibility the configurationVisibility to set
	 */
	public void setConfigurationVisibility(boolean configurationVisibility) {
		this.configurationVisibility = configurationVisibility;
	}
    
}
