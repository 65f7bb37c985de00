package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.functions.IBeansTableFunctions;
import br.com.elnoza.core.aq.service.functions.IColumnTable;
import br.com.elnoza.core.contextImpl.manager.ContextUtils;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;

import java.util.Collection;

import javax.swing.JComponent;

/**
 * Tabelas repetitivas ligadas a uma lista do no de dados: a lista tem o nome do dataId da
 * tabela; depois de alterada, a tabela relê o no.
 */
@SuppressWarnings("deprecation")
public class BeansTableFunctions implements IBeansTableFunctions {

	private static void reload(IDataServiceNode node, String idDataTable) {
		JComponent bean = DialogBeans.getBean(node, idDataTable, null);
		if (bean instanceof IDataService) {
			((IDataService) bean).setDataFromDataService(node);
		}
		bean.revalidate();
		bean.repaint();
	}

	private static IListObject getList(IDataServiceNode node, String idDataTable) {
		IListObject list = node.getListObject(idDataTable);
		return list != null ? list : node.addListObject(idDataTable);
	}

	/**
	 * A tabela relê o no, com a linha alterada.
	 */
	public void loadRowTable(IDataServiceNode dataServiceNode, String idDataTable, int rowIndex) {
		reload(dataServiceNode, idDataTable);
	}

	public void deleteTable(IDataServiceNode dataServiceNode, String idDataTable) {
		IListObject list = getList(dataServiceNode, idDataTable);
		for (int i = list.getAllDataObjects().size() - 1; i >= 0; i--) {
			list.removeDataObject(i);
		}
		reload(dataServiceNode, idDataTable);
	}

	public int loadTableWithFrameworkData(IDataServiceNode dataServiceNode, String idDataTable, IContainerObject dataServiceTable,
			String nodeData, String keyData, String qtdeRegistros, boolean ordem, String mapeamentosColunasTabela,
			String mapeamentosColunasContexto, String mapeamentoFiltroContexto, String valorFiltro, Collection camposFormulario)
			throws EventException {
		return loadTableWithFrameworkData(dataServiceNode, idDataTable, dataServiceTable, nodeData, keyData, qtdeRegistros, ordem,
				mapeamentosColunasTabela, mapeamentosColunasContexto, mapeamentoFiltroContexto, valorFiltro, camposFormulario, false);
	}

	/**
	 * Copia as linhas da lista nodeData do container para a lista da tabela: a coluna i de
	 * mapeamentosColunasTabela recebe o campo i de mapeamentosColunasContexto (separados por ";"
	 * ou ","). Com mapeamentoFiltroContexto, so as linhas em que o campo vale valorFiltro; com
	 * qtdeRegistros, no maximo essa quantidade; ordem false inverte a ordem. Devolve o numero de
	 * linhas carregadas.
	 */
	public int loadTableWithFrameworkData(IDataServiceNode dataServiceNode, String idDataTable, IContainerObject dataServiceTable,
			String nodeData, String keyData, String qtdeRegistros, boolean ordem, String mapeamentosColunasTabela,
			String mapeamentosColunasContexto, String mapeamentoFiltroContexto, String valorFiltro, Collection camposFormulario,
			boolean colunaPosTela) throws EventException {
		IListObject source = dataServiceTable == null ? null : dataServiceTable.getListObject(nodeData);
		if (source == null) {
			throw new EventException("", "Lista " + nodeData + " nao encontrada");
		}
		String[] columns = mapeamentosColunasTabela.split("[;,]");
		String[] fields = mapeamentosColunasContexto.split("[;,]");
		if (columns.length != fields.length) {
			throw new EventException("", "Mapeamento de colunas invalido");
		}
		int max = qtdeRegistros == null || qtdeRegistros.trim().length() == 0 ? Integer.MAX_VALUE : Integer.parseInt(qtdeRegistros.trim());
		IListObject target = getList(dataServiceNode, idDataTable);
		int size = source.getAllDataObjects().size();
		int loaded = 0;
		for (int n = 0; n < size && loaded < max; n++) {
			IContainerObject row = source.getContainerObject(ordem ? n : size - 1 - n);
			if (row == null || (mapeamentoFiltroContexto != null && mapeamentoFiltroContexto.length() > 0
					&& !value(row, mapeamentoFiltroContexto).equals(valorFiltro))) {
				continue;
			}
			IContainerObject newRow = target.addContainerObject();
			for (int c = 0; c < columns.length; c++) {
				newRow.addSimpleObject(columns[c].trim(), value(row, fields[c].trim()));
			}
			loaded++;
		}
		reload(dataServiceNode, idDataTable);
		return loaded;
	}

	public IColumnTable createColunaTable(final String descricaoBook, final String idDataTable) {
		return new ColumnTable(descricaoBook, idDataTable);
	}

	public void refreshSelected(IDataServiceNode dataServiceNode, String idDataTable) {
		reload(dataServiceNode, idDataTable);
	}

	public void loadRowTable(IContextNodeItem contextNodeItem, String idDataTable, int rowIndex) {
		loadRowTable(DialogBeans.toNode(contextNodeItem), idDataTable, rowIndex);
	}

	public void deleteTable(IContextNodeItem contextNodeItem, String idDataTable) {
		deleteTable(DialogBeans.toNode(contextNodeItem), idDataTable);
	}

	public int loadTableWithFrameworkData(IContextNodeItem contextNodeItem, String idDataTable, IContainerItem dataServiceTable,
			String nodeData, String keyData, String qtdeRegistros, boolean ordem, String mapeamentosColunasTabela,
			String mapeamentosColunasContexto, String mapeamentoFiltroContexto, String valorFiltro, Collection camposFormulario)
			throws EventException {
		return loadTableWithFrameworkData(contextNodeItem, idDataTable, dataServiceTable, nodeData, keyData, qtdeRegistros, ordem,
				mapeamentosColunasTabela, mapeamentosColunasContexto, mapeamentoFiltroContexto, valorFiltro, camposFormulario, false);
	}

	public int loadTableWithFrameworkData(IContextNodeItem contextNodeItem, String idDataTable, IContainerItem dataServiceTable,
			String nodeData, String keyData, String qtdeRegistros, boolean ordem, String mapeamentosColunasTabela,
			String mapeamentosColunasContexto, String mapeamentoFiltroContexto, String valorFiltro, Collection camposFormulario,
			boolean colunaPosTela) throws EventException {
		return loadTableWithFrameworkData(DialogBeans.toNode(contextNodeItem), idDataTable,
				ContextUtils.getWrapperObjectIfExist(dataServiceTable), nodeData, keyData, qtdeRegistros, ordem,
				mapeamentosColunasTabela, mapeamentosColunasContexto, mapeamentoFiltroContexto, valorFiltro, camposFormulario,
				colunaPosTela);
	}

	public void refreshSelected(IContextNodeItem contextNodeItem, String idDataTable) {
		refreshSelected(DialogBeans.toNode(contextNodeItem), idDataTable);
	}

	private static String value(IContainerObject row, String field) {
		ISimpleObject simple = row.getSimpleObject(field);
		return simple == null || simple.getValue() == null ? "" : simple.getValue();
	}

	/**
	 * Campo de resultado (book) e a tabela de dados que o recebe.
	 */
	private static class ColumnTable implements IColumnTable {

		private String descricaoBook;
		private String idDataTable;

		ColumnTable(String descricaoBook, String idDataTable) {
			this.descricaoBook = descricaoBook;
			this.idDataTable = idDataTable;
		}

		public String getDescricaoBook() {
			return descricaoBook;
		}

		public void setDescricaoBook(String descricaoBook) {
			this.descricaoBook = descricaoBook;
		}

		public String getIdDataTable() {
			return idDataTable;
		}

		public void setIdDataTable(String idDataTable) {
			this.idDataTable = idDataTable;
		}
	}
}
