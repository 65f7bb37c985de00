package br.com.elnoza.core.serviceImpl.fastNotice.bean;

/**
 * Comunicado rapido: titulo (nome), descricao, operacao que o link do dialogo
 * executa e tipo (usado na contagem por tipo do dialogo).
 */
public class FastNoticeBean implements IFastNoticeBean {

	private String name;

	private String description;

	private String operationName;

	private String type;

	public FastNoticeBean(String name, String description, String operationName, String type) {
		this.name = name;
		this.description = description;
		this.operationName = operationName;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getOperationName() {
		return operationName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
