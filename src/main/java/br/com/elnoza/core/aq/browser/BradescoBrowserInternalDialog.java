package br.com.elnoza.core.aq.browser;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoBrowserNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoBrowserMenuItem;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.eclipse.swt.browser.Browser;

/**
 * Tela que exibe uma URL para navegaçao.
 */
public class BradescoBrowserInternalDialog extends JInternalFrame implements
        ActionListener, IBradescoArquitecturalDialog {

    /** Constante que contém o título da frame. **/
    private static final String APP_TITLE = "BradescoBrowser";

    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = 4351390706913231634L;

    /**
     * Componente no qual a tela será adicionada.
     */
    private Container parentComponent;

    /**
     * Instância única desta classe.
     */
    private static BradescoBrowserInternalDialog instance;

    /**
     * Tela externa a AWB.
     */
    private static BradescoBrowserExternalFrame externalFrame;

    /**
     * Área de navegação na tela.
     */
    private Rectangle area;

    /**
     * Local onde será exibida a página web.
     */
    private BradescoBrowserBean browser;
    
    /**
     * Tamanho da barra de status inferior
     */
    private static final int STATUS_LINE_SIZE = 25;
    
    /**
     * Static, so the value set by the latest getInstance call is the one the next new instance
     * uses.
     */
    private static boolean hideAWBMenu;

    private static boolean basicAuthentication;
    
    private static Map<String, String> postParams;

    /**
     * Cria ou retorna a instância já existente desta classe
     * 
     * @param parentComponent
     *            componente no qual a tela será adicionada
     * @param url
     *            endereço da página web a ser exibida
     * 
     * @return classe BradescoBrowserInternalDialog.
     */
    public static BradescoBrowserInternalDialog getInstance(
            Container parentComponent, String url) {
        // With no external frame, closing hides and disposes this internal frame itself.
        return getInstance(parentComponent, url, null);
    }
    
    /**
     * Cria ou retorna a instância já existente desta classe
     * 
     * @param parentComponent
     *            componente no qual a tela será adicionada
     * @param url
     *            endereço da página web a ser exibida
     * @param externalFrame
     *            tela externa a AWB
     * @return classe BradescoBrowserInternalDialog.
     */
    public static BradescoBrowserInternalDialog getInstance(
            Container parentComponent, String url,
            BradescoBrowserExternalFrame externalFrame) {

        return getInstance(parentComponent, url, externalFrame, false, false, null);
    }   
    
    /**
     * Cria ou retorna a instância já existente desta classe
     * 
     * @param parentComponent
     *            componente no qual a tela será adicionada
     * @param url
     *            endereço da página web a ser exibida
     * @param externalFrame
     *            tela externa a AWB
     * @param basicAuthentication
     *            indica se deve necessitar de autenticação.
     * @param hideAWBMenu
     *            indica se deve ou não esconder o menu da AWB             
     * @param postParams
     *             recebe uma lista de propriedadas para sobrescrever os parametros que serao enviados no POST                                                                                     
     * @return classe BradescoBrowserInternalDialog.
     */
    public static BradescoBrowserInternalDialog getInstance(
            Container parentComponent, String url,
            BradescoBrowserExternalFrame externalFrame, boolean basicAuthentication, boolean hideAWBMenu, final Map<String, String> postParams) {
        // These statics are overwritten on every call, even when an instance already exists. The
        // three options only take effect when a new instance is built, while externalFrame decides
        // how the next closeDialog behaves.
        BradescoBrowserInternalDialog.externalFrame = externalFrame;
        
        BradescoBrowserInternalDialog.basicAuthentication = basicAuthentication; 
        
        BradescoBrowserInternalDialog.hideAWBMenu = hideAWBMenu;
        
        BradescoBrowserInternalDialog.postParams = postParams;

        // One shared instance: an existing one is just navigated to url. Either way it is shown
        // and brought to front.
        if (instance == null) {
            instance = new BradescoBrowserInternalDialog(parentComponent, url);
            // O item do navegador aberto vai para a opcao de janelas da AWB.
            BradescoBrowserNotification opened = new BradescoBrowserNotification(BradescoBrowserNotification.State.OPENED);
            opened.setBrowserMenuItem(new BradescoBrowserMenuItem(instance));
            ServiceProvider.getInstance().getObserverManager().throwNotification(opened);
        } else {
            instance.navigate(url);
        }

        instance.setVisible(true);
        instance.toFront();

        return instance;
    }

    /**
     * Construtor.
     * 
     * @param parentComponent
     *            componente no qual a tela será adicionada
     * @param url
     *            endereço da página web a ser exibida
     * 
     * @throws BradescoBranchException
     *             exceção caso a tela não crie corretamente
     */
    private BradescoBrowserInternalDialog(Container parentComponent, String url)
            throws BradescoBranchException {
        // Built without a title; getDialogTitle and getDialogAlias supply APP_TITLE.
        super();

        this.parentComponent = parentComponent;

        try {
            initialize(url);
            // setSelected can throw PropertyVetoException. It is handled like any initialize
            // failure: logged at level 1 and rethrown as BradescoBranchException.
            setSelected(true);
        } catch (Exception e) {
            String errorMsg = "Erro ao criar tela do BradescoBrowser";
            ServiceProvider.getInstance().getLogManager().write(this,
                    ILogManager.ERROR,
                    "Erro ao criar tela do BradescoBrowser", e);
            throw new BradescoBranchException(new String(), errorMsg, e);
        }

    }

    /**
     * Método que inicializa os componentes da tela.
     * 
     * @param url
     *            endereço da página web a ser exibida
     * 
     * @exception MalformedURLException
     *                Erro caso a url seja inválida.
     */
    private void initialize(String url) throws MalformedURLException {

        // parentComponent must be a JComponent for this cast. The bounds are its inner area with
        // the height reduced by STATUS_LINE_SIZE: an inner area of 1024x768 gives 1024x743 at 0,0.
        area = SwingUtilities.calculateInnerArea((JComponent) parentComponent,
                parentComponent.getBounds());
        setBounds(0, 0, area.width, area.height - STATUS_LINE_SIZE);

        // The frame's own close control does nothing. Closing only happens through closeDialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        parentComponent.add(this);

        Container contentPane = getContentPane();

        // fecha a tela ao pressionar ESC
        contentPane.addKeyListener(getInternalKeyListener());

        // Reads the static options that getInstance stored just before this constructor ran.
        setBrowser(new BradescoBrowserBean(contentPane, url, basicAuthentication, hideAWBMenu, postParams));
        add(getBrowser());

        getBrowser().navigate(url);
    }

    private void setKeysMap() {

        final String closeAction = "Fechar";
        ActionMap am = getActionMap();
        am.put(closeAction, new AbstractAction() {

            /** Seriavel. */
            private static final long serialVersionUID = 1L;

            /**
             * Seta propriedades para realizar fechamento de tela Browser.
             */
            public void actionPerformed(ActionEvent e) {
                closeDialog();

                ServiceProvider
                        .getInstance()
                        .getObserverManager()
                        .throwNotification(
                                new BradescoBrowserNotification(
                                        BradescoBrowserNotification.State.CLOSED));
            }
        });

        setActionMap(am);

        InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        if (map != null) {
            map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                    closeAction);

            setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
        }
    }

    public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
        addInternalFrameListener(new BradescoDialogInternalFrameListener(
                listener));
    }

    @Override
    public void requestFocus() {
        super.requestFocus();

        toFront();
    }

    /**
     * Torna a tela invisível.
     */
    public void closeDialog() {
        // With an external frame, the instance is cleared now and the frame hides itself later on
        // the event thread; this internal frame is not disposed in that path. Otherwise it is
        // hidden, disposed and cleared. Either way the next getInstance builds a new one.
        if (externalFrame != null) {
            instance = null;
            externalFrame.closeDialog();
        } else {
            setVisible(false);

            dispose();

            instance = null;
        }
    }

    public String getUIClassID() {
        return "FixedInternalFrameUI";
    }

    public void setServiceProvider(IServiceProvider argSrvProvider) {
        // Método não implementado
    }

    public void actionPerformed(ActionEvent e) {
        // Método não implementado
    }

    public void activateDialog() {
        // Método não implementado
    }

    public String getDialogAlias() {
        return APP_TITLE;
    }

    public void openDialog() {
        requestFocusInWindow();
        setVisible(true);
    }

    public void removeBradescoDialogListener(
            IBradescoDialogWindowListener listener) {
        // Método não implementado
    }

    public void setDataFromDataService(IDataServiceNode node) {
        // Método não implementado
    }

    public void setDataToDataService(IDataServiceNode node) {
        // Método não implementado
    }

    public Dimension getDialogDimSize() {
        // Returns 600x400 until initialize has set area. After that it returns the full inner
        // area, without the STATUS_LINE_SIZE reduction used for the bounds.
        return area == null ? new Dimension(600, 400) : new Dimension(
                area.width, area.height);
    }

    public String getDialogTitle() {
        return APP_TITLE;
    }

    public int getLocationType() {
        return 0;
    }

    /**
     * Seta bean do Browser.
     * 
     * @param browser
     *            bean do Browser
     */
    public void setBrowser(BradescoBrowserBean browser) {
        this.browser = browser;
    }

    /**
     * Pega bean do Browser.
     * 
     * @return br.com.elnoza.core.aq.browser.BradescoBrowserBean.
     */
    protected BradescoBrowserBean getBrowser() {
        return browser;
    }

    /**
     * Navega até uma URL.
     * 
     * @param url
     *            endereço da página web a ser exibida
     */
    public void navigate(final String url) {
        // A MalformedURLException from the bean is logged at level 1 and rethrown as
        // BradescoBranchException.
        try {
            this.getBrowser().navigate(url);
        } catch (MalformedURLException e) {
            String errorMsg = "Erro ao navegar no BradescoBrowser";
            ServiceProvider.getInstance().getLogManager().write(this,
                    ILogManager.ERROR, errorMsg, e);
            throw new BradescoBranchException(new String(), errorMsg, e);
        }
    }


    /** Método privado responsável pelo "fechamento" da janela interna.
     *  Cria uma KeyListener que, quando a tecla "ESC" for pressionada, limpa o conteudo
     *  do browser, notifica o fechamento e fecha essa janela interna.
     */
    private KeyListener getInternalKeyListener() {
        // On Escape the page is first blanked, with syncExec blocking until the SWT display thread
        // has done it. Observers then get a CLOSED notification before the frame actually closes.
        // The close is queued on the Swing event thread, which sleeps 500 ms first and ignores an
        // interrupt.
        KeyListener keyListener = new KeyListener() {

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    Browser internalBrowser = getBrowser().getBrowser();

                    if (internalBrowser != null) {
                        final String html = "<HTML><BODY> </BODY></HTML>";
                        internalBrowser.getDisplay().syncExec(
                                new Runnable() {
                                    public void run() {
                                        internalBrowser
                                                .setText(html);
                                    }
                                });
                    }

                    // evento para ser captado pela AWB
                    ServiceProvider
                            .getInstance()
                            .getObserverManager()
                            .throwNotification(
                                    new BradescoBrowserNotification(
                                            BradescoBrowserNotification.State.CLOSED));

                    Thread.yield();

                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }
                            closeDialog();
                        }
                    });
                }
            }

            public void keyReleased(KeyEvent e) {

            }

            public void keyTyped(KeyEvent e) {

            }

        };

        return keyListener;
    }
}
