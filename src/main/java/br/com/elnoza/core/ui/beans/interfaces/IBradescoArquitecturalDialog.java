/*
 * Lifecycle and placement contract for a top-level dialog: open, activate and close it, register
 * window listeners, position it, enable or disable it, and move data to and from a data service
 * node. Listeners registered here receive the dialog window events.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

public interface IBradescoArquitecturalDialog
{
  /**
   * Location types reported by getLocationType: centered, freely placed, or anchored at the
   * top-left.
   */
  public static final int CENTER_POSITION  = 0;
  public static final int FREE_POSITION    = 1;
  public static final int UP_LEFT_POSITION = 2;
  
  void addBradescoDialogListener(IBradescoDialogWindowListener dialogHandlerListener);
  void removeBradescoDialogListener(IBradescoDialogWindowListener dialogHandlerListener);
  Dimension getDialogDimSize();
  String getDialogTitle();
  
  void openDialog();
  void activateDialog();
  void closeDialog();
  
  void setGlassPane(Component glasspane);
  
  Component getGlassPane();
  
  void requestFocus();
  
  /**
   * setLocation gives explicit coordinates; getLocationType tells which of the position constants
   * applies.
   */
  void setLocation(int x, int y);
  int getLocationType();
  Point getLocation();
  void setServiceProvider(IServiceProvider provider);
 
  /**
   * Fills the dialog from a data service node, or writes its values back into one.
   */
  void setDataFromDataService(IDataServiceNode node);
  void setDataToDataService(IDataServiceNode node);
  String getDialogAlias();
  void setEnabled(boolean enabled);
  boolean isEnabled();
}
