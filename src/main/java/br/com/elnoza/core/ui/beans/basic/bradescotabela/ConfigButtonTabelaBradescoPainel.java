package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Painel com o botão de configuração da tabela e um botão de confirmação que indica se as
 * configurações foram modificadas. O botão de confirmação muda de estado assim que o método
 * setModified for executado passando a informação se houve ou não modificação:
 *
 *  => true: O botão fica habilitado e exibe o ícone habilitado.
 *  => false: O botão fica desabilitado e exibe o ícone desabilitado.
 *
 * O painel também possui os botões de Excel, de PDF e de restauração da configuração,
 * inicialmente invisíveis.
 */
public class ConfigButtonTabelaBradescoPainel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Icon file names, resolved against the shared icons folder on the classpath by the lazy
	 * getters below.
	 */
	protected static final String TICK_ENABLED_ICON = "tick16en.gif";
	protected static final String TICK_DISABLED_ICON = "tick16dis.gif";
	protected static final String EMPTY_ICON = "noicon.gif";

	private ImageIcon checkButtonConfigEnabledIcon = null;
	private ImageIcon checkButtonConfigDisabledIcon = null;
	private ImageIcon checkButtonConfigEmptyIcon = null;

	private JButton butCheck;
	private JButton butConfig;
	private JButton butResetConfig;
	private JButton butExcel;
	private JButton butPdf;
	/**
	 * Mirrors the enabled state of the check button and changes only through setModified.
	 */
	private boolean modified = false;

	/**
	 * Construtor
	 */
	public ConfigButtonTabelaBradescoPainel(){
		init();
	}

	/**
	 * Inicia o Painel e os componentes a ele agregados.
	 */
	private void init() {

		setOpaque(false);

		// The check button must exist before setModified runs below, because setModified enables
		// or disables it.
		butCheck = new JButton();
		butCheck.setSize(20, 20);
		butCheck.setAlignmentY(0.5F);
		butCheck.setEnabled(false);
		// Swing paints the disabled icon whenever a button is disabled, so toggling the enabled
		// state in setModified is what swaps the two tick icons.
		butCheck.setIcon(getCheckButtonConfigEnabledIcon());
		butCheck.setDisabledIcon(getCheckButtonConfigDisabledIcon());
		butCheck.setPreferredSize(new Dimension(20, 20));
		setModified(false);

		JPanel bPan = new JPanel();
		// Right-aligned flow with zero gaps, so the struts below are the only spacing: 2 px after
		// Excel, 5 px after PDF, 2 px after reset, and none between the configuration and check
		// buttons.
		FlowLayout layout = new FlowLayout();
		layout.setAlignment(FlowLayout.RIGHT);
		layout.setVgap(0);
		layout.setHgap(0);
		bPan.setLayout(layout);
		bPan.add(getButExcel());
		bPan.add(Box.createHorizontalStrut(2));
		bPan.add(getButPdf());
		bPan.add(Box.createHorizontalStrut(5));
		bPan.add(getButResetConfig());
		bPan.add(Box.createHorizontalStrut(2));
		// Creating the configuration button here guarantees butConfig is set before
		// addActionListener, removeActionListener or setVisible can use it.
		bPan.add(getButtonConfig());
		bPan.add(butCheck);

		setLayout(new BorderLayout(0, 0));
		add(bPan, BorderLayout.CENTER);
		bPan.setPreferredSize(new Dimension(200, 25));

		setPreferredSize(new Dimension(200, 25));
	}

	/**
	 * Retorna o botão de configuração.
	 * @return JButton
	 */
	public JButton getButtonConfig(){
		// Created on the first call and cached, so every later call returns the same button.
		if(butConfig==null){
			butConfig = new JButton();
			butConfig.setSize(90, 20);
			butConfig.setText("Configuração");
			butConfig.setToolTipText("Configuração");
			butConfig.setAlignmentY(0.5F);
			butConfig.setPreferredSize(new Dimension(90, 20));
		}
		return butConfig;
	}

	/**
	 * Instancia o botão com o ícone do Excel, inicialmente invisível.
	 */
	public JButton getButExcel() {
		if(butExcel == null) {
			butExcel = new JButton();

			// Zero margin leaves the whole 20x20 area to the icon.
			butExcel.setMargin(new Insets(0, 0, 0, 0));
			butExcel.setPreferredSize(new Dimension(20, 20));
			// Stays hidden until the owner calls setVisible(true) on the returned button, since
			// this panel's own setVisible does not touch it.
			butExcel.setVisible(false);

			//ícone do Excel
			ImageIcon icon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"+"excel.gif"));
			butExcel.setIcon(icon);
			butExcel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return butExcel;
	}

	/**
	 * Instancia o botão com o ícone do PDF, inicialmente invisível.
	 */
	public JButton getButPdf() {
		if(butPdf == null) {
			butPdf = new JButton();

			butPdf.setMargin(new Insets(0, 0, 0, 0));
			butPdf.setPreferredSize(new Dimension(20, 20));
			butPdf.setVisible(false);

			//ícone do pdf
			ImageIcon icon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"+"acrobat.gif"));
			butPdf.setIcon(icon);
			butPdf.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return butPdf;
	}

	/**
	 * Instancia o botão com o ícone de restauração da configuração, inicialmente invisível.
	 */
	public JButton getButResetConfig() {
		if(butResetConfig == null) {
			butResetConfig = new JButton();

			butResetConfig.setMargin(new Insets(0, 0, 0, 0));
			butResetConfig.setPreferredSize(new Dimension(20, 20));
			butResetConfig.setVisible(false);

			//ícone de restauração, redimensionado para 16x16
			ImageIcon icon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"+"rollback.gif"));

			// Drawing into a 16x16 ARGB buffer scales the source image to 16x16 whatever its
			// original size, keeping transparency.
			BufferedImage bi = new BufferedImage(16,16,BufferedImage.TYPE_INT_ARGB);
		    bi.getGraphics().drawImage(icon.getImage(), 0, 0, 16, 16, null);
		    icon = new ImageIcon(bi);

		    butResetConfig.setIcon(icon);
		    butResetConfig.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return butResetConfig;
	}

	/**
	 * Retorna o icone habilitado de confirmação.
	 * @return ImageIcon
	 */
	public ImageIcon getCheckButtonConfigEnabledIcon() {
		// Loaded on first request and reused for the lifetime of this panel.
		if(checkButtonConfigEnabledIcon == null) {
			checkButtonConfigEnabledIcon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"+TICK_ENABLED_ICON));
		}
		return checkButtonConfigEnabledIcon;
	}

	/**
	 * Retorna o icone desabilitado de confirmação.
	 * @return ImageIcon
	 */
	public ImageIcon getCheckButtonConfigDisabledIcon() {
		if(checkButtonConfigDisabledIcon == null) {
			checkButtonConfigDisabledIcon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"+TICK_DISABLED_ICON));
		}
		return checkButtonConfigDisabledIcon;
	}

	/**
	 * Retorna o icone vazio.
	 * @return ImageIcon
	 */
	public ImageIcon getCheckButtonConfigEmptyIcon() {
		if(checkButtonConfigEmptyIcon == null) {
			checkButtonConfigEmptyIcon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"+EMPTY_ICON));
		}
		return checkButtonConfigEmptyIcon;
	}

	/**
	 * Adiciona um ActionListener ao botão de configuração.
	 * @param al - ActionListener
	 */
	public void addActionListener(final ActionListener al) {
		// butConfig is always created by the constructor, so listeners can be added at any time
		// after construction.
		butConfig.addActionListener(al);
	}

	/**
	 * Remove o ActionListener do botão de configuração.
	 * @param al - ActionListener
	 */
	public void removeActionListener(final ActionListener al) {
		butConfig.removeActionListener(al);
	}

	/**
	 * Retorna se houve modificação ou não referentes as configurações da tabela.
	 * @return boolean
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Atribui se houve modificação ou não nas configurações da tabela.
	 * @param modi - boolean
	 */
	public void setModified(final boolean modi) {
		modified = modi;
		// The check button is enabled only when modified is true, which also switches it between
		// the two tick icons set in init.
		butCheck.setEnabled(modified);
	}

	/**
	 * Altera a visibilidade dos botões de confirmação e de configuração.
	 * @param vis - boolean
	 */
	@Override
	public void setVisible(boolean vis) {
		// Only the check and configuration buttons change here; the panel itself and the Excel,
		// PDF and reset buttons keep their current visibility.
		butCheck.setVisible(vis);
		butConfig.setVisible(vis);
	}
}
