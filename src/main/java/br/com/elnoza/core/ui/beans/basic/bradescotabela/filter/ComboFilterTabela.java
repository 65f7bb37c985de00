package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

/**
 * Esta classe implementa os metodos necessarios para se definir os filtros basicos existentes no campo
 * combobox da tabela do Bradesco. 
 */
public class ComboFilterTabela {
	
	/*
	* Método que verifica se os valores não sao contidos para a coluna da tabela em questao
	*
	*/
	private boolean comboFilterNotContains(String value, String comboFilter) {
		
		return ! value.contains(comboFilter);
	}
	
	/*
	* Método que verifica se os valores sao contidos para a coluna da tabela em questao
	*
	*/
	private boolean comboFilterContains(String value, String comboFilter) {
		
		// An empty filter is contained in every value. A null filter throws.
		return value.contains(comboFilter);
	}
	
	/*
	* Método que verifica se os valores não terminam com o valor dado para a coluna da tabela em questao
	*
	*/
	private boolean comboFilterNotEndWith(String value, String comboFilter) {
		try {
			// When the filter is longer than the value, the begin index goes negative and
			// substring throws, which is caught below. For example, value "ab" with filter "abc"
			// gives begin -1.
			return ! comboFilter.equals(value.substring(value.length() - comboFilter.length(), value.length()));
			
		} catch(StringIndexOutOfBoundsException ex) {
			return true;
		}
	}
	
	/*
	* Método que verifica se os valores terminam com o valor dado para a coluna da tabela em questao
	*
	*/
	private boolean comboFilterEndWith(String value, String comboFilter) {
		
		try {
			// An empty filter takes substring(len, len), which is the empty string, so every value
			// matches.
			return comboFilter.equals(value.substring(value.length() - comboFilter.length(), value.length()));
			
		} catch(StringIndexOutOfBoundsException ex) {
			return false;
		}		
	}
	
	/*
	* Método que verifica se os valores não comecam com o valor dado para a coluna da tabela em questao
	*
	*/
	private boolean comboFilterNotStartWith(String value, String comboFilter) {
		
		try {		
			// Same guard as the end checks. Value "ab" with filter "abc" asks for substring(0, 3)
			// and throws, so a longer filter never counts as a prefix.
			return ! comboFilter.equals(value.substring(0, comboFilter.length()));
			
		} catch (StringIndexOutOfBoundsException ex) {
			return true;
		}	
	}
	
	/*
	* Método que verifica se os valores comecam com o valor dado para a coluna da tabela em questao
	*
	*/
	private boolean comboFilterStartWith(String value, String comboFilter) {
		
		try {		
			return comboFilter.equals(value.substring(0, comboFilter.length()));
			
		} catch(StringIndexOutOfBoundsException ex) {
			return false;
		}
	}
	
	/*
	* Método que verifica se os valores nao sao equivalentes para a coluna da tabela em questao
	*
	*/	
	private boolean comboFilterNotEquals(String value, String comboFilter) {
		
		return !comboFilter.equals(value);
	}
	
	/*
	* Método que verifica se os valores sao equivalentes para a coluna da tabela em questao
	*
	*/	
	private boolean comboFilterEquals(String value, String comboFilter) {
		
		// The call is made on the filter, so a null value simply fails to match instead of
		// throwing.
		return comboFilter.equals(value);
	}
	
	/**
	 * M&eacute;todo que invoca o filtro do campo correspondente no bean
	 *
	 * @param value valor em questao, representa a coluna do bean
	 * @param comboFilter valor referente ao filtro selecionado
	 * @param filterCriteria Id do filtro selecionado; ids desconhecidos aceitam tudo
	 *
	 * @return boolean
	 */
	public boolean callFilter(String value, String comboFilter, int filterCriteria) {
		
		// Ids 0 and 1 mean equal and not equal, as in the date filter. Ids outside 0 to 7 accept
		// every row.
		if (filterCriteria == 0) {
			return comboFilterEquals(value, comboFilter);
		}
		else if (filterCriteria == 1) {
			return comboFilterNotEquals(value, comboFilter);
		}
		else if (filterCriteria == 2) {
			return comboFilterStartWith(value, comboFilter);
		}
		else if (filterCriteria == 3) {
			return comboFilterNotStartWith(value, comboFilter);
		}
		else if (filterCriteria == 4) {
			return comboFilterEndWith(value, comboFilter);
		}
		else if (filterCriteria == 5) {
			return comboFilterNotEndWith(value, comboFilter);
		}
		else if (filterCriteria == 6) {
			return comboFilterContains(value, comboFilter);
		}
		else if (filterCriteria == 7) {
			return comboFilterNotContains(value, comboFilter);
		}
		else {
			return true;
		}
	}
}
