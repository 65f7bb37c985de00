package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.List;

/**
 * Gerencia cada item do menu agrupado.
 * 
 */
public class MenuGroupActionView extends ActionGroupView{

	/**
	 * Construtor.
	 * @param childs - ações filhas do grupo
	 * @param text - texto do grupo de ações filhas; se for <code>null</code> usa o texto da primeira ação filha
	 * @param tooltip - dica textual do grupo de ações filhas
	 * @param icon - ícone do grupo de ações filhas
	 * @param srvProv - referência para o provedor de serviços
	 */
	public MenuGroupActionView(List<ActionView> childs, String text, String tooltip, String icon, IServiceProvider srvProv){
		super(text, tooltip, icon, srvProv);

		// Without a text the group takes its first child's text. A null or empty child list throws
		// here; the error is logged and the group keeps a null text.
		if (text == null) {
			try {
				text = new String(childs.get(0).getText());
				super.setText(text);
			} catch (Exception e) {
				srvProv.getLogManager().write(MenuEngine.class, ILogManager.INFO, "Erro ao estabelecer o texto", e);
			}
		}

		// Children must be set before the widget is built, because the widget constructor
		// refreshes and reads them.
		setChildActionViews(childs);
		setVisualWidget(new MenuGroupVisualWidget(this));
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.ActionView#isEnabled()
	 */
	public boolean isEnabled(){
		// habilitado se ao menos uma ação filha que afeta o pai estiver visível e habilitada
		List childs = getChildActionViews();
		// A null child list counts as empty, so the group reports disabled.
		int size = 0;
		if (childs != null) {
			size = childs.size();
		}
		for(int i = 0;i < size ;i++) {
			ActionView av = (ActionView)childs.get(i);
			if (av.affectsParentStatus()) {
				if (av.isVisible()) {
					if (av.isEnabled()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.ActionView#isVisible()
	 */
	public boolean isVisible(){
		// visível se ao menos uma ação filha que afeta o pai estiver visível
		List childs = getChildActionViews();
		int size = 0;
		if (childs != null) {
			size = childs.size();
		}
		for(int i = 0;i < size;i++) {
			ActionView av = (ActionView)childs.get(i) ;
			if (av.affectsParentStatus()) {
				if (av.isVisible()) {
					return true;
				}
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.ActionView#affectsParentStatus()
	 */
	public boolean affectsParentStatus(){
		// Always true, so a nested group passes its own state up to the enclosing group.
		return true;
	}
}
