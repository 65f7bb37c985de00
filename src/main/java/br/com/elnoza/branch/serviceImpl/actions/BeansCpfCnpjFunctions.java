package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.functions.IBeansCpfCnpjFunctions;

/**
 * CPF ou CNPJ do no no formato do mainframe: ate 11 digitos e um CPF (000.000.000-00), mais que
 * isso um CNPJ com a raiz de 9 digitos (000.000.000-0000-00).
 */
public class BeansCpfCnpjFunctions implements IBeansCpfCnpjFunctions {

	/**
	 * O valor fica em keyName dentro do container collectionName (ou direto no no quando
	 * collectionName e nulo); vazio vale zero.
	 */
	public String getFormatToSendBackend(IDataServiceNode dataServiceNode, String collectionName, String keyName)
			throws BradescoBranchException {
		ISimpleObject simple;
		if (collectionName == null) {
			simple = dataServiceNode.getSimpleObject(keyName);
		} else {
			IContainerObject collection = dataServiceNode.getContainerObject(collectionName);
			if (collection == null) {
				throw new BradescoBranchException("", "Colecao " + collectionName + " nao encontrada");
			}
			simple = collection.getSimpleObject(keyName);
		}
		if (simple == null) {
			throw new BradescoBranchException("", "Campo " + keyName + " nao encontrado");
		}
		String digits = simple.getValue() == null ? "" : simple.getValue().replaceAll("\\D", "");
		long number = digits.length() == 0 ? 0L : Long.parseLong(digits);
		String mask = digits.length() > 11 ? CNPJ_FORMAT_MAINFRAME : CPF_FORMAT_MAINFRAME;
		int size = mask.replaceAll("\\D", "").length();
		String padded = String.format("%0" + size + "d", Long.valueOf(number));
		StringBuilder out = new StringBuilder();
		int next = 0;
		for (char c : mask.toCharArray()) {
			out.append(c == '0' ? padded.charAt(next++) : c);
		}
		return out.toString();
	}

	public String getFormatToSendBackend(IContextNodeItem contextNodeItem, String collectionName, String keyName)
			throws BradescoBranchException {
		return getFormatToSendBackend(DialogBeans.toNode(contextNodeItem), collectionName, keyName);
	}
}
