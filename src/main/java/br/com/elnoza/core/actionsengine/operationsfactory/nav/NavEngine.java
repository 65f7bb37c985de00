/*
 * Runs a navigation flow made of elements keyed by alias. validate checks the elements and picks
 * the start alias, then execute walks from that element to each next alias until a lookup finds
 * nothing or the operation is cancelled. The active element map drives execution, and the unused
 * map is consulted only by getNavElement. Dialogs, events, rules and action triggers raised by
 * elements are forwarded to the launchers and the container set on the engine, and rule results
 * are copied back into the data node. validate caches its result, so the maps must be set before
 * its first call.
 */
package br.com.elnoza.core.actionsengine.operationsfactory.nav;

import br.com.elnoza.core.actionsengine.operationsfactory.BasicTransferBean;
import br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger;
import br.com.elnoza.core.actionsengine.operationsfactory.IOperationDialogLauncher;
import br.com.elnoza.core.actionsengine.operationsfactory.IOperationEventLauncher;
import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.TransferBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.SystemService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NavEngine implements INavEngine {

    /** Atributo TEXTO VAZIO. */
    public static final String TEXT_EMPTY = "";

    /** Atributo navElements. */
    private Map<String, NavElement> navElements = null;
    
    /** Atributo unUsedNavElements. */
    private Map<String, NavElement> unUsedNavElements = null;

    /** Atributo initAlias. */
    private String initAlias = null;

    /** Atributo accessor. */
    private IActionsContainerAccessor accessor = null;

    /** Atributo dlgLauncher. */
    private IOperationDialogLauncher dlgLauncher = null;

    /** Atributo eventLauncher. */
    private IOperationEventLauncher eventLauncher = null;

    /** Atributo validated. */
    private Boolean validated = null;

    /**
     * Supplies the cancel flag that execute checks before running each element, so it must be set
     * before execute.
     */
    private Operation operation = null;

    /**
     * Define o atributo navElements.
     * 
     * @param argNavElements atributo map nav elements
     */
    public void setNavElements(final Map<String, NavElement> argNavElements) {
        navElements = argNavElements;
    }

    /**
     * Define o atributo unUsedNavElements.
     * 
     * @param argNavElements atributo map nav elements
     */
    public void setUnusedElements(final Map<String, NavElement> argNavElements) {
        unUsedNavElements = argNavElements;
    }

    public void setOperation(final Operation operation) {
        this.operation = operation;
    }

    /**
     * Looks in the active elements first and falls back to the unused ones, so an alias present in
     * both resolves to the active element. Returns null when neither map holds the key or both
     * maps are unset.
     */
    public NavElement getNavElement(final String key) {
        NavElement navElem = null;
        if (navElements != null) {
            navElem = navElements.get(key);
            if (navElem != null) {
                return navElem;
            }
        }
        if (unUsedNavElements != null) {
            navElem = unUsedNavElements.get(key);
            return navElem;
        }
        return null;
    }

    /**
     * Metodo Clone.
     * 
     * @return Object
     */
    public Object clone() {
        // Builds a new engine carrying the start alias and the cached validation result, with
        // every element cloned against the new engine so the copies refer to it. The accessor,
        // launchers and operation are not copied and must be set again on the clone before execute
        // or any launch.
        NavEngine clone = null;
        Map<String, NavElement> htClone = null;
        String key = null;
        Iterator<String> en = null;
        NavElement nav = null;
        clone = new NavEngine();
        clone.initAlias = this.initAlias;
        clone.validated = this.validated;

        if (this.navElements != null) {
            htClone = new HashMap<String, NavElement>();
            en = this.navElements.keySet().iterator();
            while (en.hasNext()) {
                key = en.next();
                nav = this.navElements.get(key);
                htClone.put(key, nav.cloneElement(clone));
            }
            // The copies are wrapped as synchronized maps whatever kind of map the source was.
            clone.setNavElements(Collections.synchronizedMap(htClone));
        }
        if (this.unUsedNavElements != null) {
            htClone = new HashMap<String, NavElement>();
            en = this.unUsedNavElements.keySet().iterator();
            while (en.hasNext()) {
                key = en.next();
                nav = this.unUsedNavElements.get(key);
                htClone.put(key, nav.cloneElement(clone));
            }
            clone.setUnusedElements(Collections.synchronizedMap(htClone));
        }

        return clone;
    }

    /**
     * Define o atributo accessor.
     * 
     * @param argAccessor container que dispara as ações
     */
    public void setActionsContainerAccessor(final IActionsContainerAccessor argAccessor) {
        accessor = argAccessor;
    }

    /**
     * Define o atributo eventLauncher.
     * 
     * @param argEventLauncher objeto que inicializa os eventos do xml
     */
    public void setEventLauncher(final IOperationEventLauncher argEventLauncher) {
        eventLauncher = argEventLauncher;
    }

    /**
     * Define o atributo dlgLauncher.
     * 
     * @param argDlgLauncher objeto responsavel por disparar um dialogo
     */
    public void setDialogLauncher(final IOperationDialogLauncher argDlgLauncher) {
        dlgLauncher = argDlgLauncher;
    }

    public IDataServiceNode execute(final IDataServiceNode oData) throws ActionResumableException,
            ActionNotResumableException, ActionIllegalArgumentNotResumableException,
            DriverNotResumableException, ActionIllegalStateNotResumableException {
        // Starts at the alias chosen by validate, so validate must already have run and found a
        // start element, and navElements must be set here.
        NavElement nav = this.navElements.get(this.initAlias);
        String nextAlias = null;

        while (nav != null) {
            // Cancellation is checked before each element, so a cancel stops the flow before the
            // next element runs and returns the data as it stands.
            if (this.operation.getCancelOperation()) {
                SystemService.getLogService().info(this, "Opera\u00e7\u00e3o Cancelada - Navega\u00e7\u00e3o Cancelada");
                return oData;
            }
            
            try {
                // An EventException from an element is reported to the error manager, and the walk
                // then goes on to that element's next alias instead of stopping.
                nav.execute(oData);
            } catch (EventException ee) {
                ServiceProvider.getInstance().getErrorManager().sendError(oData, IErrorManager.ERROR,
                    ee, Boolean.FALSE, Boolean.TRUE);
            }
            nextAlias = nav.getNext();
            nav = null;

            // An element with no next alias continues at the element stored under the empty key,
            // and the loop ends once a lookup gives null. For example, with start pointing to A, A
            // having no next, and no empty-key element, start and A run and then execute returns.
            if (nextAlias == null) {
                nav = this.navElements.get(NavEngine.TEXT_EMPTY);
            } else {
                nav = this.navElements.get(nextAlias);
            }
        }

        return oData;
    }

    public IDataServiceNode resume(final IDataServiceNode oData) throws ActionResumableException,
            ActionNotResumableException, ActionIllegalArgumentNotResumableException,
            DriverNotResumableException, ActionIllegalStateNotResumableException {
        // Returns the data unchanged, since navigation keeps no state to resume.
        return oData;
    }

    public void stop(final IDataServiceNode oData)
            throws ActionIllegalArgumentNotResumableException {
        // do nothing
    }

    public boolean validate() {
        // The first result is cached and returned on later calls, even if the element maps change
        // afterwards.
        if (this.validated != null) {
            return this.validated.booleanValue();
        }

        boolean isOk = false;

        if ((this.navElements != null) && (!this.navElements.isEmpty())) {
            boolean bHasInit = false;
            boolean bHasEnd = false;
            boolean bNavOk = true;
            Iterator<NavElement> en = this.navElements.values().iterator();
            NavElement tmpNav = null;

            // Stops at the first element whose own validation fails, leaving the elements after it
            // unchecked.
            while (bNavOk && en.hasNext()) {
                tmpNav = en.next();
                bHasInit = bHasInit || "start".equals(tmpNav.getType());
                bHasEnd = bHasEnd || "end".equals(tmpNav.getType());
                bNavOk = bNavOk && tmpNav.validate();

                // bHasInit first becomes true on an element of type start, and initAlias is
                // non-null from then on. So, unless an alias was already set, the start alias
                // comes from the first start element in the map's iteration order.
                if (this.initAlias == null && bHasInit) {
                    this.initAlias = tmpNav.getAlias();
                }
            }

            // Valid only when every examined element passes and at least one start and one end
            // element were seen. A null or empty map gives false.
            isOk = bNavOk && bHasInit && bHasEnd;
        }

        this.validated = new Boolean(isOk);
        return isOk;
    }

    public void executeActionTrigger(final IActionTrigger trigger) {
        try {
            accessor.launchAction(trigger);
        } catch (Exception e) {
            // falhas no disparo da ação são ignoradas
        }
    }

    /**
     * Executa o metodo <code>openDialog</code>.
     * 
     * @param dlgActionTrigger
     * @throws ActionResumableException
     */
    public void openDialog(final IDialogActionTrigger dlgActionTrigger)
            throws ActionResumableException {
        // Forwards to the dialog launcher, which must be set before any element opens a dialog.
        dlgLauncher.launchDialog(dlgActionTrigger);
    }

    public String executeEvent(final String eventName, final IDataServiceNode oData)
            throws EventException {
        return eventLauncher.executeEvent(eventName, oData);
    }

    public String executeRule(final String eventName, final IDataServiceNode oData)
            throws EventException {
        String retorno = null;
        TransferBean transferBean = new BasicTransferBean();
        // The rule writes its outputs into the fresh transfer bean, and those outputs are then
        // copied into oData.
        retorno = eventLauncher.execBusinessRule(eventName, oData, transferBean);
        populateDSN(oData,transferBean);
        return retorno;
    }

    /**
     * Copia os valores do transferBean para o DataServiceNode.
     * 
     * @param oData
     * @param transferBean
     */
    private void populateDSN(final IDataServiceNode oData, final TransferBean transferBean) {
        // The cast holds because the only caller, executeRule, passes a BasicTransferBean. Only
        // Integer, Float, Double, Boolean and String values are copied, and values of any other
        // type never reach oData.
        for (String key : ((BasicTransferBean) transferBean).getKeys()) {
            if (((BasicTransferBean) transferBean).getInformationMap(key) instanceof Integer) {
                oData.addSimpleObject(key).setIntValue(
                        ((Integer) ((BasicTransferBean) transferBean).getInformationMap(key))
                                .intValue());
            } else if (((BasicTransferBean) transferBean).getInformationMap(key) instanceof Float) {
                oData.addSimpleObject(key).setFloatValue(
                        ((Float) ((BasicTransferBean) transferBean).getInformationMap(key))
                                .floatValue());
            } else if (((BasicTransferBean) transferBean).getInformationMap(key) instanceof Double) {
                // Double values are stored as float, so precision beyond float is lost, and
                // magnitudes beyond the float range become infinity.
                oData.addSimpleObject(key).setFloatValue(
                        ((Double) ((BasicTransferBean) transferBean).getInformationMap(key))
                                .floatValue());
            } else if (((BasicTransferBean) transferBean).getInformationMap(key) instanceof Boolean) {
                oData.addSimpleObject(key).setBooleanValue(
                        ((Boolean) ((BasicTransferBean) transferBean).getInformationMap(key))
                                .booleanValue());
            }
            else if (((BasicTransferBean) transferBean).getInformationMap(key) instanceof String) {
                
                oData.addSimpleObject(key).setValue(((BasicTransferBean) transferBean).getInformationMap(key).toString());
            }
        }
    }

}
