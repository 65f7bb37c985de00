/*
 * Compares two Date values by a criteria code from IFilterCriteriaTabela and maps a time formatter
 * name to a SimpleDateFormat pattern. FilterManagerTabela creates one of these per hour filter
 * call, cuts both times down to the returned pattern and passes them to callFilter.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

import java.util.Date;

public class HourFilterTabela {
	
	private boolean numericFilterNotEquals(Date value, Date dateFilter) {
		return (value.compareTo(dateFilter) != 0);
	}
	
	private boolean numericFilterEquals(Date value, Date dateFilter) {	
		return (value.compareTo(dateFilter) == 0); 
	}

	private boolean numericFilterGreaterThan(Date value, Date dateFilter) {
		return (value.compareTo(dateFilter) > 0);				
	}
	
	private boolean numericFilterGreaterOrEqualThan(Date value, Date dateFilter) {	
		return (value.compareTo(dateFilter) >= 0);				
	}
	
	private boolean numericFilterLessThanThan(Date value, Date dateFilter) {
		return (value.compareTo(dateFilter) < 0);				
	}

	private boolean numericFilterLessOrEqualThan(Date value, Date dateFilter) {
		return (value.compareTo(dateFilter) <= 0);				
	}
	
	/**
	 * Compares through Date.compareTo, that is by milliseconds. Only the six ordering codes map to
	 * a comparison, so any other code, including text codes such as CONTAIN, returns true and
	 * keeps the row.
	 */
	public boolean callFilter(Date value, Date dateFilter, int filterCriteria) {

		if (filterCriteria == IFilterCriteriaTabela.EQUAL)
			return numericFilterEquals(value,dateFilter);
		
		else if (filterCriteria == IFilterCriteriaTabela.NOT_EQUAL) 
			return numericFilterNotEquals(value,dateFilter);	
		
		else if (filterCriteria == IFilterCriteriaTabela.GREATER_THAN) 
			return numericFilterGreaterThan(value,dateFilter);
		
		else if (filterCriteria == IFilterCriteriaTabela.GREATER_OR_EQUAL_THAN) 
			return numericFilterGreaterOrEqualThan(value,dateFilter);
		
		else if (filterCriteria == IFilterCriteriaTabela.LESS_THAN) 
			return numericFilterLessThanThan(value,dateFilter);
		
		else if (filterCriteria == IFilterCriteriaTabela.LESS_OR_EQUAL_THAN) 
			return numericFilterLessOrEqualThan(value,dateFilter);
		else
			return true;
	}
	
	/**
	 * Any unknown name falls back to HH:mm:ss, the same pattern DefaultTimeFormatter gets.
	 */
	public String getFormatterColumn(String dateFormatter) {
		if(dateFormatter.equals("DefaultTimeFormatter")) {
			return "HH:mm:ss";
		} else if(dateFormatter.equals("TimeMilisFormatter")) {
			return "HH:mm:ss:SSS";
		} else if(dateFormatter.equals("SimpleTimeFormatter")) {
			return "HH:mm";
		}else{
			return "HH:mm:ss";
		}
	}
	
}
