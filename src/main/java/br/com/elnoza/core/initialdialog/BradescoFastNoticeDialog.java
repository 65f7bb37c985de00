/*
 * Builds a single quick-notice internal-frame dialog and shows it. It lays out a heading, a
 * warning icon, a monospaced message area, an underlined operation link, a separator and a row of
 * navigation buttons around a counter label. The first getInstance call builds the shared
 * instance: it reads XML through VersionsManager, places every child at fixed pixel coordinates on
 * a null-layout panel, and shows the frame. Later calls reuse and re-show that instance until
 * closeDialog clears it. Callers fill the content with setNoticesLength, setDescriptionOperation
 * and setToolTip, while Escape closes the dialog and sends a notification through the provider's
 * observer manager.
 */
package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dialogs.BasicArchitecturalDialog;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoAboutNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.VersionsManager;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.FastNoticeDialogEngine;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.buttons.BradescoLinkWithLine;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.jdom.Element;

/**
 * Registers itself as its own ComponentListener in initialize, so moving the frame triggers a
 * repaint of the custom border drawn in paintComponent.
 */
public class BradescoFastNoticeDialog extends BasicArchitecturalDialog implements 
IBradescoArquitecturalDialog, ActionListener, ComponentListener {

	private static final String TITLE_LBL_FAST_NOTICE = "Aviso R\u00e1pido";
	private static final String TITLE_LBL_DESCR = "Descri\u00e7\u00e3o do Assunto:";
	private static final String TITLE_LBL_OPER = "Acesso ao Tratamento de A\u00e7\u00f5es";

	private static final long serialVersionUID = -9142424745219770053L;
	
	/**
	 * Fixed frame size applied by setBounds in initialize; all child coordinates below are chosen
	 * to fit inside 340 by 192.
	 */
	private static final int WIDTH = 340;
	private static final int HEIGHT = 192;

	private IServiceProvider srvProvider;
	private BradescoButton btnOK;
	private BradescoButton btnPrevious;
	private Component btnFirst;
	private BradescoButton btnLast;
	private BradescoButton btnNext;

	/**
	 * Reset to null by closeDialog, so a later getInstance call builds a new dialog.
	 */
	private static BradescoFastNoticeDialog instance = null;

	// tela
	private BradescoLabel lblFastNotice = null;
	private BradescoLabel lblNbMessages = null;

	private JLabel lblListMessages = null;

	private BradescoLabel imgAviso = null;
	private JSeparator separator = null;
	private BradescoLabel lblNbMessagesTotal = null;
	private BradescoLabel lblDescricao = null;
	private BradescoLinkWithLine lblLinkOperation = null;
	private BradescoLabel lblVersao = null;
	private Element root = null;
	private String tipMessages = null;
	
	private FastNoticeDialogEngine controller;
	
	/**
	 * Icons resolve relative to this class's package, and these initializers run before the
	 * constructor body, so a failure loading them is not caught by the constructor's try block.
	 */
	private ImageIcon btnPreviousIcon = new ImageIcon(getClass().getResource("btnPrevious.png"));
	private ImageIcon btnFirstIcon = new ImageIcon(getClass().getResource("btnFirst.png"));
	private ImageIcon btnNextIcon = new ImageIcon(getClass().getResource("btnNext.png"));
	private ImageIcon btnLastIcon = new ImageIcon(getClass().getResource("btnLast.png"));
	private ImageIcon imgAvisoIcon = new ImageIcon (getClass().getResource("avisoIcon.png"));
	
	private String noticesLength = null;
	private String descriptionOperation = null;
	
	private int xPositionLblDescricao = 9;
	private int xPositionImgAviso = 15;
	private int xPositionLblListMessages = 57;
	private int xPositionLblLinkOperation = 53;
	private int xPositionSeparator = 17;
	
	/**
	 * The bottom row fits in 300 pixels: first 45 to 85, previous 95 to 135, counter 140 to 190,
	 * next 200 to 240 and last 250 to 290, giving each 40-pixel button a gap of about 10.
	 */
	private int xPositionBtnFirst = 45;
	private int xPositionBtnPrevious = 95;
	private int xPositionLblNbMessages = 140;
	private int xPositionBtnNext = 200;
	private int xPositionBtnLast = 250;
	
	/**
	 * Initial top-left position of the frame inside its parent, applied together with WIDTH and
	 * HEIGHT.
	 */
	private int xInitialPositionPanel = 452; 
	private int yInitialPositionPanel = 287;
	
	private int yPositionButtons = 132;
	private int yPositionLblDescricao = 10;
	private int yPositionImgAviso = 30;
	private int yPositionLblListMessages = 32;
	private int yPositionLblLinkOperation = 95;
	private int yPositionSeparator = 120;
	
	private int heightLblDescricao = 14;
	private int heightLblListMessages = 65;
	private int heightLblLinkOperation = 20;
	private int heightSeparator = 4;

	private int widthButtons = 40;
	private int widthLblNbMessages = 50;
	
	private int heightButtons = 20;

	private int sizeImgAviso = 28;
	private int widthLblDescricao = 160;
	private int widthLblListMessages = 260;
	private int widthLblLinkOperation = 178;
	private int widthSeparator = 300;
	
	@Override
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
	}


	/**
	 * Creates the instance lazily, and re-shows it even when it is reused. Because this method
	 * declares no exception, the constructor's exception type must be unchecked; it propagates to
	 * the caller, instance stays null, and the next call tries again.
	 */
	public static BradescoFastNoticeDialog getInstance(IServiceProvider provider) {
		if (instance == null) {
			instance = new BradescoFastNoticeDialog(provider);
		}
		instance.setVisible(true);
		return instance;
	}

	/**
	 * The provider must be stored first, because readXML receives it through getServiceProvider.
	 * Any failure is logged through the provider's log manager and wrapped in a
	 * BradescoBranchException.
	 */
	private BradescoFastNoticeDialog(IServiceProvider provider) throws BradescoBranchException {
		try {
			this.setServiceProvider(provider);
			this.root = VersionsManager.readXML(getServiceProvider());
			this.initialize();
			this.setSelected(true);
			 } 
		catch (Exception e) {
			provider.getLogManager().write(this, ILogManager.ERROR,	"Erro ao criar tela de vers\u00f5es", e);
			throw new BradescoBranchException("",  "Erro na construcao do dialogo", new Vector (), e);
		}
	}

	/**
	 * With a null layout, every child is positioned only by the setBounds call in its lazy getter.
	 * addComponents must run before the panel becomes the content pane, and the final bounds are
	 * applied after the frame is shown.
	 */
	private void initialize() throws Exception {
		try {
			this.setFocusable(Boolean.FALSE);
			this.setLayout(null);
			this.setTitle(TITLE_LBL_FAST_NOTICE);
			
			BradescoPanel painelFundo =  new BradescoPanel();

			painelFundo.setLayout(null);
			painelFundo.setLocation(0, 0);
			this.addComponentListener(this);
			this.addComponents(painelFundo);
			painelFundo.setSize(painelFundo.getSize());
			// The window's own close control does nothing, so closing is left to closeDialog,
			// which also clears the shared instance.
			this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

			this.setContentPane(painelFundo);
			this.setVisible(Boolean.TRUE);
			this.setResizable(Boolean.TRUE);	
			
			this.setBounds(xInitialPositionPanel, yInitialPositionPanel, WIDTH, HEIGHT);

			ActionMap actionMap = this.getActionMap();
			// Escape handler: disposes the dialog through closeDialog, then sends a notification
			// with a null argument so observers learn that the dialog was closed.
			actionMap.put("fechar", new AbstractAction() {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
					BradescoFastNoticeDialog.this.closeDialog();
					srvProvider.getObserverManager().throwNotification( new BradescoAboutNotification(null));
				}
			});
			this.setActionMap(actionMap);
			InputMap inputMap = this.getInputMap(WHEN_IN_FOCUSED_WINDOW);
			if (inputMap != null) {
				// The third argument makes the binding fire on key release; with
				// WHEN_IN_FOCUSED_WINDOW, Escape works from any focused component in this frame.
				inputMap.put(KeyStroke.getKeyStroke(
						KeyEvent.VK_ESCAPE, 0, true), "fechar");
				this.setInputMap(WHEN_IN_FOCUSED_WINDOW, inputMap);
			}
		} catch (Exception ex) {
			// Rethrown unchanged; the constructor's handler does the logging and wrapping.
			throw ex;
		}
	}

	/**
	 * Each lazy getter builds its component once with bounds from the layout fields and returns
	 * that same object afterwards, so changing a position field after the first call has no
	 * effect.
	 */
	public BradescoLabel getLblDescricao() {
		if (this.lblDescricao == null) {
			this.lblDescricao = new BradescoLabel();
			this.lblDescricao.setAlignment(SwingConstants.CENTER);
			this.lblDescricao.setTextId(TITLE_LBL_DESCR);
			this.lblDescricao.setFont(new Font("Arial", Font.BOLD, 12));
			this.lblDescricao.setBounds(xPositionLblDescricao, yPositionLblDescricao, widthLblDescricao, heightLblDescricao);
		}
		return lblDescricao;
	}


	public BradescoLabel getImgAviso() {
		if (this.imgAviso == null){
			this.imgAviso = new BradescoLabel();
			imgAviso.setIcon(imgAvisoIcon);
			imgAviso.setBounds(xPositionImgAviso, yPositionImgAviso, sizeImgAviso, sizeImgAviso);
			imgAviso.setVisible(Boolean.TRUE);
		}
		return imgAviso;
	}
	
	/**
	 * A monospaced font in a 260 by 65 area keeps message text aligned in columns.
	 */
	public JLabel getLblListMessages() {
		if(lblListMessages == null) {
			lblListMessages = new JLabel();
			Font font = new Font("Monospaced", Font.PLAIN, 12);
			lblListMessages.setFont(font);
			lblListMessages.setBounds(xPositionLblListMessages, yPositionLblListMessages, widthLblListMessages, heightLblListMessages);			
			lblListMessages.setVisible(Boolean.TRUE);
		}
		return lblListMessages;
	}
	
	public void setLblListMessages() {
	}

	public BradescoLinkWithLine getLblLinkOperation() {
		if(lblLinkOperation == null) {
			lblLinkOperation = new BradescoLinkWithLine();
			lblLinkOperation.setS(TITLE_LBL_OPER);
			// If the current look and feel defines no "About.label.font" key, UIManager returns
			// null for the font.
			lblLinkOperation.setF1(UIManager.getFont("About.label.font"));
			lblLinkOperation.setTextId(TITLE_LBL_OPER);
			lblLinkOperation.setBounds(xPositionLblLinkOperation, yPositionLblLinkOperation, widthLblLinkOperation, heightLblLinkOperation);			
			lblLinkOperation.setVisible(Boolean.TRUE);
		}
		return lblLinkOperation;
	}


	public JSeparator getSeparator() {
		if(separator == null) {
			separator = new JSeparator();
			separator.setBounds(xPositionSeparator, yPositionSeparator, widthSeparator, heightSeparator);
		}
		return separator;
	}

	/**
	 * The field is typed as Component, so it is cast back to JButton for the icon, the bounds and
	 * the return value.
	 */
	public JButton getBtnFirst() {
		if(btnFirst == null) {
			btnFirst = new JButton();
			((JButton) btnFirst).setIcon(btnFirstIcon);
			((JButton) btnFirst).setBounds(xPositionBtnFirst, yPositionButtons, widthButtons, heightButtons);
			btnFirst.setVisible(Boolean.TRUE);
		}
		return (JButton) btnFirst;
	}

	public BradescoButton getBtnPrevious() {
		if(btnPrevious == null) {
			btnPrevious = new BradescoButton();
			btnPrevious.setIcon(btnPreviousIcon);
			btnPrevious.setBounds(xPositionBtnPrevious, yPositionButtons, widthButtons, heightButtons);	
			btnPrevious.setVisible(Boolean.TRUE);
		}
		return btnPrevious;
	}

	public BradescoLabel getLblNbMessages() {
		if(lblNbMessages == null) {
			lblNbMessages = new BradescoLabel();
			lblNbMessages.setBounds(xPositionLblNbMessages, yPositionButtons , widthLblNbMessages, heightButtons);			
			// tipMessages is still null until setToolTip runs; setToolTip also sets the tooltip
			// directly, so the order of calls does not matter.
			lblNbMessages.setToolTipText(tipMessages);
		}
		return lblNbMessages;
	}

	public BradescoButton getBtnNext() {
		if(btnNext == null) {
			btnNext = new BradescoButton();
			btnNext.setIcon(btnNextIcon);
			btnNext.setBounds(xPositionBtnNext, yPositionButtons, widthButtons, heightButtons);
		}
		return btnNext;
	}

	public BradescoButton getBtnLast() {
		if(btnLast == null) {
			btnLast = new BradescoButton();
			btnLast.setIcon(btnLastIcon);
			btnLast.setBounds(xPositionBtnLast, yPositionButtons, widthButtons, heightButtons);
			btnLast.setVisible(Boolean.TRUE);
		}
		return btnLast;
	}

	/**
	 * Because the getters are lazy, this is where each child is first built; in Swing,
	 * earlier-added children are painted on top of later ones.
	 */
	private void addComponents(BradescoPanel painel) {
		painel.add(getLblDescricao());
		painel.add(getLblLinkOperation());
		painel.add(getSeparator());
		painel.add(getImgAviso());
		painel.add(getLblListMessages());
		painel.add(getBtnPrevious());
		painel.add(getLblNbMessages());
		painel.add(getBtnNext());
		painel.add(getBtnFirst());
		painel.add(getBtnLast());
	}

	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}

	public void requestFocus() {
	}

	public IDataServiceNode getNode() {
		return null;
	}

	public void closeDialog() {
		// Clears the shared reference only when this object is the current instance, so disposing
		// a stale dialog cannot drop a newer one.
		if (instance == this) {
			instance = null;
		}
		this.dispose();
	}

	public void openDialog() {
		this.requestFocusInWindow();
	}

	/**
	 * UIManager uses this key to look up the frame's UI delegate, so the key must be registered in
	 * the UI defaults.
	 */
	public String getUIClassID() {
		return "FloatingInternalFrameUI";
	}

	public void activateDialog() {
	}


	public void setDataToDataService(IDataServiceNode node) {
	}

	public String getDialogAlias() {
		return null;
	}


	public String getDialogTitle() {
		return "Vers\u00f5es";
	}

	public void setDataFromDataService(IDataServiceNode node) {
	}


	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
	}

	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}

	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	/**
	 * Dispatches by object identity of the event source. The OK branch closes and notifies like
	 * the Escape action, and the previous-button branch shows the frame's location and then its
	 * size in two message boxes.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource()== btnOK) {
			this.closeDialog();
			srvProvider.getObserverManager().throwNotification( new BradescoAboutNotification(null));
		}
		if(e.getSource() == btnPrevious) {
			JOptionPane.showMessageDialog(null,  " "+this.getLocation());
			JOptionPane.showMessageDialog(null,  " "+this.getSize());
		}
		e.getSource();
	}
	/**
	 * Uses the field directly, so the label must already exist (initialize creates it); a null
	 * argument fails on trim.
	 */
	public void setLblDescricao(String descricao) {
		lblDescricao.setTextId(descricao.trim());
	}
	public void setLblNome(String nome) {
		this.setTitle(nome);
	}
	/**
	 * Also uses the field directly, unlike setNoticesLength, which goes through the lazy getter.
	 */
	public void setLblNbMessages(String label) {
		this.lblNbMessages.setTextId(label);
	}
	
	/**
	 * Alpha for the next paint only: paintComponent resets it to 1 after the fill. For example,
	 * setOpacity(0.5f) followed by a repaint fills at half alpha, and the next repaint is opaque
	 * again.
	 */
	public float opacity = 1.0f;
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;
		// The composite stays on the Graphics after the fill, so the two outlines below are drawn
		// with the same alpha.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,opacity));
		g.setColor(this.getBackground());
		// With the 340 by 192 size, the fill covers 320 by 129 from (10,10). The outlines are 321
		// by 130 from (9,9) and 323 by 132 from (8,8); since drawRect spans width plus one pixel,
		// each outline encloses the one inside it by one more pixel.
		g.fillRect(10, 10, this.getWidth() - 20, this.getHeight() - 63);
		opacity = 1f;
		
		g.drawRect(9, 9, this.getWidth() - 19, this.getHeight() - 62);

		g.drawRect(8, 8, this.getWidth() - 17, this.getHeight() - 60);

	}
	

	public float getOpacity() {
		return opacity;
	}


	public void setOpacity(float opacity) {
		this.opacity = opacity;
	}

	
	
	public void setController(FastNoticeDialogEngine controller) {
		this.controller = controller;
	}


	public FastNoticeDialogEngine getController() {
		return controller;
	}


	public BradescoLabel getLblFastNotice() {
		return lblFastNotice;
	}


	public void setLblFastNotice(BradescoLabel lblFastNotice) {
		this.lblFastNotice = lblFastNotice;
	}


	public BradescoLabel getLblVersao() {
		return lblVersao;
	}

	public void setLblVersao(BradescoLabel lblVersao) {
		this.lblVersao = lblVersao;
	}


	public void setLblDescricao(BradescoLabel lblDescricao) {
		this.lblDescricao = lblDescricao;
	}


	public void setLblNbMessages(BradescoLabel lblNbMessages) {
		this.lblNbMessages = lblNbMessages;
	}


	public void setLblNbMessagesTotal(BradescoLabel lblNbMessagesTotal) {
		this.lblNbMessagesTotal = lblNbMessagesTotal;
	}


	public void setLblLinkOperation(BradescoLinkWithLine lblLinkOperation) {
		this.lblLinkOperation = lblLinkOperation;
	}

	public void setImgAviso(BradescoLabel imgAviso) {
		this.imgAviso = imgAviso;
	}

	public void setSeparator(JSeparator separator) {
		this.separator = separator;
	}


	public Dimension getDialogDimSize() {
		return null;
	}
	
	/**
	 * Goes through the lazy getter, so the counter text can be set even before the dialog has laid
	 * out its components.
	 */
	public void setNoticesLength(String qtdd) {
		this.noticesLength = qtdd;
		this.getLblNbMessages().setTextId(qtdd);
	}
	
	public void setDescriptionOperation(String descriptionOperation) {
		this.descriptionOperation = descriptionOperation;
		this.getLblListMessages().setText(descriptionOperation);
	}
	
	/**
	 * Builds one HTML line per key in the map's iteration order. For example, {"A"=2, "B"=5} gives
	 * "<HTML>A = 2<BR>B = 5<BR></HTML>", and an empty map gives "<HTML></HTML>". A key mapped to
	 * null prints as "null".
	 */
	public void setToolTip(Map<String, Integer> map) {
		String tooltip = "";
		String quebraLinha = "<BR>";
		String htmlFirst = "<HTML>";
		String htmlLast = "</HTML>";
		
		for(String key: map.keySet()) {
			 tooltip = tooltip + key + " = " + map.get(key) + quebraLinha;
		}
		this.tipMessages = htmlFirst + tooltip + htmlLast;
		this.getLblNbMessages().setToolTipText(tipMessages);
	}
	
	@Override
	public void componentHidden(ComponentEvent e) {
		
	}
	@Override
	public void componentMoved(ComponentEvent e) {
		// Redraws the custom border from paintComponent after the frame moves.
		this.repaint();
		
	}
	@Override
	public void componentResized(ComponentEvent e) {
		
	}
	@Override
	public void componentShown(ComponentEvent e) {

		
	}

	
}
