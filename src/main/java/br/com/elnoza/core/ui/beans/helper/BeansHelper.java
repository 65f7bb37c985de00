/*
 * Static helpers shared by the UI beans: resolving localized texts and icons, wiring Swing
 * listeners that turn component events into named events, building the ISourceInfo records that
 * describe where an event came from, opening calculator and calendar dialogs, finding or creating
 * objects in a data service node, and converting between XML, maps and strings. Events flow from a
 * listener set up in addEventListeners through createBasicSourceEvent to ejecutaEvento or
 * executePanelEvent. Those ask isToFinishEventExecution whether the dialog's blocked-events set
 * names the source component, and otherwise hand the event name to the Window behind the dialog's
 * container accessor. Panel event names are qualified with the panel class's package plus
 * '.events.'. All static fields are final, and the two key adapters are shared instances that any
 * number of fields can register.
 */
package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.INLSFileManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.event.source.info.ActionEventSource;
import br.com.elnoza.core.event.source.info.ExtraValidationEventSource;
import br.com.elnoza.core.event.source.info.FocusEventSource;
import br.com.elnoza.core.event.source.info.SelectionEventSource;
import br.com.elnoza.core.event.source.info.SourceInfo;
import br.com.elnoza.core.event.source.info.StateEventSource;
import br.com.elnoza.core.event.source.info.ValueEventSource;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.bancarios.BradescoBarcode;
import br.com.elnoza.core.ui.beans.bancarios.BradescoCheque;
import br.com.elnoza.core.ui.beans.bancarios.BradescoModulo11;
import br.com.elnoza.core.ui.beans.bancarios.BradescoPerson;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.basic.BradescoTelefoneField;
import br.com.elnoza.core.ui.beans.containers.BradescoGenericPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBeanCalculatorListener;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEvent;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventChange;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventItem;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IMousePressed;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.laf.BradescoEmptyButtonUI;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.dialogs.CalculatorDialog;
import br.com.elnoza.core.ui.dialogs.CalendarDialog;
import br.com.elnoza.core.ui.dialogs.VanguardaExternalCalculatorDialog;
import br.com.elnoza.core.ui.dialogs.VanguardaInternalCalculatorDialog;
import br.com.elnoza.core.windowengine.Window;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

/**
 * Holds only static helpers and constants. The non-static inner classes at the end are the close
 * listeners handed to the window engine with calculator dialogs.
 */
public final class BeansHelper {

	/**
	 * Width per character and line height that every getSizeString form uses when the component
	 * has no font yet; for length 5 that fallback is 50 by 10 pixels.
	 */
	private static final int DEFAULT_FONT_METRIC = 10;

	/**
	 * Side in pixels of the square icon buttons built by createButCalculator, createButton and
	 * createButCalendar.
	 */
	public static final int SQUARE_ICON_BUTTON_SIZE = 20;

	/**
	 * Classpath folder that getResourceImage puts before an image name; the leading slash makes
	 * Class.getResource search from the classpath root rather than from this class's package.
	 */
	public static final String RESOURCE_PATH =
		"/br/com/elnoza/core/ui/beans/resources/icons/";

	private static final String PREFIX_PANEL = "@_";

	// Moves the focus on to the next component once a banking field is full
	public static final KeyAdapter KA_BANCARIOS = new KeyAdapter() {
		// An event already consumed by an earlier key listener, such as KA_NUMERICO rejecting a
		// letter, never moves the focus.
		public void keyTyped(KeyEvent e) {
			if (!e.isConsumed()) {
				final KeyEvent ee = e;

				// The check is posted to the event queue so it runs after the typed character has
				// been inserted into the field; read directly in keyTyped, getText would still
				// lack that character and a full field would be seen one key late.
				SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (ee.getSource() instanceof BradescoBasicTextField) {
								BradescoBasicTextField bbtf = (BradescoBasicTextField) ee.getSource();

								// Every branch moves focus only when the text length equals
								// getMaxFieldChars; a field with a maximum of 4 holding '1234'
								// transfers focus, while '123' stays. The branches differ in the
								// parent kinds and extra conditions they require, and this first
								// one needs a modulo-11 parent whose formatter is 2.
								if (bbtf != null
										&& bbtf.getArchitecturalParent() instanceof BradescoModulo11
										&& 2 == ((BradescoModulo11) bbtf.getArchitecturalParent()).getFormatter()) {
									if (bbtf.getText() != null
											&& String.valueOf(bbtf.getText()).length() == bbtf.getMaxFieldChars()) {
										bbtf.transferFocus();
									}
								} else if (bbtf != null
										&& bbtf.getArchitecturalParent() instanceof BradescoTelefoneField
										&& 2 == ((BradescoTelefoneField) bbtf.getArchitecturalParent()).getFormatter()) {
									if (bbtf.getText() != null
											&& String.valueOf(bbtf.getText()).length() == bbtf.getMaxFieldChars()) {
										bbtf.transferFocus();
									}
								} else if (bbtf != null
										&& (bbtf.getArchitecturalParent() instanceof BradescoCheque
										|| bbtf.getArchitecturalParent() instanceof BradescoPerson)) {
									if (bbtf.getText() != null
											&& String.valueOf(bbtf.getText()).length() == bbtf.getMaxFieldChars()) {
										bbtf.transferFocus();
									}
								} else if (bbtf != null
										&& bbtf.getArchitecturalParent() instanceof BradescoBarcode) {
									if (bbtf.getValue() != null
											&& String.valueOf(bbtf.getText()).length() == bbtf.getMaxFieldChars()
											&& ee.getKeyChar() >= '0' && ee.getKeyChar() <= '9') {
										bbtf.transferFocus();
									}
								} else if (bbtf.getValue() != null
										&& String.valueOf(bbtf.getText()).length() == bbtf.getMaxFieldChars()) {
									bbtf.transferFocus();
								}
							}
						}
					});
			}
		}
	};

	// Accepts only digits
	public static final KeyAdapter KA_NUMERICO = new KeyAdapter() {
		// Consuming the event keeps the character out of the text component. Any char outside '0'
		// to '9' is consumed, which also covers control characters that arrive through keyTyped.
		public void keyTyped(KeyEvent e) {
			if (e.getKeyChar() < '0' || e.getKeyChar() > '9') {
				e.consume();
			}
		}
	};

	/**
	 * Private so no one outside can instantiate; openCalculator, openExternalCalculator and
	 * createButCalculator still create one here to own their inner listener objects.
	 */
	private BeansHelper() {}

	/**
	 * Looks the image up under RESOURCE_PATH, so 'ok.png' becomes RESOURCE_PATH + 'ok.png'.
	 * Returns null when the resource is missing or anything thrown while loading is caught, so
	 * callers must cope with a null icon.
	 */
	public static ImageIcon getResourceImage(String imageName) {
		ImageIcon icon = null;

		try {
			URL url = BeansHelper.class.getResource(RESOURCE_PATH + imageName);

			if (url != null) { icon = new ImageIcon(url); }
		} catch (Throwable e) { icon = null; }

		return icon;
	}

	/**
	 * Adds Enter to the frame's forward focus traversal keys, so Enter moves focus as Tab does.
	 * The sets returned by getFocusTraversalKeys cannot be modified, which is why each is copied
	 * into a new HashSet before being changed and set back.
	 */
	public static void customizeArquitecturalFocus(JFrame windows) {
	    Set<AWTKeyStroke>forwardKeys = windows.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
	    Set<AWTKeyStroke> newForwardKeys = new HashSet(forwardKeys);
	    newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
	    windows.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,   newForwardKeys);

	    // The backward set is copied and set back unchanged, which turns it into a value set
	    // explicitly on the frame instead of one inherited from the keyboard focus manager.
	    Set<AWTKeyStroke> backwardKeys = windows.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
	    Set<AWTKeyStroke> newBackwardKeys = new HashSet(backwardKeys);
	    windows.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
	}

	/**
	 * Splits a text id of the form 'key**default' into the lookup key and the fallback text; for
	 * 'lblName**Name' it looks up 'lblName' and falls back to 'Name'. Without '**' the whole id
	 * serves as both. A null or blank id returns the empty string with no lookup.
	 */
	public static String getStringFromTextId(String id,
		IBeansBradescoDialog dialog, IBeanDialog beanDialog) {
		String realTextId;
		String text = "";

		if (id != null && id.trim().length() > 0) {
			int pos = id.indexOf("**");

			if (pos != -1) {
				realTextId = id.substring(0, pos);
				text = id.substring(pos + 2);
			} else {
				realTextId = id;
				text = id;
			}

			return findText(realTextId, text, dialog, beanDialog);
		}

		return text;
	}

	/**
	 * Resolves the key through the locale manager of the dialog's service provider, scoped by a
	 * project name. Returns the fallback text when there is no dialog or service provider, and
	 * when any step throws, so a missing text shows its default rather than failing.
	 */
	private static String findText(String realTextId, String text,
		IBeansBradescoDialog dialog, IBeanDialog beanDialog) {
		INLSFileManager lmngr;
		String project = "";
		JComponent obj;

		if (dialog == null || dialog.getServiceProvider() == null) {
			return text;
		}

		try {
			lmngr = dialog.getServiceProvider().getLocaleManager();

			// For a bean in a custom panel the project comes from the nearest generic panel above
			// that custom panel. The do-while steps to the parent before testing, so the custom
			// panel itself is never taken as that generic panel.
			if (beanDialog.isParentCustomPanel()) {
				obj = beanDialog.getParentCustomPanel();

				do {
					// If the parent chain runs out first, the text is looked up with the empty
					// project name.
					if (obj == null) {
						return lmngr.getApplText(project, realTextId);
					}

					// An ancestor that is not a JComponent makes this cast throw, which the catch
					// below turns into the fallback text.
					obj = (JComponent) obj.getParent();
				} while (!(obj instanceof BradescoGenericPanel));

				project = ((BradescoGenericPanel) obj).getProjectName();
			} else {
				// Outside a custom panel the project name comes from the project bean of the
				// dialog's current operation.
				project = dialog.getOperation().getProjectOperationBean()
					.getProjectName();
			}

			return lmngr.getApplText(project, realTextId);
		} catch (Throwable e) { return text; }
	}

	/**
	 * Architecture-level text, as opposed to the project-scoped texts above; with no dialog the
	 * index itself comes back.
	 */
	public static String getArchText(String indice, IBeansBradescoDialog dialog) {
		if (dialog != null) {
			return getArchText(indice, dialog.getServiceProvider());
		} else { return indice; }
	}

	/**
	 * Returns the index unchanged when there is no service provider or locale manager, or when the
	 * lookup throws, so a missing text shows its key.
	 */
	@SuppressWarnings("deprecation")
	public static String getArchText(String indice,
		IServiceProvider serviceProvider) {
		if (serviceProvider == null || serviceProvider.getLocaleManager() == null) {
			return indice;
		}

		try {
			INLSFileManager lmngr = serviceProvider.getLocaleManager();

			return lmngr.getArchText(indice);
		} catch (Throwable e) { return indice; }
	}

	/**
	 * Project-scoped text lookup that lets exceptions from the locale manager reach the caller. A
	 * null or empty project name returns textId, and a null or empty textId is returned exactly as
	 * it came in.
	 */
	public static String getApplText(String projectName, String textId,
		IServiceProvider serviceProvider) {
		if (projectName == null || projectName.equals("")) {
			return textId;
		} else if (textId == null || textId.equals("")) { return textId; }

		INLSFileManager lmngr = serviceProvider.getLocaleManager();

		return lmngr.getApplText(projectName, textId);
	}

	/**
	 * Shorthand for the two-argument form with no dialog; the lookup goes to the shared image
	 * manager either way.
	 */
	public static ImageIcon getIconFromIconId(String iconId) {
		return getIconFromIconId(iconId, null);
	}

	/**
	 * Strips any '**' suffix as getStringFromTextId does and asks the shared image manager for the
	 * rest; for 'save**Save' the id 'save' is looked up. A null id returns null, and an id that is
	 * blank after stripping also returns null without a lookup.
	 */
	@Deprecated
	public static ImageIcon getIconFromIconId(String iconId,
		IBeansBradescoDialog dialog) {
		ImageIcon image = null;
		int iPos;

		if (iconId != null) {
			if (iconId.indexOf("**") != -1) {
				iPos = iconId.indexOf("**");
				iconId = iconId.substring(0, iPos);
			}

			image = null;
			if (iconId.trim().length() > 0) {
				image = ServiceProvider.getInstance().getImageManager().getDevSharedImage(iconId);
			}

			return image;
		}

		return null;
	}

	/**
	 * Sets comp's next-focusable component to the bean with the given id. It acts only outside
	 * design time, with a non-blank id, and when the dialog is the concrete dialog class, the only
	 * kind that can map ids to beans here; an unknown id leaves comp unchanged.
	 */
	public static void setNextFocusableElementId(final JComponent comp,
		String nextFocusableElementId, IBeansBradescoDialog dialog) {
		if (!Beans.isDesignTime() && nextFocusableElementId != null
			&& nextFocusableElementId.trim().length() > 0
			&& dialog instanceof BradescoDialog) {
			JComponent cNext = null;
			cNext = (JComponent) ((BradescoDialog) dialog).getBeanFromId(nextFocusableElementId);

			if (cNext != null) {
				// When the target cannot take focus, the dialog's traversal policy picks the
				// component after it inside its nearest focus cycle root, so focus lands on
				// something focusable. With no cycle root above it, the unfocusable target is
				// kept.
				if (!cNext.isFocusable()) {
					Container parent = cNext;

					while (parent != null && !parent.isFocusCycleRoot()) {
						parent = parent.getParent();
					}

					if (parent != null) {
						cNext = (JComponent) ((BradescoDialog) dialog).getFocusTraversalPolicy()
							.getComponentAfter(parent, cNext);
					}
				}

				if (cNext != null) {
					final Component next = cNext;

					// Posted to the event queue so the change happens on the Swing thread after
					// the current event has finished.
					SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								comp.setNextFocusableComponent(next);
							}
						});
				}
			}
		}
	}

	/**
	 * Registers listeners on comp's event bean according to which event interfaces comp
	 * implements; one component can get an action, a change and an item listener together. Each
	 * listener builds an ISourceInfo and routes the bean's configured event name either to its
	 * custom panel or to its dialog.
	 */
	public static void addEventListeners(IBeanEvent comp) {
		if (comp instanceof IBeanEventAction) {
			final IBeanEvent comp1 = comp;
			final ActionListener al = new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Only beans that live in a dialog fire anything; for other action beans the
					// listener is registered but does nothing.
					if (comp instanceof IBeanDialog) {
						
						// Locking on the event source makes concurrent action handling for the
						// same button run one at a time.
						synchronized (e.getSource()) {
							Component source = (Component) e.getSource();

							// The event source must implement IMousePressed, or this cast throws
							// ClassCastException.
							IMousePressed beanMousePressed = (IMousePressed) source;

							// An action from a focusable button that does not hold focus is
							// dropped and its mouse-pressed flag cleared, so a click whose focus
							// change did not happen runs no event.
							if (!source.hasFocus() && source.isFocusable()) {
								beanMousePressed.setMousePressed(false);

								return;
							}

							// When the bean asked to skip one execution, this action is swallowed
							// and the flag reset, so only that one following action is ignored.
							if (!beanMousePressed.ignoreNextExecution()) {
								IBeanEventAction beanEventAction = (IBeanEventAction) comp1;

								IBradescoDialog dialog = (IBradescoDialog) ((IBeanDialog) beanEventAction).getDialog();
								ISourceInfo sourceInfo = BeansHelper.createBasicSourceEvent(beanEventAction,
										dialog, ISourceInfo.ACTION_EVENT,
										beanEventAction.getActionEvent());

								// Beans inside a custom panel run the action as a panel event,
								// which also goes through the blocked-events check; others run it
								// as a dialog event.
								if (((IBeanDialog) beanEventAction).isParentCustomPanel()) {
									BeansHelper.executePanelEvent(beanEventAction.getActionEvent(),
										(IBeanDialog) comp1,
										((IBeanDialog) beanEventAction).getParentCustomPanel(),
										sourceInfo, false);
								} else {
									BeansHelper.ejecutaEvento(beanEventAction.getActionEvent(),
										((IBeanDialog) beanEventAction).getDialog(),
										sourceInfo, false);
								}

								return;
							} else {
								System.err.println("Ignorado - ignoreNextExecution");
								beanMousePressed.setIgnoreNextExecution(false);
							}
						}
					}
				}
			};

			((IBeanEventAction) comp.getEventBean()).addActionListener(al);
		}

		if (comp instanceof IBeanEventChange) {
			final IBeanEvent comp2 = comp;

			ChangeListener cl = new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// The component's current data goes into its data service node before any
					// event runs, so the event handler reads the new state.
					if (comp2 instanceof IDataService) {
						((IDataService) comp2).setDataToDataService(comp2.getDataServiceNode());
					}

					if (comp2 instanceof IBeanDialog) {
						ISourceInfo sourceInfo = BeansHelper.createBasicSourceEvent(comp2,
								((IBeanDialog) comp2).getDialog(),
								ISourceInfo.CHANGE_STATE,
								((IBeanEventChange) comp2).getStateChangeEvent());

						// This overload takes the bean rather than the dialog and does its own
						// custom-panel routing.
						BeansHelper.ejecutaEvento(((IBeanEventChange) comp2).getStateChangeEvent(),
							(IBeanDialog) comp2, false, sourceInfo);
					}
				}
			};

			((IBeanEventChange) comp.getEventBean()).addChangeListener(cl);
		}

		if (comp instanceof IBeanEventItem) {
			final IBeanEvent comp3 = comp;

			ItemListener cl = new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// As in the change listener, the data service node is updated before the
					// events fire.
					if (comp3 instanceof IDataService) {
						((IDataService) comp3).setDataToDataService(comp3.getDataServiceNode());
					}

					if (comp3 instanceof IBeanDialog) {
						AbstractButton btn = (AbstractButton) e.getSource();

						// The selection event fires only when the button becomes selected; a
						// deselection produces just the state-change event below.
						if (btn.isSelected()) {
							try {
								// Pauses the current thread for 100 ms before the selection event
								// is built; an interrupt is ignored.
								Thread.sleep(100);
							} catch (Exception e1) {}

							ISourceInfo sourceInfo = BeansHelper.createBasicSourceEvent(comp3,
									((IBeanDialog) comp3).getDialog(),
									ISourceInfo.CHANGE_ON_SELECTION,
									((IBeanEventItem) comp3).getSelectionEvent());

							if (((IBeanDialog) comp3).isParentCustomPanel()) {
								BeansHelper.executePanelEvent(((IBeanEventItem) comp3).getSelectionEvent(),
									(IBeanDialog) comp3, ((IBeanDialog) comp3).getParentCustomPanel(),
									sourceInfo, false);
							} else {
								BeansHelper.ejecutaEvento(((IBeanEventItem) comp3).getSelectionEvent(),
									((IBeanDialog) comp3).getDialog(), sourceInfo, false);
							}
						}

						// The state-change event is built now but run later from the event queue,
						// so it comes after the selection event and fires for both selected and
						// deselected buttons.
						final ISourceInfo source = BeansHelper.createBasicSourceEvent(comp3,
								((IBeanDialog) comp3).getDialog(),
								ISourceInfo.CHANGE_STATE,
								((IBeanEventItem) comp3).getStateChangeEvent());
						SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (((IBeanDialog) comp3).isParentCustomPanel()) {
										BeansHelper.executePanelEvent(((IBeanEventItem) comp3).getStateChangeEvent(),
											(IBeanDialog) comp3, ((IBeanDialog) comp3).getParentCustomPanel(),
											source, false);
									} else {
										BeansHelper.ejecutaEvento(((IBeanEventItem) comp3).getStateChangeEvent(),
											((IBeanDialog) comp3).getDialog(), source, false);
									}
								}
							});
					}
				}
			};

			((IBeanEventItem) comp.getEventBean()).addItemListener(cl);
		}
	}

	/**
	 * Removes all action, key and change listeners currently on the event bean, including any
	 * added by other code, not only those from addEventListeners; item listeners stay in place.
	 */
	public static void removeEventListeners(IBeanEvent comp) {
		if (comp instanceof IBeanEventAction) {
			ActionListener[] actionListeners = ((IBeanEventAction) comp.getEventBean()).getActionListeners();
			for (int i = 0;
					i < actionListeners.length;
					i++) {
				ActionListener al = actionListeners[i];
	
				((IBeanEventAction) comp.getEventBean()).removeActionListener(al);
			}
		}
		if (comp instanceof IBeanEventModify) {
			KeyListener[] listeners = comp.getEventBean().getKeyListeners();

			for (int i = 0; i < listeners.length; i++) {
				KeyListener kl = listeners[i];

				comp.getEventBean().removeKeyListener(kl);
			}
		}

		if (comp instanceof IBeanEventChange) {
			ChangeListener[] listeners = ((IBeanEventChange) comp.getEventBean()).getChangeListeners();

			for (int i = 0; i < listeners.length; i++) {
				ChangeListener cl = listeners[i];

				((IBeanEventChange) comp.getEventBean()).removeChangeListener(cl);
			}

			return;
		}
	}

	/**
	 * Beans inside a custom panel go through executePanelEvent; others go to the Window behind the
	 * dialog's container accessor. A blank name or a bean with no dialog does nothing, and an
	 * EventException is swallowed.
	 */
	public static void ejecutaEvento(String idEvento, IBeanDialog bean,
		boolean syncron) {
		if (bean != null && bean.isParentCustomPanel()) {
			executePanelEvent(idEvento, bean, bean.getParentCustomPanel(),
				syncron);
			return;
		}

		if (idEvento != null && idEvento.trim().length() > 0) {
			try {
				if (bean.getDialog() != null) {
					((Window) bean.getDialog().getContainerAccessor()).executeEvent(idEvento,
						syncron);
				}
			} catch (EventException e) {}
		}
	}

	/**
	 * Same routing while carrying an ISourceInfo. The panel path checks the blocked-events set
	 * through executePanelEvent; the dialog path passes the source info straight to the Window.
	 */
	public static void ejecutaEvento(String idEvento, IBeanDialog bean,
		boolean syncron, ISourceInfo sourceInfo) {
		if (bean != null && bean.isParentCustomPanel()) {
			executePanelEvent(idEvento, bean, bean.getParentCustomPanel(),
				sourceInfo, syncron);
			return;
		}

		if (idEvento != null && idEvento.trim().length() > 0) {
			try {
				if (bean.getDialog() != null) {
					((Window) bean.getDialog().getContainerAccessor()).executeEvent(idEvento,
						sourceInfo, syncron);
				}
			} catch (EventException e) {}
		}

	}

	/**
	 * Asynchronous shorthand: syncron is false.
	 */
	public static void ejecutaEvento(String idEvento, IBeanDialog bean) {
		ejecutaEvento(idEvento, bean, false);
	}

	/**
	 * Qualifies the event name with the panel class's package. Package.toString starts with
	 * 'package ', so for a panel in a.b.c splitting on 'package' leaves ' a.b.c' at index 1, and
	 * event 'onSave' becomes 'a.b.c.events.onSave'. There is no blocked-events check here, and
	 * EventException is swallowed.
	 */
	public static void executePanelEvent(String idEvento, IBeanDialog bean,
		AbstractBradescoCustomPanel panel, boolean syncron) {
		if (idEvento != null && idEvento.trim().length() > 0) {
			String[] packageClass = panel.getClass().getPackage().toString()
				.split("package");
			String nomeEventoCompleto = packageClass[1].trim() + ".events."
				+ idEvento;

			try {
				if (bean.getDialog() != null) {
					((Window) bean.getDialog().getContainerAccessor()).executePanelEvent(panel,
						nomeEventoCompleto, syncron);
				}
			} catch (EventException e) {}
		}
	}

	/**
	 * Same naming as above, but first asks isToFinishEventExecution, with the panel prefix,
	 * whether the source component is blocked, and drops the event if it is.
	 */
	public static void executePanelEvent(String idEvento, IBeanDialog bean,
		AbstractBradescoCustomPanel panel, ISourceInfo sourceInfo,
		boolean syncron) {
		if (idEvento != null && idEvento.trim().length() > 0) {
			String[] packageClass = panel.getClass().getPackage().toString()
				.split("package");
			String nomeEventoCompleto = packageClass[1].trim() + ".events."
				+ idEvento;

			try {
				if (!isToFinishEventExecution(bean.getDialog(), sourceInfo, true)) {
					if (bean.getDialog() != null) {
						((Window) bean.getDialog().getContainerAccessor()).executePanelEvent(panel,
							nomeEventoCompleto, sourceInfo, syncron);
					}
				}
			} catch (EventException e) {}
		}
	}

	/**
	 * Asynchronous form; an EventException from the window reaches the caller.
	 */
	public static String ejecutaEvento(String idEvento,
		IBeansBradescoDialog beanDialog)
		throws EventException {
		return ejecutaEvento(idEvento, beanDialog, false);
	}

	/**
	 * Returns whatever the Window's executeEvent returns, or null for a blank name; this form does
	 * not consult the blocked-events set.
	 */
	public static String ejecutaEvento(String idEvento,
		IBeansBradescoDialog beanDialog, boolean syncron)
		throws EventException {
		if (idEvento != null && idEvento.trim().length() > 0) {
			return ((Window) beanDialog.getContainerAccessor()).executeEvent(idEvento,
				syncron);
		}

		return null;
	}

	/**
	 * Checks the blocked-events set without the panel prefix before running, and returns null when
	 * the event is blocked or its name is blank.
	 */
	public static String ejecutaEvento(String idEvento,
		IBeansBradescoDialog beanDialog, ISourceInfo sourceInfo,
		boolean syncron)
		throws EventException {
		if (isToFinishEventExecution(beanDialog, sourceInfo, false)) {
			return null;
		}

		if (idEvento != null && idEvento.trim().length() > 0) {
			return ((Window) beanDialog.getContainerAccessor()).executeEvent(idEvento,
				sourceInfo, syncron);
		}

		return null;
	}

	/**
	 * Decides whether an event must be dropped because its source component is in the dialog's
	 * blocked-events set. Only the concrete dialog class carries that set, so other dialogs, a
	 * null sourceInfo or an empty set never block. isPanelEvent adds PREFIX_PANEL to the id before
	 * the set is searched.
	 */
	private static boolean isToFinishEventExecution(
		IBeansBradescoDialog beanDialog, ISourceInfo sourceInfo,
		boolean isPanelEvent) {
		LogUtils.log(BeansHelper.class, "isToFinishEventExecution");

		String panelPrefix = "";

		if (isPanelEvent) {
			panelPrefix = PREFIX_PANEL;
		}

		// Local helper that reads the component id for each event kind, preferring the plain
		// component id and falling back to the custom-panel id; each getter returns null when its
		// event source is absent.
		class SourceInfoAux {
			private ISourceInfo sourceInfo = null;

			SourceInfoAux(ISourceInfo sourceInfo) {
				super();
				this.sourceInfo = sourceInfo;
			}

			private String getActionComponent() {
				if (sourceInfo.getActionEventSource() != null) {
					String cpnt = sourceInfo.getActionEventSource()
						.getComponent();

					if (cpnt != null) {
						return cpnt;
					} else {
						return sourceInfo.getActionEventSource()
							.getCustomPanelComponent();
					}
				} else {
					return null;
				}
			}

			private String getSelectionComponent() {
				if (sourceInfo.getSelectionEventSource() != null) {
					String cpnt = sourceInfo.getSelectionEventSource()
						.getComponent();

					if (cpnt != null) {
						return cpnt;
					} else {
						return sourceInfo.getSelectionEventSource()
							.getCustomPanelComponent();
					}
				} else {
					return null;
				}
			}

			private String getGainFocusComponent() {
				if (sourceInfo.getFocusSource() != null) {
					String cpnt = sourceInfo.getFocusSource()
						.getFocusGainedComponent();

					if (cpnt != null) {
						return cpnt;
					} else {
						return sourceInfo.getFocusSource()
							.getCustomPanelFocusGainedComponent();
					}
				} else {
					return null;
				}
			}

			private String getLoseFocusComponent() {
				if (sourceInfo.getFocusSource() != null) {
					String cpnt = sourceInfo.getFocusSource()
						.getFocusLostComponent();

					if (cpnt != null) {
						return cpnt;
					} else {
						return sourceInfo.getFocusSource()
							.getCustomPanelFocusLostComponent();
					}
				} else {
					return null;
				}
			}

			private String getValueComponent() {
				if (sourceInfo.getValueEventSource() != null) {
					String cpnt = sourceInfo.getValueEventSource()
						.getComponent();

					if (cpnt != null) {
						return cpnt;
					} else {
						return sourceInfo.getValueEventSource()
							.getCustomPanelComponent();
					}
				} else {
					return null;
				}
			}

			private String getStateComponent() {
				if (sourceInfo.getStateEventSource() != null) {
					String cpnt = sourceInfo.getStateEventSource()
						.getComponent();

					if (cpnt != null) {
						return cpnt;
					} else {
						return sourceInfo.getStateEventSource()
							.getCustomPanelComponent();
					}
				} else {
					return null;
				}
			}

			private String getExtraValidationComponent() {
				if (sourceInfo.getExtraValidationEventSource() != null) {
					String cpnt = sourceInfo.getExtraValidationEventSource()
						.getComponent();

					if (cpnt != null) {
						return cpnt;
					} else {
						return sourceInfo.getExtraValidationEventSource()
							.getCustomPanelComponent();
					}
				} else {
					return null;
				}
			}
		}

		SourceInfoAux sourceInfoAux = null;

		// Collects every non-null component id across all event-source kinds; how many are found
		// decides how the block check is made.
		List<String> popComponents = new ArrayList<String>();

		if (sourceInfo == null) {
			LogUtils.log(BeansHelper.class,
				"isToFinishEventExecution - sourceInfo == null - retorno: false");

			return false;
		} else {
			sourceInfoAux = new SourceInfoAux(sourceInfo);
		}

		if (beanDialog instanceof BradescoDialog
				&& ((BradescoDialog) beanDialog).getBlockedEventsFieldSet() != null
				&& ((BradescoDialog) beanDialog).getBlockedEventsFieldSet()
						.size() > 0) {
			BradescoDialog bradescoDialogVar = (BradescoDialog) beanDialog;

			if (sourceInfoAux.getActionComponent() != null) {
				popComponents.add(sourceInfoAux.getActionComponent());
			}

			if (sourceInfoAux.getSelectionComponent() != null) {
				popComponents.add(sourceInfoAux.getSelectionComponent());
			}

			if (sourceInfoAux.getGainFocusComponent() != null) {
				popComponents.add(sourceInfoAux.getGainFocusComponent());
			}

			if (sourceInfoAux.getLoseFocusComponent() != null) {
				popComponents.add(sourceInfoAux.getLoseFocusComponent());
			}

			if (sourceInfoAux.getValueComponent() != null) {
				popComponents.add(sourceInfoAux.getValueComponent());
			}

			if (sourceInfoAux.getStateComponent() != null) {
				popComponents.add(sourceInfoAux.getStateComponent());
			}

			if (sourceInfoAux.getExtraValidationComponent() != null) {
				popComponents.add(sourceInfoAux.getExtraValidationComponent());
			}

			// One id is looked up directly. Two ids matter only for a focus change, where the
			// gained or lost component is tested according to the focus event type; a focus event
			// with gained 'txtA', lost 'txtB' and the lose type is blocked when the set holds
			// 'txtB'. Any other count, or two ids on a non-focus event, never blocks.
			switch (popComponents.size()) {
				case 0:
					LogUtils.log(BeansHelper.class,
						"isToFinishEventExecution - popComponents.size() = 0 - retorno: false");

					return false;
				case 1:

					if (bradescoDialogVar.getBlockedEventsFieldSet()
							.contains(panelPrefix + popComponents.get(0))) {
						LogUtils.log(BeansHelper.class,
							"isToFinishEventExecution - retorno: true");

						return true;
					}

					break;
				case 2:

					if (sourceInfo.getEventType() == ISourceInfo.CHANGE_FOCUS) {
						if (sourceInfo.getFocusEventType() == ISourceInfo.GAIN_FOCUS_TYPE) {
							if (bradescoDialogVar.getBlockedEventsFieldSet()
									.contains(
										panelPrefix
										+ sourceInfoAux.getGainFocusComponent())) {
								LogUtils.log(BeansHelper.class,
									"isToFinishEventExecution - retorno: true");

								return true;
							}
						} else if (sourceInfo.getFocusEventType() == ISourceInfo.LOSE_FOCUS_TYPE) {
							if (bradescoDialogVar.getBlockedEventsFieldSet()
									.contains(
										panelPrefix
										+ sourceInfoAux.getLoseFocusComponent())) {
								LogUtils.log(BeansHelper.class,
									"isToFinishEventExecution - retorno: true");

								return true;
							}
						}
					}

					break;
			}
		}

		return false;
	}

	/**
	 * Checks the blocked set, then sends synchronous focus events through the four-argument
	 * ejecutaEvento, which checks the set again, and asynchronous ones to the Window's
	 * executeFocusEvent. Returns null when blocked or for a blank name, and otherwise the Window's
	 * result.
	 */
	public static String executeFocusEvent(String idEvento,
		IBeansBradescoDialog beanDialog, boolean syncron,
		ISourceInfo sourceInfo)
		throws EventException {
		if (isToFinishEventExecution(beanDialog, sourceInfo, false)) {
			return null;
		}

		if (syncron) {
			return ejecutaEvento(idEvento, beanDialog, sourceInfo, syncron);
		} else {
			if (idEvento != null && idEvento.trim().length() > 0) {
				return ((Window) beanDialog.getContainerAccessor()).executeFocusEvent(idEvento,
					sourceInfo);
			}
		}

		return null;
	}

	/**
	 * Same as the overload above, with the sourceInfo and syncron parameters in the other order.
	 */
	public static String executeFocusEvent(String idEvento,
		IBeansBradescoDialog beanDialog, ISourceInfo sourceInfo,
		boolean syncron)
		throws EventException {
		if (isToFinishEventExecution(beanDialog, sourceInfo, false)) {
			return null;
		}

		if (syncron) {
			return ejecutaEvento(idEvento, beanDialog, sourceInfo, syncron);
		} else {
			if (idEvento != null && idEvento.trim().length() > 0) {
				return ((Window) beanDialog.getContainerAccessor()).executeFocusEvent(idEvento,
					sourceInfo);
			}
		}

		return null;
	}

	/**
	 * Panel event with a blocked-set check and a return value. Unlike the void forms,
	 * EventException reaches the caller, and the Window receives the qualified name without the
	 * source info.
	 */
	public static String executePanelEvent(IBeansBradescoDialog beanDialog,
		String idEvento, AbstractBradescoCustomPanel panel,
		ISourceInfo sourceInfo, boolean syncron)
		throws EventException {
		if (isToFinishEventExecution(beanDialog, sourceInfo, true)) {
			return null;
		}

		if (idEvento != null && idEvento.trim().length() > 0) {
			String[] packageClass = panel.getClass().getPackage().toString()
				.split("package");
			String nomeEventoCompleto = packageClass[1].trim() + ".events."
				+ idEvento;
			return ((Window) beanDialog.getContainerAccessor()).executePanelEvent(panel,
				nomeEventoCompleto, syncron);
		}

		return null;
	}

	/**
	 * Estimates the size of a field holding length characters, using the width of 'M' as a wide
	 * character; with a 7-pixel 'M' and length 10 the width is 70, and the height is the font's
	 * line height.
	 */
	public static Dimension getSizeString(JComponent comp, int length) {
		Dimension d;
		FontMetrics fm;
		int oneCharWidth;

		Font font = comp.getFont();

		if (font == null) { return new Dimension(length * DEFAULT_FONT_METRIC, DEFAULT_FONT_METRIC); }

		fm = comp.getFontMetrics(font);
		oneCharWidth = fm.stringWidth("M");
		d = new Dimension(length * oneCharWidth, fm.getHeight());

		return d;
	}

	/**
	 * Same estimate, but with the width of the given character instead of 'M'.
	 */
	public static Dimension getSizeString(JComponent comp, int length, char c) {
		Dimension d;
		FontMetrics fm;
		int oneCharWidth;

		Font font = comp.getFont();

		if (font == null) { return new Dimension(length * DEFAULT_FONT_METRIC, DEFAULT_FONT_METRIC); }

		fm = comp.getFontMetrics(font);
		oneCharWidth = fm.stringWidth(String.valueOf(c));
		d = new Dimension(length * oneCharWidth, fm.getHeight());

		return d;
	}

	/**
	 * Here the width is length times factor rounded up, with no font measuring; length 10 and
	 * factor 7.5 give 75. Only the height comes from the font metrics.
	 */
	public static Dimension getSizeString(JComponent comp, int length,
		float factor) {
		Dimension d;
		FontMetrics fm;

		Font font = comp.getFont();

		if (font == null) { return new Dimension(length * DEFAULT_FONT_METRIC, DEFAULT_FONT_METRIC); }

		fm = comp.getFontMetrics(font);
		d = new Dimension((int) Math.ceil(length * factor), fm.getHeight());

		return d;
	}

	/**
	 * Measures the actual text rather than a character count; with no font each character counts
	 * 10 pixels, and a null text throws.
	 */
	public static Dimension getSizeString(JComponent comp, String texto) {
		Dimension d;
		FontMetrics fm;
		int stringWidth;

		Font font = comp.getFont();

		if (font == null) { return new Dimension(texto.length() * DEFAULT_FONT_METRIC, DEFAULT_FONT_METRIC); }

		fm = comp.getFontMetrics(font);
		stringWidth = fm.stringWidth(texto);
		d = new Dimension(stringWidth, fm.getHeight());

		return d;
	}

	/**
	 * Opens the internal calculator dialog through the window engine, always starting from 0. A
	 * numeric field created here supplies the parent dialog and receives the result through the
	 * close listener, which also writes the value into the last calculable text field's data
	 * object.
	 */
	public static void openCalculator(IDataServiceNode node,
		IServiceProvider srvProvider) {
		BradescoBasicTextField globalLastCalculableValueComponent = null;
		double currentValue = 0;

		if (BradescoDialogFocusHandler
					.getGlobalLastCalculableValueComponent() instanceof BradescoBasicTextField) {
			globalLastCalculableValueComponent = (BradescoBasicTextField) BradescoDialogFocusHandler.getGlobalLastCalculableValueComponent();

		}

		BradescoNumericField beanDialog = new BradescoNumericField();

		currentValue = 0;

		VanguardaInternalCalculatorDialog calcDialog = new VanguardaInternalCalculatorDialog(srvProvider,
				currentValue);

		try {
			// An instance is needed only because the close listener is a non-static inner class.
			BeansHelper bh = new BeansHelper();
			srvProvider.getWindowEngine().openDialog(node, calcDialog, beanDialog.getDialog(),
				bh.new RecapInternalVanguardaCalculatorValue(calcDialog,
					beanDialog));
		} catch (Exception e) {
			// A failure to open the dialog is logged and not passed on.
			BradescoGenericDialogs.logError(e);
		}
	}

	/**
	 * Same flow as openCalculator, but with the external calculator dialog and its close listener.
	 */
	public static void openExternalCalculator(IDataServiceNode node,
		IServiceProvider srvProvider) {
		BradescoBasicTextField globalLastCalculableValueComponent = null;
		double currentValue = 0;

		if (BradescoDialogFocusHandler
					.getGlobalLastCalculableValueComponent() instanceof BradescoBasicTextField) {
			globalLastCalculableValueComponent = (BradescoBasicTextField) BradescoDialogFocusHandler.getGlobalLastCalculableValueComponent();
		}

		BradescoNumericField beanDialog = new BradescoNumericField();

		currentValue = 0;

		VanguardaExternalCalculatorDialog calcDialog = new VanguardaExternalCalculatorDialog(srvProvider,
				currentValue);

		try {
			BeansHelper bh = new BeansHelper();
			srvProvider.getWindowEngine().openDialog(node, calcDialog, beanDialog.getDialog(),
				bh.new RecapExternalVanguardaCalculatorValue(calcDialog,
					beanDialog));
		} catch (Exception e) {
			BradescoGenericDialogs.logError(e);
		}
	}

	/**
	 * Builds a square button that opens the external calculator for the bean. A click is ignored
	 * while the external calculator's instance list already holds this button as a key. The dialog
	 * is opened on a new data service node created from the bean's node, and the result goes to
	 * the given listener.
	 */
	public static JButton createButCalculator(final IBeanDialog beanDialog,
		final IBeanCalculatorListener listener,
		final IDataService dataSrvBean) {
		JButton butCalc = new JButton();
		butCalc.setUI(new BradescoEmptyButtonUI());
		butCalc.setPreferredSize(new Dimension(SQUARE_ICON_BUTTON_SIZE,
				SQUARE_ICON_BUTTON_SIZE));

		butCalc.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!VanguardaExternalCalculatorDialog.getInstanceList().containsKey(e.getSource())) {
						IServiceProvider srvProvider = beanDialog.getDialog().getServiceProvider();
						double currentValue = 0;

						VanguardaExternalCalculatorDialog calcDialog = new VanguardaExternalCalculatorDialog(srvProvider,
								currentValue, e.getSource());

						try {
							BeansHelper bh = new BeansHelper();
							srvProvider.getWindowEngine().openDialog(srvProvider.getDataService().createDataServiceNode(dataSrvBean.getDataServiceNode()),
								calcDialog, beanDialog.getDialog(), bh.new RecapExternalVanguardaCalculatorValue(calcDialog,
									listener));
						} catch (Exception e1) {
							BradescoGenericDialogs.logError(e1);
						}
					}
				}
			});

		return butCalc;
	}

	/**
	 * Plain square button with the empty-button UI and no action attached.
	 */
	public static JButton createButton(IBeansBradescoDialog beanDialog,
		IDataService dataSrvBean) {
		JButton button = new JButton();

		button.setUI(new BradescoEmptyButtonUI());
		button.setPreferredSize(new Dimension(SQUARE_ICON_BUTTON_SIZE,
				SQUARE_ICON_BUTTON_SIZE));

		return button;
	}

	/**
	 * Builds a square button whose click opens a calendar dialog for the text bean on a separate
	 * thread, so the click handler returns at once; clicks are ignored while the calendar instance
	 * list holds this button. The bean must also implement IBeanDialog and IDataService, as the
	 * casts inside the thread require.
	 */
	public static JButton createButCalendar(final IBeanTextValue comp,
		final IBeansBradescoDialog dialog) {
		JButton butCalc;

		butCalc = new JButton();
		butCalc.setUI(new BradescoEmptyButtonUI());
		butCalc.setPreferredSize(new Dimension(SQUARE_ICON_BUTTON_SIZE,
				SQUARE_ICON_BUTTON_SIZE));
		butCalc.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					if (!CalendarDialog.getInstanceList().containsKey(e.getSource())) {
						Thread th = new Thread() {
								public void run() {
									CalendarDialog dlg = null;

									try {
										dlg = new CalendarDialog(comp, e.getSource());

										((IBeanDialog) comp).getDialog().getServiceProvider()
										.getWindowEngine().openDialog(((IDataService) comp).getDataServiceNode(), dlg);
									} catch (Exception e1) {
										BradescoGenericDialogs.logError(e1);
									}
								}
							};

						th.start();
					}
				}
			});

		return butCalc;
	}

	/**
	 * Finds or creates the simple object named dataId in the bean's data service node: first the
	 * direct simple-object lookup, then any data object of that name that is simple, then a newly
	 * added 'simple' object. A failure to create leaves null, and a blank dataId or missing node
	 * returns null.
	 */
	public static ISimpleObject initSimpleObject(String dataId, IDataService ids) {
		ISimpleObject simple;
		IDataObject dataObject;

		if (dataId != null && dataId.trim().length() > 0
				&& ids.getDataServiceNode() != null) {
			simple = ids.getDataServiceNode().getSimpleObject(dataId, 1);

			if (simple == null) {
				dataObject = ids.getDataServiceNode().getDataObjectFromName(dataId, 1);

				if (dataObject instanceof ISimpleObject) {
					simple = (ISimpleObject) dataObject;
				}
			}

			if (simple == null) {
				try {
					simple = (ISimpleObject) ids.getDataServiceNode()
							.addDataObjectWithName("simple", dataId);
				} catch (Exception e) {}
			}

			return simple;
		} else { return null; }
	}

	/**
	 * Returns the list object with that name. A name that exists but is not a list is logged at
	 * FATAL as errMsg + name + ' não é Lista' and yields null; an absent name yields a new 'list'
	 * object only when create is true. A blank name returns null.
	 */
	public static IListObject getListFromDataServiceNode(IDataServiceNode node,
		String name, boolean create, String errMsg, Class clase) {
		IDataObject dataObject;
		IListObject list = null;

		if (name != null && name.trim().length() > 0) {
			dataObject = node.getDataObjectFromName(name);

			if (dataObject != null) {
				if (dataObject instanceof IListObject) {
					list = (IListObject) dataObject;
				} else {
					ServiceProvider
						.getInstance()
						.getLogManager()
						.write(clase,
							ILogManager.FATAL, errMsg + name + " n\u00e3o \u00e9 Lista");
				}
			} else if (create) {
				list = (IListObject) node
					.addDataObjectWithName("list", name);
			}
		}

		return list;
	}

	/**
	 * Same lookup for container objects, logging a wrong type at FATAL and adding a 'container'
	 * object when asked to create.
	 */
	public static IContainerObject getContainerFromDataServiceNode(
		IDataServiceNode node, String name, boolean create, String errMsg,
		Class clase) {
		IDataObject dataObject;
		IContainerObject container = null;

		if (name != null && name.trim().length() > 0) {
			dataObject = node.getDataObjectFromName(name);

			if (dataObject != null) {
				if (dataObject instanceof IContainerObject) {
					container = (IContainerObject) dataObject;
				} else {
					ServiceProvider
						.getInstance()
						.getLogManager()
						.write(clase,
							ILogManager.FATAL, errMsg + name + " n\u00e3o \u00e9 Container");
				}
			} else if (create) {
				container = (IContainerObject) node
					.addDataObjectWithName("container", name);
			}
		}

		return container;
	}

	/**
	 * Same lookup for simple objects; here a wrong type is logged at ERROR rather than FATAL.
	 */
	public static ISimpleObject getSimpleFromDataServiceNode(
		IDataServiceNode node, String name, boolean create, String errMsg,
		Class clase) {
		IDataObject dataObject;
		ISimpleObject simple = null;

		if (name != null && name.trim().length() > 0) {
			dataObject = node.getDataObjectFromName(name);

			if (dataObject != null) {
				if (dataObject instanceof ISimpleObject) {
					simple = (ISimpleObject) dataObject;
				} else {
					ServiceProvider
						.getInstance()
						.getLogManager()
						.write(clase,
							ILogManager.ERROR, errMsg
							+ name
							+ " n\u00e3o \u00e9 Simple");
				}
			} else if (create) {
				simple = (ISimpleObject) node
					.addDataObjectWithName("simple", name);
			}
		}

		return simple;
	}

	/**
	 * Decodes a map written by XMLEncoder, as hashMapToXml produces it. The root object must be a
	 * HashMap or the cast throws ClassCastException, and input with no object makes readObject
	 * throw.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, List<Map<String, String>>> xmlToHashMap(String xml) {
		ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
		XMLDecoder xmld = new XMLDecoder(bais);

		HashMap<String, List<Map<String, String>>> hm = (HashMap<String, List<Map<String, String>>>) xmld.readObject();

		xmld.close();

		try {
			bais.close();
		} catch (Exception e) {
			BradescoGenericDialogs.logError(e);
		}

		return hm;
	}

	/**
	 * Serializes any map with XMLEncoder. Closing the encoder before the buffer is read makes sure
	 * the closing tags are written; values that XMLEncoder cannot encode go to its exception
	 * listener instead of being thrown here.
	 */
	public static String hashMapToXml(Map hm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLEncoder xmle = new XMLEncoder(baos);
		xmle.writeObject(hm);
		xmle.flush();
		xmle.close();

		try {
			baos.close();
		} catch (Exception e) {
			BradescoGenericDialogs.logError(e);
		}

		return baos.toString();
	}

	/**
	 * Replaces a slot counted from the right end of campo with valor, keeping the last posFin
	 * characters. For 'ABCDEFGH', posIni 4, posFin 2 and valor 'xy': pre is 'ABC', post is 'GH',
	 * the slot is posIni - posFin + 1 = 3 wide, so 'xy' is padded to '0xy', giving 'ABC0xyGH'. A
	 * valor longer than the slot is not cut, so 'xyzw' gives 'ABCxyzwGH'.
	 */
	public static String setTextValueBancarioSubstring(String campo,
		String valor, int posIni, int posFin) {
		StringBuffer sbCeros;
		String pre = "";
		String post = "";

		if (campo != null && campo.trim().length() > 0) {
			// pre ends just before the slot; when campo has posIni characters or fewer there is no
			// pre, and valor is then neither padded nor zero-filled.
			if (campo.length() > posIni) {
				pre = campo.substring(0, campo.length() - (posIni) - 1);
			}

			// A campo shorter than posFin is left-padded with zeros so post always has posFin
			// characters; '7' with posFin 3 gives '007'.
			if (campo.length() < posFin) {
				sbCeros = new StringBuffer();

				for (int i = 0; i < posFin - campo.length(); i++) {
					sbCeros.append("0");
				}

				sbCeros.append(campo);
				post = sbCeros.toString();
			} else {
				post = campo.substring(campo.length() - posFin);
			}

			sbCeros = new StringBuffer();

			if (valor != null && valor.trim().length() > 0) {
				sbCeros.append(valor);

				if (pre.length() > 0 && valor.length() < posIni - posFin + 1) {
					for (int i = 0; i < posIni - posFin - valor.length() + 1;
							i++) {
						sbCeros.insert(0, "0");
					}
				}
			} else {
				// A blank valor fills the whole slot with zeros when there is a pre, so 'ABCDEFGH'
				// with posIni 4 and posFin 2 becomes 'ABC000GH'.
				if (pre.length() > 0) {
					for (int i = 0; i < posIni - posFin + 1; i++) {
						sbCeros.append("0");
					}
				}
			}

			campo = sbCeros.insert(0, pre).append(post).toString();
		} else {
			// With a blank campo the result is valor followed by posFin zeros, so 'xy' with posFin
			// 2 gives 'xy00'; with both blank it is the empty string.
			if (valor != null && valor.trim().length() > 0) {
				sbCeros = new StringBuffer();

				for (int i = 0; i < posFin; i++) {
					sbCeros.append("0");
				}

				campo = sbCeros.insert(0, valor).toString();
			} else {
				campo = "";
			}
		}

		return campo;
	}

	/**
	 * Lengths are measured on the trimmed value but the substring is cut from the untrimmed one.
	 * Null, or an endPos past the trimmed length, gives ''. 'ABCDE' with 1 and 3 gives 'BC'; 'AB'
	 * with 3 and 2 gives 'AB' because the value is not longer than beginPos. A beginPos greater
	 * than endPos on a longer value throws StringIndexOutOfBoundsException.
	 */
	public static String substringValue(String value, int beginPos, int endPos) {
		if (value == null || endPos > value.trim().length()) {
			return "";
		}

		if (value.trim().length() > beginPos) {
			return value.substring(beginPos, endPos);
		} else {
			return value.substring(0, endPos);
		}

	}

	/**
	 * Shows the bean's popup at the mouse position on the popup trigger. Both press and release
	 * are checked because platforms differ in which of the two is the trigger.
	 */
	@SuppressWarnings("unchecked")
	public static MouseAdapter getPopupListener(IBeanEventMenu comp) {
		final IBeanEventMenu bean = comp;

		return new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			private void maybeShowPopup(MouseEvent e) {
				if (e.isPopupTrigger() && bean.getPopup() != null
						&& bean instanceof IBeanDialog) {
					// The popup is given the bean's current dialog just before it is shown, so its
					// actions work against that dialog.
					bean.getPopup().setDialog(((IBeanDialog) bean).getDialog());
					bean.getPopup()
						.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		};
	}

	/**
	 * Close listener passed to the window engine with the internal calculator. When the dialog
	 * closes, normally or with an error, and its value is marked transportable, the value goes to
	 * the listener and, as String.valueOf text, into the data object of the last calculable text
	 * field; 12.5 is stored as '12.5' and 3 as '3.0'.
	 */
	protected class RecapInternalVanguardaCalculatorValue
		implements IActionListener {

		private VanguardaInternalCalculatorDialog calcDialog;

		private IBeanCalculatorListener calcListener;

		public RecapInternalVanguardaCalculatorValue(
			VanguardaInternalCalculatorDialog dialog,
			IBeanCalculatorListener listener) {
			super();
			calcDialog = dialog;
			calcListener = listener;
		}

		/**
		 * Both actionClosed forms end here, so a close with an error still copies the value.
		 */
		private void closed() {
			if (calcDialog != null && calcDialog.isTransportable()
					&& calcListener != null) {
				double value = calcDialog.getCurrentValue();

				calcListener.setCalculatorValue(value);

				if (BradescoDialogFocusHandler
							.getGlobalLastCalculableValueComponent() instanceof BradescoBasicTextField) {
					BradescoBasicTextField focusedField = (BradescoBasicTextField) BradescoDialogFocusHandler.getGlobalLastCalculableValueComponent();

					String valueStr = String.valueOf(value);

					focusedField.getDataServiceNode().getSimpleObject(focusedField.getDataId()).setValue(valueStr);				
				}
			}
		}

		public void actionClosed() {
			closed();
		}

		public void actionClosed(Throwable e) {
			closed();
		}

	}

	/**
	 * Same behavior as the internal listener, for the external calculator dialog.
	 */
	protected class RecapExternalVanguardaCalculatorValue
		implements IActionListener {

		private VanguardaExternalCalculatorDialog calcDialog;

		private IBeanCalculatorListener calcListener;

		public RecapExternalVanguardaCalculatorValue(
			VanguardaExternalCalculatorDialog dialog,
			IBeanCalculatorListener listener) {
			super();
			calcDialog = dialog;
			calcListener = listener;
		}

		private void closed() {
			if (calcDialog != null && calcDialog.isTransportable()
					&& calcListener != null) {
				double value = calcDialog.getCurrentValue();

				calcListener.setCalculatorValue(value);

				if (BradescoDialogFocusHandler
							.getGlobalLastCalculableValueComponent() instanceof BradescoBasicTextField) {
					BradescoBasicTextField focusedField = (BradescoBasicTextField) BradescoDialogFocusHandler.getGlobalLastCalculableValueComponent();

					String valueStr = String.valueOf(value);

					focusedField.getDataServiceNode().getSimpleObject(focusedField.getDataId()).setValue(valueStr);
				}				
			}
		}

		public void actionClosed() {
			closed();
		}

		public void actionClosed(Throwable e) {
			closed();
		}

	}

	/**
	 * Same as the two listeners above, but the value goes into the last focused text field
	 * reported by getGlobalLastComponent rather than the last calculable one.
	 */
	protected class RecapCalculatorValue implements IActionListener {

		private CalculatorDialog calcDialog;

		private IBeanCalculatorListener calcListener;

		public RecapCalculatorValue(CalculatorDialog dialog,
			IBeanCalculatorListener listener) {
			super();
			calcDialog = dialog;
			calcListener = listener;
		}

		private void closed() {
			if (calcDialog != null && calcDialog.isTransportable()
					&& calcListener != null) {
				double value = calcDialog.getCurrentValue();
				calcListener.setCalculatorValue(value);

				if (BradescoDialogFocusHandler
							.getGlobalLastComponent() instanceof BradescoBasicTextField) {
					BradescoBasicTextField focusedField = (BradescoBasicTextField) BradescoDialogFocusHandler.getGlobalLastComponent();

					String valueStr = String.valueOf(value);

					focusedField.getDataServiceNode().getSimpleObject(focusedField.getDataId()).setValue(valueStr);
				}
			}
		}

		public void actionClosed() {
			closed();
		}

		public void actionClosed(Throwable e) {
			closed();
		}

	}

	/**
	 * Like xmlToHashMap but accepts any Map as root object and ignores a failure to close the
	 * stream.
	 */
	@SuppressWarnings({"deprecation",
						"unchecked"})
	public static Map newXmlToHashMap(final String xml) {
		final ByteArrayInputStream bais = new ByteArrayInputStream(xml
				.getBytes());
		final XMLDecoder xmld = new XMLDecoder(bais);
		final Map hm = (Map) xmld.readObject();

		xmld.close();

		try {
			bais.close();
		} catch (final Exception e) {}

		return hm;
	}

	/**
	 * Parses the string with the Xerces DOM parser and copies the resulting DOM tree into a JDOM
	 * document. Any exception while setting features or parsing returns null.
	 */
	public static Document getDocumentFromXMLData(final String xmlData) {
		final DOMBuilder domBuilder = new DOMBuilder();
		final DOMParser parser = new DOMParser();
		final StringReader reader = new StringReader(xmlData);
		final InputSource source = new InputSource(reader);
		org.w3c.dom.Document domDoc;

		try {
			// External entities and external DTDs are never resolved
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

			parser.parse(source);

			domDoc = parser.getDocument();
		} catch (final Exception e) {
			return null;
		}

		return domBuilder.build(domDoc);
	}

	/**
	 * Serializes only the first child element of node; other children are left out. With no
	 * children the result is the empty string, and an IOException while writing gives null.
	 */
	public static String getInnerXMLData(final Element node) {
		final XMLOutputter xmlOutputter = new XMLOutputter();
		final Writer writer = new StringWriter();

		try {
			if (node.getChildren() != null && node.getChildren().size() > 0) {
				xmlOutputter.output((Element) node.getChildren().get(0), writer);
			}
		} catch (final IOException e) {
			return null;
		}

		return writer.toString();
	}

	/**
	 * Builds the ISourceInfo for an extra-validation, action, state or value event, filling in the
	 * component id and, with the concrete dialog class, the custom-panel id. A null or empty event
	 * name or a non-Component gives null; any other event type gives a SourceInfo with no event
	 * source set.
	 */
	public static ISourceInfo createBasicSourceEvent(final Object component,
		final IBeansBradescoDialog dialog, final int eventType,
		final String eventName) {
		SourceInfo sourceInfo = null;

		if (eventName == null || eventName.equals("")) {
			return null;
		}

		if (component instanceof Component) {
			sourceInfo = new SourceInfo();

			final Component newValidableComp = (Component) component;

			if (eventType == ISourceInfo.EXTRA_VALIDATION) {
				ExtraValidationEventSource extraValidationEventSource = null;
				extraValidationEventSource = new ExtraValidationEventSource();

				// Extra-validation events name the component through getBeanIdSourceInfo, which
				// resolves its architectural parent; the other kinds below ask the dialog for the
				// component's own id.
				final String beanId = getBeanIdSourceInfo(dialog,
						newValidableComp);

				extraValidationEventSource.setComponent(beanId);

				if (dialog instanceof BradescoDialog) {
					extraValidationEventSource.setCustomPanelComponent(((BradescoDialog) dialog).getCustomPanelBeanId(newValidableComp));
				}

				sourceInfo.setEventType(ISourceInfo.EXTRA_VALIDATION);
				sourceInfo.setExtraValidationEventSource(extraValidationEventSource);
			} else if (eventType == ISourceInfo.ACTION_EVENT) {
				ActionEventSource actionEventSource = null;
				actionEventSource = new ActionEventSource();

				actionEventSource.setComponent(dialog.getBeanId(newValidableComp));

				if (dialog instanceof BradescoDialog) {
					actionEventSource.setCustomPanelComponent(((BradescoDialog) dialog).getCustomPanelBeanId(newValidableComp));
				}

				sourceInfo.setEventType(ISourceInfo.ACTION_EVENT);
				sourceInfo.setActionEventSource(actionEventSource);
			} else if (eventType == ISourceInfo.CHANGE_STATE) {
				StateEventSource stateEventSource = null;
				stateEventSource = new StateEventSource();

				stateEventSource.setComponent(dialog.getBeanId(newValidableComp));

				if (dialog instanceof BradescoDialog) {
					stateEventSource.setCustomPanelComponent(((BradescoDialog) dialog).getCustomPanelBeanId(newValidableComp));
				}

				sourceInfo.setEventType(ISourceInfo.CHANGE_STATE);
				sourceInfo.setStateEventSource(stateEventSource);
			} else if (eventType == ISourceInfo.CHANGE_VALUE) {
				ValueEventSource valueEventSource = null;
				valueEventSource = new ValueEventSource();

				valueEventSource.setComponent(dialog.getBeanId(newValidableComp));

				if (dialog instanceof BradescoDialog) {
					valueEventSource.setCustomPanelComponent(((BradescoDialog) dialog).getCustomPanelBeanId(newValidableComp));
				}

				sourceInfo.setEventType(ISourceInfo.CHANGE_VALUE);
				sourceInfo.setValueEventSource(valueEventSource);
			}
		}

		return sourceInfo;
	}

	/**
	 * Shorthand that passes -1 as the focus event type.
	 */
	public static ISourceInfo createFocusSourceEvent(final Object cGained,
		final Object cLost, final IBradescoDialog dialog, final int eventType,
		final String eventName) {
		return createFocusSourceEvent(cGained, cLost, dialog, eventType, -1,
			eventName);
	}

	/**
	 * Records the ids of the component that gained focus and the one that lost it. When both are
	 * set, isToFinishEventExecution finds two ids and uses focusEventType to choose which one to
	 * test. A null or empty event name gives null.
	 */
	public static ISourceInfo createFocusSourceEvent(Object cGained,
		Object cLost, IBradescoDialog dialog, int eventType,
		int focusEventType, String eventName) {
		SourceInfo sourceInfo = null;

		if (eventName != null && !eventName.equals("")) {
			FocusEventSource focusEventSource = new FocusEventSource();

			if (cGained != null && cGained instanceof Component) {
				Component newCGained = (Component) cGained;

				// Action-capable components are named by their own bean id plus, with the concrete
				// dialog class, their custom-panel id; others are resolved through
				// getBeanIdSourceInfo and get no custom-panel id.
				if (newCGained instanceof IBeanEventAction) {
					focusEventSource.setFocusGainedComponent(dialog.getBeanId(newCGained));

					if (dialog instanceof BradescoDialog) {
						focusEventSource.setCustomPanelFocusGainedComponent(((BradescoDialog) dialog).getCustomPanelBeanId(newCGained));
					}
				} else {
					final String beanId = getBeanIdSourceInfo(dialog, newCGained);
					focusEventSource.setFocusGainedComponent(beanId);
				}
			}

			if (cLost != null && cLost instanceof Component) {
				Component newCLost = (Component) cLost;

				if (newCLost instanceof IBeanEventAction) {
					focusEventSource.setFocusLostComponent(dialog.getBeanId(newCLost));

					if (dialog instanceof BradescoDialog) {
						focusEventSource.setCustomPanelFocusLostComponent(((BradescoDialog) dialog).getCustomPanelBeanId(newCLost));
					}
				} else {
					final String beanId = getBeanIdSourceInfo(dialog, newCLost);
					focusEventSource.setFocusLostComponent(beanId);
				}
			}
			
			// The dialog's current focus target and last focus move are copied in so event
			// handlers can see where focus is heading.
			if (dialog instanceof BradescoDialog) {
				focusEventSource.setFocusOn(((BradescoDialog) dialog).getFocusOn());
				focusEventSource.setMovedTo(((BradescoDialog) dialog).getLastMoveFocus());
			}

			sourceInfo = new SourceInfo();

			// The focus source is attached only for CHANGE_FOCUS; any other eventType returns an
			// empty SourceInfo.
			if (eventType == ISourceInfo.CHANGE_FOCUS) {
				sourceInfo.setEventType(ISourceInfo.CHANGE_FOCUS);
				sourceInfo.setFocusEventType(focusEventType);
				sourceInfo.setFocusSource(focusEventSource);
			}

			return sourceInfo;
		}

		return sourceInfo;
	}

	/**
	 * Maps a component to the id events report for it. A validable bean is reported through its
	 * architectural parent: by custom-panel id when that parent sits in a custom panel, which
	 * stays null unless the dialog is the concrete class, and by dialog id otherwise. Any other
	 * component is reported by its AWT parent's id.
	 */
	private static String getBeanIdSourceInfo(IBeansBradescoDialog dialog,
		Component component) {
		IValidableBean vldbleBean = null;
		String beanId = null;

		if (component instanceof IValidableBean) {
			vldbleBean = (IValidableBean) component;

			if (vldbleBean.getArchitecturalParent().getParentCustomPanel() != null) {
				if (dialog instanceof BradescoDialog) {
					beanId = ((BradescoDialog) dialog).getCustomPanelBeanId(vldbleBean.getArchitecturalParent());
				}
			} else {
				beanId = dialog.getBeanId(vldbleBean.getArchitecturalParent());
			}
		} else {
			beanId = dialog.getBeanId(component.getParent());
		}

		return beanId;
	}

	/**
	 * Builds a selection source holding the new and old indexes; only CHANGE_SELECTION fills it,
	 * and other event types give an empty SourceInfo. A null or empty event name, or a
	 * non-Component, gives null.
	 */
	public static ISourceInfo createSelectSourceEvent(final Object component,
		final IBeansBradescoDialog dialog, final int newIndex, final int oldIndex,
		final int eventType, final String eventName) {
		SourceInfo sourceInfo = null;

		if (eventName != null && !eventName.equals("")) {
			if (component instanceof Component) {
				sourceInfo = new SourceInfo();

				Component comp = (Component) component;

				if (eventType == ISourceInfo.CHANGE_SELECTION) {
					SelectionEventSource selectionEventSource = null;
					selectionEventSource = new SelectionEventSource();

					final String beanId = getBeanIdSourceInfo(dialog, comp);

					if (dialog instanceof BradescoDialog) {
						selectionEventSource.setCustomPanelComponent(((BradescoDialog) dialog).getCustomPanelBeanId(component));
					}

					selectionEventSource.setComponent(beanId);

					selectionEventSource.setNewIndex(newIndex);

					selectionEventSource.setOldIndex(oldIndex);

					sourceInfo.setEventType(ISourceInfo.CHANGE_SELECTION);
					sourceInfo.setSelectionEventSource(selectionEventSource);
				}
			}

			return sourceInfo;
		}

		return sourceInfo;
	}

	/**
	 * Records old and new values, storing '' for either one when it is null. The last two
	 * statements set the event type and value source in every case, so the null checks only change
	 * the stored strings. A null or empty event name, or a non-Component, gives null.
	 */
	public static ISourceInfo createValueChangeSourceEvent(
		final Object component, final IBeansBradescoDialog dialog,
		final String oldValue, final String newValue, final String eventName) {
		SourceInfo sourceInfo = null;

		if (eventName != null && !eventName.equals("")) {
			if (component instanceof Component) {
				sourceInfo = new SourceInfo();

				Component newValidableComp = (Component) component;

				ValueEventSource valueEventSource = null;
				valueEventSource = new ValueEventSource();

				valueEventSource.setComponent(dialog.getBeanId(newValidableComp));

				if (dialog instanceof BradescoDialog) {
					valueEventSource.setCustomPanelComponent(((BradescoDialog) dialog).getCustomPanelBeanId(newValidableComp));
				}

				if (newValue == null) {
					valueEventSource.setNewValue("");
				} else {
					valueEventSource.setNewValue(newValue);
					sourceInfo.setEventType(ISourceInfo.CHANGE_VALUE);
					sourceInfo.setValueEventSource(valueEventSource);
				}

				if (oldValue == null) {
					valueEventSource.setOldValue("");
				} else {
					valueEventSource.setOldValue(oldValue);
					sourceInfo.setEventType(ISourceInfo.CHANGE_VALUE);
					sourceInfo.setValueEventSource(valueEventSource);
				}

				sourceInfo.setEventType(ISourceInfo.CHANGE_VALUE);
				sourceInfo.setValueEventSource(valueEventSource);
			}

			return sourceInfo;
		}

		return sourceInfo;
	}

	/**
	 * Left-pads with zeros up to maxFieldDigitsCampo, so '42' with 5 gives '00042'. Text already
	 * at or over that length comes back unchanged, never cut; a null text throws.
	 */
	public static String completeZeros(final String textValueCampo,
		final int maxFieldDigitsCampo) {
		StringBuilder campoSB = new StringBuilder();

		for (int i = textValueCampo.length(); i < maxFieldDigitsCampo; i++) {
			campoSB.append('0');
		}

		return campoSB.append(textValueCampo).toString();
	}

	/**
	 * Tells the component's common input verifier which component focus is heading to; components
	 * without such a verifier, and targets that are not JComponents, are left alone.
	 */
	public static void setNextComponentToVerify(Component component,
		Component nextComponent) {
		if (component instanceof JComponent) {
			InputVerifier iv = ((JComponent) component).getInputVerifier();

			if (iv != null && iv instanceof AbstractBradescoCommonVerifier
					&& nextComponent instanceof JComponent) {
				final AbstractBradescoCommonVerifier commonVerifier = (AbstractBradescoCommonVerifier) iv;

				commonVerifier.setNextComponent((JComponent) nextComponent);
			}
		}
	}

	/**
	 * Fires the bean's modify-content event according to its change state. In state 1 the event
	 * always fires, and a changed value first sets the state to VALUE_NOT_CHANGE. In state 2 it
	 * fires only when the value differs, and the state moves to VALUE_CHANGE. Any other state does
	 * nothing.
	 */
	public static void checkChangeValueOfBean(IBeanEventValueStateModify comp) {
		Object initVal = comp.getOldValue();
		Object currentVal = comp.getNewValue();
		int currentState = comp.getCurrentChangedState();

		// Built before the state checks; it is null when the modify-content event name is null or
		// empty or the bean is not a Component, and that null selects the ejecutaEvento form
		// without source info.
		ISourceInfo sourceInfo = createValueChangeSourceEvent(comp,
				((IBeanDialog) comp).getDialog(), comp.getOldValue(),
				comp.getNewValue(), comp.getModifyContentEvent());

		if (1 == currentState) {
			// Counts as a change when a value appears or is replaced by a different non-null one;
			// a change to null is not counted here, while the state-2 test below counts it.
			if ((initVal == null && currentVal != null)
					|| (initVal != null && currentVal != null
					&& !initVal.equals(currentVal))) {
				comp.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
			}

			if (((IBeanDialog) comp).isParentCustomPanel()) {
				executePanelEvent(comp.getModifyContentEvent(),
					(IBeanDialog) comp,
					((IBeanDialog) comp).getParentCustomPanel(), sourceInfo,
					false);
			} else {
				if (sourceInfo == null) {
					// The event runs on a named thread and the caller waits for it with join, so
					// this method returns only after ejecutaEvento has returned; an interrupt ends
					// the wait early and is ignored.
					Thread t = new Thread("MudancaConteudo") {
							public void run() {
								ejecutaEvento(comp.getModifyContentEvent(),
									(IBeanDialog) comp, false);
							}
						};

					t.start();

					try {
						t.join();
					} catch (InterruptedException e1) {}
				} else {
					Thread t = new Thread("MudancaConteudo") {
							public void run() {
								ejecutaEvento(comp.getModifyContentEvent(),
									(IBeanDialog) comp, false, sourceInfo);
							}
						};
					t.start();

					try {
						t.join();
					} catch (InterruptedException e1) {}
				}
			}

			// Resets the baseline so the next check compares against the value just reported.
			comp.setOldValue(comp.getNewValue());
		} else {
			if (2 == currentState) {
				if ((initVal == null && currentVal != null)
						|| (initVal != null && !initVal.equals(currentVal))) {
					comp.setCurrentChangeState(IBeanEventValueStateModify.VALUE_CHANGE);

					if (((IBeanDialog) comp).isParentCustomPanel()) {
						executePanelEvent(comp.getModifyContentEvent(),
							(IBeanDialog) comp,
							((IBeanDialog) comp).getParentCustomPanel(),
							sourceInfo, false);
					} else {
						// In state 2 the event runs synchronously on the calling thread, without a
						// helper thread.
						if (sourceInfo == null) {
							ejecutaEvento(comp.getModifyContentEvent(),
								(IBeanDialog) comp, true);
						} else {
							ejecutaEvento(comp.getModifyContentEvent(),
								(IBeanDialog) comp, true, sourceInfo);
						}
					}
					// Here the baseline is reset only when a change was found, so an unchanged
					// value keeps its earlier baseline.
					comp.setOldValue(comp.getNewValue());
				}
			}
		}
	}
}
