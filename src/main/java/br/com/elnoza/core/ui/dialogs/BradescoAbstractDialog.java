package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoModalPaneNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.enums.Message;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.laf.BradescoBackgroundPainter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Classe abstrata que aguarda um observer para atualização da aplicação.
 * Quando chega uma mensagem de update, esta classe tratará este evento 
 * para realizar a devida alteração nos seus componentes. <br />
 *
 */
public abstract class BradescoAbstractDialog extends JDialog implements ActionListener, IObserver {

    // Serial Version UID
    private static final long serialVersionUID = 1L;
    
    protected static final String ARIAL = "Arial";

    /**
     * getNewReturn yields button indexes in btList, so these values match the order buttons are
     * added: Yes 0 and No 1 for QUESTION, and OK 0 otherwise.
     */
    protected static final int YES_OPTION = 0;
    protected static final int NO_OPTION = 1;
    protected static final int OK_OPTION = 0;
    protected static final int CLOSED_OPTION = -1;
    
    /**
     * Marks that no button was pressed; getNewReturn reports it as CLOSED_OPTION.
     */
    protected static final int NO_RETURN = -2;
    
    protected Dimension dimension = null;
    protected Message type = null;
    protected String title = "";
    protected String text = null;
    protected JButton btOk = null;
    protected JButton btNo = null;
    protected JButton btYes = null;
    protected JButton btClose = null;
    protected List<JButton> btList = null;
    
    protected int newReturn = NO_RETURN;
    
    /**
     * One-based index into btList of the button focused on open; 0 focuses the dialog itself.
     */
    protected int focusIndex = 1;
    
    // Tamanho máximo para o Dialog
    protected static int MAX_HEIGHT = 600;
    protected static int MAX_WIDTH = 800;
    
    /**
     * Mensagem para tratamento de erros
     */
    private static final String MSG_ERRO_DIALOGO = "Erro na construção da caixa de diálogo";


    /**
     * Construtor da classe.
     * @param newType
     * @param newTitle
     * @param newText
     * @throws BradescoBranchException
     */
    protected BradescoAbstractDialog(final Message newType, final String newTitle, final String newText)
    throws BradescoBranchException {
        // The owner is the application desktop, which must be a JFrame. The dialog is modal from
        // the start, and processNotification can change that later.
        super((JFrame) ServiceProvider.getInstance().getArchitecturalDesktop(), true);
        this.title = newTitle;
        this.type = newType;
        this.text = newText;
    }
    
    /**
     * Método que inicializa a classe.<br />
     * Define que a interface não será decorada.<br />
     * Sobrescreve o processamento dos eventos de teclado.<br />
     * Registra o objeto como um observer das mensagens que interferem
     * no funcionamento do dialog.<br />
     * 
     * @throws BradescoBranchException
     */
    protected void initialize() {

        // Must run after the constructor has set type, since createGenericDialog switches on it
        // and a null type throws NullPointerException.
        try {
            setUndecorated(true);
            createGenericDialog();
            
            addKeyListener(new KeyAdapter() {
                
                // Escape closes the dialog on release and is consumed; other keys pass on.
                public void keyReleased(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        e.consume();
                        closeDialog();
                    } else {
                        super.keyReleased(e);
                    }
                }
                
            });

            // From here on, the modal state follows BradescoModalPaneNotification.
            ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoModalPaneNotification.class, null);
            
        } catch (Exception e) {
            ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, e.getMessage(), e);
            // Any failure is logged and rethrown wrapped, so callers see one exception type.
            throw new BradescoBranchException("", MSG_ERRO_DIALOGO, e);
        }
    }
    
    /**
     * Método que cria o dialog genérico com os valores padrão.
     * 
     */
    protected void createGenericDialog() {
        createGenericDialog(null,null,true,true);
    }

    /**
     * Método que trata inicialização para interfaces genéricas.
     * 
     * @param custPanel,
     * @param custBtList
     * @param hasIcon,
     * @param hasDefaultButtons
     * 
     */     
    protected void createGenericDialog(JPanel custPanel, List<JButton> custBtList, boolean hasIcon, boolean hasDefaultButtons){
        
        JPanel main = new JPanel();
        JPanel textPanel = new JPanel();
        Component header = buildHeader();
        
        // Painel do icone
        FlowLayout layoutPanelIcon = new FlowLayout();
        JLabel icon = new JLabel();
        JPanel panelIcon = new JPanel();
        
        // Painel com painel do icone e painel da mensagem
        FlowLayout centerPanelLayout = new FlowLayout();
        JPanel centerPanel = new JPanel();
        
        // Painel dos botões
        JPanel buttonsPanel = new JPanel();
        FlowLayout buttonsLayout = new FlowLayout();       
        
        main.setLayout(new BorderLayout());
        main.setBorder(BorderFactory.createLineBorder(new Color(51, 51, 51), 3));
        
        if(header != null) {
            main.add(header, BorderLayout.NORTH);
        }

        // <<< Inicio configuração do Painel da Mensagem >>> //
        textPanel.setBorder(null);
        // Text wrapped in HTML tags goes into a JLabel, which renders HTML. Plain text goes into a
        // read-only JTextArea, which keeps line breaks.
        if (format()) {
            textPanel.add(getJLabel());
        } else {
            textPanel.add(getTextArea());
        }
        // <<< Fim configuração do Painel da Mensagem >>> //

        // <<< Inicio configuração do Painel de Icone >>> //
        layoutPanelIcon.setVgap(10);
        layoutPanelIcon.setHgap(10);
        panelIcon.setLayout(layoutPanelIcon);
        panelIcon.add(icon);
        
        // Define que a instancia não será opaca
        icon.setOpaque(false);
        // <<< Fim configuração do Painel de Icone >>> //

        // <<< Inicio configuração do Painel Central >>> //
        centerPanelLayout.setHgap(0);
        centerPanelLayout.setVgap(12);
        centerPanel.setLayout(centerPanelLayout);
        // <<< Fim configuração do Painel Central >>> //
 
        buttonsLayout.setVgap(0);
        buttonsPanel.setLayout(buttonsLayout);
        buttonsPanel.setPreferredSize(new Dimension(250, 35));
        
        this.btList = new ArrayList<JButton>();
        // Default buttons are listed before custom ones, so a custom button's result index starts
        // after them. With hasDefaultButtons false, custom buttons start at 0.
        switch (type) {
        
            case QUESTION:
                icon.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
                if(hasDefaultButtons){
                    this.btYes = new JButton("Sim");
                    this.btYes.addActionListener(this);
                    this.btNo = new JButton("Não");
                    this.btNo.addActionListener(this);
                    buttonsPanel.add(this.btYes);
                    buttonsPanel.add(this.btNo);
                    this.btList.add(this.btYes);
                    this.btList.add(this.btNo);
                }
                break;
                
            case WARNING:
                icon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                if(hasDefaultButtons){
                    this.btOk = new JButton("OK");
                    this.btOk.addActionListener(this);
                    buttonsPanel.add(this.btOk);
                    this.btList.add(this.btOk);
                }
                break;
                
            case ERROR:
                icon.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
                if(hasDefaultButtons){
                    this.btClose = new JButton("Fechar");
                    this.btClose.addActionListener(this);
                    buttonsPanel.add(this.btClose);
                    this.btList.add(this.btClose);
                }
                break;
        
            default:
                
                URL imgUrl = null;
                // The name resolves relative to the runtime class's package; when the file is
                // missing, the look-and-feel information icon is used.
                imgUrl = this.getClass().getResource("ICONE_OK_GRANDE.png");
                ImageIcon iconOk = null;
                
                if (imgUrl == null) {
                    icon.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
                } else {
                    iconOk = new ImageIcon(imgUrl);
                    icon.setIcon(iconOk);
                }
                
                if(hasDefaultButtons){
                    this.btOk = new JButton("OK");
                    this.btOk.addActionListener(this);
                    buttonsPanel.add(this.btOk);
                    this.btList.add(this.btOk);
                }
                break;
        }
        
        if(custBtList != null){
            Iterator<JButton> it = custBtList.iterator();
            while(it.hasNext()){
                JButton bt = it.next();
                buttonsPanel.add(bt);
                this.btList.add(bt);
            }
        }
        
        // A custom panel replaces the center panel and the message text is then not added; only
        // the icon joins it.
        if(custPanel == null){
            if(hasIcon){
                centerPanel.add(panelIcon);
            }
            centerPanel.add(textPanel);
            main.add(centerPanel, BorderLayout.WEST);
        }else{
            if(hasIcon){
                custPanel.add(panelIcon);
            }
            main.add(custPanel, BorderLayout.WEST);
        }
        
        setResizable(false);
        setLayout(new BorderLayout());
        main.add(buttonsPanel, BorderLayout.SOUTH);
        add(main);
        
        setBackground(main.getBackground());
        
        // Evitar que o dialog seja fechado pelo X
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
        // Ajusta tamanho do dialog
        pack();
        
        // Centraliza o dialog de acordo com o tamanho da tela
        setLocationRelativeTo(null);
    }
    
    /**
     * Método para remover os listener.
     * 
     */    
    protected void removeListeners(){
        int listSize;
        if(this.btList != null){
            listSize = this.btList.size();
            for(int i = 0; i < listSize; i++){
                btList.get(i).removeActionListener(this);
            }
        }
    }
    
    /**
     * Abre o dialog.
     * 
     */
    public void openDialog(){
        // While the dialog is modal, setVisible returns only when it closes. The focus request is
        // therefore queued before it, and runs on the event thread while the dialog is open.
        SwingUtilities.invokeLater(() -> {
            // A focusIndex of 0 focuses the dialog. Values from 1 to the btList size focus that
            // button, with 1 being the first. Larger values fall back to the first button, and
            // negative values focus nothing.
            if(this.focusIndex == 0){
                this.requestFocusInWindow();
            }else if( this.focusIndex > 0){
                if(this.btList != null && this.btList.size() > 0 && this.focusIndex <= this.btList.size()){
                    this.btList.get(this.focusIndex - 1).requestFocusInWindow();
                }else if(this.btList != null && this.btList.size() > 0){
                    this.btList.get(0).requestFocusInWindow();
                }
            }
        });
        this.setVisible(true);
        
    }
    
    /**
     * Fecha o dialog.
     * 
     */
    private void closeDialog() {
        this.dispose();
    }

    /**
     * Método que trata os eventos dos botões.
     * 
     * @param e
     * 
     */     
    public void actionPerformed(ActionEvent e) {
        int listSize;
        if(this.btList != null){
            listSize = this.btList.size();
            
            // The result is the pressed button's position in btList; listeners stay attached until
            // dispose removes them.
            for(int x = 0; x < listSize; x++){
                if( e.getSource().equals(this.btList.get(x))){
                    this.newReturn = x;
                    closeDialog();
                }
            }
        }
    }
    
    public String getTitle(){
        // Falls back to "Mensagem" when the title is null or empty; buildHeader and TitlePanel
        // read the field directly.
        if( this.title != null && !title.equals("")){
            return this.title;
        }else{
            return "Mensagem";
        }
    }

    /**
     * Stores the title only in this field.
     */
    public void setTitle(String title){
        this.title = title;
    }
    
    /**
     * Callers get a btList index, or CLOSED_OPTION (-1) when the dialog closed without a button.
     */
    protected int getNewReturn() {
        if (newReturn == NO_RETURN) {
            return CLOSED_OPTION;
        }
        return newReturn;
    }

    /**
     * Each side is capped separately. For example, 900 by 700 becomes 800 by 600, and 500 by 700
     * becomes 500 by 600.
     */
    public void setSize(Dimension d) {
        if (d.height > MAX_HEIGHT && d.width < MAX_WIDTH) {
            super.setSize(new Dimension(d.width, MAX_HEIGHT));
        } else if (d.height < MAX_HEIGHT && d.width > MAX_WIDTH) {
            super.setSize(new Dimension(MAX_WIDTH, d.height));
        } else if (d.height > MAX_HEIGHT && d.width > MAX_WIDTH) {
            super.setSize(new Dimension(MAX_WIDTH, MAX_HEIGHT));
        } else {
            super.setSize(d);
        }
    }

    /**
     * Detaches this dialog from its buttons before releasing the window.
     */
    public void dispose(){
        this.removeListeners();
        super.dispose();
    }
    
    /**
     * Define se este componente observer irá bloquear a façade até que o mesmo seja
     * liberado.
     * 
     * @param aNotification A notificação enviada pelo controlador de eventos.
     */
    public void processNotification(BradescoNotification aNotification) {
        if (aNotification instanceof BradescoModalPaneNotification) {
            setModal(((BradescoModalPaneNotification) aNotification).isModalActive());
        }
    }
    
    private Component buildHeader(){

        JPanel header = new TitlePanel();
        header.setPreferredSize(new Dimension(290, 24));
        // Null layout, so the label's explicit bounds below place it.
        header.setLayout(null);
        header.setOpaque(true);

        JLabel lbMessage = new JLabel();
        lbMessage.setText(this.title);
        lbMessage.setFont(UIManager.getFont("ErrorInternalFrame.titleFont"));
        lbMessage.setForeground(new Color(255,255,255));
        lbMessage.setBounds(6, 0, 358, 24);
        header.add(lbMessage);
                 
        return header;
    }
    
    protected class TitlePanel extends JPanel {
        
        /**
         * Versão da classe
         */
        private static final long serialVersionUID = 1L;
        /** Cor primária de background ativo. */
        private Color firstActiveBackground = UIManager.getColor("FloatingInternalFrame.first.active.background");
        /** Cor secundária de background ativo. */
        private Color secondActiveBackground = UIManager.getColor("FloatingInternalFrame.second.active.background");
        
        /** Cor do texto do background ativo. */
        private Color selectedTextColor = UIManager.getColor("InternalFrame.activeTitleForeground");
        
        /**
         * Paints the gradient and the title itself without calling super.paint, so child
         * components such as the label from buildHeader are not drawn by this panel.
         */
        @Override
        public void paint(Graphics g) {
            
            int w = getWidth();
            int h = getHeight();
            BradescoBackgroundPainter.paintBackground((Graphics2D) g, 
                                                        new Rectangle(w, h), 
                                                        1, 
                                                        firstActiveBackground,
                                                        secondActiveBackground,
                                                        firstActiveBackground);        

            
            Font f = g.getFont();
            g.setFont(getFont());
            g.setColor(selectedTextColor);
            FontMetrics fm = g.getFontMetrics();
            // Centers the text vertically. With height 24, ascent 12, leading 0 and descent 3, the
            // baseline is (24 + 12 - 0 - 3) / 2 = 16.
            int baseline = (getHeight() + fm.getAscent() - fm.getLeading() - fm.getDescent()) / 2;
            g.drawString(title, 5, baseline);
            // Restores the caller's font on the shared Graphics.
            g.setFont(f);
            
        }
        
    }
    
    /**
     * Verifica se o texto está entre tags Html.
     * 
     * @return <code>true</code> se o texto estiver entre tags Html
     */
    private boolean format() {

        // More than 12 characters are required so the 6- and 7-character tag checks fit; the
        // shortest match is "<HTML></HTML>" at 13. The comparison ignores case.
        if (text == null || text.length() <= 12 || (
                !"<HTML>".equalsIgnoreCase(text.substring(0, 6)) ||
                !"</HTML>".equalsIgnoreCase(text.substring(text.length() - 7, text.length())))) {
            return false;
       }
       return true;
    }
    
    /**
     * Converte para o objeto JTextArea.
     * 
     * @return <code>JTextArea</code>
     */
    private JTextArea getTextArea() {
        
        JTextArea taDialog = new JTextArea("");
        taDialog.setBorder(null);
        taDialog.setEditable(false);
        taDialog.setOpaque(false);
        taDialog.setFocusable(false);
        taDialog.setText(text);
        return taDialog;
    }

    /**
     * Converte para o objeto JLabel.
     * 
     * @return <code>JLabel</code>
     */
    private JLabel getJLabel() {
        JLabel jlDialog = new JLabel("");
        jlDialog.setBorder(null);
        jlDialog.setOpaque(false);
        jlDialog.setFocusable(false);
        jlDialog.setText(text);
        return jlDialog;
    }

}
