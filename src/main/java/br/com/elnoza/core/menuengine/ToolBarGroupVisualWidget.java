package br.com.elnoza.core.menuengine;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Classe utilitaria para adicao do grupamento de menus na ToolBar.
 */
public class ToolBarGroupVisualWidget extends VisualWidget {

	private static final long serialVersionUID = 1L;

    /**
     * Cria o widget visual da toolbar e armazena o grupo pai de acoes do ActionView.
     * Se o pai for "null", retorna o widget sem referencia ao "ActionViewParent".
     * 
     * @param parent - MenuGroupActionView
     */
    public ToolBarGroupVisualWidget(MenuGroupActionView parent) {
        super(parent);

        // "?" is the toolbar name when there is no parent.
        String szName = "?";

        if (parent != null) szName = parent.getText();

        JToolBar newWidget = new JToolBar(szName, SwingConstants.HORIZONTAL);

        if (parent != null) {
        	if (parent.getToolTip() != null) {
        		newWidget.setToolTipText(parent.getToolTip());
        	}    		        	        	        	
        }
        
        this.setVisualWidget(newWidget);

        this.refresh();
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.menuengine.VisualWidget#refresh()
     */
    protected void refresh() {
        super.refresh();

        Object parent = this.getActionViewParent();

        if (parent != null) {
            // The parent must be a MenuGroupActionView.
            MenuGroupActionView actionParent = (MenuGroupActionView) parent;
            // Clearing first lets repeated refreshes rebuild the toolbar without duplicating
            // components.
            this.getVisualComponent().removeAll();

            List childs = actionParent.getChildActionViews();

            int total = childs.size();

            for (int sIndex = 0; sIndex < total; sIndex++) {
                ActionView tmp = (ActionView) childs.get(sIndex);
                // Each child is refreshed before its component and visibility are read.
                tmp.refresh();

                JComponent comp = tmp.getVisualWidget().getVisualComponent();

                // Null components and hidden children are skipped.
                if ((comp != null) && (tmp.isVisible())) {

                	// A separator child becomes the toolbar's own separator; the child's component
                	// is not added.
                	if(comp instanceof JSeparator){
                		((JToolBar)this.getVisualComponent()).addSeparator();
                	}
                	else{
                		this.getVisualComponent().add(comp);
                	}
                }
            }
            
        }
    }
    
    
}
