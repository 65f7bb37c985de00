package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import java.util.List;

/**
 * The two IDataServiceNode overloads are deprecated. The IContextNodeItem overloads apply
 * visibility rules: a field with visible "false" is ignored, and TC and TB count only when visible
 * is "true". All four return true as soon as one mandatory field is empty, and false only when
 * every mandatory field is filled.
 */
public interface IHandlingBean {

	/**
	 * Método que verifica se os campos obrigatórios passados pela lista(fieldNames) estão vazios.
	 * @param dataNode dado server
	 * @param fieldNames lista de nomes dos campos que são obrigatórios
	 * @return <b>true</b> se os campos obrigatórios estão vazios; caso contrário, <b>false</b>
	 */
	@Deprecated
	public boolean isMandatoryFieldsEmpty(IDataServiceNode dataNode, List<String> fieldNames);

	/**
	 * Método que verifica se todos os campos obrigatórios que estão no Node estão vazios.
	 * @param dataNode dado server
	 * @return <b>true</b> se os campos obrigatórios estão vazios; caso contrário, <b>false</b>
	 */
	@Deprecated
	public boolean isMandatoryFieldsEmpty(IDataServiceNode dataNode);

	/**
	 * Método que verifica se os campos obrigatórios passados pela lista(fieldNames) estão vazios,
	 * usando regras de visibilidade somente dos campos da lista passada
	 * @param tranDataServiceNode node da transação
	 * @param fieldNames lista de nomes dos campos que são obrigatórios
	 * @return
	 */
	public boolean isMandatoryFieldsEmpty(IContextNodeItem tranDataServiceNode, List<String> fieldNames);
	/**
	 * Método que verifica se os campos obrigatórios do node estão vazios.
	 * (utiliza a função que respeita o visible). <p>
	 * <b>Observações:</b>
	 * <li>visible = "false" não são considerados. TC e TB são considerados quando estão com visible "true"
	 * @param tranDataServiceNode node da transação atual
	 * @return <b>true</b> se um ou mais do(s) campo(s) obrigatório(s) estão vazios;
	 * 		   <b>false</b> se todos os campos obrigatorios estão preenchidos.
	 */
	public boolean isMandatoryFieldsEmpty(IContextNodeItem tranDataServiceNode);


}
