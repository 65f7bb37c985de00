/*
 * Contract for a window engine. It opens dialogs tied to an IDataServiceNode and returns a node,
 * looks up windows by node or by position, closes and refreshes them, fills a window menu and
 * notifies PropertyChangeListeners.
 */
package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JMenu;

public interface IWindowEngine {
    
    public static final String LAYOUT_FOLDER = "layout";
    public static final String CHILD_WINDOWS_PROP = "WinEngineChild";
    
    public void populateWindowOption(JMenu winMenu);
    
    /**
     * Every openDialog overload returns an IDataServiceNode and reports failure through the
     * checked BradescoBranchException. They differ in whether a trigger and listener, a beans
     * dialog, a modal flag or a listener with a beans dialog is passed.
     */
    public IDataServiceNode openDialog(
        IDialogActionTrigger dialogOp, 
        IActionListener listener,
        IDataServiceNode dsNode) throws BradescoBranchException;
    
    public IDataServiceNode openDialog(
            IDataServiceNode dsNode,
            IBradescoArquitecturalDialog dialog
    ) throws BradescoBranchException;
    
    public IDataServiceNode openDialog(
            IDataServiceNode dsNode,
            IBradescoArquitecturalDialog dialog,
            IBeansBradescoDialog beansDialog,
            boolean modal ) throws BradescoBranchException;
    
    public IDataServiceNode openDialog(
            IDataServiceNode dsNode,
            IBradescoArquitecturalDialog dialog,
            boolean modal ) throws BradescoBranchException;    
    
    public IDataServiceNode openDialog(
            IDataServiceNode dsNode,
            IBradescoArquitecturalDialog dialog,
            IBeansBradescoDialog beansDialog,
            IActionListener listener ) throws BradescoBranchException;
    
    
    /**
     * Add and remove pair for java.beans property change notifications from the engine.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);
    public void removePropertyChangeListener(PropertyChangeListener listener) ;
    
    public IActionsContainerAccessor getWindowContainer(String actionContainerID);
    /**
     * A window can be looked up by its data service node or by an int position, the same position
     * that isWindowOpened takes.
     */
    public IArquitecturalWindow getWindow(IDataServiceNode dsn);
    

	/**
     * Tells whether the window at position pos is opened
     * @return true if opened and false otherwise
     * */
    public boolean isWindowOpened(int pos);

    public IArquitecturalWindow getWindow(int pos);
    
    /**
     * These act on the engine's set of windows rather than on one window.
     */
    public void closeAllWindows();
    
    public boolean hasOpenedWindows();
    
    public void refreshWindows();

    public void setDisposeShortCurt(boolean disposeShortCurt);
    public boolean getDisposeShortCurt();
    
    /**
     * Both are declared with the concrete ArrayList<String> type.
     */
    public ArrayList<String> getListOpenedWindows();
    public ArrayList<String> getListOpenedWindowsWhithGlassPane();
}
