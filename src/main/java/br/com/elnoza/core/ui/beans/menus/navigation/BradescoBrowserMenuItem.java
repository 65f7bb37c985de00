package br.com.elnoza.core.ui.beans.menus.navigation;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Item de menu que, ao ser clicado, exibe o Browser e lhe dá o foco.
 */
public class BradescoBrowserMenuItem extends BradescoJMenuItem {

    /**
     * serial.
     */
    private static final long serialVersionUID = 6751806302045105826L;

    /**
     * nameMenuBrowser.
     */
    private static final String MENU_NAME = "Bradesco Browser";

    /**
     * Container Browser Bean.
     */
    private Container browserBean;

    /**
     * Cria o item de menu do Browser.
     * 
     * @param browserBean
     *            referencia ao browserBean.
     */
    public BradescoBrowserMenuItem(final Container browserBean) {
        super(MENU_NAME);
        this.setVisible(true);
        this.setBrowserBean(browserBean);
        // A click, Enter in the menu navigation and the accelerator all fire the item's action.
        this.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                final String logMessage = "[BrowserJMenuItem] Menu clicado.";
                trace(logMessage);
                // The bean is made visible before focus is requested, because a hidden component
                // cannot take focus.
                getBrowserBean().setVisible(true);
                // requestFocusInWindow is tried first, then requestFocus, which may also bring the
                // window forward.
                getBrowserBean().requestFocusInWindow();
                getBrowserBean().requestFocus();
            }
        });
    }

    private void trace(final String logMessage) {
        // Traces go under this class at level 4, the same level BradescoJMenu uses.
        ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, logMessage);
    }

    /**
     * Define o Browser Bean que cada instancia conterá.
     * 
     * @param browserBean
     *            , referencia ao Browser Bean.
     */
    public void setBrowserBean(final Container browserBean) {
        this.browserBean = browserBean;
    }

    /**
     * Recupera o Browser Bean que cada instancia conterá.
     * 
     * @return browserBean, referencia ao Browser Bean que cada instancia conterá.
     */
    public Container getBrowserBean() {
        return this.browserBean;
    }
}
