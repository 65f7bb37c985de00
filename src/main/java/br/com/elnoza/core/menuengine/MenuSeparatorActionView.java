package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * Visao de um separador de menu. O texto vazio e o que o MenuEngine usa para reconhecer os
 * separadores ao montar os grupos.
 */
public class MenuSeparatorActionView extends ActionView {

	/**
	 * Construtor.
	 * @param srvProv - referência para o provedor de serviços
	 */
	public MenuSeparatorActionView(IServiceProvider srvProv) {
		super("", null, srvProv);
		setVisualWidget(new MenuSeparatorVisualWidget(this));
	}

	public boolean isVisible() {
		return true;
	}

	public boolean isEnabled() {
		return true;
	}

	/**
	 * Um separador nao define o estado do grupo pai.
	 */
	public boolean affectsParentStatus() {
		return false;
	}
}
