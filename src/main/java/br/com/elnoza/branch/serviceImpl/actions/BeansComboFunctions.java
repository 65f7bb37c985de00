package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.functions.IBeansComboFunctions;
import br.com.elnoza.core.contextImpl.manager.ContextUtils;
import br.com.elnoza.core.ui.beans.basic.BradescoCombo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Carga das combos (BradescoCombo) do dialogo: de uma tabela de valores ou de uma lista de
 * linhas vinda do host. A combo recebe os textos (setData) e os valores (setValue).
 */
public class BeansComboFunctions implements IBeansComboFunctions {

	private final IServiceProvider srvProvider;

	public BeansComboFunctions(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	private static BradescoCombo getCombo(IDataServiceNode node, String idCampo) throws EventException {
		Object bean = DialogBeans.getBean(node, idCampo, null);
		if (!(bean instanceof BradescoCombo)) {
			throw new EventException("", idCampo + " nao e uma combo");
		}
		return (BradescoCombo) bean;
	}

	/**
	 * Textos e chaves da tabela de valores nomeTabela.
	 */
	public void changeTableValue(IDataServiceNode dataServiceNode, String idCampo, String nomeTabela) {
		Map<?, ?> table = srvProvider.getTVManager().getDictionary(nomeTabela);
		Vector<String> texts = new Vector<String>();
		Vector<String> values = new Vector<String>();
		if (table != null) {
			for (Map.Entry<?, ?> entry : table.entrySet()) {
				values.add(String.valueOf(entry.getKey()));
				texts.add(String.valueOf(entry.getValue()));
			}
		}
		BradescoCombo combo = getCombo(dataServiceNode, idCampo);
		combo.setData(texts);
		combo.setValue(values);
	}

	public void changeTableValue(IContextNodeItem contextNodeItem, String idCampo, String nomeTabela) {
		changeTableValue(DialogBeans.toNode(contextNodeItem), idCampo, nomeTabela);
	}

	/**
	 * Linhas da lista nomeNodeData do container: texto do campo nomeCampoData (ou idTextoCombo) e
	 * valor do campo idTagValue quando utilizaIdTagValue (senao o proprio texto). Com
	 * pesquisarContexto/tipoPesquisa, so as linhas em que esse campo vale valorFiltro; com
	 * ordenar ("S" ou "true"), em ordem de texto; com inicializar, a primeira opcao e labelValue.
	 */
	public void fillComboFromFrameworkOnline(IDataServiceNode dataServiceNode, IContainerObject dataServiceTable, String idCampo,
			String nomeNodeData, String nomeCampoData, String idTagValue, String idTextoCombo, String ordenar,
			String pesquisarContexto, boolean utilizaIdTagValue, boolean valorFiltro, boolean inicializar, String tipoPesquisa,
			String labelValue) throws EventException {
		List<String[]> items = new ArrayList<String[]>();
		IListObject rows = dataServiceTable == null ? null : dataServiceTable.getListObject(nomeNodeData);
		for (int i = 0; rows != null && i < rows.getAllDataObjects().size(); i++) {
			IContainerObject row = rows.getContainerObject(i);
			if (row == null) {
				continue;
			}
			String text = value(row, nomeCampoData != null ? nomeCampoData : idTextoCombo);
			if (valorFiltro && pesquisarContexto != null && !value(row, pesquisarContexto).equals(tipoPesquisa)) {
				continue;
			}
			items.add(new String[] { text, utilizaIdTagValue ? value(row, idTagValue) : text });
		}
		if ("S".equalsIgnoreCase(ordenar) || "true".equalsIgnoreCase(ordenar)) {
			Collections.sort(items, new Comparator<String[]>() {
				public int compare(String[] a, String[] b) {
					return a[0].compareTo(b[0]);
				}
			});
		}
		Vector<String> texts = new Vector<String>();
		Vector<String> values = new Vector<String>();
		if (inicializar) {
			texts.add(labelValue == null ? "" : labelValue);
			values.add("");
		}
		for (String[] item : items) {
			texts.add(item[0]);
			values.add(item[1]);
		}
		BradescoCombo combo = getCombo(dataServiceNode, idCampo);
		combo.setData(texts);
		combo.setValue(values);
	}

	public void fillComboFromFrameworkOnline(IDataServiceNode dataServiceNode, IContainerObject dataServiceTable, String idCampo,
			String nomeNodeData, String nomeCampoData, String idTagValue, String idTextoCombo, String ordenar,
			String pesquisarContexto, boolean utilizaIdTagValue, boolean valorFiltro, boolean inicializar, String tipoPesquisa,
			String labelValue, boolean hasNodeContext) throws EventException {
		fillComboFromFrameworkOnline(dataServiceNode, dataServiceTable, idCampo, nomeNodeData, nomeCampoData, idTagValue,
				idTextoCombo, ordenar, pesquisarContexto, utilizaIdTagValue, valorFiltro, inicializar, tipoPesquisa, labelValue);
	}

	public void fillComboFromFrameworkOnline(IContextNodeItem contextNodeItem, IContainerItem dataServiceTable, String idCampo,
			String nomeNodeData, String nomeCampoData, String idTagValue, String idTextoCombo, String ordenar,
			String pesquisarContexto, boolean utilizaIdTagValue, boolean valorFiltro, boolean inicializar, String tipoPesquisa,
			String labelValue) throws EventException {
		fillComboFromFrameworkOnline(DialogBeans.toNode(contextNodeItem), ContextUtils.getWrapperObjectIfExist(dataServiceTable),
				idCampo, nomeNodeData, nomeCampoData, idTagValue, idTextoCombo, ordenar, pesquisarContexto, utilizaIdTagValue,
				valorFiltro, inicializar, tipoPesquisa, labelValue);
	}

	private static String value(IContainerObject row, String field) {
		ISimpleObject simple = field == null ? null : row.getSimpleObject(field);
		return simple == null || simple.getValue() == null ? "" : simple.getValue();
	}
}
