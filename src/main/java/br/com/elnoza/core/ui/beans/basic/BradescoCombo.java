/*
 * Wraps a label and a lazily created inner combo box in a BorderLayout panel, and exposes int 0/1
 * flags that it stores and forwards to the box, the label and a helper text field. When
 * criptografado is 1, the box is hidden and a formatted text field takes the center region
 * instead. Selection-change events reach the dialog by two paths: the item listener added in
 * registerToDataService, for selections made while the popup is closed, and the popup handler,
 * when the popup closes on a different index. Both paths first push the selection into the data
 * service node. The public consume counter keeps key-driven selections from also firing through
 * the item listener; typed keys raise it, and arrow keys or a closing popup clear it.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.autocomplete.AutoCompleteDecorator;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicArrowButton;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanGroupVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.DefaultFormatterFactory;

public class BradescoCombo extends JPanel implements IDataService,
		IBeanDialog, IBeanTextValue, IDisposableBean, IRuntimeModifiableBean,
		IBeanEditable, IComplex, IBeanNextFocusableId, IObservable,
		IOutputField, IValidableBeanGroup, IBeanLabelValue {
	/**
	 * The int flags below hold 0 or 1 as passed to their setters; most setters throw
	 * IllegalArgumentException for any other value.
	 */
	private int syncron;
	private int validable;
	private String extraValidationEvent;

	/**
	 * Starts at 2 and is changed only through setCurrentChangeState, which fires an "observable"
	 * property change.
	 */
	private int currentState = 2;


	private static final long serialVersionUID = 1L;
	private IBeansBradescoDialog dialog;

	private int outputField;

	private int observable;

	protected BradescoBasicCombo box;
	private BradescoLabel label;
	private int editable;

	private int activated;

	private int criptografado = 0;

	private String evaluator = null;
	private int compulsory;

	private int componentVisible;

	private String nextFocusableElementId;

	private String textId = "";

	private int textPosition;

	private int searchMode;

	private int stretched;

	/**
	 * Serves search modes 0 and 2 in setSearchMode; the other manager serves mode 1.
	 */
	private JComboBox.KeySelectionManager keySelectionManager = new BradescoKeySelectionManager();
	private JComboBox.KeySelectionManager secondKeySelectionManager = new BradescoBasicKeySelectionManager();

	/**
	 * Node stored by registerToDataService or setDataServiceNode; both event paths push the
	 * selection into it before running the change event.
	 */
	private IDataServiceNode dsnNode;

	private static final int MAX_LABEL_LENGTH_DEFAULT = 10;
	private static final int MAX_LENGTH_DEFAULT = 10;

	public static final int FIX_HEIGHT = 20;

	private int ordenar;

	private final ItemListener il = new ItemListenerImplementation();

	private final KeyAdapter ka = new KeyAdapterExtension();


	/**
	 * Counts keys passed through the first key selection manager since the last reset. The item
	 * listener fires only while this is 0, so selections made by typing do not raise the change
	 * event there; arrow keys reset it, and so does the popup handler on the event dispatch thread
	 * after the popup closes.
	 */
	public int consume = 0;

	/**
	 * Added in registerToDataService; it reacts only to SELECTED events that happen while the
	 * popup is closed and no typed keys are pending.
	 */
	private final class ItemListenerImplementation implements ItemListener {
		public void itemStateChanged(ItemEvent e) {

			if (e.getStateChange() == ItemEvent.SELECTED
					&& !getBox().isPopupVisible() && consume == 0) {
				final BradescoBasicCombo internalBox = getBox();

				boolean parentCustomPanel = internalBox
						.getArchitecturalParent().isParentCustomPanel();

				// A null or empty change-selection event id means nothing runs, and the data
				// service is not updated either.
				if (getChangeSelectionEvent() != null
						&& getChangeSelectionEvent().length() > 0) {
					ISourceInfo sourceInfo = br.com.elnoza.core.ui.beans.helper.BeansHelper
							.createSelectSourceEvent(internalBox, dialog,
									internalBox.getSelectedIndex(),
									internalBox.getOldIndex(), ISourceInfo.CHANGE_SELECTION,
									getChangeSelectionEvent());

					// The data is pushed before the event runs so that the event handler sees the
					// newly selected value in the node.
					setDataToDataService(getDataServiceNode());
					// Outside a custom panel the dialog event runs with the box's syncron flag;
					// inside one, the panel event always gets false.
					if (!parentCustomPanel) {
						BeansHelper.ejecutaEvento(getChangeSelectionEvent(), dialog,
								sourceInfo, internalBox.isSyncron());
					} else if (parentCustomPanel) {
						BeansHelper.executePanelEvent(dialog,
								getChangeSelectionEvent(),
								internalBox.getArchitecturalParent()
										.getParentCustomPanel(), sourceInfo,
								false);
					}

				}
			}
		}

	}

	/**
	 * Clears consume on up and down arrow keys, including the keypad ones, so that arrow-driven
	 * selections fire through the item listener again.
	 */
	private final class KeyAdapterExtension extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {

			if (e.getKeyCode() == KeyEvent.VK_DOWN
					|| e.getKeyCode() == KeyEvent.VK_KP_DOWN
					|| e.getKeyCode() == KeyEvent.VK_UP
					|| e.getKeyCode() == KeyEvent.VK_KP_UP) {
				consume = 0;
			}
		}
	}

	public BradescoCombo() {
		super();
		initialize();
	}

	public BradescoCombo(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialize();
	}

	public BradescoCombo(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialize();
	}

	public BradescoCombo(LayoutManager layout) {
		super(layout);
		initialize();
	}

	/**
	 * Each constructor calls this once. The label goes in WEST and the box in CENTER, and the box
	 * gets the fixed 20-pixel height. The setters then apply the defaults; several of them call
	 * setBounds, which needs both the label and the box in place. setEvaluator installs the box
	 * verifier before setValidable, which can only wrap an existing verifier.
	 */
	protected void initialize() {
		BorderLayout layout = new BorderLayout();
		setLayout(layout);

		super.add(getLabel(), BorderLayout.WEST);

		getLabel().setHorizontalTextPosition(SwingConstants.RIGHT);
		getLabel().setVerticalTextPosition(SwingConstants.CENTER);
		getLabel().setHorizontalAlignment(SwingConstants.LEFT);
		getLabel().setVerticalAlignment(SwingConstants.CENTER);

		super.add(getBox(), BorderLayout.CENTER);
		if (getEditable() == Constants.TRUE) {
			getBox().setFocusable(true);
		}
		getBox().setEditable(Boolean.FALSE);
		getBox().setPreferredSize(
				new Dimension(getBox().getPreferredSize().width, FIX_HEIGHT));

		setEvaluator(VerifierFactory.LISTA_FLUTUANTE_VERIFIER);

		setCriptografado(Constants.FALSE);
		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
		setStretched(Constants.FALSE);
		setObservable(Constants.FALSE);
		setSyncron(Constants.FALSE);
		setOutputField(Constants.FALSE);
		setValidable(Constants.FALSE);
		setCompulsory(Constants.FALSE);
		setMaxListChars(MAX_LENGTH_DEFAULT);
		setTextPosition(Constants.LEFT);
		setSearchMode(Constants.QUERY_BY_CHAR);
	}

	protected BradescoCombo getThis() {
		return this;
	}

	/**
	 * Creates the box on first use as a subclass that sends popup show and hide events to
	 * popupHandler. Every call, not only the first, copies ordenar onto the box, so a value given
	 * to setOrdenar reaches the box only at the next getBox call.
	 */
	public BradescoBasicCombo getBox() {
		if (box == null) {
			box =
			new BradescoBasicCombo(this) {
				private static final long serialVersionUID = 1L;

				@Override
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					BradescoCombo.this.popupHandler.popupMenuWillBecomeInvisible(e,
							getSelectedIndex(), BradescoCombo.this.getBox());
				}

				int index = -1;

				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					// Only the show event calls the superclass; the hide event is handled entirely
					// by popupHandler.
					super.popupMenuWillBecomeVisible(e);
					BradescoCombo.this.popupHandler.popupMenuWillBecomeVisible(e,
							BradescoCombo.this.getBox());
				}
			};
		}
		box.setOrdenar(getOrdenar());
		return box;
	}

	private BradescoTextField beanTextValue = new BradescoTextField();

	BradescoTextField getBeanTextValue() {
		return beanTextValue;
	}

	private BradescoBasicTextField outputFieldCriptography;

	/**
	 * On the first call, configures the helper bean as criptografado, not compulsory and limited
	 * to 50 chars. It then takes that bean's field and lets the box alter the value of its current
	 * selection. Every call moves the field onto the box's current bounds so the two can replace
	 * each other in the center region.
	 */
	private BradescoBasicTextField getOutputFieldCriptography() {
		if (outputFieldCriptography == null) {
			beanTextValue.setCriptografado(Constants.TRUE);
			beanTextValue.setCompulsory(Constants.FALSE);
			beanTextValue.setMaxFieldChars(50);
			outputFieldCriptography = beanTextValue.getField();

			getBox().alterCriptographedValue(getBox().getSelectedItem());

		}
		outputFieldCriptography.setBounds(getBox().getBounds());

		return outputFieldCriptography;
	}

	protected PopupVisibleInvisibleHandler popupHandler = new PopupVisibleInvisibleHandler();

	/**
	 * Remembers the selected index when the popup opens and compares it on close, so a change
	 * event fires only when the popup really changed the selection.
	 */
	protected class PopupVisibleInvisibleHandler {

		int index = -1;

		public void popupMenuWillBecomeInvisible(
				PopupMenuEvent e, final int selectedIndex,
				final BradescoBasicCombo box) {

			// Example: the popup opens on index 2 and closes on index 2, so nothing fires; if it
			// closes on index 4, the event runs with new index 4 and old index 2.
			if (selectedIndex != index) {
				if (getChangeSelectionEvent() != null
						&& getChangeSelectionEvent().length() > 0
						&& selectedIndex != index) {
					final ISourceInfo sourceInfo = br.com.elnoza.core.ui.beans.helper.BeansHelper
							.createSelectSourceEvent(box, dialog, selectedIndex,
									index, ISourceInfo.CHANGE_SELECTION,
									getChangeSelectionEvent());
					setDataToDataService(getDataServiceNode());
					// In syncron mode the event runs on a new thread, and join blocks the calling
					// thread (normally the event dispatch thread) until it ends. An interrupt
					// during the wait is only logged.
					if (getBox().isSyncron()) {
						// Runs the event on a separate thread and waits for it to finish
						Thread t = new Thread("ComboSincrono") {
							public void run() {

								boolean parentCustomPanel = box.getArchitecturalParent()
										.isParentCustomPanel();

								if (!parentCustomPanel) {
									BeansHelper.ejecutaEvento(getChangeSelectionEvent(),
											dialog, sourceInfo, false);
								} else if (parentCustomPanel) {
									BeansHelper.executePanelEvent(dialog,
											getChangeSelectionEvent(),
											box.getArchitecturalParent()
													.getParentCustomPanel(),
											sourceInfo, false);
								}
							}
						};
						t.start();
						try {
							t.join();
						} catch (InterruptedException ex) {
							ServiceProvider.getInstance().getLogManager()
									.write(this, ILogManager.ERROR, ex);
						}

					} else {

						boolean parentCustomPanel = box
								.getArchitecturalParent()
								.isParentCustomPanel();

						if (!parentCustomPanel) {
							BeansHelper.ejecutaEvento(getChangeSelectionEvent(), dialog,
									sourceInfo, false);
						} else if (parentCustomPanel) {
							BeansHelper.executePanelEvent(dialog,
									getChangeSelectionEvent(),
									box.getArchitecturalParent()
											.getParentCustomPanel(), sourceInfo,
									false);
						}
					}

				}
			}
			// Runs whether or not an event fired, leaving the box non-editable after each popup
			// close.
			box.setEditable(false);

			// The Thread object is used only as a Runnable. invokeLater runs it on the event
			// dispatch thread after the pending events, so selections that are still queued are
			// handled while consume is still raised.
			SwingUtilities.invokeLater(new Thread(new Runnable() {
				public void run() {
					consume = 0;

				}
			}, "ZeraConsume"));

		}

		/**
		 * Records the selection at the moment the popup opens; popupMenuWillBecomeInvisible
		 * compares against this index.
		 */
		public void popupMenuWillBecomeVisible(
				PopupMenuEvent e, final BradescoBasicCombo box) {
			index = box.getSelectedIndex();

		}
	}

	/**
	 * Created on first use and linked to the box with setLabelFor, with 2-pixel side padding, left
	 * alignment and a limit of 10 chars.
	 */
	public BradescoLabel getLabel() {
		if (label == null) {
			label = new BradescoLabel();
			label.setLabelFor(getBox());
			label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
			label.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
			label.setAlignment(Constants.HLEFT);
			label.setHorizontalTextPosition(SwingConstants.RIGHT);
			label.setVerticalTextPosition(SwingConstants.CENTER);
			label.setHorizontalAlignment(SwingConstants.LEFT);
			label.setVerticalAlignment(SwingConstants.CENTER);
		}
		return label;
	}

	public Vector getData() {
		return getBox().getData();
	}

	public void setData(Vector<String> newData) {
		getBox().setData(newData);
	}


	public String getValue() {
		return getBox().getValue();
	}

	public void setValue(Vector<String> newValue) {
		getBox().setValue(newValue);
	}

	public String getSelectedValue() {
		return getBox().getSelectedValue();
	}

	public void setSelectedValue(String newValue) {
		getBox().setSelectedValue(newValue);
	}

	/**
	 * Sends rectangle bounds through the int overload, so the stretch and height rules apply to
	 * both.
	 */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * When stretched, the requested width and height are ignored and the content size is used.
	 * Otherwise the width is kept and the height becomes 20 for a side label, or the content
	 * height for a top or bottom label. Example: a label 15 high on top of a box 20 high gives h =
	 * 35 whatever h was passed.
	 */
	public void setBounds(int x, int y, int w, int h) {
		Dimension d = getContentSize();

		if (getStretched() == Constants.TRUE) {
			super.setBounds(x, y, d.width, d.height);
			setPreferredSize(d);
		} else {
			getLabel().setAdjust(getLabel().getAdjust());
			h = getTextPosition() == Constants.BOTTOM
					|| getTextPosition() == Constants.TOP ? d.height
					: FIX_HEIGHT;

			super.setBounds(x, y, w, h);
			setPreferredSize(new Dimension(w, h));

		}

	}

	/**
	 * Works out the preferred size from the label and the box, and also resizes the label's
	 * preferred size. Example with a side label 60x18 and a box 100x20: h = max(18, 20) = 20, the
	 * label becomes 60x20, and w = 100 + 60 = 160. With the label on top, h = 18 + 20 = 38 and w =
	 * max(60, 100) = 100.
	 */
	private Dimension getContentSize() {
		getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
		getBox().setBounds(getBox().getBounds());
		int h = getHeight();
		int w = getWidth();

		// Label above or below the box
		if (getTextPosition() == Constants.BOTTOM
				|| getTextPosition() == Constants.TOP) {
			// For a stacked layout the label stretches to the wider of the two so that its text
			// lines up over or under the box.
			getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			h = getLabel().getPreferredSize().height
					+ getBox().getPreferredSize().height;
			w = Math.max(getLabel().getPreferredSize().width, getBox()
					.getPreferredSize().width);
			getLabel().setPreferredSize(
					new Dimension(w, getLabel().getPreferredSize().height));
		} else {
			h = Math.max(getLabel().getPreferredSize().height, getBox()
					.getPreferredSize().height);
			getLabel().setAdjust(Constants.NO_ADJUST);

			getLabel().setPreferredSize(
					new Dimension(getLabel().getPreferredSize().width, h));
			w = getBox().getPreferredSize().width;
			int wLab = getLabel().getPreferredSize().width;
			w += wLab;

		}
		return new Dimension(w, h);
	}

	/**
	 * Only 1 makes the box focusable; any other value makes it non-focusable and is stored without
	 * a check.
	 */
	public void setEditable(int edt) {
		editable = edt;
		getBox().setFocusable(editable == 1);
	}

	public int getEditable() {
		return editable;
	}

	public int getActivated() {
		return activated;
	}

	/**
	 * The helper text bean gets the value before the check, and the panel, label and box are
	 * enabled or disabled together.
	 */
	public void setActivated(int newActivated) {
		activated = newActivated;
		beanTextValue.setActivated(newActivated);

		switch (activated) {
		case 1:
			super.setEnabled(true);
			getLabel().setEnabled(true);
			getBox().setEnabled(true);
			break;
		case 0:
			super.setEnabled(false);
			getLabel().setEnabled(false);
			getBox().setEnabled(false);
			break;
		default:
			throw new IllegalArgumentException("Invalid value passed");
		}

	}

	public int getComponentVisible() {
		return componentVisible;
	}

	public void setComponentVisible(int newComponentVisible) {
		componentVisible = newComponentVisible;
		getBeanTextValue().setComponentVisible(componentVisible);

		// At design time the value is only stored and passed to the helper bean; visibility is not
		// changed and the value is not checked.
		if (!Beans.isDesignTime()) {

			boolean bComponentVisible = false;

			switch (newComponentVisible) {
			case 0:
				bComponentVisible = false;
				break;
			case 1:
				bComponentVisible = true;
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
			}

			super.setVisible(bComponentVisible);
			getLabel().setComponentVisible(newComponentVisible);
			getBox().setVisible(bComponentVisible);

		}
	}

	public int getCompulsory() {
		return compulsory;
	}

	public void setCompulsory(int newCompulsory) {
		compulsory = newCompulsory;
		getBox().setCompulsory(newCompulsory == 1);
	}

	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	public void setNextFocusableElementId(String newNextFocusableElementId) {
		nextFocusableElementId = newNextFocusableElementId;
	}

	public String getInfoTextId() {
		return getBox().getInfoTextId();
	}

	public void setInfoTextId(String newInfoTextId) {
		getBox().setInfoTextId(newInfoTextId);
	}

	public int getMaxLabelChars() {
		return getLabel().getMaxLabelChars();
	}

	public void setMaxLabelChars(int maxLabelChars) {
		getLabel().setMaxLabelChars(maxLabelChars);
		setBounds(getBounds());
	}

	public int getMaxListChars() {
		return getBox().getMaxListChars();
	}

	/**
	 * Calls setBounds again because the list width changes the box's preferred width, which feeds
	 * getContentSize.
	 */
	public void setMaxListChars(int maxListChars) {
		getBox().setMaxListChars(maxListChars);
		setBounds(getBounds());
	}

	/**
	 * Values other than 0 and 1 are stored without an exception; the box keeps its previous
	 * stretch setting, but setBounds still uses the stored value.
	 */
	public void setStretched(int newValue) {
		stretched = newValue;

		switch (newValue) {
		case 1:
			getBox().setStretched(true);
			break;
		case 0:
			getBox().setStretched(false);
			break;
		default:
			break;
		}
		setBounds(getBounds());
	}

	public int getStretched() {
		return stretched;
	}

	public int getSearchMode() {
		return searchMode;
	}

	/**
	 * Modes 0 and 2 share the prefix-search manager, which reads searchMode itself on every key;
	 * mode 1 uses the first-letter cycling manager.
	 */
	public void setSearchMode(int newSearchMode) {
		searchMode = newSearchMode;

		switch (searchMode) {
		case 0:
			getBox().setKeySelectionManager(getKeySelectionManager());
			break;
		case 1:
			getBox().setKeySelectionManager(secondKeySelectionManager);
			break;
		case 2:
			getBox().setKeySelectionManager(getKeySelectionManager());
			break;
		default:
			throw new IllegalArgumentException("Invalid value passed");
		}

	}

	public String getSelectedIndexId() {
		return getBox().getSelectedIndexId();
	}

	public void setSelectedIndexId(String selectedIndexId) {
		getBox().setSelectedIndexId(selectedIndexId);
	}

	public String getSelectedObjectId() {
		return getBox().getSelectedObjectId();
	}

	public void setSelectedObjectId(String selectedObjectId) {
		getBox().setSelectedObjectId(selectedObjectId);
	}

	public String getTextId() {
		return textId;
	}

	public void setTextId(String newTextId) {
		textId = newTextId;
		getLabel().setTextId(textId);
		setBounds(getBounds());
	}

	public String getIconId() {
		return getLabel().getIconId();
	}

	public void setIconId(String iconId) {
		getLabel().setIconId(iconId);
		setBounds(getBounds());
	}

	public int getTextPosition() {
		return textPosition;
	}

	/**
	 * The label is removed and added again in the region for the new position: 0 WEST, 1 EAST, 2
	 * NORTH, 3 SOUTH. BorderLayout keeps one component per region, so the box stays in CENTER.
	 */
	public void setTextPosition(int newTextPosition) {
		textPosition = newTextPosition;

		remove(getLabel());
		switch (newTextPosition) {
		case (1):
			add(getLabel(), BorderLayout.EAST);
			break;
		case (3):
			add(getLabel(), BorderLayout.SOUTH);
			break;
		case (2):
			add(getLabel(), BorderLayout.NORTH);
			break;
		case (0):
			add(getLabel(), BorderLayout.WEST);
			break;
		default:
			throw new IllegalArgumentException("Invalid value passed");
		}
		setBounds(getBounds());
	}

	public int getLabelAlignment() {
		return getLabel().getAlignment();
	}

	public void setLabelAlignment(int alignment) {
		getLabel().setAlignment(alignment);
	}

	public String getChangeSelectionEvent() {
		return getBox().getChangeSelectionEvent();
	}

	public void setChangeSelectionEvent(String newChangeSelectionEvent) {
		getBox().setChangeSelectionEvent(newChangeSelectionEvent);
	}

	public String getGainFocusEvent() {
		return getBox().getGainFocusEvent();
	}

	public void setGainFocusEvent(String newGainFocusEvent) {
		getBox().setGainFocusEvent(newGainFocusEvent);
	}

	public String getLoseFocusEvent() {
		return getBox().getLoseFocusEvent();
	}

	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getBox().setLoseFocusEvent(newLoseFocusEvent);
	}

	protected JComboBox.KeySelectionManager getKeySelectionManager() {
		return keySelectionManager;

	}

	// Replays the first typed key so the auto-complete editor receives it
	private class AutoCompleteFirstEvent {
		private char aKey;

		public AutoCompleteFirstEvent(char aKey) {
			this.aKey = aKey;
		}

		public void fire() {
			try {
				// The Robot is built on the calling thread and the key is pressed on a new one;
				// failures on either side are only logged.
				Robot robo = new Robot();
				new Thread(new Runnable() {
					public void run() {
						try {
							if (aKey >= 97 && aKey <= 122) {
								robo.keyPress(aKey - 32);
								robo.keyRelease(aKey - 32);
							} else {
								robo.keyPress(aKey);
								robo.keyRelease(aKey);
							}
						} catch (Exception e) {
							ServiceProvider.getInstance().getLogManager()
									.write(this, ILogManager.ERROR, e);
						}
					}
				}).start();

			} catch (Exception e) {
				ServiceProvider.getInstance().getLogManager()
						.write(this, ILogManager.ERROR, e);
			}
		}
	}

	/**
	 * Each call raises consume before anything else, including when the search mode is NO_QUERY.
	 */
	private class BradescoKeySelectionManager implements
			JComboBox.KeySelectionManager {
		private String keys = null;

		private int curSelected = 0;

		public int selectionForKey(final char aKey, ComboBoxModel aModel) {

			consume++;
			// JComboBox applies any index other than -1, so returning 0 here moves the selection
			// to the first item.
			if (getSearchMode() == Constants.NO_QUERY) {
				return 0;
			}
			// In word mode the box is decorated for auto-completion. Later on the event dispatch
			// thread the popup opens and the key that was typed is replayed, so the decorated
			// editor receives it as its first char.
			if (getSearchMode() == Constants.QUERY_BY_WORD) {
				final BradescoBasicCombo box = getBox();
				AutoCompleteDecorator.decorate(box);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getBox().setPopupVisible(true);

						final AutoCompleteFirstEvent redoKeyEvent = new AutoCompleteFirstEvent(
								aKey);
						redoKeyEvent.fire();
					}
				});
				return 0;
			}

			int iCount = aModel.getSize();
			int iPatternLen = 0;
			int iSelected = 0;
			String sItem = null;

			// Only chars with a numeric value (letters and digits) extend the pattern; any other
			// key clears it and leaves the selection unchanged.
			if (Character.getNumericValue(aKey) != -1) {
				// In QUERY_BY_CHAR the pattern is just the last key. In other modes that reach
				// this point, keys keep adding up until a key without a numeric value arrives.
				if (getSearchMode() == Constants.QUERY_BY_CHAR) {
					keys = null;
				}

				if (keys != null) {
					keys = keys + (new Character(aKey)).toString().toLowerCase();
				} else {
					keys = (new Character(aKey)).toString().toLowerCase();
				}

				if (keys != null) {
					iPatternLen = keys.length();
					getBox().getEditor().getEditorComponent().setEnabled(
							Boolean.TRUE);
					getBox().getEditor().getEditorComponent().setVisible(
							Boolean.TRUE);
				}

				// Finds the first item whose lower-case text starts with the pattern. Example with
				// items "Alpha", "Beta", "Bravo": the pattern "b" selects 1 and "br" selects 2. If
				// nothing matches, curSelected keeps its previous value and that index is
				// returned.
				for (int pos = 0; pos < iCount; pos++) {
					sItem = aModel.getElementAt(pos).toString().toLowerCase();

					if (sItem == null || sItem.length() < iPatternLen) {
						iSelected = curSelected;
					} else if (sItem.substring(0, iPatternLen).equals(keys)) {
						iSelected = pos;
						curSelected = iSelected;
						break;
					}

				}
			} else {
				keys = null;
			}

			if (!getBox().isPopupVisible()) {
				getBox().setPopupVisible(true);
			}

			return curSelected;

		}

	}

	/**
	 * Cycles through items by first letter, the same way the default JComboBox manager does.
	 */
	private class BradescoBasicKeySelectionManager implements
			JComboBox.KeySelectionManager {
		private String keys = null;

		private int curSelected = 0;

		public int selectionForKey(char aKey, ComboBoxModel aModel) {
			int i, c;
			int currentSelection = -1;
			String v;
			String pattern;
			Object selectedItem = aModel.getSelectedItem();

			if (!getBox().isPopupVisible()) {
				getBox().setPopupVisible(true);
			}

			// The current item is found by identity (==), so a selected object that is equal but a
			// different instance is not found, and the search then starts from index 0.
			if (selectedItem != null) {
				for (i = 0, c = aModel.getSize(); i < c; i++) {
					if (selectedItem == aModel.getElementAt(i)) {
						currentSelection = i;
						break;
					}
				}
			}

			pattern = ("" + aKey).toLowerCase();
			aKey = pattern.charAt(0);

			// Search after the current selection first, then wrap around
			for (i = ++currentSelection, c = aModel.getSize(); i < c; i++) {
				Object elem = aModel.getElementAt(i);
				if (elem != null && elem.toString() != null) {
					v = (elem.toString()).toLowerCase();
					if ((v.length() > 0) && (v.charAt(0) == aKey))
						return i;
				}
			}

			for (i = 0; i < currentSelection; i++) {
				Object elem = aModel.getElementAt(i);
				if (elem != null && elem.toString() != null) {
					v = (elem.toString()).toLowerCase();
					if ((v.length() > 0) && (v.charAt(0) == aKey))
						return i;
				}
			}
			return -1;
		}
	}

	/**
	 * Runs the id setters again with their current values so that the label and the box take them
	 * up against the new dialog; setTextId also recalculates the bounds.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		dialog = dlg;

		getLabel().setDialog(dialog);
		setNextFocusableElementId(getNextFocusableElementId());
		setTextId(getTextId());
		setInfoTextId(getInfoTextId());

	}

	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	public String getDataId() {
		return getBox().getDataId();
	}

	public void setDataId(String id) {
		getBox().setDataId(id);
	}

	public String getValueId() {
		return getBox().getValueId();
	}

	public void setValueId(String valueId) {
		getBox().setValueId(valueId);
	}

	public int getDataType() {
		return getBox().getDataType();
	}

	public void setDataFromDataService(
			IDataServiceNode node) {
		getBox().setDataFromDataService(node);
	}

	public void setDataToDataService(
			IDataServiceNode node) {
		getBox().setDataToDataService(node);
	}

	/**
	 * Removes the listeners that registerToDataService added; the stored node stays in place.
	 */
	public void deRegisterToDataService() {
		getBox().removeItemListener(il);
		getBox().removeKeyListener(ka);
	}

	/**
	 * Each call adds the key and item listeners again, so calling it twice without
	 * deRegisterToDataService in between makes every event fire twice.
	 */
	public void registerToDataService(IDataServiceNode node) {
		dsnNode = node;
		getBox().addKeyListener(ka);
		getBox().addItemListener(il);
	}

	/**
	 * Disposes the label, the box and the helper bean, then removes the data service listeners.
	 */
	public void dispose() {

		if (getLabel() != null)
			getLabel().dispose();
		if (getBox() != null)
			getBox().dispose();
		if (getBeanTextValue() != null)
			getBeanTextValue().dispose();
		deRegisterToDataService();

	}

	/**
	 * String.valueOf turns a missing selection into the text "null", not an empty string.
	 */
	public String getTextValue() {
		return String.valueOf(getBox().getSelectedItem());
	}

	public void setTextValue(String value) {
		getBox().setSelectedItem(value);

	}

	public JComponent getFieldBean() {
		return getBox();
	}

	public IDataServiceNode getDataServiceNode() {
		return dsnNode;
	}

	public void setDataServiceNode(
			IDataServiceNode idsn) {
		dsnNode = idsn;
	}

	public JComponent getEventBean() {
		return getBox();
	}

	/**
	 * Text field that can serve as the combo's editor. Most focus, validation and highlight
	 * settings go to the outer box, and some setters do nothing.
	 */
	protected class BradescoComboEditor extends JTextField implements
			ComboBoxEditor, ITextInformerBean, IBeanEventFocus, IValidableBean {

		private String infoTextId;

		private boolean validable = false;

		private IBeanDialog realParent;

		private static final long serialVersionUID = 1L;

		public BradescoComboEditor(IBeanDialog realParent) {
			this();
			this.realParent = realParent;
		}

		/**
		 * Both focus requests register this editor with MouseVerifierManager before asking for
		 * focus.
		 */
		public boolean requestFocusInWindow() {
			MouseVerifierManager.setComponentAsNextComponent(this);
			return super.requestFocusInWindow();
		}

		public void requestFocus() {
			MouseVerifierManager.setComponentAsNextComponent(this);
			super.requestFocus();
		}

		private BradescoComboEditor() {
		}

		/**
		 * Returning the text field UI id makes the field look like a plain JTextField even though
		 * it is a subclass.
		 */
		public String getUIClassID() {
			return "TextFieldUI";
		}

		public void addActionListener(ActionListener l) {
			super.addActionListener(l);
		}

		public Component getEditorComponent() {
			return this;
		}

		public Object getItem() {
			return getText();
		}

		public void removeActionListener(ActionListener l) {
			super.removeActionListener(l);
		}

		public void selectAll() {
			super.selectAll();
		}

		/**
		 * A non-null item becomes the box selection rather than the field text; null clears the
		 * text.
		 */
		public void setItem(Object anObject) {
			if (anObject != null) {
				getBox().setSelectedItem(anObject);
			} else {
				setText("");
			}
		}

		public String getInfoTextId() {
			return this.infoTextId;
		}

		public void setInfoTextId(String newInfoTextId) {
			infoTextId = newInfoTextId;
		}

		public String getGainFocusEvent() {
			return getBox().getGainFocusEvent();
		}

		public void setGainFocusEvent(String newGainFocusEvent) {
		}

		public String getLoseFocusEvent() {
			return getBox().getLoseFocusEvent();
		}

		public void setLoseFocusEvent(String newLoseFocusEvent) {
		}

		public boolean isCompulsory() {
			return getBox().isCompulsory();
		}

		public void setCompulsory(boolean compulsoryField) {
			getBox().setCompulsory(compulsoryField);

		}

		public void validateField() throws BradescoBeanVerifyException {

		}

		public boolean hasExtraValidation() {
			return getBox().hasExtraValidation();

		}

		public void setFocusForced(int forced) {
			getBox().setFocusForced(forced);

		}

		public int getFocusForced() {
			return getBox().getFocusForced();
		}

		public void setExtraValidationEvent(String newExtraValidationEvent) {

		}

		public String getExtraValidationEvent() {
			return getBox().getExtraValidationEvent();
		}

		public void setHighligthed(boolean value) {
			getBox().setHighligthed(value);
		}

		public boolean getHighligthed() {
			return getBox().getHighligthed();
		}

		public boolean isValidable() {
			return validable;
		}

		public void setValidable(boolean validable) {
			this.validable = validable;

		}

		public void setArchitecturalParent(IBeanDialog beanDialog) {
			this.realParent = beanDialog;

		}

		public IBeanDialog getArchitecturalParent() {
			return realParent;
		}

	}

	public void refreshDialog() {
		setDialog(getDialog());
	}


	/**
	 * Adds to the list, in this order: each arrow button of the box, the editor component, then
	 * the box itself. Before being added, each arrow button gets the button verifier, the box's
	 * parent and validable flag, and a group-verifier wrapper.
	 */
	public void populateComponentsList(List<Container> list) {
		Component[] boxComponents = getBox().getComponents();

		for (int i = 0; i < boxComponents.length; i++) {
			if (boxComponents[i] instanceof BradescoBasicArrowButton) {
				((JComponent) boxComponents[i])
						.setInputVerifier(VerifierFactory.getVerifier(
								"BradescoButtonVerifier", ""));
				((BradescoBasicArrowButton) boxComponents[i])
						.setArchitecturalParent(getBox()
								.getArchitecturalParent());
				((BradescoBasicArrowButton) boxComponents[i]).setValidable(getBox()
						.isValidable());
				setBeanGroupVerifier((JComponent) boxComponents[i]);

				list.add((Container) boxComponents[i]);
			}
		}

		list.add((Container) getBox().getEditor().getEditorComponent());
		list.add(getBox());

	}

	public boolean isComplexComponent() {
		return true;
	}

	public void setObservable(int newObservable) {
		observable = newObservable;

		switch (newObservable) {
		case 0:
			getBox().setObservable(false);
			break;
		case 1:
			getBox().setObservable(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	public int getObservable() {
		return observable;
	}

	/**
	 * The event fires before the field changes, so listeners still read the old state through
	 * getCurrentChangedState. Component.firePropertyChange sends nothing when the old and new ints
	 * are equal.
	 */
	public void setCurrentChangeState(int changeState) {
		firePropertyChange("observable", getCurrentChangedState(), changeState);
		currentState = changeState;
	}

	public int getCurrentChangedState() {
		return currentState;
	}


	public void setSyncron(int newValue) {
		syncron = newValue;

		switch (newValue) {
		case 0:
			getBox().setSyncron(false);
			break;
		case 1:
			getBox().setSyncron(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	public int getSyncron() {
		return syncron;
	}


	public boolean isEmpty() {
		return getBox().isEmpty();
	}


	public int getValidable() {
		return validable;
	}

	/**
	 * With 1 the box verifier is wrapped in a group verifier; with 0 the box is marked not
	 * validable, but a wrapper added earlier stays in place.
	 */
	public void setValidable(int validable) {
		this.validable = validable;

		switch (validable) {
		case 0:
			getBox().setValidable(false);
			break;
		case 1:
			getBox().setValidable(true);
			setBeanGroupVerifier(getBox());
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}

	}

	/**
	 * Wraps only when a verifier exists and is not already a group verifier, so repeated calls do
	 * not nest wrappers.
	 */
	private void setBeanGroupVerifier(final JComponent campo) {
		InputVerifier originalVerifier = campo.getInputVerifier();
		if (originalVerifier != null
				&& !(originalVerifier instanceof BradescoBeanGroupVerifier)) {
			InputVerifier newVerifier = VerifierFactory.getVerifier(
					"BradescoBeanGroupVerifier", originalVerifier);
			campo.setInputVerifier(newVerifier);

		}
	}

	public void setExtraValidationEvent(String newExtraValidationEvent) {
		extraValidationEvent = newExtraValidationEvent;

		getBox().setExtraValidationEvent(newExtraValidationEvent);

	}

	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}


	public void setOutputField(int newOutputField) {
		outputField = newOutputField;
		getBeanTextValue().setOutputField(newOutputField);
		switch (newOutputField) {
		case 0:
			getBox().setOutputField(false);
			break;
		case 1:
			getBox().setOutputField(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");

		}
	}

	public int getOutputField() {
		return outputField;
	}

	public int getCriptografado() {
		return criptografado;
	}

	/**
	 * Both branches put their component in CENTER. BorderLayout lays out only the last one added
	 * there, and the other one is hidden. The helper field is created by
	 * getOutputFieldCriptography before the switch, so it exists in both cases.
	 */
	public void setCriptografado(int newCriptografado) {
		criptografado = newCriptografado;
		BradescoBasicTextField field = getOutputFieldCriptography();

		switch (newCriptografado) {
		case 0:
			getBox().setVisible(true);
			field.setVisible(false);
			setFormatter(field);
			add(getBox(), BorderLayout.CENTER);
			getBox().setCriptografado(Boolean.FALSE);

			break;
		case 1:
			field.setVisible(true);
			setFormatter(field);
			add(field, BorderLayout.CENTER);

			getBox().setVisible(false);
			getBox().setCriptografado(Boolean.TRUE);
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Expects the field's formatter factory to be a DefaultFormatterFactory; any other type fails
	 * the cast. When criptografado is not TRUE, the display formatter is set to the edit
	 * formatter, so the text shown is the same as the text edited.
	 */
	private void setFormatter(BradescoBasicTextField field) {
		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) field
				.getFormatterFactory();
		if (getCriptografado() == Constants.TRUE) {
			BradescoCryptographyFormatter cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory
					.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER);

			defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
					.getFormatter());
		} else {
			defaultFormatterFactory
					.setDisplayFormatter(defaultFormatterFactory
							.getEditFormatter());
		}
		field.setFormatterFactory(defaultFormatterFactory);
	}

	public String getEvaluator() {
		return evaluator;
	}

	/**
	 * Installs the verifier that VerifierFactory returns for LISTA_FLUTUANTE_VERIFIER on the box,
	 * with a fixed error code and message.
	 */
	private void setEvaluator(String newEvaluator) {
		evaluator = newEvaluator;
		AbstractBradescoCommonVerifier verifier = VerifierFactory.getVerifier(
				VerifierFactory.LISTA_FLUTUANTE_VERIFIER);
		verifier.setErrorCode("CFMT_ERROR");
		verifier.setErrorMessage("Campo Lista Flutuante Inválido");
		getBox().setInputVerifier(verifier);
	}

	/**
	 * Looks for the nearest custom panel above this component. Example: this panel sits inside a
	 * bean dialog, which sits inside another bean dialog, which sits inside a custom panel;
	 * getContainerParent climbs both dialogs and the panel is returned. It returns null when no
	 * such panel is reached by these paths.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {

		Container parent = super.getParent();

		if (parent != null) {
			if ((parent instanceof IBeanDialog)
					&& !(parent instanceof AbstractBradescoCustomPanel)) {
				parent = getContainerParent(parent);
				if ((parent instanceof AbstractBradescoCustomPanel)) {
					return (AbstractBradescoCustomPanel) parent;
				}

			} else if ((parent instanceof AbstractBradescoCustomPanel)) {
				return (AbstractBradescoCustomPanel) parent;
			} else if ((parent instanceof JPanel)
					&& (parent.getParent() instanceof IBeanDialog)) {
				parent = getContainerParent(parent.getParent());
				if ((parent instanceof AbstractBradescoCustomPanel)) {
					return (AbstractBradescoCustomPanel) parent;
				}
			}

		}
		return null;
	}

	public boolean isParentCustomPanel() {
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}

	/**
	 * Climbs while the container is a bean dialog that is not a custom panel and still has a
	 * parent, and returns the first container that stops the climb.
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if (containerParent != null && (parent instanceof IBeanDialog)
				&& !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		return parent;

	}

	public int getOrdenar() {
		return ordenar;
	}

	public void setOrdenar(int ordenar) {
		this.ordenar = ordenar;
	}

	public void setHighligthed(boolean value) {
		getBox().setHighligthed(value);
	}


	/**
	 * Reads only the field set here, while the editor's version of this check asks the box.
	 */
	public boolean hasExtraValidation() {
		if (this.extraValidationEvent != null
				&& !"".equals(this.extraValidationEvent)) {
			return true;
		}
		return false;
	}

	public void validateFieldGroup() throws BradescoBeanVerifyException {
	}

	/**
	 * Reports the box's compulsory flag.
	 */
	public boolean showError() {
		return getBox().isCompulsory();
	}

	public void setShowError(boolean compulsory) {
	}

}
