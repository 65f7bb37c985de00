/*
 * Builds a JPopupMenu for a MenuGroupActionView and fills it with the components of the visible
 * children. The constructor sets the label without its mnemonic marker and sets the tooltip. It
 * then calls refresh, which clears the popup and rebuilds its contents.
 */
package br.com.elnoza.core.menuengine;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class PopupGroupVisualWidget extends VisualWidget {
	private static final long serialVersionUID = 1L;
	
    /**
     * Construtor.
     * @param parent - grupo de ações representado pelo menu popup
     */
	public PopupGroupVisualWidget(MenuGroupActionView parent){
        super(parent);
        
        String szText = parent.getServiceProvider().getLocaleManager().extractMnemonic(
        	parent.getText());
        
        JPopupMenu newWidget = new JPopupMenu(szText);

        if (parent.getToolTip() != null) {
			newWidget.setToolTipText(parent.getToolTip());
		}

        // Set before refresh, which fills the component returned by getVisualComponent.
        setVisualWidget(newWidget);
        refresh();
    }

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.VisualWidget#refresh()
	 */
	@SuppressWarnings("unchecked") //$NON-NLS-1$
	@Override
	protected void refresh() {
		super.refresh();
		//Obtém o invólucro
		Object parent = getActionViewParent();
		if (parent != null) {
			MenuGroupActionView actionParent = (MenuGroupActionView)parent;
			//remover todos os componentes visuais
			getVisualComponent().removeAll();
			//recolocar todos na mesma ordem
			List<ActionView> childs = actionParent.getChildActionViews();
			// size() is called directly, so the group must supply a non-null child list.
			int total = childs.size();
			for(int sIndex = 0; sIndex < total; sIndex++){
				ActionView tmp = childs.get(sIndex);
				// Each child refreshes before its visibility is checked. Hidden children are
				// omitted, and the rest keep their list order.
				tmp.refresh();
				JComponent comp = tmp.getVisualWidget().getVisualComponent();
				if (comp != null) {
					if (tmp.isVisible()) {
						getVisualComponent().add(comp);
					}
				}
			}
		}		
	}
}
