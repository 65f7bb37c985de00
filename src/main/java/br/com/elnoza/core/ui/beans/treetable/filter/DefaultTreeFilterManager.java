package br.com.elnoza.core.ui.beans.treetable.filter;

import br.com.elnoza.core.ui.beans.basic.BradescoTreeTable;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterManager;

/**
 * Filtro da tabela em árvore: depois de filtrar as linhas, mantém visível cada ramo que tenha
 * alguma linha visível abaixo dele.
 */
public class DefaultTreeFilterManager extends DefaultFilterManager {

	public DefaultTreeFilterManager(BradescoTreeTable newTable) {
		super(newTable);
	}

	public void filterTableByCriteris() {
		super.filterTableByCriteris();
		if (getPanelTable().getActivateFilters() == Constants.TRUE) {
			((BradescoTreeTable) getPanelTable()).syncVisibleRows();
			getPanelTable().repaintTable();
		}
	}
}
