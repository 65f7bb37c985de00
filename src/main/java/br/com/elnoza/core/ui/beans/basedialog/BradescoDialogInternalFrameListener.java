/*
 * Adapts Swing internal frame callbacks to the dialog window listener interface: each of the seven
 * callbacks wraps the event's source and id in an internal-frame-type dialog event and forwards it
 * to the matching dialog method. equals and hashCode are based on the wrapped listener, so an
 * adapter can compare equal to another adapter wrapping the same listener or to that listener
 * itself.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class BradescoDialogInternalFrameListener implements InternalFrameListener {

  private IBradescoDialogWindowListener listener;

  public BradescoDialogInternalFrameListener(IBradescoDialogWindowListener l) {
    this.listener = l;
  }

  public IBradescoDialogWindowListener getBradescoDialogListener(){
    return listener;
  }

  public void internalFrameActivated(InternalFrameEvent e) {
    listener.dialogBradescoActivated(BradescoDialogEvent.getBradescoInternalFrameEvent(e.getSource(), e.getID()));
  }

  public void internalFrameClosed(InternalFrameEvent e) {
    listener.dialogBradescoClosed(BradescoDialogEvent.getBradescoInternalFrameEvent(e.getSource(), e.getID()));
  }

  public void internalFrameClosing(InternalFrameEvent e) {
    listener.dialogBradescoClosing(BradescoDialogEvent.getBradescoInternalFrameEvent(e.getSource(), e.getID()));
  }

  public void internalFrameDeactivated(InternalFrameEvent e) {
    listener.dialogBradescoDeactivated(BradescoDialogEvent.getBradescoInternalFrameEvent(e.getSource(), e.getID()));
  }

  public void internalFrameDeiconified(InternalFrameEvent e) {
    listener.dialogBradescoDeiconified(BradescoDialogEvent.getBradescoInternalFrameEvent(e.getSource(), e.getID()));
  }

  public void internalFrameIconified(InternalFrameEvent e) {
    listener.dialogBradescoIconified(BradescoDialogEvent.getBradescoInternalFrameEvent(e.getSource(), e.getID()));

  }

  public void internalFrameOpened(InternalFrameEvent e) {
    listener.dialogBradescoOpened(BradescoDialogEvent.getBradescoInternalFrameEvent(e.getSource(), e.getID()));
  }

  /**
   * Object identity is checked first; otherwise another adapter matches when it wraps the very
   * same listener instance, using ==, while a bare listener matches when it is equal to the
   * wrapped one by its own equals.
   */
  public boolean equals(Object obj){

    boolean eq = super.equals(obj);

    if(!eq){
      if(obj instanceof BradescoDialogInternalFrameListener){
        BradescoDialogInternalFrameListener cmp = (BradescoDialogInternalFrameListener) obj;
        if(cmp.getBradescoDialogListener() == this.listener){
           return true;
        }
      }
      if(obj instanceof IBradescoDialogWindowListener){
         IBradescoDialogWindowListener cmp = (IBradescoDialogWindowListener)obj;
        if(cmp.equals(this.listener)){
          return true;
        }
      }
    }
    return eq;
  }

  /**
   * Based on the wrapped listener, so adapters that are equal share a hash code.
   */
  public int hashCode(){
    return listener == null ? 0 : listener.hashCode();
  }

}
