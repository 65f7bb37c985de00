package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.aq.service.IServiceProvider;

import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jdom.Element;

/**
 * Look and feel da arquitetura: o Metal com os delegates de UI dos componentes da arquitetura e
 * as cores, fontes e bordas do arquivo de look and feel da configura&ccedil;&atilde;o
 * (IConfigurationManager.getLookAndFeelConfigurationFileName()).
 */
public class BradescoBasicLookAndFeel extends MetalLookAndFeel {

	private static final long serialVersionUID = 1L;

	private static final String PACKAGE = "br.com.elnoza.core.ui.beans.laf.";

	private final transient IServiceProvider srvProvider;

	public BradescoBasicLookAndFeel(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public String getName() {
		return "BradescoBasic";
	}

	public String getID() {
		return "BradescoBasic";
	}

	public String getDescription() {
		return "Look and feel da arquitetura";
	}

	public boolean isNativeLookAndFeel() {
		return false;
	}

	public boolean isSupportedLookAndFeel() {
		return true;
	}

	/**
	 * O tema do Metal registra a sua pr&oacute;pria UI de barra de menus depois das classes
	 * padr&atilde;o; a da arquitetura &eacute; reposta em seguida.
	 */
	public UIDefaults getDefaults() {
		UIDefaults table = super.getDefaults();
		table.put("MenuBarUI", PACKAGE + "BradescoBasicMenuBarUI");
		return table;
	}

	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);
		String[] uis = {
				"ButtonUI", "BradescoBasicButtonUI",
				"IconButtonUI", "BradescoIconButtonUI",
				"LinkUI", "BradescoBasicButtonUI",
				"TableHeaderCellUI", "BradescoTableHeaderCellUI",
				"TableHeaderUI", "BradescoTableHeaderUI",
				"TableUI", "BradescoBasicTableUI",
				"TableTreeUI", "BradescoBasicTableUI",
				"TableSelectionColumnUI", "BradescoTableSelectionColumnUI",
				"BasicTreeUI", "BradescoBasicTreeUI",
				"TreeUI", "BradescoBasicTreeUI",
				"FixedInternalFrameUI", "BradescoFixedInternalFrameUI",
				"FloatingInternalFrameUI", "BradescoFloatingInternalFrameUI",
				"InternalFrameUI", "BradescoOperationInternalFrameUI",
				"MenuBarUI", "BradescoBasicMenuBarUI",
				"MenuUI", "BradescoBasicMenuUI",
				"MenuItemUI", "BradescoBasicMenuItemUI",
				"TextFieldUI", "BradescoBasicTextFieldUI",
				"PasswordFieldUI", "BradescoBasicPasswordFieldUI",
				"BradescoTextAreaUI", "BradescoBasicTextAreaUI",
				"ComboBoxUI", "BradescoComboBoxUI",
				"ScrollBarUI", "BradescoScrollBarUI",
				"SpinnerUI", "BradescoSpinnerUI",
				"RadioButtonUI", "BradescoBasicRadioButtonUI",
				"PanelUI", "BradescoBasicPanelUI",
				"OptionPaneUI", "BradescoOptionPaneUI",
				"ToolBarUI", "BradescoToolbarUI",
				"TabbedPaneUI", "BradescoBasicTabbedPaneUI",
				"DesktopTabbedPaneUI", "BradescoDesktopBasicTabbedPaneUI",
				"MessagePanelUI", "BradescoMessagePanelUI" };
		for (int i = 0; i < uis.length; i += 2) {
			table.put(uis[i], PACKAGE + uis[i + 1]);
		}
		table.put("TableCellRendererTreeUI", "javax.swing.plaf.metal.MetalLabelUI");
	}

	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);
		// Built on first use, once this look and feel is installed: the icon reads its colours from UIManager.
		table.put("CheckBox.icon", (UIDefaults.LazyValue) t -> new BradescoCheckBoxIcon());

		String fileName = srvProvider.getConfigurationManager().getLookAndFeelConfigurationFileName();
		Element root = srvProvider.getConfigurationManager().loadDOMFile(fileName);
		if (root == null) {
			return;
		}
		for (Iterator it = root.getChildren().iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			String key = e.getAttributeValue("key");
			String type = e.getName();
			if ("color".equals(type)) {
				table.put(key, new ColorUIResource(Color.decode(e.getAttributeValue("value"))));
			} else if ("font".equals(type)) {
				String style = e.getAttributeValue("style");
				int s = "bold".equals(style) ? Font.BOLD : "italic".equals(style) ? Font.ITALIC : Font.PLAIN;
				table.put(key, new FontUIResource(e.getAttributeValue("name"), s,
						Integer.parseInt(e.getAttributeValue("size"))));
			} else if ("border".equals(type)) {
				if (e.getAttributeValue("color") != null) {
					table.put(key, new BorderUIResource(BorderFactory.createLineBorder(
							Color.decode(e.getAttributeValue("color")), Integer.parseInt(e.getAttributeValue("thickness")))));
				} else {
					table.put(key, new BorderUIResource.EmptyBorderUIResource(intAttr(e, "top"), intAttr(e, "left"),
							intAttr(e, "bottom"), intAttr(e, "right")));
				}
			} else if ("int".equals(type)) {
				table.put(key, Integer.valueOf(intAttr(e, "value")));
			} else if ("insets".equals(type)) {
				table.put(key, new InsetsUIResource(intAttr(e, "top"), intAttr(e, "left"), intAttr(e, "bottom"), intAttr(e, "right")));
			} else if ("dimension".equals(type)) {
				table.put(key, new DimensionUIResource(intAttr(e, "width"), intAttr(e, "height")));
			} else if ("string".equals(type)) {
				table.put(key, e.getAttributeValue("value"));
			} else if ("alias".equals(type)) {
				table.put(key, table.get(e.getAttributeValue("ref")));
			}
		}
	}

	private static int intAttr(Element e, String name) {
		return Integer.parseInt(e.getAttributeValue(name));
	}
}
