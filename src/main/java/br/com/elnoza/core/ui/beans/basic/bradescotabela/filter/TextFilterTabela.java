/*
 * Decides whether a cell's text passes a text filter by picking one of eight string tests with an
 * integer criterion code. callFilter is the only public entry and dispatches to the private tests:
 * codes 0 to 7 mean equals, not equals, starts with, not starts with, ends with, not ends with,
 * contains and not contains, and any other code lets the value pass.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

public class TextFilterTabela {
    
    private boolean textFilterNotContains(String value, String textFilter) {
	return !value.contains(textFilter);
    }

    private boolean textFilterContains(String value, String textFilter) {
	return value.contains(textFilter);
    }

    private boolean textFilterNotEndWith(String value, String textFilter) {
	//Primeiro vai pegar uma substring da lina, com o mesmo tamanho do n deste campo;
	try {
		// The suffix starts at value length minus filter length. When the filter is longer, that
		// index is negative and substring throws, so the catch counts such a value as not ending
		// with the filter. Example: value "ab" with filter "abc" gives start -1 and returns true.
		return !textFilter.equals(value.substring(value.length()-textFilter.length(), value.length()));
	} catch (StringIndexOutOfBoundsException e) {
		return true;
	} 	
    }

    private boolean textFilterEndWith(String value, String textFilter) {
	try {
		// Example: value "report.pdf" with filter ".pdf" compares substring(6, 10), which is
		// ".pdf", and returns true. A filter longer than the value ends up in the catch and
		// returns false.
		return textFilter.equals(value.substring(value.length()-textFilter.length(), value.length()));
	} catch (StringIndexOutOfBoundsException e) {
		return false;
	} 
    }

    private boolean textFilterNotStartWith(String value, String textFilter) {
    	try {
			// A filter longer than the value makes substring(0, filter length) throw, and the
			// value then counts as not starting with it.
			return !textFilter.equals(value.substring(0, textFilter.length()));
		} catch (StringIndexOutOfBoundsException e) {
			return true;
		}    	
    }

    private boolean textFilterStartWith(String value, String textFilter) {
    	try {
			// Example: value "abc" with filter "abcd" makes substring(0, 4) throw, so this returns
			// false.
			return textFilter.equals(value.substring(0, textFilter.length()));
		} catch (StringIndexOutOfBoundsException e) {
			return false;
		}   	
    }

    private boolean textFilterNotEquals(String value, String textFilter) {
	// equals is called on the filter, so a null value counts as different.
	return !textFilter.equals(value);
    }

    private boolean textFilterEquals(String value, String textFilter) {
	return textFilter.equals(value);
    }

    public boolean callFilter(String value, String textFilter, int filterCriteria) {
	if (filterCriteria == 0) {
	    return textFilterEquals(value, textFilter);
	} else if (filterCriteria == 1) {
	    return textFilterNotEquals(value, textFilter);
	} else if (filterCriteria == 2) {
	    return textFilterStartWith(value, textFilter);
	} else if (filterCriteria == 3) {
	    return textFilterNotStartWith(value, textFilter);
	} else if (filterCriteria == 4) {
	    return textFilterEndWith(value, textFilter);
	} else if(filterCriteria == 5){
	    return textFilterNotEndWith(value, textFilter);
	} else if (filterCriteria == 6) {
	    return textFilterContains(value, textFilter);
	} else if (filterCriteria == 7) {
	    return textFilterNotContains(value, textFilter);
	}

	// Codes outside 0 to 7, negatives included, accept every value.
	return true;
    }
}
