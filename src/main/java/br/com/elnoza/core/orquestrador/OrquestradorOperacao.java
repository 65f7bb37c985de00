/*
 * Holds one configured operation: its id and the ordered pre and pos service lists that
 * executaBarramentoPre and executaBarramentoPos pass to invokeBus. The constructor and setters
 * store the given lists without copying them.
 */
package br.com.elnoza.core.orquestrador;

import java.util.List;

public class OrquestradorOperacao {

	public OrquestradorOperacao(String id,
			List<OrquestradorServico> listaPre,
			List<OrquestradorServico> listaPos) {
		this.id = id;
		this.listaPre = listaPre;
		this.listaPos = listaPos;
	}

	private String id;
	private List<OrquestradorServico> listaPre;
	private List<OrquestradorServico> listaPos;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public List<OrquestradorServico> getListaPos() {
		return listaPos;
	}
	public void setListaPos(List<OrquestradorServico> listaPos) {
		this.listaPos = listaPos;
	}
	public List<OrquestradorServico> getListaPre() {
		return listaPre;
	}
	public void setListaPre(List<OrquestradorServico> listaPre) {
		this.listaPre = listaPre;
	}
}
