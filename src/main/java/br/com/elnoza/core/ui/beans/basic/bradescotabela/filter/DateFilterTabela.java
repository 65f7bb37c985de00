package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

import java.util.Date;

/**
 * Esta classe implementa os metodos necessarios para se definir os filtros do tipo data 
 * existentes na tabela do Bradesco. 
 */
public class DateFilterTabela {
	
	/*
	* Método que verifica se os valores numéricos são diferentes comparando a data para a coluna da tabela em questao 
	*
	*/
	private boolean numericFilterNotEquals(Date value, Date dateFilter) {
		return value.compareTo(dateFilter) != 0;
	}	
	
	
	/*
	* Método que verifica se os valores numéricos são iguais comparando a data para a coluna da tabela em questao 
	*
	*/
	private boolean numericFilterEquals(Date value, Date dateFilter) {
		// compareTo uses the full millisecond instant, so two dates on the same day with different
		// times are not equal. A null on either side throws.
		return value.compareTo(dateFilter) == 0;
	}	
	
	
	/*
	* Método que verifica se os valores numéricos são maiores que o dado comparando a data para a coluna da tabela em questao 
	*
	*/
	private boolean numericFilterGreaterThan(Date value, Date dateFilter) {
		// A date later than the filter date counts as greater.
		return value.compareTo(dateFilter) > 0;
	}
	
	/*
	* Método que verifica se os valores numéricos são maiores ou iguais que o dado  comparando a data para a coluna da tabela em questao 
	*
	*/
	private boolean numericFilterGreaterOrEqualThan(Date value, Date dateFilter) {
		return value.compareTo(dateFilter) >= 0;
	}	
	
	
	/*
	* Método que verifica se os valores numéricos são menores que o dado comparando a data para a coluna da tabela em questao 
	*
	*/
	private boolean numericFilterLessThanThan(Date value, Date dateFilter) {
		return value.compareTo(dateFilter) < 0;
	}
	
	/*
	* Método que verifica se os valores numéricos são menores ou iguais que o dado comparando a data para a coluna da tabela em questao 
	*
	*/
	private boolean numericFilterLessOrEqualThan(Date value, Date dateFilter) {
		return value.compareTo(dateFilter) <= 0;
	}	
	
	
	/**
	 * M&eacute;todo que invoca o filtro do campo correspondente no bean
	 *
	 * @param value valor em questao,representa a coluna
	 * @param dateFilter insere o valor de data para o filtro do tipo data
	 * @param filterCriteria Id do filtro selecionado; ids desconhecidos aceitam tudo
	 *
	 * @return boolean
	 */
	public boolean callFilter(Date value, Date dateFilter, int filterCriteria) {
		
		// Ids 2 to 7 are the text criteria and fall through to accept-all here. Only 0, 1 and 8 to
		// 11 compare dates.
		if (filterCriteria == 0) {
			return numericFilterEquals(value, dateFilter);
		}
		else if (filterCriteria == 1) {
			return numericFilterNotEquals(value, dateFilter);
		}
		else if (filterCriteria == 8) {
			return numericFilterGreaterThan(value, dateFilter);
		}
		else if (filterCriteria == 9) {
			return numericFilterGreaterOrEqualThan(value, dateFilter);
		}
		else if (filterCriteria == 10) {
			// A date earlier than the filter date counts as less.
			return numericFilterLessThanThan(value, dateFilter); 
		}
		else if (filterCriteria == 11) {
			return numericFilterLessOrEqualThan(value, dateFilter);
		}
		else {
			return true;
		}
	}
	
	/**
	 * M&eacute;todo que obtém o padrão da entrada de data
	 *
	 * @param dateFormatter nome do formatador do campo do tipo data
	 *
	 * @return formato data
	 */
	public String getFormatterColumn(String dateFormatter) {
		
		// A null name throws here, since equals is called on it.
		if (dateFormatter.equals("DefaultDateFormatter")) {
			return "dd/MM/yyyy";
		}
		else if (dateFormatter.equals("DateFormatterDDMMYY")) {
			return "dd/MM/yy";
		}
		else if (dateFormatter.equals("DateFormatterMMYYYY")) {
			return "MM/yyyy";
		}
		else if (dateFormatter.equals("DateFormatterMMYY")) {
			return "MM/yy";
		}
		else if (dateFormatter.equals("DateFormatterYYYY")) {
			return "yyyy";
		}
		else if (dateFormatter.equals("DateFormatterYY")) {
			return "yy";
		}
		
		// Unknown formatter names get the same pattern as DefaultDateFormatter.
		return "dd/MM/yyyy";
	}	
}
