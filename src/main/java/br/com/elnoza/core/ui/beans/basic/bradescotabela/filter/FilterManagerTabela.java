/*
 * Decides, as a Swing RowFilter, whether each table row stays visible by checking it against every
 * column filter the table holds. include takes each filter's column and looks up the column class
 * in the sorter's model. It then passes the cell text and up to two conditions to a helper for
 * that type (text, check box, number, combo, date or hour). Each helper builds a comparator object
 * and joins the two results with AND or OR, and the results across columns are joined with AND.
 * The date and hour helpers first parse the texts into Date values and cut them down to the
 * column's formatter pattern, while a separate table maps renderer names to the criteria codes
 * each renderer offers.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;

/**
 * Classe gerenciadora para filtros de tabela
 */

public class FilterManagerTabela extends RowFilter {	
	/**
	 * The table whose filter list, columns, sorter model and data service are read on every
	 * include call.
	 */
	private BradescoTabela tabela;
	
	/**
	 * Starts at 10 and is only exposed through getMaxCriteris and setMaxCriteris.
	 */
	private int maxCriteris = 10;
	/**
	 * Maps a renderer name to the list of criteria codes allowed for it; it is filled by
	 * createConditionsByRenderers.
	 */
	protected Hashtable htConditionsByRenderers = new Hashtable();
	
	
	public FilterManagerTabela(BradescoTabela tabela) {
		setTabela(tabela);
		// Filling the renderer table at construction lets getConditionsByRenderer answer before
		// any other call.
		createConditionsByRenderers();
	}
	
	/**
	 * Checks whether the specified <code>entry</code>
	 * should be included in the model, applying every configured
	 * column filter of the table.
	 * 
	 * @param entry the row to check
	 * @return true if <code>entry</code> should be included
	 */
	
	public boolean include(Entry entry) {		
		// Each element is cast to DefaultFilterColumnTabela; an empty vector skips the loop and
		// keeps every row.
		Vector configColumnFilter = getTabela().getVConfigColumnFilter();		
		boolean resultFilter = true;
		for (int i=0;i<configColumnFilter.size();i++) {
			DefaultFilterColumnTabela filter = (DefaultFilterColumnTabela)configColumnFilter.get(i);
			ColumnConfigBean column = getTabela().getColumn(filter.getIdColumn());
			// The class comes from the sorter's model by model index, so the branch follows the
			// model's declared column type, not the view position.
			Class columnClass = ((TableModel)getTabela().getSorterRowTabela().getModel()).getColumnClass(column.getModelIndex()); 
			
			// The cell is compared through its toString text, and each helper parses that text
			// again for its own type.
			String value = entry.getValue(column.getModelIndex()).toString();
			
			// Index 0 is read without a size check, so every filter must hold at least one
			// condition; only the first two conditions are ever used.
			DefaultFilterConditionTabela firstFilterCondition = (DefaultFilterConditionTabela)filter.getConditions().get(0);
			
			int typeConjunction = filter.getTypeConjunction();
			
			int firstCriteria = firstFilterCondition.getCriteria();		
			String firstData = firstFilterCondition.getDataToCompare().toString();				
			
			// -1, the value of NONE, tells each helper there is no second condition, and they then
			// ignore typeConjunction.
			int secondCriteria = -1;
			String secondDataToCompare = "";
			
			if (filter.getConditions().size() > 1) {
				DefaultFilterConditionTabela secondFilterCondition = (DefaultFilterConditionTabela)filter.getConditions().get(1);
				secondCriteria = secondFilterCondition.getCriteria();
				secondDataToCompare = secondFilterCondition.getDataToCompare().toString();
			}
			
			if (columnClass == String.class){
				// Once resultFilter is false, && skips the helper calls for the remaining columns,
				// so a row that fails any one column is dropped.
				resultFilter = resultFilter && textFilter(value,typeConjunction,firstData,firstCriteria,secondDataToCompare,secondCriteria);
			} else if (columnClass == Boolean.class) {							
				resultFilter = resultFilter && checkBoxFilter(value,typeConjunction,firstData,firstCriteria,secondDataToCompare,secondCriteria);
			} else if (columnClass == BigDecimal.class) {
				// A decimal comma becomes a point, so "12,5" gives 12.5, but "1.234,5" turns into
				// "1.234.5", fails to parse and compares as zero.
				String number = value.replace(",",".");
				BigDecimal numericValue = null;
				try {
			 	numericValue = new BigDecimal(number);
				}	catch (Exception e) {
					numericValue = new BigDecimal(0);
				}
			
				// The filter texts are reformatted inside numericFilter, not here, because they
				// may carry a prefix and thousands dots.
				resultFilter = resultFilter && numericFilter(numericValue,typeConjunction,firstData,firstCriteria,secondDataToCompare,secondCriteria);
			} else if (columnClass == JComboBox.class) {
				String valueCombo = "";				 
				try {
					// An empty cell is looked up as index 0.
					if ("".equals(value)) {
						value = "0";
					}
					// The cell holds an integer index into the column's combo list, and the
					// display text found there is what gets compared. A non-numeric cell or a
					// missing list or entry is logged, and valueCombo stays the empty string.
					valueCombo = getTabela().getDataServiceNode().
													getListObject(column.getColumnDataIdCombo()).
													getSimpleObject(Integer.parseInt(value)).getValue();
				} catch (NumberFormatException e) {
					ServiceProvider.getInstance().getLogManager().write(FilterManagerTabela.class, ILogManager.ERROR, e);
				} catch (NullPointerException e) {
					ServiceProvider.getInstance().getLogManager().write(FilterManagerTabela.class, ILogManager.ERROR, e);
				}
			
				resultFilter = resultFilter && comboFilter(valueCombo,typeConjunction,firstData,firstCriteria,secondDataToCompare,secondCriteria);
			}else if (columnClass == Date.class){
				// The column's formatter name selects the pattern that dates are cut down to
				// before comparing.
				String dateFormatter = column.getFormatter();
				resultFilter = resultFilter && dateFilter(value,typeConjunction,firstData,firstCriteria,secondDataToCompare,secondCriteria,dateFormatter);
			}else if (columnClass == Calendar.class){
				String hourFormatter = column.getFormatter();
				resultFilter = resultFilter && hourFilter(value,typeConjunction,firstData,firstCriteria,secondDataToCompare,secondCriteria,hourFormatter);
			}else {
				// an unsupported column type ends the evaluation with the result so far
				return resultFilter;
			}
		}
		// True when every supported column filter passed or when there are no filters.
		return resultFilter;
	}
	
	private BradescoTabela getTabela() {
		return this.tabela;
	}

	private void setTabela(BradescoTabela tabela) {
		this.tabela = tabela;
	}
	
	/**
	 * Public and callable again, each call replaces the entries with fresh vectors. Text, label
	 * and combo renderers share one vector instance, as do the numeric, decimal, hour and date
	 * renderers, so changing the list returned for one key changes it for the others.
	 */
	public void createConditionsByRenderers() {
		Vector renderConditions = new Vector();		
		
		renderConditions.add(new Integer(IFilterCriteriaTabela.EQUAL));
		renderConditions.add(new Integer(IFilterCriteriaTabela.NOT_EQUAL));		
		renderConditions.add(new Integer(IFilterCriteriaTabela.START_WITH));
		renderConditions.add(new Integer(IFilterCriteriaTabela.NOT_START_WITH));
		renderConditions.add(new Integer(IFilterCriteriaTabela.END_WITH));
		renderConditions.add(new Integer(IFilterCriteriaTabela.NOT_END_WITH));
		renderConditions.add(new Integer(IFilterCriteriaTabela.CONTAIN));
		renderConditions.add(new Integer(IFilterCriteriaTabela.NOT_CONTAIN));
		
		htConditionsByRenderers.put("TextTreeNode",renderConditions);
		htConditionsByRenderers.put("LabelTreeNode",renderConditions);
		htConditionsByRenderers.put("ComboTreeNode",renderConditions);
		
		Vector numericConditions = new Vector();
		
		numericConditions.add(new Integer(IFilterCriteriaTabela.EQUAL));
		numericConditions.add(new Integer(IFilterCriteriaTabela.NOT_EQUAL));
		
		numericConditions.add(new Integer(IFilterCriteriaTabela.GREATER_THAN));	
		numericConditions.add(new Integer(IFilterCriteriaTabela.GREATER_OR_EQUAL_THAN));
		
		numericConditions.add(new Integer(IFilterCriteriaTabela.LESS_THAN));	
		numericConditions.add(new Integer(IFilterCriteriaTabela.LESS_OR_EQUAL_THAN));
				
		htConditionsByRenderers.put("NumericTreeNode",numericConditions);
		htConditionsByRenderers.put("DecimalTreeNode",numericConditions);
		htConditionsByRenderers.put("HourTreeNode",numericConditions);
		htConditionsByRenderers.put("DataTreeNode",numericConditions);
		
		Vector validationConditions = new Vector();

		validationConditions.add(new Integer(IFilterCriteriaTabela.EQUAL));
		
		htConditionsByRenderers.put("ValidationTreeNode",validationConditions);		
	}
	
	
	/**
	 * With no second condition only the first is checked; with two, the results are joined by OR
	 * or AND, and any other conjunction code keeps the row. A new TextFilterTabela is created on
	 * every call.
	 */
	private boolean textFilter(String value, int typeConjunction, String firstData, int firstCriteria, String secondData, int secondCriteria) {		
		TextFilterTabela textFilterTabela = new TextFilterTabela();
		
		if (secondCriteria == -1)
			return textFilterTabela.callFilter(value,firstData,firstCriteria);
		
		if (typeConjunction == IFilterCriteriaTabela.OR) {
			if (textFilterTabela.callFilter(value,firstData,firstCriteria) || textFilterTabela.callFilter(value,secondData,secondCriteria))
				return true;
			else				
				return false;			
		} else if (typeConjunction == IFilterCriteriaTabela.AND) {
			if (textFilterTabela.callFilter(value,firstData,firstCriteria) && textFilterTabela.callFilter(value,secondData,secondCriteria))
				return true;
			else
				return false;						
		}
	
		return true;
	}

	/**
	 * Follows the same flow as textFilter, applying CheckBoxFilterTabela to the cell's text.
	 */
	private boolean checkBoxFilter(String value, int typeConjunction, String firstData, int firstCriteria, String secondData, int secondCriteria) {		
		CheckBoxFilterTabela checkBoxFilterTabela = new CheckBoxFilterTabela();
		
		if (secondCriteria == -1)
			return checkBoxFilterTabela.callFilter(value,firstData,firstCriteria);
		
		if (typeConjunction == IFilterCriteriaTabela.OR) {
			if (checkBoxFilterTabela.callFilter(value,firstData,firstCriteria) || checkBoxFilterTabela.callFilter(value,secondData,secondCriteria))
				return true;
			else				
				return false;			
		} else if (typeConjunction == IFilterCriteriaTabela.AND) {
			if (checkBoxFilterTabela.callFilter(value,firstData,firstCriteria) && checkBoxFilterTabela.callFilter(value,secondData,secondCriteria))
				return true;
			else
				return false;						
		}
	
		return true;
	}
	
	private boolean numericFilter(BigDecimal numericValue, int typeConjunction, String firstData, int firstCriteria, String secondData, int secondCriteria) {		
		NumericFilterTabela numericFilterTabela = new NumericFilterTabela();
			
		// Drops everything up to and including the first space, unless the space is at index 0,
		// then removes dots as thousands separators. For example "p 1.234,56" becomes "1234,56",
		// which gives 1234.56 below.
		int begin1 = (firstData.indexOf(" ") > 0) ? firstData.indexOf(" ")+1 : 0;
		String firstDataFormatada = firstData.substring(begin1).replace(".","");

		int begin2 = (secondData.indexOf(" ") > 0) ? secondData.indexOf(" ")+1 : 0;
		String secondDataFormatada = secondData.substring(begin2).replace(".","");

		// The first value is always parsed, while the second is parsed only inside the conjunction
		// branch that needs it.
		BigDecimal firstNumeric = new BigDecimal(firstDataFormatada.replace(",","."));
			
		if (secondCriteria == -1) {								
			return numericFilterTabela.callFilter(numericValue,firstNumeric,firstCriteria);
		}
		
		if (typeConjunction == IFilterCriteriaTabela.OR) {						
			BigDecimal secondNumeric = new BigDecimal(secondDataFormatada.replace(",","."));
			if (numericFilterTabela.callFilter(numericValue,firstNumeric,firstCriteria) || numericFilterTabela.callFilter(numericValue,secondNumeric,secondCriteria))
				return true;
			else				
				return false;			
		} else if (typeConjunction == IFilterCriteriaTabela.AND) {
			BigDecimal secondNumeric = new BigDecimal(secondDataFormatada.replace(",","."));	
			if (numericFilterTabela.callFilter(numericValue,firstNumeric,firstCriteria)	&& numericFilterTabela.callFilter(numericValue,secondNumeric,secondCriteria))
				return true;
			else
				return false;						
		}
	
		return true;
	}
	
	/**
	 * Follows the same flow as textFilter, comparing the combo display text that include resolved
	 * from the cell's index.
	 */
	private boolean comboFilter(String value, int typeConjunction, String firstData, int firstCriteria, String secondData, int secondCriteria) {		
		ComboFilterTabela comboFilterTabela = new ComboFilterTabela();
		
		if (secondCriteria == -1)
			return comboFilterTabela.callFilter(value,firstData,firstCriteria);
		
		if (typeConjunction == IFilterCriteriaTabela.OR) {
			if (comboFilterTabela.callFilter(value,firstData,firstCriteria) || comboFilterTabela.callFilter(value,secondData,secondCriteria))
				return true;
			else				
				return false;			
		} else if (typeConjunction == IFilterCriteriaTabela.AND) {
			if (comboFilterTabela.callFilter(value,firstData,firstCriteria)	&& comboFilterTabela.callFilter(value,secondData,secondCriteria))
				return true;
			else
				return false;						
		}
		return true;
	}
	
	private boolean dateFilter(String dateValue, int typeConjunction,
									String firstData, int firstCriteria,
									String secondData, int secondCriteria, String dateFormatter) {
		
		DateFilterTabela dateFilterTabela = new DateFilterTabela();
		
		// The cell and filter texts are all read as dd/MM/yyyy after dots become slashes, so input
		// written as dd.MM.yyyy also parses.
		SimpleDateFormat formatDefaulFormat = new SimpleDateFormat("dd/MM/yyyy");
		// The column pattern comes from DateFilterTabela, which maps the formatter name to it.
		SimpleDateFormat formatColumnFormatter = new SimpleDateFormat(dateFilterTabela.getFormatterColumn(dateFormatter));
		
		Date dateValueDefault = null;
		Date dateFirstData = null;
		Date dateSecondData = null;
		
		// A parse failure is logged and leaves the date null.
		try {
			dateValueDefault = formatDefaulFormat.parse(dateValue.replace(".","/"));
		} catch (ParseException e) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(),ILogManager.ERROR,"Erro ao executar o parse do valor do filtro para o formato de Data=.",e);
		}
		
		try {
			if(firstData != null && !"".equals(firstData)){
				// Short filter input is first widened to a full dd/MM/yyyy text by
				// getCellEditorValue.
				firstData = getCellEditorValue(firstData.replace(".","/"));
				dateFirstData = formatDefaulFormat.parse(firstData);				
			} 
		} catch (ParseException e) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(),ILogManager.ERROR,"Erro ao executar o parse do valor do filtro para o formato de Data=.",e);
		}
		
		try {
			if(secondData != null && !"".equals(secondData)){
				secondData = getCellEditorValue(secondData.replace(".","/"));
				dateSecondData = formatDefaulFormat.parse(secondData);				
			} 
		} catch (ParseException e) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(),ILogManager.ERROR,"Erro ao executar o parse do valor do filtro para o formato de Data=.",e);
		}
		
		try{
			if (secondCriteria == -1) {
				// Each date is formatted and parsed back through the column pattern, so any field
				// the pattern leaves out is reset before comparing. Any exception here, including
				// one from a date left null by a failed parse, is logged, and the final return
				// true keeps the row.
				return dateFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(dateValueDefault)),
													formatColumnFormatter.parse(formatColumnFormatter.format(dateFirstData)),
													firstCriteria);
			} 
			
			if (typeConjunction == IFilterCriteriaTabela.OR) {
				if (dateFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(dateValueDefault)), 
													formatColumnFormatter.parse(formatColumnFormatter.format(dateFirstData)),
													firstCriteria) 
													|| 
					dateFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(dateValueDefault)),
													formatColumnFormatter.parse(formatColumnFormatter.format(dateSecondData)),
													secondCriteria))
					return true;
				else				
					return false;			
			} 
			
			if (typeConjunction == IFilterCriteriaTabela.AND) {
				
				if (dateFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(dateValueDefault)), 
													formatColumnFormatter.parse(formatColumnFormatter.format(dateFirstData)),
													firstCriteria) 
													&& 
					dateFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(dateValueDefault)),
													formatColumnFormatter.parse(formatColumnFormatter.format(dateSecondData)),
													secondCriteria))
					return true;
				else
					return false;						
			}
		}catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(),ILogManager.ERROR,"Erro ao executar o parse do valor do filtro para o formato de Data.",e);
		}
		
		return true;		
		}
	
	/**
	 * Widens partial date input by its length: 2 (yy) becomes 01/01/yy, 4 (yyyy) becomes
	 * 01/01/yyyy, 5 (MM/yy) becomes 01/MM/yy, 7 (MM/yyyy) becomes 01/MM/yyyy, and 8 (dd/MM/yy) is
	 * kept, with every two-digit year expanded by ddMMyyFormat. Any other length, such as a full
	 * 10-character date, is returned unchanged; for example "05/98" becomes "01/05/98" and then
	 * "01/05/1998".
	 */
	public String getCellEditorValue(String dateValue){
		switch(dateValue.length()){
			case 2: 
				String yy = new StringBuilder(2).append("01/01/").append(dateValue).toString();
				dateValue = ddMMyyFormat(yy);
				break;
			case 4:
				StringBuilder yyyy = new StringBuilder(2).append("01/01/").append(dateValue);
				dateValue = yyyy.toString();				
				break;
			case 5:
				String mmYY = new StringBuilder(2).append("01/").append(dateValue).toString();;
				dateValue = ddMMyyFormat(mmYY);	
				break;			
			case 7: 
				StringBuilder mmYYYY = new StringBuilder(2).append("01/").append(dateValue);
				dateValue = mmYYYY.toString();
				break;			
			case 8:
				dateValue = ddMMyyFormat(dateValue);	
				break;
		}		
		
		return dateValue;
	}
	
	// Expands a two-digit year: above 31 becomes 19xx, otherwise 20xx
	private String ddMMyyFormat(String dateValue){		
		StringBuilder ddMMyy= new StringBuilder(2);
		// Expects the year to start at index 6, after a six-character dd/MM/ prefix; "01/01/31"
		// gives 2031 and "01/01/32" gives 1932.
		Integer year = new Integer(dateValue.substring(6));
		
		if(year > 31){
			StringBuilder ddMM = new StringBuilder(dateValue.substring(0,6));
			StringBuilder yyyy = new StringBuilder(2).append("19").append(dateValue.substring(6));
			ddMMyy.append(ddMM.toString()).append(yyyy.toString());
			dateValue = ddMMyy.toString();			
		}else {
			StringBuilder ddMM = new StringBuilder(dateValue.substring(0,6));
			StringBuilder yyyy = new StringBuilder(2).append("20").append(dateValue.substring(6));
			ddMMyy.append(ddMM.toString()).append(yyyy.toString());
			dateValue = ddMMyy.toString();
		}
		
		return dateValue;
		
	}
	
	private boolean hourFilter(String hourValue,int typeConjunction, String firstData, int firstCriteria,
										String secondDataToCompare, int secondCriteria, String hourFormatter) {

		HourFilterTabela hourFilterTabela = new HourFilterTabela();
	
		// The cell text is read as HH:mm:ss:SSS after dots become colons, whereas the filter texts
		// are parsed with the column pattern below.
		SimpleDateFormat formatDefaulFormat = new SimpleDateFormat("HH:mm:ss:SSS");
		SimpleDateFormat formatColumnFormatter = new SimpleDateFormat(hourFilterTabela.getFormatterColumn(hourFormatter));
	
		Date hourValueDefault = null;
		// An empty first value compares as midnight.
		if("".equals(firstData)){
			firstData = "00:00:00:000";
		}
			
		try {
			hourValueDefault = formatDefaulFormat.parse(hourValue.replace(".",":"));
		} catch (ParseException e) {
			// A cell that cannot be parsed falls back to Date(0), so the comparison can still run.
			hourValueDefault = new Date();
			hourValueDefault.setTime(0);
			ServiceProvider.getInstance().getLogManager().write(this.getClass(),ILogManager.ERROR,"Erro ao executar o parse do valor do filtro para o formato de Hora.",e);
		}
		
		try{			
			if (secondCriteria == -1) {
				// Only the cell value is cut down to the column pattern by the format-then-parse
				// step; firstData and secondDataToCompare are parsed directly with that pattern.
				// Any exception is logged, and the final return true keeps the row.
				return hourFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(hourValueDefault)),
													formatColumnFormatter.parse(firstData),
													firstCriteria);
			} 
			if (typeConjunction == IFilterCriteriaTabela.OR) {
				if (hourFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(hourValueDefault)), 
													formatColumnFormatter.parse(firstData),
													firstCriteria) 
													|| 
					hourFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(hourValueDefault)),
													formatColumnFormatter.parse(secondDataToCompare),
														secondCriteria))
					return true;
				else				
					return false;			
			} 
			if (typeConjunction == IFilterCriteriaTabela.AND) {
				
				if (hourFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(hourValueDefault)), 
													formatColumnFormatter.parse(firstData),
													firstCriteria) 
													&& 
					hourFilterTabela.callFilter(formatColumnFormatter.parse(formatColumnFormatter.format(hourValueDefault)),
													formatColumnFormatter.parse(secondDataToCompare),
													secondCriteria))
					return true;
				else
					return false;						
			}
		}catch (Exception ex) {
			ServiceProvider.getInstance().getLogManager().write(this.getClass(),ILogManager.ERROR,"Erro ao executar o parse do valor do filtro para o formato de Data=.",ex);
		}
		
		return true;		
	}
	
	public int getMaxCriteris() {
		return maxCriteris;
	}

	public void setMaxCriteris(int maxCriteris) {
		this.maxCriteris = maxCriteris;
	}		
	
	/**
	 * Returns the vector shared with other renderer names, or null for a name not in the table.
	 */
	public List getConditionsByRenderer(String renderer) {
		return  (List)this.htConditionsByRenderers.get(renderer);
	}
}
