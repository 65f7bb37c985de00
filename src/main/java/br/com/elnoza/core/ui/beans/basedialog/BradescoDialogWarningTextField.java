package br.com.elnoza.core.ui.beans.basedialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Panel que se utiliza para mostrar mensajes en la parte inferior del panel.
 * 
 */
public class BradescoDialogWarningTextField extends JPanel {

	/** Tamaño del rectangulo que delimita los separadores de status */
	private static final int STATUS_HEIGHT = 20;

	/** Tamaño horizontal del separador de status */
	private static final int STATUS_SEP_WIDTH = 10;

	/** UIDefault HORT val. String applied to the font status's */
	private static final String WARNING_FIELD_FONT_LAF_KEY = "DialogMessageline.font";

	/** UIDefault HORT val. String applied to the line in status */
	private static final String WARNING_FIELD_LINE_LAF_KEY = "DialogMessageline.lineColor";

	/** UIDefault HORT val. String applied to the color status */
	private static final String WARNING_FIELD_BRG_LAF_KEY = "DialogMessageline.background";

	private static final long serialVersionUID = 1L;

	/** Indentacion interna del panel */
	private static final int INTERNAL_INDENT = 5;

	/** Panel que muestra el texto en el panel. */
	private JLabel messageText;

	/**
	 * Constructor de la clase
	 */
	public BradescoDialogWarningTextField() {
		// The look-and-feel keys are optional. Without a line color the panel gets only the inner
		// padding and no line.
		Color line = UIManager.getColor(WARNING_FIELD_LINE_LAF_KEY);
		if (line != null) {
			setBorder(new CompoundBorder(new LineBorder(line, 1),
					new EmptyBorder(0, INTERNAL_INDENT, 0, INTERNAL_INDENT)));
		} else {
			setBorder(new EmptyBorder(0, INTERNAL_INDENT, 0, INTERNAL_INDENT));
		}

		// A minimum height of 20 keeps the bar visible with empty text, and width 0 lets it shrink
		// freely.
		setMinimumSize(new Dimension(0, STATUS_HEIGHT));

		// configuro el layout y agrego el texto
		messageText = new JLabel("");

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// The 10×20 rigid areas on both sides pad the label and hold the row at least 20 high.
		add(Box.createRigidArea(new Dimension(STATUS_SEP_WIDTH, STATUS_HEIGHT)));
		add(messageText);
		add(Box.createRigidArea(new Dimension(STATUS_SEP_WIDTH, STATUS_HEIGHT)));

		// seteo la tipografia
		Font currentFont = null;
		// A failed font lookup is ignored, and the label keeps its default font.
		try {
			currentFont = UIManager.getFont(WARNING_FIELD_FONT_LAF_KEY);
		} catch (Exception e) {
		}

		if (currentFont != null) {
			messageText.setFont(currentFont);
		}

		try {
			Color back = UIManager.getColor(WARNING_FIELD_BRG_LAF_KEY);
			if (back == null) {
				// White is used when the background key is not defined.
				back = Color.WHITE;
			}
			setBackground(back);
			messageText.setBackground(back);

		} catch (Exception e) {
		}
	}

	/**
	 * Limpia el mensaje que muestra el panel.
	 */
	public void clearMessage() {
		setMessage("");
	}

	/**
	 * Setea el mensaje del panel.
	 * 
	 * @param message
	 *            El texto a mostrar en el mensaje.
	 */
	public void setMessage(String message) {
		messageText.setText(message);
		// refresco el layout por si, como consecuencia de haber cambiado el
		// mensaje debe cambiar la altura.
		revalidate();
	}
}
