package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.browser.BradescoBrowserUtils;
import br.com.elnoza.core.aq.context.IDialogContext;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.IImageManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.INLSFileManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.manager.ContextManager;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;
import br.com.elnoza.core.hotkey.HotKeyManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImplIDE.IDEServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoCombo;
import br.com.elnoza.core.ui.beans.complex.BradescoComplex;
import br.com.elnoza.core.ui.beans.containers.BradescoGenericPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoBotoneraXMLParser;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoOperationDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.menus.BradescoMenuBar;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.focusPolicies.ComponentsManager;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.util.ThreadUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.xml.sax.InputSource;

/**
 * Classe base das telas dos projetos. Serve como um wrapper aos
 * <code>JInternalFrame</code>s.
 */
public class BradescoDialog extends JInternalFrame implements IBradescoOperationDialog, IBradescoDialog,
        PropertyChangeListener, IBeanDialog {

    /** Evento inicial e final de um painel */
    public static enum EventPanelType { START, FINISH }
    
    /** Serial */
    private static final long serialVersionUID = -890787095749361856L;
    
    /** Identificador do novo foco de navegação */
    private static final String NEW_FOCUS_POLICY = "NewFocusPolicy";

    /** Constante que define um espaço lateral de 5. */
    private static final int LATERAL_INSET = 5;

    /** Provedor de serviço. */
    private IServiceProvider srvProvider = null;
    
    /** Conteiner de ações. */
    private IActionsContainerAccessor containerAccessor;

    /** Operação assotiada com o dialog. */
    private IOperation operation;

    /** Título do dialog. */
    private String dialogTitle;

    /** Tamanho do dialog. */
    private int dialogSize = 3;
    
    /** Booleano para evitar registrar mais de uma vez os componentes ao data service */
    private boolean registeredToDataService = false;
    
    /** Mapeamento dos componentes que poassuem id */
    private Map<Object, String> hmBeansField = null;
    
    /** Mapeamento dos componentes que poassuem id */
    private Map<String, Object> hmBeansId = null;
    
    /** Mapeamento dos componentes que poassuem id */
    private Map<Object, String> hmFieldBeans = null;

    /** Scrollpane principal do dialog */
    private JScrollPane mainScroll;

    /** Label do título da tela */
    private JLabel titleLabel;

    /** Xml da barra de menu. */
    private String xmlMenuBar = null;

    /** Painel da botoneira. */
    private String xmlButtonPanel = null;

    /** Mostra o painel de botoneira ou não. */
    private int showButtonPanel;

    /**
     * Variável que armazena o painel desenvolvido pelo desenvolvedor que será
     * colocado no scroll pane
     */
    private JComponent internalPanelDeveloped = null;

    /** Handler da navegação por tab */
    private BradescoDialogFocusHandler focusHandler = null;

    /** Painel da botoneira. */
    private BradescoPanelBotoneraButtonsPanel panelBotonera = null;

    /** Tamanho width do JInternalPanel */
    private int wInternalPanel = -1;

    /** Tamanho height do JInternalPanel */
    private int hInternalPanel = -1;

    /**
     * Armazena as dimensões especificadas no setSize.
     */
    private Dimension developerSizeEspecified = null;

    /** Evento associado ao observador. */
    private String observerEvent;

    /** O observador para a definição se o campo foi alterado ou não. */
    private int observable;

    /** Mantem o observador de eventos das operações. */
    private BradescoDialogObserver observer = new BradescoDialogObserver(this);

    /** Guarda o último dialog ativo. */
    private static BradescoDialog lastSelected;

    /** Lista de todos os dialog abertos no momento. */
    private static List<BradescoDialog> LIST = new ArrayList<BradescoDialog>();

    /** Mapa com os beans da classe. */
    private Map<String, JComponent> beans = new HashMap<String, JComponent>();

    /** Tipo de ordenação dos dados da tela, Nulo, Coluna ou Linha. */
    private int orderType = 0;

    /** Componente focado ativo dentro do dialog */
    private Container activeFocusableComponent;
    
    /** Control para o foco */
    private MouseFocusControle mouseAdapter;
    
    /** Evento executado artes de sair com o escape */
    private String eventBeforeEsc;

    /** Elementos para a implementação da oborda na luz. */
    private int lastMoveFocus = -1;

    private int focusOn = -1;
    
    private ComponentsManager componentsManager = null;

    private int politicaFoco = 0;

    /**
     * Set by closeDialog and never reset.
     */
    private boolean closeDlg = false;
    
    /** Flag que faz a próxima tecla ESC ser ignorada */
    public static boolean ignoreNextClose = false;
    boolean opened = false;
    
    private Set<String> blockedEventsFieldSet = new HashSet<String>();

    /**
     * Construtor.
     */
    public BradescoDialog() {
        super("", false, false, false, false);
        initializeDialog();

    }

    /**
     * Construtor.
     *
     * @param servProvider o provedor de serviço.
     */
    public BradescoDialog(IServiceProvider servProvider) {
        super("", false, false, false, false);
        setServiceProvider(servProvider);

        initializeDialog();
    }

    /**
     * Construtor.
     *
     * @param servProvider o provedor de serviço.
     * @param oper a operação
     */
    public BradescoDialog(IServiceProvider servProvider, IOperation oper) {
        super("", false, false, false, false);
        setServiceProvider(servProvider);
        setOperation(oper);
        initializeDialog();

    }

    /**
     * Construtor.
     *
     * @param title o título da janela.
     * @param resizable o valor que define si o tamaño da janela será alterado.
     * @param closable o valor que define si a janela poderá ser fechada.
     * @param maximizable o valor que define si a janela poderá ser maximizada.
     * @param iconifiable o valor que define si a janela poderá ser
     * iconificada.
     */
    public BradescoDialog(String title, boolean resizable, boolean closable,
            boolean maximizable, boolean iconifiable) {
        // The resizable, closable, maximizable and iconifiable arguments are not used; the frame
        // is always created with all four false.
        super(title, false, false, false, false);
        initializeDialog();
    }

    /**
     * Construtor.
     *
     * @param title o título da janela.
     * @param resizable o valor que define si o tamaño da janela será alterado.
     * @param closable o valor que define si a janela poderá ser fechada.
     * @param maximizable o valor que define si a janela poderá ser maximizada.
     */
    public BradescoDialog(String title, boolean resizable, boolean closable,
            boolean maximizable) {
        super(title, false, false, false, false);
        initializeDialog();
    }

    /**
     * Construtor.
     *
     * @param title o título da janela.
     * @param resizable o valor que define si o tamaño da janela será alterado.
     * @param closable o valor que define si a janela poderá ser fechada.
     */
    public BradescoDialog(String title, boolean resizable, boolean closable) {
        super(title, false, false, false, false);
        initializeDialog();
    }

    /**
     * Construtor.
     *
     * @param title o título da janela.
     * @param resizable o valor que define si o tamaño da janela será alterado.
     */
    public BradescoDialog(String title, boolean resizable) {
        super(title, false, false, false, false);
        initializeDialog();
    }

    /**
     * Construtor.
     *
     * @param title o título da janela.
     */
    public BradescoDialog(String title) {
        super(title, false, false, false, false);
        initializeDialog();
    }

    /**
     * Inicializa o dialog.
     */
    private void initializeDialog() {

        // deixamos o glass pane desabilitado
        //
        if (getGlassPane() != null) {
            getGlassPane().setEnabled(false);
        }

        // setDialogSize(3) goes through setSize(int, int) and so through setBounds, which also
        // installs the large border.
        setDialogSize(Constants.LARGE);// valor default.
        setBackground(UIManager.getColor("InternalFrame.background"));

        titleLabel = new JLabel();
        Font f = UIManager.getFont("DialogTitle.font");
        if (f != null) titleLabel.setFont(f);
        Color forColor = UIManager.getColor("DialogTitle.foreground");
        if (forColor != null) titleLabel.setForeground(forColor);
        titleLabel.setBackground(getBackground());
        titleLabel.setBorder(new EmptyBorder(0, LATERAL_INSET, 0, LATERAL_INSET));
        // The title row reserves one line of the current font's height before any text is set.
        int h = titleLabel.getFontMetrics(titleLabel.getFont()).getHeight();
        titleLabel.setPreferredSize(
                new Dimension(getWidth(), h));
        titleLabel.setVisible(false);

        JPanel main = new JPanel(new BorderLayout());
        main.setFocusable(false);
        main.add(titleLabel, BorderLayout.NORTH);

        main.setBackground(getBackground());
        // super.setContentPane bypasses this class's override, which would put the panel inside
        // mainScroll instead.
        super.setContentPane(main);

        mainScroll = new JScrollPane();
        mainScroll.setBorder(null);
        mainScroll.setBackground(getBackground());
        main.add(mainScroll, BorderLayout.CENTER);

        setPanelBotonera(new BradescoPanelBotoneraButtonsPanel());
        main.add(getPanelBotonera(), BorderLayout.SOUTH);
        
        // For a subclass, this runs inside the superclass constructor, before the subclass's field
        // initializers. Subclass fields are therefore still null here and are not recorded.
        // getDeclaredFields also sees only the runtime class's own fields, never inherited ones.
        initializeBeansId();

        // Every constructed dialog is added to the static LIST and only closeDialog removes it, so
        // frames disposed by other means stay listed.
        LIST.add(this);
        
        if (!Beans.isDesignTime()) {
        	        	
            ActionMap am = getActionMap();
            
            // Every open dialog registers this same binding, so the action does not close the
            // frame that owns it. It looks up lastSelected in the static LIST and acts on that
            // dialog. If lastSelected is no longer in LIST, nothing happens.
            am.put("escape", new AbstractAction() {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
                    // ignoreNextClose is static and shared by all dialogs. When it is set, exactly
                    // one Escape release is swallowed and the flag is reset in the else branch.
                    if (!ignoreNextClose) {
                    	                    	
                        for (final BradescoDialog current : LIST) {
                        	                        	
							if (current.equals(lastSelected)) {
								
								final String eventEsc = current.getEventBeforeEsc();
								
								// With a before-escape event, the event runs on a separate thread.
								// The dialog closes, on the event thread, only if the event returns
								// null or an empty string; any other result keeps it open.
								if (eventEsc != null && !"".equals(eventEsc)) {                                    
                                    Thread worker = new Thread(new Runnable() {
                                        
										public void run() {
											String resultEscape = null;
											
                                            resultEscape = BeansHelper.ejecutaEvento(eventEsc, 
                                                (IBeansBradescoDialog) current, true);
                                            if (resultEscape == null || "".equals(resultEscape)) {
                                                SwingUtilities.invokeLater(new Runnable() {
                                                    public void run() {
                                                        current.closeDialog();
                                                    }
                                                });
                                            }
										}
									}, getClass().getName() + "evento no ESC");
                                    
									worker.start();
								} else {									
									// Without such an event, the close happens on the thread that
									// delivered the key, after ThreadUtils.sleep(500).
									ThreadUtils.sleep(500);
									current.closeDialog();
								}
								// Only the first dialog in LIST that matches lastSelected is
								// handled per key release.
								break;
							}
                        }
                        
                    } else {
                        ignoreNextClose = false;
                    }
                }
            });
            
            am.put("focusToDesktop", new AbstractAction() {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
                    // getDesktop returns null when no ancestor implements IArquitecturalDesktop,
                    // and this call then throws NullPointerException.
                    getDesktop().requestFocus();
                }
            });
            
            am.put("help", new AbstractAction() {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
                    // The help key only posts a fixed message to the status line.
                    createBradescoBrowser();
                }
            });
            
            setActionMap(am);

            InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
            if (map != null) {
                // The true argument binds the key release, not the press. WHEN_IN_FOCUSED_WINDOW
                // makes these bindings fire while focus is anywhere in the window that holds this
                // frame.
                map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "escape");
                map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, true),
                        "focusToDesktop");
                map.put(BradescoBrowserUtils.getHelpHotKey(), "help");

                setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
            }
        }
    }

    /**
     * Inicializa o manager para o controle de foco do dialog
     * 
     * @param contentPane Contenper principal
     */
    private final void initializeFocusControl(Container contentPane, boolean clear) {
    	
    	// Only at run time can configuration turn focus control off. A key value that
    	// Boolean.parseBoolean does not read as true disables it. A missing key is logged, and
    	// focus control is still created. At design time it is always created.
    	if (!Beans.isDesignTime()) {
    	
    		// Verifica se existe uma configuração para o novo foco e se estiver setada como false não criará o Controle de foco
    		IServiceProvider provider = getServiceProvider();
    		
            if (provider != null) {
            	String key = null;

        		key = provider.getConfigurationManager().getKey(NEW_FOCUS_POLICY);
	    		
	        	if (key != null) {
		        	if (!Boolean.parseBoolean(key)) {
		        		return;
		        	}
	        	} else {
	        		provider.getLogManager().write(getClass(), ILogManager.ERROR, "Parâmetro <" + NEW_FOCUS_POLICY + "> inválido ou não encontrado");
	        	}
    		}
    	}
    	
    	// Focus control works through the bean dialog of the content pane, so a plain panel keeps
    	// the standard focus order.
    	if (!(contentPane instanceof IBeanDialog)) {
    		return;
    	}

    	// Replaces any previous manager, and clear is passed through unchanged.
    	componentsManager = ComponentsManager.createHandler(contentPane, (Container) ((IBeanDialog) contentPane).getDialog(), clear);
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getDesktop()
     */
    public IArquitecturalDesktop getDesktop() {
        Container p = this.getParent();
        while (! (p == null || p instanceof IArquitecturalDesktop)) {
            p = p.getParent();
        }

        if (p == null) {
            p = this.getDesktopIcon().getParent();
            while (! (p == null || p instanceof IArquitecturalDesktop)) {
                p = p.getParent();
            }
        }

        return (IArquitecturalDesktop) p;
    }
       
    /**
     * Retorna a barra de menu em formato xml.
     *
     * @return String a barra de menu.
     */
    public String getXMLMenuBar() {
        return xmlMenuBar;
    }

    /**
     * @see java.awt.Component#setEnabled(boolean)
     */
    public void setEnabled(boolean bEnable) {
        super.setEnabled(bEnable);

        Color forColor;
        // The disabled title color falls back to light gray. An enabled color missing from
        // UIManager leaves the current color.
        if (bEnable) {
            forColor = UIManager.getColor("DialogTitle.foreground");
        } else {
            forColor = UIManager.getColor("DialogTitle.disabledForeground");
            if (forColor == null) forColor = Color.lightGray;
        }
        if (forColor != null) titleLabel.setForeground(forColor);
    }

    /**
     * Seta a barra de menu através de um arquivo xml.
     *
     * @param menu a barra de menu.
     */
    public void setXMLMenuBar(String menu) {
        // Blank text is treated as null and removes the menu bar.
        if (menu != null) {
            if (menu.trim().length() == 0) menu = null;
        }
        xmlMenuBar = menu;

        if (xmlMenuBar != null) {
            IMenuContainer parsedMenu = null;
            if (xmlMenuBar != null)
                parsedMenu = new BradescoMenuXMLParser().parse(
                        new InputSource(new StringReader(xmlMenuBar)));

            BradescoMenuBar menuBar =  (BradescoMenuBar) parsedMenu;
            if (menuBar != null)
                setMenuBar(menuBar);
        } else
            setMenuBar(null);
    }

    /**
     * Retorna as informações para os botões do painel inferior em formato
     * xml. Pode ser null.
     *
     * @return String String em XML representando os painéis.
     */
    public String getXMLButtonPanel() {
        return xmlButtonPanel;
    }

    /**
     * Seta as informações para os botões do painel inferior através de um
     * arquivo xml.
     *
     * @param newXmlButtonPanel Novo botão em formato String XML
     */
    public void setXMLButtonPanel(String newXmlButtonPanel) {
        // Strings are compared by reference, so an equal string held in a different object still
        // rebuilds the buttons. The old buttons are removed before parsing, and null or empty text
        // leaves the panel empty.
        if (xmlButtonPanel == newXmlButtonPanel) return;

        getPanelBotonera().removeAll();
        xmlButtonPanel = newXmlButtonPanel;

        if (xmlButtonPanel != null && ! "".equals(xmlButtonPanel)) {
            Vector v = new BradescoBotoneraXMLParser().parse(
                new InputSource(new StringReader(xmlButtonPanel)));
                
            getPanelBotonera().setXMLButtons(v);
        }

        // The preferred size is always reset to 300x30, even when no buttons were parsed.
        // setContentPane subtracts this height for size 0.
        getPanelBotonera().setPreferredSize(new Dimension(300, 30));
    }

    /**
     * Retorna se o painel dos botões inferiores serão mostrados ou não.
     *
     * @return int 1 - mostra; 0 - não mostra.
     */
    public int getShowButtonPanel() {
        return showButtonPanel;
    }

    /**
     * Seta se o painel dos botões inferiores serão mostrados ou não.
     *
     * @param newShowButtonPanel o valor que define se o painel será mostrado.
     */
    public void setShowButtonPanel(int newShowButtonPanel) {
        // The value is stored before validation, so an invalid value stays in the field after the
        // exception.
        showButtonPanel = newShowButtonPanel;

        switch (showButtonPanel) {
            case 0: {
                getPanelBotonera().setVisible(false);
                break;
            }

            case 1: {
                getPanelBotonera().setVisible(true);
                break;
            }

            default: {
                throw new IllegalArgumentException("Valor passado é inválido");
            }
        }
    }

    /**
     * Seta a barra de menu do dialog.
     *
     * @param menuBar O menu bar
     */
    protected void setMenuBar(BradescoMenuBar menuBar) {
        super.setJMenuBar(menuBar);
        // The menu items fire their events through this dialog.
        if (menuBar != null) menuBar.setDialog(this);
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getDialogAlias()
     */
    public String getDialogAlias() {
        return null;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#setServiceProvider(br.com.elnoza.core.aq.service.IServiceProvider)
     */
    public void setServiceProvider(IServiceProvider argSrvProvider) {
        srvProvider = argSrvProvider;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getServiceProvider()
     */
    public IServiceProvider getServiceProvider() {
        // At design time a missing provider is filled lazily with the IDE provider. At run time it
        // stays null until set, and the status-line methods then throw.
        if (Beans.isDesignTime() && srvProvider == null) srvProvider = IDEServiceProvider.getInstance();
        return srvProvider;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getIDEImageManager()
     */
    public IImageManager getIDEImageManager() throws BradescoBranchException {
    	
        // Only available at design time; at run time this always throws.
        if (Beans.isDesignTime()) {
            return getServiceProvider().getImageManager();
        }

        throw new BradescoBranchException("Não em tempo de desenho");
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getIDELocaleManager()
     */
    public INLSFileManager getIDELocaleManager() throws BradescoBranchException {
        if (Beans.isDesignTime()) {
            return getServiceProvider().getLocaleManager();
        }

        throw new BradescoBranchException("Não em tempo de desenho");
    }

    /**
     * @see br.com.elnoza.core.aq.service.IBradescoOperationDialog#setOperation(br.com.elnoza.core.aq.service.IOperation)
     */
    public void setOperation(IOperation argOperation) {
        this.operation = argOperation;

    }

    /**
     * @see br.com.elnoza.core.aq.service.IBradescoOperationDialog#getOperation()
     */
    public IOperation getOperation() {
        return this.operation;
    }

    /**
     * Retorna o texto do título.
     *
     * @return texto do título.
     */
    public String getDialogTitleId() {
        return dialogTitle;
    }

    /**
     * Muda a propriedade booleana de "selecionado"
     *
     * @param selected o novo valor da propriedade "selecionado"
     * @throws PropertyVetoException lançada para que um componente VetoableChangeListener rejeite as mudanças.
     * @see #fireVetoableChange
     */
    public void setSelected(boolean selected) throws PropertyVetoException {
        super.setSelected(selected);
        // Only selection is recorded; deselecting leaves lastSelected unchanged.
        if (selected) lastSelected = this;
    }

    /**
     * Retorna o último dialog ativo.
     *
     * @return BradescoDialog o dialog ou null se nenhum
     */
    public static BradescoDialog getLastSelected() {
        // With no open dialogs this returns null, even if lastSelected still holds a reference.
        if (LIST.size() == 0) return null;
        return lastSelected;
    }


    /**
     * Seta o texto do título do dialog. Apenas informar o Id.
     *
     * @param argDialogTitle o título.
     */
    public void setDialogTitleId(String argDialogTitle) {
        dialogTitle = argDialogTitle;
        // setTitle is called only to re-resolve the title from the new id.
        setTitle(null);
    }

    /**
     * @see javax.swing.JInternalFrame#setTitle(java.lang.String)
     */
    public void setTitle(String text) {
        // The argument is ignored. The text is always resolved from the title id, and the label is
        // hidden when it resolves to null or empty.
        text = BeansHelper.getStringFromTextId(getDialogTitleId(), this, this);
        super.setTitle(text);
        titleLabel.setText(text);
        titleLabel.setVisible(text != null && ! "".equals(text));
    }

    /**
     * Não tem efeito; o título é definido por setDialogTitleId.
     *
     * @param title o título.
     */
    public void setDialogTitle(String title) {
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getDialogTitle()
     */
    public String getDialogTitle() {
        return super.getTitle();
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getDialogSize()
     */
    public int getDialogSize() {
        return dialogSize;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#setDialogSize(java.lang.Integer)
     */
    public void setDialogSize(Integer argDialogSize) {
        // A null size falls back to the default, 3.
        if (argDialogSize != null){
            setDialogSize(argDialogSize.intValue());
        }else{
            setDialogSize(Constants.LARGE);
        }
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#setDialogSize(int)
     */
    public void setDialogSize(int argDialogSize) {
        dialogSize = argDialogSize;

        // An unknown code is stored but does not resize the frame; the next setBounds then keeps
        // the requested size.
        switch (dialogSize) {
        	
            case Constants.FREE: {
                // Size 0 reapplies the stored developer size; without one, the current size is
                // kept.
                if (developerSizeEspecified != null) {
                    setSize(
                            developerSizeEspecified.width,
                            developerSizeEspecified.height
                    );
                }
                break;
            }

            case Constants.SMALL: {
                setSize(Constants.SMALL_SIZE.width, Constants.SMALL_SIZE.height);
                break;
            }

            case Constants.MEDIUM: {
                setSize(Constants.MEDIUM_SIZE.width, Constants.MEDIUM_SIZE.height);
                break;
            }

            case Constants.LARGE: {
                setSize(Constants.LARGE_SIZE.width, Constants.LARGE_SIZE.height);
                break;
            }
            
            case Constants.LARGE_1024: {
                setSize(Constants.LARGE_SIZE_1024_800.width, Constants.LARGE_SIZE_1024_800.height);
                break;
            }            
            
            default: {
            }
        }
    }

    /**
     * @see java.awt.Component#setSize(java.awt.Dimension)
     */
    public void setSize(Dimension d) {
    	
        // For size code 0 the height grows by 15 before it is stored. A copy of the caller's
        // Dimension is changed and kept as developerSizeEspecified. Example: a 400x300 Dimension
        // passed in is stored as 400x315, while the caller's variable still reads 300.
        d = new Dimension(d);
        if (getDialogSize() == Constants.FREE) {
        	
        	int adequacaoVisual = 15;
        	
            d.setSize(d.getWidth(), d.getHeight() + adequacaoVisual);
        }
        
        developerSizeEspecified = d;
        super.setSize(d);
    }

    /**
	 * @return the componentsManager
	 */
	public ComponentsManager getComponentsManager() {
		return componentsManager;
	}

	/**
	 * @param componentsManager the componentsManager to set
	 */
	public void setComponentsManager(ComponentsManager componentsManager) {
		this.componentsManager = componentsManager;
	}



	/**
     * @see java.awt.Component#setBounds(int, int, int, int)
     */
    public void setBounds(int x, int y, int width, int height) {

        // Every size change arrives here, including setSize(int, int) from setDialogSize. Codes 1
        // to 4 replace the requested width and height with their preset. Code 0 uses the stored
        // developer size when there is one. Otherwise, and for unknown codes, the requested size
        // is kept.
        switch (dialogSize) {
            case Constants.FREE: {
                if (developerSizeEspecified != null) {
                    width = developerSizeEspecified.width;
                    height = developerSizeEspecified.height;

                    // These inner sizes feed the preferred-size calculation in setContentPane.
                    // They stay -1 until a size 0 with a stored size, or an unknown code, passes
                    // through here.
                    wInternalPanel = developerSizeEspecified.width;
                    hInternalPanel = developerSizeEspecified.height;
                }
                setBorder(Constants.MEDIUM_BORDER);
                dialogSize = Constants.FREE;

                break;
            }

            case Constants.SMALL: {
                width = Constants.SMALL_SIZE.width;
                height = Constants.SMALL_SIZE.height;
                setBorder(Constants.MEDIUM_BORDER);
                dialogSize = Constants.SMALL;

                break;
            }

            case Constants.MEDIUM: {
                setBorder(Constants.MEDIUM_BORDER);

                width = Constants.MEDIUM_SIZE.width;
                height = Constants.MEDIUM_SIZE.height;
                dialogSize = Constants.MEDIUM;

                break;
            }

            case Constants.LARGE: {
                setBorder(Constants.LARGE_BORDER);

                width = Constants.LARGE_SIZE.width;
                height = Constants.LARGE_SIZE.height;
                dialogSize = Constants.LARGE;

                break;
            }

            case Constants.LARGE_1024: {
                setBorder(Constants.LARGE_BORDER);

                width = Constants.LARGE_SIZE_1024_800.width;
                height = Constants.LARGE_SIZE_1024_800.height;
                dialogSize = Constants.LARGE_1024;
                // Size 4 also pins the frame to the top-left corner of its parent.
                x = y = 0;
                break;
            }
            
            default: {
                wInternalPanel = width;
                hInternalPanel = height;
                setBorder(Constants.LARGE_BORDER);
            }
        }

        super.setBounds(x, y, width, height);
    }

    /**
     * Retorna o tipo de localização do dialog: 2 para o tamanho grande e 0
     * para os demais.
     *
     * @return constante
     */
    public int getLocationType() {
        // Size 4 is not counted as large here.
        if (getDialogSize() == Constants.LARGE) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Torna o Dialog ativo.
     */
    public void activateDialog() {
        try {
            setSelected(true); // ativar o diálogo
        } catch (PropertyVetoException e) {
            requestFocus();
        }
    }

    /**
     * Ativa a janela e mostra o diálogo.
     */
    public void openDialog() {
        // Focus and mouse listeners are attached only on the first open. Components added later
        // are covered only through setContentPaneLater.
        if (focusHandler == null) {
            focusHandler = new BradescoDialogFocusHandler(this);
            addFocusListenerToComponents(getRootPane());
            focusHandler.addComponent(getRootPane());
        }
        
        // Captura do foco do mouse, para trabalhar com o foco ao clicar nas telas abertas
        if(mouseAdapter == null){
        	mouseAdapter = new MouseFocusControle(this);
        	addMouseListenerToComponents(getRootPane());
        	mouseAdapter.addComponent(getRootPane());
        }

		// Each open resets both scroll bars to the origin.
		getMainScroll().getVerticalScrollBar().setValue(0);
        getMainScroll().getHorizontalScrollBar().setValue(0);

        setVisible(true);
    }

    /**
     * Adiciona o focusListener aos componentes
     *
     * @param container o compontainer que possui os componentes para add o
     * FocusListener.
     */
    private void addFocusListenerToComponents(Container container) {
        if (container == null) return;
        if (container.getComponentCount() <= 0) return;

        Component[] childs = container.getComponents();
        for (int i = 0; i < childs.length; i++) {
            Component c = childs[i];

            focusHandler.addComponent(c);

            // A BradescoComplex registers its inner parts itself, so it is not descended into
            // here.
            if (c instanceof BradescoComplex) {
                ((BradescoComplex) c).addFocusListenerToComponents(focusHandler);
            } else if (c instanceof Container) {
                addFocusListenerToComponents((Container) c);
            }
        }
    }

    /**
     * Adiciona o mouseListener aos componentes
     *
     * @param container o compontainer que possui os componentes para add o
     * mouseListener.
     */
    private void addMouseListenerToComponents(Container container) {
        if (container == null) return;
        if (container.getComponentCount() <= 0) return;

        Component[] childs = container.getComponents();
        for (int i = 0; i < childs.length; i++) {
            Component c = childs[i];
            mouseAdapter.addComponent(c);
            if (c instanceof Container) {
            	addMouseListenerToComponents((Container)c);
            }
        }
    }    

    /**
     * Fecha o diálogo.
     */
    public void closeDialog() {
    	
    	// FINISH panel events run first, while the beans map and panels are intact. The dialog
    	// context and status line are cleared before dispose, and the frame leaves LIST last.
    	// lastSelected is not cleared, so getLastSelected may return this closed dialog while
    	// other dialogs remain open.
    	executeEventPanel(EventPanelType.FINISH);

        closeDlg = true;

        clearDialogContext();
        
        clearStatusLine();

        ((HotKeyManager) HotKeyManager.getInstace()).releaseDialog(this);

        dispose();

        LIST.remove(this);
    }
    
    /**
     * Limpa o DialogContext do Dialog quando o mesmo é fechado. 
     */
    private void clearDialogContext() {
    	
		// Requires an operation with a data service node, since getCurrentDialogName dereferences
		// both.
		IDialogContext dialogContext = ContextManager.getInstance().getDialogContext(getOperation(), getCurrentDialogName());
		
		if (dialogContext != null) {
			dialogContext.removeAllComplexData();
		}
	}

	/**
     * @see java.awt.Component#requestFocus()
     */
    public void requestFocus() {
        /*Dessa forma um dialog não pode ganhar foco.
         * O foco é tratado pelos componentes do dialog*/
    }

    /**
     * @see java.awt.Component#requestFocusInWindow()
     */
    public boolean requestFocusInWindow() {
        // Index 0 of the trace is this method itself, so index 1 is the direct caller. Focus
        // requests are honoured only when that caller's class name starts with the package prefix
        // tested below. Calls from Swing or other code get false, and the frame's focus state
        // stays as it was.
        StackTraceElement st = new Exception().getStackTrace()[1];

        if (st.getClassName().startsWith("br.com.elnoza")) {
            return super.requestFocusInWindow();
        } else
            return false;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataServiceListener#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
    public void setDataFromDataService(IDataServiceNode node) {
    	
        // Order matters. handleSetDataContainers sees registeredToDataService still true from a
        // previous binding and deregisters each component first. The flag is then cleared so
        // registerComponentsToDataService registers them again, and it is set back to mark the
        // binding as done. On the first call nothing is deregistered.
        handleSetDataContainers(getContentPane(), node);
        registeredToDataService = false;
        registerComponentsToDataService(getContentPane(), node);
        registeredToDataService = true;

        // Observers are wired only at run time, always under the id "idObserver".
        if (!Beans.isDesignTime()) {
            setObservable("idObserver");
        }
    }

    /**
     * Esse método percorre todos os componentes de um container e verifica se
     * é instancia de IDataServce. Em caso afirmativo, faz o binding correspondente.
     *
     * @param container o container que possui os componentes a ser analizado.
     * @param node o nó do dataService associado.
     *
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataServiceListener
     */
    private void handleSetDataContainers(Container container, IDataServiceNode node) {

        if (container == null) return;
        
        Component[] compList = container.getComponents();
        
        // Subtrees under an AbstractBradescoCustomPanel are left out of all data-service walks in
        // this class.
        if (container instanceof AbstractBradescoCustomPanel) {
        	return;
        }
        
        if (compList == null) return;

        for (int i = 0; i < compList.length; i++) {

            if (compList[i] instanceof IDataService) {               

                if (((IDataService) compList[i]).getDataServiceNode() != node) {
                    ((IDataService) compList[i]).setDataServiceNode(node);
                }
                
                if (registeredToDataService) {
                    ((IDataService) compList[i]).deRegisterToDataService();
                }
                
                ((IDataService) compList[i]).setDataFromDataService(node);
            }
            if (compList[i] instanceof Container) {
                handleSetDataContainers((Container) compList[i], node);
            }
        }
    }

    /**
     * Esse método registra todos os componentes ao data service.
     *
     * @param container o container que possui os componentes a ser analizado.
     * @param node o nó do dataService associado.
     */
    private void registerComponentsToDataService(Container container, IDataServiceNode node) {

        if (container == null) return;
        
        if (container instanceof AbstractBradescoCustomPanel) {
        	return;
        }
        
        Component[] compList = container.getComponents();        
        
        if (compList == null) return;

        for (int i = 0; i < compList.length; i++) {

            if (compList[i] instanceof IDataService) {	

            	// Registration happens only while the flag is false, so a walk made after a
            	// finished binding registers nothing.
            	if (!registeredToDataService) {
                    IDataService dataService = (IDataService) compList[i];
                    dataService.getDataId();

                    dataService.registerToDataService(node);
                }
            }

            if (compList[i] instanceof Container) {
                registerComponentsToDataService((Container) compList[i], node);
            }
        }
    }

    /**
     * Esse método percorre todos os componentes de um container e verifica se é instancia
     * de IDataServce. Em caso afirmativo, faz o binding correspondente.
     *
     * @param container o container que possui os componentes a ser analizado.
     * @param node o nó do dataService associado.
     *
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataServiceListener
     */
    private void handleGetDataContainers(Container container, IDataServiceNode node) {
        if (container == null) return;
        
        if (container instanceof AbstractBradescoCustomPanel) {
        	return;
        }
        
        Component[] compList = container.getComponents();
        if (compList == null) return;

        for (int i = 0; i < compList.length; i++) {
            if (compList[i] instanceof IDataService) {
                ((IDataService) compList[i]).setDataToDataService(node);
            }

            if (compList[i] instanceof Container) {
                handleGetDataContainers((Container) compList[i], node);
            }
        }
    }

    /**
     * Esse método percorre todos os componentes de um container e verifica se
     * é instancia de IObservable. Em caso afirmativo, adiciona como listener e
     * o notifica quando houver alguma mudança.
     *
     * @param container o container que possui os componentes a ser analizado.
     *
     * @see br.com.elnoza.core.ui.beans.interfaces.IObserverLister
     */
    private void handleGetObservable(Container container, String idObserver) {

        if (container == null) return;

        // This dialog is removed as a property listener from every container visited.
        container.removePropertyChangeListener(this);
        Component[] compList = container.getComponents();

        if (compList == null) return;

        for (int i = 0; i < compList.length; i++) {

            if (compList[i] instanceof IObservable) {

                // Combos are always watched, through an item listener on their inner box. Other
                // observables are watched only when getObservable() returns 1.
                if (compList[i] instanceof BradescoCombo) {
                    ((BradescoCombo) compList[i])
                            .getBox().addItemListener(getObserver(idObserver));
                    getObserver(idObserver)
                            .addObservable((IObservable) compList[i]);

                }else{

                	if (((IObservable) compList[i]).getObservable() == Constants.TRUE) {
	                    compList[i].addPropertyChangeListener(
	                            getObserver(idObserver));
	                    getObserver(idObserver)
	                            .addObservable((IObservable) compList[i]);
	                }
                }
            }

            if (compList[i] instanceof Container) {
                handleGetObservable((Container) compList[i], idObserver);
            }
        }
    }

    public void setObservable(String idObserver){

        handleGetObservable(getContentPane(), idObserver);
    }


    /**
     * Esse método percorre todos os componentes de um container e verifica se
     * é instancia de IDataServce. Em caso afirmativo, faz o binding correspondente.
     *
     * @param node o nó do dataService associado.
     *
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataServiceListener
     */
    public void setDataToDataService(IDataServiceNode node) {
        handleGetDataContainers(getContentPane(), node);
    }

    /**
     * Registra a classe como observador para uma classe IActionsContainerFactory
     * para ser possivel receber os eventos disparados pelos mesmos.
     *
     * @param accessor
     */
    public void setContainerAccessor(IActionsContainerAccessor accessor) {

        // The dialog's listener moves from the old accessor to the new one; null only detaches it.
        if (containerAccessor != null)
            containerAccessor.removePropertyChangeListener(this);

        containerAccessor = accessor;

        if (containerAccessor != null)
            containerAccessor.addPropertyChangeListener(this);
    }

    /**
     * Retorna o ActionsContainerAccessor associado.
     *
     * @return o ActionsContainerAccessor
     */
    public IActionsContainerAccessor getContainerAccessor() {
        return containerAccessor;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#showMessageOnStatusLine(java.lang.String)
     */
    public void showMessageOnStatusLine(String message) {
        BradescoMessageNotification msg  = new BradescoMessageNotification(message);
        getServiceProvider().getObserverManager().throwNotification(msg);
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#showMessageOnStatusLine(java.lang.String, int)
     */
    public void showMessageOnStatusLine(String message, int priorityToolTip) {
        BradescoMessageNotification msg  = new BradescoMessageNotification(
                message, BradescoMessageNotification.MESSAGE_NORMAL_TYPE, priorityToolTip
        );
        getServiceProvider().getObserverManager().throwNotification(msg);
    }

    /**
     * Limpa a barra de status.
     */
    public void clearStatusLine() {
        BradescoMessageNotification msg  = new BradescoMessageNotification("");
        getServiceProvider().getObserverManager().throwNotification(msg);
    }

    /**
     * No nosso caso chamamos esse painel de desenvolvedor o que criou o panel,
     * seja visualmente, via programação.
     *
     * @param contentPane o panel a ser adicionado.
     */
    public void setContentPane(Container contentPane) {

        // The developer panel goes into the scroll pane, not into the real content pane.
        // getContentPane() still returns the BorderLayout panel built in initializeDialog, so
        // every tree walk started from getContentPane() also covers the title label and the button
        // panel.
        internalPanelDeveloped = (JComponent) contentPane;

        // For size 0, the panel's preferred height is the stored inner height minus the title
        // label height, the top and bottom border insets and the button panel height. The width
        // loses the left and right insets. Example: inner 600x500, title 16, insets 5 on each side
        // and a 30-high button panel give 590x444. If no inner size has been stored yet, both
        // start at -1 and the result is negative.
        if (getDialogSize() == Constants.FREE) {

            int h = hInternalPanel;
            int w = wInternalPanel;

            h -= titleLabel.getPreferredSize().height;
            h -= Constants.MEDIUM_BORDER.getBorderInsets(this).top;
            h -= Constants.MEDIUM_BORDER.getBorderInsets(this).bottom;
            h -= getPanelBotonera().getPreferredSize().height;

            w -= Constants.MEDIUM_BORDER.getBorderInsets(this).left;
            w -= Constants.MEDIUM_BORDER.getBorderInsets(this).right;

            internalPanelDeveloped.setPreferredSize(new Dimension(w, h));
        }
 
        mainScroll.setViewportView(contentPane);
        mainScroll.revalidate();

        if (contentPane instanceof IBeanDialog) {
            ((IBeanDialog) contentPane).setDialog(this);
            getPanelBotonera().setDialog(this);
        }

        // Focus control is set up only for a content pane that implements IBeanDialog.
        initializeFocusControl(contentPane, false);
        
        // The bean map is rebuilt on every content-pane change; getBean and executeEventPanel read
        // it.
        loadBeans();
    }

    /**
     * Esse método percorre todos os componentes de um container e adiciona ao
     * FocusListener do controlador.
     *
     * @param contentPane o container a ser percorrido.
     */
    public void setContentPaneLater(Container contentPane) {
        mainScroll.revalidate();
        // Needs focusHandler, which exists only after openDialog; called earlier, this throws
        // NullPointerException.
        addFocusListenerToComponents(contentPane);

        initializeFocusControl(contentPane, false);
        
        loadBeans();
    }

    public void loadBeans () {
        // Rebuilds the map from the runtime class's own fields that hold JComponents, keyed by
        // field name. For a BradescoGenericPanel field, the JComponent fields of each of its
        // direct children are added first under their bare names, and then the panel itself.
        beans.clear();

        Class<?> cl = this.getClass();
        Field[] fields = cl.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];

            boolean bAccesible = field.isAccessible();
            field.setAccessible(true);

            //Primitive types does not have bean reference
            if (! field.getDeclaringClass().isPrimitive()){
                try {
                    Object valueVar = field.get(this);
                    if (valueVar != null) {                    	
                    	
                    	if (valueVar instanceof JComponent) {
                    		
                    		if (valueVar instanceof BradescoGenericPanel) {
                    			
								for (Component internalComponent : ((BradescoGenericPanel) valueVar).getComponents()) {
									
									Field[] fieldsCustomPanel = internalComponent.getClass().getDeclaredFields();
									
									for (int j = 0; j < fieldsCustomPanel.length; j++) {
										
										Field fieldPanel = fieldsCustomPanel[j];

										bAccesible = fieldPanel.isAccessible();
										fieldPanel.setAccessible(true);

										//Primitive types does not have bean reference
										if (! fieldPanel.getDeclaringClass().isPrimitive()){
											try {
												Object valueVarCustomPanel = fieldPanel.get(internalComponent);
												if (valueVarCustomPanel != null 
														&& valueVarCustomPanel instanceof JComponent) {
                                                    
                                                    // A name already present among child-panel fields
                                                    // throws. The throw is caught and logged just below,
                                                    // so that entry is skipped and the scan goes on.
                                                    // Top-level fields are stored later with put and
                                                    // replace an entry of the same name without error.
                                                    if (beans.get(fieldPanel.getName()) != null){
                                                        throw new BradescoBranchException(
                                                            "Já existe componente bean com o nome " +
                                                            fieldPanel.getName() + "."
                                                        );
                                                    }

													beans.put(fieldPanel.getName(), (JComponent) valueVarCustomPanel);
												}
											} catch (Exception e) {
												LogUtils.error(this, "Erro na hora de carregar os beans", e);
											}
										}
									}
								}
		                    }
		                    
                    		beans.put(field.getName(), (JComponent) valueVar);
                    	}
                    }
                } catch (Exception e) {
                    LogUtils.error(this, "Erro na hora de carregar os beans", e);
                }
            }

            field.setAccessible(bAccesible);
        }
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getDialogDimSize()
     */
    public Dimension getDialogDimSize() {

        Dimension d = null;
        // Sizes 1 to 4 return the shared Constants instance itself, so callers must not modify it.
        // Size 0 and unknown codes return a new Dimension holding the current size.
        switch (getDialogSize()) {
            case Constants.SMALL: {
                d = Constants.SMALL_SIZE;
                break;
            }
            case Constants.MEDIUM: {
                d = Constants.MEDIUM_SIZE;
                break;
            }
            case Constants.LARGE: {
                d = Constants.LARGE_SIZE;
                break;
            }
            case Constants.LARGE_1024: {
                d = Constants.LARGE_SIZE_1024_800;
                break;
            }            
            default: {
                d = getSize();
            }
        }

        return d;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getBean(java.lang.String)
     */
    public JComponent getBean(String beanName) throws BradescoBranchException{
        JComponent ret = null;

        // The beans map wins over the component tree. The lookup then tries Component.getName()
        // depth-first, and finally the field-name map of getBeanFromId. A missing bean is reported
        // as BradescoBranchException, never as null.
        if (beans.containsKey(beanName)) return beans.get(beanName);

        try {
            ret = getBeanImpl(beanName, getContentPane());
        } catch (Exception ex) {
            throw new BradescoBranchException(
                    "Erro buscando o bean " + beanName,
                    ex
            );
        }

        if (ret == null) {
            throw new BradescoBranchException("Bean " + beanName + " não achado.");
        }
        
        return ret;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#getBean(java.lang.String, java.lang.String)
     */
    public JComponent getBean(String beanName, String customPanel) throws BradescoBranchException{
        JComponent ret = null;

        // When beanName is already in the beans map, customPanel is not consulted.
        if (beans.containsKey(beanName)) return beans.get(beanName);

        try {
            ret = getBeanImpl(beanName, getContentPane(), customPanel);
        } catch (Exception ex) {
            throw new BradescoBranchException(
                    "Erro buscando o bean " + beanName,
                    ex
            );
        }

        if (ret == null) {
            throw new BradescoBranchException("Bean " + beanName + " não achado.");
        }

        return ret;
    }

    /**
     * Método auxiliar recursivo para procurar por um objeto de certo nome.
     *
     * @param identifier o nome do objeto que deve ser igual ao
     * passado na assinatura do método.
     * @param containerFrom o container pai.
     * @return o componente.
     */
    private JComponent searchComponentByName(String identifier, Container containerFrom){
        Component[] comps = containerFrom.getComponents();
        for (int i = 0; i < comps.length; i++) {
            Component comp = comps[i];

            if (comp != null) {
                // The first depth-first match is returned. A matching component that is not a
                // JComponent raises ClassCastException, which getBean wraps.
                if (identifier.equals(comp.getName())) return (JComponent) comp;
                if (comp instanceof Container) {
                    Component c = searchComponentByName(identifier, (Container) comp);
                    if (c != null) return (JComponent) c;
                }
            }
        }
        return null;
    }

    /**
     * Método auxiliar recursivo para procurar por um objeto de certo nome.
     * 
     * Retorna o campo do panel
     *
     * @param identifier o nome do objeto que deve ser igual ao
     * passado na assinatura do método.
     * @param containerFrom o container pai.
     * @return o componente.
     */
    private JComponent findCustomPanelInternalBean(String identifier, Container containerFrom) throws IllegalAccessException {
        Component[] comps = containerFrom.getComponents();
    	
        for (int i = 0; i < comps.length; i++) {
            Component comp = comps[i];
            
            // Percorre com os campos de dentro do panel para depois fazer a busca pelo componente
			Field[] fields = comp.getClass().getDeclaredFields();
			if(fields.length > 0){
				for (int x = 0; x < fields.length; x++) {
					
					// Testa o campo e pega o JComponent que ele guarda
					if (fields[x].getName().equals(identifier)) {
						if (comp instanceof Container) {
							fields[x].setAccessible(true);
							return (JComponent) fields[x].get(comp);
						}
					}
				}
			}

            // Se o identificador não foi achado entre os campos, então faz a busca do componente
            if (comp != null) {
                if (identifier.equals(comp.getName())) return (JComponent) comp;
                if (comp instanceof Container) {
                    Component c = findCustomPanelInternalBean(identifier, (Container) comp);
                    if (c != null) return (JComponent) c;
                }
            }
        }
        return null;
    }
    
    /**
     * Método auxiliar recursivo para procurar por um customPanel.
     * 
     * Retorna o componente de mesmo nome dentro do customPanel informado.
     *
     * @param identifier o nome do objeto que deve ser igual ao
     * passado na assinatura do método.
     * @param containerFrom o container pai.
     * @return o componente.
     */
    private JComponent searchComponentByNameCustomPanel(String identifier, Container containerFrom, String customPanel) throws IllegalAccessException {
    	
        Component[] comps = containerFrom.getComponents();
    	
        for (int i = 0; i < comps.length; i++) {
            Component comp = comps[i];
            
            if(comp instanceof BradescoGenericPanel){
            	
            	Component[] internalComponents = ((BradescoGenericPanel) comp).getComponents();
            	if(internalComponents.length > 0){
            		for (int x = 0; x < internalComponents.length; x++) {
            			// Only the first custom panel among a generic panel's children is
            			// compared, by simple class name. On a mismatch the remaining children are
            			// not checked, but the panel is still searched recursively below.
            			if(internalComponents[x] instanceof AbstractBradescoCustomPanel){
            				if(customPanel.equals(internalComponents[x].getClass().getSimpleName())){
            					return findCustomPanelInternalBean(identifier, (Container) comp);
            				}
            				break;
            			}
					}
            	} else {
            		// An empty BradescoGenericPanel ends the whole search with null, including
            		// siblings not yet visited.
            		return null;
            	}
            }
            
            if (comp instanceof Container) {
                JComponent c = searchComponentByNameCustomPanel(identifier, (Container) comp, customPanel);
                if (c != null) return  c;
            }
        }
        return null;
    }    

    /**
     * Método auxiliar utilizado para procurar um componente pelo nome.
     * Se não achar complementa a busca pelo id do campo.
     *
     * @param identifier o identificador do componente.
     * @param containerFrom o container pai.
     * @return o componente.
     */
    private JComponent getBeanImpl(String identifier, Container containerFrom){
        JComponent comp = searchComponentByName(identifier, containerFrom);

        /*Adiciona a busca por ID, torna a busca being
         *mais robusta apenas adicionando IDs aos componentes*/
        if (comp == null) {
            Object obj = getBeanFromId(identifier);

            if (obj instanceof JComponent) comp = (JComponent) obj;
        }

        return comp;
    }

    /**
     * Método auxiliar utilizado para procurar um componente dentro de um
     * customPanel.
     *
     * @param identifier o identificador do componente.
     * @param containerFrom o container pai.
     * @param customPanel o nome da classe do customPanel.
     * @return o componente.
     */
    private JComponent getBeanImpl(String identifier, Container containerFrom, String customPanel) throws IllegalAccessException {
        return searchComponentByNameCustomPanel(identifier, containerFrom, customPanel);
    }    
    
    /**
     * Retorna o objeto instanciado com o id.
     *
     * @param idBean o id do objeto.
     * @return o objeto
     */
    public Object getBeanFromId(String idBean){    	
    	
		try {
			Thread.sleep(15);
		} catch (InterruptedException e) {}
    	
        // The cache comes from the runtime class's declared fields. An id that is not found
        // triggers a full rescan, so ids of fields holding null rescan on every call. Each call
        // also pauses 15 ms before the lookup.
        if (hmBeansId == null || ! hmBeansId.containsKey(idBean)) {
            if (hmBeansId == null) hmBeansId = new HashMap<String, Object>();

            Field[] fields = this.getClass().getDeclaredFields();

            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];

                boolean bAccesible = true;

                if (! field.isAccessible()) {
                    bAccesible = false;
                    field.setAccessible(true);
                }

                if (field.isAccessible()){
                    //Primitive types does not have bean reference
                    if (!field.getDeclaringClass().isPrimitive()){
                        try {

                            Object valueVar = field.get(this);
                            if (valueVar != null && (! hmBeansId.containsKey(valueVar)
                                    || ! valueVar.equals(hmBeansId.get(valueVar)))) {
                                hmBeansId.put(field.getName(), valueVar);
                            }
                        } catch (Exception e) {
                           BradescoGenericDialogs.logError(e);
                        }
                    }
                }

                if (! bAccesible) field.setAccessible(bAccesible);
            }
        }

        return hmBeansId.get(idBean);
    }

    /**
     * Retorna o id(nome)da variável correspondente ao objeto passado como argumento.
     *
     * @param bean o objeto
     * @return o nome da variável
     */
    public String getBeanId(Object bean){
        // Maps field values to field names. When two fields hold the same object, the one scanned
        // last wins. A miss rescans all fields.
        if (hmBeansField == null || ! hmBeansField.containsKey(bean)){
            if (hmBeansField == null) hmBeansField = new HashMap<Object, String>();

            Field[] fields = this.getClass().getDeclaredFields();

            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];

                boolean bAccesible = true;

                if (! field.isAccessible()) {
                    bAccesible = false;
                    field.setAccessible(true);
                }

                if (field.isAccessible()) {
                    //Primitive types does not have bean reference
                    if (! field.getDeclaringClass().isPrimitive()) {

                        try {

                            Object valueVar = field.get(this);
                            if (valueVar != null && (! hmBeansField.containsKey(valueVar)
                                    || ! field.getName().equals(hmBeansField.get(valueVar)))) {
                                hmBeansField.put(valueVar, field.getName());
                            }
                        } catch (Exception e) {
                            BradescoGenericDialogs.logError(e);
                        }
                    }
                }

                if (! bAccesible) field.setAccessible(bAccesible);
            }
        }

        return hmBeansField.get(bean);
    }

    /**
     * Retorna o id(nome) do objeto correspondente ao seu customPanel.
     *
     * @param bean o objeto
     * @return o nome da variável
     */
    public String getCustomPanelBeanId(Object bean){

        if (bean instanceof IBeanDialog)
            if (((IBeanDialog)bean).isParentCustomPanel()){

                AbstractBradescoCustomPanel customPanel = ((IBeanDialog)bean).getParentCustomPanel();

                // The map built during construction holds no subclass bean fields, as they were
                // still null then. It is filled again now, when they hold their beans.
                initializeBeansId();

                // The bean's custom panel is matched by identity against the custom panel of each
                // BradescoGenericPanel field. The id then comes from that custom panel, falling
                // back to the bean's architectural parent for validable beans. The result is null
                // when no panel matches.
                for (Object obj : this.hmFieldBeans.keySet())
                    if (obj instanceof BradescoGenericPanel){
                        if (((BradescoGenericPanel)obj).getCustomPanelInstance() == customPanel){

                            //Retornar a variável referente ao obj

                            String beanId = customPanel.getBeanId(bean);
                            
                            if (beanId == null && bean instanceof IValidableBean) {
                            	beanId = customPanel.getBeanId(((IValidableBean) bean).getArchitecturalParent());
                            }
                            
                            return beanId;
                        }
                    }
            }

        return null;
    }

    /**
     * @see javax.swing.JInternalFrame#dispose()
     */
    public void dispose() {

        // The viewport view is the panel given to setContentPane; its focus handler is released
        // before the frame is disposed.
        ComponentsManager.finalizeHandler((Container) getMainScroll().getViewport().getView());

        if (internalPanelDeveloped != null && internalPanelDeveloped instanceof IDisposableBean)
            ((IDisposableBean) internalPanelDeveloped).dispose();

        if (containerAccessor != null) containerAccessor.removePropertyChangeListener(this);

        if (focusHandler != null) {
            focusHandler.dispose();
            focusHandler = null;
        }

        super.dispose();
    }

    /**
     * Mapeia os atribrutos declarados no objeto e recupera os objetos.
     */
    public final void initializeBeansId(){
        Field[] fields = this.getClass().getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];

            boolean bAccesible = true;

            if (! field.isAccessible()) {
                bAccesible = false;
                field.setAccessible(true);
            }

            if (field.isAccessible()) {
                //Primitive types does not have bean reference
                if (! field.getDeclaringClass().isPrimitive()){
                    try {
                        Object valueVar = field.get(this);

                        if (valueVar != null) {

                            if (hmFieldBeans == null) {
                                hmFieldBeans = new HashMap<Object, String>();
                            }

                            hmFieldBeans.put(valueVar, field.getName());

                        }
                    } catch (Exception e) {
                        BradescoGenericDialogs.logError(e);
                    }
                }
            }

            if (! bAccesible) field.setAccessible(bAccesible);
        }
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#addBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
     */
    public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
        addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#removeBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
     */
    public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
        // A new wrapper is built here, so removal finds the registered one only if the wrapper's
        // equals matches it.
        if (listener != null)
            removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
    }

    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String eventName = evt.getPropertyName();

        if (eventName != null) {
            if ("enabled".equals(eventName)) {
                // Mirrors the enabled state published by the accessor given to
                // setContainerAccessor.
                setEnabled((Boolean) evt.getNewValue());
            }
        }
    }

    /**
     * Seta a referência ao panel de botoneira
     *
     * @param newPanelBotonera o painel.
     */
    public void setPanelBotonera(BradescoPanelBotoneraButtonsPanel newPanelBotonera) {
        panelBotonera = newPanelBotonera;
    }

    /**
     * Retorna a referencia do painel de botoneira
     *
     * @return o painel.
     */
    public BradescoPanelBotoneraButtonsPanel getPanelBotonera() {
        return panelBotonera;
    }

    /**
     * Retorna o evento do observador.
     *
     * @return String o nome do evento.
     *
     * @see br.com.elnoza.core.ui.beans.interfaces.IObserverLister
     */
    public String getObserverEvent() {
        return observerEvent;
    }

    /**
     * Seta o evento do observador.
     *
     * @param newObserverEvent o observador de eventos.
     * @see br.com.elnoza.core.ui.beans.interfaces.IObserverLister
     */
    public void setObserverEvent(String newObserverEvent) {
        observerEvent = newObserverEvent;
    }

    /**
     * Retorna o valor que define se o campo é observável ou não.
     *
     * @return int o observável.
     */
    public int getObservable() {
        return observable;
    }

    /**
     * Retorna o observador de propriedades.
     *
     * @return BradescoDialogObserver
     */
    private BradescoDialogObserver getObserver(String idObserver) {

        // There is one observer per dialog; idObserver is ignored.
        if(observer != null) return observer;

        return null;
    }
    
    /**
     * Retorna o mapa que possui o objeto como chave e String como o nome.
     *
     * @return Map
     */
    public Map<Object, String> getHmFieldBeans() {
		initializeBeansId();
		return hmFieldBeans;
	}

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog#resetObserver(java.lang.String)
     */
    public void resetObserver(String idObserver) {
        getObserver(idObserver).resetValues();
    }

    /**
     * Retorna o mainpanel. Útil nos casos onde o internalPanel implementado precisa
     * alterar coisas de fora dele mesmo.
     *
     * @return JScrollPane o painel principal do frame.
     */
    public JScrollPane getMainScroll() {
    	
        return mainScroll;
    }

    /**
     * Retorna o tipo de ordenação da tela, não ordenado, coluna ou linha.
     *
     * @return int a ordenação.
     */
    public int getOrderType() {
        return orderType;
    }

    /**
     * Seta o tipo de ordenação da tela, não ordenado, coluna ou linha.
     *
     * @param newOrderType the order type
     */
    public void setOrderType(int newOrderType) {
        orderType = newOrderType;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
     */
    public void setDialog(IBeansBradescoDialog dlg) {
        Container c = getContentPane();

        if (c instanceof IBeanDialog) {
            ((IBeanDialog) c).setDialog(this);
            getPanelBotonera().setDialog(this);
        }
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getDialog()
     */
    public IBeansBradescoDialog getDialog() {
        return this;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#refreshDialog()
     */
    public void refreshDialog() {
        setDialog(getDialog());
    }

    /**
     * Seta o campo ativo após a saída do foco.
     *
     * @param activeFocusableComponent o componente.
     */
    public void setActiveFocusableComponent(Component activeFocusableComponent) {
        this.activeFocusableComponent = (Container) activeFocusableComponent;
    }

    /**
     * Retorna o componente ativo dentro do dialog.
     *
     * @return Container o componente ativo.
     */
    public Container getActiveFocusableComponent() {
        return activeFocusableComponent;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getParentCustomPanel()
     */
    public AbstractBradescoCustomPanel getParentCustomPanel(){

        // A custom panel is returned only when the owning ancestor is one, is a bean dialog with
        // one above it, or is a JPanel whose parent is an IBeanDialog; otherwise the result is
        // null.
        AbstractBradescoCustomPanel parentCustomPanel = null;
        Container parent = super.getParent();
        if(parent != null){

        	parent = getSuperParent(parent);

        	if (parent instanceof IBeanDialog
                    && !(parent instanceof AbstractBradescoCustomPanel) 
                    && !(parent instanceof JPanel)){

                parent = getContainerParent(parent);
                if (parent instanceof AbstractBradescoCustomPanel) {
                    parentCustomPanel = (AbstractBradescoCustomPanel) parent;
                }
            } else if (parent instanceof AbstractBradescoCustomPanel) {
                parentCustomPanel = (AbstractBradescoCustomPanel) parent;
            } else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
            	
            	parentCustomPanel = (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
            }
        }

        return parentCustomPanel;
    }
    
    /**
     * Obtém o "dono" do Componente.
     */
    private Container getSuperParent(Container container) {
    	
    	// Climbs until it reaches an AbstractBradescoCustomPanel, a BradescoDialog, or the top of
    	// the hierarchy.
    	if (!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null) {
    		
    		Container newParent = container.getParent();
    		container = getSuperParent(newParent);
    	}
    	
    	return container;
    }

    /**
     * Indica se a operação está dentro de um AbstractBradescoCustomPanel
     *
     * @return true é um filho de um AbstractBradescoCustomPanel, e false caso
     * sua classe pai não seja um AbstractBradescoCustomPanel
     */
    public boolean isParentCustomPanel() {

        Container parent = getParentCustomPanel();
        
        if(parent instanceof AbstractBradescoCustomPanel){
            return true;
        }

        return false;
    }

    /**
     * Método recursivo utilizado para procurar o CustomPanel pai.
     *
     * @return o parent correto.
     */
    private Container getContainerParent(Container parent){
        Container containerParent = parent.getParent();
        // Keeps climbing while the container is an IBeanDialog that is not a custom panel.
        if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)){
            parent = getContainerParent(containerParent);
        }

        return parent;
    }

    private void createBradescoBrowser() {
    	String errorMsg = "Não foi possível recuperar a endereço da página do HelpCorporativo para essa operação.";    	
    	
    	showMessageOnStatusLine(errorMsg);
    }
    
    private String getHelpURL() {
    	// A variável abaixo é definida para concatenar o projeto/operação/tela selecionada na composição da URL do Help Corporativo.
    	// Deve existir um arquivo de propriedades dentro do Projeto cuja chave é 'contextoDoHelp' que identificará o Projeto.
    	final String SERVIDOR = "servidor";
    	final String PORTA = "porta";
    	final String FORMATO_URL = "formato_url";
    	final String CONTEXTO_DO_HELP = "contextoDoHelp";
    	final String TOKEN_servidor = "{servidor}";
    	final String TOKEN_porta = "{porta}";
    	final String TOKEN_contexto_projeto = "{projeto}";
    	final String TOKEN_operacao = "{operacao}";
    	final String TOKEN_tela = "{tela}";
    	
    	String operacao = this.operation.getProjectOperationBean().getOperationName();
    	String telaAtual = getCurrentDialogName();
    	
    	// Recuperando o formatoURL, servidor e porta...
    	Properties loadConfigsHelp = BradescoBrowserUtils.loadConfigsHelp();

    	// Recuperando o nome do arquivo de propriedades...
    	Properties projectProperties = loadHelpFileProject();
    	
    	if (!loadConfigsHelp.isEmpty() && !projectProperties.isEmpty()) {
    		    		
        	String formatoUrl = (String) loadConfigsHelp.get(FORMATO_URL);
        	String servidor = (String) loadConfigsHelp.get(SERVIDOR);    		    	
    		String porta = (String) loadConfigsHelp.get(PORTA);
    		String contextoDoHelp = (String) projectProperties.get(CONTEXTO_DO_HELP);
    		
        	String url = formatoUrl.replace(TOKEN_servidor, servidor).replace(TOKEN_porta, porta);
        	url = url.replace(TOKEN_contexto_projeto, contextoDoHelp);
        	url = url.replace(TOKEN_operacao, operacao);
        	url = url.replace(TOKEN_tela, telaAtual);
    		    		    		
    		return url;
        } else {
			return null;
		}
	}
		
	/**
	 * Carrega o arquivo de propriedades dentro do Projeto baseado em seu nome e no seu respectivo package.
	 * 
	 * @return Properties
	 */
    private Properties loadHelpFileProject() {
		final String strPoint = ".";
		final String strSpace = " ";
		final String strUnderline = "_";
		final String strFileExtension = ".properties"; 
				
		String projectName = operation.getProjectOperationBean().getProjectName();
		String propsName = projectName.replace(strSpace, strUnderline).concat(strFileExtension);
		
		String projectPackage = getProjectPackage();
		// O parâmetro abaixo terá a seguinte representação: [nome_pacote]/[nome_projeto].properties
		String absoluteFileName = projectPackage.replace(strPoint, File.separator).concat(File.separator).concat(propsName);
		
		// Carregando a partir do classpath (caminho completo)...
		InputStream systemResourceAsStream = ClassLoader.getSystemResourceAsStream(absoluteFileName);
		Properties properties = new Properties();
		
		try {
			try {
				properties.load(systemResourceAsStream);
			} finally {
				if (systemResourceAsStream != null) {
					systemResourceAsStream.close();
				}
			}
		} catch (Exception e) {
			String strMsg = "Não foi possível ler o arquivo de propriedades do HelpCorporativo do Projeto. Arquivo: '%s'.";
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, String.format(strMsg, absoluteFileName), e);
		}
		
		return properties;
	}
    
    /**
     * Retorna o pacote do Projeto baseado em seu nome.
     * 
     * @return String
     */
    private String getProjectPackage() {
    	String projectName = operation.getProjectOperationBean().getProjectName();
    	     	
    	ActionsEngine actionsEngine = (ActionsEngine) ServiceProvider.getInstance().getActionsEngine();
	    return (String) actionsEngine.getProjects().get(projectName);
	}

	/**
     * Retorna o nome do dialog atual.
     *
     * @return String descrição
     */
    private String getCurrentDialogName() {
    	
    	String currentDialogName = null;
    	// Nome da variável LB container referente à variável LB INTERFACE
    	
    	IDataServiceNode dsn = operation.getDataServiceNode();
        // The dialog name is the first non-null value of an "LB_Dialog" data object among the
        // operation's child nodes. It is null when no child has one.
        List childs = dsn.getChildDataServiceNodes();
        
        if (childs != null) {
        	Iterator iterator = childs.iterator();
        	
            while (iterator.hasNext()) {
            	Object o = iterator.next();
            	
            	if (o instanceof IDataServiceNode) {
            		IDataServiceNode currentNode = (IDataServiceNode) o;
                	SimpleDataObject dialogItem = (SimpleDataObject) currentNode.getDataObject("LB_Dialog");
                            	
                	if (dialogItem != null) {
                		currentDialogName = dialogItem.getValue();
                		
                		if (currentDialogName != null) {
							break;
						}
                	}
            	}
			}
        }
        
    	return currentDialogName;
    }

	/**
     * Seta o evento a ser executado antes de fechar.
     *
     * @param evt o evento a ser executado.
     */
    public void setEventBeforeEsc(String evt) {
        eventBeforeEsc = evt;
    }

    /**
     * Retorna o evento a ser executado antes de fechar.
     *
     * @return String o evento em string.
     */
    public String getEventBeforeEsc(){
        return eventBeforeEsc;
    }

    /**
     * Retorna o o último foco focalizado
     *
     * @return o último foco
     */
    public int getLastMoveFocus(){
        return lastMoveFocus;
    }

    /**
     * Retorna o a política de foco usada.
     *
     * @return a política de foco
     */
    public int getPoliticaFoco() {
        return politicaFoco;
    }

    /**
     * Seta a política de foco
     *
     * @param politicaFoco
     */
    public void setPoliticaFoco(int politicaFoco) {
        this.politicaFoco = politicaFoco;
    }

    /**
     * Seta a sessão do último foco focalizado.
     *
     * @param i
     */
    public void setLastMoveFocus(int i){
        lastMoveFocus = i;
    }

    /**
     * Retorna o foco corrente.
     * 
     */
    public int getFocusOn() {
        return focusOn;
    }

    /**
     * Seta o foco corrente.
     *
     * @param focusOn
     */
    public void setFocusOn(int focusOn) {
        this.focusOn = focusOn;
    }

    /**
     * Retorna a lista de Componentes do Dialog com controle de de foco.
     *
     * @return Retorna um List com objetos do tipo BradescoFocusOrder-Order
     */
    public List<BradescoFocusOrder> getFocusList() {
        List<BradescoFocusOrder> lista = new ArrayList<BradescoFocusOrder>();

        // componentsManager is null when configuration disabled focus control or no content pane
        // implementing IBeanDialog was set, and this method then throws.
        ComponentsManager cm = getComponentsManager();

        List<Container> containers = cm.getControlledList(4);

        Field[] fields = this.getClass().getDeclaredFields();

        Map<String, Integer> fieldCounts = new TreeMap<String, Integer>();

        for (Container c : containers) {
            // Containers that are invisible, not focusable, or BradescoInternalPanel instances are
            // left out.
            if (!c.isFocusable() || !c.isVisible()){
                continue;
            } else if (c instanceof BradescoInternalPanel) {
                continue;
            } else {
                // Every declared field is tested against each container; fields that cannot be
                // read are skipped.
                for (Field field : fields) {
                    try {
                        boolean bAccesible = true;

                        if (! field.isAccessible()) {
                            bAccesible = false;
                            field.setAccessible(true);
                        }

                        Object prop = field.get(this);

                        if (prop instanceof BradescoInternalPanel) {
                            continue;
                        } else if (prop instanceof IComplex) {
                            JPanel panel = (JPanel) prop;

                            addFocusList(lista, panel, c, field, fieldCounts);

                        } else if (c.equals(prop)) {

                            addFocusObject(field, fieldCounts, lista);
                        }

                        if (! bAccesible) field.setAccessible(bAccesible);

                    } catch (Exception e) {
                        // campos inacessíveis são ignorados
                    }
                }
            }
        }
        return lista;
    }

    /**
     * Abaixo seguem alguns métodos utilizado para a construção da requisição
     * para a lista de campos controlado pelo Manager
     *
     * @param lista
     * @param panel
     * @param c
     * @param field
     * @param fieldCounts
     */
    private void addFocusList(List<BradescoFocusOrder> lista, JPanel panel, Container c, Field field, Map<String, Integer> fieldCounts) {
        for (Component comp : panel.getComponents()) {
            // A scroll pane is replaced by its viewport's first child before the comparison.
            if (comp instanceof JScrollPane) {
                JScrollPane sPane = (JScrollPane) comp;
                JViewport vp = (JViewport) sPane.getComponent(0);
                comp = vp.getComponent(0);
            }
            if (comp instanceof JPanel) {
                addFocusList(lista, (JPanel) comp, c, field, fieldCounts);
            }
            if (comp.equals(c)) {
                addFocusObject(field, fieldCounts, lista);
            }
            if (panel.equals(c)) {
                addFocusObject(field, fieldCounts, lista);
            }
        }

    }

    /**
     * Método utilizado para a construção da requisição para a lista de campos
     * controlado pelo Manager.
     *
     * @param field
     * @param fieldCounts
     * @param lista
     */
    private void addFocusObject(Field field, Map<String, Integer> fieldCounts
    		, List<BradescoFocusOrder> lista) {
        String key = field.getName();

        Integer nField = fieldCounts.get(key);

        // Entries are numbered per field name in the order they are found. Example: a field
        // matched three times yields "Campo 1", "Campo 2" and "Campo 3". Each position equals the
        // list size at the moment of insertion.
        if (nField == null) {
            nField = 1;
            fieldCounts.put(key, nField);
            lista.add(new BradescoFocusOrder(lista.size(), key, "Campo " + nField));
        } else {
            nField++;
            lista.add(new BradescoFocusOrder(lista.size(), key, "Campo " + nField));

            if (fieldCounts.containsKey(field.getName())) {
                fieldCounts.put(field.getName(), (fieldCounts.get(field.getName()) + 1));
            }
        }

    }
    
    /**
     * Retorna se o dialog está fechado.
     *
     * @return boolean 
     */
    public boolean isCloseDlg() {
    	
    	return closeDlg;
    }
    
    /**
     * Executa o evento inicial ou final em todos os panels do layout
     * @param type o tipo do evento.
     */    
    public void executeEventPanel(EventPanelType type) {    	
    	
		// Only BradescoGenericPanel entries of the beans map take part, so loadBeans must have run
		// first. Blank event names are skipped.
		for (JComponent comp : beans.values()) {
			
			if (comp instanceof BradescoGenericPanel) {
				
				BradescoGenericPanel panel = (BradescoGenericPanel) comp;
				AbstractBradescoCustomPanel absPanel = panel.getCustomPanelInstance();
				
				if (absPanel != null) {
				
					String event = null;
					
					if (type == EventPanelType.START) {
						
						event = absPanel.getStartEvent();
						
					} else {
						
						event = absPanel.getFinishEvent();
					}
				
					if (event != null && !event.trim().isEmpty()) {
						
						BeansHelper.executePanelEvent(event, absPanel, absPanel, false);
					}
				}
			}
		}
    }
    
    /**
     * Bloqueia eventos no campo passado como parâmetro.
     */    
	public void blockEventsInTheField(String field) {
		// This is a set, so blocking a field twice needs only one unblock.
		blockedEventsFieldSet.add(field);
	}
	
    /**
     * Desbloqueia eventos no campo passado como parâmetro.
     */    
	public void unblockEventsInTheField(String field) {
		blockedEventsFieldSet.remove(field);
	}

	/**
	 * Retorna a lista de campos com eventos bloqueados.
	 */	
	public Set<String> getBlockedEventsFieldSet() {
		// The live set is returned, so changes made by the caller take effect directly.
		return blockedEventsFieldSet;
	}
}
