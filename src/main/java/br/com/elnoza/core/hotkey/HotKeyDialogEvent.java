/*
 * Fires a named event on one particular dialog when its hotkey is pressed. setNode resolves the
 * dialog once from the window engine, so it must be called before the event fires. Each firing
 * runs on a new thread and reaches BeansHelper only when the internal desktop has no selected
 * frame or has this dialog selected.
 */
package br.com.elnoza.core.hotkey;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDesktopPane;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;

public class HotKeyDialogEvent extends HotKeyEvent {

    private IDataServiceNode node;
    private String event;
    private BradescoDialog dlg;

    public HotKeyDialogEvent(String name, EventParameters parameters) {
        super(name, parameters);
    }

    @Override
    protected void execute(EventNotificator notificator, EventParameters parameters) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                BradescoDesktopPane desktop = ServiceProvider
                        .getInstance().getArchitecturalDesktop()
                        .getInternalDesktop();

                // This is a reference comparison with the dialog; when another frame is selected,
                // that frame is logged to standard error and the event is skipped.
                if(desktop.getSelectedFrame() != null && desktop.getSelectedFrame() != dlg) {
                    System.err.println("Dialog não esta ativo.");
                    System.err.println(desktop.getSelectedFrame());
                } else {
                    BeansHelper.ejecutaEvento(event, (IBeansBradescoDialog) dlg);
                }
            }
        }).start();
    }

    public IDataServiceNode getNode() {
        return node;
    }

    public void setNode(IDataServiceNode node) {
        this.node = node;
        // HotKeyManager.releaseDialog later matches registrations by this same reference.
        dlg = (BradescoDialog) ServiceProvider.getInstance()
                .getWindowEngine().getWindow(node).getInternalComponent();
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public BradescoDialog getDlg() {
        return dlg;
    }

}
