package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Holds the buttons in two flow panels. Entries before a "newSeparator" entry go to the WEST side,
 * and all later ones go to the EAST side.
 */
public class BradescoPanelBotoneraButtonsPanel extends JPanel implements
		IBeanDialog, IComplex, IBeanNextFocusableId {

	private JPanel panelLeft = null;
	private JPanel panelRight = null;
	private static final int ADD_RIGHT = 2;
	private static final int ADD_LEFT = 1;

	private static final long serialVersionUID = 1L;

	/**
	 * Separación vertical de los botones de la botonera.
	 */
	private static final int BUTTON_VGAP = 5;

	/**
	 * Separación horizontal de los botones de la botonera.
	 */
	private static final int BUTTON_HGAP = 10;

	/**
	 * Separación usada antes del último componente.
	 */
	private static final int BUTTON_VGAP_LASTCOMPONENT = 10;

	/**
	 * Margen de botón a la derecha.
	 */
	private static final int BUTTON_RIGHT_MARGIN = 10;

	private IBeansBradescoDialog dialog;

	/**
	 * Constructor de la clase para la botonera BradescoPanelButton
	 */
	public BradescoPanelBotoneraButtonsPanel() {
		super();
		init();
	}

	/**
	 * Inicializo los valores del panel
	 */
	protected void init() {
		createLayout();
	}

	/**
	 * Creo el layout de la botonera
	 */
	private void createLayout() {
		panelLeft = new JPanel();
		BradescoFlowLayout layoutLeft = new BradescoFlowLayout();
		layoutLeft.setAlignment(FlowLayout.LEFT);
		layoutLeft.setVgap(BUTTON_VGAP);
		layoutLeft.setHgap(BUTTON_HGAP);
		panelLeft.setLayout(layoutLeft);
		panelRight = new JPanel();
		BradescoFlowLayout layoutRight = new BradescoFlowLayout();
		layoutRight.setAlignment(FlowLayout.RIGHT);
		layoutRight.setVgap(BUTTON_VGAP);
		layoutRight.setHgap(BUTTON_HGAP);
		panelRight.setLayout(layoutRight);
		setLayout(new BorderLayout(BUTTON_HGAP, BUTTON_VGAP));
	}

	/**
	 * Obtener el boton que es el default
	 * @return el boton
	 */
	public BradescoButton getDefaultButton() {
		// los botones estan dentro de los paneles izquierdo y derecho
		Component leftComps[] = panelLeft.getComponents();
		Component rightComps[] = panelRight.getComponents();
		// Left buttons are searched before right ones, so the first default button found on the
		// left wins.
		Component comps[] = new Component[leftComps.length + rightComps.length];
		System.arraycopy(leftComps, 0, comps, 0, leftComps.length);
		System.arraycopy(rightComps, 0, comps, leftComps.length, rightComps.length);
		for (int i = 0; i < comps.length; i++) {
			Component c = comps[i];
			if ((c != null) && (c instanceof BradescoButton) && ((BradescoButton)c).isDefaultButton()) {
				return (BradescoButton)c; 
			}
		}
		return null;
	}

	public void setXMLButtons(Vector buttons) {
		int position = ADD_LEFT;
		if (buttons != null) {
			// Everything is cleared before rebuilding, so repeated calls do not duplicate buttons.
			// A null vector leaves the current buttons untouched.
			removeAll();
			
			panelLeft.removeAll();
			panelRight.removeAll();
			for (int i = 0; i < buttons.size(); i++) {
				// Every element must be a BradescoButton with a non-null name, or the cast or
				// equals throws.
				BradescoButton button = (BradescoButton) buttons.get(i);

				// Style 0 is applied to every entry, including separators.
				button.setStyle(0);

				if (!button.getName().equals("newSeparator")) {
					// The dialog may still be null here; a later setDialog reaches these buttons
					// through setDialogToBeans.
					button.setDialog(dialog);
					if (position == ADD_LEFT) {
						panelLeft.add(button);
					} else {
						panelRight.add(button);
					}
				} else {
					// a partir del separador los botones van a la derecha
					position = ADD_RIGHT;
				}
			}
			
			// Both sides are added back even when empty.
			add(panelLeft, BorderLayout.WEST);
			add(panelRight, BorderLayout.EAST);
		}
	}

	/**
	 * Asignamos el dialogo a todos los elementos que son IBeanDialog
	 * 
	 * @param container
	 */
	private void setDialogToBeans(Container container) {
		if (container != null) {
			Component[] compList = container.getComponents();
			if (compList != null) {
				for (int i = 0; i < compList.length; i++) {
					if (compList[i] instanceof IBeanDialog) {
						((IBeanDialog) compList[i]).setDialog(dialog);
					}
					if (compList[i] instanceof Container) {
						// The recursion descends into every container, which is how buttons inside
						// panelLeft and panelRight are reached.
						setDialogToBeans((Container) compList[i]);
					}
				}
			}
		}
	}

	/**
	 * Crea la referencia del beans con el IBradescoDialog que participa
	 * 
	 * @param dlg
	 *            la referencia
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		// Si son distintos
		if (dialog != dlg) {
			// Propagation runs only when the reference changes. Passing the current dialog again
			// does nothing.
			this.dialog = dlg;
			setDialogToBeans(this);
		}
	}

	/**
	 * Obtiene la referencia del IBradescoDialog
	 * 
	 * @return la referencia al IBradescoDialog
	 */
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/**
	 * Se encarga de hacer refresh de la referencia al IBradescoDialog que
	 * participa
	 */
	public void refreshDialog() {
		setDialogToBeans(this);
	}

	/**
	 * Recalculamos el prefered size y le seteamos la localización
	 * 
	 * @param parentDim
	 */
	public void updatePreferredSize(Dimension parentDim) {
		// This acts only when this panel's own layout is a BradescoFlowLayout. With the
		// BorderLayout from createLayout the call changes nothing.
		if ((getLayout() != null)
				&& (getLayout() instanceof BradescoFlowLayout)) {
			Dimension dim = ((BradescoFlowLayout) getLayout())
					.preferredLayoutSize(this);
			dim.height = parentDim.height;
			setPreferredSize(dim);
			// This places the panel flush right. For example, a parent 400 wide and a preferred
			// width of 250 give x = 150.
			setLocation(parentDim.width - dim.width, 0);
			
			setSize(dim);
		}
	}

	/**
	 * Calculamos el tamaño mínimo del componente para mostrar los más datos
	 * posibles.
	 * 
	 * @return la dimension necesaria para mostrar el componente.
	 */
	public Dimension getMinimumSizeToShowCorrectly() {
		return getLayout().preferredLayoutSize(this);
	}

	public class BradescoFlowLayout extends FlowLayout {

		private static final long serialVersionUID = 1L;

		/**
		 * Determines the preferred size of the container argument using this
		 * flow layout manager.
		 * 
		 * @param target
		 *            the container in which to do the layout.
		 * @return the preferred dimensions to lay out the subcomponents of the
		 *         specified container.
		 * @see java.awt.Container
		 * @see java.awt.FlowLayout#minimumLayoutSize
		 * @see java.awt.Container#getPreferredSize()
		 */
		public Dimension preferredLayoutSize(Container target) {
			// Width is the sum of the visible widths, plus Hgap between them and 10 before the
			// last index, plus a 10 right margin, the insets and 2×Hgap. For example, three
			// visible buttons 80 wide with zero insets give 80+10+80+10+80+10+20 = 290.
			synchronized (target.getTreeLock()) {
				Dimension dim = new Dimension(0, 0);
				int nmembers = target.getComponentCount();
				boolean firstVisibleComponent = true;
				for (int i = 0; i < nmembers; i++) {
					Component m = target.getComponent(i);
					if (m.isVisible()) {
						Dimension d = m.getPreferredSize();
						dim.height = Math.max(dim.height, d.height);
						// No gap goes before the first visible component.
						if (firstVisibleComponent) {
							firstVisibleComponent = false;
							// no hay nada a la izquierda que se pueda usar el
							// Hgap
						} else {
							// This tests the last index, not the last visible component.
							if (i == nmembers - 1) {
								dim.width += getVgapLastComponent();
							} else {								
								dim.width += getHgap();
							}
						}
						dim.width += d.width;
					}
				}

				// si es mayor que cero le pongo BUTTON_RIGHT_MARGIN como margen
				// entre el costado del container
				if (nmembers > 0) {
					dim.width += getRightMargin();
				}

				Insets insets = target.getInsets();
				dim.width += insets.left + insets.right + getHgap() * 2;
				dim.height += insets.top + insets.bottom + getVgap() * 2;
				return dim;
			}
		}

		/**
		 * @return Separación antes del último componente.
		 */
		private int getVgapLastComponent() {
			return BUTTON_VGAP_LASTCOMPONENT;
		}

		/**
		 * @return Margen derecho.
		 */
		private int getRightMargin() {
			return BUTTON_RIGHT_MARGIN;
		}

		/**
		 * Determines the minimum size of the target container using this layout
		 * manager.
		 * <p>
		 * This method is called when a container calls its
		 * <code>getMinimumSize</code> method. Most applications do not call
		 * this method directly.
		 * 
		 * @param target
		 *            the container in which to do the layout.
		 * @return the minimum dimensions needed to lay out the subcomponents of
		 *         the specified container.
		 * @see java.awt.Container
		 * @see java.awt.Container#doLayout
		 * @see java.awt.Container#getPreferredSize()
		 */
		public Dimension minimumLayoutSize(Container target) {
			synchronized (target.getTreeLock()) {
				Dimension dim = new Dimension(0, 0);
				int nmembers = target.getComponentCount();
				for (int i = 0; i < nmembers; i++) {
					Component m = target.getComponent(i);
					if (m.isVisible()) {
						Dimension d = m.getMinimumSize();
						dim.height = Math.max(dim.height, d.height);
						// Here a gap is added for every visible component after index 0, even when
						// all earlier ones are hidden.
						if (i > 0) {
							if (i == nmembers - 1) {
								dim.width += getVgapLastComponent();
							} else {								
								dim.width += getHgap();
							}
						}
						dim.width += d.width;
					}
				}
				
				// si es mayor que cero le pongo BUTTON_RIGHT_MARGIN como margen
				// entre el costado del container
				if (nmembers > 0) {
					dim.width += getRightMargin();
				}
				
				Insets insets = target.getInsets();
				dim.width += insets.left + insets.right + getHgap() * 2;
				dim.height += insets.top + insets.bottom + getVgap() * 2;
				return dim;
			}
		}

		/*
		 * Método que mueve subconjuntos de componentes de acuerdo a un área
		 * disponible.
		 */
		private void moveComponents(Container target, int x, int y, int width,
				int height, int rowStart, int rowEnd, boolean ltr) {
			synchronized (target.getTreeLock()) {
				// RIGHT and LEADING leave the start x as given; CENTER and TRAILING shift it by
				// the free width.
				switch (getAlignment()) {
				case LEFT:
					if (!ltr) {
						x += width;
					}
					break;
				case CENTER:
					x += width / 2;
					break;
				case RIGHT:
					if (!ltr) {
						x += 0;
					}
					break;
				case LEADING:
					break;
				case TRAILING:
					x += width;
					break;
				}
				boolean existVisibleComponents = false; // Si existe algún
														// componente visible
				for (int i = rowStart; i < rowEnd; i++) {
					Component m = target.getComponent(i);
					if (m.isVisible()) {
						existVisibleComponents = true;
						if (ltr) {
							// Each component is centered vertically within the row height.
							m.setLocation(x, y + (height - m.getHeight()) / 2);
						} else {
							// In right-to-left orientation the position is mirrored across the
							// container width.
							m.setLocation(target.getWidth() - x - m.getWidth(),
									y + (height - m.getHeight()) / 2);
						}
						// After the second-to-last component, the step uses the last-component gap
						// instead of Hgap.
						if (i == rowEnd - 2) // El siguiente componente es
												// el último
						{
							x += m.getWidth() + getVgapLastComponent();
						} else {
							x += m.getWidth() + getHgap();
						}
					} else {
						// A hidden second-to-last component swaps the Hgap already added for the
						// last-component gap. With both at 10 the net change is zero.
						if (i == rowEnd - 2) // El siguiente componente es
												// el último
						{
							if (existVisibleComponents) {
								x += getVgapLastComponent();
							}
							if (existVisibleComponents) {
								x -= getHgap();
							}
						}
					}
				}
			}
		}

		/**
		 * Lays out the container. This method lets each <i>visible</i>
		 * component take its preferred size by reshaping the components in the
		 * target container in order to satisfy the alignment of this
		 * <code>FlowLayout</code> object.
		 * 
		 * @param target
		 *            the specified component being laid out.
		 * @see Container
		 * @see java.awt.Container#doLayout
		 */
		public void layoutContainer(Container target) {
			synchronized (target.getTreeLock()) {
				Insets insets = target.getInsets();
				// The usable width excludes the insets and one Hgap.
				int maxwidth = target.getWidth()
						- (insets.left + insets.right + getHgap());
				int nmembers = target.getComponentCount();
				int x = 0, y = insets.top + getVgap();
				int rowh = 0, start = 0;

				boolean ltr = target.getComponentOrientation()
						.isLeftToRight();

				for (int i = 0; i < nmembers; i++) {
					Component m = target.getComponent(i);
					if (m.isVisible()) {
						Dimension d = m.getPreferredSize();
						m.setSize(d.width, d.height);

						// A component always fits on an empty row (x == 0), even if it is wider
						// than maxwidth.
						if ((x == 0) || ((x + d.width) <= maxwidth)) {
							if (i > 0) {
								if (i == nmembers - 1) {
									if (x > 0) {
										x += getVgapLastComponent();
									}
								} else {
									if (x > 0) {
										x += getHgap();
									}
								}
							}

							x += d.width;
							rowh = Math.max(rowh, d.height);
						} else {
							// When the row is full, the finished row is placed and a new row
							// starts at component i.
							moveComponents(target, insets.left + getHgap(), y,
									maxwidth - x, rowh, start, i, ltr);
							x = d.width;
							y += getVgap() + rowh;
							rowh = d.height;
							start = i;
						}
					}
				}
				// si es mayor que cero le pongo BUTTON_RIGHT_MARGIN como
				// margen.
				if (nmembers > 0) {
					// The margin reduces the free width of the last row only.
					x += getRightMargin();
				}
				moveComponents(target, insets.left + getHgap(), y, maxwidth - x,
						rowh, start, nmembers, ltr);
			}
		}
	}

	/*
	 * Implementación del IComplex *
	 */

	/**
	 * Método que me retorna los componentes requeridos.
	 * 
	 * @param list
	 */
	public void populateComponentsList(List<Container> list) {

		Component[] leftComps = panelLeft.getComponents();
		Component[] rightComps = panelRight.getComponents();

		// Right buttons come first, each side in reverse, so the list runs from the right-most
		// button to the left-most.
		populate(list, rightComps, false);
		populate(list, leftComps, false);
		
	}

	private void populate(List<Container> list, Component[] comps,
			boolean directOrder) {

		// For an empty array the reverse bounds are -1 and 0, so the loop does not run.
		int initialValue = directOrder ? 0 : comps.length - 1; 
		int endValue = directOrder ? comps.length : 0; 
		
		for (int i = initialValue; validateOrder(directOrder, i, endValue); i += (directOrder ? 1 : -1)) {
			Component c = comps[i];
			if ((c != null) && (c instanceof BradescoButton)) {
				list.add((Container) c);
			}
		}
		
	}

	/**
	 * Valida el inicio y fin del for de poblado de la lista de beans complejos. 
	 * @param directOrder
	 * @param i
	 * @param endValue
	 * @return si se debe seguir iterando
	 */
	private boolean validateOrder(boolean directOrder, int i, int endValue) {
		if (directOrder) {
			if (i < endValue) {
				return true;
			}
		} else {
			if (i >= endValue) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Indica si es un beans complejo o normal
	 * 
	 * @return boolean
	 */
	public boolean isComplexComponent() {
		return true;
	}

	/*
	 * -----------------------------------------------------------------------
	 * Implementación de la INTERFAZ: IBeanNextFocusableId
	 * -----------------------------------------------------------------------
	 */

	/**
	 * @return id del objeto
	 */
	public String getNextFocusableElementId() {
		// This panel names no next-focus element, and the setter ignores its argument.
		return null;
	}

	/**
	 * @param newNextFocusableElementId
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		// nothing
	}
	
	/**
	 * Obtiene el contenedor padre del componente.
	 * 
	 * @return el contenedor padre.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
			// A custom panel found directly is returned. Through a JPanel whose parent is an
			// IBeanDialog, the climb must end at an AbstractBradescoCustomPanel for the cast to
			// succeed.
			if (parent instanceof IBeanDialog &&
					!(parent instanceof AbstractBradescoCustomPanel) &&
					!(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if (parent instanceof JPanel) {
				if (parent.getParent() instanceof IBeanDialog) {
					return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
				}
			}
		}
		return null;
	}

	/**
	 * Sube por la jerarquia hasta un panel customizado, un dialogo o la raiz.
	 * 
	 * @param container
	 * @return el contenedor encontrado
	 */
	private Container getSuperParent(Container container) {
		// The climb stops at a custom panel, a BradescoDialog, or the root.
		if (!(container instanceof AbstractBradescoCustomPanel)
				&& !(container instanceof BradescoDialog)) {
			if (container.getParent() != null) {
				container = getSuperParent(container.getParent());
			}
		}

		return container;
	}

	/**
	 * Informa si el contenedor padre del componente o su super padre es un
	 * panel customizado.
	 * 
	 * @return si contiene un panel customizado, sino retorna <code>false</code>.
	 */
	public boolean isParentCustomPanel() {
		// instanceof is false for null, so this is true only when a custom panel was found.
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}
	
	/**
	 * Sube por la jerarquia mientras el contenedor sea un IBeanDialog que no
	 * es un panel customizado.
	 * 
	 * @param parent
	 * @return el contenedor encontrado
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if (containerParent != null) {
			// The climb stops at the first ancestor that is not an IBeanDialog or is a custom
			// panel, or at the root.
			if (parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel)) {
				parent = getContainerParent(containerParent);
			}
		}
		return parent;
	}
	
}
