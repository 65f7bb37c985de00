/*
 * Focus listener that one dialog attaches to its beans, turning permanent focus changes into the
 * beans' configured gain-focus, lose-focus and action events, run through BeansHelper, plus
 * status-line tips. addComponent attaches this listener and records the component; removeComponent
 * and dispose undo that, and after dispose the list is null. Static fields hold the last focused
 * component across all handler instances. Temporary focus changes instead make a text component
 * read-only on gain and restore its stored editability on loss. Barcode helpers redirect the
 * gained or lost component after a barcode view swap.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.focusmanager.FocusInfo;
import br.com.elnoza.core.focusmanager.FocusManagerInfoStore;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.bancarios.BradescoBarcode;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeArrecadacaoView;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeCobrancaView;
import br.com.elnoza.core.ui.beans.bancarios.view.IBradescoBarcodeView;
import br.com.elnoza.core.ui.beans.basic.BradescoAmountField;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoTabbedPane;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IMousePressed;
import br.com.elnoza.core.ui.beans.interfaces.ITextCursorPosition;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class BradescoDialogFocusHandler implements FocusListener {

	private IBradescoDialog dialog;

	/**
	 * Components registered through addComponent; focusLost stops early when the opposite
	 * component is not in it, and dispose sets it to null, after which addComponent must not be
	 * called.
	 */
	private List<Component> observableList = new ArrayList<Component>();

	/**
	 * Last component whose gain-focus event this handler ran; it suppresses re-running the event
	 * when focus lands on the same component again.
	 */
	private Component lastComponent = null;

	private static Component globalLastComponent = null;
	
	private static Component globalLastCalculableValueComponent = null;

	public static <T extends Component> T getGlobalLastComponent() {
		return (T) globalLastComponent;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> void setGlobalLastComponent(T globalLastComponent) {
		// Only the basic text, numeric and amount field types update the two statics; for any
		// other component both keep their previous values.
		if (globalLastComponent instanceof BradescoBasicTextField
				|| globalLastComponent instanceof BradescoNumericField
				|| globalLastComponent instanceof BradescoAmountField) {
			BradescoDialogFocusHandler.globalLastCalculableValueComponent = globalLastComponent;
			BradescoDialogFocusHandler.globalLastComponent = globalLastComponent;
		}
	}

	public static Component getGlobalLastCalculableValueComponent() {
		return globalLastCalculableValueComponent;
	}
	
	/**
	 * Unlike globalLastComponent, this one is updated for every component whose gain-focus event
	 * runs.
	 */
	private static Component lastComp = null;
	
	public static <T extends Component> T getLastComp() {
		return (T) lastComp;
	}

	private static <T extends Component> void setLastComp(T lastComp) {
		BradescoDialogFocusHandler.lastComp = lastComp;
	}

	public BradescoDialogFocusHandler(final IBradescoDialog parentDialog) {
		super();

		dialog = parentDialog;
	}

	public void addComponent(final Component comp) {
		if (comp != null) {
			comp.addFocusListener(this);
			observableList.add(comp);
		}

	}

	public void removeComponent(final Component comp) {
		if (comp != null) {
			comp.removeFocusListener(this);
			observableList.remove(comp);
		}
	}

	public void dispose() {
		int i = 0, total = 0;

		// A second dispose returns here because the list is already null.
		if (observableList == null) {
			return;
		}

		total = observableList.size();

		for (i = 0; i < total; i++) {
			if (observableList.get(i) != null) {
				observableList.get(i).removeFocusListener(this);
			}
		}

		observableList.clear();
		observableList = null;
	}

	private boolean verifyFocusLostConsumed(final Component cLost) {
		return true;
	}

	public void focusGained(final FocusEvent e) {
		if (!e.isTemporary()) {
			ISourceInfo sourceInfo = null;
	
			Component cLost;
			Component cGained;
	
			cGained = e.getComponent();
			cLost = e.getOppositeComponent();
			
			// When focus leaves a basic text field inside a barcode whose view was swapped, the
			// gained component is replaced by the first field of the new view.
			if (cLost instanceof BradescoBasicTextField) {
				cGained = this.barcodeFocusChanged(cGained, cLost);
			}
			
			if (!verifyFocusLostConsumed(cLost)) {
				return;
			}
	
			if (cGained.isValid()) {
				new Thread(new ControladorScrollPane(dialog, cGained), "ControladorScrollPane").start();
			}
	
			// The lost component's cursor position is written back to itself so it is kept for
			// when focus returns.
			if (cLost instanceof ITextCursorPosition) {
				ITextCursorPosition cursorPos = (ITextCursorPosition) cLost;
				cursorPos.updateCursorPosition(cursorPos.getCursorPosition());
			}
	
	
			if (cGained.isVisible()) {
	
				if (cGained instanceof IBeanEventFocus) {
					sourceInfo = BeansHelper.createFocusSourceEvent (cGained, cLost, dialog,
			    ISourceInfo.CHANGE_FOCUS,  ISourceInfo.GAIN_FOCUS_TYPE, ((IBeanEventFocus) cGained).getGainFocusEvent());
	
					try {
						// The first gain handled by this instance always runs the event, with no
						// same-component or complex-bean check.
						if (lastComponent == null) {
							if ( (cGained instanceof IBeanDialog) && ((IBeanDialog) cGained).isParentCustomPanel() )
								BeansHelper.executePanelEvent(dialog, ((IBeanEventFocus) cGained).getGainFocusEvent(),((IBeanDialog) cGained).getParentCustomPanel(), sourceInfo, false);
							else
								BeansHelper.executeFocusEvent(((IBeanEventFocus) cGained).getGainFocusEvent(), dialog, sourceInfo, false);
	
							// Reached only if the event call did not throw; after an
							// EventException lastComponent stays unchanged, so the next gain of
							// the same component runs the event again.
							lastComponent = cGained;

							setGlobalLastComponent(lastComponent);
							setLastComp(lastComponent);
							
						} else {
							if (!lastComponent.equals(cGained)) {
								if ( (cGained instanceof IBeanDialog) && ((IBeanDialog) cGained).isParentCustomPanel() ) {
									BeansHelper.executePanelEvent(dialog, ((IBeanEventFocus) cGained).getGainFocusEvent(),((IBeanDialog) cGained).getParentCustomPanel(), sourceInfo, false);
								} else {
									// Moving between two children of the same complex bean does
									// not rerun the bean's gain event; entering it from outside
									// does.
									if ( isComplexChild(cLost) ) {
										if ( !sameComplexParent(cLost, cGained) ){
												BeansHelper.executeFocusEvent(((IBeanEventFocus) cGained).getGainFocusEvent(), dialog, sourceInfo, false);
										}
									} else {
										BeansHelper.executeFocusEvent(((IBeanEventFocus) cGained).getGainFocusEvent(), dialog, sourceInfo, false);
									}
								}
	
								lastComponent = cGained;

								setGlobalLastComponent(lastComponent);
								setLastComp(lastComponent);

							}
						}
	
					} catch (EventException e1) {
						if (dialog != null) {
							dialog.showMessageOnStatusLine(e1.getMessage());
						}
					}
				}
	
				// The bean's info text, resolved from its text id, is shown with tip priority
				// while the bean holds focus.
				if (cGained instanceof ITextInformerBean) {
					if (((ITextInformerBean) cGained).getInfoTextId() != null) {
						String mensagem = BeansHelper.getStringFromTextId(((ITextInformerBean) cGained).getInfoTextId(), dialog, null);
						dialog.showMessageOnStatusLine(mensagem, BradescoMessageNotification.MESSAGE_TIP_PRIORITY);
					}
				}
	
				if (cGained instanceof ITextInformerBean) {
					String textid = ((ITextInformerBean) cGained).getInfoTextId();
	
					if (textid != null) {
						BeansHelper.getStringFromTextId(textid, dialog, null);
					}
	
	
				}
	
	
				// Synchronized on the component so the pressed flag is read and cleared as one
				// step; after a handled press, ignoreNextExecution is set to true and mousePressed
				// to false, and the action event runs only if ignoreNextExecution was false
				// beforehand.
				if (cGained instanceof IMousePressed) {
					synchronized (cGained) {
						IMousePressed beanMousePressed = (IMousePressed) cGained;
						if (beanMousePressed.isMousePressed()) {
	
							sourceInfo = BeansHelper.createBasicSourceEvent(beanMousePressed, dialog, ISourceInfo.ACTION_EVENT, ((IBeanEventAction) beanMousePressed).getActionEvent());
	
	
							if (!beanMousePressed.ignoreNextExecution()) {
								if(  ((IBeanDialog) cGained).isParentCustomPanel()  )
								   BeansHelper.executePanelEvent(dialog, ((IBeanEventAction) beanMousePressed).getActionEvent(),((IBeanDialog) cGained).getParentCustomPanel(), sourceInfo, false);
								else
								   if (beanMousePressed instanceof IBeanEventAction)
								   BeansHelper.executeFocusEvent(((IBeanEventAction) beanMousePressed).getActionEvent(), dialog, sourceInfo, false);
							}
	
							beanMousePressed.setIgnoreNextExecution(true);
							beanMousePressed.setMousePressed(false);
						}
					}
				}
			}
		} else {
			Component cGained;
			cGained = e.getComponent();
			// On a temporary gain the text component's current editability is stored, then it is
			// made read-only; the temporary branch of focusLost restores it.
			if (cGained instanceof JTextComponent) {
				JTextComponent jc = (JTextComponent) cGained;
				storeFocusInfo(jc);
				jc.setEditable(false);
			}
		}
	}

	private void storeFocusInfo(JTextComponent jc) {
		FocusManagerInfoStore focusInfoStore = FocusManagerInfoStore.getInstance();
		FocusInfo focusInfo = new FocusInfo();
		focusInfo.setEditable(jc.isEditable());
		// The store key is the component's hashCode as a string; focusLost builds the same key to
		// read the entry back.
		String focusId = String.valueOf(jc.hashCode());
		focusInfoStore.putFocusInfo(focusId, focusInfo);
	}

	/**
	 * The view-changed flag is left set here; barcodeLostFocus is where it is cleared.
	 */
	private Component barcodeFocusChanged(Component cGained, Component cLost) {
		BradescoBasicTextField basicTextField = (BradescoBasicTextField) cLost;
		if (basicTextField.getArchitecturalParent() instanceof BradescoBarcode) {
			BradescoBarcode barcode = (BradescoBarcode) basicTextField.getArchitecturalParent();
			IBradescoBarcodeView view = barcode.getView();
			if (view != null) {
				if (view instanceof BradescoBarcodeArrecadacaoView) {
					BradescoBarcodeArrecadacaoView arrecadacaoView = (BradescoBarcodeArrecadacaoView) view;
					if (barcode.isChangedView()) {
						cGained = arrecadacaoView.getCampo1();
					}
				}
				if (view instanceof BradescoBarcodeCobrancaView) {
					BradescoBarcodeCobrancaView cobrancaView = (BradescoBarcodeCobrancaView) view;
					if (barcode.isChangedView()) {
						cGained = cobrancaView.getCampo1();
					}
				}
			}
		}
		return cGained;
	}

	public void focusLost(final FocusEvent ev) {
		Component cLost;

		Component cGained;

		cLost = ev.getComponent();
		cGained = ev.getOppositeComponent();
		
		if (!ev.isTemporary()) {

			if (cLost.isVisible()) {

				// If focus moves into a field of a barcode whose view was swapped, the flag is
				// cleared and cLost becomes null, so none of the instanceof branches below run: no
				// data write and no lose-focus event.
				if ((cGained instanceof BradescoBasicTextField) && ev.getOppositeComponent() != null) {
					cLost = barcodeLostFocus(cLost, cGained);
				}

				// The bean's value is pushed to its data service node before any lose-focus event
				// runs.
				if (cLost instanceof IDataService) {
					IDataService dataSrv = (IDataService) cLost;

					if (dataSrv.getDataServiceNode() != null) {
						dataSrv.setDataToDataService(dataSrv.getDataServiceNode());
					}
				}

				SwingUtilities.getAncestorOfClass(IBeanEventValueStateModify.class, cLost);

				// Focus moving to a component not registered with this handler skips status
				// clearing and the lose-focus event; a null opposite component, such as focus
				// leaving the application, does not.
				if (cGained != null) {
					if (observableList != null) {
						if (!observableList.contains(cGained)) {
							return;
						}
					}
				}

				if (cLost instanceof ITextInformerBean) {
					if (dialog != null) {
						dialog.clearStatusLine();
					}
				}

				if (cLost instanceof IBeanEventFocus) {
					ISourceInfo sourceInfo = BeansHelper.createFocusSourceEvent(cGained, cLost, dialog,
							    ISourceInfo.CHANGE_FOCUS, ISourceInfo.LOSE_FOCUS_TYPE,
							    ((IBeanEventFocus) cLost).getLoseFocusEvent());

					String loseFocusEvent = ((IBeanEventFocus) cLost).getLoseFocusEvent();

					// A null or blank event name skips logging and execution.
					if ((loseFocusEvent != null) && (!loseFocusEvent.trim().equals(""))) {
						
						StringBuilder sbMsg = new StringBuilder();
						sbMsg.append("Vai executar evento de perda de foco: ").append(loseFocusEvent);
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, sbMsg.toString());
						
						try {
							if (((IBeanDialog) cLost).isParentCustomPanel()) {
								BeansHelper.executePanelEvent(dialog, loseFocusEvent, ((IBeanDialog) cLost).getParentCustomPanel(), sourceInfo, false);
							} else {
								// For a complex bean, the lose event fires only when focus leaves
								// the bean; moving between its own children only logs.
								if (isComplexChild(cLost)) {
									if (!sameComplexParent(cLost, cGained)) {
										ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "Bean composto perdendo o foco");
										
										BeansHelper.executeFocusEvent(loseFocusEvent, dialog, sourceInfo, false);
									} else {
										ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "Bean composto navegando dentro do proprio componente");
									}
								} else {
									ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "Bean simples perdendo o foco");
									
									BeansHelper.executeFocusEvent(loseFocusEvent, dialog, sourceInfo, false);
								}
							}
						} catch (EventException e) {
							if (dialog != null) {
								dialog.showMessageOnStatusLine(e.getMessage());
							}
						}
					}
				}
			}
		} else {
			if (ev.isTemporary()) {
				if (cLost instanceof JTextComponent) {
					JTextComponent jc = (JTextComponent) cLost;
					FocusManagerInfoStore focusInfoStore = FocusManagerInfoStore.getInstance();
					String focusInfoId = String.valueOf(jc.hashCode());
					FocusInfo focusInfo = focusInfoStore.getFocusInfo(focusInfoId);
					// Editability is restored only when a stored entry exists and records the
					// component as editable; a missing entry leaves it read-only.
					if (focusInfo != null && focusInfo.isEditable()) {
						jc.setEditable(true);
					}
				}
			}
		}

		// The tip below runs only for a lost component not registered here; for example, after
		// barcodeLostFocus sets cLost to null, contains(null) is false, because addComponent
		// rejects null, so the gained field's tip is shown.
		if ((ev.isTemporary() && cLost == null)
				|| observableList == null
				|| observableList.contains(cLost)) {
			return;
		}

		if (cGained != null) {
			if (cGained instanceof ITextInformerBean) {
				String textid = ((ITextInformerBean) cGained).getInfoTextId();

				if (textid != null) {
					String text = BeansHelper.getStringFromTextId(textid, dialog, null);

					if (dialog != null) {
						dialog.showMessageOnStatusLine(text);
					}
				}
			}
		}
	}
	
	private Component barcodeLostFocus(Component cLost, Component cGained) {
		BradescoBasicTextField basicTextField = (BradescoBasicTextField) cGained;
		if (basicTextField.getArchitecturalParent() instanceof BradescoBarcode) {
			BradescoBarcode barcode = (BradescoBarcode) basicTextField.getArchitecturalParent();
			IBradescoBarcodeView view = barcode.getView();
			if (view != null) {
				if (view instanceof BradescoBarcodeArrecadacaoView) {
					if (barcode.isChangedView()) {
						barcode.setChangedView(false);
						cLost = null;
					}
				}
				if (view instanceof BradescoBarcodeCobrancaView) {
					if (barcode.isChangedView()) {
						barcode.setChangedView(false);
						cLost = null;
					}
				}
			}
		}
		return cLost;
	}


	/**
	 * Starts from each component's grandparent and compares ancestor pairs; each walk continues
	 * upward only while the ancestor just checked is an IBeanDialog. It returns true on a shared
	 * ancestor that is IComplex but neither an internal panel nor a tabbed pane.
	 */
	private boolean sameComplexParent(Component comp1, Component comp2) {
		Component parent1 = comp1.getParent();
		Component parent2;

		do {
			parent1 = parent1.getParent();
			parent2 = comp2.getParent();

			do {
				parent2 = parent2.getParent();

				if (parent1 == parent2) {
					if ((parent1 instanceof IComplex) && (parent2 instanceof IComplex)) {
						if (!(parent2 instanceof BradescoInternalPanel) && !(parent2 instanceof BradescoTabbedPane)) {
							return true;
						}
					}
				}
			} while (parent2 instanceof IBeanDialog);
		} while (parent1 instanceof IBeanDialog);

		return false;
	}

	/**
	 * Walks up from the grandparent and returns true at the first IComplex ancestor that is not an
	 * internal panel; the walk ends after checking an IBeanDialog ancestor or on null, and a null
	 * component gives false.
	 */
	private boolean isComplexChild(Component comp) {
		if (comp != null) {
			Component parent = comp.getParent();

			do {
				parent = parent.getParent();

				if ((parent instanceof IComplex) && !(parent instanceof BradescoInternalPanel)) {
					return true;
				}
			} while (!(parent instanceof IBeanDialog) && (parent != null));
		}

		return false;
	}

	private IValidableBeanGroup getOwnerValidableBeanGroup(Component c) {
		Component current = c.getParent();

		while (current != null) {
			if (current instanceof IValidableBeanGroup) {
				return (IValidableBeanGroup) current;
			}

			current = current.getParent();
		}

		return (null);
	}
}
