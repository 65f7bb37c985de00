/*
 * Displays one of three JFreeChart charts (bars, lines or pie) inside a Swing panel that plugs
 * into the dialog and data-service framework. The three charts are built lazily over one shared
 * DefaultCategoryDataset, and the pie reads that dataset through a column view. The text-id
 * setters resolve their strings through BeansHelper with the current dialog and push them into
 * every chart. Data arrives from a list object: registerToDataService stores the node and attaches
 * a listener, and each "DObjectStruct" change on the list rebuilds the dataset in
 * setDataFromDataService. At design time, regenerateDataset fills the grid with random values
 * instead.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.LayoutManager;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.CategoryToPieDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.util.TableOrder;

/**
 * Bean de gráfico
 */

public class BradescoChartPanel extends JPanel implements IBeanDialog, IDataService, IDisposableBean, IBeanNextFocusableId {

	private static final long serialVersionUID = 1L;

	private IBeansBradescoDialog dialog;

	/**
	 * Integer flags that take 0 or 1; the setters reject any other value.
	 */
	private int activated;
	private int componentVisible;
	private String nextFocusableElementId;
	private String textId;
	private String textIdX;
	private String textIdY;
	private int columns;
	private int rows;
	/**
	 * 1 means the Y axis ranges itself, and 0 means the stored scaleYMin and scaleYMax are
	 * applied. Like the show flags below, it defaults to 1 to match the charts' initial state.
	 */
	private int scaleYAut = 1;
	private double scaleYMin;
	private double scaleYMax;
	private int showLegend = 1;
	private int showScaleX = 1;
	private int showScaleY = 1;
	/**
	 * 0 shows the bar chart, 1 the line chart and 2 the pie chart, as chosen in setType.
	 */
	private int type;

	private String dataId;
	private String infoTextId;
	private IDataServiceNode dsnNode;

	/**
	 * Lists indexed by row or column position and padded as needed by the setters; entries may be
	 * "" or null when only later positions were set.
	 */
	private List<String> alRowTextId = new ArrayList<String>();
	private List<String> alColumnTextId = new ArrayList<String>();
	/**
	 * Holds Color values; getColumnColor casts them back.
	 */
	private List<Serializable> alColumnColor = new ArrayList<Serializable>();

	private ChartPanel chartPanel;

	/**
	 * Every chart shares the same category dataset, so refilling it updates whichever chart is
	 * showing.
	 */
	private JFreeChart chartBars2D;
	private JFreeChart chartRows2D;
	private JFreeChart chartPie2D;

	private DefaultCategoryDataset categoryDataset;
	private PieDataset pieDataset;

	/**
	 * Legends saved when hidden so setShowLegend can re-attach the same objects.
	 */
	private LegendTitle ltBars2D;
	private LegendTitle ltRows2D;
	private LegendTitle ltPie2D;

	/**
	 * Cached result of getListData; once non-null it is not looked up again even if dataId
	 * changes.
	 */
	private IListObject listData;

	public BradescoChartPanel() {
		super();
		initialise();
	}

	public BradescoChartPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	public BradescoChartPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	public BradescoChartPanel(java.awt.LayoutManager layout) {
		super(layout);
		initialise();
	}

	/**
	 * Called from every constructor, so the panel always starts with the bar chart shown (type 0),
	 * enabled and visible.
	 */
	private void initialise() {
		BorderLayout layout = new BorderLayout();

		setLayout(layout);
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);

		add(this.getChartPanel());
	}

	public ChartPanel getChartPanel() {
		if (this.chartPanel == null) {
			// The bar chart is the initial chart; setType later swaps it with setChart on this
			// same panel.
			this.chartPanel = new ChartPanel(this.getChartBars2D());
			// Range zoom, the context menu and focus are turned off so the chart only displays
			// data.
			this.chartPanel.setRangeZoomable(false);
			this.chartPanel.setPopupMenu(null);
			this.chartPanel.setFocusable(false);
		}

		return this.chartPanel;
	}

	public JFreeChart getChartBars2D() {
		if (this.chartBars2D == null) {
			// Title and axis labels are resolved once at creation; later changes go through
			// setTextId, setTextIdX and setTextIdY. The flags request a legend but no tooltips or
			// URLs.
			this.chartBars2D = ChartFactory.createBarChart(BeansHelper.getStringFromTextId(this.getTextId(), this.getDialog(), this), BeansHelper.getStringFromTextId(this.getTextIdX(), this.getDialog(), this),
					BeansHelper.getStringFromTextId(this.getTextIdY(), this.getDialog(), this), this.getCategoryDataset(), PlotOrientation.VERTICAL, true, false, false);
			this.chartBars2D.setBackgroundPaint(Color.WHITE);
		}

		return this.chartBars2D;
	}

	public JFreeChart getChartRows2D() {
		if (this.chartRows2D == null) {
			this.chartRows2D = ChartFactory.createLineChart(BeansHelper.getStringFromTextId(this.getTextId(), this.getDialog(), this), BeansHelper.getStringFromTextId(this.getTextIdX(), this.getDialog(), this),
					BeansHelper.getStringFromTextId(this.getTextIdY(), this.getDialog(), this), this.getCategoryDataset(), PlotOrientation.VERTICAL, true, false, false);
			this.chartRows2D.setBackgroundPaint(Color.WHITE);
		}

		return this.chartRows2D;
	}

	public JFreeChart getChartPie2D() {
		if (this.chartPie2D == null) {
			// A pie chart has no axes, so only the title comes from the text ids.
			this.chartPie2D = ChartFactory.createPieChart(BeansHelper.getStringFromTextId(this.getTextId(), this.getDialog(), this), this.getPieDataset(), true, false, false);
			this.chartPie2D.setBackgroundPaint(Color.WHITE);
		}

		return this.chartPie2D;
	}

	private DefaultCategoryDataset getCategoryDataset() {
		if (this.categoryDataset == null) {
			this.categoryDataset = new DefaultCategoryDataset();
		}

		return this.categoryDataset;
	}

	private PieDataset getPieDataset() {
		if (this.pieDataset == null) {
			// A live view of column 0 of the category dataset: every row key becomes a slice. Pie
			// mode therefore stores data transposed, as setDataFromDataService and
			// regenerateDataset do.
			this.pieDataset = new CategoryToPieDataset(this.getCategoryDataset(), TableOrder.BY_COLUMN, 0);
		}

		return this.pieDataset;
	}

	public int getActivated() {
		return this.activated;
	}

	/**
	 * The field is stored before the switch, so a value other than 0 or 1 is kept even though the
	 * call throws.
	 */
	public void setActivated(int newActivated) {
		this.activated = newActivated;

		switch (newActivated) {
		case 0:
			super.setEnabled(false);
			this.getChartPanel().setEnabled(false);
			break;

		case 1:
			super.setEnabled(true);
			this.getChartPanel().setEnabled(true);
			break;

		default:
			throw new IllegalArgumentException("Invalid value passed");
		}
	}

	public int getComponentVisible() {
		return this.componentVisible;
	}

	/**
	 * Unlike setActivated, the value is validated before it is stored. Both the panel and the
	 * inner chart panel are hidden or shown.
	 */
	public void setComponentVisible(int newComponentVisible) {
		boolean bComponentVisible = false;

		switch (newComponentVisible) {
		case 0:
			bComponentVisible = false;
			break;

		case 1:
			bComponentVisible = true;
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		this.componentVisible = newComponentVisible;

		super.setVisible(bComponentVisible);
		this.getChartPanel().setVisible(bComponentVisible);
	}

	public String getNextFocusableElementId() {
		return this.nextFocusableElementId;
	}

	public void setNextFocusableElementId(String newNextFocusableElementId) {
		this.nextFocusableElementId = newNextFocusableElementId;
	}

	public String getTextId() {
		return this.textId;
	}

	public void setTextId(String newTextId) {
		this.textId = newTextId;

		// One resolved string is applied to all three charts, creating any chart not yet built, so
		// the title is already right when setType switches.
		String title = BeansHelper.getStringFromTextId(this.textId, this.getDialog(), this);

		this.getChartBars2D().setTitle(title);
		this.getChartRows2D().setTitle(title);
		this.getChartPie2D().setTitle(title);

		this.repaint();
	}

	public String getTextIdX() {
		return this.textIdX;
	}

	public void setTextIdX(String newTextId) {
		this.textIdX = newTextId;

		String title = BeansHelper.getStringFromTextId(newTextId, this.getDialog(), this);

		// Only the bar and line charts get axis labels; the pie has no domain axis.
		this.getChartBars2D().getCategoryPlot().getDomainAxis().setLabel(title);
		this.getChartRows2D().getCategoryPlot().getDomainAxis().setLabel(title);

		this.repaint();
	}

	public String getTextIdY() {
		return this.textIdY;
	}

	public void setTextIdY(String newTextId) {
		this.textIdY = newTextId;

		String title = BeansHelper.getStringFromTextId(newTextId, this.getDialog(), this);

		this.getChartBars2D().getCategoryPlot().getRangeAxis().setLabel(title);
		this.getChartRows2D().getCategoryPlot().getRangeAxis().setLabel(title);

		this.repaint();
	}

	public String getInfoTextId() {
		return this.infoTextId;
	}

	public void setInfoTextId(String newInfoTextId) {
		this.infoTextId = newInfoTextId;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * A value outside 0 to 2 is stored but leaves the current chart in place.
	 */
	public void setType(int iType) {
		this.type = iType;

		switch (iType) {
		case 0:
			this.getChartPanel().setChart(this.getChartBars2D());
			break;

		case 1:
			this.getChartPanel().setChart(this.getChartRows2D());
			break;

		case 2:
			this.getChartPanel().setChart(this.getChartPie2D());
			break;
		}

		// Range zoom and the popup are set again after each chart swap.
		this.chartPanel.setRangeZoomable(false);
		this.chartPanel.setPopupMenu(null);

		// The bar and line charts read rows as series while the pie needs the grid transposed, so
		// the design-time sample data is reshaped for the new type.
		if (Beans.isDesignTime()) {
			this.regenerateDataset();
		}

		this.repaint();
	}

	public int getColumns() {
		return this.columns;
	}

	public void setColumns(int iColumns) {
		this.columns = iColumns;
	}

	public int getRows() {
		return this.rows;
	}

	public void setRows(int iRows) {
		this.rows = iRows;
	}

	public int getScaleYAut() {
		return this.scaleYAut;
	}

	/**
	 * Case 0 works because the new value is already stored: setScaleYMax and setScaleYMin only
	 * touch the axis when getScaleYAut() equals Constants.FALSE. Bounds set earlier in auto mode
	 * are applied here.
	 */
	public void setScaleYAut(int newScaleYAut) {
		this.scaleYAut = newScaleYAut;

		switch (newScaleYAut) {
		case 0:
			this.getChartBars2D().getCategoryPlot().getRangeAxis().setAutoRange(false);
			this.getChartRows2D().getCategoryPlot().getRangeAxis().setAutoRange(false);

			// Each setter keeps the other bound from the axis's current range. For example, with
			// the axis at 0..100, min 10 and max 50, max first gives 0..50 and min then gives
			// 10..50.
			this.setScaleYMax(this.getScaleYMax());
			this.setScaleYMin(this.getScaleYMin());
			break;

		case 1:
			this.getChartBars2D().getCategoryPlot().getRangeAxis().setAutoRange(true);
			this.getChartRows2D().getCategoryPlot().getRangeAxis().setAutoRange(true);

			break;

		default:
			throw new IllegalArgumentException("Invalid value passed");
		}
	}

	public double getScaleYMin() {
		return this.scaleYMin;
	}

	/**
	 * The value is always stored but only reaches the axes in manual mode; otherwise
	 * setScaleYAut(0) applies it later.
	 */
	public void setScaleYMin(double newScaleYMin) {
		this.scaleYMin = newScaleYMin;

		if (this.getScaleYAut() == Constants.FALSE) {
			this.getChartBars2D().getCategoryPlot().getRangeAxis().setRange(newScaleYMin, this.getChartBars2D().getCategoryPlot().getRangeAxis().getRange().getUpperBound());
			this.getChartRows2D().getCategoryPlot().getRangeAxis().setRange(newScaleYMin, this.getChartRows2D().getCategoryPlot().getRangeAxis().getRange().getUpperBound());
		}
	}

	public double getScaleYMax() {
		return this.scaleYMax;
	}

	public void setScaleYMax(double newScaleYMax) {
		this.scaleYMax = newScaleYMax;

		if (this.getScaleYAut() == Constants.FALSE) {
			this.getChartBars2D().getCategoryPlot().getRangeAxis().setRange(this.getChartBars2D().getCategoryPlot().getRangeAxis().getRange().getLowerBound(), newScaleYMax);
			this.getChartRows2D().getCategoryPlot().getRangeAxis().setRange(this.getChartRows2D().getCategoryPlot().getRangeAxis().getRange().getLowerBound(), newScaleYMax);
		}
	}

	public int getShowLegend() {
		return this.showLegend;
	}

	/**
	 * Acts only on a change, so calling it with the default 1 first does nothing. Hiding removes
	 * the legends from all three charts and keeps them in ltBars2D, ltRows2D and ltPie2D for
	 * re-adding.
	 */
	public void setShowLegend(int newShowLegend) {
		int oldShowLegend = this.showLegend;
		this.showLegend = newShowLegend;

		if (oldShowLegend != newShowLegend) {
			switch (newShowLegend) {
			case 0:
				this.ltBars2D = this.getChartBars2D().getLegend();
				this.ltRows2D = this.getChartRows2D().getLegend();
				this.ltPie2D = this.getChartPie2D().getLegend();

				this.getChartBars2D().removeLegend();
				this.getChartRows2D().removeLegend();
				this.getChartPie2D().removeLegend();
				break;

			case 1:
				this.getChartBars2D().addLegend(this.ltBars2D);
				this.getChartRows2D().addLegend(this.ltRows2D);
				this.getChartPie2D().addLegend(this.ltPie2D);
				break;

			default:
				throw new IllegalArgumentException("Invalid value passed");
			}
		}
	}

	public int getShowScaleX() {
		return this.showScaleX;
	}

	/**
	 * Only the bar and line charts have a domain axis to hide.
	 */
	public void setShowScaleX(int newShowScaleX) {
		this.showScaleX = newShowScaleX;

		switch (newShowScaleX) {
		case 0:
			this.getChartBars2D().getCategoryPlot().getDomainAxis().setVisible(false);
			this.getChartRows2D().getCategoryPlot().getDomainAxis().setVisible(false);
			break;

		case 1:
			this.getChartBars2D().getCategoryPlot().getDomainAxis().setVisible(true);
			this.getChartRows2D().getCategoryPlot().getDomainAxis().setVisible(true);
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	public int getShowScaleY() {
		return this.showScaleY;
	}

	public void setShowScaleY(int newShowScaleY) {
		this.showScaleY = newShowScaleY;

		switch (newShowScaleY) {
		case 0:
			this.getChartBars2D().getCategoryPlot().getRangeAxis().setVisible(false);
			this.getChartRows2D().getCategoryPlot().getRangeAxis().setVisible(false);
			break;

		case 1:
			this.getChartBars2D().getCategoryPlot().getRangeAxis().setVisible(true);
			this.getChartRows2D().getCategoryPlot().getRangeAxis().setVisible(true);
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Returns "" for a position that was never set or holds null.
	 */
	public String getRowTextId(int iPos) {
		if ((this.alRowTextId.size() > iPos) && (this.alRowTextId.get(iPos) != null)) {
			return this.alRowTextId.get(iPos);
		}

		return "";
	}

	/**
	 * Pads with "" up to the position. For example, with size 1 and iPos 3, two "" entries are
	 * added and then sTextId lands at index 3.
	 */
	public void setRowTextId(int iPos, String sTextId) {
		if (this.alRowTextId.size() <= iPos) {
			int size = this.alRowTextId.size();

			for (int i = 0; i < (iPos - size); i++) {
				this.alRowTextId.add("");
			}

			this.alRowTextId.add(sTextId);
		} else {
			this.alRowTextId.set(iPos, sTextId);
		}
	}

	public String getColumnTextId(int iPos) {
		if ((this.alColumnTextId.size() > iPos) && (this.alColumnTextId.get(iPos) != null)) {
			return this.alColumnTextId.get(iPos);
		}

		return "";
	}

	public void setColumnTextId(int iPos, String sTextId) {
		if (this.alColumnTextId.size() <= iPos) {
			int size = this.alColumnTextId.size();

			for (int i = 0; i < (iPos - size); i++) {
				this.alColumnTextId.add("");
			}

			this.alColumnTextId.add(sTextId);
		} else {
			this.alColumnTextId.set(iPos, sTextId);
		}
	}

	/**
	 * Red is the fallback for an unset or null entry.
	 */
	public Color getColumnColor(int iPos) {
		if ((this.alColumnColor.size() > iPos) && (this.alColumnColor.get(iPos) != null)) {
			return (Color) this.alColumnColor.get(iPos);
		}

		return Color.RED;
	}

	/**
	 * Pads with null, which getColumnColor reads back as red.
	 */
	public void setColumnColor(int iPos, Color color) {
		if (this.alColumnColor.size() <= iPos) {
			int size = this.alColumnColor.size();

			for (int i = 0; i < (iPos - size); i++) {
				this.alColumnColor.add(null);
			}

			this.alColumnColor.add(color);
		} else {
			this.alColumnColor.set(iPos, color);
		}

		// The position is a series index in the bar and line renderers and a section index in the
		// pie. In pie mode the data columns become dataset rows, which are the slices, so one
		// colour follows the same data column in all three charts.
		this.getChartBars2D().getCategoryPlot().getRenderer().setSeriesPaint(iPos, color);
		this.getChartRows2D().getCategoryPlot().getRenderer().setSeriesPaint(iPos, color);

		((PiePlot) this.getChartPie2D().getPlot()).setSectionPaint(iPos, color);

	}

	/**
	 * Re-running setTextId resolves the title against the new dialog; axis labels keep the text
	 * resolved earlier.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;

		this.setNextFocusableElementId(this.getNextFocusableElementId());
		this.setTextId(this.getTextId());
	};

	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}

	public String getDataId() {
		return this.dataId;
	}

	public void setDataId(String newDataId) {
		this.dataId = newDataId;
	}

	public int getDataType() {
		return 1;
	}

	/**
	 * Reads the list from getListData; the node argument is not used.
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		if (this.getListData() != null) {
			// Counts are captured before the loops because each removal shrinks the dataset, so
			// index 0 is removed repeatedly until it is empty.
			int columns = this.getCategoryDataset().getColumnCount();

			for (int i = 0; i < columns; i++) {
				this.getCategoryDataset().removeColumn(0);
			}

			int rows = this.getCategoryDataset().getRowCount();

			for (int i = 0; i < rows; i++) {
				this.getCategoryDataset().removeRow(0);
			}

			int iRow = 0;

			// Rows are read until a missing row or the rows limit. Because the limit is checked
			// after a row is processed, at least one row is read even when rows is 0; columns work
			// the same way.
			while ((this.getListData().getAllDataObjects().size() > iRow) && (this.getListData().getListObject(iRow) != null)) {
				IListObject row = this.getListData().getListObject(iRow);
				int iColumn = 0;

				while ((row.getAllDataObjects().size() > iColumn) && (row.getSimpleObject(iColumn) != null)) {
					ISimpleObject column = row.getSimpleObject(iColumn);

					// Blank cells add nothing. A non-blank cell that is not a number makes new
					// Double throw NumberFormatException and stops the refill part way through.
					if (column.getValue().trim().length() > 0) {
						// Pie mode swaps the keys so each data column becomes a dataset row, which
						// is a slice of the column-0 view. For example, data row 0 ["1","","3"]
						// yields rows from column texts 0 and 2 under the column key from row text
						// 0.
						if (this.getType() == 2) {
							this.getCategoryDataset().addValue(new Double(column.getValue()), BeansHelper.getStringFromTextId(this.getColumnTextId(iColumn), this.getDialog(), this),
									BeansHelper.getStringFromTextId(this.getRowTextId(iRow), this.getDialog(), this));

						} else {
							// addValue replaces an existing cell, so rows or columns whose text
							// ids resolve to the same string overwrite each other.
							this.getCategoryDataset().addValue(new Double(column.getValue()), BeansHelper.getStringFromTextId(this.getRowTextId(iRow), this.getDialog(), this),
									BeansHelper.getStringFromTextId(this.getColumnTextId(iColumn), this.getDialog(), this));
						}
					}

					iColumn++;

					if (iColumn >= this.getColumns()) {
						break;
					}
				}

				// The pie shows one column only, so only the first data row is loaded.
				if (this.getType() == 2) {
					break;
				}

				iRow++;

				if (iRow >= this.getRows()) {
					break;
				}
			}
		}
	}

	public void setDataToDataService(IDataServiceNode node) {
	}

	final private PropertyChangeListener pclList = new PropertyChangeListener() {
		// Only the "DObjectStruct" property from the list currently cached by getListData triggers
		// a rebuild.
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("DObjectStruct") && evt.getSource().equals(BradescoChartPanel.this.getListData())) {
				BradescoChartPanel.this.setDataFromDataService(BradescoChartPanel.this.getDataServiceNode());
			}
		}
	};

	public void deRegisterToDataService() {
		if (this.getListData() != null) {
			this.getListData().removePropertyChangeListener(this.pclList);
		}
	}

	/**
	 * The node is stored first because getListData needs it to look up or create the list.
	 */
	public void registerToDataService(IDataServiceNode node) {
		this.dsnNode = node;

		if (this.getListData() != null) {
			this.getListData().addPropertyChangeListener(this.pclList);
		}
	}

	public void setDataServiceNode(IDataServiceNode node) {
		this.dsnNode = node;
	}

	public IDataServiceNode getDataServiceNode() {
		return this.dsnNode;
	}

	/**
	 * Looks up the list by dataId on the data-service node and creates a "list" object under that
	 * name if none exists. A non-blank dataId therefore needs the node set first. If creation
	 * fails, the error is logged and listData stays null, so the next call tries again.
	 */
	public IListObject getListData() {
		if ((this.listData == null) && (this.getDataId() != null) && (this.getDataId().trim().length() > 0)) {
			IListObject list = this.getDataServiceNode().getListObject(this.getDataId());

			if (list == null) {
				try {
					list = (IListObject) this.getDataServiceNode().addDataObjectWithName("list", this.getDataId());
				} catch (Exception ex) {
					BradescoGenericDialogs.logError(ex);
				}
			}

			this.listData = list;
		}

		return this.listData;
	}

	public void dispose() {
	}

	/**
	 * Re-applies the current dialog so the title is resolved again.
	 */
	public void refreshDialog() {
		this.setDialog(this.getDialog());

	}

	private double getRandomValue() {
		return Math.random();
	}

	/**
	 * Only has an effect at design time. Cells get random values keyed by the 1-based position as
	 * text. For example, non-pie with rows 2 and columns 3 on an empty dataset adds rows "1" and
	 * "2", each with columns "1" to "3".
	 */
	public void regenerateDataset() {
		if (Beans.isDesignTime()) {
			if (this.getType() == 2) {
				// In pie mode the configured columns become dataset rows, to match the transposed
				// layout used at run time.
				if (this.getCategoryDataset().getRowCount() < this.getColumns()) {
					for (int i = this.getCategoryDataset().getRowCount(); i < this.getColumns(); i++) {
						for (int j = 0; j < this.getRows(); j++) {
							this.getCategoryDataset().addValue(this.getRandomValue(), "" + (i + 1), "" + (j + 1));
						}
					}
				} else {
					// Shrinking removes keys by their number as text, so it assumes the dataset
					// holds only the keys this method added; reducing rows from 3 to 1 removes "3"
					// and then "2".
					for (int i = this.getCategoryDataset().getRowCount(); i > this.getColumns(); i--) {
						this.getCategoryDataset().removeRow("" + i);
					}
				}
			} else {
				if (this.getCategoryDataset().getRowCount() < this.getRows()) {
					for (int i = this.getCategoryDataset().getRowCount(); i < this.getRows(); i++) {
						for (int j = 0; j < this.getColumns(); j++) {
							this.getCategoryDataset().addValue(this.getRandomValue(), "" + (i + 1), "" + (j + 1));
						}
					}
				} else {
					for (int i = this.getCategoryDataset().getRowCount(); i > this.getRows(); i--) {
						this.getCategoryDataset().removeRow("" + i);
					}
				}

				// Rows added above already create the new column keys for existing rows; this step
				// also fills columns when only the column count grew.
				if (this.getCategoryDataset().getColumnCount() < this.getColumns()) {
					for (int i = this.getCategoryDataset().getColumnCount(); i < this.getColumns(); i++) {
						for (int j = 0; j < this.getRows(); j++) {
							this.getCategoryDataset().addValue(this.getRandomValue(), "" + (j + 1), "" + (i + 1));
						}
					}
				} else {
					for (int i = this.getCategoryDataset().getColumnCount(); i > this.getColumns(); i--) {
						this.getCategoryDataset().removeColumn("" + i);
					}
				}
			}
		}

		this.repaint();
	}

	/**
	 * Climbs to the nearest custom panel or BradescoDialog. A dialog that is neither a JPanel nor
	 * a custom panel is climbed further to its outer custom panel. A plain JPanel whose parent is
	 * a dialog is resolved through that parent. Returns null when no case matches.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		Container parent = super.getParent();

		if (parent != null) {
			parent = this.getSuperParent(parent);

			if ((parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
				parent = this.getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if ((parent instanceof JPanel) && (parent.getParent() instanceof IBeanDialog)) {
				return (AbstractBradescoCustomPanel) this.getContainerParent(parent.getParent());
			}
		}

		return null;
	}

	/**
	 * Recurses upward until a custom panel, a BradescoDialog or the top of the hierarchy is
	 * reached.
	 */
	private Container getSuperParent(Container container) {

		if (!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && (container.getParent() != null)) {
			container = this.getSuperParent(container.getParent());
		}

		return container;
	}

	/**
	 * True only when a custom panel was found, since instanceof is false for null.
	 */
	public boolean isParentCustomPanel() {
		return (this.getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	/**
	 * Keeps climbing while the container is a dialog bean but not a custom panel and still has a
	 * parent.
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();

		if ((containerParent != null) && (parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = this.getContainerParent(containerParent);
		}

		return parent;

	}
}
