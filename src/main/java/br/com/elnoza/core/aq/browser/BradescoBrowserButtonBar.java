package br.com.elnoza.core.aq.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JToolBar;

import org.eclipse.swt.browser.Browser;

/**
 * <img style="padding-top:8px;" src="doc-files/bradesco-logo.png"/>.
 * <p>
 * Barra de botões.
 * <p>
 */
public class BradescoBrowserButtonBar extends JToolBar {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 7682744448119409360L;

    /**
     * Botão para voltar.
     */
    private JButton backButton;
    
    /**
     * Botão para avançar.
     */
    private JButton forwardButton;
    
    /**
     * Botão para recarregar.
     */
    private JButton reloadButton;
    
    /**
     * Botão para parar.
     */
    private JButton stopButton;
    
    /**
     * Reference para o SWT Browser.
     */
    private Browser browser;
      
    /**
     * Construtor.
     * @param browser
     */
    public BradescoBrowserButtonBar(Browser browser){
        setFloatable(false);
        setBrowser(browser);
        createBackButton();
        createForwardButton();
        createReloadButton();
        createStopButton();
        addButtonBarComponents();
        add(Box.createHorizontalStrut(5));
    }
    
    /**
     * Cria o botão de voltar.
     */
    private void createBackButton() {
        backButton = new JButton(BradescoBrowserUtils.createIcon("BackIcon"));
        backButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                getBrowser().getDisplay().syncExec(new Runnable() {
                    @Override
                    public void run() {
                        getBrowser().back();
                        getBrowser().setFocus();
                    }
                });
            }
        });
    }

    /**
     * Cria o botão de parar.
     */
    private void createStopButton() {
        stopButton = new JButton(BradescoBrowserUtils.createIcon("StopIcon"));
        stopButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                getBrowser().getDisplay().syncExec(new Runnable() {
                    @Override
                    public void run() {
                        getBrowser().stop();
                        getBrowser().setFocus();
                    }
                });
            }
        });
        stopButton.setVisible(false);
    }

    /**
     * Cria o botão de recarregar.
     */
    private void createReloadButton() {
        reloadButton = new JButton(BradescoBrowserUtils.createIcon("ReloadIcon"));
        reloadButton.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                getBrowser().getDisplay().syncExec(new Runnable() {
                    @Override
                    public void run() {
                        getBrowser().refresh();
                        getBrowser().setFocus();
                    }
                });
            }
        });
        
    }

    /**
     * Cria o botão de avançar.
     */
    private void createForwardButton() {
        forwardButton = new JButton(BradescoBrowserUtils.createIcon("ForwardIcon"));
        forwardButton.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                getBrowser().getDisplay().syncExec(new Runnable() {
                    @Override
                    public void run() {
                        getBrowser().forward();
                        getBrowser().setFocus();
                    }
                });
            }
        });
        
    }
    
    /**
     * Adiciona os componentes na barra de botões.
     */
    protected void addButtonBarComponents(){
        add(getBackButton());
        add(getForwardButton());
        add(getReloadButton());
        add(getStopButton());
    }

    /**
     * Obtem o botão de recarregar.
     * @return <class>JButton</class> botão de recarregar. 
     */
    public JButton getReloadButton() {
        return reloadButton;
    }

    /**
     * Obtem o botão de avançar.
     * @return <class>JButton</class> botão de avançar. 
     */
    public JButton getForwardButton() {
        return forwardButton;
    }

    /**
     * Obtem o botão de voltar.
     * @return <class>JButton</class> botão de voltar. 
     */ 
    public JButton getBackButton() {
        return backButton;
    }

    /**
     * Obtem o botão de parar.
     * @return <class>JButton</class> botão de parar. 
     */
    public JButton getStopButton() {
        return stopButton;
    }

    /**
     * @param browser
     *            the browser to set
     */
    public void setBrowser(Browser browser) {
        this.browser = browser;
    }

    /**
     * @return the browser
     */
    public Browser getBrowser() {
        return browser;
    }  
}
