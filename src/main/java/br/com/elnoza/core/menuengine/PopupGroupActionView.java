package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.List;

/*
 * Subclasse de <code>MenuGroupActionView</code> usada para grupos de menu popup.
 */

public class PopupGroupActionView extends MenuGroupActionView{

	/**
	 * Construtor.
	 * @param childs - ações filhas do grupo
	 * @param text - texto do grupo de ações filhas
	 * @param tooltip - dica textual do grupo de ações filhas
	 * @param icon - ícone do grupo de ações filhas
	 * @param srvProv - referência para o provedor de serviços
	 */
	public PopupGroupActionView(List<ActionView> childs, String text, String tooltip, String icon, IServiceProvider srvProv){
		// Behaves as MenuGroupActionView, including the fallback to the first child's text when
		// text is null.
		super(childs, text, tooltip, icon, srvProv);
	}
}
