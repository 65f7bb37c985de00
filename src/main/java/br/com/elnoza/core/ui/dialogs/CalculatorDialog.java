package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.BradescoScrollPane;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Calculadora implementada como um dialog.
 */
public class CalculatorDialog extends JInternalFrame implements
		IBradescoArquitecturalDialog, ActionListener {

	private static final long serialVersionUID = 1L;

	// Literais do Dialog
	private static final String CALCULATOR_DIALOG_ALIAS = "CalculatorDialog";
	private static final String PERCENTAGE = "%";
	private static final String ADD_MEM = "M+";
	private static final String SUBSTRACT_MEM = "M-";
	private static final String BACKSPACE = "<<";
	private static final String CLEAR = "C";
	private static final String ALL_CLEAR = "AC";
	private static final String CLEAR_MEMORY = "CM";
	private static final String RECALL_MEMORY = "RM";

	// Metricas do Dialog
	private static final int CALC_WIDTH = 326;
	private static final int CALC_HEIGHT = 288;
	private static final int LARGE_INSET = 9;
	private static final int EDIT_WIDTH = 308;
	private static final int SHORT_INSET = 6;
	private static final int BUTTON_SIZE = 32;
	private static final int BUTTON_OK_SIZE = 90;
	private static final int MEMORY_HEIGHT_SIZE = 108;
	private static final int DISPLAY_HEIGHT = 52;
	private static final long PCT_100 = 100;

	// Literais de operacao
	private static final String DECIMAL_POINT = ",";
	private static final String ADD = "+";
	private static final String SUBTRACT = "-";
	private static final String MULTIPLY = "*";
	private static final String DIVIDE = "/";
	private static final String EQUALS = "=";

	private static final String TRANSPORT = "TRANSPORT";
	private static final String CANCEL = "CANCEL";

	// Botoes
	private static final String[] BUTTONS1 = { "7", "8", "9", DIVIDE, PERCENTAGE, ALL_CLEAR, CLEAR, BACKSPACE };
	private static final String[] BUTTONS2 = { "4", "5", "6", MULTIPLY, CLEAR_MEMORY, RECALL_MEMORY, SUBSTRACT_MEM, ADD_MEM };
	private static final String[] BUTTONS3 = { "1", "2", "3", SUBTRACT };

	// Lista de eventos que serao tratados
	private static final String[][] KEYLISTENERS = { 
		{ "49", "0", "1" }, { "97", "0", "1" }, { "50", "0", "2" },// keypad keys    (keyCode, keyModifiers, keyString)
		{ "98", "0", "2" }, { "51", "0", "3" }, { "99", "0", "3" },

		{ "52", "0", "4" }, { "100", "0", "4" }, { "53", "0", "5" },
		{ "101", "0", "5" }, { "54", "0", "6" }, { "102", "0", "6" },

		{ "55", "0", "7" }, { "103", "0", "7" }, { "56", "0", "8" },
		{ "104", "0", "8" }, { "57", "0", "9" }, { "105", "0", "9" },

		{ "48", "0", "0" }, { "96", "0", "0" }, { "107", "0", ADD }, 
		{ "521", "0", ADD }, { "109", "0", SUBTRACT }, { "45", "0", SUBTRACT },

		{ "111", "0", DIVIDE }, { "47", "0", DIVIDE }, { "106", "0", MULTIPLY },
		{ "151", "0", MULTIPLY }, { "110", "0", DECIMAL_POINT }, 
		{ "46", "0", DECIMAL_POINT }, { "44", "0", DECIMAL_POINT },

		{ new StringBuilder().append(Character.getNumericValue(DECIMAL_POINT.charAt(0))).toString(), "0", DECIMAL_POINT },
		{ "61", "0", EQUALS }, { "10", "0", EQUALS }, { "8", "0", BACKSPACE },

		{ "8", "2", ALL_CLEAR }, { "8", "1", CLEAR }, { "53", "1", PERCENTAGE },
		{ new StringBuilder().append(Character.getNumericValue(PERCENTAGE.charAt(0))).toString(), "1", PERCENTAGE }, 
		{ "116", "0", BACKSPACE }, { "117", "0", ALL_CLEAR }, { "118", "0", CLEAR },
		{ "119", "0", PERCENTAGE }, { "120", "0", CLEAR_MEMORY }, 
		{ "121", "0", RECALL_MEMORY }, { "122", "0", SUBSTRACT_MEM }, 
		{ "123", "0", ADD_MEM }, { "84", "2", TRANSPORT }, };

	// Componentes de interface
	private JLabel displayNum; // Valor numerico no display
	private JLabel displayOper; // Operador no display
	private JLabel displayMem; // Valor numerico da memoria no display
	private JTextArea txtAreaMemory; // Historico
	private JButton bOk; // Transportar
	private JButton bEquals; // Equals

	// Variaveis de controle de valores
	private double storedValue = 0d; // Valor acumulado em reserva
	private double memoryValue = 0d; // Valor contabilizado em memoria
	private double previousValue = 0d; // Valor imediatamente anterior acumulado
	/**
	 * Holds digits only, with no separator or sign; its meaning depends on decimals.
	 */
	private String displayValue = ""; // Valor numerico exibido no display
	private boolean negative = false; // Sinal do valor exibido no display

	// Variaveis de Controle de estado do dialog
	private boolean transportable = false; // Controle do botao transportar
	private String currentOperation; // Operacao atual
	private String beforeCurrentOperation; // Operacao anterior
	private DecimalFormat displayFormat;
	private DecimalFormat resultFormat;
	/**
	 * False means the next digit starts a new number instead of extending the shown one.
	 */
	private boolean started = false; // Indica o inicio de uma operação
	/**
	 * -1 means no point typed and the digits carry two implied decimals. 0 means the point was
	 * typed with no fraction digit yet. n means n fraction digits.
	 */
	private int decimals = -1;

	// Controle de tamanho
	private static final int MAX_DIGITS = 15;

	// Mensagens de sobrecarga numerica
	private static final String SOBRECARGA_NUMERICA_1 = "ERRO ";
	private static final String SOBRECARGA_NUMERICA_2 = "SOBRECARGA NUMÉRICA ";

	// Fator de escala da fonte da memoria e do operador no display
	private static final float SCALED_MEM_FONT = 0.7f;

	/**
	 * Referência para chamada das chaves da norma
	 */
	private IServiceProvider srvProv;

	/**
	 * Controle de chamadores: instancias da calculadora por objeto de origem
	 */
	public static HashMap<Object, CalculatorDialog> instanceList = new HashMap<Object, CalculatorDialog>();

	/**
	 * Objeto de origem usado como chave em instanceList
	 */
	private Object objGetSource = null;

	/**
	 * Instancia um novo dialog.<br>
	 * 
	 * @param newSrvProvider
	 *            IServiceProvider Provador de serviços
	 * @param initialValue
	 *            double Valor inicial do dialog
	 * @throws BradescoBranchException
	 */
	public CalculatorDialog(IServiceProvider newSrvProvider, double initialValue)
			throws BradescoBranchException {
		this(newSrvProvider, initialValue, null);
	}

	/**
	 * Constroi um componete.
	 * 
	 * @param newSrvProvider
	 *            IServiceProvider Provador de serviços
	 * @param initialValue
	 *            double Valor inicial do dialog
	 * @param getSource
	 *            Instancia para controle de carga e transporte.
	 * @throws BradescoBranchException
	 */
	public CalculatorDialog(IServiceProvider newSrvProvider,
			double initialValue, Object getSource) throws BradescoBranchException {
		super("Calculadora");
		try {
			// Configura provador de servico para obter strings
			setServiceProvider(newSrvProvider);
			
			// Controla as instancias deste componente para cargas e transportes
			if (getSource != null) {
				// The map holds this dialog under its source object until closeDialog removes it.
				// Another dialog for the same source replaces the entry.
				objGetSource = getSource;
				CalculatorDialog.instanceList.put(objGetSource, this);
			}
			currentOperation = EQUALS;
			beforeCurrentOperation = EQUALS;
			NumberFormat f = NumberFormat.getInstance(getLocale());
			if (f instanceof DecimalFormat) {
				this.displayFormat = (DecimalFormat) f.clone();
				this.resultFormat = (DecimalFormat) f.clone();
			} else {
				// Define o formato padrão
				this.displayFormat = new DecimalFormat("#0.0###########0");
				this.resultFormat = new DecimalFormat("#0.00");
			}
			// The separator is always shown, with 2 to 13 fraction digits, which lets
			// setDisplayValue count decimals from it.
			this.displayFormat.setDecimalSeparatorAlwaysShown(true);
			this.displayFormat.setGroupingUsed(true);
			this.displayFormat.setMinimumFractionDigits(2);
			this.displayFormat.setMaximumFractionDigits(13);

			// Exactly two decimals; used for results and for every overflow check.
			this.resultFormat.setDecimalSeparatorAlwaysShown(true);
			this.resultFormat.setGroupingUsed(true);
			this.resultFormat.setMinimumFractionDigits(2);
			this.resultFormat.setMaximumFractionDigits(2);

			setResizable(false);
			// The display labels must exist before clearDisplay writes to them.
			initialize();
			started = false;
			decimals = -1;
			clearDisplay(true);
			// Zero needs no work, since clearDisplay already shows 0. The initial value is shown
			// as a result, so typing replaces it and an operator uses it.
			if (initialValue != 0d) {
				setDisplayValue(initialValue, false);
				setDisplayResult(initialValue);
			}
		} catch (Exception e) {
			// Any failure during construction reaches the caller as BradescoBranchException.
			throw new BradescoBranchException("",
					"Error en la construcción del diálogo CalculatorDialog",
					new Vector(), e);
		}
	}

	/**
	 * Retorna o Alias da calculadora
	 */
	public String getDialogAlias() {
		return CALCULATOR_DIALOG_ALIAS;
	}

	/**
	 * define automaticamente o alias ajustado para este componente
	 */
	public void setDialogAlias(String s) {
		// nada a fazer neste componente
	}

	/**
	 * Provedor de serviços.
	 * 
	 * @return IServiceProvider
	 */
	public IServiceProvider getServiceProvider() {
		return srvProv;
	}

	/**
	 * Abre este componente como uma exibição.
	 */
	public void openDialog() {
		setVisible(true);
	}

	/**
	 * Configura o provedor de serviços.
	 */
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProv = argSrvProvider;
	}

	/**
	 * Inicializa componente.
	 */
	private void initialize() {
		setSize(this.getDialogDimSize());
		// Define containers
		JPanel panel = getPanel();
		JPanel display = getDisplay();
		// obtém a borda do display
		LineBorder lineBorder = (LineBorder) display.getBorder();
		int border = lineBorder.getThickness();
		// Adiciona painel superior de display
		JPanel displaySup = getDisplaySup(border);
		displaySup.add(getDisplayMem(border));
		displaySup.add(getDisplayOper(border));
		display.add(displaySup);

		display.add(getDisplayNum(border));
		panel.add(display);
		JPanel row1 = getRow1();
		panel.add(row1);
		JPanel row2 = getRow2();
		panel.add(row2);
		JPanel row3 = getRow3();
		panel.add(row3);
		setContentPane(panel);

		this.assignKeyListeners(panel);
	}

	/**
	 * Retorna uma lista de chamadores da instancia de uma caluladora
	 * 
	 * @return HashMap
	 */
	public static HashMap<Object, CalculatorDialog> getInstanceList() {
		return instanceList;
	}

	/**
	 * Retorna o painel principal.
	 * 
	 * @return painel principal
	 */
	private JPanel getPanel() {
		JPanel panel = new JPanel();
		BoxLayout layout = new BoxLayout(panel, BoxLayout.Y_AXIS);
		panel.setBorder(new EmptyBorder(SHORT_INSET, LARGE_INSET, SHORT_INSET,
				LARGE_INSET));
		return panel;
	}

	/**
	 * Retorna o painel de display
	 * 
	 * @return painel de display
	 */
	private JPanel getDisplay() {
		JPanel display = new JPanel(null, true);
		BoxLayout layout = new BoxLayout(display, BoxLayout.Y_AXIS);
		display.setOpaque(false);
		display.setPreferredSize(new Dimension(EDIT_WIDTH, DISPLAY_HEIGHT));

		Color displayBorderColor = null;
		displayBorderColor = UIManager.getColor("Calculator.displayBorderColor");

		if (displayBorderColor == null) {
			displayBorderColor = Color.BLACK;
		}

		display.setBorder(new LineBorder(displayBorderColor));
		return display;
	}

	/**
	 * Retorna o painel superior de display
	 * 
	 * @param border
	 * @return painel de display superior
	 */
	private JPanel getDisplaySup(int border) {
		JPanel display = new JPanel(null, true);
		BoxLayout layout = new BoxLayout(display, BoxLayout.X_AXIS);
		display.setOpaque(false);
		// Top half of the display; with a 1-pixel border it is 306 by 25.
		display.setBounds(0 + border, 0 + border, 
				EDIT_WIDTH - (border * 2), 
				(DISPLAY_HEIGHT / 2) - border);
		display.setPreferredSize(new Dimension(EDIT_WIDTH - (border * 2),
				(DISPLAY_HEIGHT / 2) - border));
		display.setBorder(null);
		return display;
	}

	/**
	 * Retorna o operador do display
	 * 
	 * @param border
	 * @return operador do display
	 */
	private JLabel getDisplayOper(int border) {
		if (displayOper == null) {
			displayOper = new JLabel();
			displayOper
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			displayOper.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			// The operator takes the right 77 pixels of the top half.
			displayOper.setBounds(231, 0, 77, (DISPLAY_HEIGHT / 2) - border);
			Dimension d = new Dimension(77, (DISPLAY_HEIGHT / 2) - border); 
			displayOper.setPreferredSize(d);
			displayOper.setSize(d);
			Font fNum = null;
			fNum = UIManager.getFont("Calculator.displayFont");
			if (fNum != null) {
				Font fOper = fNum.deriveFont(fNum.getSize2D() * SCALED_MEM_FONT);
				displayOper.setFont(fOper);
			}

			Color backgroundColor = null;
			backgroundColor = UIManager.getColor("Calculator.displayBackground");

			if (backgroundColor != null) {
				displayOper.setBackground(backgroundColor);
			}
			displayOper.setOpaque(true);
			displayOper.setBorder(null);
		}
		return displayOper;
	}

	/**
	 * Retorna a memoria do display
	 * 
	 * @param border
	 * @return memoria do display
	 */
	private JLabel getDisplayMem(int border) {
		if (displayMem == null) {
			displayMem = new JLabel();
			displayMem.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			displayMem.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			// Memory takes the left 231 pixels, which together with the operator's 77 fill
			// EDIT_WIDTH.
			displayMem.setBounds(0, 0, EDIT_WIDTH - 77, (DISPLAY_HEIGHT / 2)
					- border);
			Dimension d = new Dimension(EDIT_WIDTH - 77, (DISPLAY_HEIGHT / 2)
					- border);
			displayMem.setSize(d);
			Font fNum = null;
			fNum = UIManager.getFont("Calculator.displayFont");
			if (fNum != null) {
				Font fMem = fNum.deriveFont(fNum.getSize2D()
						* SCALED_MEM_FONT);
				displayMem.setFont(fMem);
			}

			Color backgroundColor = null;
			backgroundColor = UIManager.getColor("Calculator.displayBackground");

			if (backgroundColor != null) {
				displayMem.setBackground(backgroundColor);
			}
			displayMem.setOpaque(true);
			displayMem.setBorder(null);
		}
		return displayMem;
	}

	/**
	 * Retorna o valor mumerico no display
	 * 
	 * @param border
	 * @return valor numerico exibido
	 */
	private JLabel getDisplayNum(int border) {
		if (displayNum == null) {
			displayNum = new JLabel();
			displayNum
					.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			displayNum.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			// Starts at half the display height, below the memory and operator row.
			displayNum.setBounds(0 + border, (DISPLAY_HEIGHT / 2), EDIT_WIDTH
					- (border * 2), (DISPLAY_HEIGHT / 2) - border);
			displayNum.setPreferredSize(new Dimension(EDIT_WIDTH
					- (border * 2), (DISPLAY_HEIGHT / 2) - border));

			Font fNum = null;
			fNum = UIManager.getFont("Calculator.displayFont");

			if (fNum != null) {
				displayNum.setFont(fNum);
			}

			Color backgroundColor = null;
			backgroundColor = UIManager.getColor("Calculator.displayBackground");

			if (backgroundColor != null) {
				displayNum.setBackground(backgroundColor);
			}
			displayNum.setOpaque(true);
			displayNum.setBorder(null);
		}
		return displayNum;
	}

	/**
	 * Retorna a terceira linha do painel.
	 * 
	 * @return JPanel
	 */
	private JPanel getRow3() {
		JPanel row3 = new JPanel(null);
		row3.setBorder(null);
		// The height covers three button rows, 3 × 32 plus two 6-pixel gaps, and the history box
		// spans all three.
		row3.setPreferredSize(new Dimension(EDIT_WIDTH, MEMORY_HEIGHT_SIZE));
		int xPos = 0;
		int yPos = 0;
		for (int i = 0; i < BUTTONS3.length; i++) {
			addButton(row3, BUTTONS3[i], xPos, yPos, BUTTON_SIZE, false);
			// Each button advances 38 pixels. After four buttons xPos is 152, and plus 6 puts the
			// history box at 158, under the fifth column above.
			xPos += BUTTON_SIZE + SHORT_INSET;
		}
		xPos += SHORT_INSET;
		JScrollPane scroll = getScrollPaneTxtAreaMemory(xPos);
		row3.add(scroll);

		xPos = 0;
		yPos += BUTTON_SIZE + SHORT_INSET;
		addButton(row3, "0", xPos, yPos, BUTTON_SIZE, false);
		xPos += BUTTON_SIZE + SHORT_INSET;
		addButton(row3, DECIMAL_POINT, xPos, yPos, BUTTON_SIZE, false);
		xPos += BUTTON_SIZE + SHORT_INSET;
		this.bEquals = addEqualsButton(row3, EQUALS, xPos, yPos, BUTTON_SIZE,
				false);
		xPos += BUTTON_SIZE + SHORT_INSET;
		addButton(row3, ADD, xPos, yPos, BUTTON_SIZE, false);

		yPos += BUTTON_SIZE + SHORT_INSET;
		xPos = 0;
		bOk = new JButton("Transportar");
		bOk.setFocusable(false);
		bOk.setBounds(xPos, yPos, BUTTON_OK_SIZE, BUTTON_SIZE);
		bOk.setMargin(new Insets(0, 0, 0, 0));
		bOk.setActionCommand(TRANSPORT);
		row3.add(bOk);
		bOk.addActionListener(this);
		return row3;
	}

	/**
	 * Retorna a segunda linha do painel
	 * 
	 * @return JPanel
	 */
	private JPanel getRow2() {
		JPanel row2 = new JPanel(null);
		row2.setBorder(null);
		row2.setPreferredSize(new Dimension(EDIT_WIDTH, BUTTON_SIZE));
		int xPos = 0;
		int yPos = 0;
		for (int i = 0; i < BUTTONS2.length; i++) {
			addButton(row2, BUTTONS2[i], xPos, yPos, BUTTON_SIZE, true);
			// The same extra gap after * as in row 1.
			if (MULTIPLY.equals(BUTTONS2[i])) {
				xPos += SHORT_INSET;
			}
			xPos += BUTTON_SIZE + SHORT_INSET;
		}
		return row2;
	}

	/**
	 * Retorna a primeira linha do painel
	 * 
	 * @return JPanel
	 */
	private JPanel getRow1() {
		JPanel row1 = new JPanel(null);
		row1.setBorder(null);
		row1.setPreferredSize(new Dimension(EDIT_WIDTH, BUTTON_SIZE));
		int xPos = 0;
		int yPos = 0;
		for (int i = 0; i < BUTTONS1.length; i++) {
			addButton(row1, BUTTONS1[i], xPos, yPos, BUTTON_SIZE, false);
			// The extra gap after / separates digits from function keys. Columns sit at 0, 38, 76
			// and 114, then 158 to 272, with the last ending at 304.
			if (DIVIDE.equals(BUTTONS1[i])) {
				xPos += SHORT_INSET;
			}
			xPos += BUTTON_SIZE + SHORT_INSET;
		}

		return row1;
	}

	/**
	 * Retorna o scrool panel para o memory
	 * 
	 * @param xPos
	 * @return JScrollPane
	 */
	private JScrollPane getScrollPaneTxtAreaMemory(int xPos) {

		if (txtAreaMemory == null) {
			txtAreaMemory = new JTextArea() {
				private static final long serialVersionUID = 7218324141823857614L;
				// Desabilita o foco da Calculadora
				public boolean isFocusable() {
					// The history area never takes focus away from the equals button.
					return false;
				}
			};
		}
		BradescoScrollPane scroll = new BradescoScrollPane(txtAreaMemory,
				BradescoScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				BradescoScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		txtAreaMemory.setEditable(false);
		txtAreaMemory.setAlignmentX(JScrollPane.RIGHT_ALIGNMENT);
		txtAreaMemory.setAlignmentY(JScrollPane.BOTTOM_ALIGNMENT);
		scroll.setAlignmentY(JScrollPane.BOTTOM_ALIGNMENT);
		scroll.setAlignmentX(JScrollPane.RIGHT_ALIGNMENT);
		txtAreaMemory
				.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		txtAreaMemory.setText("");
		scroll.setBounds(xPos, 0, 146, MEMORY_HEIGHT_SIZE);
		return scroll;
	}

	/**
	 * Atribui acoes a tecla aprimida
	 * 
	 * @param contenPane
	 */
	private void assignKeyListeners(JPanel contenPane) {
		for (int i = 0; i < KEYLISTENERS.length; i++) {
			// Each KEYLISTENERS row holds a key code, a modifier mask and a command, and the first
			// two must parse as decimal ints. Several keys share a command, which reaches
			// actionPerformed as a button press would.
			contenPane.registerKeyboardAction(this, KEYLISTENERS[i][2],
					KeyStroke.getKeyStroke(
							Integer.parseInt(KEYLISTENERS[i][0]),
							Integer.parseInt(KEYLISTENERS[i][1])),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
		}

		// Escape is bound on key release and closes the dialog like CANCEL. It is skipped at
		// design time.
		if (!Beans.isDesignTime()) {

			// register the 'escape' action to close the window
			ActionMap am = this.getActionMap();
			am.put("escape", new AbstractAction() {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(final ActionEvent ae) {
					closeDialog();
				}
			});
			setActionMap(am);

			InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			if (map != null) {
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
						"escape");
				setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
			}
		}

	}

	/**
	 * Adiciona um botao para um container
	 * 
	 * @param c
	 * @param text
	 * @param x
	 * @param y
	 * @param width
	 * @param bChangeFont
	 */
	private void addButton(JPanel c, String text, int x, int y, int width, boolean bChangeFont) {
		
		// Calculator buttons refuse focus, so bEquals is the one control that keeps it.
		JButton temp = new BradescoCalculatorButton(text);

		temp.setFocusPainted(false);
		temp.setIconTextGap(0);
		temp.setMargin(new Insets(0, 0, 0, 0));
		temp.setBounds(x, y, width, BUTTON_SIZE);
		temp.setPreferredSize(new Dimension(width, BUTTON_SIZE));
		c.add(temp);
		temp.addActionListener(this);
	}

	/**
	 * Adiciona um botao para um container especial
	 * 
	 * @param c
	 *            Container
	 * @param text
	 *            Texto exibido
	 * @param x
	 *            Coordenada X
	 * @param y
	 *            Coordenada Y
	 * @param width
	 *            Largura
	 * @param bChangeFont
	 *            Indicador de troca de fonte
	 * @return o botao recevido
	 */
	private JButton addEqualsButton(JPanel c, String text, int x, int y,
			int width, boolean bChangeFont) {
		JButton temp = new JButton(text);
		temp.setFocusPainted(false);
		temp.setIconTextGap(0);
		temp.setMargin(new Insets(0, 0, 0, 0));
		temp.setBounds(x, y, width, BUTTON_SIZE);
		temp.setPreferredSize(new Dimension(width, BUTTON_SIZE));
		c.add(temp);
		temp.addActionListener(this);
		return temp;
	}

	/**
	 * Executa uma operacao
	 * 
	 * @param operation
	 * 
	 */
	private void action(String operation) {
		// Without a typed point, digits enter adding-machine style and shift in from the right
		// over two implied decimals. From a cleared display, 5, 0, 0 gives "00500", shown as 5,00.
		if (Character.isDigit(operation.charAt(0))) {
			// Caso o indice em decimais seja válido, e já tenha sido carregado algum digito
			if ((decimals >= 0) && started) {
				// This path allows one digit fewer than the entry without a point.
				if (countDigits(this.displayValue) < MAX_DIGITS - 1) {
					decimals++;
					this.displayValue = this.displayValue + operation;
					// Obtem o valor no display
					double value = getDisplayValue();
					// Carrega o valor no display
					this.displayNum.setText(this.displayFormat.format(value));
				} else {
					// Bip de erro
					java.awt.Toolkit.getDefaultToolkit().beep();
				}
			} else {
				// The first digit after a result, recall or operator replaces the shown value.
				if (!started)
					setDisplayValue(0d, true);
				int digits = countDigits(this.displayValue);
				// A cleared display holds "00", and those zeros count here, so 13 digits can be
				// typed before the beep.
				if (digits < MAX_DIGITS) {
					this.displayValue = this.displayValue + operation;
					// Obtem o valor no display
					double value = getDisplayValue();
					// Carrega o valor no display
					this.displayNum.setText(this.resultFormat.format(value));
				} else {
					// Bip de erro
					java.awt.Toolkit.getDefaultToolkit().beep();
				}

			}
			started = true;
			// Typing after = starts a fresh calculation, so the last operator is no longer
			// repeated.
			if (currentOperation == EQUALS) {
				beforeCurrentOperation = EQUALS;
				displayOper.setText("");
			}
		} else if (operation.equals(DECIMAL_POINT)) {
			// Pressing the point reinterprets the digits typed so far as whole units instead of
			// hundredths. For example, 5 then the point reads "005" as 5, and a following 2 gives
			// 5,2. A second point only beeps.
			if (decimals == -1) {
				if (!started)
					setDisplayValue(0d, true);
				decimals = decimals + 1;
				started = true;
				if (currentOperation == EQUALS) {
					beforeCurrentOperation = EQUALS;
					displayOper.setText("");
				}
			} else {
				// Bip de erro
				java.awt.Toolkit.getDefaultToolkit().beep();
			}
		} else {
			// Only this path sets transportable; CANCEL and Escape close the dialog with it still
			// false.
			if (TRANSPORT.equals(operation)) {
				this.transportable = true;

				closeDialog();
			} else if (CANCEL.equals(operation)) {
				closeDialog();

			} else if (ALL_CLEAR.equals(operation)) {
				clearDisplay(true);
			} else if (CLEAR.equals(operation)) {
				clearDisplay(false);
			} else if (CLEAR_MEMORY.equals(operation)) {
				memoryValue = 0d;
				displayMem.setText("");
			} else if (RECALL_MEMORY.equals(operation)) {
				// Recall loads memory as the current operand, and the next digit starts a new
				// number.
				setDisplayValue(memoryValue, false);
				displayNum.setText(this.resultFormat.format(memoryValue));
				started = false;
			} else if (ADD_MEM.equals(operation)) {
				double cValue = getCurrentValue();
				// Controle de overflow
				if (countDigits(this.resultFormat.format(memoryValue + cValue)) <= MAX_DIGITS) {
					memoryValue = memoryValue + cValue;
					started = false;
					displayMem.setText("M = "
							+ this.resultFormat.format(memoryValue));
				} else {
					// Bip de erro
					java.awt.Toolkit.getDefaultToolkit().beep();
				}
			} else if (SUBSTRACT_MEM.equals(operation)) {
				double cValue = getCurrentValue();
				// Controle de overflow
				if (countDigits(this.resultFormat.format(memoryValue - cValue)) <= MAX_DIGITS) {
					memoryValue = memoryValue - cValue;
					started = false;
					displayMem.setText("M = "
							+ this.resultFormat.format(memoryValue));
				} else {
					// Bip de erro
					java.awt.Toolkit.getDefaultToolkit().beep();
				}
			} else if (BACKSPACE.equals(operation)) {
				// Only an entry being typed can be edited; backspace on a shown result only beeps.
				if (started) {
					if (this.displayValue.length() <= 1) {
						clearDisplay(false);
					} else {
						// With the point just typed and no fraction digit, backspace removes only
						// the point, so the digits become hundredths again: "005" goes from 5 back
						// to 0,05.
						if (decimals == 0) {
							decimals = -1;
						} else {
							// Without a point, the last digit is cut and the rest shift right:
							// "00500" (5,00) becomes "0050" (0,50).
							if (decimals > 0)
								decimals--;
							// Corte do numero
							this.displayValue = this.displayValue.substring(0,
									this.displayValue.length() - 1);
						}
						double value = getDisplayValue();
						if (decimals == -1)
							displayNum.setText(this.resultFormat.format(value));
						else
							displayNum.setText(this.displayFormat.format(value));
					}
				} else {
					// Bip de erro
					java.awt.Toolkit.getDefaultToolkit().beep();
				}
			} else {
				calculateOperation(operation);
			}

		}

	}

	/**
	 * Realiza uma nova operacão
	 * 
	 * @param nextOperation
	 *            operador aritmético
	 */
	private void calculateOperation(String nextOperation) {
		// Obtem o valor no display
		double currentValue = this.getCurrentValue();
		// CASO O OPERADOR SEJA %
		if (PERCENTAGE.equals(nextOperation)
				&& !EQUALS.equals(currentOperation)) {
			// Em percentuais consecutivos mantem o valor anterior
			if (beforeCurrentOperation != PERCENTAGE) {
				// previousValue holds the rate. A repeated % reuses the earlier rate, so 200 + 10
				// % % shows 220, then 242.
				previousValue = currentValue;
			}
			// The rate applies to storedValue: + adds that share, - removes it, * keeps only it,
			// and / divides and scales by 100. Example: 50 / 200 % gives 25.
			if (currentOperation.equals(ADD)) {
				storedValue = storedValue + (storedValue * previousValue)
						/ PCT_100;
				printTxtAreaMemory("%+", previousValue);

			} else if (currentOperation.equals(SUBTRACT)) {

				storedValue = storedValue - ((storedValue * previousValue) / PCT_100);
				printTxtAreaMemory("%-", previousValue);
			} else if (currentOperation.equals(MULTIPLY)) {
				storedValue = (storedValue * previousValue) / PCT_100;
				printTxtAreaMemory("%*", previousValue);
			} else if (currentOperation.equals(DIVIDE)) {
				storedValue = (storedValue / previousValue) * PCT_100;
				printTxtAreaMemory("%/", previousValue);
			}
			decimals = -1;

			String sText = this.resultFormat.format(storedValue);
			boolean sobrecarga = countDigits(sText) > MAX_DIGITS
					|| !Double.isFinite(storedValue);
			if (sobrecarga) {
				// Exibe erro do dialog
				this.clearDisplay(true);
				displayOper.setText(SOBRECARGA_NUMERICA_1);
				displayNum.setText(SOBRECARGA_NUMERICA_2);
				displayValue = "";
				storedValue = 0d;
				// Log de erro
				printTxtAreaMemory("$", Double.MAX_VALUE);
				// Bip
				java.awt.Toolkit.getDefaultToolkit().beep();
			} else {
				// Carrega no histórico
				printTxtAreaMemory(EQUALS, storedValue);
				// Carrega no display
				setDisplayValue(storedValue, false);
				setDisplayResult(storedValue);
			}

			// Marks the %, so the next operator or = restarts from this result.
			beforeCurrentOperation = nextOperation;
		} else if (!(PERCENTAGE.equals(nextOperation))) {
			// Operators are compared by reference throughout this class. Every command must
			// therefore arrive as one of the String constants, which the button texts and the
			// KEYLISTENERS entries are.
			if ((nextOperation != EQUALS) && (nextOperation != PERCENTAGE)) {
				displayOper.setText(nextOperation+" ");
			}
			// After =, a new operator chains from the shown result instead of repeating the last
			// operator, and after %, any operator or = does the same.
			if (((beforeCurrentOperation != EQUALS) && (currentOperation == EQUALS) && (nextOperation != EQUALS))
					|| (beforeCurrentOperation == PERCENTAGE))
				beforeCurrentOperation = EQUALS;

			// Recebe current antes da operacao anterior
			if (currentOperation != EQUALS) {
				// After =, previousValue is kept, so pressing = again repeats the last operator
				// with the same operand. Example: 5 + 3 = = shows 8, then 11.
				previousValue = currentValue;
			}

			if (beforeCurrentOperation.equals(ADD)) {
				storedValue = storedValue + previousValue;
				printTxtAreaMemory("+", previousValue);
			} else if (beforeCurrentOperation.equals(SUBTRACT)) {
				storedValue = storedValue - previousValue;
				printTxtAreaMemory("-", previousValue);
			} else if (beforeCurrentOperation.equals(MULTIPLY)) {
				storedValue = storedValue * previousValue;
				printTxtAreaMemory("*", previousValue);
			} else if (beforeCurrentOperation.equals(DIVIDE)) {
				storedValue = storedValue / previousValue;
				printTxtAreaMemory("/", previousValue);
			} else {
				// With no operator pending, the shown value becomes the new starting total.
				previousValue = currentValue;
				storedValue = currentValue;
			}

			started = false;

			// Results are checked at two decimals. Anything of 10 000 000 000 000 or more has 16
			// digits, so it resets everything and shows the overload message. A non-finite result
			// is handled the same way.
			String sText = this.resultFormat.format(storedValue);
			boolean sobrecarga = countDigits(sText) > MAX_DIGITS
					|| !Double.isFinite(storedValue);
			if (sobrecarga) {
				// Exibe erro do dialog
				this.clearDisplay(true);
				displayOper.setText(SOBRECARGA_NUMERICA_1);
				displayNum.setText(SOBRECARGA_NUMERICA_2);
				displayValue = "";
				storedValue = 0d;
				// Log de erro
				printTxtAreaMemory("$", Double.MAX_VALUE);
				// Bip
				java.awt.Toolkit.getDefaultToolkit().beep();
			} else {

				setDisplayValue(storedValue, false);
				setDisplayResult(storedValue);

				// = after an applied operator logs the result with "="; every other line is logged
				// with "$", and the operator indicator is refreshed.
				if ((nextOperation == EQUALS) && (beforeCurrentOperation != EQUALS)) {
					printTxtAreaMemory(EQUALS, storedValue);
				} else {
					displayOper.setText(nextOperation+" ");
					printTxtAreaMemory("$", storedValue);
				}
			}

			// beforeCurrentOperation keeps the last real operator across =, which is what lets =
			// repeat it.
			if (nextOperation != EQUALS) {
				beforeCurrentOperation = nextOperation;
			}
			// transmite a operacao atual para o controle de operacao anterior
			currentOperation = nextOperation;
		}
		// This runs for every call, including a % with no pending operator, which does nothing
		// else.
		started = false;
	}

	/**
	 * Imprime uma linha na area de texto da memoria
	 * 
	 * @param operation
	 * 
	 * @param value
	 * 
	 */
	private void printTxtAreaMemory(String operation, double value) {
		// One-character tags get a leading space so they line up with the two-character % tags.
		// Double.MAX_VALUE marks a line with no number, used for the overload entry.
		StringBuffer sb = new StringBuffer();
		if (operation != null) {
			if (operation.length() == 1)
				sb.append(" ");
			sb.append(operation);
			sb.append(" ");
		}
		if (value < Double.MAX_VALUE) {
			// Plain operator lines show up to 13 decimals, while results, % lines and "$" lines
			// show two.
			if ((ADD == operation) || (MULTIPLY == operation) ||
					(DIVIDE == operation) || (SUBTRACT == operation)) {
				sb.append(this.displayFormat.format(value));
			} else {
				sb.append(this.resultFormat.format(value));
			}
		}
		sb.append("\n");
		txtAreaMemory.append(sb.toString());
	}

	/**
	 * Limpa o display
	 * 
	 * @param bAll
	 * 
	 */
	private void clearDisplay(boolean bAll) {
		// C (bAll false) clears only the entry, while pending operator, operand and total survive.
		// AC also resets those. Memory is never touched here.
		setDisplayValue(0d, true);
		started = false;
		decimals = -1;

		if (bAll) {
			displayOper.setText("");
			currentOperation = EQUALS;
			beforeCurrentOperation = EQUALS;
			previousValue = 0d;
			storedValue = 0d;
		}
	}

	/**
	 * Retorna uma propriedade do Dialog
	 */
	private String getString(String key) {
		return BeansHelper.getArchText(key, srvProv);
	}

	/**
	 * Ativa o dialog
	 */
	public void activateDialog() {
		try {
			// If selecting the frame is vetoed, focus falls back to the frame itself.
			this.setSelected(true);
			bEquals.setSelected(true);
			bEquals.requestFocus();
		} catch (PropertyVetoException e) {
			this.requestFocus();
		}
	}

	/**
	 * Fecha o dialog
	 */
	public void closeDialog() {
		// The instanceList entry is removed only when a source object was given.
		this.dispose();
		if (objGetSource != null)
			CalculatorDialog.instanceList.remove(objGetSource);
	}

	/**
	 * Retorna a dimensão
	 */
	public Dimension getDialogDimSize() {
		return new Dimension(CALC_WIDTH, CALC_HEIGHT);
	}

	/**
	 * Retorna o título.
	 */
	public String getDialogTitle() {
		return getString("Calculadora");
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getLocationType()
	 */
	public int getLocationType() {
		return 0;
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataFromDataService(IDataServiceNode)
	 */
	public void setDataFromDataService(IDataServiceNode argNode) {
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#addBradescoDialogListener(IBradescoDialogWindowListener)
	 */
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		this
				.addInternalFrameListener(new BradescoDialogInternalFrameListener(
						listener));
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#removeBradescoDialogListener(IBradescoDialogWindowListener)
	 */
	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
		if (listener != null) {
			this
					.removeInternalFrameListener(new BradescoDialogInternalFrameListener(
							listener));
		}
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataToDataService(IDataServiceNode)
	 */
	public void setDataToDataService(IDataServiceNode argNode) {
	}

	/**
	 * @see javax.swing.JComponent#getUIClassID()
	 */
	public String getUIClassID() {
		// The look and feel must supply a UI delegate under this ID.
		return "FloatingInternalFrameUI";
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command != null) {
			this.action(command);
		}
		// Focus returns to the equals button after every command, keeping keyboard focus inside
		// the frame for the WHEN_IN_FOCUSED_WINDOW bindings. Failures are ignored.
		try {
			bEquals.setSelected(true);
			bEquals.requestFocus();
		} catch (Exception ie) {
			ie.toString();
		}
	}

	/**
	 * Retorna o valor atual
	 * 
	 * @return double
	 */
	public double getCurrentValue() {
		// Reads the digits held in displayValue, not the label text, so after an overload message
		// this returns 0.
		return getDisplayValue();
	}

	/**
	 * Retorna a contagem de digitos
	 * 
	 */
	private int countDigits(String numer) {
		// Counts digit characters only, so grouping marks, separator and sign are ignored:
		// "1.234,50" counts 6. Null counts 0.
		int count = 0;
		if (numer != null) {
			for (int i = 0; i < numer.length(); i++) {
				if (Character.isDigit(numer.charAt(i))) {
					count++;
				}
			}
			return count;
		} else
			return count;
	}

	/**
	 * Indica se o valor deve ser transportado
	 * 
	 * @return true se transportavel
	 */
	public boolean isTransportable() {
		return this.transportable;
	}

	/**
	 * Define display com resultado
	 * 
	 * @param value
	 */
	private void setDisplayResult(double value) {
		// Any formatting failure resets the whole calculator.
		try {
			this.displayNum.setText(this.resultFormat.format(value));
		} catch (Exception e) {
			clearDisplay(true);
		}
	}

	/**
	 * Define valor do display
	 * 
	 * @param value
	 */
	private void setDisplayValue(double value, boolean display) {
		// Rebuilds displayValue from a formatted number as bare digits plus a decimals count. Only
		// a character equal to DECIMAL_POINT marks the fraction. Grouping marks and every other
		// non-digit are dropped, as are the zeros before the first significant digit.
		try {
			StringBuffer sb = new StringBuffer(this.displayFormat
					.format(value));
			if (display)
				this.displayNum.setText(sb.toString());

			boolean valid = false;

			final int zero = '0';

			// Remove zeros a esquerda, separadores e demais simbolos
			int i = 0;
			while (i < sb.length()) {
				if (Character.isDigit(sb.charAt(i))) {
					if (valid) {
						i++;
						continue;
					} else {
						if (zero == sb.charAt(i)) {
							sb.deleteCharAt(i);
							continue;
						}
						valid = true;
						i++;
						continue;
					}
				} else if (DECIMAL_POINT.charAt(0) == sb.charAt(i)) {
					sb.deleteCharAt(i);
					// i is the separator's position among the digits kept so far, and adding the
					// final length below turns it into the fraction digit count. Example:
					// "1.234,50" keeps "1234" before the comma, so decimals becomes -4, then -4 +
					// 6 = 2.
					decimals = 0 - i;
					valid = true;
					continue;
				}
				sb.deleteCharAt(i);
			}
			// Controle de digitos maior p/ controle de decimais
			decimals = decimals + sb.length();
			// Exactly two fraction digits is stored as the entry form with two implied decimals,
			// marked by -1. Example: 12,50 becomes "1250" with decimals -1, read back as 12.5.
			// Zero becomes "00", since the zeros after the separator are kept.
			if (decimals == 2)
				decimals = -1;
			this.displayValue = sb.toString();
			this.negative = value < 0d;
		} catch (Exception ex) {
			clearDisplay(true);
		}
	}

	/**
	 * Retorna o valor do display
	 * 
	 * @return valor numerico do display
	 */
	private double getDisplayValue() {
		// Reads displayValue back according to decimals. 0 means the point was pressed with no
		// fraction digit, so the digits are whole units. A positive count places the separator
		// that many digits from the right. -1 reads the digits as hundredths. Any parse failure is
		// swallowed and gives 0.
		double value = 0d;
		try {
			// Decimais igual a 0. valor de digitos sem decimais
			if (decimals == 0) {
				value = Double.parseDouble(this.displayValue);
			} else if ((decimals > 0) && (decimals < this.displayValue.length())) {
				// Insere o separador decimal na posicao dos decimais
				value = this.displayFormat.parse(
						this.displayValue
								.substring(0, this.displayValue.length()
										- decimals)
								+ DECIMAL_POINT
								+ this.displayValue
										.substring(this.displayValue.length()
												- decimals)).doubleValue();
			} else if (decimals >= this.displayValue.length()) {
				// All digits are fractional here, so a leading zero is added: "125" with decimals
				// 3 parses as "0,125".
				value = this.displayFormat.parse(
						"0" + DECIMAL_POINT
								+ this.displayValue
										.substring(this.displayValue.length()
												- decimals)).doubleValue();

			} else {
				// Two implied decimals: "00500" is 5.00.
				value = Double.parseDouble(this.displayValue);
				value = value / 100d;
			}
		} catch (Exception ex) {
			ex.toString();
		}
		if (negative)
			value = -value;
		return value;
	}

	class BradescoCalculatorButton extends JButton {
		private static final long serialVersionUID = -1230276938047430704L;

		public BradescoCalculatorButton(String text) {
			super(text);
		}
		
		// Desabilita o foco da Calculadora
		public boolean isFocusable() {
					return false;
				}
	}

}
