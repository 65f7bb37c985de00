/*
 * Shows one tip at a time in a fixed-size internal frame whose children sit at absolute positions,
 * and times how long each tip stays on screen. showTip fills the labels and text area, creates a
 * fresh TipStatsControl for that tip and starts its timer. The Next and Previous links stop the
 * timer and pass the resulting TipStats to the TipManager's nextTip or previousTip. OK and Escape
 * both go through endProcess, which disposes the frame and, once a tip has been shown, reports
 * final stats through endTipProcess. The read threshold in seconds is read from TipConfig once,
 * when the frame is built.
 */
package br.com.elnoza.core.tip.ui;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.tip.ExhibitionType;
import br.com.elnoza.core.tip.Tip;
import br.com.elnoza.core.tip.TipManager;
import br.com.elnoza.core.tip.config.TipConfig;
import br.com.elnoza.core.tip.config.TipStatsConfigType;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.buttons.BradescoLink;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Janela de interface do usu&aacute;rio para o componente Tip.
 */
public class TipDialog extends JInternalFrame implements IBradescoArquitecturalDialog, ComponentListener {

	private static final int	MESSAGE_HEIGHT			= 62;

	private static final String	NEXT_TEXT				= "Próxima >";

	private static final String	PREVIOUS_TEXT			= "< Anterior";

	private static final int	TIP_MESSAGE_COLUMNS		= 40;

	private static final int	TIP_MESSAGE_ROWS		= 4;

	private static final int	OK_BUTTON_WIDTH			= 40;

	private static final Color	TIP_NUMBER_COLOR		= new Color(0x66, 0x66, 0x66);

	@SuppressWarnings("null")
	private static final Color	TITLE_COLOR				= new Color(0, 0, 0);

	private static final Dimension	ICON_SIZE				= new Dimension(54, 53);

	private static final int	LABEL_HEIGHT			= 20;

	// Fonts
    private static final Font   TIP_NUMBER_FONT         = new Font("Arial", Font.PLAIN, 10);

    private static final Font   TITLE_FONT              = new Font("Arial", Font.BOLD, 12);

    // Other
	private static final String	ICON_FILE				= "tip_icon.png";

	private static final String DIALOG_TITLE			= "Dica do Dia";

	private static final Font	DEFAULT_FONT			= new Font("Arial", Font.PLAIN, 12);

	private static final int	SMALL_GAP				= 5;

	private static final int	BIG_GAP					= 9;

	private static final int	FRAME_HEIGHT			= 230;

	private static final int	FRAME_WIDTH				= 340;

	private static final int	MARGIN					= 15;

	private static final long	serialVersionUID		= 1L;

	private BradescoLink		lnkPrevious				= null;

	private BradescoLink		lnkNext					= null;

	private JSeparator			separator				= null;

	private JTextArea			txtTipMessage			= null;

	private JLabel				lblTipNumber			= null;

	private JLabel				lblTipTitle				= null;

	private JButton				btnOK					= null;

	private final TipManager	tipManager;

	private TipStatsControl		tipStatsControl			= null;

	private final int		secondsToRead;

	public TipDialog(final TipManager tipManager) {

		this.tipManager = tipManager;
		// A configuration without TipStatsConfig reads as 0 seconds, as one without TimeToRead does.
		final TipStatsConfigType statsConfig = TipConfig.getInstance().getConfig().getTipStatsConfig();
		this.secondsToRead = statsConfig == null ? 0 : statsConfig.getTimeToRead();

		// The calls run in this order because createComponents builds btnOK, lnkNext and
		// lnkPrevious, which addComponentListeners and the layout math rely on. Swapping the two
		// would dereference null fields.
		addComponentListener(this);
		configureDialog();
		createComponents();
		addComponentListeners();
		addKeyBindings();

	}

	private void configureDialog() {

		// With the close button hidden and the default close a no-op, the frame only closes
		// through OK or Escape. Both run endProcess, so stats are always handed back when the user
		// leaves that way.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setClosable(false);
		setBackground(Color.WHITE);

	}

	private void addKeyBindings() {

		final ActionMap am = getActionMap();

		// The "fechar" action key ties the Escape binding below to endProcess, the same path the
		// OK button uses.
		am.put("fechar", new AbstractAction() {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(final ActionEvent e) {

				endProcess();

			}
		});

		setActionMap(am);

		final InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		if (map != null) {

			// The stroke fires on key release, and WHEN_IN_FOCUSED_WINDOW makes it work whichever
			// child holds focus.
			map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "fechar");
			setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);

		}

	}

	private void createComponents() {

		// A null layout means every child below needs explicit bounds; none get a size from a
		// layout manager.
		final JPanel panel = new JPanel(null);

		getContentPane().add(panel);

		panel.setPreferredSize(new Dimension(FRAME_WIDTH, FRAME_HEIGHT));
		panel.setMinimumSize(new Dimension(FRAME_WIDTH, FRAME_HEIGHT));

		setTitle(DIALOG_TITLE);
		getContentPane().add(panel);
		// pack must run before any bounds are computed, because the widths below read getWidth()
		// and getInsets(), which are 0 before the frame is sized.
		pack();

		final ImageIcon icon = new ImageIcon(getClass().getResource(ICON_FILE));
		final JLabel lblIcon = new JLabel();

		lblIcon.setIcon(icon);
		lblIcon.setLocation(MARGIN, MARGIN);
		lblIcon.setSize(ICON_SIZE);
		panel.add(lblIcon);

		lblTipTitle = new JLabel();
		lblTipTitle.setFont(TITLE_FONT);

		final int leftPosition = (int) lblIcon.getBounds().getMaxX() + SMALL_GAP;
		// leftPosition is 15 + 54 + 5 = 74. If the packed width is the 340-pixel panel plus the
		// insets, labelWidth comes to 340 - 74 - 15 = 251.
		final int labelWidth = getWidth() - getInsets().right - getInsets().left - leftPosition - MARGIN;

		lblTipTitle.setSize(labelWidth, LABEL_HEIGHT);
		lblTipTitle.setForeground(TITLE_COLOR);
		panel.add(lblTipTitle);

		lblTipNumber = new JLabel();
		lblTipNumber.setSize(labelWidth, LABEL_HEIGHT);
		lblTipNumber.setFont(TIP_NUMBER_FONT);
		lblTipNumber.setForeground(TIP_NUMBER_COLOR);

		final int titleHeight = lblTipTitle.getHeight() + lblTipNumber.getHeight();
		// This centres the title and number block on the icon. iconMiddle is 15 + 53/2 = 41 and
		// titleHeight is 40, so the title sits at y 21 and the number at y 41.
		final int iconMiddle = lblIcon.getY() + lblIcon.getHeight() / 2;

		lblTipTitle.setLocation(leftPosition, iconMiddle - (titleHeight / 2));
		lblTipNumber.setLocation(leftPosition, (int) lblTipTitle.getBounds().getMaxY());
		panel.add(lblTipNumber);

		txtTipMessage = new JTextArea();
		txtTipMessage.setOpaque(false);
		txtTipMessage.setLineWrap(true);
		txtTipMessage.setWrapStyleWord(true);
		txtTipMessage.setFont(DEFAULT_FONT);
		txtTipMessage.setAutoscrolls(false);
		txtTipMessage.setEditable(false);
		txtTipMessage.setRows(TIP_MESSAGE_ROWS);
		txtTipMessage.setColumns(TIP_MESSAGE_COLUMNS);
		// The message starts 5 below the number label, at 61 + 5 = 66, and its fixed 62-pixel
		// height ends it at 128.
		txtTipMessage.setBounds(leftPosition, (int) lblTipNumber.getBounds().getMaxY() + SMALL_GAP, labelWidth,
								MESSAGE_HEIGHT);
		panel.add(txtTipMessage);

		lnkPrevious = new BradescoLink();
		lnkPrevious.setTextId(PREVIOUS_TEXT);
		lnkPrevious.setFont(DEFAULT_FONT);
		lnkPrevious.setHorizontalAlignment(SwingConstants.LEFT);
		// The links sit one empty label row plus two big gaps under the message, at 128 + 18 + 20
		// = 166. Each takes half of labelWidth.
		lnkPrevious.setBounds(MARGIN, (int) txtTipMessage.getBounds().getMaxY() + BIG_GAP * 2 + LABEL_HEIGHT,
								labelWidth / 2, LABEL_HEIGHT);
		// Previous starts disabled, and only enablePrevious turns it on.
		lnkPrevious.setEnabled(false);
		panel.add(lnkPrevious);

		lnkNext = new BradescoLink();
		lnkNext.setTextId(NEXT_TEXT);
		// x is chosen so the link's right edge sits MARGIN inside the inner right edge, mirroring
		// lnkPrevious on the left.
		lnkNext.setBounds(getWidth() - getInsets().left - getInsets().right - MARGIN - labelWidth / 2, lnkPrevious
								.getY(), labelWidth / 2, LABEL_HEIGHT);
		lnkNext.setFont(DEFAULT_FONT);
		lnkNext.setHorizontalAlignment(SwingConstants.RIGHT);
		panel.add(lnkNext);

		separator = new JSeparator();
		// The separator spans the inner width less both margins, at y 166 + 20 + 5 = 191, and is 2
		// high.
		separator.setBounds(MARGIN, (int) lnkNext.getBounds().getMaxY() + SMALL_GAP, getWidth() - getInsets().left
								- getInsets().right - (MARGIN * 2), 2);
		panel.add(separator);

		btnOK = new JButton("OK");
		// The height fills what is left of the 230-pixel panel less a 9-pixel gap above and below.
		// The separator ends at 193, so 230 - 193 - 18 = 19, and the button ends 9 short of the
		// bottom.
		btnOK.setSize(OK_BUTTON_WIDTH, FRAME_HEIGHT - (int) separator.getBounds().getMaxY() - BIG_GAP * 2);
		// The button is centred on the full frame width, insets included, at y 193 + 9 = 202.
		btnOK.setLocation((getWidth()) / 2 - btnOK.getWidth() / 2, (int) separator.getBounds().getMaxY() + BIG_GAP);
		panel.add(btnOK);

	}

	private void addComponentListeners() {

		btnOK.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {

				endProcess();

			}
		});

		// This listener and the Previous one assume showTip has already run, since tipStatsControl
		// stays null until then.
		lnkNext.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {

				// endRead must come before getStats so the elapsed time covers this tip's full
				// display.
				tipStatsControl.endRead();
				tipManager.nextTip(tipStatsControl.getStats());

			}
		});

		lnkPrevious.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {

				tipStatsControl.endRead();
				tipManager.previousTip(tipStatsControl.getStats());

			}
		});

	}

	/**
	 * The null check covers a close before any tip is shown; in that case nothing is reported.
	 * After showNoMoreTips the field still holds the last tip's control, so that tip's end time is
	 * stamped again here.
	 */
	private void endProcess() {

		closeDialog();
		if (tipStatsControl != null) {
			tipStatsControl.endRead();
			tipManager.endTipProcess(tipStatsControl.getStats());
		}

	}

	@Override
	public void openDialog() {

		setVisible(true);

	}

	@Override
	public void addBradescoDialogListener(final IBradescoDialogWindowListener listener) {

		addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));

	}

	@Override
	public void removeBradescoDialogListener(final IBradescoDialogWindowListener listener) {

		if (listener != null) {

			removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));

		}

	}

	@Override
	public Dimension getDialogDimSize() {

		return new Dimension(getWidth(), getHeight());

	}

	@Override
	public String getDialogTitle() {
		return getTitle();
	}

	@Override
	public void activateDialog() {
		try {
			// If selection is vetoed, the frame only asks for focus instead.
			this.setSelected(true);
		} catch (final PropertyVetoException e) {
			this.requestFocus();
		}
	}

	@Override
	public void closeDialog() {
		dispose();
	}

	@Override
	public int getLocationType() {
		return 0;
	}

	@Override
	public void setServiceProvider(final IServiceProvider srvProvider) {

		// Nao ira ocorrer neste componente

	}

	@Override
	public void setDataFromDataService(final IDataServiceNode node) {

		// Nao ira ocorrer neste componente

	}

	@Override
	public void setDataToDataService(final IDataServiceNode node) {

		// Nao ira ocorrer neste componente

	}

	@Override
	public String getDialogAlias() {
		return getTitle();
	}

	@Override
	public void componentHidden(final ComponentEvent e) {
        // Não vai acontecer.

	}

	@Override
	public void componentMoved(final ComponentEvent e) {
		// The frame repaints itself after each move; the other component events are left empty.
		this.repaint();
	}

	@Override
	public void componentResized(final ComponentEvent e) {
        // Não vai acontecer.

	}

	@Override
	public void componentShown(final ComponentEvent e) {
        // Não vai acontecer.

	}
	
	@Override
	public String getUIClassID() {
		// A look-and-feel delegate is looked up under this key instead of the standard
		// InternalFrameUI one.
		return "FloatingInternalFrameUI";
	}

    /**
     * Método utilizado para exibição da dica na interface do componente.
     * 
     * @param tip
     *            - Dica para ser exibida.
     */
	public void showTip(final Tip tip) {

		// The number label reads "Dica #" plus the id. Tips whose exhibition type is not ALL get
		// an "L-" prefix, so id 7 shows as "Dica #L-7" rather than "Dica #7".
		final StringBuilder txt = new StringBuilder("Dica #");
		// Each shown tip gets its own control, dropping any timing from the previous one.
		tipStatsControl = new TipStatsControl(tip, secondsToRead);
		lblTipTitle.setText(tip.getTitle());

		if (!ExhibitionType.ALL.equals(tip.getExhibitionType())) {
			txt.append("L-");
		}
		txt.append(tip.getId());
		lblTipNumber.setText(txt.toString());
		txtTipMessage.setText(tip.getMessage());
		// The timer starts only after all texts are set, so reading time counts from when the tip
		// is filled in.
		tipStatsControl.startRead();
	}

    /**
     * Método utilizado para exibição de informações de fim de dicas na interface do componente.
     */
	public void showNoMoreTips()
	{
		// This leaves the links and tipStatsControl untouched; the caller manages them through the
		// enable and disable methods.
		lblTipTitle.setText("Não há mais dicas disponíveis");
		lblTipNumber.setText("");
		txtTipMessage.setText("");
	}

    /**
     * Método para desabilitar o botão ou ancora de 'Anterior' da interface,
     * utilizado quando a dica anterior não está disponível.
     */
	public void disablePrevious() {
		lnkPrevious.setEnabled(false);
	}

    /**
     * Método para habilitar o botão ou ancora de 'Anterior' da interface,
     * utilizado quando a dica anterior está disponível.
     */
	public void enablePrevious() {
		lnkPrevious.setEnabled(true);
	}

    /**
     * Método para desabilitar o botão ou ancora de 'Proxima' da interface,
     * utilizado quando a próxima dica não está disponível.
     */
	public void disableNext() {
		lnkNext.setEnabled(false);
	}

    /**
     * Método para habilitar o botão ou ancora de 'Proxima' da interface,
     * utilizado quando a próxima dica está disponível.
     */
	public void enableNext() {
		lnkNext.setEnabled(true);
	}

}
