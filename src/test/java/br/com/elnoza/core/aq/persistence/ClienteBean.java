package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.TransferBean;

import java.sql.Timestamp;

/**
 * Bean of the test mappings ClienteConsulta, ClienteGrava and ClienteGravaAtualizado.
 */
public class ClienteBean implements TransferBean {

	private static final long serialVersionUID = 1L;

	private int id;

	private String nome;

	private Timestamp atualizado;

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

	public Timestamp getAtualizado() {
		return atualizado;
	}

	public void setAtualizado(Timestamp atualizado) {
		this.atualizado = atualizado;
	}
}
