/*
 * Keeps the single table from keystrokes to hotkey events and wires each entry into the hotkey
 * event notificator. Each register overload wraps its arguments in one event subclass, names it
 * "HotKey: " plus the key, stores the key under the "hotkey" parameter, and passes it to
 * doRegister. doRegister rejects duplicates, initialises the event, stores it and registers it
 * with the notificator. Removal runs the reverse path: unregister drops one key, and the release
 * methods drop every entry tied to an operation, a dialog, a service, or all of them. All map
 * access runs while holding the lock of the single instance.
 */
package br.com.elnoza.core.hotkey;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.IDialogContext;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;

public class HotKeyManager implements IHotKeyManager {

    /**
     * Created eagerly at class load; the private constructor keeps it the only instance, reached
     * through getInstace.
     */
    private static IHotKeyManager instance = new HotKeyManager();
    /**
     * Keyed by KeyStroke rather than by the key string, so two spellings that parse to an equal
     * KeyStroke count as the same hotkey.
     */
    private Map<KeyStroke, HotKeyEvent> keys = new HashMap<KeyStroke, HotKeyEvent>();

    private HotKeyManager() {

    }

    public static IHotKeyManager getInstace() {
        return instance;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.hotkey.IHotKeyManager#register(java.lang.String, java.lang.String)
     */
    @Override
    public void register(String key, String operation) throws BradescoHotKeyExistsException {
        EventParameters params = new EventParameters();
        params.addEventParameter("hotkey", key);
        HotKeyNewOperationEvent ev = new HotKeyNewOperationEvent("HotKey: " + key, params);
        ev.setOperation(operation);
        doRegister(key, ev);
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.hotkey.IHotKeyManager#register(java.lang.String, br.com.elnoza.core.aq.service.IOperation, java.lang.String)
     */
    @Override
    public void register(String key, IOperation operation, String event) throws BradescoHotKeyExistsException {
        EventParameters params = new EventParameters();
        params.addEventParameter("hotkey", key);
        HotKeyOperationEvent ev = new HotKeyOperationEvent("HotKey: " + key, params);
        ev.setEvent(event);
        ev.setOperation(operation);
        doRegister(key, ev);
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.hotkey.IHotKeyManager#register(java.lang.String, br.com.elnoza.core.aq.context.IDialogContext, java.lang.String)
     */
    @Override
    public void register(String key, IDialogContext ctx, String event) throws BradescoHotKeyExistsException {
        IDataServiceNode node = null;
        // A dialog context is reduced to the data-service node of its root item, so this overload
        // ends up creating the same HotKeyDialogEvent as the node overload.
        IContextNodeItem item = ctx.getContextRootItem();
        node = ServiceProvider.getInstance().getContextManager()
        .getContextItemConverter().convertContextToNode(item);

        register(key, node, event);
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.hotkey.IHotKeyManager#register(java.lang.String, br.com.elnoza.core.aq.dataservice.IDataServiceNode, java.lang.String)
     */
    @Override
    public void register(String key, IDataServiceNode node, String event) throws BradescoHotKeyExistsException {
        EventParameters params = new EventParameters();
        params.addEventParameter("hotkey", key);
        HotKeyDialogEvent ev = new HotKeyDialogEvent("HotKey: " + key, params);
        ev.setEvent(event);
        // setNode looks up the dialog window right away, so that lookup happens even when
        // doRegister then rejects the key as a duplicate.
        ev.setNode(node);
        doRegister(key, ev);
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.hotkey.IHotKeyManager#register(java.lang.String, java.lang.String, java.lang.String, br.com.elnoza.core.aq.context.IContext, java.lang.Boolean, java.lang.Object)
     */
    @Override
    public void register(String key, String serviceName,
            String action, IContext context, Boolean showErrorMessages, Object ... params)
    throws BradescoHotKeyExistsException {

        EventParameters ep = new EventParameters();
        ep.addEventParameter("hotkey", key);
        HotKeyServiceEvent ev = new HotKeyServiceEvent("HotKey: " + key, ep);
        ev.setServiceName(serviceName);
        ev.setAction(action);
        ev.setContext(context);
        ev.setShowErrorMessages(showErrorMessages);
        // The varargs array is stored as given and forwarded when the hotkey fires; a call with no
        // extra arguments stores an empty array.
        ev.setParams(params);

        doRegister(key, ev);
    }

    private synchronized void doRegister(String key, HotKeyEvent evt) throws BradescoHotKeyExistsException {
        KeyStroke ks = getKeyStroke(key);

        // The duplicate check runs before init, so a rejected event is never initialised or
        // registered; the key string becomes the exception's parameter.
        if(isRegisted(ks)) throw new BradescoHotKeyExistsException("", "Atalho *1* já esta cadastrado", key);

        // The event is stored in the table before the notificator learns of it.
        evt.init();
        keys.put(ks, evt);
        EventNotificator.getHotKeyEventNotificator().register(evt);
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.hotkey.IHotKeyManager#unregister(java.lang.String)
     */
    @Override
    public synchronized void unregister(String key) {
        KeyStroke ks = getKeyStroke(key);
        // Unknown keys are ignored rather than reported.
        if(!isRegisted(ks)) return;

        HotKeyEvent ev = keys.get(ks);
        // The event is detached from the notificator first, then its entry is removed.
        EventNotificator.getHotKeyEventNotificator().unregister(ev);
        keys.remove(ks);
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.hotkey.IHotKeyManager#isRegisted(java.lang.String)
     */
    @Override
    public boolean isRegisted(String key) {
        // Parses the string and defers to the synchronized KeyStroke overload, so the lookup runs
        // under the manager's lock.
        KeyStroke ks = getKeyStroke(key);
        return isRegisted(ks);
    }

    /**
     * Verifica se a hotkey de tecla esta registrada
     * @param ks
     * @return
     */
    public synchronized boolean isRegisted(KeyStroke ks) {
        return keys.containsKey(ks);
    }

    public synchronized void releaseAll() {
        // copy, since doRelease removes entries from the map
        doRelease(new ArrayList<KeyStroke>(keys.keySet()));
        keys.clear();
    }

    public synchronized void releaseOperation(IOperation operation) {
        // Matching keys are collected first and released afterwards, because removing entries
        // while iterating entrySet would throw ConcurrentModificationException.
        List<KeyStroke> list = new ArrayList<KeyStroke>();
        for(Map.Entry<KeyStroke, HotKeyEvent> e : keys.entrySet()) {
            if(e.getValue() instanceof HotKeyOperationEvent) {
                HotKeyOperationEvent evt = (HotKeyOperationEvent) e.getValue();
                // Only the very same IOperation instance matches, not an equal one.
                if(evt.getOperation() == operation) {
                    list.add(e.getKey());
                }
            }
        }

        doRelease(list);
    }

    public synchronized void releaseDialog(BradescoDialog dlg) {
        List<KeyStroke> list = new ArrayList<KeyStroke>();
        for(Map.Entry<KeyStroke, HotKeyEvent> e : keys.entrySet()) {
            if(e.getValue() instanceof HotKeyDialogEvent) {
                HotKeyDialogEvent evt = (HotKeyDialogEvent) e.getValue();
                // Identity match on the dialog that setNode resolved at registration.
                if(evt.getDlg() == dlg) {
                    list.add(e.getKey());
                }
            }
        }

        doRelease(list);
    }

    public synchronized void releaseService(String service) {
        List<KeyStroke> list = new ArrayList<KeyStroke>();
        for(Map.Entry<KeyStroke, HotKeyEvent> e : keys.entrySet()) {
            if(e.getValue() instanceof HotKeyServiceEvent) {
                HotKeyServiceEvent evt = (HotKeyServiceEvent) e.getValue();
                // Compares with equals on the stored name, so a null service argument matches no
                // entry.
                if(evt.getServiceName().equals(service)) {
                    list.add(e.getKey());
                }
            }
        }

        doRelease(list);
    }

    /**
     * Not synchronized itself; every caller is a synchronized method, which supplies the lock.
     * Each key is detached from the notificator and then removed from the table.
     */
    private void doRelease(Collection<KeyStroke> list) {
        for(KeyStroke ks : list) {
            HotKeyEvent ev = keys.get(ks);
            EventNotificator.getHotKeyEventNotificator().unregister(ev);
            keys.remove(ks);
        }
    }

    /**
     * All entry points convert key strings through this one helper, so they share the same parsing
     * rules.
     */
    private KeyStroke getKeyStroke(String key) {
        return EventParameters.getKeyStroke(key);
    }

}
