package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoBotoneraXMLParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.Beans;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JPanel;

import org.xml.sax.InputSource;

/**
 * Componente que utilizamos para crear el set de botones.
 * Tiene layout de BorderLayout para poder acomodarse en funcion de la
 * cantidad de componentes a mostrar.
 * Permite cargar una configuracion dinamica en base a un XML.
 * Puede identificar separadores que dividen los botones alineados a la
 * izquierda de los alineados a la derecha.
 * Ejemplo:
 * 
 * OK	Cancelar			Limpiar	Reiniciar Cerrar
 * 
 */
public class BradescoPanelBotonera extends JPanel {

	/**
	 * UUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Altura fija del componente.
	 */
	public static final int HEIGHT = 30;
	/**
	 * XML de la definicion de los botones a agregar.
	 */
	private String xmlButtons = "";
	/**
	 * Panel que muestra de los botones
	 */
	private BradescoPanelBotoneraButtonsPanel buttonsPanel = new BradescoPanelBotoneraButtonsPanel();
	/**
	 * Dimension original del panel
	 */
	private Dimension originalSize = null;

	/**
	 * Constructor de la clase 
	 */
	public BradescoPanelBotonera() {
		super();
		setLayout(new BorderLayout());
		add(buttonsPanel, BorderLayout.CENTER);

		setBackground(Color.green);
		
		// The panel starts hidden, and nothing in this class makes it visible.
		setVisible(false);
	}

	/**
	 * Estableccemos los bounds del panel
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
		// The height is always forced to HEIGHT (30), whatever the caller passes, so the bar never
		// grows vertically.
		super.setBounds(x, y, width, HEIGHT);
	}

	/**
	 * Recalculamos el tamaño del panel y el preferredsize
	 * 
	 * @param dim
	 */
	private void recalculateSizes(Dimension dim) {
		// buttonsPanel is still null while the superclass constructor runs, because field
		// initializers run after it. Overridden methods called then must tolerate that.
		if (buttonsPanel != null) {
			buttonsPanel.updatePreferredSize(dim);
		}
	}

	/**
	 * Calculamos el preferred size a partir del parentSize
	 * 
	 * @param dimension
	 */
	@Override
	public void setPreferredSize(Dimension dimension) {
		// The inner panel is resized before the new preferred size is stored.
		recalculateSizes(dimension);
		super.setPreferredSize(dimension);
	}

	/**
	 * Obtenemos el XML de los botones
	 * 
	 * @return Los botones en formato XML
	 */
	public String getXMLButtons() {
		return xmlButtons;
	}

	/**
	 * Cargamos el xml de botones.
	 * 
	 * @param buttons
	 *            String con el XML a crear.
	 */
	public void setXMLButtons(String buttons) {
		xmlButtons = buttons;

		// At design time only the string is kept and no buttons are built. A null value leaves the
		// current buttons untouched.
		if (!Beans.isDesignTime() && xmlButtons != null) {
			// parsear
			BradescoBotoneraXMLParser parser = new BradescoBotoneraXMLParser();
			Vector v = parser.parse(new InputSource(new StringReader(
					xmlButtons)));
			if (buttonsPanel != null) {
				buttonsPanel.setXMLButtons(v);
			}
		}
	}

	/**
	 * Devolvemos la dimension necesaria para mostrar al contenedor en
	 * condiciones mostrar los componentes del contenedor
	 * 
	 * @return Dimension para mostrar el contenedor de forma correcta.
	 */
	public Dimension getMinimumSizeComponents() {
		Dimension dimNeeded = null;
		if (buttonsPanel != null) {
			Dimension dimButtons = buttonsPanel
					.getMinimumSizeToShowCorrectly();
			// The width comes from the buttons' layout, and the height is always HEIGHT.
			dimNeeded = new Dimension(dimButtons.width, HEIGHT);
		}
		if (dimNeeded == null) {
			dimNeeded = getPreferredSize();
		}
		return dimNeeded;
	}

	/**
	 * Establecemos el tamaño original de la botonera para poder saber si lo pueden cambiar
	 * 
	 * @param d
	 */
	public void setOriginalSize(Dimension d) {
		originalSize = d;
	}

	/**
	 * Obtenemos el tamaño orginal de la Botonera.
	 * 
	 * @return Tamaño Original de la botonera.
	 */
	public Dimension getOriginalSize() {
		if (originalSize == null) {
			// Until setOriginalSize is called, the current preferred size is reported.
			return getPreferredSize();
		}
		return originalSize;
	}

	/**
	 * Seteamos los valores por defecto de la botonera
	 */
	public void setDefaultsValues() {
		// The default is 400 wide at the fixed height.
		setSize(new Dimension(400, HEIGHT));
	}
	
	/**
	 * Obtener el boton que es el default
	 * @return el boton
	 */
	public BradescoButton getDefaultButton() {
		if (buttonsPanel != null) {
			return buttonsPanel.getDefaultButton();
		}
		return null;
	}

}
