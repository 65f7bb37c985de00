package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.functions.IBeansTabelaFunctions;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.helper.Constants;

import javax.swing.JComponent;

/**
 * Colunas de uma BradescoTabela do dialogo do contexto, achada pelo id.
 */
public class BeansTabelaFunctions implements IBeansTabelaFunctions {

	private static BradescoTabela getTabela(IContext context, String idTabela) {
		JComponent bean = DialogBeans.getBean(DialogBeans.toNode(context), idTabela, null);
		if (!(bean instanceof BradescoTabela)) {
			throw new BradescoBranchException("", idTabela + " nao e uma BradescoTabela");
		}
		return (BradescoTabela) bean;
	}

	/**
	 * Fixa as primeiras colunas; nada muda quando a tabela tem menos colunas que o pedido.
	 */
	public void fixColumnsByColumnIndex(IContext projetoInformacao, String idTabela, int qtdeColunasFixar) {
		BradescoTabela tabela = getTabela(projetoInformacao, idTabela);
		int count = tabela.getTabela().getColumnCount();
		if (qtdeColunasFixar < 1 || count < qtdeColunasFixar) {
			return;
		}
		for (int i = 0; i < count; i++) {
			tabela.getTabela().getColumn(i).setFixed(i < qtdeColunasFixar);
		}
		tabela.setFixColumns(Constants.TRUE);
	}

	/**
	 * Fixa as colunas ate a coluna do id informado.
	 */
	public void fixColumnsByColumnId(IContext projetoInformacao, String idTabela, String id) {
		BradescoTabela tabela = getTabela(projetoInformacao, idTabela);
		ColumnConfigBean column = tabela.getColumn(id);
		for (int i = 0; column != null && i < tabela.getTabela().getColumnCount(); i++) {
			if (tabela.getTabela().getColumn(i) == column) {
				fixColumnsByColumnIndex(projetoInformacao, idTabela, i + 1);
				return;
			}
		}
	}

	public void unfixColumns(IContext projetoInformacao, String idTabela) {
		getTabela(projetoInformacao, idTabela).setFixColumns(Constants.FALSE);
	}

	public void setColumnAsInvisible(IContext projetoInformacao, String idTabela, int colunaId) {
		getTabela(projetoInformacao, idTabela).setColumnVisibility(colunaId, false);
	}

	public void setColumnAsVisible(IContext projetoInformacao, String idTabela, int colunaId) {
		getTabela(projetoInformacao, idTabela).setColumnVisibility(colunaId, true);
	}

	public void orderColumn(IContext projetoInformacao, String idTabela, int colunaId) {
		getTabela(projetoInformacao, idTabela).getSorterRowTabela().toggleSortOrder(colunaId);
	}

	public void selectionColumn(IContext projetoInformacao, String idTabela, int colunaId) {
		selectionColumn(projetoInformacao, idTabela, colunaId, true);
	}

	/**
	 * Marca (ou desmarca) a coluna como coluna de selecao das linhas.
	 */
	public void selectionColumn(IContext projetoInformacao, String idTabela, int colunaId, boolean selecao) {
		BradescoTabela tabela = getTabela(projetoInformacao, idTabela);
		tabela.getTabela().getColumn(colunaId).setSelectionColumn(selecao);
		tabela.setColumnSelection(colunaId);
		tabela.refreshTable();
	}
}
