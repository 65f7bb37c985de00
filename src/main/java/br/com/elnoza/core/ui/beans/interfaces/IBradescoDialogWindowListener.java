/*
 * Callback set that follows the seven Swing window listener events: opened, closing, closed,
 * iconified, deiconified, activated and deactivated, each given a dialog window event.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBradescoDialogWindowListener
{
  void dialogBradescoOpened(IBradescoDialogWindowEvent dialogEvent);
  void dialogBradescoClosing(IBradescoDialogWindowEvent dialogEvent);
  void dialogBradescoClosed(IBradescoDialogWindowEvent dialogEvent);
  void dialogBradescoIconified(IBradescoDialogWindowEvent dialogEvent);
  void dialogBradescoDeiconified(IBradescoDialogWindowEvent dialogEvent);
  void dialogBradescoActivated(IBradescoDialogWindowEvent dialogEvent);
  void dialogBradescoDeactivated(IBradescoDialogWindowEvent dialogEvent);
}
