package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.List;

/**
 * Classe que define a visao de Actions de menus em um grupo na ToolBar.
 */
public class ToolBarGroupActionView extends MenuGroupActionView {

	/**
	 * Cria uma instancia da representacao do um grupo das opcoes de menu na ToolBar.
	 * Se o texto for "null", utiliza o texto da primeira visao.
	 * 
	 * @param childs - List<ActionView> visoes a serem inseridas no agrupamento.
	 * @param text - String com o texto usado para a opcao de menu.
	 * @param tooltip - String com o texto do tooltip para o menu.
	 * @param icon - Icone utilizado.
	 * @param srvProv - IServiceProvider
	 */
	public ToolBarGroupActionView(List<ActionView> childs, String text, String tooltip, String icon, IServiceProvider srvProv) {
		super(childs, text, tooltip, icon, srvProv);
		String szText = text;
		
		// With no text, the first child's text is used. An empty list or a null child text only
		// gets logged, and the text is left as super set it.
		if (szText == null) {
			try {
				szText = new String(childs.get(0).getText());
				super.setText(szText);
			} catch (Exception e) {
				srvProv.getLogManager().write(MenuEngine.class, ILogManager.INFO, "Erro ao estabelecer o texto", e);
			}
		} 
				
		// The children must be set before the widget is built, because its constructor calls
		// refresh, which reads them.
		this.setChildActionViews(childs);
				
		ToolBarGroupVisualWidget newWidget = new ToolBarGroupVisualWidget(this);
		this.setVisualWidget(newWidget);
	}
}
