/*
 * Builds the Swing menu for a MenuGroupActionView and keeps its entries in step with the group's
 * children. The constructor localizes the group text, creates the menu with the mnemonic marker
 * split out, and attaches the tooltip and icon. It then calls refresh, which rebuilds the menu's
 * contents from the group's child action views.
 */
package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenu;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Renderizador de menu agrupado para aplicação visual.
 * 
 */
public class MenuGroupVisualWidget extends VisualWidget {
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor.
	 * @param parent - grupo de ações representado pelo menu
	 */
	public MenuGroupVisualWidget(MenuGroupActionView parent){
		super(parent);
		
		String szName = null;
		
		if (parent == null) {
			szName = "?";
		}
		else {
			szName = parent.getText();
		}
		
		// The localized text is what the mnemonic extraction and the displayed label both work on,
		// not the raw group text.
		szName = parent.getServiceProvider().getLocaleManager().getArchText(szName);
		
		JMenu newWidget = new BradescoJMenu(
			parent.getServiceProvider().getLocaleManager().extractMnemonic(szName));
		
		
		char mnemonic = parent.getServiceProvider().getLocaleManager().getMnemonic(szName);
		
		// A zero char means no mnemonic was found in the text, so the menu is left without one.
		if (mnemonic != (char)0) {
			newWidget.setMnemonic(mnemonic);
		}	
		
		if (parent != null && parent.getToolTip() != null) {
			newWidget.setToolTipText(parent.getToolTip());
		}

		ImageIcon icon = getIconImage();		
		if (icon != null) {
			newWidget.setIcon(icon);
		}		
		
		// The component must be set before refresh, because refresh reads and fills it through
		// getVisualComponent.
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
			// A null child list counts as empty, so the menu ends up with no entries.
			int total = (childs == null) ? 0 : childs.size();
			for(int sIndex = 0; sIndex < total; sIndex++){
				ActionView tmp = childs.get(sIndex);
				// Each child is refreshed before its component is read and its visibility checked,
				// so the menu shows the child's current state. Hidden children are left out, and
				// visible ones keep their list order.
				tmp.refresh();
				JComponent comp = tmp.getVisualWidget().getVisualComponent();
				if (comp != null) {
					if (tmp.isVisible()) {
						getVisualComponent().add(comp);
					}
				}
			}
			if(getVisualComponent() instanceof AbstractButton){
				String text = ((AbstractButton)getVisualComponent()).getText();  
				char mnemonic = actionParent.getServiceProvider().getLocaleManager().getMnemonic(text);
				// If the label still carries a mnemonic marker after the base refresh, the marker
				// is stripped again and applied as the mnemonic. A label without one is left
				// unchanged.
				if (mnemonic != (char)0) {
					((AbstractButton) getVisualComponent())
						.setText(actionParent.getServiceProvider().getLocaleManager().extractMnemonic(text));
					((AbstractButton) getVisualComponent()).setMnemonic(mnemonic);
				}
			}
		}		
	}
}
