/*
 * Transparent glass pane that, while shown over a BradescoDialog, takes the keyboard focus and
 * stops mouse and key input with do-nothing listeners, then hands the focus back when hidden. A
 * caller first names the component that should get focus through setRequestFocusableComponent.
 * setVisible(false) then runs delegateFocus, which queues a task on the event dispatch thread.
 * That task tries the named component, then the dialog's active focusable component, its parent
 * and the dialog, and as a last resort a robot click on a helper frame. If no request succeeds,
 * the task clears the window engine's current window when it is not the parent window and focuses
 * a message dialog button, an authorization dialog or the last focused component. A caller off the
 * dispatch thread is held on a mutex until that task signals or a second passes.
 */
package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;
import br.com.elnoza.core.ui.dialogs.AuthorizationDialog;
import br.com.elnoza.core.ui.dialogs.MessageDialog;
import br.com.elnoza.core.util.LogUtils;

import com.sun.awt.AWTUtilities;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public class ModalWindowGlassPane extends JPanel {
    
    private static final long serialVersionUID = 1L;

    /**
     * Empty listeners added while the pane is visible, so clicks, drags and key presses land on
     * the pane instead of the dialog's components. dispose sets both to null.
     */
    private MouseInputAdapter mouseAdap;
    private KeyAdapter keyAdap;
    /**
     * Snapshot of the dialog's active focusable component, taken on show and re-read in
     * delegateFocus. It is only assigned when finalDialog is set, so a non-null value implies a
     * dialog.
     */
    private Container activeFocusableComponent;
    /**
     * Target stored by setRequestFocusableComponent and tried first when the pane hides.
     * delegateFocus resets it to null.
     */
    private Container requestFocusableComponent;
    
    /**
     * Null with the no-arg constructor, in which case the dialog-based focus steps are skipped.
     */
    private final BradescoDialog finalDialog;
    static short cor = 0;

    public ModalWindowGlassPane() {
        this(null);
    }
    
    public ModalWindowGlassPane(BradescoDialog dialog) {
        // Not opaque, so the dialog stays visible through the pane.
        setOpaque(false);

        synchronized (this) {
            if (mouseAdap == null) {
                mouseAdap = new MouseInputAdapter() {};
            }

            if (keyAdap == null) {
                keyAdap = new KeyAdapter() {};
            }
        }
        
        finalDialog = dialog;
        if (finalDialog != null) {
            // Replaces the dialog's current glass pane with this one.
            finalDialog.setGlassPane(this);
        }
    }
    
    /**
     * Both focus request paths register the pane with MouseVerifierManager as the next component
     * before the normal Swing request.
     */
    @Override
    public boolean requestFocusInWindow() {
        MouseVerifierManager.setComponentAsNextComponent(this); 
        return super.requestFocusInWindow();
    }
    
    @Override
    public void requestFocus() {
        MouseVerifierManager.setComponentAsNextComponent(this); 
        super.requestFocus();
    }
    
    /**
     * The hide runs while the adapters still exist, so their removal and the focus hand-back
     * happen before both are cleared. A later setVisible(true) adds null listeners, which AWT
     * ignores, so the pane then stops no input.
     */
    public void dispose() {
        if (isVisible()) {
            setVisible(false);
            setFocusable(false);
        }
        
        if (keyAdap != null) {
            keyAdap = null;
        }

        if (mouseAdap != null) {
            mouseAdap = null;
        }
            
    }
    
    @Override
    public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);

        // Listeners are added on each show and removed on each hide, so they block input only
        // while the pane is visible.
        if (aFlag) {
            addKeyListener(keyAdap);
            addMouseListener(mouseAdap);
            addMouseMotionListener(mouseAdap);
            
            if (finalDialog != null) {
                activeFocusableComponent = finalDialog.getActiveFocusableComponent();
            }

            // Owning the focus sends key events to the pane's key listener instead of to a field
            // beneath it.
            if (!hasFocus()) {
                requestFocusInWindow();
            }
            
        } else {
            // The null checks cover a hide after dispose has cleared the adapters.
            if(keyAdap!=null){
                removeKeyListener(keyAdap);
            }
            if(mouseAdap!=null){
                removeMouseListener(mouseAdap);
                removeMouseMotionListener(mouseAdap);
            }
            delegateFocus();
        }
    }

    /**
     * mutex guards the handshake between a caller waiting in delegateFocus and the queued task.
     * mutexFlag is true only while that caller is inside the wait.
     */
    private Object mutex = new Object();  
    private boolean mutexFlag=false; 
    /**
     * Queues the focus restoration on the event dispatch thread and waits up to 1000 ms for it.
     * Called on that thread itself, it returns without waiting, since the runnable cannot start
     * until this method returns.
     */
    private void delegateFocus() {
        // The task runs later on the event dispatch thread, and its finally block also runs on
        // each early return.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            	try {
                // When MouseVerifierManager reports not valid, the target is dropped and no focus
                // is moved, but the finally still wakes a waiting caller.
                if (!MouseVerifierManager.getInstance().isValid()) {
                    ModalWindowGlassPane.this.setRequestFocusableComponent(null);
                    return;
                }
                    Component activeComponent = getRequestFocusableComponent();
                    
                    ServiceProvider.getInstance().getLogManager().write(ServiceProvider.getInstance().getWindowEngine().getClass(),ILogManager.DEBUG, "Bean Ativo "+activeComponent);
                    if (activeComponent != null){
                        
                        ServiceProvider.getInstance().getLogManager().write(ServiceProvider.getInstance().getWindowEngine().getClass(),ILogManager.DEBUG, "IS ENABLE "+activeComponent.isEnabled());
                        ServiceProvider.getInstance().getLogManager().write(ServiceProvider.getInstance().getWindowEngine().getClass(),ILogManager.DEBUG, "HASFOCUS "+activeComponent.hasFocus());
                        if(activeComponent instanceof BradescoButton){
                            ServiceProvider.getInstance().getLogManager().write(ServiceProvider.getInstance().getWindowEngine().getClass(),ILogManager.DEBUG, "TEXTO"+((BradescoButton)activeComponent).getText());
                        }
                        // The two clauses together reduce to isEnabled(). For a disabled component
                        // they become !hasFocus() and hasFocus(), and one of them is always false.
                        if ((activeComponent.isEnabled() || !activeComponent.hasFocus())
                                && (activeComponent.isEnabled() || activeComponent.hasFocus())) {
                            // The target is cleared whether or not the request succeeds. Only
                            // success ends the task here, which skips the window cleanup below.
                            boolean retFocus = activeComponent.requestFocusInWindow();
                            ModalWindowGlassPane.this.setRequestFocusableComponent(null);
                            if (retFocus){
                                return;
                            }
                        }
                    }
                    
                    if (finalDialog != null) {
                        // Re-read because the dialog's active component may have changed since the
                        // pane was shown.
                        activeFocusableComponent = finalDialog.getActiveFocusableComponent();
                        
                        ServiceProvider.getInstance().getLogManager().write(ServiceProvider.getInstance().getWindowEngine().getClass(),ILogManager.DEBUG, "FINAL DIALOG "+finalDialog.getName()+ " clazz: "+finalDialog+" activeFocusableComponent "+activeFocusableComponent);
                    }

                    // An enabled component without focus gets a request, and an enabled one that
                    // already has focus is left alone.
                    if ((activeFocusableComponent != null) && !activeFocusableComponent.hasFocus()) {
                        if(activeFocusableComponent.isEnabled()){
                            ServiceProvider.getInstance().getLogManager().write(this,ILogManager.DEBUG, "tem foco e esta habilitado activeFocusableComponent "+activeFocusableComponent);
                            boolean ret = activeFocusableComponent.requestFocusInWindow();
                            if (ret == true) {
                            	ServiceProvider.getInstance().getLogManager().write(this,ILogManager.INFO, "Foco para  "+activeFocusableComponent);
                                return;
                            } else {
                                ServiceProvider.getInstance().getLogManager().write(this,ILogManager.DEBUG, "requestFocusInWindow não deu certo "+activeFocusableComponent);
                                // On refusal the fallbacks go outward: first the component's
                                // parent, then the whole dialog.
                                ret = activeFocusableComponent.getParent().requestFocusInWindow();
                                if (ret == false) {
                                    ServiceProvider.getInstance().getLogManager().write(this,ILogManager.DEBUG, "requestFocusInWindow no parent não deu certo "+activeFocusableComponent.getParent());
                                    if (finalDialog != null) {
                                        ServiceProvider.getInstance().getLogManager().write(ServiceProvider.getInstance().getWindowEngine().getClass(),ILogManager.DEBUG, "tentando mandar o foco para o finalDialog "+finalDialog);
                                        if (finalDialog.requestFocusInWindow()) {
                                        	ServiceProvider.getInstance().getLogManager().write(ServiceProvider.getInstance().getWindowEngine().getClass(),ILogManager.DEBUG, " conseguiu request focus no dialogo "+finalDialog);
                                        } else {
                                        	ServiceProvider.getInstance().getLogManager().write(ServiceProvider.getInstance().getWindowEngine().getClass(),ILogManager.DEBUG, " Não conseguiu request focus no dialogo "+finalDialog);
                                        	// bd is only logged here. The queued task reads the
                                        	// current window again when it runs.
                                        	final BradescoDialog bd = (BradescoDialog) ((WindowEngine)ServiceProvider.getInstance().getWindowEngine()).getArquitecturalWindow().getInternalComponent();

                                        	LogUtils.debug(this,"Vai executar Reorganizador de foco (2): "+bd);
                                        	// Queued again so the focus owner is checked after the
                                        	// events already waiting on the queue.
                                        	SwingUtilities.invokeLater(new Runnable() {
												public void run() {
													final BradescoDialog bd = (BradescoDialog) ((WindowEngine)ServiceProvider.getInstance().getWindowEngine()).getArquitecturalWindow().getInternalComponent();
													// Only a focus owner of this class counts as stuck;
													// any other owner means no helper frame is opened.
													if(bd.getFocusOwner() instanceof br.com.elnoza.core.windowengine.ModalWindowGlassPane ){
														LogUtils.debug(this,"Foi realizado procedimento de reorganização de foco.(2)");
														// Focus is still stuck on the glass pane: open a nearly transparent
														// frame and click its button with a Robot to reset the focus owner.
														final JButton comp = new JButton();
														final JFrame jDialog = new JFrame();
														
														// At 0.01 opacity the helper frame is nearly
														// invisible.
														AWTUtilities.setWindowOpacity(jDialog,0.01f);
														
														// Fallback that closes the frame after 1000 ms, on
														// the timer's own thread, if the robot click never
														// fires the button.
														final Timer t = new Timer();
														t.schedule(new TimerTask() {
															
															@Override
															public void run() {
																jDialog.setVisible(false);
																jDialog.dispose();
																LogUtils.debug(this,"Fecha o reorganizador de foco tt.(2)");
																cancel();
																t.purge();
																t.cancel();
															}
														}, 1000l);
														
														// A click that fires the button closes the frame at
														// once and cancels the pending timer.
														comp.addActionListener(new ActionListener() {
															
															@Override
															public void actionPerformed(ActionEvent e) {
																jDialog.setVisible(false);
																jDialog.dispose();
																t.purge();
																t.cancel();
																LogUtils.debug(this,"Fecha o reorganizador de foco.(2)");
															}
														});
														LogUtils.debug(this,"Abre o reorganizador de foco.(2)");
														// getLocationOnScreen below needs the button to be
														// showing, and that requires the frame to be
														// visible.
														jDialog.setVisible(true);
														jDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
														jDialog.add(comp);
														jDialog.setSize(5,55);
														
														try {
															// Moves the pointer to the button's top-left corner
															// on screen, clicks button 1 there, then puts the
															// pointer back where it was.
															Robot robot = new Robot();
															Point old = MouseInfo.getPointerInfo().getLocation();
															Point locationOnScreen = comp.getLocationOnScreen();
															robot.mouseMove(locationOnScreen.x, locationOnScreen.y);
															robot.mousePress(java.awt.event.InputEvent.BUTTON1_MASK);
															robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_MASK);
															robot.mouseMove(old.x, old.y);
														} catch (AWTException e) {
															// If no Robot can be created, the error is only
															// logged and the timer alone closes the frame.
															LogUtils.error(this, "Erro no robot.", e);
														}
														
													}
												}
											});
                                        }
                                    }
                                }
                            }
                        }else{
                        	LogUtils.info(this,"componente não esta habilitado na saida do glass procurará o proximo na lista de foco"+activeComponent);

                            // A disabled active component cannot take focus, so the search moves
                            // on through the dialog's traversal order.
                            delegateWhenComponentDisabled();
                        }
                    } else {
                         // An active component that still holds focus after being disabled is
                         // moved off through the traversal order as well.
                         if (activeFocusableComponent != null && activeFocusableComponent.hasFocus() && !activeFocusableComponent.isEnabled()) {
                        	 LogUtils.info(this,"componente não tem foco nem esta habilitado na saida do glass procurará o proximo na lista de foco"+activeComponent);
                        	 delegateWhenComponentDisabled();
                         }
                    }
                    
                    // Drops a target that was disabled or absent above, so a later hide does not
                    // try it again.
                    ModalWindowGlassPane.this.setRequestFocusableComponent(null);
                    
                    // Reached only when no focus request above succeeded. The current window and
                    // the parent window are compared by reference.
                    IArquitecturalWindow windowActiveted = ((WindowEngine)ServiceProvider.getInstance().getWindowEngine()).getArquitecturalWindow();
                    final IArquitecturalWindow parentWindow = ((WindowEngine)ServiceProvider.getInstance().getWindowEngine()).getParentWindow();

                        if((windowActiveted!=null) ){

                            LogUtils.debug(this, "windowActiveted: "+windowActiveted+" parentWindow: "+parentWindow);
                            IBradescoArquitecturalDialog dialog = ((ArquitecturalWindow) windowActiveted)
                                    .getDialog();
                            LogUtils.info(this,"dialog janela ativa: "+dialog);
                            // When they differ, the engine's current window is set to null and
                            // focus goes to a component that depends on the dialog type.
                            if (parentWindow != windowActiveted) {
                                if (dialog instanceof MessageDialog) {
                                    ((WindowEngine) ServiceProvider
                                            .getInstance().getWindowEngine())
                                            .setArquitecturalWindow(null);
                                    // A message dialog gets focus on the first button in its list.
                                    if (((MessageDialog) dialog).getBtList().get(0) != null) {
                                        LogUtils.info(this,"setando foco para o botão do dialog de mensagem");
                                        ((MessageDialog) dialog).getBtList().get(0).requestFocus();
                                    }
                                } else if (dialog instanceof AuthorizationDialog) {
                                    ((WindowEngine) ServiceProvider
                                            .getInstance().getWindowEngine())
                                            .setArquitecturalWindow(null);
                                    LogUtils.info(this,"setando foco para o autorization");
                                    ((Container)dialog).requestFocusInWindow();
                                }else {
                                    ((WindowEngine) ServiceProvider
                                            .getInstance().getWindowEngine())
                                            .setArquitecturalWindow(null);
                                    // Any other dialog gets focus back on the component
                                    // BradescoDialogFocusHandler last recorded, if there is one.
                                    Component comp = BradescoDialogFocusHandler.getLastComp();
                                    if(comp !=null){
                                        LogUtils.info(this,"setando foco para o ultimo componente"+comp);
                                        comp.requestFocus();
                                    }
                                }
                            }
                            
                        }
 
            	}finally{
            		// Wake up the caller waiting in delegateFocus, if it is still waiting
            		synchronized (mutex) {
            			// A task that finishes before the caller takes the lock finds the flag
            			// false and sends no notify. The caller then waits the full 1000 ms.
            			if(mutexFlag){
	            			mutex.notify();
	            			LogUtils.info(this,"notificando fim da thread do delegate Focus");
            			}else{
            				LogUtils.debug(this,"Não vai ocorrer notificação de fim da thread do delegate Focus por não ser mais necessaria.");
            			}
					}
            	}
            }
            
            // Requests focus on each component after activeFocusableComponent in the dialog's
            // traversal policy until one accepts. finalDialog is non-null here because
            // activeFocusableComponent is only ever set from it.
            private void delegateWhenComponentDisabled() {
                Component firstInSequence = finalDialog.getFocusTraversalPolicy().getComponentAfter(finalDialog,activeFocusableComponent);
                Component next = firstInSequence;
                // A null from the policy ends the walk with nothing focused.
                while (next != null && !next.requestFocusInWindow()) {
                	LogUtils.debug(this, "procurando proximo componente na lista de foco"+next);
                    next = finalDialog.getFocusTraversalPolicy().getComponentAfter(finalDialog,next);
                    // Example: if candidates B and C both refuse, next goes B, C, then B again.
                    // Returning to the first candidate means a full cycle failed, so the dialog
                    // itself is asked for focus.
                    if (next == firstInSequence){
                    	LogUtils.debug(this, "rodou a politica de foco e encontrou ninguem para dar foco");
                    	finalDialog.requestFocusInWindow();
                        break;
                    }
                }
            }
            
            
        });
      

            if (SwingUtilities.isEventDispatchThread()) {
                return;
            }

            // Wait up to one second for the focus delegation to finish
            synchronized (mutex) {
				try {
					LogUtils.info(this,"Aguardando Fim da thread do delagate focus");
					// The flag is raised under the lock just before wait releases it, so the
					// task's finally can see it true only while this caller waits.
					mutexFlag=true;
					mutex.wait(1000);
					mutexFlag=false;
					try{
						// Only logs the focus owner. A null current window, which the task may
						// have just set, ends up in the Throwable catch.
						BradescoDialog bd = (BradescoDialog) ((WindowEngine)ServiceProvider.getInstance().getWindowEngine()).getArquitecturalWindow().getInternalComponent();
						LogUtils.debug(this, "FocusOwner TF: "+bd.getFocusOwner());
					}catch (Throwable e) {
						LogUtils.error(this, "InternalComponent", e);
					}
					 LogUtils.info(this,"Fim da thread do delagate focus");
				} catch (InterruptedException e) {
					LogUtils.error(this, "erro ao aguar delegate", e);
				}
			}
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        // Because the pane is not opaque, the inherited painting fills no background and nothing
        // else is drawn.
        super.paintComponent(g);
    }
    
    public Container getRequestFocusableComponent() {
        return requestFocusableComponent;
    }

    public void setRequestFocusableComponent(Container requestFocusableComponent) {
        // A non-null value is pushed to the dialog at once, before the IComplex narrowing below.
        if (requestFocusableComponent!=null){
            		ServiceProvider.getInstance().getLogManager().write(WindowEngine.class, ILogManager.DEBUG, "Foco indo para: " + requestFocusableComponent + " - IS ENABLE " + requestFocusableComponent.isEnabled() + " - HASFOCUS " + requestFocusableComponent.hasFocus());
                    if (finalDialog != null) {
                        finalDialog.setActiveFocusableComponent(requestFocusableComponent);
                    }
        }
        // For an IComplex, the stored target is its first inner container that is visible,
        // focusable, enabled, displayable and showing, or null when none qualifies. That result
        // also replaces what was pushed to the dialog.
        if (requestFocusableComponent instanceof IComplex) {
            IComplex complex = (IComplex) requestFocusableComponent;
            List<Container> componentsList = new ArrayList<Container>(requestFocusableComponent.getComponentCount());
            complex.populateComponentsList(componentsList);
            
            // An IComplex that adds nothing to the list leaves the stored target at its previous
            // value, while the dialog has already received the complex itself.
            if (componentsList.size() > 0){
                Container containerOk = null;
                for (Container c : componentsList){
                    if (c.isVisible() && 
                        c.isFocusable() && 
                        c.isEnabled() &&
                        c.isDisplayable() &&
                        c.isShowing()){
                        containerOk = c;
                        break;
                    }
                }
                this.requestFocusableComponent = containerOk;
                if (finalDialog != null) {
                    finalDialog.setActiveFocusableComponent(containerOk);
                }
                return;
            }
        } else {
            // Plain components and null are stored as given.
            this.requestFocusableComponent = requestFocusableComponent;
        }
    }
}
