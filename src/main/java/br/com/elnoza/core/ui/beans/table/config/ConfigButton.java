package br.com.elnoza.core.ui.beans.table.config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Componente com botões de configuração, indicador de configuração, reset e exportação.
 * 
 */
public class ConfigButton extends JPanel {

	/** Atributo descrito por um n?mero de sequencia */
	private static final long serialVersionUID = 1L;

	/** Atributo protected, ?cone habilitado */
	protected static final String TICK_ENABLED_ICON = "tick16en.gif";

	/** Atributo protected, ?cone desabilitado */
	protected static final String TICK_DISABLED_ICON = "tick16dis.gif";

	/** Atributo protected, ?cone vazio */
	protected static final String EMPTY_ICON = "noicon.gif";

	/** Icone do botão config */
	private ImageIcon checkButtonConfigEnabledIcon = null;

	/** Icone desabilitado do botão config */
	private ImageIcon checkButtonConfigDisabledIcon = null;

	/** Icone vazio do botão config */
	private ImageIcon checkButtonConfigEmptyIcon = null;

	/** Botão que indica se houve configuração */
	private JButton butCheck;

	/** Botão para configuração */
	private JButton butConfig;

	/** Botão para resetar configuração */
	private JButton butResetConfig;

	/** Botão para exportar para excel */
	private JButton butExcel;

	/** Botão para exportar para pdf */
	private JButton butPdf;

	/** Flag para verificar se houve configuração */
	private boolean modified = false;

	/**
	 * Creates the buttons through init. After the constructor, butCheck and butConfig always
	 * exist, and addActionListener, setModified and setVisible rely on that.
	 */
	public ConfigButton() {
		super();

		init();
	}

	/**
	 * Inicializa o componente e chama seus métodos encadeados para configurá-lo
	 */
	private void init() {
		setOpaque(false);

		butCheck = new JButton();
		butCheck.setSize(20,20);
		butCheck.setAlignmentY(JButton.CENTER_ALIGNMENT);
		butCheck.setEnabled(false);
		butCheck.setIcon(getCheckButtonConfigEnabledIcon());
		butCheck.setDisabledIcon(getCheckButtonConfigDisabledIcon());
		butCheck.setPreferredSize(new Dimension(20,20));

		// Must come after butCheck is created, because setModified enables or disables it. The
		// check button shows the enabled tick only while the flag is true.
		setModified(false);
		JPanel bPan = new JPanel();
		FlowLayout layout = new FlowLayout();
		// Buttons sit against the right edge with no gaps. The struts add 2 px between Excel and
		// PDF, 5 px before reset and 2 px before config.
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
		bPan.add(getButtonConfig());
		bPan.add(butCheck);

		this.setLayout(new BorderLayout(0,0));
		this.add(bPan, BorderLayout.CENTER);
		// 200 px fits all buttons: four at 20 px, config at 90 px and 9 px of struts make 179 px.
		// FlowLayout gives no space to hidden buttons.
		bPan.setPreferredSize(new Dimension(200,25));
		this.setPreferredSize(new Dimension(200,25));
	}

	/**
	 * @return Botão para configuração
	 */
	public JButton getButtonConfig() {
		if (butConfig == null) {
			butConfig = new JButton();
			butConfig.setSize(90,20);
			butConfig.setText("Configuração");
			butConfig.setToolTipText("Configuração");
			butConfig.setAlignmentY(JButton.CENTER_ALIGNMENT);
			butConfig.setPreferredSize(new Dimension(90,20));
		}
		return butConfig;
	}

	/**
	 * @return Bot?o para exportar para excel
	 */
	public JButton getButExcel() {
		if (butExcel == null) {
			butExcel = new JButton();
			butExcel.setMargin(new Insets(0,0,0,0));
			butExcel.setPreferredSize(new Dimension(20,20));
			// Hidden by default. Callers show it with getButExcel().setVisible(true). The PDF and
			// reset buttons start hidden in the same way.
			butExcel.setVisible(false);
			// getResource returns null if the icon is not on the classpath under this path.
			ImageIcon icon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/excel.gif"));
			butExcel.setIcon(icon);
			butExcel.setHorizontalAlignment(AbstractButton.CENTER);
		}
		return butExcel;
	}

	/**
	 * @return Botão para exportar para pdf
	 */
	public JButton getButPdf() {
		if (butPdf == null) {
			butPdf = new JButton();
			butPdf.setMargin(new Insets(0,0,0,0));
			butPdf.setPreferredSize(new Dimension(20,20));
			butPdf.setVisible(false);
			ImageIcon icon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/acrobat.gif"));
			butPdf.setIcon(icon);
			butPdf.setHorizontalAlignment(AbstractButton.CENTER);
		}
		return butPdf;
	}

	/**
	 * @return Bot?o para resetar configura??o.
	 */
	public JButton getButResetConfig() {
		if (butResetConfig == null) {
			butResetConfig = new JButton();
			butResetConfig.setMargin(new Insets(0,0,0,0));
			butResetConfig.setPreferredSize(new Dimension(20,20));
			butResetConfig.setVisible(false);
			ImageIcon icon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/rollback.gif"));
			// Redraws the icon into a 16 by 16 ARGB image, so the button shows it at 16 px
			// whatever the GIF size. ImageIcon has already loaded the image, so the draw sees all
			// of it.
			BufferedImage bi = new BufferedImage(16,16,BufferedImage.TYPE_INT_ARGB);
			bi.getGraphics().drawImage(icon.getImage(),0,0,16,16,null);
			icon = new ImageIcon(bi);
			butResetConfig.setIcon(icon);
			butResetConfig.setHorizontalAlignment(AbstractButton.CENTER);
		}
		return butResetConfig;
	}

	/**
	 * @return Icone do Bot?o config.
	 */
	public ImageIcon getCheckButtonConfigEnabledIcon() {
		// Loaded on the first call and reused afterwards.
		if (checkButtonConfigEnabledIcon == null) {
			checkButtonConfigEnabledIcon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"
							+ TICK_ENABLED_ICON));
		}
		return checkButtonConfigEnabledIcon;
	}

	/**
	 * @return Icone desabilitado do bot?o config.
	 */
	public ImageIcon getCheckButtonConfigDisabledIcon() {
		if (checkButtonConfigDisabledIcon == null) {
			checkButtonConfigDisabledIcon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"
							+ TICK_DISABLED_ICON));
		}
		return checkButtonConfigDisabledIcon;
	}

	/**
	 * @return Icone vazio do bot?o config.
	 */
	public ImageIcon getCheckButtonConfigEmptyIcon() {
		if (checkButtonConfigEmptyIcon == null) {
			checkButtonConfigEmptyIcon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/"
							+ EMPTY_ICON));
		}
		return checkButtonConfigEmptyIcon;
	}

	/**
	 * Adiciona um listener para escutar eventos
	 * 
	 * @param al
	 *            Listener a ser adicionado
	 */
	public void addActionListener(ActionListener al) {
		// Listeners fire only for the config button, not for the check, export or reset buttons.
		butConfig.addActionListener(al);
	}

	/**
	 * Remove um listener para escutar eventos
	 * 
	 * @param al
	 *            Listener a ser removido
	 */
	public void removeActionListener(ActionListener al) {
		butConfig.removeActionListener(al);
	}

	/**
	 * @return o flag configurado ou não
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Seta o flag para verificar se houve configuração
	 * 
	 * @param modi
	 *            true se houve configuração
	 */
	public void setModified(boolean modi) {
		modified = modi;
		butCheck.setEnabled(modified);
	}

	@Override
	public void setVisible(boolean vis) {
		// Only the check and config buttons change. The panel itself and the export and reset
		// buttons keep their current visibility.
		butCheck.setVisible(vis);
		butConfig.setVisible(vis);
	}
}
