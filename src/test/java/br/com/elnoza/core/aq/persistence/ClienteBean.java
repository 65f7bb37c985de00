package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.TransferBean;

/**
 * Bean of the test mappings ClienteConsulta and ClienteGrava.
 */
public class ClienteBean implements TransferBean {

	private static final long serialVersionUID = 1L;

	private int id;

	private String nome;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
