/*
 * Compares a BigDecimal cell value with a filter value by a criteria code from
 * IFilterCriteriaTabela. FilterManagerTabela creates one of these on each numeric filter call,
 * after turning both texts into BigDecimal.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

import java.math.BigDecimal;

public class NumericFilterTabela {
	
	/**
	 * compareTo ignores scale, so in every check here 2.0 and 2.00 count as equal.
	 */
	private boolean numericFilterNotEquals(BigDecimal value, BigDecimal numericFilter) {
		return (value.compareTo(numericFilter) != 0);
	}
	
	private boolean numericFilterEquals(BigDecimal value, BigDecimal numericFilter) {	
		return (value.compareTo(numericFilter) == 0); 
	}

	private boolean numericFilterGreaterThan(BigDecimal value, BigDecimal numericFilter) {
		return (value.compareTo(numericFilter) > 0);				
	}
	
	private boolean numericFilterGreaterOrEqualThan(BigDecimal value, BigDecimal numericFilter) {	
		return (value.compareTo(numericFilter) >= 0);				
	}
	
	private boolean numericFilterLessThanThan(BigDecimal value, BigDecimal numericFilter) {
		return (value.compareTo(numericFilter) < 0);				
	}

	private boolean numericFilterLessOrEqualThan(BigDecimal value, BigDecimal numericFilter) {
		return (value.compareTo(numericFilter) <= 0);				
	}
	
	/**
	 * Each of the six ordering codes maps to one comparison, and any other code returns true and
	 * keeps the row. Both arguments must be non-null, because compareTo is called on value with
	 * numericFilter.
	 */
	public boolean callFilter(BigDecimal value, BigDecimal numericFilter, int filterCriteria) {

		if (filterCriteria == IFilterCriteriaTabela.EQUAL)
			return numericFilterEquals(value,numericFilter);
		
		else if (filterCriteria == IFilterCriteriaTabela.NOT_EQUAL) 
			return numericFilterNotEquals(value,numericFilter);	
		
		else if (filterCriteria == IFilterCriteriaTabela.GREATER_THAN) 
			return numericFilterGreaterThan(value,numericFilter);
		
		else if (filterCriteria == IFilterCriteriaTabela.GREATER_OR_EQUAL_THAN) 
			return numericFilterGreaterOrEqualThan(value,numericFilter);
		
		else if (filterCriteria == IFilterCriteriaTabela.LESS_THAN) 
			return numericFilterLessThanThan(value,numericFilter);
		
		else if (filterCriteria == IFilterCriteriaTabela.LESS_OR_EQUAL_THAN) 
			return numericFilterLessOrEqualThan(value,numericFilter);
		else
			return true;
	}
}
