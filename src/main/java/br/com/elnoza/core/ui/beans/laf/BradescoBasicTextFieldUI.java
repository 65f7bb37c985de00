package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * Prove lookAndFeel para os componentes de Campo. Modificam as cores de fundo.
 */

public class BradescoBasicTextFieldUI extends BasicTextFieldUI implements PropertyChangeListener, FocusListener {
	/**
	 * Componente alvo.
	 */
	private JTextComponent textField;

	/**
	 * Variavel que identifica se o componente deve ter o borderOn aplicado
	 * quando recebe o foco.
	 */
	private boolean borderOn = false;

	/**
	 * Creates a UI for a JTextComponent
	 * 
	 * @param c
	 *            the text component
	 * 
	 * @return the UI object
	 */
	public static ComponentUI createUI(JComponent c) {
		// Each component gets its own instance because the UI keeps per-component state in
		// textField.
		return new BradescoBasicTextFieldUI();
	}

	/**
	 * Instala o
	 * <code>LookAndFeel</code> para este componente.
	 * 
	 * @param c
	 *            o componente para instalar o laf.
	 */
	@Override
	public void installUI(JComponent c) {
		// The field is set before super.installUI because BasicTextUI.installUI calls
		// installListeners, which registers the focus listener on textField. Assigning it
		// afterwards would make installListeners dereference null.
		textField = (JTextComponent) c;
		super.installUI(c);

		// Atualiza o component
		c.addPropertyChangeListener("editable", this);
		c.addPropertyChangeListener("mandatory", this);
		c.addPropertyChangeListener("focused", this);
		c.addPropertyChangeListener("stretched", this);
		c.addPropertyChangeListener("highlighted", this);
		c.addPropertyChangeListener("negative", this);
		c.addPropertyChangeListener("paintBorder", this);
		c.addPropertyChangeListener("OutputField", this);

		// Executa os eventos das propriedades
		editableChanged(c, ((JTextComponent) c).isEditable());

		if (c instanceof BradescoBasicTextField) {
			BradescoBasicTextField tf = (BradescoBasicTextField) c;
			mandatoryChanged(c, tf.isCompulsory());
			focusedChanged(c, tf.isFocused());
			stretchedChanged(c, tf.isStretched());
		}
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		// Relies on textField having been assigned in installUI before super.installUI runs.
		textField.addFocusListener(this);
	}

	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
		textField.removeFocusListener(this);
		textField.removePropertyChangeListener("editable", this);
		textField.removePropertyChangeListener("mandatory", this);
		textField.removePropertyChangeListener("focused", this);
		textField.removePropertyChangeListener("stretched", this);
		textField.removePropertyChangeListener("highlighted", this);
		textField.removePropertyChangeListener("negative", this);
		textField.removePropertyChangeListener("paintBorder", this);
		textField.removePropertyChangeListener("OutputField", this);
	}

	/**
	 * Evento para quando uma propriedade do componente for alterado.
	 * 
	 * @param e
	 *            Propriedade alterada.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// Every handled property expects a Boolean new value. A null or non-Boolean value throws
		// while unboxing.
		if (e.getPropertyName().equals("editable")) {
			boolean editable = (Boolean) e.getNewValue();
			editableChanged((JComponent) e.getSource(), editable);
		}

		else if (e.getPropertyName().equals("mandatory")) {
			boolean mandatory = (Boolean) e.getNewValue();
			mandatoryChanged((JComponent) e.getSource(), mandatory);
		}

		else if (e.getPropertyName().equals("paintBorder")) {
			boolean paintBorder = (Boolean) e.getNewValue();
			paintBorderChanged((JComponent) e.getSource(), paintBorder);
		}

		else if (e.getPropertyName().equals("focused")) {
			boolean focused = (Boolean) e.getNewValue();
			focusedChanged((JComponent) e.getSource(), focused);
		}

		else if (e.getPropertyName().equals("stretched")) {
			boolean stretched = (Boolean) e.getNewValue();
			stretchedChanged((JComponent) e.getSource(), stretched);
		}

		else if (e.getPropertyName().equals("highlighted")) {
			JComponent source = (JComponent) e.getSource();
			boolean highlighted = (Boolean) e.getNewValue();
			highlightedChanged(source, highlighted);
		}

		else if (e.getPropertyName().equals("negative")) {
			JComponent source = (JComponent) e.getSource();
			boolean negative = (Boolean) e.getNewValue();
			negativeChanged(source, negative);
		}

		else if (e.getPropertyName().equals("OutputField")) {
			boolean outputFieldMode = (Boolean) e.getNewValue();
			outputFieldModeChanged((JComponent) e.getSource(), outputFieldMode);
		}

	}

	/**
	 * Atualiza a borda de acordo com o estado do campo.
	 * 
	 * @param c
	 *            Componente a ser tratado.
	 * @param editable
	 *            Indica se o campo é editável.
	 * @param mandatory
	 *            Indica se o campo é utilizado no modo obrigatório.
	 * @param paintBorde
	 *            Indica se o campo será desenhada a borda.
	 * @param outputField
	 *            Indica se o modo de exibição do campo está em campo de saída.
	 */
	protected void setComponentBorder(JComponent c, boolean editable, boolean mandatory, boolean paintBorde,
			boolean outputField) {
		String border;
		Border ui = null;

		// Verifica se e campo de saida
		if (paintBorde && !outputField) {

			if (mandatory) {
				border = ".mandatoryBorder";
			} else if (borderOn && c.isFocusOwner()) {
				border = ".focusBorder";
			} else if (editable) {
				border = ".editableBorder";
			} else {
				border = ".noEditableBorder";
			}

			ui = UIManager.getBorder(getPropertyPrefix() + border);
		} else {
			border = ".noBorder";
			ui = UIManager.getBorder(getPropertyPrefix() + border);
		}

		// A key missing from UIManager leaves the current border in place rather than clearing it.
		if (ui != null) {
			c.setBorder(ui);
		}
	}

	/**
	 * Pinta a cor de fundo de acordo com estado emitido.
	 * 
	 * @param c
	 *            Objeto a ser tratado.
	 * @param focused
	 *            Indica se o campo está focado.
	 * @param outputField
	 *            Indica se o modo de exibição do campo está em campo de saída.
	 */
	protected void setComponentBackground(JComponent c, boolean focused, boolean outputField) {
		String background = "";

		// Verifica se e campo de saida
		c.setOpaque(outputField ? false : true);

		// Focus overrides every other state. A disabled JTextField uses the same key as a
		// non-editable one. Components that are not JTextFields fall back to ".background".
		if (focused) {
			background = ".focusedBackground";
		} else if (c instanceof JTextField) {
			if (((JTextField) c).isEnabled()) {
				if (((JTextField) c).isEditable()) {
					if (c instanceof BradescoBasicTextField) {
						if (((BradescoBasicTextField) c).isCompulsory()) {
							background = ".mandatory.background";
						} else {
							background = ".editableBackground";
						}
					} else {
						background = ".editableBackground";
					}
				} else {
					background = ".noEditableBackground";
				}
			} else {
				background = ".noEditableBackground";
			}
		} else {
			background = ".background";
		}

		Color newBackground = UIManager.getColor(getPropertyPrefix() + background);
		// A missing color leaves the current background untouched.
		if (newBackground != null)
			c.setBackground(newBackground);
	}

	/**
	 * Pinta a fonte.
	 * 
	 * @param c
	 *            Objeto a ser tratado.
	 * @param defaultAction
	 *            Quando não nulo, aplica a fonte da ação padrão.
	 * @param outputField
	 *            Indica se o modo de exibição do campo está em campo de saída.
	 */
	protected void setComponentFont(JComponent c, String defaultAction, boolean outputField) {

		// A non-null defaultAction selects the default action font, applied only when that key
		// exists.
		if (defaultAction != null) {
			Font defaultActionFont = UIManager.getFont(getPropertyPrefix() + ".defaultActionFont");
			if (defaultActionFont != null) {
				c.setFont(defaultActionFont);
			}
		} else {

			Font newFont = null;
			// Verifica se e campo de saida
			if (outputField) {
				newFont = UIManager.getFont(getPropertyPrefix() + ".output.font");
			} else {
				newFont = UIManager.getFont(getPropertyPrefix() + ".font");
			}
			// Unlike the other setters, this assigns even a null font, so the component then takes
			// its font from its parent.
			c.setFont(newFont);
		}

	}

	/**
	 * Pinta a cor da fonte.
	 * 
	 * @param c
	 *            Objeto a ser tratado.
	 * @param highlighted
	 *            Indica se o campo está destacado.
	 * @param negative
	 *            Indica se o campo exibe valor negativo.
	 * @param isDefaultAction
	 *            Indica se a ação padrão estará apliacada.
	 */
	protected void setComponentForeground(JComponent c, boolean highlighted, boolean negative, boolean isDefaultAction) {
		Color newForeground = null;

		Color defaultActionForeground = UIManager.getColor(getPropertyPrefix() + ".defaultActionForeground");

		// Foreground precedence is default action, then highlighted, then negative, then plain.
		// Null colors are assigned as-is and make the foreground inherit from the parent.
		if (isDefaultAction) {
			c.setForeground(defaultActionForeground);
		} else if (highlighted) {
			Color highlightedForeground = UIManager.getColor(getPropertyPrefix() + ".highlightedForeground");
			c.setForeground(highlightedForeground);
		} else if (negative) {
			Color negativeForeground = UIManager.getColor(getPropertyPrefix() + ".negativeForeground");
			c.setForeground(negativeForeground);
		} else {
			newForeground = UIManager.getColor(getPropertyPrefix() + ".foreground");
			c.setForeground(newForeground);
		}
	}

	/**
	 * Atualiza propriedades caso o componente seja editavel.
	 * 
	 * @param c
	 *            Componente a ser tratado.
	 * @param editable
	 *            Indica se o campo é editável.
	 */
	protected void editableChanged(JComponent c, boolean editable) {
		// Ajustando a borda e o fundo
		if (c instanceof BradescoBasicTextField) {
			// Non-Bradesco components are styled as not mandatory, bordered, not in output mode
			// and unfocused.
			BradescoBasicTextField ctrl = (BradescoBasicTextField) c;
			setComponentBorder(c, editable, ctrl.isCompulsory(), ctrl.getPaintBorder(), ctrl.isOutputField());
			setComponentBackground(c, ctrl.isFocused(), ctrl.isOutputField());
		}

		else {
			setComponentBorder(c, editable, false, true, false);
			setComponentBackground(c, false, false);
		}

	}

	/**
	 * Ajusta o modo de exibição do componente.
	 * 
	 * @param c
	 *            Objeto a ser tratado.
	 * @param outputField
	 *            Indica se o campo está em modo de saída.
	 */
	protected void outputFieldModeChanged(JComponent c, boolean outputField) {

		// Ajustando a borda
		if (c instanceof BradescoBasicTextField) {
			BradescoBasicTextField ctrl = (BradescoBasicTextField) c;

			// The cursor position is read before restyling and put back afterwards, except when
			// isCriptografado is true.
			int cursorPosition = ctrl.getCursorPosition();

			setComponentBorder(c, ctrl.isEditable(), ctrl.isCompulsory(), ctrl.getPaintBorder(), outputField);
			setComponentBackground(c, ctrl.isFocused(), outputField);
			// outputField is passed as the default-action flag. Entering output mode therefore
			// takes ".defaultActionForeground" ahead of highlighted or negative.
			setComponentForeground(c, ctrl.getHighligthed(), ctrl.getNegative(), outputField);
			setComponentFont(c, null, outputField);

			if (!ctrl.isCriptografado()) {
				ctrl.updateCursorPosition(cursorPosition);
			}

			// Output fields are removed from focus traversal. Normal fields become focusable
			// again.
			c.setFocusable(!outputField);
		}

	}

	/**
	 * Atualiza propriedades caso o componente seja obrigátorio.
	 * 
	 * @param c
	 *            Componente a ser tratado.
	 * @param mandatory
	 *            Indica se o campo é obrigátorio.
	 */
	protected void mandatoryChanged(JComponent c, boolean mandatory) {
		// Ajustando a borda
		if (c instanceof BradescoBasicTextField) {
			BradescoBasicTextField ctrl = (BradescoBasicTextField) c;
			setComponentBorder(c, ctrl.isEditable(), mandatory, ctrl.getPaintBorder(), ctrl.isOutputField());
			setComponentBackground(c, ctrl.isFocused(), ctrl.isOutputField());
		}

	}

	/**
	 * Atualiza propriedades caso o componente seja alterada a propriedade de
	 * imprimir borda.
	 * 
	 * @param c
	 *            Componente a ser tratado.
	 * @param paintBorder
	 *            Indica se imprime a borda.
	 */
	protected void paintBorderChanged(JComponent c, boolean paintBorder) {
		// Ajustando a borda
		if (c instanceof BradescoBasicTextField) {
			BradescoBasicTextField ctrl = (BradescoBasicTextField) c;
			setComponentBorder(c, ctrl.isEditable(), ctrl.isCompulsory(), paintBorder, ctrl.isOutputField());
		}
	}

	/**
	 * Atualiza propriedades caso o componente seja selecionado.
	 * 
	 * @param c
	 *            Componente a ser tratado.
	 * @param focused
	 *            Indica se o componente possui o foco
	 */
	protected void focusedChanged(JComponent c, boolean focused) {

		// The border is recomputed only when borderOn is set. The background receives the
		// component's output mode, so output fields stay non-opaque.
		if (borderOn && c instanceof BradescoBasicTextField) {
			BradescoBasicTextField ctrl = (BradescoBasicTextField) c;
			setComponentBorder(c, ctrl.isEditable(), ctrl.isCompulsory(), true, ctrl.isOutputField());
		}

		setComponentBackground(c, focused,
				c instanceof BradescoBasicTextField && ((BradescoBasicTextField) c).isOutputField());
	}

	/**
	 * Does nothing here. Subclasses may override it to react to "stretched".
	 */
	protected void stretchedChanged(JComponent c, boolean stretched) {

	}

	/**
	 * Passes the component's current negative flag, so the negative color returns when the
	 * highlight is turned off.
	 */
	protected void highlightedChanged(JComponent c, boolean highlighted) {
		setComponentForeground(c, highlighted,
				c instanceof BradescoBasicTextField && ((BradescoBasicTextField) c).getNegative(), false);
	}

	/**
	 * Passes the component's current highlighted flag, so the highlight color is kept.
	 */
	protected void negativeChanged(JComponent c, boolean negative) {
		setComponentForeground(c, c instanceof BradescoBasicTextField
				&& ((BradescoBasicTextField) c).getHighligthed() && !((BradescoBasicTextField) c).isCriptografado(),
				negative, false);
	}

	/**
	 * Seleciona o texto de acordo com as configs predefinidas.
	 * 
	 * @param e
	 *            Foco aplicâdo ao componente
	 */
	public void focusGained(FocusEvent e) {

		if (borderOn) {
			if (e.getSource() instanceof JTextComponent) {
				JTextComponent c = (JTextComponent) e.getSource();
				if (c instanceof BradescoBasicTextField) {
					BradescoBasicTextField ctrl = (BradescoBasicTextField) c;
					setComponentBorder(c, ctrl.isEditable(), ctrl.isCompulsory(), true, ctrl.isOutputField());
				}

				else {
					setComponentBorder(c, false, false, true, false);
				}
				// Selecting all text on focus lets typed input replace the whole value.
				c.selectAll();
			}
		}

		else {
			((JTextComponent) e.getSource()).selectAll();
		}
	}

	/**
	 * Altera a borda de acordo com o estado.
	 * 
	 * @param e
	 *            Foco aplicâdo ao componente.
	 */
	public void focusLost(FocusEvent e) {

		if (borderOn && e.getSource() instanceof JTextComponent) {
			JTextComponent c = (JTextComponent) e.getSource();
			// After focus is lost the border is recomputed as not editable and not mandatory. With
			// the border painted, it resolves to ".noEditableBorder".
			setComponentBorder(c, false, false, true, false);
		}
	}

}
