package br.com.elnoza.core.ui.beans.table;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.formats.DataServiceDecimalFormat;
import br.com.elnoza.core.aq.dataservice.formats.DataServiceNumericFormat;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.table.model.BradescoColumnModel;

import java.awt.Component;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.xml.sax.InputSource;

/**
 * Table column with the configuration used by BradescoTable.
 * The order of the values in getConf/setConf must be kept in sync.
 */
public class BradescoTableColumn extends TableColumn {
	
	private final static int VALUE_0 = 0;
	
	/**
	 * Condition codes accepted by setCondition. Input is matched ignoring case and stored as these
	 * uppercase forms.
	 */
	private final static String CONDITION_DF = "DF";
	private final static String CONDITION_EQ = "EQ";
	private final static String CONDITION_GE = "GE";
	private final static String CONDITION_LE = "LE";
	private final static String CONDITION_GT = "GT";
	private final static String CONDITION_LT = "LT";
	
	private final static String TEXT_EMPTY = "";
	
	private static final long serialVersionUID = 1L;
	
    // Order in the table:
    private int order = -1;

	private boolean sortable = true;
	
    // Negative in red.
    private boolean negRed = false;
    
    // If this field is enabled
    private boolean enabled = true;
	
    /**
     * If this field shows the total sum
     */
    private boolean showCalc = false;

    /**
     * If this field can be change visible property
     */
    private boolean changeVisible = true;
    
    /**
     * Visibility of the column.
     */
    private boolean visible = true; 
    /**
     * Backup for column sizes.
     */
    private int[] oldWidths = new int[4];
        
	/**
	 * Spinner model
	 */
	private boolean spinner = false;
	
	/**
	 * Spinner interval with default value.
	 */
	private String spinnerInterval = "1";

	/**
	 * Validator for this column fields.
	 */
	private String validator = null;
	
	/**
	 * Format for the data
	 */
	private String formatter = null;
	
	/**
	 * If the column values are filtrables
	 */
	private boolean filtrable = false;
	
	private int widthInChars = 10;
	
	/**
	 * setComboValues stores the list it receives and getComboValues returns that same list, so
	 * callers share it.
	 */
	private List comboValues = new ArrayList();
	
	/**
	 * Id for the copy and paste object.
	 */
	private String columnId = "";
    
	/**
	 * Name for binding a bean
	 */
	private String name = "";

	/**
	 * Id to get the Text for the column.
	 */
	private String columnTextId = "";

	/**
	 * Id to get the Report Text for the column.
	 */
	private String columnTitleReport = "";

	/**
	 * Text of the tooltip of the column.
	 */
	private String columnTooltip = "";
	
	/**
	 * Id for get the string for the tooltip of the column.
	 */
	private String columnTooltipId = "";
	
	/**
	 * Text of the tooltip of the Header of the column.
	 */
	private String columnTooltipHeader = "";
	
	/**
	 * Id for get the string for the tooltip of the Header of the column.
	 */
	private String columnTooltipHeaderId = "";
	
	/**
	 * Id to get the Text for the column when it isn't sumatoryValue.
	 */
	private String columnTextIdNoSum = "";

	/**
	 * Value of the Sumatory of the column.
	 */
	private String sumatoryValue = "";
	
	/**
	 * Text for the column when it isn't sumatoryValue.
	 */
	private String columnTextNoSum = "";

	/**
	 * Id for read the string for the information icon of the column.
	 */
	private String columnInfoTextId = "";

	/**
	 * Id for read the string for the icon of the column (in Header).
	 */
	private String columnIconId = "";

	/**
	 * Id for read the string for the menu popup.
	 */
	private String columnMenuId = "";
	
	/**
	 * XML description of Popup menu
	 */
	private String columnXMLPopupMenu = "";
	
	/**
	 * Id of the tag for get the values of the column from a BradescoTableModel.
	 */
	private String columnValueTable = "";
	
	/**
	 * A List of names to compose the data model of a BradescoTable.
	 */
	private String columnValueTableNode = "";
	
	/**
	 * Combo id.
	 */
	private String comboColDataId;

	/**
	 * Data column id.
	 */
	private String dataColId;
	
	/**
	 * If it is true, show the currency simbol.
	 */
	private boolean showCurrency;
	
	/**
	 * private colum alignment.
	 */
	private int hAlign = 2;

	/**
	 * Data service node which describes the column.
	 */
    private IDataServiceNode dsn;

	/**
	 * Popup menu for this column.
	 */
	private BradescoPopupMenu popup = null;
	
	/**
	 * Column component.
	 */
	private Component columnComponent = null;
	
	/**
	 * Column editable flag.
	 */
	private boolean editable = false;
	
	// Column type class.
	private int classType;
	
	/**
	 * Column summation flag
	 */
	private boolean sumatorio =	false;
	
	/**
	 * Flag to identify the TreeView
	 */
	private boolean treeView = false;
	
	/**
	 * Comparison condition
	 */
	private String condition = "";

	/**
	 * Comparison value
	 */
	private Integer conditionalValue = VALUE_0;
	
	/**
	 * Formatting
	 */
	private String formatting = "";

	/**
	 * Alter condition colour.
	 */
	private String columnCondition = "";

	/**
	 * Constructor creates an empty BradescoTableColumn object.
	 */
	public BradescoTableColumn() {
	}

	/**
	 * Creates a BradescoTableColumn object of width 75 with ModelIndex.
	 *
	 * @param modelIndex The index of the column in the model.
	 */
	public BradescoTableColumn(int modelIndex) {
		super(modelIndex);
	}

	/**
	 * Creates a BradescoTableColumn object with ModelIndex and Width.
	 *
	 * @param modelIndex The index of the column in the model.
	 * @param width The column width.
	 */
	public BradescoTableColumn(int modelIndex, int width) {
		super(modelIndex, width);
	}

	/**
	 * Creates a BradescoTableColumn object with ModelIndex, Width, Renderer and Editor.
	 *
	 * @param modelIndex The index of the column in the model.
	 * @param width The column width.
	 * @param cellRenderer The cell renderer.
	 * @param cellEditor The cell editor.
	 */
	public BradescoTableColumn(int modelIndex,
							   int width,
							   TableCellRenderer cellRenderer,
							   TableCellEditor cellEditor) {
		super(modelIndex, width, cellRenderer, cellEditor);
	}

	/**
	 * Method to set the order of the column on the table
	 * @param value New order of the table column.
	 */
	public void setOrder(int value) {
		order = value;
	}

	/**
	 * Returns the order of the column on the table
	 * @return Int: Order of the column in the table.
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * Setter for DSN.
	 * @param newDsn
	 */
	public void setColumnDataServiceNode(IDataServiceNode newDsn) {
		this.dsn = newDsn;
	}
	
	/**
	 * Getter for DSN.
	 * @return
	 */
	public IDataServiceNode getColumnDataServiceNode() {
		return dsn;
	}
	
	/**
	 * Returns the flag that indicates if the Column will sumarize the values
	 * (Always false on TreeView)
	 * 
	 * @return boolean
	 */
	public boolean isSumatorio() {
		if (isTreeView()) {
			return false;
		}
		else
			return sumatorio;
	}
	
	/**
	 * Set the flag isSumatorio
	 * 
	 * @param suma
	 */
	public void setSumatorio(boolean suma) {
		this.sumatorio = suma;
	}

	/**
	 * Method to set the column id.
	 * @param String
	 */
	public void setColumnId(String sColumnId) {
		this.columnId = sColumnId;
	}

	/**
	 * getColumnId
	 */
	public String getColumnId() {
		return this.columnId;
	}
	
	/**
     * Returns TRUE if the column is editable, FALSE otherwise.
     * 
     * @return boolean
     */
	public boolean isEditable() {
		return this.editable;
	}
	
	/**
     * Sets the column's editable flag.
     * 
	 * @param edit a boolean value, TRUE to set the editable flag, FALSE otherwise
     */
	public void setEditable(boolean edit) {
		this.editable = edit;
	}
	
	/**
	 * Method to set the text id.
	 * @param String
	 */
	public void setColumnTextId(String sColumnTextId) {
		this.columnTextId = sColumnTextId;
	}

	/**
	 * Method to get the text id the column.
	 * @param String
	 */
	public String getColumnTextId() {
		return this.columnTextId;
	}

	/**
	 * Method to set Report Column Titles Id
	 * @param sColumnTitleReport
	 */
	public void setColumnTitleReport(String sColumnTitleReport) {
		this.columnTitleReport = sColumnTitleReport;
	}

	/**
	 * Method to get Report Column Titles Id
	 */
	public String getColumnTitleReport() {
		return this.columnTitleReport;
	}

	/**
	 * Method to set the tooltip of the column
	 * @param String
	 */
	public void setColumnTooltip(String sColumnTooltip) {
		this.columnTooltip = sColumnTooltip;
	}

	/**
	 * Method to get the tooltip of the column
	 * @param String
	 */
	public String getColumnTooltip() {
		return this.columnTooltip;
	}

	/**
	 * Method to set the tooltip id of the column
	 * @param String
	 */
	public void setColumnTooltipId(String sColumnTooltipId) {
		this.columnTooltipId = sColumnTooltipId;
	}

	/**
	 * Method to get the tooltip id of the column
	 * @param String
	 */
	public String getColumnTooltipId() {
		return this.columnTooltipId;
	}

	/**
	 * Method to set the tooltip of the Header of the column
	 * @param String
	 */
	public void setColumnTooltipHeader(String sColumnTooltipHeader) {
		this.columnTooltipHeader = sColumnTooltipHeader;
	}

	/**
	 * Method to get the tooltip of the Header of the column
	 * @param String
	 */
	public String getColumnTooltipHeader() {
		return this.columnTooltipHeader;
	}

	/**
	 * Method to set the tooltip id of the Header of the column
	 * @param String
	 */
	public void setColumnTooltipHeaderId(String sColumnTooltipHeaderId) {
		this.columnTooltipHeaderId = sColumnTooltipHeaderId;
	}

	/**
	 * Method to get the tooltip id of the Header of column
	 * @param String
	 */
	public String getColumnTooltipHeaderId() {
		return this.columnTooltipHeaderId;
	}

	/**
	 * Method to set the text id of the table when it isn't a Sumatory.
	 * @param String
	 */
	public void setColumnTextIdNoSum(String sColumnTextIdNoSum) {
		this.columnTextIdNoSum = sColumnTextIdNoSum;
    }

	/**
	 * Method to get the text id of the table when it isn't a Sumatory.
	 * @param String
	 */
	public String getColumnTextIdNoSum() {
		return this.columnTextIdNoSum;
    }

    /**
     * Method to change the value of the sumatoryValue.
     * Type 3 columns are summed as integers, type 4 columns as decimals.
     */
    public void updateSumatoryValue(Object oldValue, Object newValue) {
    	// oldValue is the cell's previous text and newValue its replacement, and both must be
    	// Strings. A null oldValue means a value is being added, and a null newValue means one is
    	// being removed. Columns of any other type leave the total untouched.
    	if (getColumnTypeClass() == BradescoColumnModel.NUMERIC_FIELD) {
	    	// An empty total is set to zero before any parsing, so it stays zero even when the
	    	// call returns early or the parse fails.
	    	if (TEXT_EMPTY.equals(sumatoryValue)) {
	    		sumatoryValue = "0";
	    	}
	    	// Replace path: subtract the old value, then add the new one. Example: total 10, old
	    	// 3, new 5 gives 10 - 3 + 5 = 12, and with a null new value the result is 7.
	    	if (oldValue != null) {
	    		DataServiceNumericFormat dsf = new DataServiceNumericFormat();
	    		dsf.setMaxFieldDigits(20);
	    		try {
					Long sumaActual = (Long)dsf.parse(sumatoryValue);
					long res;
					if (sumaActual == null) {
						res = 0;
					} else {
						// The running total is kept in a long, like the parsed Longs.
						res = sumaActual.longValue();
					}
					// A non-String value or unparseable text throws here, and the empty catch then
					// leaves sumatoryValue as it was on entry.
					Long oldNumber = (Long)dsf.parse((String)oldValue);
		    		if (oldNumber != null) {
		    			res = res - oldNumber.longValue();
		    		}
	    			if (newValue != null ) {
	    				Long newNumber = (Long)dsf.parse((String)newValue);
	    				if (newNumber != null) {
	    					res = res + newNumber.longValue();
	    				}
	    			}
		    		// Formatting with the same format used for parsing keeps the stored text
		    		// readable by the next update.
		    		this.sumatoryValue = dsf.format(res).toString();
				} catch (Exception e) {
				}
	    	} else {
	    		// No previous value and no new one, so there is nothing to add.
	    		if (newValue == null) {
	    			return;
	    		}
	    		DataServiceNumericFormat dsf = new DataServiceNumericFormat();
	    		dsf.setMaxFieldDigits(20);
	    		try {
					Long sumaActual = (Long)dsf.parse(sumatoryValue);
					long res;
					if (sumaActual == null) {
						res = 0;
					} else {
						res = sumaActual.longValue();
					}
	    			Long newNumber = (Long)dsf.parse((String)newValue);
	    			if (newNumber != null) {
	    				res = res + newNumber.longValue();
	    			}
		    		this.sumatoryValue = dsf.format(res).toString();
				} catch (Exception e) {
				}
	    	}
    	} else if (getColumnTypeClass() == BradescoColumnModel.AMOUNT_FIELD) {
	    	// Decimal totals start from zero written with two decimals, the same text form this
	    	// branch parses back.
	    	if (TEXT_EMPTY.equals(sumatoryValue)) {
	    		sumatoryValue = "0,00";
	    	}
	    	// Same replace and insert logic as the integer branch. Example: total 10.50, old 2.25,
	    	// new 1.00 gives 9.25.
	    	if (oldValue != null) {
	    		DataServiceDecimalFormat dsf = new DataServiceDecimalFormat(18,2);
	    		try {
					BigDecimal sumaActual = (BigDecimal)dsf.parse(sumatoryValue);
					double res;
					if (sumaActual == null) {
						res = 0;
					} else {
						// The arithmetic runs in double, so each value passes through binary
						// floating point before being formatted back.
						res = sumaActual.doubleValue();
					}
					BigDecimal oldNumber = (BigDecimal)dsf.parse((String)oldValue);
		    		if (oldNumber != null) {
		    			res = res - oldNumber.doubleValue();
		    		}
	    			if (newValue != null ) {
	    				BigDecimal newNumber = (BigDecimal)dsf.parse((String)newValue);
	    				if (newNumber != null) {
	    					res = res + newNumber.doubleValue();
	    				}
	    			}
		    		this.sumatoryValue = dsf.format(res).toString();
				} catch (Exception e) {
				}
	    	} else {
	    		if (newValue == null) {
	    			return;
	    		}
	    		DataServiceDecimalFormat dsf = new DataServiceDecimalFormat(18,2);
	    		try {
					BigDecimal sumaActual = (BigDecimal)dsf.parse(sumatoryValue);
					double res;
					if (sumaActual == null) {
						res = 0;
					} else {
						res = sumaActual.doubleValue();
					}
	    			BigDecimal newNumber = (BigDecimal)dsf.parse((String)newValue);
	    			if (newNumber != null) {
	    				res = res + newNumber.doubleValue();
	    			}
		    		this.sumatoryValue = dsf.format(res).toString();
				} catch (Exception e) {
				}
	    	}
    	}
    }
    
    /**
     * Text of the running total kept by updateSumatoryValue. It stays empty until the first update
     * of a type 3 or 4 column.
     */
    public String getSumatoryValue() {
		return this.sumatoryValue;
	}
    
	/**
	 * Method to set the newText for the table when it isn't a Sumatory.
	 */
	public void setColumnSumatorioText(String newText) {
		this.columnTextNoSum = newText;
	}

	/**
	 * Method to get the newText for the table when it isn't a Sumatory.
	 */
	public String getColumnSumatorioText() {
		return this.columnTextNoSum;
	}
  
	/**
	 * Method to set the string id of the tooltip for the column.
	 * @param String
	 */
	public void setColumnInfoTextId(String sColumnInfoTextId) {
		this.columnInfoTextId = sColumnInfoTextId;
	}

	/**
	 * Method to get the string id of the tooltip for the column.
	 * @param String
	 */
	public String getColumnInfoTextId() {
		return this.columnInfoTextId;
	}

	/**
	 * Method to set the string id of the icon for the column.
	 * @param String
	 */
	public void setColumnIconId(String sColumnIconId) {
		this.columnIconId = sColumnIconId;
	}

	/**
	 * Method to get the string id of the icon for the column.
	 * @param String
	 */
	public String getColumnIconId() {
		return this.columnIconId;
	}

	/**
	 * Method to set the string id for the popup menu of the column.
	 * @param String
	 */
	public void setColumnMenuId(String sColumnMenuId) {
		this.columnMenuId = sColumnMenuId;
	}

	/**
	 * Method to get the string id for the popup menu of the column.
	 * @param String
	 */
	public String getColumnMenuId() {
		return this.columnMenuId;
	}
	
	public void setColumnXMLPopupMenu(String sMenu) {
		// The text is stored before parsing, so if parsing throws, the new text is kept alongside
		// the previous popup.
		columnXMLPopupMenu = sMenu;
		IMenuContainer parsedMenu = null;
		// A null or blank description sets the popup to null instead of parsing.
		if (columnXMLPopupMenu != null && !"".equals(columnXMLPopupMenu.trim())) {
			// The parser result must be a BradescoPopupMenu, because it is cast to that type when
			// assigned to popup.
			parsedMenu  =(new BradescoMenuXMLParser()).parse(new InputSource(new StringReader(columnXMLPopupMenu)));
		}
		// create popup menu only if configuration exists
		this.popup = (BradescoPopupMenu) parsedMenu;
	}
	
	/**
	 * getter for popup
	 * @return
	 */
	public BradescoPopupMenu getPopup() {
		return popup;
	}
	
	public String getColumnXMLPopupMenu() {
		return columnXMLPopupMenu;
	}

	/**
	 * Method to set the id of the tag for get the value of this column from the BradescoTableModel.
	 * @param String
	 */
	public void setColumnValueTable(String sColumnValueTable) {
		this.columnValueTable = sColumnValueTable;
	}

	/**
	 * Method to get the id of the tag for get the value of this column from the BradescoTableModel.
	 * @param String
	 */
	public String getColumnValueTable() {
		return this.columnValueTable;
	}

	/**
	 * Method to set the nodes for compose the data model a of BradescoTable.
	 * @param String
	 */
	public void setColumnValueTableNode(String sColumnValueTableNode) {
		this.columnValueTableNode = sColumnValueTableNode;
	}

	/**
	 * Method to get the nodes for compose the data model a of BradescoTable.
	 * @param String
	 */
	public String getColumnValueTableNode() {
		return this.columnValueTableNode;
	}

	/**
	 * Set the flag of sortable column
	 * 
	 * @param boolean for pass the flag
	 */
	public void setSortable(boolean bSortable) {
		this.sortable = bSortable;
	}

	/**
	 * Get if the colum is sortable (type 2 columns never are)
	 * 
	 * @return boolean for pass the flag
	 */
	public boolean isSortable() {
		if (this.getColumnTypeClass() == BradescoColumnModel.COMBOBOX)
			return false;
		else
			return sortable;
	}

	/**
	 * Set the flag if the column is filtrable
	 * 
	 * @param bFiltrable, flag to set the filtrable condition of the colum
	 */
	public void setFiltrable(boolean bFiltrable) {
		this.filtrable = bFiltrable;
	}

	/**
	 * Get if the colum is filtrable
	 * 
	 * @retunr boolean of the filtrable condition
	 */
	public boolean isFiltrable() {
		return filtrable;
	}

	/**
	 * Set the flag of negative red column
	 * 
	 * @param bNegRed for set the flag
	 */
	public void setNegRed(boolean bNegRed) {
		this.negRed = bNegRed;
	}

	/**
	 * Get the flag of the negative red column
	 * 
	 * @return boolean for the flag
	 */
	public boolean isNegRed() {
		return negRed;
	}

    /**
     * Enable or disable the column.
     * 
     * @param boolean
     */
    public void setEnabled(boolean bEnabled) {
    	this.enabled = bEnabled;
    }

    /**
     * Get the Enabled property of the field
     * 
     * @return boolean
     */
    public boolean isEnabled() {
    	return this.enabled;
    }
    
    
    /**
     * Set if the field will shows the Sum TOTAL
     * 
     * @param bShowCalc 
     */
    public void setShowCalc(boolean bShowCalc) {
    	showCalc = bShowCalc;
    }

    /**
     * Get if the field will show the TOTAL
     * 
     * @return showCalc
     */
    public boolean isShowCalc() {
    	return showCalc;
    }


    /**
     * Set if this column can change the visible property
     * 
     * @param bChangeVisible 
     */
    public void setChangeVisible(boolean bChangeVisible) {
    	changeVisible = bChangeVisible;
    }

    /**
     * Get if this column can change the visible property
     * 
     * @return changeVisible
     */
    public boolean isChangeVisible() {
    	return changeVisible;
    }


	/**
     * Set the visible property for this column.
     * Hiding saves the widths and sets them to zero; showing restores them.
     * 
     * @param boolean for set or reset the visibility of the column
     */
    public void setVisible(boolean bVisible) {
    	int iPos;
    	if (bVisible) {
    		// Restoring only on a hidden-to-visible change keeps a column that was never hidden
    		// from taking the initial backup, which holds zeros.
    		if (visible != bVisible) {
    			iPos = 0;
    			// Maximum goes first because TableColumn caps the minimum, preferred width and
    			// width at the maximum, which is still zero here.
    			setMaxWidth(oldWidths[iPos++]);
    			setMinWidth(oldWidths[iPos++]);
    			setPreferredWidth(oldWidths[iPos++]);
    			setWidth(oldWidths[iPos++]);
    		}
    	} else if (visible) {
    		// Only a visible-to-hidden change takes the backup, so hiding twice keeps it. The
    		// backup order is max, min, preferred, width, the same order the restore branch reads.
    		iPos = 0;
			oldWidths[iPos++] = getMaxWidth();
			oldWidths[iPos++] = getMinWidth();
			oldWidths[iPos++] = getPreferredWidth();
			oldWidths[iPos++] = getWidth();
			// Minimum drops to zero before maximum because TableColumn keeps the maximum at least
			// equal to the minimum. The reverse order would leave the column at its old minimum
			// width.
			setMinWidth(VALUE_0);
    		setPreferredWidth(VALUE_0);
    		setWidth(VALUE_0);
    		setMaxWidth(VALUE_0);
    	}
    	visible = bVisible;
    }

    /**
     * Get the visible property for this column
     * 
     * @return visible
     */
    public boolean isVisible() {
    	return visible;
    }

    /**
	 * Set the spinner model for the column.
	 * 
	 * @param boolean bSpinner for set the Spinner component
	 */
	public void setSpinner(boolean bSpinner) {
		this.spinner = bSpinner;
	}

	/**
	 * Get for the spinner model
	 * 
	 * @return boolean for the Spinner component
	 */
	public boolean isSpinner() {
		return spinner;
	}	

	/**
	 * Set the spinner interval.
	 * @param newSpinnerInterval
	 */
	public void setSpinnerInterval(String newSpinnerInterval) {
		this.spinnerInterval = newSpinnerInterval;
	}

	/**
	 * Getter for Spinner Interval.
	 * @return
	 */
	public String getSpinnerInterval() {
		return spinnerInterval;
	}
	
	/**
	 * Set the validator for the fields on the column.
	 * 
	 * @param String to specify the validator.
	 */
	public void setValidator(String sValidator) {
		this.validator = sValidator;
	}

	/**
	 * Get the validator for the fields on the column.
	 * 
	 * @return String of the validator.
	 */
	public String getValidator() {
		return validator;
	}

	/**
	 * Set the formatter for the fields on the column.
	 * @param String to specify the formatter.
	 */
	public void setFormatter(String sFormatter) {
		this.formatter = sFormatter;
	}

	/**
	 * Get the formatter for the fields on the column.
	 * @return String of the formatter.
	 */
	public String getFormatter() {
		return formatter;
	}

	/**
     * Set the width in char. (the width is setted using this).
     * @param int iWidth
     */
	public void setWidthInChars(int iWidthInChars) {
		this.widthInChars = iWidthInChars;
	}
	
	/**
     * Get the width in char. (the width is setted using this)
     * @return int iWidth
     */
	public int getWidthInChars() {
		return widthInChars;
	}
	
	/**
	 * Sets the possible values of the column in case of Combo.
	 * @param alComboValues A list of String with the possible values.
	 */
	public void setComboValues(List alComboValues) {
		this.comboValues = alComboValues;
	}

	/**
	 * Returns the values of the combo.
	 */
	public List getComboValues() {
		return comboValues;
	}

	public String getColumnDataId() {
		return dataColId;
	}

	public void setColumnDataId(String dataId) {
		dataColId = dataId;
	}
	
	public String getColumnDataComboId() {
		return comboColDataId;
	}

	public void setColumnDataComboId(String comboDataId) {
		comboColDataId = comboDataId;
	}
	
	/**
     * If the value is true, show the currency simbol for the values of this column.
     * @param boolean bShowCurrency
     */
	public void setShowCurrency(boolean bShowCurrency) {
		this.showCurrency = bShowCurrency;
	}
   
	/**
     * If the value is true, show the currency simbol for the values of this column.
     * @return boolean
     */
	public boolean isShowCurrency() {
		return this.showCurrency;
	}
	
	public int getHAlign() {
		return hAlign;
	}

	public void setHAlign(int iHAlign) {
		hAlign = iHAlign;
	}

	/**
	 * Returns 33 entries in fixed positions that setConf reads back by index. 0 is the header, 1-7
	 * the flags, 8-10 the formatter, spinner interval and validator, and 11-14 the max, min,
	 * preferred and current width. 15 is the width backup, 16-29 the ids and texts, 30 the width
	 * in chars, 31 the combo values and 32 the alignment. Type class, editable, tree view, totals
	 * and condition fields are not included.
	 */
	public ArrayList getConf() {
		ArrayList alConf = new ArrayList();
		
		alConf.add(getHeaderValue());
		alConf.add(new Boolean(isChangeVisible()));
		alConf.add(new Boolean(isEnabled()));
		alConf.add(new Boolean(isNegRed()));
		alConf.add(new Boolean(isShowCalc()));
		// isSortable() is stored, so a type 2 column saves false whatever setSortable last
		// received.
		alConf.add(new Boolean(isSortable()));
		alConf.add(new Boolean(isSpinner()));
		alConf.add(new Boolean(isVisible()));
		alConf.add(getFormatter());
		alConf.add(getSpinnerInterval());
		alConf.add(getValidator());
		alConf.add(new Integer(getMaxWidth()));
		alConf.add(new Integer(getMinWidth()));
		alConf.add(new Integer(getPreferredWidth()));
		alConf.add(new Integer(getWidth()));
		// The backup array itself goes into the list, so a later hide rewrites the values this
		// snapshot holds.
		alConf.add(oldWidths);
		alConf.add(getColumnId());
		alConf.add(getColumnTextId());
		alConf.add(getColumnTitleReport());
		alConf.add(getColumnTooltip());
		alConf.add(getColumnTooltipId());
		alConf.add(getColumnTooltipHeader());
		alConf.add(getColumnTooltipHeaderId());
		alConf.add(getColumnTextIdNoSum());
		alConf.add(getColumnInfoTextId());
		alConf.add(getColumnIconId());
		alConf.add(getColumnMenuId());
		alConf.add(getColumnXMLPopupMenu());
		alConf.add(getColumnValueTable());
		alConf.add(getColumnValueTableNode());
		alConf.add(new Integer(getWidthInChars()));
		// The combo list is also stored by reference.
		alConf.add(getComboValues());
		alConf.add(new Integer(getHAlign()));
		
		return alConf;
	}

	/**
	 * Applies a list from getConf by the same positions. Null does nothing. A shorter list or an
	 * entry of another type throws partway, leaving the earlier fields already set.
	 */
	public void setConf(ArrayList alConf) {
		int iPos;
		if (alConf != null) {
			iPos = 0;
			Object value = alConf.get(iPos++);
			setHeaderValue(value);
			setChangeVisible(((Boolean)alConf.get(iPos++)).booleanValue());
			setEnabled(((Boolean)alConf.get(iPos++)).booleanValue());
			setNegRed(((Boolean)alConf.get(iPos++)).booleanValue());
			setShowCalc(((Boolean)alConf.get(iPos++)).booleanValue());
			setSortable(((Boolean)alConf.get(iPos++)).booleanValue());
			setSpinner(((Boolean)alConf.get(iPos++)).booleanValue());
			// Visibility is applied before the widths, so the saved widths and backup below
			// replace whatever setVisible stored or restored.
			setVisible(((Boolean)alConf.get(iPos++)).booleanValue());
			setFormatter((String)alConf.get(iPos++));
			setSpinnerInterval((String)alConf.get(iPos++));
			setValidator((String)alConf.get(iPos++));
			setMaxWidth(((Integer)alConf.get(iPos++)).intValue());
			setMinWidth(((Integer)alConf.get(iPos++)).intValue());
			setPreferredWidth(((Integer)alConf.get(iPos++)).intValue());
			setWidth(((Integer)alConf.get(iPos++)).intValue());
			// The array from the list becomes the backup directly, so the column and the list
			// share it.
			oldWidths = (int[])alConf.get(iPos++);
			setColumnId((String)alConf.get(iPos++));
			setColumnTextId((String)alConf.get(iPos++));
			setColumnTitleReport((String)alConf.get(iPos++));
			setColumnTooltip((String)alConf.get(iPos++));
			setColumnTooltipId((String)alConf.get(iPos++));
			setColumnTooltipHeader((String)alConf.get(iPos++));
			setColumnTooltipHeaderId((String)alConf.get(iPos++));
			setColumnTextIdNoSum((String)alConf.get(iPos++));
			setColumnInfoTextId((String)alConf.get(iPos++));
			setColumnIconId((String)alConf.get(iPos++));
			setColumnMenuId((String)alConf.get(iPos++));
			// This parses the popup XML again and rebuilds the popup menu.
			setColumnXMLPopupMenu((String)alConf.get(iPos++));
			setColumnValueTable((String)alConf.get(iPos++));
			setColumnValueTableNode((String)alConf.get(iPos++));
			setWidthInChars(((Integer)alConf.get(iPos++)).intValue());
			setComboValues((List)alConf.get(iPos++));
			setHAlign(((Integer)alConf.get(iPos++)).intValue());
		}
	}

	/**
	 * @return Returns the columnComponent.
	 */
	public Component getColumnComponent() {
		return columnComponent;
	}

	/**
	 * @param newColumnComponent The columnComponent to set.
	 */
	public void setColumnComponent(Component newColumnComponent) {
		this.columnComponent = newColumnComponent;
	}
	
	/**
	 * Sets the column type's class
	 * 
	 * @param type the new column ClassType
	 */
	public void setColumnTypeClass(int type) {
		this.classType = type;
	}
	
	/**
	 * Returns this column's ClassType
	 * 
	 * @return int
	 */
	public int getColumnTypeClass() {
		return classType;
	}
	
	/**
	 * Sets the column name.  This name is used only for identification.
	 * 
	 * @param newName the name of the column.
	 */
	public void setColumnName(String newName) {
		this.name = newName;
	}
	
	/**
	 * Returns the column name.
	 * 
	 * @return Returns the column name.
	 */
	public String getColumnName() {
		return this.name;
	}
	
	/**
	 * Returns the treeView field.
	 * If this flag return true it indicates that this column belongs to a TreeView
	 * 
	 * @return boolean
	 */
	public boolean isTreeView() {
		return this.treeView;
	}

	/**
	 * Setter for treeview field.
	 * 
	 * @param newTreeView Flag to setup the treeView field 
	 */
	public void setTreeView(boolean newTreeView) {
		this.treeView = newTreeView;
	}
	
	/**
	 * This method sets the comparison condition.
	 * Unknown non-empty conditions leave the current condition unchanged.
	 * 
	 * @param newCondition String with new condition
	 */
	public void setCondition(String newCondition) {
		// A null condition throws here. An empty string clears the condition, and a lowercase code
		// such as ge is stored as GE.
		if (!newCondition.equals(TEXT_EMPTY)) {
			if (newCondition.equalsIgnoreCase(CONDITION_LT)) {
				this.condition = CONDITION_LT;
				return;
			}
			if (newCondition.equalsIgnoreCase(CONDITION_GT)) {
				this.condition = CONDITION_GT;
				return;
			}
			if (newCondition.equalsIgnoreCase(CONDITION_LE)) {
				this.condition = CONDITION_LE;
				return;
			}
			if (newCondition.equalsIgnoreCase(CONDITION_GE)) {
				this.condition = CONDITION_GE;
				return;
			}
			if (newCondition.equalsIgnoreCase(CONDITION_EQ)) {
				this.condition = CONDITION_EQ;
				return;
			}
			if (newCondition.equalsIgnoreCase(CONDITION_DF)) {
				this.condition = CONDITION_DF;
				return;
			}
		} else
			this.condition = newCondition;
	}


	/**
	 * This mehod returns the column comparison condition
	 * @return condition String with the column condition
	 */
	public String getCondition() {
		return this.condition;
	}
	
	/**
	 * This method sets the column value
	 * @param newConditionalValue, Integer with the column condition value 
	 */
	public void setConditionalValue(Integer newConditionalValue) {
		this.conditionalValue = newConditionalValue;
	}

	/**
	 * This method returns the column value
	 * 
	 * @return conditionalValue Integer with the condition value
	 */
	public Integer getConditionalValue() {
		return this.conditionalValue;

	}
	
	/**
	 * This method sets the formatting in the column, this formatting is applied
	 * when the conditions applied are true
	 * @param newFormatting, String with the formatting in use
	 */
	public void setFormatting(String newFormatting) {
		this.formatting = newFormatting;
	}

	/**
	 * This method returns the formatting applied to the column
	 * 
	 * @return formatting String with the formatting applied
	 */
	public String getFormatting() {
		return this.formatting;

	}


	/**
	 * Sets the column condition
	 * 
	 * @param String
	 */
	public void setColumnCondition(String newColumnCondition) {
		this.columnCondition = newColumnCondition;
	}

	/**
	 * Returns the column condition
	 * 
	 * @return String
	 */
	public String getColumnCondition() {
		return this.columnCondition;
	}	
	
}	// BradescoTableColumn
