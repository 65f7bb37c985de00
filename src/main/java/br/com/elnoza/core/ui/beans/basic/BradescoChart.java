package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.LayoutManager;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Componente integrado ao pacote JFreeChart
 */
public class BradescoChart extends JPanel implements IBeanDialog,
                                                     IDataService,
                                                     IDisposableBean,
                                                     IComplex,
                                                     IBeanNextFocusableId,
                                                     IBeanLabelValue {
	private static final long serialVersionUID = 1L;
private IBeansBradescoDialog dialog;
  private int activated, componentVisible;
  private String nextFocusableElementId;
  private String textId, textIdX, textIdY;
  private int columns, rows; 
  private int scaleYAut = 1; 
  private double scaleYMin;
  private double scaleYMax;
  /**
   * Legend and both scales start shown. Activated and visible start at 0 and are set to 1 by
   * initialise.
   */
  private int showLegend = 1;
  private int showScaleX = 1;
  private int showScaleY = 1;
  private int type; 
  private String dataId;
  private String infoTextId;
  private IDataServiceNode dsnNode;
  private List alRowTextId = new ArrayList();
  private List alColumnTextId = new ArrayList();
  private List alColumnColor = new ArrayList();
  private BradescoChartPanel chartPanel;
  /**
   * Static, so once the library is found, every instance skips the lookup.
   */
  private static boolean bAvailableClass;
  
  /**
   * Cria um novo BradescoChart.
   */
  public BradescoChart() {
    initialise();
  }

  /**
   * Cria um novo BradescoChart.<br>
   * @param isDoubleBuffered Boolean indicando Double Buffering.
   */
  public BradescoChart(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    initialise();    
  }

  /**
   * Cria um novo BradescoChart.<br>
   * @param layout Gerenciador de Layout.
   * @param isDoubleBuffered Boolean indicando Double Buffering.
   */
  public BradescoChart(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    initialise();
  }

  /**
   * Cria um novo BradescoChart.<br>
   * @param layout Gerenciador de Layout.
   */
  public BradescoChart(LayoutManager layout) {
    super(layout);
    initialise();
  }
  
  /**
   * Inicializador do objeto.
   */
  private void initialise(){
    // This replaces any LayoutManager given to a constructor, because every constructor calls
    // initialise after super.
    BorderLayout layout = new BorderLayout();
    this.setLayout(layout);
    setActivated(Constants.TRUE);
    setComponentVisible(Constants.TRUE);
    if (availableClass())
      this.add(getChartPanel());
    this.setBackground(Color.WHITE);
  }

  /**
   * @return a disposition represents the chart.
   */
  public BradescoChartPanel getChartPanel() {
    // The panel is created lazily and stays null when the library is absent, so callers must check
    // availableClass first.
    if (chartPanel == null && availableClass()) 
      chartPanel = new BradescoChartPanel();
    return chartPanel;
   } 
  
  /**
   * @return To loose and gain focus.
   */
  public int getActivated() {
    return activated;
  }

  /**
   * @param newActivated The value to be setted.Pode assumir como valor 1 (default) ou 0's.
   * O valor é propagado para o componente JPanel que representa o gráfico.
   */
  public void setActivated(int newActivated) {
    activated = newActivated;
    if (availableClass())
      getChartPanel().setActivated(activated);
    }
  
  /**
   * Returns whether the component is visible or invisible. 1= visible , != 1 it's invisible.
   * */
  public int getComponentVisible() {
    return componentVisible;
  }

  /**
   * Change the visible value.
   * The graphic inserted into that as a Panel.
   * @param newComponentVisible The mode beginning in the start as visible.
   */
  public void setComponentVisible(int newComponentVisible) {
    componentVisible = newComponentVisible;
    // In design mode the value is stored but not passed to the panel, so the chart stays visible
    // in the builder.
    if (Beans.isDesignTime() || !availableClass())
      return;
    getChartPanel().setComponentVisible(componentVisible);
  }
  /**
   * @return The next field t receive focus, after that.*/
  public String getNextFocusableElementId() {
    return nextFocusableElementId;
  }

  /**
   * Passa como Next focusable Id
   * @param newNextFocusableElementId New next field which will receive focus after that.
   */
  public void setNextFocusableElementId(String newNextFocusableElementId) {
    nextFocusableElementId = newNextFocusableElementId;
    if (availableClass())
      getChartPanel().setNextFocusableElementId(newNextFocusableElementId);
  }
  /**
   * @return Tittle graphic */
  public String getTextId() {
    return textId;
  }
  /**
   * Include the tittle graphic.
   * @param newTextId Tittle graphic.
   */
  public void setTextId(String newTextId) {
    textId = newTextId;
    if (availableClass())
      getChartPanel().setTextId(newTextId);
  }
  /**
   * @return Tittle axis X.
   */
  public String getTextIdX() {
    return textIdX;
  }
  /**
   * Include tittle axis X.
   * @param newTextId
   */
  public void setTextIdX(String newTextId) {
    textIdX = newTextId;
    if (availableClass())
      getChartPanel().setTextIdX(newTextId);
  }
  /**
   *@return Tittle axis Y.
   */
  public String getTextIdY() {
    return textIdY;
  }
  /**
   * 
   * @param newTextId Tittle axis Y.
   */
  public void setTextIdY(String newTextId) {
    textIdY = newTextId;
    if (availableClass())
      getChartPanel().setTextIdY(newTextId);
  }
  
  /**
   *@return A text auxiliar from field. 
   */
  public String getInfoTextId() {
    return infoTextId;
  }
  /**
   * Include a text auxiliar.<br>
   * @param newInfoTextId a auxiliar text.
   *
   */
  public void setInfoTextId(String newInfoTextId) {
    infoTextId = newInfoTextId;
    if (availableClass())
      getChartPanel().setInfoTextId(newInfoTextId);
  }
  
  /**
   * @return The constant of the chart type.
   */
  public int getType() {
    return type;
  }
  /**
   * Set the Type from the Chart like defined constant.
   * @param iType 0-> 2D Bars. 1->2D Rows. 2->2D Pie.
   */
  public void setType(int iType) {
    type = iType;
    if (availableClass())
      getChartPanel().setType(iType);
  }
  /**
   * @return Number of Columns displayed in Chart.
   */
  public int getColumns() {
    return columns;
  }
  /**
   * Number of Columns.In graphics of Linear or in case Bars. 
   * @param iColumns Number of Columns Linear or in case Bars 
   * 
   */
  public void setColumns(int iColumns) {
    columns = iColumns;
    if (availableClass())
      getChartPanel().setColumns(iColumns);
  }
  /** Number of Rows displayd in Chart.*/
  public int getRows() {
    return rows;
  }
  /** Number of Rows display.In case Bars or Lines*/
  public void setRows(int iRows) {
    rows = iRows;
    if (availableClass())
      getChartPanel().setRows(iRows);
  }
  /**
   * @return Is the scales display is automatic where min and max determined by function.
   */
  public int getScaleYAut() {
    return scaleYAut;
  }
  /**
   * If is Automatic.<br>
   * @param newScaleYAut 1-> Determined by function.
   */
  public void setScaleYAut(int newScaleYAut) {
    scaleYAut = newScaleYAut;
    if (availableClass())
      getChartPanel().setScaleYAut(newScaleYAut);
  }
  /**
   * @return Minimal value from Column.
   */
  public double getScaleYMin() {
    return scaleYMin;
  }
  /**
   * Show the minimal value.
   * @param newScaleYMin Minimal value from column.
   */
  public void setScaleYMin(double newScaleYMin) {
    scaleYMin = newScaleYMin;
    if (availableClass())
      getChartPanel().setScaleYMin(newScaleYMin);
  }
  /**
   * @return Maximal value from Column.
   */
  public double getScaleYMax() {
    return scaleYMax;
  }
  /**
   * Show the maximal value.
   * @param newScaleYMax Maximal value from column.
   */
  public void setScaleYMax(double newScaleYMax) {
    scaleYMax = newScaleYMax;
    if (availableClass())
      getChartPanel().setScaleYMax(newScaleYMax);
  }
  /**
   * @return Whether are show legend to the side of chart.
   */
  public int getShowLegend() {
    return showLegend;
  }
 /**
  * If show the legend to the side of chart.<br>
  * @param newShowLegend 1-> show.<br>
  */
  public void setShowLegend(int newShowLegend) {
    showLegend = newShowLegend;
    if (availableClass())
      getChartPanel().setShowLegend(newShowLegend);
  }
  /**
   * @return If show value of axis X.
   */
  public int getShowScaleX() {
    return showScaleX;
  }
  /**
   * If show the value of axis X.
   * @param newShowScaleX 1-> if yes 
   */
  public void setShowScaleX(int newShowScaleX) {
    showScaleX = newShowScaleX;
    if (availableClass())
      getChartPanel().setShowScaleX(newShowScaleX);
  }
  /**
   * @return If show value of axis Y.
   */
  public int getShowScaleY() {
    return showScaleY;
  }
  /**
   * If show the value of axis Y.
   * @param newShowScaleY 1-> if yes
   */
  public void setShowScaleY(int newShowScaleY) {
    showScaleY = newShowScaleY;
    if (availableClass())
      getChartPanel().setShowScaleY(newShowScaleY);
  }
  
  /**
   * Return the text to value from row.
   * @param iPos Number of row (Row 0 for index 0).
   * @return A text associated rows displayed.
   */
  public String getRowTextId(int iPos) {
    // Positions past the end or holding null read as "", but a negative iPos passes the size test
    // and makes get throw.
    if (alRowTextId.size() > iPos && alRowTextId.get(iPos) != null)
      return (String)alRowTextId.get(iPos);
    else
      return "";
  }
  /**
   * Inserts a text associated row displayed.
   * @param iPos Number of row (Row 0 for index 0).
   * @param sTextId The text associated.
   */
  public void setRowTextId(int iPos, String sTextId) {
    // Pads with empty strings up to iPos; for example, size 2 and iPos 5 adds blanks at 2, 3 and
    // 4, then the text at 5. The list never shrinks.
    if (alRowTextId.size() <= iPos) {
      int size = alRowTextId.size();
      for (int i=0;i < iPos - size;i++)
        alRowTextId.add("");
      alRowTextId.add(sTextId);
    }
    else 
      alRowTextId.set(iPos, sTextId);
    if (availableClass())
      getChartPanel().setRowTextId(iPos, sTextId);
  }
  /**
   * @param iPos Number of column (Column 0 for index 0).
   * @return The text associated column displayed.
   */
  public String getColumnTextId(int iPos) {
    if (alColumnTextId.size() > iPos && alColumnTextId.get(iPos) != null)
      return (String)alColumnTextId.get(iPos);
    else
      return "";
  }
  /**
   * Insert a column text .
   * @param iPos Number of column.
   * @param sTextId Text associated.
   */
  public void setColumnTextId(int iPos, String sTextId) {
    
    if (alColumnTextId.size() <= iPos) {
      int size = alColumnTextId.size();
      for (int i=0;i < iPos - size;i++)
        alColumnTextId.add("");
      alColumnTextId.add(sTextId);
    }
    else 
      alColumnTextId.set(iPos, sTextId);
    if (availableClass())
      getChartPanel().setColumnTextId(iPos, sTextId);
  }
  /**
   * Get the color to column.
   * @param iPos Number of column
   * @return The color associated.
   */
  public Color getColumnColor(int iPos) {
    // Missing or null entries read as Color.RED, which is why the setter's gaps are left null.
    if (alColumnColor.size() > iPos && alColumnColor.get(iPos) != null)
      return (Color)alColumnColor.get(iPos);
    else
      return Color.RED;
  }
  /**
   * Insert a color to column.
   * @param iPos Number of column to color up.
   * @param color The color of the column.
   */
  public void setColumnColor(int iPos, Color color) {
    
    if (alColumnColor.size() <= iPos) {
      int size = alColumnColor.size();
      // gaps stay null so that getColumnColor falls back to the default color
      for (int i=0;i < iPos - size;i++)
        alColumnColor.add(null);
      alColumnColor.add(color);
    }
    else 
      alColumnColor.set(iPos, color);
    if (availableClass())
      getChartPanel().setColumnColor(iPos, color);
 }
  
  /**
   * Update the Chart giving the configuration used.
   * @param sConfig XML string with the chart configuration.
   */
  public void setConfigXml(String sConfig) {
    
    // Null or empty input leaves the current configuration untouched.
    if (sConfig == null || "".equals(sConfig))
      return;
    // setConfig casts rows and columns to Integer and list items to String or Color, so a map with
    // other types throws ClassCastException.
    Map hm = BeansHelper.xmlToHashMap(sConfig);
    setConfig(hm);
  }
  /** 
   * Constract a XML from the current parameters chart*/
  public String getConfigXml() {
    return BeansHelper.hashMapToXml(this.getConfig());
  }
  /**
   * Checks whether the JFreeChart library is available on the classpath.
   */
  private boolean availableClass() {
    // Only a successful lookup is cached, in a static flag shared by every chart; while the
    // library is missing, Class.forName runs again on every call.
    if (!bAvailableClass) {
      try {
        // Every use of the chart panel is guarded by this check, so without the library the chart
        // only keeps its own fields and shows an empty white panel.
        Class.forName("org.jfree.chart.JFreeChart");
        bAvailableClass = true;
      }
      catch (Exception ex) {
        ex.toString();
      }
    }
    return bAvailableClass;
  }
  /**
   * Atualiza a configuração do grafico.
   * Atualiza localmente o grafico (pra redesenha-lo).
   * @param hmConfig Use a HashMap with the parameters.
   */
  private void setConfig(Map hmConfig) {
    
    if (hmConfig == null)
      return;
    // Each list is applied from index 0; positions beyond a shorter list keep their earlier
    // values, because the lists never shrink.
    if (hmConfig.get("rows") != null)
      this.setRows(((Integer)hmConfig.get("rows")).intValue());
    if (hmConfig.get("columns") != null)
      this.setColumns(((Integer)hmConfig.get("columns")).intValue());
    if (hmConfig.get("rowTextId") != null) {
      List rowTextId = (List)hmConfig.get("rowTextId");
      int iPos = 0;
      for (Iterator iter = rowTextId.iterator();iter.hasNext();){
        String sTextId = (String)iter.next();
        this.setRowTextId(iPos++,sTextId);
      }
    }
    if (hmConfig.get("columnTextId") != null) {
      List columnTextId = (List)hmConfig.get("columnTextId");
      int iPos = 0;
      for (Iterator iter = columnTextId.iterator();iter.hasNext();) {
        String sTextId = (String)iter.next();
        this.setColumnTextId(iPos++, sTextId);
      }
    }
    if (hmConfig.get("columnColor") != null) {
      List columnColor = (List)hmConfig.get("columnColor");
      int iPos = 0;
      for (Iterator iter = columnColor.iterator();iter.hasNext();) {
        Color cColor = (Color)iter.next();
        this.setColumnColor(iPos++, cColor);
      }
    }      
    // The dataset is rebuilt once, after all values are applied, rather than on each individual
    // setter.
    if (availableClass())
      this.getChartPanel().regenerateDataset();
  }
  /**
   * @return HashMap with all parameters of chart. 
   */
  private HashMap getConfig() {
    // Exactly rows text entries and columns text and color entries are written, with defaults
    // filling the gaps. Stored entries beyond those counts are left out.
    HashMap hmConfig = new HashMap();
    hmConfig.put("rows", new Integer(getRows()));
    hmConfig.put("columns",new Integer(getColumns()));
    List rowTextId = new ArrayList();
    for (int i=0;i < this.getRows();i++) {
      rowTextId.add(getRowTextId(i));
    }
    hmConfig.put("rowTextId", rowTextId);
    List columnTextId = new ArrayList();
    for (int i=0;i < this.getColumns();i++) {
      columnTextId.add(getColumnTextId(i));
    }
    hmConfig.put("columnTextId", columnTextId);
    List columnColor = new ArrayList();
    // Colors follow the column count, not the row count.
    for (int i=0;i < this.getColumns();i++) {
      columnColor.add(getColumnColor(i));
    }
    hmConfig.put("columnColor", columnColor);
    
    return hmConfig;
  }
  /**
   * Set the dialog associates the widget in chart.
   * @param dlg dialog. consists into method of interface IBeanDialog.
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
   */
  public void setDialog(IBeansBradescoDialog dlg) {
    dialog = dlg;
    if (availableClass())
      getChartPanel().setDialog(dlg);
  }
  /**
   * Method for return dialog associate.
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getDialog()
   */
  public IBeansBradescoDialog getDialog() {
    return dialog;
  }
  /**
   * Return a string for Id from chart .
   */
  public String getDataId() {
    return dataId;
  }
  /**
   * Set a Id for component.
   */
  public void setDataId(String newDataId) {
    dataId = newDataId;
    if (availableClass())
      getChartPanel().setDataId(newDataId);
  }
  /**
   * Method for return the type data on chart.
   */
  public int getDataType() {
    // The data type is always 1, whatever data the chart holds.
    return 1;
  }
  /**
   * Set data in the chart based on dataservice.
   */
  public void setDataFromDataService(IDataServiceNode node) {
  }
  /**
   * Return the data in the dataservice nodes.
   */
  public void setDataToDataService(IDataServiceNode node) {
    
  }
  public void deRegisterToDataService() {

  }
  /**
   * Register to dataservice 
   * @param node
   */
  public void registerToDataService(IDataServiceNode node) {
    dsnNode = node;
  }
  /**
   * Set the dataservice node from chart.
   */
  public void setDataServiceNode(IDataServiceNode node) {
    dsnNode = node;
  }
  /**
   * Return the node from chart in dataservice.
   */
  public IDataServiceNode getDataServiceNode() {
    return dsnNode;
  }
  public void dispose() {
    if (availableClass())
      getChartPanel().dispose();
  }
  /**
   * Refresh the parameter dialog into chart.
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#refreshDialog()
   */
  public void refreshDialog() {
    // Re-applies the current dialog so the chart panel picks it up again.
    setDialog(getDialog());
  }
/**
 * Empty implementation: the chart adds no components to the list.<br>
 * @param list The method is for to create the list components that was added in component.
 */
  public void populateComponentsList(List<Container> list) {
    
  }

  public boolean isComplexComponent() {
    return false;
  }
  /**
   * Searches the custom panel that contains the chart.
   * @return The paper where component displayed.
   * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#getParentCustomPanel()
   */
  public AbstractBradescoCustomPanel getParentCustomPanel() {
    Container parent = super.getParent();

    if (parent != null) {
      parent = getSuperParent(parent);
      if ((parent instanceof IBeanDialog) &&
          ((!(parent instanceof AbstractBradescoCustomPanel)) &&
           (!(parent instanceof JPanel)))) {
        parent = getContainerParent(parent);
        if (parent instanceof AbstractBradescoCustomPanel) {
          return (AbstractBradescoCustomPanel) parent;
        }
      } else if (parent instanceof AbstractBradescoCustomPanel) {
        return (AbstractBradescoCustomPanel)parent;
      } else if ((parent instanceof JPanel) &&
                 (parent.getParent() instanceof IBeanDialog)) {
        return (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
      }
    }
    return null;
  }
 /**
  * Returns the abstract class that represents the last model able to be drawn.
  * Verify if it contains super panels into layout.<br>
  * @param container
  * @return The last abstract implementation that was added.
  */
  private Container getSuperParent(Container container) {

    // Climbs until it reaches an AbstractBradescoCustomPanel or a BradescoDialog. With neither
    // among the ancestors, the top container is returned.
    if ((!(container instanceof AbstractBradescoCustomPanel)) &&
        (!(container instanceof BradescoDialog))) {
      if (container.getParent() != null)
        container = getSuperParent(container.getParent());
    }
    return container;
  }
  /**
   * @return Indicates if the chart is inside a custom panel.
   * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#isParentCustomPanel()
   */
  public boolean isParentCustomPanel() {
    // True only when the walk up the hierarchy ends at a custom panel. A null result is never an
    // instance.
    return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
  }
  
  private Container getContainerParent(Container parent) {
    // Keeps climbing while the container is an IBeanDialog that is not a custom panel and still
    // has a parent. It returns the first container that breaks the rule, or the topmost one.
    Container containerParent = parent.getParent();
    if ((containerParent != null) && (parent instanceof IBeanDialog) &&
        (!(parent instanceof AbstractBradescoCustomPanel)))
      parent = getContainerParent(containerParent);
    return parent;
  }
  
}
