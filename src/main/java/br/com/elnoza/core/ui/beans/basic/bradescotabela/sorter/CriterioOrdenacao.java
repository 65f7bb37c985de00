package br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter;

/**
 * Critério de ordenação escolhido pelo usuário numa coluna da tabela.
 */
public class CriterioOrdenacao {

	// nome (id de dados) da coluna.
	private String nome = null;
	// id (texto) da coluna.
	private String id = null;
	// tipo de ordenação da coluna.
	private int ordem = 0;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}
}
