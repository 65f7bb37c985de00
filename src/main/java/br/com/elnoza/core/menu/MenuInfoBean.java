package br.com.elnoza.core.menu;

/**
 * Identifica um item de menu (o id da transacao/operacao) a ser habilitado,
 * desabilitado, exibido ou ocultado pelos servicos de menu.
 */
public class MenuInfoBean {

	private String id;

	public MenuInfoBean() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
