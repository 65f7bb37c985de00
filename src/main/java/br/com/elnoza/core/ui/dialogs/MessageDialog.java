/*
 * Shows a message in a Swing internal frame with an icon, the text and a row of buttons, and
 * records which button closed it. The constructors without a button array build a fixed set of
 * buttons from the message type. Those with an array build one labelled button per element,
 * register with the observer manager, announce the open dialog and start a ThreadFocus that keeps
 * re-selecting the frame. openDialog shows the frame; a button or Escape leads to closeDialog,
 * which stops that thread, waits for it and disposes the frame, and getNewReturn then gives the
 * result.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoDialogNotification;
import br.com.elnoza.core.aq.notifications.BradescoMessageDialogNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Acts as its own listener for button actions, component moves and observer notifications, so
 * every button built here reports to actionPerformed.
 */
public class MessageDialog extends JInternalFrame implements IBradescoArquitecturalDialog, ActionListener,
        ComponentListener, IObserver {
    static int POS_X = 0;
    static int POS_Y = 0;

    /**
     * Message types: in both build paths they pick the icon, and without a button array they also
     * pick the fixed buttons.
     */
    public static final int WARNING_MESSAGE = 0;
    public static final int ERROR_MESSAGE = 1;
    public static final int QUESTION_MESSAGE = 2;
    public static final int OK_MESSAGE = 3;

    /**
     * Values that the fixed buttons store in newReturn; YES_OPTION and OK_OPTION share 0, and
     * NO_RETURN marks that no button has been pressed yet.
     */
    public static final int YES_OPTION = 0;
    public static final int NO_OPTION = 1;
    public static final int OK_OPTION = 0;
    public static final int CLOSED_OPTION = -1;
    public static final int NO_RETURN = -2;

    private static final int MAX_CHARS = 95;
    private static final int ROWS_SIZE = 15;

    private static final long serialVersionUID = 1L;
    private JTextArea taDialog = null;
    private JLabel jlDialog = null;
    private Dimension dimension = null;
    private IServiceProvider srvProvider;
    IDataServiceNode node = null;
    private int type = WARNING_MESSAGE;
    /**
     * Each constructor sets this to the title; getDialogAlias falls back to "Mensagem" when it is
     * null or empty.
     */
    private String dlgAlias = "";
    private String title = "";
    private String text;
    private JButton btOk = null;
    private JButton btNo = null;
    private JButton btYes = null;
    private JButton btClose = null;
    /**
     * Buttons in on-screen order; a custom button's index here is its result, and openDialog
     * treats focusIndex as a 1-based position in this list.
     */
    private List<JButton> btList = null;

    /**
     * Stays NO_RETURN until actionPerformed sets it; callers read it through getNewReturn.
     */
    private int newReturn = NO_RETURN;
    /**
     * 0 focuses the frame itself, n > 0 focuses the nth button counting from 1, and a negative
     * value focuses nothing; the default 1 is the first button.
     */
    private int focusIndex = 1;

    /**
     * Upper bounds enforced by the setSize override.
     */
    private static final int MAX_HEIGHT = 476;
    private static final int MAX_WIDTH = 788;

    /**
     * Only the option-dialog constructors create it, so it stays null for generic dialogs.
     */
    private ThreadFocus threadFocus = null;

    /**
     * Lock shared by closeDialog and ThreadFocus for the wait and notify at shutdown.
     */
    private Object mutex = new Object(); 
    

    /**
     * Generic dialog whose buttons are chosen by newType; any exception while building is rethrown
     * as BradescoBranchException with the original as cause.
     */
    public MessageDialog(IDataServiceNode newNode, IServiceProvider newSrvProvider, int newType, String newTitle,
            String newText) throws BradescoBranchException {
        super();
        try {
            this.title = newTitle;
            this.type = newType;
            this.text = newText;

            this.dlgAlias = newTitle;
            this.srvProvider = newSrvProvider;

            node = newNode;

            addListener();
            // initialize reads type and text, so those fields must be assigned before it runs.
            initialize();

        } catch (Exception e) {
            throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), e);
        }
    }

    /**
     * Same as the generic constructor, with focusIndex choosing what openDialog focuses.
     */
    public MessageDialog(IDataServiceNode newNode, IServiceProvider newSrvProvider, int newType, String newTitle,
            String newText, int focusIndex) throws BradescoBranchException {
        super();
        try {
            this.title = newTitle;
            this.type = newType;
            this.text = newText;

            this.dlgAlias = newTitle;
            this.srvProvider = newSrvProvider;

            node = newNode;
            this.focusIndex = focusIndex;
            addListener();
            initialize();

        } catch (Exception e) {
            throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), e);
        }
    }

    /**
     * Option dialog: one button per element of buttons, and the result is the index of the pressed
     * button.
     */
    public MessageDialog(IDataServiceNode newNode, IServiceProvider newSrvProvider, int newType, String newTitle,
            Object[] buttons, String newText) throws BradescoBranchException {
        super();
        // The observer setup and the open announcement run before the try, so a failure here is
        // not wrapped in BradescoBranchException. Registering routes
        // BradescoMessageDialogNotification to processNotification.
        ServiceProvider.getInstance().getObserverManager()
                .addAsObserver(this, BradescoMessageDialogNotification.class, null);
        // Announces an open dialog with false; closeDialog later sends true.
        ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoDialogNotification(false));

        try {
            this.title = newTitle;
            this.type = newType;
            this.text = newText;

            this.dlgAlias = newTitle;
            this.srvProvider = newSrvProvider;

            // node must be set before createOptionDialog, which derives the project name for the
            // button labels from it.
            node = newNode;
            addListener();
            createOptionDialog(type, buttons);
        } catch (Exception e) {
            throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), e);

        }
    }

    /**
     * Option dialog with an explicit focusIndex.
     */
    public MessageDialog(IDataServiceNode newNode, IServiceProvider newSrvProvider, int newType, String newTitle,
            Object[] buttons, String newText, int focusIndex) throws BradescoBranchException {
        super();
        ServiceProvider.getInstance().getObserverManager()
                .addAsObserver(this, BradescoMessageDialogNotification.class, null);
        ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoDialogNotification(false));

        try {
            this.title = newTitle;
            this.type = newType;
            this.text = newText;

            this.dlgAlias = newTitle;
            this.srvProvider = newSrvProvider;

            node = newNode;
            this.focusIndex = focusIndex;
            addListener();
            createOptionDialog(type, buttons);
        } catch (Exception e) {
            throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), e);

        }
    }

    public MessageDialog getRef() {
        return this;
    }

    private void addListener() {
        addComponentListener(this);
    }

    public String getDialogAlias() {
        if (dlgAlias != null && !dlgAlias.equals(""))
            return dlgAlias;
        else {
            return "Mensagem";
        }
    }

    public void setDialogAlias(String alias) {
        this.dlgAlias = alias;
    }

    public IServiceProvider getServiceProvider() {
        return srvProvider;
    }

    private void initialize() throws Exception {
        createGenericDialog(getType());
    }

    /**
     * Builds the fixed-button layout: the icon and the text side by side on the west, the buttons
     * in a 250x35 panel on the south, and Escape bound to closeDialog.
     */
    private void createGenericDialog(int type) {
        try {

            // The frame's own close action does nothing, so every close goes through closeDialog
            // and its notification.
            setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);

            JPanel main = new JPanel();
            BoxLayout mainLayout = new BoxLayout(main, BoxLayout.X_AXIS);
            main.setLayout(mainLayout);

            JPanel textPanel = new JPanel();
            textPanel.setBorder(null);

            // HTML text goes into a JLabel, which renders it; any other text goes into a read-only
            // JTextArea, which keeps line breaks.
            if (format()) {

                textPanel.add(getJLabel());
            } else {

                textPanel.add(getTextArea());
            }

            JLabel icon = new JLabel();

            FlowLayout layoutPanelIcon = new FlowLayout();
            layoutPanelIcon.setVgap(10);
            layoutPanelIcon.setHgap(10);

            JPanel panelIcon = new JPanel();
            panelIcon.setLayout(layoutPanelIcon);

            panelIcon.add(icon);
            icon.setOpaque(false);

            JPanel centerPanel = new JPanel();

            FlowLayout centerPanelLayout = new FlowLayout();
            centerPanelLayout.setHgap(0);
            centerPanelLayout.setVgap(12);
            centerPanel.setLayout(centerPanelLayout);

            JPanel buttonsPanel = new JPanel();

            FlowLayout buttonsLayout = new FlowLayout();
            buttonsLayout.setVgap(0);
            buttonsPanel.setLayout(buttonsLayout);
            buttonsPanel.setPreferredSize(new Dimension(250, 35));

            btList = new ArrayList<JButton>();

            // Each case fills btList in display order, so the index that actionPerformed finds is
            // the button's position, for example Sim 0 and Não 1 for a question.
            switch (type) {
                case WARNING_MESSAGE: {

                    btOk = new JButton("OK");
                    btOk.addActionListener(this);

                    icon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                    buttonsPanel.add(btOk);

                    btList.add(btOk);

                    break;
                }

                case ERROR_MESSAGE: {

                    btClose = new JButton("Fechar");
                    btClose.addActionListener(this);

                    icon.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
                    buttonsPanel.add(btClose);
                    btList.add(btClose);

                    break;
                }

                case QUESTION_MESSAGE: {

                    btYes = new JButton("Sim");
                    btYes.addActionListener(this);

                    icon.setIcon(UIManager.getIcon("OptionPane.questionIcon"));

                    btNo = new JButton("Não");
                    btNo.addActionListener(this);

                    buttonsPanel.add(btYes);
                    buttonsPanel.add(btNo);
                    btList.add(btYes);
                    btList.add(btNo);
                    break;
                }

                // OK_MESSAGE and any unrecognised type use the bundled image, loaded from the
                // classpath relative to this class.
                default: {

                    ImageIcon iconOk = new ImageIcon(getClass().getResource("ICONE_OK_GRANDE.png"));
                    btOk = new JButton("OK");
                    btOk.addActionListener(this);
                    icon.setIcon(iconOk);

                    buttonsPanel.add(btOk);
                    btList.add(btOk);
                    break;
                }
            }

            centerPanel.add(textPanel);

            main.add(panelIcon);
            main.add(centerPanel);

            setResizable(false);

            setLayout(new BorderLayout());

            add(buttonsPanel, BorderLayout.SOUTH);
            add(main, BorderLayout.WEST);

            // Escape is bound for the whole focused window, on key release, to the "fechar"
            // action. That action closes without setting a result, so getNewReturn gives
            // CLOSED_OPTION.
            ActionMap am = getActionMap();
            am.put("fechar", new AbstractAction() {

                private static final long serialVersionUID = 1L;

                @Override
                public void actionPerformed(ActionEvent e) {
                    closeDialog();
                }
            });
            setActionMap(am);

            InputMap map = getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW);
            if (map != null) {
                map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "fechar");
                setInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW, map);
            }

            setBackground(main.getBackground());

            // JInternalFrame.pack sets the preferred size through the setSize override below, so a
            // long message is capped at 788x476.
            pack();
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Builds the layout with caller-defined buttons; unlike createGenericDialog, the type here
     * only picks the icon.
     */
    private void createOptionDialog(int type, Object[] buttons) {

    	MessageDialog dlg = this;
    	
    	// The focus thread starts before the frame is built or shown, and runs until closeDialog
    	// or the failure handler below clears alive.
    	this.threadFocus = new ThreadFocus();
    	this.threadFocus.setName("ThreadFocus");
    	threadFocus.setAlive(true);
    	threadFocus.setDlg(this);
    	threadFocus.start();
    	
        try {
            setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);

            JPanel main = new JPanel();
            BoxLayout mainLayout = new BoxLayout(main, BoxLayout.X_AXIS);
            main.setLayout(mainLayout);

            JPanel textPanel = new JPanel();
            textPanel.setBorder(null);

            if (format()) {
                textPanel.add(getJLabel());
            } else {
                textPanel.add(getTextArea());
            }

            JLabel icon = new JLabel();

            FlowLayout layoutPanelIcon = new FlowLayout();
            layoutPanelIcon.setVgap(10);
            layoutPanelIcon.setHgap(10);
            JPanel panelIcon = new JPanel();
            panelIcon.setLayout(layoutPanelIcon);

            panelIcon.add(icon);
            icon.setOpaque(false);

            JPanel centerPanel = new JPanel();

            FlowLayout centerPanelLayout = new FlowLayout();
            centerPanelLayout.setHgap(0);
            centerPanelLayout.setVgap(12);
            centerPanel.setLayout(centerPanelLayout);

            JPanel buttonsPanel = new JPanel();
            FlowLayout buttonsLayout = new FlowLayout();
            buttonsLayout.setVgap(0);

            buttonsPanel.setLayout(buttonsLayout);
            buttonsPanel.setPreferredSize(new Dimension(250, 35));


            switch (type) {

                case WARNING_MESSAGE: {

                    icon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                    break;
                }

                case ERROR_MESSAGE: {

                    icon.setIcon(UIManager.getIcon("OptionPane.errorIcon"));

                    break;

                }

                case QUESTION_MESSAGE: {

                    icon.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
                    break;
                }

                default: {
                    ImageIcon iconOk = new ImageIcon(getClass().getResource("ICONE_OK_GRANDE.png"));
                    icon.setIcon(iconOk);
                    break;
                }

            }

            btList = new ArrayList<JButton>();
            // A non-empty array gives one button per element, in order. An empty array gives a
            // single "Fechar" button that is not added to btList, so pressing it yields OK_OPTION
            // and openDialog cannot focus it. A null array gives no buttons at all.
            if (buttons != null && buttons != null && buttons.length != 0) {
                for (int x = 0; x < buttons.length; x++) {

                    JButton newBt = new JButton();
                    String projectName = "";
                    if (node != null) {
                        // The project name is computed again for each button. When it is
                        // non-empty, the label comes from BeansHelper.getApplText, called with the
                        // element's toString; a NullPointerException there falls back to that raw
                        // text.
                        projectName = getProjectName(node);
                    }
                    if (projectName != null && !projectName.equals("")) {
                        try {
                            String txtButton = BeansHelper.getApplText(projectName, buttons[x].toString(), srvProvider);
                            newBt.setText(txtButton);
                        } catch (NullPointerException e) {

                            newBt.setText(buttons[x].toString());
                        }

                    } else {
                        newBt.setText(buttons[x].toString());
                    }
                    newBt.addActionListener(this);
                    buttonsPanel.add(newBt);

                    btList.add(newBt);
                }
            } else if (buttons != null && buttons.length == 0) {
                btOk = new JButton();
                btOk.setText("Fechar");
                btOk.addActionListener(this);

                buttonsPanel.add(btOk);

            }
            centerPanel.add(textPanel);

            main.add(panelIcon);
            main.add(centerPanel);

            setResizable(false);

            setLayout(new BorderLayout());

            add(buttonsPanel, BorderLayout.SOUTH);
            add(main, BorderLayout.WEST);

            ActionMap am = getActionMap();
            am.put("fechar", new AbstractAction() {
                private static final long serialVersionUID = 1L;

                @Override
                public void actionPerformed(ActionEvent e) {
                    closeDialog();
                }
            });
            setActionMap(am);

            InputMap map = getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW);
            if (map != null) {
                map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "fechar");
                setInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW, map);
            }

            setBackground(main.getBackground());
            pack();

        } catch (Exception e) {
            // The dialog never opens, so its focus thread is stopped here.
            threadFocus.setAlive(false);
            throw e;
        }
    }

    /**
     * Created once and reused, with its text reset from the text field on every call.
     */
    private JTextArea getTextArea() {

        if (taDialog == null) {
            taDialog = new JTextArea("");
            taDialog.setBorder(null);
            taDialog.setEditable(false);
            taDialog.setOpaque(false);
            taDialog.setFocusable(false);
        }
        taDialog.setText(this.text);

        return taDialog;

    }

    private JLabel getJLabel() {

        if (jlDialog == null) {
            jlDialog = new JLabel("");
            jlDialog.setBorder(null);
            jlDialog.setOpaque(false);
            jlDialog.setFocusable(false);
        }
        jlDialog.setText(this.text);

        return jlDialog;

    }

    /**
     * Returns the part before the first dot of the node's name, otherwise of its parent's name,
     * otherwise null; for example "conta.tela" gives "conta". Only the parent is tried, not any
     * further ancestor.
     */
    private String getProjectName(IDataServiceNode node) {
        String nodeName = "";

        nodeName = node.getNodeName();
        if (nodeName.contains(".")) {
            return nodeName.substring(0, nodeName.indexOf("."));
        } else {
            nodeName = node.getParentNode().getNodeName();
            if (nodeName.contains(".")) {
                return nodeName.substring(0, nodeName.indexOf("."));
            }
        }

        return null;
    }

    /**
     * Only the four fixed-button fields are detached; custom buttons held in btList keep this
     * listener.
     */
    private void removeListeners() {

        if (btOk != null) {
            btOk.removeActionListener(this);
        }
        if (btNo != null) {
            btNo.removeActionListener(this);
        }
        if (btClose != null) {
            btClose.removeActionListener(this);
        }
        if (btYes != null) {
            btYes.removeActionListener(this);
        }
    }

    /**
     * If the selection is vetoed, falls back to requesting keyboard focus.
     */
    @Override
    public void activateDialog() {
        try {
            setSelected(true);
        } catch (PropertyVetoException e) {
            requestFocus();
        }
    }

    @Override
    public void closeDialog() {
    	
    	// Sent first, so observers hear of the close before the thread is stopped and the frame
    	// disposed.
    	ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoDialogNotification(true));
    	
    	try{
        	// For generic dialogs threadFocus is null, so the exception is swallowed here and the
        	// null check below skips the wait.
        	this.threadFocus.setAlive(false);        	
        }catch(Exception e){}
    	
        removeListeners();
    	
    	// Waits up to 1000 ms for ThreadFocus to signal the mutex after leaving its loop, so that
    	// the thread queues no selection after dispose. A signal sent before the wait is seen
    	// through ended. The thread sleeps 100 ms per pass, so it normally ends well inside the
    	// limit.
    	if (this.threadFocus != null && this.threadFocus.isAlive()){
    		try {
                       		
    			System.err.print("VAI ESPERAR 1000 ms?...");
    			long pre = System.currentTimeMillis();
    			
    			synchronized (mutex) {
    				if (!this.threadFocus.ended) {
    					this.mutex.wait((long)1000);
    				}
				}
    			
    			long pos = System.currentTimeMillis();
    			
    			System.err.printf("ESPEROU %d ms\n",(int)(pos-pre));
    			
    		}catch(Exception e){
    			System.err.println("Falha no wait");
    		}
    	}

    	dispose();
    }

    /**
     * Computed from the current size on the first call and cached; later size changes are not
     * reflected.
     */
    @Override
    public Dimension getDialogDimSize() {
        if (dimension == null) {
            dimension = new Dimension(getWidth(), getHeight());
        }
        return dimension;
    }

    @Override
    public int getLocationType() {

        return 0;
    }

    @Override
    public String getDialogTitle() {

        return title;
    }

    @Override
    public void openDialog() {
        // An index past the end of btList falls back to the first button. A negative index, or an
        // empty btList, leaves focus untouched.
        setVisible(true);
        if (focusIndex == 0) {
            requestFocusInWindow();
        } else if (focusIndex > 0) {
            // For example, focusIndex 2 with Sim and Não focuses Não, while 3 falls back to Sim.
            if (btList != null && btList.size() > 0 && focusIndex <= btList.size())
                btList.get(focusIndex - 1).requestFocusInWindow();
            else if (btList != null && btList.size() > 0) {
                btList.get(0).requestFocusInWindow();
            }
        }
    }

    @Override
    public void setServiceProvider(IServiceProvider argSrvProvider) {

        this.srvProvider = argSrvProvider;

    }

    @Override
    public void setDataFromDataService(IDataServiceNode argNode) {

        this.node = argNode;
    }

    @Override
    public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {

        // Each call wraps the listener in a new BradescoDialogInternalFrameListener before
        // registering it.
        addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));

    }

    @Override
    public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
        if (listener != null) {
            removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
        }

    }

    @Override
    public void setDataToDataService(IDataServiceNode argNode) {

    }

    @Override
    public String getUIClassID() {

        // Swing looks up this frame's UI delegate in UIManager under this key instead of the
        // standard internal-frame one.
        return "FloatingInternalFrameUI";
    }

    /**
     * A press can match both the btList loop and one of the fixed-button checks, and the later
     * check wins. In an error dialog Fechar is index 0 in btList but ends as CLOSED_OPTION (-1);
     * for Sim and Não both give 0 and 1. Custom buttons match only the loop and return their
     * index.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (btList != null) {
            for (int x = 0; x < btList.size(); x++) {
                if (e.getSource().equals(btList.get(x))) {
                    newReturn = x;
                    closeDialog();
                }
            }
        }

        if (e.getSource().equals(btOk)) {
            newReturn = OK_OPTION;
            closeDialog();
        } else if (e.getSource().equals(btNo)) {
            newReturn = NO_OPTION;
            closeDialog();
        } else if (e.getSource().equals(btClose)) {
            newReturn = CLOSED_OPTION;
            closeDialog();
        } else if (e.getSource().equals(btYes)) {
            newReturn = YES_OPTION;
            closeDialog();
        }

    }

    @Override
    public String getTitle() {

        if (this.title != null && !this.title.equals("")) {
            return title;
        } else {
            return "Mensagem";
        }
    }

    @Override
    public void setTitle(String title) {

        this.title = title;
    }

    public int getType() {

        return type;
    }

    public void setType(int type) {

        this.type = type;
    }

    /**
     * A dialog closed by Escape, or read before any press, reports CLOSED_OPTION.
     */
    public int getNewReturn() {

        if (newReturn == NO_RETURN) {
            return CLOSED_OPTION;
        }

        return newReturn;
    }

    /**
     * HTML is detected only when the text is longer than 12 characters, starts with <HTML> and
     * ends with </HTML>, ignoring case. For example "<html>Olá</html>" (16 characters) qualifies,
     * but any leading space makes it plain text.
     */
    private boolean format() {

        if (text != null && text.length() > 12 && "<HTML>".equalsIgnoreCase(text.substring(0, 6))
                && "</HTML>".equalsIgnoreCase(text.substring(text.length() - 7, text.length()))) {
            return true;

        }

        return false;
    }

    @Override
    public void componentHidden(ComponentEvent e) {

    }

    @Override
    public void componentMoved(ComponentEvent e) {
        // Repaints after each move; the listener is attached to this frame itself by addListener.
        repaint();

    }

    @Override
    public void componentResized(ComponentEvent e) {

    }

    @Override
    public void componentShown(ComponentEvent e) {

    }

    @Override
    public void setSize(Dimension d) {
        // Each axis is capped on its own at 788 wide and 476 high; for example 900x300 becomes
        // 788x300 and 500x600 becomes 500x476.
        if (d.height > MAX_HEIGHT && d.width < MAX_WIDTH)
            super.setSize(new Dimension(d.width, MAX_HEIGHT));
        else if (d.height < MAX_HEIGHT && d.width > MAX_WIDTH)
            super.setSize(new Dimension(MAX_WIDTH, d.height));
        else if (d.height > MAX_HEIGHT && d.width > MAX_WIDTH)
            super.setSize(new Dimension(MAX_WIDTH, MAX_HEIGHT));
        else
            super.setSize(d);
    }

    /**
     * Keeps the dialog selected while it is alive and notifies the mutex once it stops.
     */
    class ThreadFocus extends Thread {

        private MessageDialog dlg;
        /**
         * volatile so that clearing it from closeDialog is seen by the loop on its next pass.
         */
        private volatile boolean alive;
        /**
         * When false, the loop stops re-selecting the dialog; processNotification sets it.
         */
        private boolean blockOff = true;
        /**
         * Lets closeDialog skip its wait if the notify has already been sent.
         */
        private boolean ended = false;

        public boolean getAlive() {
            return alive;
        }

        public void setAlive(boolean alive) {
            this.alive = alive;
        }

        public void setDlg(MessageDialog dlg) {
            this.dlg = dlg;
        }

        public boolean isBlockOff() {
            return blockOff;
        }

        public void setBlockOff(boolean blockOff) {
            this.blockOff = blockOff;
        }

        @Override
        public void run() {
            // Re-selects the dialog on the event thread every 100 ms when it has lost focus and
            // blockOff is set. Exceptions, such as a vetoed selection, are swallowed.
            while (alive) {
                try {
                    if (blockOff && !dlg.hasFocus()) {
                        final boolean selected = this.alive;
                        // setSelected is a Swing call, so it is posted to the event dispatch
                        // thread instead of running on this thread.
                        SwingUtilities.invokeLater(() -> {
                            try {
                                dlg.setSelected(selected);
                            } catch (PropertyVetoException e) {
                            }
                        });
                    }
                    sleep(100);
                } catch (Exception e) {
                    
                }
            }
            
            System.err.println("VAI NOTIFICAR MUTEX");
            // ended is set under the same lock as the notify, matching the check-then-wait in
            // closeDialog.
            synchronized (mutex) {
            	ended = true;
            	mutex.notify();
			}
        }
    }

    public List<JButton> getBtList() {
        return btList;
    }

	@Override
	public void processNotification(BradescoNotification aNotification) {
		
		// Generic dialogs have no thread and ignore the notification; for option dialogs, the
		// notification's flag is copied to blockOff.
		if (aNotification instanceof BradescoMessageDialogNotification && this.threadFocus != null){
			this.threadFocus.setBlockOff(((BradescoMessageDialogNotification)aNotification).isBlockOff());
		}		
	}
    
    
}
