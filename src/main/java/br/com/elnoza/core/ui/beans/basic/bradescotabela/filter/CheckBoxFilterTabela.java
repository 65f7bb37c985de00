package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

/**
 * Esta classe implementa os metodos necessarios para se definir os filtros basicos existentes no campo
 * checkbox da tabela do Bradesco. 
 */
public class CheckBoxFilterTabela {
	
	/*
	* Método que verifica se os valores sao equivalentes para a coluna da tabela em questao.
	* Um valor vazio e tratado como "false".
	*/	
	private boolean checkBoxFilterEquals(String value, String booleanFilter) {
		
		// A null value throws here. An empty cell counts as "false", so it matches a "false"
		// filter.
		if (value.equals("")) {
			value = "false";
		}

		return booleanFilter.equals(value);
	}
	
	/**
	 * M&eacute;todo que invoca o filtro do campo correspondente no bean
	 *
	 * @param value valor em questao, representa a coluna do bean
	 * @param booleanFilter valor referente ao filtro selecionado
	 * @param filterCriteria Id do filtro selecionado; somente 0 (igual) filtra, os demais aceitam tudo
	 *
	 * @return boolean
	 */
	
	public boolean callFilter(String value, String booleanFilter, int filterCriteria) {
		
		// Only criterion 0 filters. Any other id, including -1, accepts the row.
		if (filterCriteria == 0) {
			return checkBoxFilterEquals(value, booleanFilter);
		}
		else {
			return true;
		}
	}
}
