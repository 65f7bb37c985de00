package br.com.elnoza.core.security.permissions;

import java.security.BasicPermission;

/**
 * Permissao identificada apenas pelo nome (por exemplo, a permissao exigida
 * para a reconfiguracao local de drivers).
 */
public class SimplePermission extends BasicPermission {

	/**
	 * Número de série padrão.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Cria a permissao apenas com o nome.
	 * 
	 * @param name
	 *            nome da permissao
	 */
	public SimplePermission(String name) {
		super(name);
	}

	/**
	 * Cria a permissao com nome e acao (a acao nao e utilizada), para que os
	 * arquivos de politica possam instancia-la.
	 * 
	 * @param name
	 *            nome da permissao
	 * @param act
	 *            acao solicitada (nao utilizada)
	 */
	public SimplePermission(String name, String act) {
		super(name, act);
	}
}
