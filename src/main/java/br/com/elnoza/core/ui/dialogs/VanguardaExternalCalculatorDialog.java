/*
 * Implements a desktop calculator as an undecorated Swing frame whose result can be sent into the
 * last focused text field of the host application. Buttons and the keystrokes registered from
 * KEYLISTENERS deliver command strings to actionPerformed, which hands them to action. action
 * handles digit entry, memory keys, clearing, window placement and minimizing itself, and passes
 * arithmetic commands on to calculateOperation. The number being typed is kept as a digit string
 * plus a decimal count and a sign flag and is turned into a double by getDisplayValue; storedValue
 * holds the running result, and printTxtAreaMemory echoes each step on a paper-tape text area. The
 * memory register is static and so shared by all instances, while a static instance slot and
 * instanceList, keyed by the object that opened the calculator, track open windows; closeDialog
 * transports the last calculated value when the Transport command has armed it, then disposes the
 * frame and unregisters it as an observer.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoCalculadoraFocusNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoScrollPane;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanCalculatorListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.util.ThreadUtils;

import com.sun.awt.AWTUtilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.geom.RoundRectangle2D;
import java.beans.Beans;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Calculadora Externa.<br/>
 * Permite setar operaes matemticas e transportar o valor para as caixas de
 * texto da aplicao.
 */
public class VanguardaExternalCalculatorDialog extends JFrame implements IBradescoArquitecturalDialog, ActionListener, IObserver, WindowFocusListener {
	private static final long serialVersionUID = 1L;
	/**
	 * O alias para este dialogo (cadeia de caracteres CalculatorDialog).
	 */
	private static final String	CALCULATOR_DIALOG_ALIAS	= "CalculatorDialog";
	/**
	 * These command strings serve at once as button labels, as action commands delivered to
	 * action, and as keys into fontInfos and tipoInfos. Changing one value therefore changes what
	 * the button shows, which branch of action runs, and which font and style the button gets.
	 */
	private static final String	PERCENTAGE	 = "%";
	private static final String	ADD_MEM	 = "M+";
	private static final String	SUBSTRACT_MEM	 = "M-";
	/**
	 * A single space. addButton recognizes this label to give the key an arrow icon and a fixed
	 * 74-pixel width, and getRow1 tests for it to reserve two button slots.
	 */
	private static final String	BACKSPACE	 = " ";
	/**
	 * Occupies a slot in the second row as a label drawn by addLabel rather than a button; its
	 * text shows "M" while memory holds a value and a blank after memory is cleared.
	 */
	private static final String	SPACE_MEM	 = ".";
	private static final String	CLEAR	 = "C";
	private static final String	ALL_CLEAR	 = "CE";
	private static final String	SAVE_MEMORY	 = "MS";
	private static final String	CLEAR_MEMORY	 = "MC";
	private static final String	RECALL_MEMORY	 = "MR";
	private static final int	CALC_WIDTH	 = 420;
	private static final int	CALC_HEIGHT	 = 270;
    private static final int    LARGE_INSET     = 9;
    /**
     * 420 minus two 9-pixel insets gives 402 pixels, the width used for panels and display strips.
     */
    private static final int    EDIT_WIDTH      = CALC_WIDTH - 2 * LARGE_INSET;
    private static final int    SHORT_INSET     = 6;
    private static final int    BUTTON_SIZE     = 34;
    private static final int	BUTTON_HEIGHT	 = 29;
    /**
     * Altura da fita de memoria e posicao vertical dos displays abaixo dela.
     */
    private static final int    MEMORY_HEIGHT_SIZE     = 175;
    /**
     * Each display strip is half of this, 26 pixels, less the border thickness passed to the
     * getters.
     */
    private static final int    DISPLAY_HEIGHT  = 52;
    /**
     * Percentage steps divide or multiply by this; mixed with doubles it is promoted, so the
     * arithmetic stays in floating point.
     */
    private static final long	PCT_100	 = 100;
    /**
     * Also the key that starts the fraction part. setDisplayValue looks for exactly this character
     * in resultFormat output to find where the decimals begin, so that scan depends on the
     * formatter writing a comma separator.
     */
    private static final String	DECIMAL_POINT	 = ",";
    private static final String	ADD	 = "+";
    private static final String	SUBTRACT	 = "-";
    private static final String	MULTIPLY	 = "*";
    private static final String	DIVIDE	 = "/";
    private static final String	EQUALS	 = "=";
    /**
     * Besides being the command, it is set as the button's name, which windowGainedFocus uses to
     * find the button among row1's children.
     */
    private static final String	TRANSPORT	 = "Transportar";
    private static final String	CANCEL	 = " .";
    /**
     * linha de botes1.
     */
    private static final String[]	BUTTONS1	 = { CLEAR_MEMORY, RECALL_MEMORY,
	    SAVE_MEMORY, ADD_MEM, SUBSTRACT_MEM };
    /**
     * linha de botes2.
     */
    private static final String[]	BUTTONS2	 = { BACKSPACE, SPACE_MEM, DIVIDE,CLEAR };
    /**
     * linha de botes3.
     */
    private static final String[]	BUTTONS3	 = { "7", "8", "9", MULTIPLY, ALL_CLEAR };
    /**
     * linha de botes4.
     */
    private static final String[]	BUTTONS4	 = { "4", "5", "6", SUBTRACT, PERCENTAGE };
    /**
     * linha de botes5.
     */
    private static final String[]	BUTTONS5	 = { "1", "2", "3", ADD, EQUALS };
    /**
     * linha de botes6.
     */
    private static final String[]	BUTTONS6	 = { "0", DECIMAL_POINT, TRANSPORT };
    /**
     * action treats this command as a toggle between the compact and the full-size window.
     */
    private static final String	MINIMIZE	 = "Esconder";
    private static final String	MAXIMIZE	 = "Exibir";
    
    /**
     * action checks for this first and closes the window before any other command handling.
     */
    private static final String	ESCAPE	 	 = "Escape";
    
    /**
     * Set when a digit, MR or backspace is entered, and cleared by C, CE, the cancel command and
     * the "=" path that has nothing pending. calculateOperationNotPercentage reads it to decide
     * whether "=" with no operator just reprints the result or adds the current value to it.
     */
    boolean flagEntrouValorDigitado = false;
    
    /**
     * Lista de keystrokes e aes associadas.
     * Cada entrada so:
     * 1-keycode
     * 2-keymod
     * 3-ao (que deve ser um de acima nome de aes)
     */
    private static final String[][]	KEYLISTENERS	= {
            { "49", "0", "1" }, { "97", "0", "1" },
            { "50", "0", "2" }, { "98", "0", "2" }, { "51", "0", "3" },{ "99", "0", "3" }, 
            { "52", "0", "4" }, { "100","0", "4" }, 
            { "53", "0", "5" }, { "101","0", "5" }, { "54", "0", "6" },{ "102","0", "6" }, 
            { "55", "0", "7" }, { "103","0", "7" }, 
            { "56", "0", "8" }, { "104","0", "8" }, { "57", "0", "9" },{ "105","0", "9" }, 
            { "48", "0", "0" }, { "96", "0", "0" }, { "107", "0", "+" },{ "521", "0", "+" }, 
            { "109", "0", "-" }, { "45", "0", "-" }, 
            { "111", "0", "/" }, {"47", "0", "/" }, { "106", "0", "*" }, {"151", "0", "*" },
            { "110", "0", "," }, { "46", "0", "," },{ "44", "0", "," }, 
            { (new Integer(Character.getNumericValue(",".charAt(0)))).toString(), "0", "," },
            { "10", "0", "=" }, { "61", "0", "=" }, 
            { "8", "0", " " }, 
            { "53", "01", "%" }, { (new Integer(Character.getNumericValue('%'))).toString(), "1", "%" }, 
            /**
             * Posicionamento da calculadora na tela (F1 a F4).
             */
            { "112", "0", "f1" },
            { "113", "0", "f2" }, 
            { "114", "0", "f3" },
            { "115", "0", "f4" },
            { "155", "0", "M+" },
            { "36", "0", "M-" },
            { "33", "0", "MR" },
            { "34", "0", "MC" },
            { "35", "0", "CE" },
            { "127", "0", "C" },
            /**
             * Para sair da aplicao quando estiver usando a calculadora no teclado
             */
            { "27", "0", ESCAPE },
            // Para transportar o valor: CTRL+T
            { "84", "2", TRANSPORT },
            // Para minimizar: CTRL+ALT+SETA PARA ESQUERDA
            { "37", "10", MINIMIZE },
            // Para maximizar: CTRL+ALT+SETA PARA DIREITA
            { "39", "10", MAXIMIZE } };
    /**
     * Main number label. setDisplayResult writes the two-decimal result here, and setDisplayValue
     * writes here only when its display flag is true.
     */
    private JLabel		 displayNum;
    
    private JLabel		 currency;
    
    /**
     * Hidden label created alongside displayNum; digit entry writes the formatted value here while
     * the tape shows the echo.
     */
    private JLabel		 displayNumInvisible;
    /**
     * The row-two "." label built by addLabel; memory commands set its text to "M" or to a blank.
     */
    private JLabel		 spaceMem;
    private JLabel		 CalcIcon;
    private JLabel		 displayOper;
    /**
     * Shows "M = " with the memory value after MS, M+ or M-, and is emptied by MC.
     */
    private JLabel		 displayMem;
    
    private JLabel		displayTotal;
    /**
     * The tape: a read-only text area where printTxtAreaMemory writes one padded line per operand,
     * operator and result.
     */
    private JTextArea	 txtAreaMemory;
    /**
     * Running result of the current chain. Operators fold previousValue into it, and
     * clearDisplay(true) resets it to zero.
     */
    private double		storedValue		= 0;
    /**
     * Static, so every calculator instance reads and writes the same memory and the value outlives
     * a closed window; MC and the cancel command reset it to zero.
     */
    private static double		memoryValue		= 0;
    /**
     * Operand of the pending operator, captured from the typed value while an operator is pending.
     */
    private double		previousValue	= 0;
    /**
     * Digits only, with no separator, sign or grouping; decimals and negative tell getDisplayValue
     * how to read it. Example: after resetDysplay(12.5) it holds "1250" with decimals -1, read
     * back as 1250 / 100.
     */
    private String		displayValue	 = "";
    private boolean		negative		= false; // Sinal do valor exibido no display
    /**
     * Testa o resultado "transportvel".
     */
    private boolean		transportable	= false;
    /**
     * Last command processed by calculateOperation. "=" means no operator is waiting, which is
     * also the start state set by the constructor and by clearDisplay(true).
     */
    private String		currentOperation;
    /**
     * The operator to apply on the next calculation step; action also overwrites it when one
     * operator key directly follows another.
     */
    private String		beforeCurrentOperation;
    /**
     * Display formatter.
     */
    private DecimalFormat	displayFormat;
    /**
     * Display formatter.
     */
    private DecimalFormat	resultFormat;
    /**
     * True while a number is being typed. It is cleared after calculations and memory commands, so
     * the next digit starts a fresh number instead of extending the shown one.
     */
    private boolean		started			= false;
    /**
     * Numero de casas decimais digitadas (-1 quando nao ha virgula).
     */
    private int			decimals		= -1;
    /**
     *  ltimo valor calculado, a ser transportado.
     */
    private double lastCalculatedValue;
    /**
     * Digit entry accepts up to 17 digits before a comma is typed and 16 after it. Memory commands
     * reject a result whose two-decimal form exceeds 17 digits, and the overflow checks subtract
     * from this value.
     */
    private static final int	 MAX_DIGITS	 = 17;
    private static final String	SOBRECARGA_NUMERICA_1 = "ERRO ";
    private static final String	SOBRECARGA_NUMERICA_2 = "SOBRECARGA NUM\u00c9RICA ";
    private static final float	 SCALED_MEM_FONT	 = (float) 0.7;
    /**
     * Service Provider.
     */
    private IServiceProvider	srvProv;
    	
	/**
	 * Public and static. The constructor adds an entry when it is given a source object and
	 * closeDialog removes it, so the map holds the open calculator for each caller.
	 */
	public static HashMap<Object, VanguardaExternalCalculatorDialog> instanceList = new HashMap<Object,VanguardaExternalCalculatorDialog>() ;
	/**
     * Font information. This class contains all of the information necessary to
     * display a string as labels on the buttons.
     */
    private static final Map<String, FontInfoBean> fontInfos = new HashMap<String, FontInfoBean>();
    
    /**
     * Monta a cor do boto..
     */
    private static final Map<String, TiposBotao> tipoInfos = new HashMap<String, TiposBotao>();
    /**
     * Instancia atual da calculadora.
     */
    private static VanguardaExternalCalculatorDialog instance = null;
    /**
     * Linha 1.
     */
    private JPanel row1 = null;
    /**
     * flag para minimizar a calculadora.
     */
    private boolean minimized = false;
    /**
     * Variable to determine the locationCalc of the calculator
     *  f1 -f2 -f3 - f4.
     */
    private String locationCalc;
    
    /**
     * Key under which this window sits in instanceList; null when built without a source.
     */
    private Object objGetSource = null;
    /**
     * Botao com fundo em gradiente conforme o tipo do botao.
     */
    private static final class JGradientButton extends JButton implements MouseListener {
        /**
         * Looked up once at construction; it stays null for a label missing from tipoInfos and for
         * the no-argument constructor.
         */
        private TiposBotao tipo;
        /**
         * Follows the pointer through mouseEntered and mouseExited.
         */
        boolean mouseIn = false;

        /**
         * @param text 
         */
        private JGradientButton(String text) {
            tipo = tipoInfos.get(text);
            this.addMouseListener(this);
            // With border painting and content fill turned off, the look painted in paintComponent
            // is not covered by the look-and-feel's default button background.
            this.setBorderPainted(false);
            this.setText(text);
            this.setContentAreaFilled(false); 
            this.setFocusPainted(false);
        }

        private JGradientButton() {
            this.addMouseListener(this);
            this.setBorderPainted(false);
            this.setText(" ");
            this.setContentAreaFilled(false); 
            this.setFocusPainted(false);
        }

        /**
         * @param b 
         */
        public void setSelected(boolean b) {
            super.setSelected(b);
        }

        /**
         *{@inheritDoc}
         */
        protected void paintComponent(Graphics g) {
            // Works on a copy so the anti-aliasing hint, stroke and paint set below do not leak
            // into the graphics that super.paintComponent later uses.
            Graphics2D g2 = (Graphics2D) g.create();
            switch (tipo) {
                case Numerico:
                	
                	// The gradient runs from the top edge to half the height; below that, an
                	// acyclic GradientPaint keeps the end color. Numeric keys get a light bluish
                	// tone, function keys a gray one.
                	g2.setPaint	(new GradientPaint(
                        new Point(1, 1), new Color(242, 242, 246), 
                        new Point(0, getHeight() / 2), new Color(222, 225, 231)));
	                // The fill stops short of the outline at the bottom, and a 1.9-wide line drawn
	                // 3 pixels above the bottom edge fills that gap as a lower rim.
	                g2.fill(new RoundRectangle2D.Double
	                	(1, 1, getWidth()-4, getHeight()-6 , 12, 8));
	                g2.setColor(new Color(135, 151, 170));
	                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	                g2.draw(new RoundRectangle2D.Double(1, 1, getWidth()-3, getHeight()-3, 12, 8));
	            	g2.setBackground(new Color(255,255,255));
	            	g2.setStroke(new BasicStroke( 1.9f ));	
	                g2.drawLine(4,getHeight()-3,getWidth()-4,getHeight()-3);
	                	           
	                g2.dispose();
                break;
                case Funcao:
                	g2.setPaint	(new GradientPaint(
                        new Point(1, 1), new Color(230, 230, 230), 
                        new Point(0, getHeight() / 2), new Color(205, 205, 205)));
	                g2.fill(new RoundRectangle2D.Double
	                	(1, 1, getWidth()-4, getHeight()-6 , 12, 8));
	            	g2.setColor(new Color(135, 151, 170));
	            	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	            	g2.draw(new RoundRectangle2D.Double(1, 1, getWidth()-3, getHeight()-3, 12, 8));
	            	g2.setStroke(new BasicStroke( 1.9f ));	
	            	g2.setBackground(new Color(255,255,255));
	                g2.drawLine(4,getHeight()-3,getWidth()-4,getHeight()-3);
	                g2.dispose();
                break;
                case SpaceMem:
	                g2.fill(new RoundRectangle2D.Double
	                	(1, 1, getWidth()-4, getHeight()-6 , 12, 8));
	                this.setText("");
	                g2.setColor(new Color(135, 151, 170));
	                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	                g2.draw(new RoundRectangle2D.Double(1, 1, getWidth()-3, getHeight()-3, 12, 8));
	                g2.setStroke(new BasicStroke( 1.9f ));	
	                g2.setBackground(new Color(255,255,255));
	                g2.drawLine(4,getHeight()-3,getWidth()-4,getHeight()-3);
	                g2.dispose();
                break;
                default:
                break;
            }    
            g2.fillRect(0, 0, this.getWidth(),this.getHeight());
            g2.dispose();
            // With content fill off, super.paintComponent draws only the text and icon, on top of
            // the custom background.
            super.paintComponent(g);
        }

		
		/**
         *{@inheritDoc}
         */
		public void mouseClicked(MouseEvent e) {	
		}

		/**
         *{@inheritDoc}
         */
		public void mouseEntered(MouseEvent e) {
			mouseIn = true;
		}

		/**
         *{@inheritDoc}
         */
		public void mouseExited(MouseEvent e) {
			mouseIn = false;
		}

		/**
         *{@inheritDoc}
         */
		public void mousePressed(MouseEvent e) {
			this.setBackground(new Color(100, 0, 100));
		}

		/**
         *{@inheritDoc}
         */
		public void mouseReleased(MouseEvent e) {
		}
    }
    /**
     * Private class to hold the font info.
     */
    private static class FontInfoBean {
        /**
         * Holder for one label's font; addButton and addLabel read its font field from the entry
         * for their label text.
         */
        Font font;
    }
    /**
     * Private class to color the buttons.
     */
    private static class TipoInfoBean {
        TiposBotao tipo;
    }
    
    /**
     * Constructs a new dialog.
     *
     * @param newSrvProvider 
     * @param initialValue 
     * @throws BradescoBranchException 
     *            
     */
    public VanguardaExternalCalculatorDialog(IServiceProvider newSrvProvider
    		,double initialValue) throws 
    		BradescoBranchException {
        // Delegates with no source object, so this calculator is not entered in instanceList.
        this( newSrvProvider,initialValue,null);
    }
    
    /**
     * Construtor.
     * @param newSrvProvider {@link IServiceProvider}
     * @param initialValue valor inicial do display.
     * @param getSource objeto origem que chamou a calculadora.
     * @throws BradescoBranchException Exception
     */
    public VanguardaExternalCalculatorDialog(IServiceProvider newSrvProvider
    		,double initialValue,Object getSource) throws 
    		BradescoBranchException {
        super("Calculadora");
        // Each construction replaces the static instance slot before anything else can fail.
        instance = this;
        // Must run before the frame becomes displayable. Without the native title bar, the icon
        // label built by getCalcIcon supplies the caption and the close button.
        this.setUndecorated(true);
        this.requestFocus();
    	// Lets windowGainedFocus refresh the Transport key's enabled state whenever the window
    	// regains focus.
    	addWindowFocusListener(this);
        try {
            setServiceProvider(newSrvProvider);
            if(getSource != null){
            	//armazena o objeto que chamou a calculadora.
            	objGetSource = getSource;
            	// A second calculator opened for the same source replaces the first in the map.
            	instanceList.put(getSource, this);
            }
            //inicia formulario.
            currentOperation = EQUALS;
            beforeCurrentOperation = "=";
            // Locale-dependent formatter; cloning gives the display and result formats independent
            // settings.
            NumberFormat f = NumberFormat.getInstance(getLocale());
            //usa a formatao do sistema para as operaes.
            if (f instanceof DecimalFormat) {
                displayFormat = (DecimalFormat) f.clone();
                resultFormat = (DecimalFormat) f.clone();
            } else {
                displayFormat = new DecimalFormat("#0.0###########0");
                resultFormat = new DecimalFormat("#0.00");
            }
            // Example in a locale with comma decimals and dot grouping: displayFormat turns 1234.5
            // into "1.234,50", and resultFormat below turns 1234.567 into "1.234,57".
            displayFormat.setDecimalSeparatorAlwaysShown(true);
            displayFormat.setGroupingUsed(true);
            displayFormat.setMinimumFractionDigits(2);
            displayFormat.setMaximumFractionDigits(15);

            resultFormat.setDecimalSeparatorAlwaysShown(true);
            resultFormat.setGroupingUsed(true);
            resultFormat.setMinimumFractionDigits(2);            
            resultFormat.setMaximumFractionDigits(2);
            //chama o mtodo que nisializa os componentes.
            this.setResizable(false);
            // Must follow the formatter setup and come before resetDysplay, which writes into
            // labels that initialize creates.
            initialize();
            started = false;
            decimals = -1;
            resetDysplay(initialValue);
        } catch (Exception e) {
            // Any failure during construction is rethrown as the checked exception with an empty
            // code and no parameters, keeping the cause.
            throw new BradescoBranchException(
                    "",	"Erro na constru\u00e7\u00e3o do di\u00e1logoCalculatorDialog", new Vector<String>(), e);
        }
    }
    
    /**
     * Reinicia o display da calculadora, convertendo inicialValue para a tela principal 
     * da calculadora.
     *
     * @param initialValue
     *                       
     */
    public void resetDysplay(double initialValue){
        // clearDisplay(true) wipes the chain and the tape and shows zero. A nonzero value then
        // becomes the typed operand and is shown with two decimals, while storedValue stays zero
        // until an operator is pressed.
        clearDisplay(true);
        if ( initialValue != 0){
            setDisplayValue(initialValue, false);
            setDisplayResult(initialValue);
        }
    }

    /**
     *{@inheritDoc}
     */
    public String getDialogAlias() {
        // Fixed alias; setDialogAlias below ignores its argument, so this never changes.
        return CALCULATOR_DIALOG_ALIAS;
    }

    /**
     *{@inheritDoc}
     */
    public void setDialogAlias(String alias) {
        
    }
    /**
     *{@inheritDoc}
     */
    public IServiceProvider getServiceProvider() {
        return (this.srvProv);
    }

    /**
     *{@inheritDoc}
     */
    public void openDialog() {
        setVisible(true);
        this.requestFocusInWindow();
    }

    /**
     *{@inheritDoc}
     */
    public void setServiceProvider(IServiceProvider argSrvProvider) {
        this.srvProv = argSrvProvider;
    }

    /**
     * initialize()  initializes the GUI by creating the panel and
     * adding the widgets.
     */
    private void initialize() {  	
        // Window size is fixed at 420 by 270 by getDialogDimSize.
        setSize(getDialogDimSize());
        image = getImage("Fundo_Calc.png");
        // getCalcIcon builds a new label and close button on every call, so after the second call
        // below the CalcIcon and closeButton fields refer to the pair placed in the content pane.
        JPanel title = getPanel();
        title.add(getCalcIcon(0));
        JPanel contentPane = getPanel();
        contentPane.add(getCalcIcon(0));
        contentPane.setPreferredSize(new Dimension(EDIT_WIDTH, 215));
        contentPane.setOpaque(false);
        // Swing gives a component one parent, so the labels added here and added again by getRow1
        // end up in row1's panels; the cached getters return the same label both times.
        JPanel display = getDisplay();
        // The cast relies on getDisplay having set a LineBorder; its default thickness of 1 is
        // passed to the strip getters.
        LineBorder lineBorder = (LineBorder) display.getBorder();
        int border = lineBorder.getThickness();
        JPanel displaySup = getDisplaySup(border);
        displaySup.add(getDisplayMem(border));
        displaySup.add(getDisplayOper(border));
        
        displaySup.setBackground(new Color(225,230,234));
        display.add(displaySup);
        display.add(getDisplayNum(border));
        display.setBackground(new Color(225,230,234));
        display.setBounds(0,0,200,200);
        row1 = getRow1();
        contentPane.add(row1);
        this.setContentPane(contentPane);
        // Keys are bound to the content pane after it is installed; with the in-focused-window
        // condition they fire whichever child has focus.
        assignKeyListeners(contentPane);
        (ServiceProvider.getInstance()).getObserverManager().addAsObserver(VanguardaExternalCalculatorDialog.this, BradescoCalculadoraFocusNotification.class, null);
    }
    private Image image;
    public void paintComponent(Graphics g)
    {     
	    // Desenha a imagem de fundo escalada para o tamanho da janela
	    Dimension dDesktop = this.getSize();
	    double width=dDesktop.getWidth();
	    double height=dDesktop.getHeight();
	    Image background = new ImageIcon(image.getScaledInstance((int)width,(int)height,Image.SCALE_DEFAULT)).getImage();
	    g.drawImage(background,0,0,this);
    }
    /**
     * Resolves the name relative to this class's package and returns null instead of throwing when
     * the resource is absent.
     */
    public Image getImage(String path) {
        URL imageURL = getClass().getResource(path);

        // Validar URL
        if (imageURL == null) {
        return null;
        }

        // Criar imagem do icone
        return (new ImageIcon(imageURL)).getImage();
    }
    
    /**
     * Mtodo para passar a lista de todas as instancias no desktop.
     * @return instanceList  - lista de todas instancias
     */
    public static HashMap<Object, VanguardaExternalCalculatorDialog> getInstanceList(){
    	// Hands out the live static map rather than a copy, so callers' changes affect what
    	// closeDialog later removes.
    	return instanceList;
    }
    
    /**
     * Cria um painel com margens.
     * 
     * @return painel 
     *                 
     */
    private JPanel getPanel() {
        // A new panel on each call, with 6-pixel top and bottom and 9-pixel side empty borders.
        JPanel panel = new JPanel();
        BoxLayout layout = new BoxLayout(panel, BoxLayout.Y_AXIS);
        panel.setBorder(new EmptyBorder(SHORT_INSET, LARGE_INSET, SHORT_INSET, LARGE_INSET));
        return panel;
    }
    /**
     * Metodo getDisplay.
     * 
     * @return JPanel 
     *                 
     */
    private JPanel getDisplay() {
        // Builds a new panel on every call, with a 402 by 52 preferred size and a black line
        // border.
        JPanel display = new JPanel(null, true);
        BoxLayout displayLayout = new BoxLayout(display, BoxLayout.Y_AXIS);
        display.setOpaque(true);
        display.setPreferredSize(new Dimension(EDIT_WIDTH, DISPLAY_HEIGHT));
        Color displayBorderColor	 = new Color(0,0,0);
        display.setBorder(new LineBorder(displayBorderColor));
        return display;
    }
    /*
     * Classe para pegar uma imagem especifica.
     * 
     */
    public class Background extends JPanel {

	    private ImageIcon image = new ImageIcon("/Fundo_Calc.png.png");
	    public void paintComponent(Graphics g){
	        super.paintComponent(g);
	        image.paintIcon(this,g,0,0);
	    }
	    /**
	     * Cria logo o tamanho do painel recebendo a imagem
	     */
	    public Dimension getPreferredSize(){
	         return new Dimension(image.getIconWidth(), image.getIconHeight());
	        
	    }
	}
    
    
    /**
     * Mtodo getDisplaySup.
     * 
     * @param border 
     * @return JPanel 
     *                 
     */
    private JPanel getDisplaySup(int border) {
        // Half of the 52-pixel display less the border: 25 pixels high with border 1, 26 with
        // border 0. getRow1 later overrides these bounds.
        JPanel displaySup = new JPanel(null, true);
        BoxLayout displaySupLayout = new BoxLayout(displaySup, BoxLayout.X_AXIS);
        displaySup.setOpaque(false);
        displaySup.setBounds(0 + border, 0 + border, EDIT_WIDTH - 2 * border,
	        (DISPLAY_HEIGHT / 2) - border);
        displaySup.setPreferredSize(new Dimension(EDIT_WIDTH - 2 * border,
	        (DISPLAY_HEIGHT / 2) - border));
        displaySup.setBorder(null);
        return displaySup;
    }
    
    
    
    /**
     * Mtodo getDisplayMemo.
     * 
     * @param border 
     * @return JPanel 
     *                 
     */
    private JPanel getDisplayMemo(int border) {
        // Same shape as getDisplaySup but a separate panel, so the total caption and the memory
        // label can be placed apart.
        JPanel displayMem = new JPanel(null, true);
        BoxLayout displayMemLayout = new BoxLayout(displayMem, BoxLayout.X_AXIS);
        displayMem.setOpaque(false);
        displayMem.setBounds(0 + border, 0 + border, EDIT_WIDTH - 2 * border,
	        (DISPLAY_HEIGHT / 2) - border);
        displayMem.setPreferredSize(new Dimension(EDIT_WIDTH - 2 * border,
	        (DISPLAY_HEIGHT / 2) - border));
        displayMem.setBorder(null);
        return displayMem;
    }
    
    
    
    /**
     * Metodo getDisplayOper.
     * 
     * @param border 
     * @return JLabel 
     *                 
     */
    private JLabel getDisplayOper(int border) {
        // Created once. It is a 100-pixel box at the right of the upper strip that shows the
        // pending operator or the first part of the overflow message, in an 11-point font scaled
        // by 0.7 to 7.7 points.
        if (displayOper == null) {
            displayOper = new JLabel();
            displayOper.setHorizontalAlignment(SwingConstants.RIGHT);
            displayOper.setVerticalAlignment(SwingConstants.CENTER);
            displayOper.setBounds((EDIT_WIDTH - 101), 0,
		        100, (DISPLAY_HEIGHT / 2) - border);
            Dimension d =new Dimension (100, (DISPLAY_HEIGHT / 2) - border);
            displayOper.setPreferredSize(d);
            displayOper.setSize(d);
            Font fNum = new Font("VERDANA", Font.BOLD, 11);
            Font fOper = fNum.deriveFont(fNum.getSize2D() * 0.7F);
            displayOper.setFont(fOper);
            Color backgroundColor = new Color(255, 255, 0);
            displayOper.setBackground(backgroundColor);
            displayOper.setOpaque(true);
            displayOper.setBorder(null);
        }
        return displayOper;
    }
    
    /**
     * Cria o boto para fechar a aplicao.
     * 
     */
    private JButton closeButton;
    /**
     * @return closebutton
     */
    public JButton getCloseButton(){
    	return closeButton;
    }
    
    /**
     * Metodo getCalcIcon.
     * 
     * @param border 
     * @return JLabel 
     *                 
     */
    private JLabel getCalcIcon(int border) {
    	
        // A JLabel has no layout manager by default, so the close button added to it is placed by
        // its own bounds, at x 385 near the right end of the 400-pixel label; the earlier
        // setLocation is overridden by setBounds.
        CalcIcon = new JLabel();
        CalcIcon.setBounds(0,0,0,0);	
        CalcIcon.setIcon(new ImageIcon(getClass().getResource("Icone_Calc.png")));
        CalcIcon.setText("Calculadora");
        CalcIcon.setForeground(new Color(0,0,0));
        CalcIcon.setFont(new Font("Verdana", Font.BOLD, 13));

        CalcIcon.setPreferredSize(new Dimension(400,20));
        closeButton = new JButton(); 
        closeButton.setFocusPainted(false);
        closeButton.setMargin(new Insets(0, 0, 0, 0));
        closeButton.setLocation(2,0);
        closeButton.setBounds(385, 0, 15, 15);
        // Not focusable, so clicking it does not take focus away from the calculator's content.
        closeButton.setFocusable(false);
        
        // The icon fields are instance initializers, which run before the constructor body, so
        // they are already loaded when initialize gets here.
        closeButton.setRolloverIcon(button_EscapeSelect);
        closeButton.setForeground(new Color(3));
        
        closeButton.setIcon(button_Escape);
                       
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	closeDialog();
        		return ;
            }
          });
        
        CalcIcon.add(closeButton);
        return CalcIcon;
    }
    
    /**
     * Mtodo getDisplayTotal.
     * 
     * @param border 
     * @return JLabel 
     *                 
     */
    private JLabel getDisplayTotal(int border) {
        // The line that sizes displayMem needs that label to exist already; initialize creates it
        // through getDisplayMem before getRow1 calls this method.
        if (displayTotal == null) {
        	displayTotal = new JLabel();
        	displayTotal.setHorizontalAlignment(SwingConstants.LEFT);
        	displayTotal.setVerticalAlignment(SwingConstants.CENTER);
            
            Dimension d =new Dimension (EDIT_WIDTH, (DISPLAY_HEIGHT / 2) - border);
            displayMem.setPreferredSize(d);
            displayTotal.setSize(d);
            Font fNum = new Font("VERDANA", Font.BOLD, 11);
            Font fMem = fNum.deriveFont(fNum.getSize2D());
            displayTotal.setFont(fMem);
            Color backgroundColor = new Color(255, 255, 255);
            Color foregroundColor = new Color(30,57,91);
            displayTotal.setBackground(backgroundColor);
            displayTotal.setForeground(foregroundColor);
            displayTotal.setOpaque(true);
            displayTotal.setBorder(null);
            displayTotal.setText("Total");
            
        }
        
        return displayTotal;
    }
    
    /**
     * Mtodo getDisplayMem.
     * 
     * @param border 
     * @return JLabel 
     *                 
     */
    private JLabel getDisplayMem(int border) {
        // Created once; later calls with another border return the same label without resizing it.
        if (displayMem == null) {
            displayMem = new JLabel();
            displayMem.setHorizontalAlignment(SwingConstants.LEFT);
            displayMem.setVerticalAlignment(SwingConstants.CENTER);
            
            Dimension d =new Dimension (EDIT_WIDTH, (DISPLAY_HEIGHT / 2) - border);
            displayMem.setPreferredSize(d);
            displayMem.setSize(d);
            Font fNum = new Font("VERDANA", Font.BOLD, 11);
            Font fMem = fNum.deriveFont(fNum.getSize2D());
            displayMem.setFont(fMem);
            Color backgroundColor = new Color(255, 255, 255);
            Color foregroundColor = new Color(30,57,91);
            displayMem.setBackground(backgroundColor);
            displayMem.setForeground(foregroundColor);
            displayMem.setOpaque(true);
            displayMem.setBorder(null);
        }
        return displayMem;
    }

    /**
     * Display
     * .
     * 
     * @param border 
     * @return JLabel 
     *                 
     */
    private JLabel getDisplayNum(int border) {
        // Created once together with the hidden companion label, so both fields are set after the
        // first call.
        if (displayNum == null) {
            displayNum = new JLabel();
            displayNumInvisible = new JLabel();
            displayNumInvisible.setVisible(false);
            displayNum.setHorizontalAlignment(SwingConstants.RIGHT);
            displayNum.setVerticalAlignment(SwingConstants.CENTER);
            displayNum.setBounds(0 + border, (DISPLAY_HEIGHT / 2),
		        EDIT_WIDTH - 2 * border, (DISPLAY_HEIGHT / 2) - border);
            displayNum.setPreferredSize(new Dimension(EDIT_WIDTH - 2 * border,
		        (DISPLAY_HEIGHT / 2) - border));
            Font fNum = new Font("VERDANA", Font.BOLD, 11);
            displayNum.setFont(fNum);
            Color backgroundColor = new Color(182,191,203);
            Color foregroundColor = new Color(30,57,91);
            displayNum.setBackground(backgroundColor);
            displayNum.setForeground(foregroundColor);
            displayNum.setOpaque(true);
            displayNum.setBorder(null);
        }
        return displayNum;
    }
    /**
     * Fixed "R$" prefix that getRow1 places to the left of the number display; created once.
     */
    private JLabel currency(int border){
    	if (currency == null) {
            currency = new JLabel();
            currency.setHorizontalAlignment(SwingConstants.RIGHT);
            currency.setVerticalAlignment(SwingConstants.CENTER);
            currency.setBounds(0 + border, (DISPLAY_HEIGHT / 2),
		        15, (DISPLAY_HEIGHT / 2) - border);
            currency.setPreferredSize(new Dimension(EDIT_WIDTH - 2 * border,
		        (DISPLAY_HEIGHT / 2) - border));
            Font fNum = new Font("VERDANA", Font.BOLD, 11);
            currency.setFont(fNum);
            Color backgroundColor = new Color(182,191,203);
            Color foregroundColor = new Color(30,57,91);
            currency.setBackground(backgroundColor);
            currency.setForeground(foregroundColor);
            currency.setText("R$");
            currency.setOpaque(true);
            currency.setBorder(null);
        }
    	return currency;
    }
    
    
    /**
     * Cria o painel com a fita de memoria, os displays e os botoes.
     * 
     * @return parent 
     *                 
     */
   
    private JPanel getRow1() {
        // Null layout, so every child is placed by absolute bounds. The tape sits at (10, 10), 178
        // wide and 169 high. Under it, at y 175, come the 41-pixel "Total" caption and the
        // 137-pixel memory label, and at y 195 the 20-pixel currency prefix and the 158-pixel
        // number display; both lines span the tape's 178-pixel width.
        JPanel row1 = new JPanel(null);
        row1.setBackground(new Color (225,230,234));        
        row1.setBorder(null);
        row1.setLocation(20, 20);
        row1.setPreferredSize(new Dimension(EDIT_WIDTH, 224));
        JScrollPane scroll = getScrollPaneTxtAreaMemory(0);
        scroll.setFont(new Font("Lucida Console",Font.PLAIN,11));
        
        scroll.setLocation(LARGE_INSET+1,LARGE_INSET+1);
         row1.add(scroll);
         
         JPanel displaySup = getDisplaySup(0);
         displaySup.add(getDisplayTotal(0));
         
         JPanel displayMem = getDisplayMemo(0);
         displayMem.add(getDisplayMem(0));
         
         row1.add(displaySup).setBounds(LARGE_INSET+1, MEMORY_HEIGHT_SIZE,
        41, 20);
         row1.add(displayMem).setBounds(LARGE_INSET+1+41, MEMORY_HEIGHT_SIZE,
        137, 20);
         
         row1.add(currency(0)).setBounds(LARGE_INSET+1, MEMORY_HEIGHT_SIZE+20,
		        20, 20);
         row1.add(getDisplayNum(0)).setBounds(LARGE_INSET+1+20, MEMORY_HEIGHT_SIZE+20,
		        158, 20);
        
        int yPos = 10;
        int index1 = 0;
        // Keys start 6 pixels right of the tape, at 178 + 6 + 9 + 1 = 194, and each ordinary key
        // advances 34 + 6 = 40 pixels, so the five keys of this row end at 388, inside the
        // 402-pixel panel.
        int xPos = (scroll.getWidth()+6+LARGE_INSET+1);
        while (index1 < BUTTONS1.length) {
            this.addButton(row1, BUTTONS1[index1], xPos, yPos,	 BUTTON_SIZE, false);
            ++index1;
            xPos += BUTTON_SIZE + SHORT_INSET;
        }
        int index2 = 0;
        int xPos1 = (scroll.getWidth()+6+LARGE_INSET+1);
        // Row two sits at y 45. The backspace key takes two slots (80 pixels), then the "." label,
        // "/" and "C" take one slot each, ending at x 354. The label and plain-key branches leave
        // yPos at 45 + 29 + 6 = 80 for row three.
        while (index2 < BUTTONS2.length) {
        	if (" ".equals(BUTTONS2[index2])) {
        		yPos = 45;
	            this.addButton(row1, BUTTONS2[index2], xPos1, 45,	 BUTTON_SIZE*2+SHORT_INSET, false);
	            xPos1+=2*(BUTTON_SIZE+SHORT_INSET);
			} else if (".".equals(BUTTONS2[index2])) {
				yPos = 45;
				this.addLabel(row1, BUTTONS2[index2], xPos1, 45,	 BUTTON_SIZE);
				xPos1 += BUTTON_SIZE + SHORT_INSET;
				yPos += BUTTON_HEIGHT + SHORT_INSET;
			} else {
				yPos = 45;
				this.addButton(row1, BUTTONS2[index2], xPos1, 45, BUTTON_SIZE, false);
				xPos1 += BUTTON_SIZE + SHORT_INSET;
				yPos += BUTTON_HEIGHT + SHORT_INSET;
			}
            ++index2;
            }
        int index3 = 0;
        int xPos2 = (scroll.getWidth()+6+LARGE_INSET+1);
        while (index3 < BUTTONS3.length) {
            this.addButton(row1, BUTTONS3[index3], xPos2, yPos,	 BUTTON_SIZE, false);
            ++index3;
            xPos2 += BUTTON_SIZE + SHORT_INSET;
        }
        // Rows three to six step down 35 pixels each, to 80, 115, 150 and 185, so the last row
        // ends at 214, within row1's 224-pixel height.
        yPos += BUTTON_HEIGHT + SHORT_INSET;
        int index4 = 0;
        int xPos3 = (scroll.getWidth()+6 + LARGE_INSET+1);
        while (index4 < BUTTONS4.length) {
            this.addButton(row1, BUTTONS4[index4], xPos3, yPos,	 BUTTON_SIZE, false);
            ++index4;
            xPos3 += BUTTON_SIZE + SHORT_INSET;
        }
        yPos += BUTTON_HEIGHT + SHORT_INSET;
        int index5 = 0;
        int xPos4 = (scroll.getWidth()+6 + LARGE_INSET+1);
        while (index5 < BUTTONS5.length) {
            // The "=" key goes through addEqualsButton, which skips the font, border, color and
            // focus settings that addButton applies.
            if (EQUALS.equals(BUTTONS5[index5])) {
                this.addEqualsButton(row1,
	                BUTTONS5[index5],
	                xPos4,
	                yPos,
	                BUTTON_SIZE,
	                false);
            } else {
                this.addButton(row1, BUTTONS5[index5], xPos4, yPos,	 BUTTON_SIZE, false);
            }
            ++index5;
            xPos4 += BUTTON_SIZE + SHORT_INSET;
        }
        yPos += BUTTON_HEIGHT + SHORT_INSET;
        int xPos5 = (scroll.getWidth()+6+LARGE_INSET+1);
        // "0" and Transport take two slots (74 pixels) and the comma takes one, giving "0" at 194,
        // the comma at 274 and Transport at 314.
        for (int index6 = 0; index6 < BUTTONS6.length; ++index6) {
            if (DECIMAL_POINT.equals(BUTTONS6[index6])) {
                this.addButton(row1, BUTTONS6[index6], xPos5, yPos,	 BUTTON_SIZE, false);
                xPos5 += BUTTON_SIZE + SHORT_INSET;
            } else {
                this.addButton(row1, BUTTONS6[index6], xPos5, yPos,	 BUTTON_SIZE * 2 + SHORT_INSET, false);
                xPos5 += (BUTTON_SIZE + SHORT_INSET) * 2;
                if (TRANSPORT.equals(BUTTONS6[index6])) {
                	setFocusable(false);
                }
            }
        }
        //Desenha a borda.
        row1.setBorder(BorderFactory.createLineBorder(new Color(0,0,0)));
        return row1;
    }

    /**
     * Mtodo getScrollPaneTxtAreaMemory.
     * 
     * @param xPos 
     * @return JScrollPane 
     *                 
     */
    private JScrollPane getScrollPaneTxtAreaMemory(int xPos) {
        // Created once; its isFocusable override keeps the tape from ever taking keyboard focus.
        if (txtAreaMemory == null) {
        	txtAreaMemory = new JTextArea(){
				private static final long serialVersionUID = 7218324141823857614L;

				@Override
        		public boolean isFocusable() {
        			return false;
        		}
        	};
        }
        BradescoScrollPane scroll = new BradescoScrollPane(txtAreaMemory,
            BradescoScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
            BradescoScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        txtAreaMemory.setEditable(false);
        txtAreaMemory.setAlignmentX(Component.RIGHT_ALIGNMENT);
        txtAreaMemory.setAlignmentY(Component.RIGHT_ALIGNMENT);
        scroll.setAlignmentY(Component.RIGHT_ALIGNMENT);
        scroll.setAlignmentX(Component.RIGHT_ALIGNMENT);
        
        // Right-to-left orientation right-aligns the padded lines written by printTxtAreaMemory.
        txtAreaMemory.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txtAreaMemory.setText(" ");
        txtAreaMemory.setFont(new Font("Lucida Console",Font.PLAIN,12));
        txtAreaMemory.setForeground(new Color(30,57,91));
        // 402 - 224 = 178 wide and 175 - 6 = 169 high; xPos sets only the horizontal start.
        scroll.setBounds(xPos, 0, EDIT_WIDTH-224, MEMORY_HEIGHT_SIZE - SHORT_INSET);
        return scroll;
    }

    /**
     * Registra todos os keystrokes do sistema de teclado.
     *
     * @param contenPane 
     *                 
     */
    private void assignKeyListeners(JPanel contenPane) {
        // Each row is registered on the content pane with this frame as listener and the third
        // column as command, using key-press strokes. Rows sharing a key code and modifier replace
        // one another, so the later row wins. A non-numeric column throws NumberFormatException,
        // which the constructor wraps.
        for (int i = 0; i < KEYLISTENERS.length; ++i) {
            // registra o keystroke; a acao e tratada em actionPerformed.
        	contenPane.registerKeyboardAction(
        		this,
        		KEYLISTENERS[i][2],
        		KeyStroke.getKeyStroke(Integer.parseInt(KEYLISTENERS[i][0])
        		, Integer.parseInt(KEYLISTENERS[i][1])
        		),
        		JComponent.WHEN_IN_FOCUSED_WINDOW);
        }

        // Do not bind escape key when in design mode
        if (!Beans.isDesignTime()) {
            ActionMap am = getDisplay().getActionMap();
            am.put("Escape", new AbstractAction() {
                private static final long	serialVersionUID = 1L;
                
                /**
                 * {@inheritDoc}
                 */
                @Override
                public void actionPerformed(ActionEvent e) {
                	closeDialog();
				}
			});
            
            getDisplay().setActionMap(am);
            
            InputMap map = getDisplay().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
            
            if (map != null) {
                map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "Escape");
                
                getDisplay().setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
            }
        }
    }
    /**
     * Loaded from the class's package while fields are initialized, before the constructor body
     * runs.
     */
    private ImageIcon button_Backspace = new ImageIcon(getClass().getResource("seta.png"));
    private ImageIcon button_BackspaceSelect = new ImageIcon(getClass().getResource("seta_selec.png"));
    private ImageIcon button_Escape = new ImageIcon(getClass().getResource("Botao_fechar_calc.png"));
    private ImageIcon button_EscapeSelect = new ImageIcon(getClass().getResource("Botao_fechar_over_calc.png"));
    /**
     * The CE key, kept so that mostrarCalculadora can aim focus at it.
     */
    JButton ceButton = null;
    /**
     * Adiciona um novo boto neste painel.
     *
     * @param c 
     * @param text 
     * @param xPos 
     * @param yPos 
     * @param width 
     * @param bChangeFont 
     *               
     */
    private void addButton(JPanel c, String text, int xPos, int yPos,
	    int width, boolean bChangeFont) {
    	// The == checks below hold because callers pass the same constant string objects from the
    	// row arrays; a label built at run time with equal text would not match.
    	JButton temp = new JGradientButton(text);
        temp.setFocusPainted(false);
        temp.setAlignmentX(Component.CENTER_ALIGNMENT);
        temp.setAlignmentY(Component.CENTER_ALIGNMENT);
        temp.setBorder(BorderFactory.createLineBorder(new Color(135, 151, 170),1));
        temp.setIconTextGap(0);
        temp.setMargin(new Insets(0, 0, 0, 0));
        temp.setPreferredSize(new Dimension(width, BUTTON_HEIGHT));
        temp.setBounds(xPos, yPos, width, BUTTON_HEIGHT);
        temp.setFocusable(false);
        if(text == " "){
        	temp.setRolloverIcon(button_BackspaceSelect);
        	temp.setForeground(new Color(3));
        	
        	// The backspace key is forced to 74 pixels whatever width was passed.
        	temp.setBounds(xPos, yPos, 74, BUTTON_HEIGHT);
            temp.setIcon(button_Backspace);
        }else{
        	temp.setPreferredSize(new Dimension(width, BUTTON_HEIGHT));
	        temp.setForeground(new Color(30,57,91));
	        temp.setFont(fontInfos.get(text).font);
        }
        if (text == TRANSPORT) {
            temp.setActionCommand(TRANSPORT);
            temp.setFocusable(false);
            temp.setName(TRANSPORT);
            // The Transport key starts disabled unless transportable is already set;
            // windowGainedFocus later enables it when the last focused field can receive a value.
            temp.setEnabled(isTransportable());
        }
        if (text == EQUALS ) {
            temp.addActionListener(this);
        }
        c.add(temp);
        if (text.equals(ALL_CLEAR)) {
        	ceButton = temp; 
        }
        // Most keys get no explicit action command, so the JButton reports its text, and
        // actionPerformed receives the label as the command string.
        temp.addActionListener(this);
    }
    /**
     * Adiciona um novo rotulo neste painel.
     *
     * @param c 
     * @param text 
     * @param xPos 
     * @param yPos 
     * @param width 
     *               
     */
    private void addLabel(JPanel c, String text, int xPos, int yPos, int width) {
        // Draws a white rounded frame and then gray top and left edges with a corner arc over it,
        // giving an inset look; the text itself comes from the memory commands.
        spaceMem = new JLabel(){
            protected void paintComponent(Graphics g){
                super.paintComponent(g);
        	  int x = 2;
              int y = 2;
              int w = getWidth() - 4;
              int h = getHeight() - 4;
              int arc = 8;
        
              Graphics2D g2 = (Graphics2D) g.create();
              //Para usar o Anti Aliasing
              g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
              g2.setStroke(new BasicStroke(1f));
              
              // cor de borda
              g2.setColor(Color.WHITE);
              g2.drawRoundRect(x, y, w, h, arc, arc);
              g2.setColor(new Color(135, 151, 170));
              g2.drawLine(2, arc-1 , 2 , getHeight()-arc+3);
              g2.drawLine(arc-1, 2, getWidth()-arc+3, 2);
              g2.drawArc(2, 2, arc, arc, 90, 90);
         
              g2.dispose();
          }
        };
        spaceMem.setAlignmentX(Component.CENTER_ALIGNMENT);
        spaceMem.setAlignmentY(Component.CENTER_ALIGNMENT);
        spaceMem.setBounds(xPos, yPos, width, BUTTON_HEIGHT);
        spaceMem.setPreferredSize(new Dimension(width, BUTTON_HEIGHT));
        spaceMem.setForeground(new Color(30,57,91));
        spaceMem.setFont(fontInfos.get(text).font);
        spaceMem.setHorizontalAlignment(SwingConstants.CENTER);
        spaceMem.setVerticalAlignment(SwingConstants.CENTER);
        
        c.add(spaceMem);
    }
    /**
     * Mtodo addEqualsButton.
     * 
     * @param c 
     * @param text 
     * @param xPos 
     * @param yPos 
     * @param width 
     * @param bChangeFont 
     * @return JButton 
     *                 
     */
    private JButton addEqualsButton(JPanel c, String text, int xPos, int yPos,
	    int width, boolean bChangeFont) {
        // Returns the button, which getRow1 does not keep.
        JButton temp = new JGradientButton(text);
        temp.setFocusPainted(false);
        temp.setIconTextGap(0);
        temp.setMargin(new Insets(0, 0, 0, 0));
        temp.setBounds(xPos, yPos, width, BUTTON_HEIGHT);
        temp.setPreferredSize(new Dimension(width, BUTTON_HEIGHT));
        c.add(temp);
        temp.addActionListener(this);
        return temp;
    }
    static {
    	final FontInfoBean infoBut1 = new FontInfoBean();
		final FontInfoBean infoBut2 = new FontInfoBean();
		final FontInfoBean infoBut3 = new FontInfoBean();
		final FontInfoBean infoBut4 = new FontInfoBean();
		final FontInfoBean infoBut5 = new FontInfoBean();
		final FontInfoBean infoBut6 = new FontInfoBean();
		final FontInfoBean infoBut7 = new FontInfoBean();
		final FontInfoBean infoBut8 = new FontInfoBean();
		final FontInfoBean infoBut9 = new FontInfoBean();
		final FontInfoBean infoBut0 = new FontInfoBean();
		final FontInfoBean infoButCLEAR_MEMORY = new FontInfoBean();
		final FontInfoBean infoButRECALL_MEMORY = new FontInfoBean();
		final FontInfoBean infoButSAVE_MEMORY = new FontInfoBean();
		final FontInfoBean infoButADD_MEM = new FontInfoBean();
		final FontInfoBean infoButSUBSTRACT_MEM = new FontInfoBean();
		final FontInfoBean infoButCLEAR = new FontInfoBean();
		final FontInfoBean infoButBACKSPACE = new FontInfoBean();
		final FontInfoBean infoButALL_CLEAR = new FontInfoBean();
		final FontInfoBean infoButPERCENTAGE = new FontInfoBean();
		final FontInfoBean infoButSPACE_MEM = new FontInfoBean();
		final FontInfoBean infoButDIVIDE = new FontInfoBean();
		final FontInfoBean infoButMULTIPLY = new FontInfoBean();
		final FontInfoBean infoButSUBTRACT = new FontInfoBean();
		final FontInfoBean infoButADD = new FontInfoBean();
		final FontInfoBean infoButEQUALS = new FontInfoBean();
		final FontInfoBean infoButDECIMAL_POINT = new FontInfoBean();
		final FontInfoBean infoButTRANSPORT = new FontInfoBean();
		final TipoInfoBean tipoBut1 = new TipoInfoBean();
		final TipoInfoBean tipoBut2 = new TipoInfoBean();
		final TipoInfoBean tipoBut3 = new TipoInfoBean();
		final TipoInfoBean tipoBut4 = new TipoInfoBean();
		final TipoInfoBean tipoBut5 = new TipoInfoBean();
		final TipoInfoBean tipoBut6 = new TipoInfoBean();
		final TipoInfoBean tipoBut7 = new TipoInfoBean();
		final TipoInfoBean tipoBut8 = new TipoInfoBean();
		final TipoInfoBean tipoBut9 = new TipoInfoBean();
		final TipoInfoBean tipoBut0 = new TipoInfoBean();
		final TipoInfoBean tipoButCLEAR_MEMORY = new TipoInfoBean();
		final TipoInfoBean tipoButRECALL_MEMORY = new TipoInfoBean();
		final TipoInfoBean tipoButSAVE_MEMORY = new TipoInfoBean();
		final TipoInfoBean tipoButADD_MEM = new TipoInfoBean();
		final TipoInfoBean tipoButSUBSTRACT_MEM = new TipoInfoBean();
		final TipoInfoBean tipoButCLEAR = new TipoInfoBean();
		final TipoInfoBean tipoButBACKSPACE = new TipoInfoBean();
		final TipoInfoBean tipoButALL_CLEAR = new TipoInfoBean();
		final TipoInfoBean tipoButPERCENTAGE = new TipoInfoBean();
		final TipoInfoBean tipoButSPACE_MEM = new TipoInfoBean();
		final TipoInfoBean tipoButDIVIDE = new TipoInfoBean();
		final TipoInfoBean tipoButMULTIPLY = new TipoInfoBean();
		final TipoInfoBean tipoButSUBTRACT = new TipoInfoBean();
		final TipoInfoBean tipoButADD = new TipoInfoBean();
		final TipoInfoBean tipoButEQUALS = new TipoInfoBean();
		final TipoInfoBean tipoButDECIMAL_POINT = new TipoInfoBean();
		final TipoInfoBean tipoButTRANSPORT = new TipoInfoBean();

		infoBut1.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut2.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut3.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut4.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut5.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut6.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut7.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut8.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut9.font = new Font("Verdana", Font.PLAIN, 16);
		infoBut0.font = new Font("Verdana", Font.PLAIN, 16);
		infoButADD.font = new Font("Verdana", Font.PLAIN, 16);
		infoButDIVIDE.font = new Font("Verdana", Font.PLAIN, 16);
		infoButMULTIPLY.font = new Font("Verdana", Font.PLAIN, 16);
		infoButSUBTRACT.font = new Font("Verdana", Font.PLAIN, 16);
		infoButEQUALS.font = new Font("Verdana", Font.PLAIN, 16);
		// Size 1 makes the backspace key's blank text negligible beside its arrow icon.
		infoButBACKSPACE.font = new Font("Verdana", Font.PLAIN, 1);
		/**
		 * Fontes com relao ao MR/MC/MS.
		 */
		infoButCLEAR_MEMORY.font = new Font("Verdana", Font.PLAIN, 14);
		infoButRECALL_MEMORY.font = new Font("Verdana", Font.PLAIN, 14);
		infoButSAVE_MEMORY.font = new Font("Verdana", Font.PLAIN, 14);

		/**
		 * Fontes com relao a M+ e M-.
		 */
		infoButADD_MEM.font = new Font("Verdana", Font.PLAIN, 14);
		infoButSUBSTRACT_MEM.font = new Font("Verdana", Font.PLAIN, 14);
		/**
		 * Fontes com relao ao C e CE.
		 */
		infoButCLEAR.font = new Font("Verdana", Font.PLAIN, 14);
		infoButALL_CLEAR.font = new Font("Verdana", Font.PLAIN, 14);
		/**
		 * Fonte do sinal %.
		 */
		infoButPERCENTAGE.font = new Font("Verdana", Font.PLAIN, 14);
		/**
		 * Fonte do boto de espao.
		 */
		infoButSPACE_MEM.font = new Font("Verdana", Font.PLAIN, 14);
		/**
		 * Fonte do sinal de decimal.
		 */
		infoButDECIMAL_POINT.font = new Font("Verdana", Font.PLAIN, 18);
		/**
		 * Fonte do ocne Transportar.
		 */
		infoButTRANSPORT.font = new Font("Verdana", Font.PLAIN, 11);
		/**
		 * Cores dos botes.
		 */
		tipoBut1.tipo = TiposBotao.Numerico;
		tipoBut2.tipo = TiposBotao.Numerico;
		tipoBut3.tipo = TiposBotao.Numerico;
		tipoBut4.tipo = TiposBotao.Numerico;
		tipoBut5.tipo = TiposBotao.Numerico;
		tipoBut6.tipo = TiposBotao.Numerico;
		tipoBut7.tipo = TiposBotao.Numerico;
		tipoBut8.tipo = TiposBotao.Numerico;
		tipoBut9.tipo = TiposBotao.Numerico;
		tipoBut0.tipo = TiposBotao.Numerico;
		tipoButCLEAR_MEMORY.tipo = TiposBotao.Funcao;
		tipoButRECALL_MEMORY.tipo = TiposBotao.Funcao;
		tipoButSAVE_MEMORY.tipo = TiposBotao.Funcao;
		tipoButADD_MEM.tipo = TiposBotao.Funcao;
		tipoButSUBSTRACT_MEM.tipo = TiposBotao.Funcao;
		tipoButCLEAR.tipo = TiposBotao.Funcao;
		tipoButBACKSPACE.tipo = TiposBotao.Funcao;
		tipoButALL_CLEAR.tipo = TiposBotao.Funcao;
		tipoButPERCENTAGE.tipo = TiposBotao.Funcao;
		tipoButSPACE_MEM.tipo = TiposBotao.Funcao;
		tipoButDIVIDE.tipo = TiposBotao.Funcao;
		tipoButMULTIPLY.tipo = TiposBotao.Funcao;
		tipoButSUBTRACT.tipo = TiposBotao.Funcao;
		tipoButADD.tipo = TiposBotao.Funcao;
		tipoButEQUALS.tipo = TiposBotao.Funcao;
		tipoButDECIMAL_POINT.tipo = TiposBotao.Funcao;
		tipoButTRANSPORT.tipo = TiposBotao.Funcao;

		fontInfos.put("1", infoBut1);
		fontInfos.put("2", infoBut2);
		fontInfos.put("3", infoBut3);
		fontInfos.put("4", infoBut4);
		fontInfos.put("5", infoBut5);
		fontInfos.put("6", infoBut6);
		fontInfos.put("7", infoBut7);
		fontInfos.put("8", infoBut8);
		fontInfos.put("9", infoBut9);
		fontInfos.put("0", infoBut0);
		fontInfos.put(CLEAR_MEMORY, infoButCLEAR_MEMORY);
		fontInfos.put(RECALL_MEMORY, infoButRECALL_MEMORY);
		fontInfos.put(SAVE_MEMORY, infoButSAVE_MEMORY);
		fontInfos.put(ADD_MEM, infoButADD_MEM);
		fontInfos.put(SPACE_MEM, infoButSPACE_MEM);
		fontInfos.put(SUBSTRACT_MEM,
			infoButSUBSTRACT_MEM);
		fontInfos.put(CLEAR, infoButCLEAR);
		fontInfos.put(ALL_CLEAR, infoButALL_CLEAR);
		fontInfos
			.put(PERCENTAGE, infoButPERCENTAGE);
		fontInfos.put(DIVIDE, infoButDIVIDE);
		fontInfos.put(MULTIPLY, infoButMULTIPLY);
		fontInfos
			.put(SUBTRACT, infoButSUBTRACT);
		fontInfos.put(ADD, infoButADD);
		fontInfos.put(EQUALS, infoButEQUALS);
		fontInfos.put(DECIMAL_POINT,
			infoButDECIMAL_POINT);
		fontInfos.put(BACKSPACE, infoButBACKSPACE);
		fontInfos.put(TRANSPORT, infoButTRANSPORT);

		// Digits and the comma get the numeric style, "." gets the memory-slot style, and every
		// other label gets the function style.
		tipoInfos.put("1", TiposBotao.Numerico);
		tipoInfos.put("2", TiposBotao.Numerico);
		tipoInfos.put("3", TiposBotao.Numerico);
		tipoInfos.put("4", TiposBotao.Numerico);
		tipoInfos.put("5", TiposBotao.Numerico);
		tipoInfos.put("6", TiposBotao.Numerico);
		tipoInfos.put("7", TiposBotao.Numerico);
		tipoInfos.put("8", TiposBotao.Numerico);
		tipoInfos.put("9", TiposBotao.Numerico);
		tipoInfos.put("0", TiposBotao.Numerico);
		tipoInfos.put(CLEAR_MEMORY, TiposBotao.Funcao);
		tipoInfos.put(RECALL_MEMORY, TiposBotao.Funcao);
		tipoInfos.put(SAVE_MEMORY, TiposBotao.Funcao);
		tipoInfos.put(ADD_MEM, TiposBotao.Funcao);
		tipoInfos.put(SPACE_MEM, TiposBotao.SpaceMem);
		tipoInfos.put(SUBSTRACT_MEM,
			TiposBotao.Funcao);
		tipoInfos.put(CLEAR, TiposBotao.Funcao);
		tipoInfos.put(ALL_CLEAR, TiposBotao.Funcao);
		tipoInfos
			.put(PERCENTAGE, TiposBotao.Funcao);
		tipoInfos.put(DIVIDE, TiposBotao.Funcao);
		tipoInfos.put(MULTIPLY, TiposBotao.Funcao);
		tipoInfos
			.put(SUBTRACT, TiposBotao.Funcao);
		tipoInfos.put(ADD, TiposBotao.Funcao);
		tipoInfos.put(EQUALS, TiposBotao.Funcao);
		tipoInfos.put(DECIMAL_POINT,
			TiposBotao.Numerico);
		tipoInfos.put(BACKSPACE, TiposBotao.Funcao);
		tipoInfos.put(TRANSPORT, TiposBotao.Funcao);

    }
    /**
     * Last command seen by action, used to drop or merge repeated operator keys.
     */
    String previousOperation = "";
    private StringBuilder regexWithEquals = new StringBuilder();
	private StringBuilder regexWithoutEquals = new StringBuilder();
	/**
	 * Zero until the first no-pending "=" prints its operand line.
	 */
	int count;
	/**
	 * Tape text snapshot; printTxtAreaMemory restores it before writing, so an echo line being
	 * typed is replaced rather than stacked.
	 */
	String teste;
	    
	{
		regexWithEquals.append('[');
		regexWithEquals.append(EQUALS);
		regexWithEquals.append(ADD);
		regexWithEquals.append(SUBTRACT);
		regexWithEquals.append('.').append(MULTIPLY);
		regexWithEquals.append(DIVIDE);
		regexWithEquals.append(']');
		regexWithoutEquals.append('[');
		regexWithoutEquals.append(ADD);
		regexWithoutEquals.append(SUBTRACT);
		regexWithoutEquals.append('.').append(MULTIPLY);
		regexWithoutEquals.append(DIVIDE);
		regexWithoutEquals.append(']');
		teste = "";
	}
	/**
	 * Set true by each show or hide through processNotification; a hidden calculator is shown
	 * again only while this is false.
	 */
	boolean Block;
    int num;
    /**
     * A ao.
     *
     * @param operation 
     *                 
     */
    private void action(String operation) {
    	getPanel().grabFocus();
    	// Looked up on every command, before Escape is checked, so the service provider must
    	// return a JFrame for the architectural desktop even for a digit key.
    	Rectangle bounds = ((JFrame)srvProv.getArchitecturalDesktop()).getBounds();
    	if( ESCAPE .equals(operation) ){
			closeDialog();
			return ;
		} 
        // A repeated operator or "=" is swallowed: pressing "+" twice applies one addition, and a
        // second "=" right after the first does nothing.
        if(previousOperation.equals(operation)){
        	if (operation.matches(regexWithEquals.toString()) ) {
        		previousOperation = operation;
        		beforeCurrentOperation = operation;
        		return ;
            }	
        } else if ( !EQUALS.equals(operation) || !previousOperation.matches(regexWithEquals.toString()) ){
    		if(operation.matches(regexWithoutEquals.toString()) && previousOperation.matches(regexWithoutEquals.toString())){ 
    			if(!operation.equals(previousOperation)){
	    			previousOperation = operation;
	    			beforeCurrentOperation = operation;
	    			return;
    			}
    		}
    		previousOperation = operation;
    	} 
        // Until a comma is typed, the digits act as cents: a fresh number starts as "00", so
        // typing 1, 2, 3 gives "00123", read as 123 / 100 = 1.23.
        if (Character.isDigit(operation.charAt(0))) {
        	flagEntrouValorDigitado = true;
            // After the comma, each digit extends the fraction: with "0012" and decimals 0, typing
            // 5 gives "00125" with decimals 1, read as 12,5.
            if ((decimals >= 0) && started) {
                int digits = countDigits(displayValue);
                if (digits < MAX_DIGITS - 1) {
                    ++decimals;
                    displayValue += operation;
                    double value = getDisplayValue();
                    displayNumInvisible.setText(displayFormat.format(value));
                    printTxtAreaMemory(null, value);
                } else {
                    java.awt.Toolkit.getDefaultToolkit().beep();
                }
            } else {
                // A new number resets displayValue to "00" and decimals to -1 through
                // setDisplayValue before the digit is appended.
                if (!started) {
                    setDisplayValue(0.0, false);
                }
                int digits = countDigits(displayValue);
                if (digits < (MAX_DIGITS)) {
                    displayValue += operation;
                    double value = getDisplayValue();
                    displayNumInvisible.setText(displayFormat.format(value));
                    printTxtAreaMemory(null, value);
                } else {
                    java.awt.Toolkit.getDefaultToolkit().beep();
                }
            }
            started = true;
            // After a finished calculation, the operator box is cleared as soon as typing begins.
            if (currentOperation == "=") {
                beforeCurrentOperation = "=";
                displayOper.setText("");
            }
        } else if (operation.equals(",")) {
            // Only the first comma counts; a second one beeps. If typing had not started, the
            // number restarts at zero first. Pressing the comma after 1, 2 turns "0012" from 0.12
            // into 12, because decimals 0 reads the whole string as an integer.
            if (decimals == -1) {
                if (!started) {
                    setDisplayValue(0.0, true);
                }
                ++decimals;
                started = true;
                if (currentOperation == "=") {
                    beforeCurrentOperation = "=";
                    displayOper.setText("");
                }
            } else {
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        } else if (TRANSPORT.equals(operation)) {
            // Transport acts only when the last focused component is the basic text field type;
            // closeDialog then performs the transfer.
            if(BradescoDialogFocusHandler.getLastComp() instanceof BradescoBasicTextField ){
            	transportable = true;
            	closeDialog();
            }
        } else if (operation.equals(MINIMIZE)) {
            // Compact mode is 215 by 270. The close button moves to x 180 and, when a corner was
            // chosen, the window jumps to the fixed point listed for it.
            if (!isMinimized()){
            	setSize(215, 270);
            	getCloseButton().setLocation(180, 0);
            	row1.setLocation(LARGE_INSET, SHORT_INSET+28);
                CalcIcon.setPreferredSize(new Dimension((EDIT_WIDTH-207), 20));
                CalcIcon.setLocation(LARGE_INSET+1, LARGE_INSET+1);
                row1.setSize(new Dimension((EDIT_WIDTH-207), 224));
                row1.setPreferredSize(new Dimension((EDIT_WIDTH-207), 224));
                setMinimized(true);
                /**
                 * Reposiciona a calculadora minimizada conforme a posicao escolhida.
                 */
                if("f1".equals(getLocationCalc())){
                	setLocation(3, 0);
                }
                if("f3".equals(getLocationCalc())){
                	setLocation(3, 208);
                }
                if("f2".equals(getLocationCalc())){
                	setLocation(576, 0);
                }
                if("f4".equals(getLocationCalc())){
                	setLocation(576, 208);
                }
                
            } else if(isMinimized()) {
            	// Restoring goes back to 420 by 270 with the close button at x 385; corners f2 and
            	// f4 use x 371 here instead of 576.
            	setSize(getDialogDimSize());
            	getCloseButton().setLocation(385, 0);
            	getCloseButton().repaint();

                CalcIcon.setPreferredSize(new Dimension(400, 20));
                CalcIcon.setLocation(LARGE_INSET+1, LARGE_INSET+1);
                row1.setSize(new Dimension((EDIT_WIDTH), 224));
                row1.setPreferredSize(new Dimension((EDIT_WIDTH), 224));
                setMinimized(false);
                row1.setLocation(LARGE_INSET,SHORT_INSET+30);
                setLocation(getLocation());
                
                if("f1".equals(getLocationCalc())){
                	setLocation(3, 0);
                }
                if("f3".equals(getLocationCalc())){
                	setLocation(3, 208);
                }
                if("f2".equals(getLocationCalc())){
                	setLocation(371, 0);
                }
                if("f4".equals(getLocationCalc())){
                	setLocation(371, 208);
                }
            	
            }
        }else if (CANCEL.equals(operation)) {
    		// Cancel zeroes the shared memory, so other calculator instances lose it too, and then
    		// closes.
    		flagEntrouValorDigitado = false;
        	spaceMem.setText(" ");
        	memoryValue=0;
        	closeDialog();
        } else if (ALL_CLEAR.equals(operation)) {
        	// CE writes a zero line on the tape and resets only the typed number; storedValue and
        	// the pending operator stay, unlike C, which clears the whole chain and the tape.
        	flagEntrouValorDigitado = false;
			printTxtAreaMemory("", 0);	
        	setDisplayValue(0.0, false);
        } else if (CLEAR.equals(operation)) {
        	flagEntrouValorDigitado = false;
        	clearDisplay(true);
        } else if (CLEAR_MEMORY.equals(operation)) {
        	spaceMem.setText(" ");
        	memoryValue=0;
        	displayMem.setText("");
        } else if (RECALL_MEMORY.equals(operation)) {
    		// The recalled value becomes the typed operand with two decimals, and the tape shows
    		// its sign as the operator. started is cleared so the next digit starts a new number
    		// instead of extending it.
    		flagEntrouValorDigitado = true;
        	setDisplayValue(memoryValue, true);
            displayNum.setText(resultFormat.format(memoryValue));
            if(memoryValue<0.00){
            	printTxtAreaMemory("-", (Math.abs(memoryValue)));
            }else{
            	printTxtAreaMemory("+", (memoryValue));
            }
        	started = false;
        }else if (ADD_MEM.equals(operation)) {
        	// The new sum is checked in its two-decimal form first. With memory 10 and 2,5 shown,
        	// "12,50" has 4 digits, so memory becomes 12.5 and the label reads "M = 12,50"; a
        	// result over 17 digits beeps and leaves memory as it was.
        	double cValue = getCurrentValue();
            int digits = countDigits(resultFormat.format(memoryValue+cValue));
            if (digits <= (MAX_DIGITS)) {
                memoryValue=(memoryValue+cValue);
               started = false;
               spaceMem.setText("M");
               displayMem.setText("M = "+resultFormat.format(memoryValue));
            } else {
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        }else if (SAVE_MEMORY.equals(operation)) {
        	double cValue = getCurrentValue();
	        int digits = countDigits(resultFormat.format(cValue));
	        if (digits <= (MAX_DIGITS)) {
	            memoryValue=(cValue);
	           started = false;
	           spaceMem.setText("M");
	           displayMem.setText("M = "+resultFormat.format(memoryValue));
	        } else {
	            java.awt.Toolkit.getDefaultToolkit().beep();
	        }
        }
        /**
         * Posiciona a calculadora nos cantos da area de trabalho (F1 a F4).
         */
        else if ("f1".equals(operation)) {
    	    // Top-left corner of the desktop frame's bounds.
    	    setLocation(bounds.getLocation());
    	    setLocationCalc("f1");
         } else if ("f2".equals(operation)) {
        	if (isMinimized()){
        		setLocation(576, 0);
        	} else{
        		// Aligns the right edges: with bounds x 0, width 1280 and a 420-wide calculator, x
        		// = 860. The minimized window uses a fixed point instead.
        		int larguraTF = bounds.width;
            	int larguraCalc = getWidth();
            	int x = bounds.x + larguraTF - larguraCalc;
        		setLocation(x, bounds.y);
        	}
        	 
        	 setLocationCalc("f2");
        } else if ("f3".equals(operation)) {
        	// Aligns the bottom edges: with bounds y 0, height 800 and a 270-high calculator, y =
        	// 530. This corner uses the same computation when minimized.
        	int alturaTF = bounds.height;
        	int alturaCalc = getHeight();
        	int y = bounds.y + alturaTF - alturaCalc;
        	setLocation(bounds.x, y);
        	setLocationCalc("f3");
        } else if ("f4".equals(operation)) {
        	if (isMinimized()){
        		setLocation(576, 208);
        	}else{
        		int larguraTF = bounds.width;
            	int larguraCalc = getWidth();
            	int x = bounds.x + larguraTF - larguraCalc;
            	
            	int alturaTF = bounds.height;
            	int alturaCalc = getHeight();
            	int y = bounds.y + alturaTF - alturaCalc;
            	setLocation(x, y);
        	}
        	
        	setLocationCalc("f4");
        }
        else if (SUBSTRACT_MEM.equals(operation)) {
    		// Same digit check and effects as M+, subtracting the shown value from memory.
    		double cValue = getCurrentValue();
            int digits = countDigits(resultFormat.format(memoryValue-cValue));
            if (digits <= (MAX_DIGITS)) {
                memoryValue=(memoryValue-cValue);
               started = false;
               spaceMem.setText("M");
               displayMem.setText("M = "+resultFormat.format(memoryValue));
            } else {
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        }else if (BACKSPACE.equals(operation)) {
    		flagEntrouValorDigitado = true;
			if (started) {
				if (txtAreaMemory.toString().length()<=1){
					clearDisplay(false);
				}else{
					// With decimals 0 the comma was just typed, so only the comma state is undone
					// and the digits stay. Otherwise the last digit is dropped and the fraction
					// shortened: "00125" with decimals 1 (12,5) becomes "0012" with decimals 0,
					// read as 12.
					if (decimals == 0) {
						decimals = -1;
					} else {
						if (decimals > 0) {
							--decimals;
						}
						if (displayValue.length() > 0) {
							displayValue = displayValue.substring(0, displayValue.length() - 1);
						}
					}
					double value= getDisplayValue();
					if(decimals == -1){
						printTxtAreaMemory("", value);
					}else{
						printTxtAreaMemory("", value);
					}
				}
			} else {
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
        } else {
            // Every other command, including the four operators, "=" and "%", goes to
            // calculateOperation.
            calculateOperation(operation);
        }
    }
    /*
     * Mtodo para ver os componentes de um container.
     */
    @SuppressWarnings("unused")
	private void showDimensions (Container con){
        Component[] components = con.getComponents();
        for (Component com: components){
        	System.err.println(com);
        }
    }
    /**
     * Calculates the setOperation.
     *
     * @param nextOperation 
     *                 
     */
    private void calculateOperation(String nextOperation) {
        // Reads the typed value before any state changes. A "%" with no pending operator is
        // ignored, though started is still cleared.
        double currentValue = getCurrentValue();
        if ((PERCENTAGE.equals(nextOperation)) && (!EQUALS.equals(currentOperation))) {
            calculateOperationPercentage(nextOperation, currentValue);
        } else if (!PERCENTAGE .equals(nextOperation)) {
            calculateOperationNotPercentage(nextOperation, currentValue);
        }
        started = false;
    }
    /**
     * Calculates the setOperation.
     *
     * @param nextOperation 
     *                 
     */
    private void calculateOperationNotPercentage(String nextOperation,
	    double currentValue) {
        // Shows the operator just pressed; "=" and "%" leave the box as it is.
        if((nextOperation != EQUALS) && (nextOperation != PERCENTAGE)){
        	displayOper.setText(nextOperation+" ");
        } 
        // Leaving a finished calculation with a new operator, or following a percentage step,
        // resets the pending operator to "=", so the next branch seeds the chain instead of
        // applying a stale operator.
        if (((beforeCurrentOperation != EQUALS) && (currentOperation == EQUALS) && (nextOperation != EQUALS)) 
        		|| (beforeCurrentOperation == PERCENTAGE)) {
            beforeCurrentOperation = EQUALS;
        }
        // While an operator is pending, the typed value becomes its operand; after "=",
        // previousValue keeps the last operand.
        if (currentOperation != EQUALS) {
            previousValue = currentValue;
        }
        // Nothing is folded when "=" arrives while both the last command and the pending operator
        // are operators.
        if (nextOperation.equals(EQUALS) && previousOperation.matches(regexWithoutEquals.toString()) && beforeCurrentOperation.matches(regexWithoutEquals.toString())) {
        	// nada a acumular
        } else {
	        // Example: with storedValue 5, pending "+" and typed 3, storedValue becomes 8, the
	        // tape gets "3,00" with "+", and the result line "8,00 =" is added below it.
	        if (beforeCurrentOperation.equals(ADD)) {
	              storedValue += previousValue;
	              printTxtAreaMemory(ADD, previousValue);
	        }else if (beforeCurrentOperation.equals(SUBTRACT)) {
	              storedValue -= previousValue;
	              printTxtAreaMemory(SUBTRACT, previousValue);
	        }else if (beforeCurrentOperation.equals(MULTIPLY)) {
	              storedValue *= previousValue;
	              printTxtAreaMemory(MULTIPLY, previousValue);
	        }else if (beforeCurrentOperation.equals(DIVIDE)) {
	                storedValue /= previousValue;
	              printTxtAreaMemory(DIVIDE, previousValue);
	        }else if (beforeCurrentOperation.equals(ADD) && beforeCurrentOperation.equals(SUBTRACT) && beforeCurrentOperation.equals(MULTIPLY) && beforeCurrentOperation.equals(DIVIDE) || !nextOperation.equals(EQUALS)) {
	            previousValue = currentValue;
	            storedValue = currentValue;
	            }else{
	            	// "=" with nothing pending: if the result equals the typed value and nothing
	            	// new was entered, the result is only reprinted; otherwise the typed value is
	            	// added to storedValue.
	            	if (((storedValue == currentValue) ) && !flagEntrouValorDigitado) {
				        printTxtAreaMemory(EQUALS, currentValue);
			            flagEntrouValorDigitado = false;
	            	}else{
	            		previousValue = currentValue;
	            		 storedValue += previousValue;
	            		/**
	    				 * Arredonda storedValue para duas casas decimais.
	    				 */
	    				 storedValue = Double.parseDouble(resultFormat.format(storedValue).replace(".", "").replace(",",".")); 
			            flagEntrouValorDigitado = false;
	            	}
	            	// The first such step writes the operand with a blank operator; later ones
	            	// write it with "+" when the result differs from the typed value.
	            	if(count == 0){
	            		printTxtAreaMemory(" ", previousValue);
	            		count++;
	            	
	            	}else if( storedValue != currentValue ){
	            		printTxtAreaMemory(ADD, previousValue);
	            	}
	            }
        }
        started = false;
        String sText = resultFormat.format(storedValue);
        // Overflow is declared when the two-decimal result has more than 15 digits, that is, more
        // than 13 integer digits; 9.999.999.999.999,99 still fits. A non-finite result is handled
        // the same way. On overflow the whole calculation is reset and the error text replaces the
        // display.
        boolean sobrecarga = countDigits(sText) > MAX_DIGITS-2
                || !Double.isFinite(storedValue);
        if (sobrecarga) {
            clearDisplay(true);
            displayOper.setText(SOBRECARGA_NUMERICA_1);
            displayNum.setText(SOBRECARGA_NUMERICA_2);
            displayValue = "";
            storedValue = 0;
            // Double.MAX_VALUE makes printTxtAreaMemory skip the number and operator, so the tape
            // gets only a blank line.
            printTxtAreaMemory("$", Double.MAX_VALUE);
            java.awt.Toolkit.getDefaultToolkit().beep();
        } else {
            setDisplayValue(storedValue, false);
            setDisplayResult(storedValue);
            // "=" after an operator key, or "=" with an operator pending, writes a result line;
            // any other command shows itself in the operator box.
            if (nextOperation == EQUALS && previousOperation.matches(regexWithoutEquals.toString())) {
            	previousOperation = nextOperation;
            	printTxtAreaMemory(EQUALS, storedValue);
            } else if((nextOperation == EQUALS) && (beforeCurrentOperation != EQUALS)){
            	printTxtAreaMemory(EQUALS, storedValue);
            }else {
            	displayOper.setText(nextOperation+"");
            }
        }
        // "=" never becomes the pending operator, so the chain's last operator is kept for the
        // tests above on the next step.
        if (nextOperation != EQUALS) {
            beforeCurrentOperation = nextOperation;
        }
        currentOperation = nextOperation;
        // Updated on every step, including an overflow, where it becomes zero; this is the value
        // closeDialog transports.
        setLastCalculatedValue(storedValue);
    }

    /**
     * Calculates the setOperation.
     *
     * @param nextOperation 
     *                 
     */
    private void calculateOperationPercentage(String nextOperation,
	    double currentValue) {
        // Reuses the earlier operand when the last step was also a percentage, and applies
        // currentOperation. Example with storedValue 200 and typed 10: "+" gives 220, "-" 180, "*"
        // 20, and "/" gives (200 / 10) * 100 = 2000.
        if (beforeCurrentOperation != PERCENTAGE) {
            previousValue = currentValue;
        }
        if (currentOperation.equals(ADD)) {
              storedValue += (storedValue * previousValue) / PCT_100;
              printTxtAreaMemory("%"+ADD, previousValue);
        } else if (currentOperation.equals(SUBTRACT)) {
              storedValue -= (storedValue * previousValue) / PCT_100;
              printTxtAreaMemory("%"+SUBTRACT, previousValue);
        } else if (currentOperation.equals(MULTIPLY)) {
              storedValue = (storedValue * previousValue) / PCT_100;
              printTxtAreaMemory("%"+MULTIPLY, previousValue);
        } else if (currentOperation.equals(DIVIDE)) {
              storedValue = (storedValue / previousValue) * PCT_100;
              printTxtAreaMemory("%"+DIVIDE, previousValue);
        }
        // The next digit starts with no fraction part.
        decimals = -1;
        //Valida se houve sobrecarga neumrica
        String sText = resultFormat.format(storedValue);
        // Percentage results overflow above 12 digits in their two-decimal form, which allows at
        // most 10 integer digits. A non-finite result is handled the same way.
        boolean sobrecarga = countDigits(sText) > MAX_DIGITS - 5
                || !Double.isFinite(storedValue);
        if (sobrecarga) {
            clearDisplay(true);
            displayOper.setText(SOBRECARGA_NUMERICA_1);
            displayNum.setText(SOBRECARGA_NUMERICA_2);
            displayValue = " ";
            storedValue = 0;
            printTxtAreaMemory("$", Double.MAX_VALUE);
            java.awt.Toolkit.getDefaultToolkit().beep();
        } else {
            setDisplayValue(storedValue, false);
            setDisplayResult(storedValue);
        }
        // Records "%" as pending, which the next ordinary operator step resets to "=".
        beforeCurrentOperation = nextOperation;
        // Unlike the ordinary path, the result line is written even after an overflow, showing
        // zero.
        printTxtAreaMemory(EQUALS, storedValue);
        setLastCalculatedValue(storedValue);
    }
    
    /**
     * Mtodo printTxtAreaMemory.
     * 
     * @param operation 
     * @param value 
     *                 
     */
    private void printTxtAreaMemory(String operation, double value){
    	
    	// Snapshots the tape when no number is being typed, marking where the next echo lines will
    	// replace text.
    	if(!started){
    		teste = txtAreaMemory.getText();
    	}
    	
    	boolean t = false;
    	StringBuffer sb = new StringBuffer();
    	// Lines are padded so the operator lands after column 21: "3,00" (4 characters) gets 17
    	// spaces and then "+". Two-character percent operators get one space fewer so they end at
    	// the same place.
    	int sbValue=21;
    	// At Double.MAX_VALUE or above, nothing but a newline is written.
    	if( value < Double.MAX_VALUE ){
	    	// Only the exact "%" operation takes this branch, writing the number alone.
	    	if (PERCENTAGE .equals(operation) ) {
	            sb.append(displayFormat.format(value));
	            sb.append("\n");
	            t = true;
	        } else {
	        	if ( ADD .equals(operation) || MULTIPLY .equals(operation)|| DIVIDE .equals(operation) || SUBTRACT .equals(operation)) {
	        		sb.append(displayFormat.format(value));
	        		t=true;
	        	} else if(EQUALS .equals(operation)){
	        		sb.append(resultFormat.format(value));
	        	} else{
	        		sb.append(displayFormat.format(value));
	        	}
            	int aux = sbValue-sb.length();
	        	// A null operation, used for digit echoes, writes the number without padding or
	        	// operator.
	        	if( operation != null ){
	        		if(("%"+ADD).equals(operation)||("%"+SUBTRACT).equals(operation)||("%"+MULTIPLY).equals(operation)||("%"+DIVIDE).equals(operation) ){
	        			aux= sbValue-1-sb.length();
	        		}
	            	for (int pad = 0; pad < aux; pad++){
	                    sb.append(" ");
	                }
	            	sb.append(operation);
	            	// A result line is followed by an extra blank line, separating calculations.
	            	if(EQUALS .equals(operation) ){
            			sb.append("\n");
            		}
	        	}
	        }
    	}
    	sb.append("\n");
    	
    	// While typing, or for an operator line, the tape is reset to the snapshot first, so the
    	// latest echo is replaced: typing 1, 2 leaves only the second echo, and pressing "+"
    	// replaces that echo with the operand line.
    	if (started || t)
    		txtAreaMemory.setText(teste);
    	
    	txtAreaMemory.append(sb.toString());
    }
    /**
     * Clears the setDisplay.
     *
     * @param bAll 
     *                 
     */
    private void clearDisplay(boolean bAll) {
        // Shows zero and resets the typing state. With bAll false the chain, operator box and tape
        // stay, which backspace relies on.
        setDisplayValue(0.0, true);
        started = false;
        decimals = -1;
        if (bAll) {
            displayOper.setText("");
            currentOperation = EQUALS;
            beforeCurrentOperation = EQUALS;
            previousValue = 0;
            storedValue = 0;
            txtAreaMemory.setText("");
        }
    }

    /**
     * Gets a string from the internal map.
     *
     * @param key 
     *                 
     */
    private String getString(String key) {
        // Looks up display text through the helper with this calculator's service provider;
        // getDialogTitle uses it.
        return (BeansHelper.getArchText(key, this.srvProv));
    }

    /**
     *{@inheritDoc}
     */
    public void activateDialog() {
        this.requestFocus();
    }

    /**
     *{@inheritDoc}
     */
    public synchronized void closeDialog() {
        // Exibe brevemente uma janela transparente antes de fechar.
    	JWindow j = new JWindow();
        // Blocks the calling thread for half a second while the invisible window is shown. When
        // transportable, the value is transported before the frame is disposed. Afterwards the
        // observer is removed, the static instance slot is cleared whatever it holds, and the
        // entry for the calling source is dropped from instanceList.
        AWTUtilities.setWindowOpacity(j, 0.0f);
        j.setVisible(true);
        ThreadUtils.sleep(500);
        j.dispose();
        if (isTransportable()) {
            transportValue();
        }
    	LogUtils.log(VanguardaExternalCalculatorDialog.class, "Fechando a calculadora.");
        this.dispose();
        (ServiceProvider.getInstance()).getObserverManager().removeAsObserver(VanguardaExternalCalculatorDialog.this);
        VanguardaExternalCalculatorDialog.setInstance(null);
        if( objGetSource != null){
        	instanceList.remove(objGetSource);
        }
    }

    /**
     *{@inheritDoc}
     */
    public Dimension getDialogDimSize() {
        return new Dimension(CALC_WIDTH, CALC_HEIGHT);
    }

    /**
     *{@inheritDoc}
     */
    public String getDialogTitle() {
        return getString("Calculadora");
    }

    /**
     *{@inheritDoc}
     */
    public int getLocationType() {
        return 0;
    }

    /**
     *{@inheritDoc}
     */
    public void setDataFromDataService(IDataServiceNode argNode) {
    }

    /**
     *{@inheritDoc}
     */
    public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
    }

    /**
     *{@inheritDoc}
     */
    public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
    }

    /**
     *{@inheritDoc}
     */
    public void setDataToDataService(IDataServiceNode argNode) {
    }

    public String getUIClassID() {
		return "FloatingInternalFrameUI";
	}
          
    /**
     * This method captures a button field's action command when
     * it is "activated" and passes it to the internal action
     * method.
     *
     * @param e 
     *                 
     */
    public void actionPerformed(ActionEvent e) {
        // A null command is ignored; everything else is routed through action.
        String command = (e.getActionCommand());
        if(e.getActionCommand() == "Sair"){
			closeDialog();
			return ;
		}
        if (command != null) {
            action(command);
        }
    }
    
    /**
     * Transporta o ultimo valor calculado para o ultimo campo de texto focado.
     *
     */
    private void transportValue() {
    	 BradescoBasicTextField lastComp = null;
    	 // Runs on close only when transportable is set, which the Transport command does. The
    	 // value goes to the last focused component when that is a basic text field. A
    	 // calculator-listener parent receives the double;
    	 // otherwise the field gets String.valueOf, so 1234.5 becomes "1234.5", with a dot and no
    	 // grouping.
    	 if (BradescoDialogFocusHandler.getLastComp() instanceof BradescoBasicTextField) {
    		lastComp = (BradescoBasicTextField) BradescoDialogFocusHandler.getLastComp();
		}
    	

        if (lastComp != null) {
        	double value = getLastCalculatedValue();
        	LogUtils.log(VanguardaExternalCalculatorDialog.class,  "Valor transportado = "+value);
            if (lastComp.getArchitecturalParent() instanceof IBeanCalculatorListener) {
                ((IBeanCalculatorListener) (lastComp.getArchitecturalParent())).setCalculatorValue(value);
            } else {
                lastComp.getBeanTextValue().setTextValue(String.valueOf(value));
            }
        }
    }

    
    /**
     * Gets the value of currentValue.
     *
     * @return the value
     *             
     */
    public double getCurrentValue() {
        // The shown value is the typed one, read through getDisplayValue with its sign applied.
        return getDisplayValue();
    }

    /**
     * Method countDigits.
     * 
     * @param numer 
     * @return int 
     *                 
     */
    private int countDigits(String numer) {
        // Counts only digit characters, ignoring separators, spaces and sign: "-1.234,56" gives 6,
        // and null gives 0.
        int count = 0;
        if(numer != null){
            for (int i = 0; i < numer.length(); i++) {
    			if (Character.isDigit(numer.charAt(i))) {
    				count++;
    			}
    		}
        	return count;
        } else {
        	return count;
        }
    }
    
    /**
     * Gets the value of transportable.
     *
     * @return the value
     *             
     */
    public boolean isTransportable() {
        return transportable;
    }
    /**
     * Sets the displayed value to the given setValue.
     *
     * @param value 
     *                 
     */
    private void setDisplayResult(double value) {
        // A formatting failure clears the whole calculation instead of propagating.
        try {
            displayNum.setText(resultFormat.format(value));
        } catch (Exception e) {
            clearDisplay(true);
        }
    }

    /**
     * Sets the displayed value to the given setValue.
     *
     * @param value 
     * @param display 
     *                 
     */
    private void setDisplayValue(double value, boolean display) {
        // Rebuilds displayValue from the two-decimal text: leading zeros, grouping and sign are
        // dropped, and the comma is removed while its position is recorded. For 12.5, "12,50"
        // becomes "1250"; the comma at index 2 sets decimals to -2, adding the length 4 gives 2,
        // which maps to -1, so getDisplayValue reads 1250 / 100.
        try {
        	StringBuffer sb = new StringBuffer(resultFormat.format(value));
            if (display == true) {
            	displayNum.setText(sb.toString());
           	}
          boolean valid = false;
          for (int i = 0; i < sb.length();) {
              if (Character.isDigit(sb.charAt(i))) {
            	  if (valid){
            		  i++;
            	  }else if ('0' == sb.charAt(i)) {
                      sb.deleteCharAt(i);
            	  } else {
                      valid = true;
                      i++;
                  }
              } else {
                  if (DECIMAL_POINT.charAt(0) == sb.charAt(i)) {
                      sb.deleteCharAt(i); // adjust for leaving out the decimal point
                      decimals = 0 - i;
                      valid = true;
                      continue;
                  } else {
                      sb.deleteCharAt(i);
                      continue;
                  }
              }
            }
            decimals = decimals + sb.length();
            if (decimals == 2){
            	decimals=-1;
            }
            displayValue = sb.toString();
            // The sign is kept separately because the minus character was stripped above.
            negative = value < 0d;
          } catch (Exception e) {
            clearDisplay(true);
        }
    }

    
    /**
     * Gets the double setValue of setDisplay.
     *
     * @return the value
     *             
     */
    private double getDisplayValue() {
        double value = 0;
        try {
            // decimals 0 reads the whole string as an integer, and a positive count inserts a
            // comma that many digits from the end and parses with resultFormat. A count that
            // reaches the string length reads everything as fraction behind "0,", and -1 reads the
            // digits as hundredths. A parse failure leaves 0.
            if (decimals == 0) {
            	value = Double.parseDouble(displayValue);
            } else if (decimals > 0 && decimals < displayValue.length()) {
                value = resultFormat.parse(displayValue.substring(0, displayValue.length() - decimals) + "," + displayValue.substring(displayValue.length() - decimals)).doubleValue();
            } else if (decimals >= displayValue.length()) {
            	value = resultFormat.parse("0," + displayValue.substring(displayValue.length() - decimals)).doubleValue();
            } else {
            	value = Double.parseDouble(displayValue);
            	value/=100;
            }
        } catch (Exception exc) {
            exc.toString();
        }
        if (negative)
            value = -value;
        return value;
    }
    
    /**
     * custom (non-ui) button
     */
    class BradescoCalculatorButton extends JButton {
        private static final long serialVersionUID = -1230276938047430704L;

        /**
         * @param text 
         */
        public BradescoCalculatorButton(String text) {
            super(text);
        }

        /**
         *{@inheritDoc}
         */
        public void setBackground(Color bg) {
            // Any requested color is replaced by the same fixed gray.
            bg = new Color(100, 100, 100);
            super.setBackground(bg);
        }

        /**
         *{@inheritDoc}
         */
        public boolean isFocusable() {
            // Never takes focus, so clicking it leaves focus where it was.
            return false;
        }
    }
    /**
     * Indica se a calculadora esta invisivel.
     *
     * @return sempre true
     */
    public static boolean estaInvisivel() {
    	return true;
    }

	/**
	 * Define a instncia da janela.
	 * 
	 * @param calculatorDialog
	 *                 
	 */
	public static void setInstance(VanguardaExternalCalculatorDialog calculatorDialog){
		instance = calculatorDialog;
		return ;
	}
	
	/**
	 * Obtm a instncia da janela.
	 * 
	 * @return instance 
	 *                 
	 */
	public static VanguardaExternalCalculatorDialog getInstance(){
		return (instance);
	}
	
    /*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.elnoza.core.aq.notifications.IObserver#processNotification(
	 * br.com.elnoza .core.aq.notifications.BradescoNotification)
	 */
	public void processNotification(BradescoNotification aNotification) {
		// Toggles the window: a visible calculator is hidden, and a hidden one is shown only while
		// not blocked. Both paths set the block flag, so after one toggle a hidden calculator
		// stays hidden until setBlock(false) is called.
		if (aNotification instanceof BradescoCalculadoraFocusNotification) {
			if (this.isVisible()) {
				ocultarCalculadora();
			}else if(!this.isVisible() && !this.isBlock()){
				mostrarCalculadora();
			}
		}
	}
	/**
	 * mostrar calculadora.
	 * 
	 */
    public void mostrarCalculadora() {
		setVisible(true);
		this.setBlock(true);
		this.requestFocus();
		
		if(ceButton != null){
			// Focus is requested on the CE key's panel and then on the key, after the window
			// itself.
			ceButton.getParent().requestFocus();
			ceButton.requestFocus();
			ceButton.requestFocusInWindow();
		}
	}
    /**
     * ocultarCalculadora calculadora.
     *
     */
	private void ocultarCalculadora() {
		setVisible(false);
		this.setBlock(true);
	}
	/**
	 * Pega o estado bloqueada.
	 *
	 * @return Block
	 *             
	 */
	public boolean isBlock() {
		return Block;
	}
	/**
	 * Seta o estado bloqueada.
	 * 
	 * @param block 
	 *                 
	 */
	public void setBlock(boolean block) {
		Block = block;
	}
    /**
     * Uma flag para se a janela estiver minimizada.
     * @return minimized
     *                  retorna boolean se a janela da calculadora estiver minimizada 
     */
	public boolean isMinimized() {
		return minimized;
	}
	/**
	 * Flag para minimizar a aplicao.
	 * 
	 * @param minimized
	 *                  altera o valor do boolean do minimized
	 */
	public void setMinimized(boolean minimized) {
		this.minimized = minimized;
	}
    /**
     * @return locationCalc
     *                        
     */
	public String getLocationCalc() {
		return locationCalc;
	}
	/**
	 * 
	 * @param locationCalc
	 *                     
	 */
	public void setLocationCalc(String locationCalc) {
		this.locationCalc = locationCalc;
	}
	

	/**
	 * retorna o ltimo valor calculado.
	 * @return lastCalculatedValue 
	 *                 
	 */
	public double getLastCalculatedValue() {
		return lastCalculatedValue;
	}
	/**
	 * seta o ltimo valor calculado.
	 * @param lastCalculatedValue 
	 *                 
	 */
	public void setLastCalculatedValue(double lastCalculatedValue) {
		this.lastCalculatedValue = lastCalculatedValue;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowFocusListener#windowGainedFocus(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowGainedFocus(WindowEvent arg0) {
		// Runs on each focus gain and enables Transport only when the last focused component is
		// the basic text field type, so the key's state follows the user's last field.
		for (Component comp : row1.getComponents()) {
			if(TRANSPORT.equals(comp.getName()) && (comp instanceof JButton)){
				((JButton)comp).setEnabled(BradescoDialogFocusHandler.getLastComp() instanceof BradescoBasicTextField);
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowFocusListener#windowLostFocus(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowLostFocus(WindowEvent arg0) {
	}

}
