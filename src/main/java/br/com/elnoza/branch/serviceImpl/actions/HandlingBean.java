package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IHandlingBean;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;

import java.util.List;
import java.util.Map;

/**
 * Campos obrigatorios do dialogo aberto para o no: um campo obrigatorio (compulsory 1), visivel
 * e vazio faz a verificacao devolver true.
 */
public class HandlingBean implements IHandlingBean {

	public boolean isMandatoryFieldsEmpty(IDataServiceNode dataNode, List<String> fieldNames) {
		Map<Object, String> beans = DialogBeans.getBradescoDialog(dataNode).getHmFieldBeans();
		for (Map.Entry<Object, String> entry : beans.entrySet()) {
			if (fieldNames != null && !fieldNames.contains(entry.getValue())) {
				continue;
			}
			if (entry.getKey() instanceof IRuntimeModifiableBean) {
				IRuntimeModifiableBean bean = (IRuntimeModifiableBean) entry.getKey();
				if (bean.getCompulsory() == Constants.TRUE && bean.getComponentVisible() == Constants.TRUE && bean.isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isMandatoryFieldsEmpty(IDataServiceNode dataNode) {
		return isMandatoryFieldsEmpty(dataNode, null);
	}

	public boolean isMandatoryFieldsEmpty(IContextNodeItem tranDataServiceNode, List<String> fieldNames) {
		return isMandatoryFieldsEmpty(DialogBeans.toNode(tranDataServiceNode), fieldNames);
	}

	public boolean isMandatoryFieldsEmpty(IContextNodeItem tranDataServiceNode) {
		return isMandatoryFieldsEmpty(DialogBeans.toNode(tranDataServiceNode), null);
	}
}
