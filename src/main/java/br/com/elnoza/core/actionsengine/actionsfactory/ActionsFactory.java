/*
 * Tracks whether one action may run and delegates its create, start, resume and stop calls to a
 * replaceable state object. The state is recomputed by calculateState when the mandatory driver
 * list or the user profile list is set, and when a registered driver or the session manager fires
 * a DriverStatus or UserSessionStatus event into propertyChange. setMandatoryDrivers and
 * setUserProfiles are what attach those listeners, so the state stays NotAllowed until one of
 * them, or an explicit setState, runs. setState swaps the state only when its class changes, then
 * updates the search mechanism and fires an ActionStatus event to this object's own listeners. The
 * lifecycle methods rethrow the checked exceptions they declare and wrap any other failure in a
 * coded exception that carries the alias and description.
 */
package br.com.elnoza.core.actionsengine.actionsfactory;

import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IToolbar;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.areapesquisa.ISearchMechanism;
import br.com.elnoza.core.areapesquisa.enums.SearchItemType;
import br.com.elnoza.core.beans.DriverActionBean;
import br.com.elnoza.core.menuengine.MenuItemActionView;
import br.com.elnoza.core.menuengine.VisualWidget;
import br.com.elnoza.core.security.permissions.exception.ActionParameterPermissionException;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenuItem;
import br.com.elnoza.core.util.LogUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Besides holding the state, the factory is the listener it registers on its mandatory drivers and
 * on the session manager.
 */
public class ActionsFactory implements IActionsFactory, IActionParameter, PropertyChangeListener {

	private static final String MESSAGE_INITIAL_PERMISSION = "[hasInitialPermission] - não logado"; //$NON-NLS-1$

	private static final String NODE_IN = "IN"; //$NON-NLS-1$

	private static final String ERROR_DESCRIPTION_ID = "Erro ao obter o id da descrição "; //$NON-NLS-1$

	private static final String ERROR_DESCRIPTION_ACTION = "Erro ao obter a descrição da ação "; //$NON-NLS-1$

	private static final String MESSAGE_RESUME_ACTION = "Resume Action "; //$NON-NLS-1$

	private static final String ERROR_FINISHING_ACTION = "Erro confirmando finalização da ação"; //$NON-NLS-1$

	private static final String MESSAGE_STOP_ACTION = "Stop Action "; //$NON-NLS-1$
	
	private static final String ALIAS_DOT = ".";
	
	/**
	 *  value zero.
	 */
	public static final int VALUE_ZERO = 0;
	
	/**
	 *  value um.
	 */
	public static final int VALUE_UM = 1;
	
	
	/**
	 *  value dois.
	 */
	public static final int VALUE_DOIS = 2;
	
	/**
	 *  false.
	 */
	private static final boolean FALSE = false;
	/**
	 *  true.
	 */
	private static final boolean TRUE = true;
	private DriverActionBean driverActionBean = new DriverActionBean();
	/**
	 * setState reads the "visibility" key from this map, and every entry is copied into the IN
	 * container of each node passed to create.
	 */
	private Map<String, String> actionParameters = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * Current state, starting as NotAllowedActionsState; every lifecycle method delegates to
	 * whatever it holds.
	 */
	IActionsState state = NotAllowedActionsState.getInstance();
	/**
	 * Drivers that must be allowed, and for Available also available; the owner driver is always
	 * kept in this list.
	 */
	private List<IDriver> lMandatoryDrivers = null;
	/**
	 * Raw list whose elements hasPermission casts to String profile names; when it is empty, no
	 * session listener is registered.
	 */
	private List lUserProfiles = null;
	private IServiceProvider srvProvider = null;
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	/**
	 * Static, so menu text loaded by any instance's loadItemMenu is seen by start in every
	 * instance until the next load replaces it.
	 */
	private static String itemMenu = "";

	/**
	 * @param argSrvProvider
	 *            IServiceProvider
	 * @param sAnAlias
	 *            String
	 * @param ownerFramework
	 *            IDriver
	 * @param params
	 *            Map
	 */
	public ActionsFactory(IServiceProvider argSrvProvider, String sAnAlias, IDriver ownerFramework, Map<String, String> params) {
		// Keeps the caller's map object itself, replacing the synchronized map from the field
		// initializer; later merges in addInitialParametersToNode write into this same map.
		actionParameters = params;
		srvProvider = argSrvProvider;
		driverActionBean = new DriverActionBean();
		driverActionBean.setSAlias(sAnAlias);
		// The description text id starts as the alias, so getDescription looks the alias up in the
		// texts file until setDescriptionTextID stores a numeric id.
		driverActionBean.setSzDescriptionText(sAnAlias);
		driverActionBean.setOwnerDriver(ownerFramework);
		// The owner is the first mandatory driver, but no driver listener is attached until
		// setMandatoryDrivers runs.
		lMandatoryDrivers = new ArrayList<IDriver>();
		lMandatoryDrivers.add(driverActionBean.getOwnerDriver());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getActionAlias() {
		return driverActionBean.getSAlias();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getParameterActionAlias() {
		return driverActionBean.getParameterActionAlias();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setParameterActionAlias(final String alias) {
		driverActionBean.setParameterActionAlias(alias);
	}

	/**
	 * @param ownerFramework
	 *            IDriver
	 */
	protected void setOwnerDriver(final IDriver ownerFramework) {
		driverActionBean.setOwnerDriver(ownerFramework);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAlias() {
		return driverActionBean.getSAlias();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDescription() {
		// The alias is the fallback: if the texts-file lookup throws, the error is logged and the
		// alias is returned.
		String ret = driverActionBean.getSAlias();
		if (driverActionBean.getSzDescriptionText() != null) {
			try {
				ret = srvProvider.getLocaleManager().getTextsFile().getValue(driverActionBean.getSzDescriptionText());
			} catch (final Exception ignored) { //NOSONAR
				srvProvider.getLogManager().write(getClass(), ILogManager.ERROR, ERROR_DESCRIPTION_ACTION + getActionAlias());

			}
		}
		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDescriptionTextID() {
		return driverActionBean.getSzDescriptionText();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDriver getOwnerDriver() {
		return driverActionBean.getOwnerDriver();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDescriptionTextID(final String description) {
		try {
			// Only numeric, non-zero ids are stored. "125" replaces the id, "0" is ignored without
			// a log, and "abc" or null fails parseInt and is only logged, so the previous id is
			// kept.
			if (Integer.parseInt(description) != 0) {
				driverActionBean.setSzDescriptionText(description);
			}
		} catch (final Exception nonNumeric) {//NOSONAR
			srvProvider.getLogManager().write(getClass(), ILogManager.ERROR, ERROR_DESCRIPTION_ID + description);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setMandatoryDrivers(List<IDriver> drivers) {

		// Listeners are removed while the field still holds the old list; otherwise the old
		// drivers would keep notifying this factory.
		unregisterDriverEvents();
		if (drivers == null) {
			drivers = new ArrayList<IDriver>();
		}
		// A missing owner is appended to the caller's list itself, which is then kept as the field
		// rather than copied.
		if (!drivers.contains(getOwnerDriver())) {
			drivers.add(getOwnerDriver());
		}
		lMandatoryDrivers = drivers;
		// Recomputes against the new drivers, then listens to them so later DriverStatus events
		// trigger the same recomputation.
		setState(calculateState());
		registerDriverEvents();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUserProfiles(final List userProfiles) {
		// Removal uses the old profile list; the session listener is attached again only when the
		// new list is non-empty.
		unregisterSessionManagerEvents();
		List auxUserProfiles = userProfiles;
		if (auxUserProfiles == null) {
			auxUserProfiles = new ArrayList();
		}
		lUserProfiles = auxUserProfiles;
		setState(calculateState());
		registerSessionManagerEvents();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDataServiceNode create(final Map<String, String> newParams, final IDataServiceNode aDataServiceNode) throws ActionIllegalStateNotResumableException,
			NotSuitableMethodException {
		IDataServiceNode ret = null;
		// Permission is checked first, so a denied call neither merges parameters nor reaches the
		// state.
		if (hasParameterActionPermission()) {
			addInitialParametersToNode(newParams, aDataServiceNode);
			try {
				ret = state.create(this, aDataServiceNode);
				return ret;
			} catch (final ActionIllegalStateNotResumableException e) {
				throw e;
			} catch (final NotSuitableMethodException e) {
				throw e;
			} catch (final Exception e) { //NOSONAR
				final ActionIllegalStateNotResumableException ex = new ActionIllegalStateNotResumableException("ACTFTY_001");
				final List<String> v = new ArrayList<String>(2);
				v.add(getAlias());
				v.add(getDescription());
				ex.setMessageParameters(v);
				ex.setTechnicalInfo(e);
				throw ex;
			}
		} else {
			// The denial reports the combined alias, e.g. "PAY.PIX" for alias PAY and parameter
			// alias PIX, followed by the driver name.
			final ActionParameterPermissionException ex = new ActionParameterPermissionException("ACTFTY_010");
			final List<String> v = new ArrayList<String>(2);
			v.add(getAlias() + ALIAS_DOT + getParameterActionAlias());
			v.add(driverActionBean.getNameDriver());
			ex.setMessageParameters(v);
			throw ex;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDataServiceNode resume(final IDataServiceNode inputDataNode) throws ActionIllegalStateNotResumableException, ActionIllegalArgumentNotResumableException,
			ActionResumableException, ActionNotResumableException, DriverNotResumableException, NotSuitableMethodException {
		trace(MESSAGE_RESUME_ACTION + getAlias());
		IDataServiceNode ret = null;
		try {
			ret = state.resume(this, inputDataNode);
			return ret;
		} catch (final ActionIllegalArgumentNotResumableException e) {
			throw e;
		} catch (final ActionIllegalStateNotResumableException e) {
			throw e;
		} catch (final ActionResumableException e) {
			throw e;
		} catch (final ActionNotResumableException e) {
			throw e;
		} catch (final NotSuitableMethodException e) {
			throw e;
		} catch (final DriverNotResumableException e) {
			throw e;
		} catch (final Exception e) { //NOSONAR
			// Unlike create and start, an unexpected failure here is written to the log before it
			// is wrapped as ACTFTY_002.
			srvProvider.getLogManager().write(this, ILogManager.ERROR, e);
			final ActionIllegalStateNotResumableException ex = new ActionIllegalStateNotResumableException("ACTFTY_002");
			final List<String> v = new ArrayList<String>(2);
			v.add(getAlias());
			v.add(getDescription());
			ex.setMessageParameters(v);
			ex.setTechnicalInfo(e);
			throw ex;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDataServiceNode start(final Map newParams, final IDataServiceNode inputDataNode) throws ActionResumableException, ActionNotResumableException,
			ActionIllegalArgumentNotResumableException, DriverNotResumableException, ActionIllegalStateNotResumableException {
		IDataServiceNode retNode = null;
		
		// Menu text is added only when some was loaded and the node already has an IN container;
		// inputDataNode is dereferenced only when itemMenu is non-empty.
		if (!(itemMenu == null) && !(itemMenu.equals("")) && !(inputDataNode.getContainerObject(NODE_IN) == null)) {
			inputDataNode.getContainerObject(NODE_IN).addSimpleObject("itemMenu", itemMenu);
		}
		try {
			// If the state returns null, isUnchained throws inside the inner try; that is logged
			// as a finishing error and null is returned.
			retNode = state.start(this, inputDataNode);
			try {
				// Only a node that is not yet unchained is committed, and a commit failure is
				// logged while the node is still returned.
				if (!retNode.isUnchained()) {
					retNode.commit();

				}
				else {
					LogUtils.warning(this, "Node já esta liberado.");//NOSONAR
				}
			} catch (final Exception isIgnored) {//NOSONAR
				srvProvider.getLogManager().write(ActionsFactory.class, ILogManager.ERROR, ERROR_FINISHING_ACTION, isIgnored);
			}
			return retNode;
		} catch (final ActionIllegalArgumentNotResumableException e) {
			throw e;
		} catch (final ActionIllegalStateNotResumableException e) {
			throw e;
		} catch (final ActionResumableException e) {
			throw e;
		} catch (final ActionNotResumableException e) {
			throw e;
		} catch (final DriverNotResumableException e) {
			throw e;
		} catch (final Exception e) {         //NOSONAR
			// Unexpected failures become ACTFTY_003 as ActionNotResumableException, not the
			// illegal-state type that create and resume use.
			final ActionNotResumableException ex = new ActionNotResumableException("ACTFTY_003");
			final List<String> v = new ArrayList<String>(2);
			v.add(getAlias());
			v.add(getDescription());
			ex.setMessageParameters(v);
			ex.setTechnicalInfo(e);
			throw ex;
		}
	}

	/**
	 * Método para carregar o item do menu
	 * @param actionTrigger
	 */
	@Override
	public void loadItemMenu(IActionTrigger actionTrigger) {
	
		// itemMenu is updated only when a menu-item view's widget holds the menu-item component
		// type checked below; any other trigger leaves the previous text in place.
		if (actionTrigger instanceof MenuItemActionView) {
			VisualWidget visualWidget = ((MenuItemActionView) actionTrigger).getVisualWidget();
		
			if ((visualWidget != null) && (visualWidget.getVisualComponent() instanceof BradescoJMenuItem)) {
				BradescoJMenuItem bradescoJMenuItem = (BradescoJMenuItem) visualWidget.getVisualComponent();
				
				itemMenu = bradescoJMenuItem.getText();
			}
		}
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void stop(final IDataServiceNode inputDataNode) throws ActionIllegalArgumentNotResumableException, NotSuitableMethodException {
		trace(MESSAGE_STOP_ACTION + getAlias());
		try {
			state.stop(this, inputDataNode);
		} catch (final ActionIllegalArgumentNotResumableException e) {
			throw e;
		} catch (final NotSuitableMethodException e) {
			throw e;
		} catch (final Exception e) { //NOSONAR
			// Unexpected failures become ACTFTY_004 as an illegal-argument exception.
			final ActionIllegalArgumentNotResumableException ex = new ActionIllegalArgumentNotResumableException("ACTFTY_004");
			final List<String> v = new ArrayList<String>(2);
			v.add(getAlias());
			v.add(getDescription());
			ex.setMessageParameters(v);
			ex.setTechnicalInfo(e);
			throw ex;
		}
	}

	/**
	 * @return IActionsState
	 */
	public IActionsState calculateState() {
		// Example: if every driver has state name 3 and permission holds, the result is Available.
		// If one driver has 4, it is allowed but not available, so the result is Allowed. Any
		// other value gives NotAllowed. hasPermission is asked only when every driver is
		// available.
		IActionsState aState = NotAllowedActionsState.getInstance();
		// Any Throwable is swallowed. One thrown while checking drivers or permission leaves
		// NotAllowed. One thrown by extraCalculateState leaves the Allowed or Available value set
		// before the hook.
		try {
			if (areMandatoryDriversAllowed()) {
				if (areMandatoryDriversAvailable() && hasPermission()) {
					aState = AvailableActionsState.getInstance();
				} else {
					aState = AllowedActionsState.getInstance();
				}
				aState = extraCalculateState(aState);
			}
		} catch (final Throwable ignored) { //NOSONAR
        //NOSONAR
		}
		return aState;
	}

	/**
	 * @param aState
	 *            IActionsState
	 * @return IActionsState
	 */
	public IActionsState extraCalculateState(final IActionsState aState) {
		// Hook for subclasses to adjust the computed state; returning it unchanged keeps
		// calculateState's result.
		return aState;
	}

	/**
	 * @return true se todos os drivers obrigatórios autorizam a ação.
	 */
	protected boolean areMandatoryDriversAllowed() {
		boolean bOk = true;
		int total = 0;
		if (lMandatoryDrivers != null) {
			total = lMandatoryDrivers.size();
		}
		// The update clause does the work: it evaluates driver i, then increments i, and the
		// condition stops at the first false. E.g. states 3, 5, 4 stop after the second driver and
		// return false. A null or empty list returns true.
		for (int i = 0; i < total && bOk; bOk = isDriverAllowed(lMandatoryDrivers.get(i)), i++) { //NOSONAR
            //NOSONAR
		}
		return bOk;
	}

	/**
	 * @param aDriver
	 *            IDriver
	 * @return boolean
	 */
	protected boolean isDriverAllowed(final IDriver aDriver) {
		// State names 3 and 4 both count as allowed, while isDriverAvailable accepts only 3, so
		// every available driver is also allowed.
		return (aDriver.getState().getName() == 4) || (aDriver.getState().getName() == 3);
	}

	/**
	 * @return true se todos os drivers obrigatórios estão disponíveis para a ação.
	 */
	protected boolean areMandatoryDriversAvailable() {
		boolean bOk = true;
		int total = 0;
		if (lMandatoryDrivers != null) {
			total = lMandatoryDrivers.size();
		}
		// Same short-circuit loop as areMandatoryDriversAllowed, using isDriverAvailable.
		for (int i = 0; i < total && bOk; bOk = isDriverAvailable(lMandatoryDrivers.get(i)), i++) { //NOSONAR
            //NOSONAR
		}
		return bOk;
	}

	/**
	 * @param aDriver
	 *            IDriver
	 * @return boolean
	 */
	protected boolean isDriverAvailable(final IDriver aDriver) {
		return (aDriver.getState().getName() == 3);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setState(final IActionsState aState) {
		// States are compared by class name, so passing another instance of the current state's
		// class does nothing: no search update and no event.
		if (!aState.getClass().getName().equals(state.getClass().getName())) {
			final IActionsState old = state;
			state = aState;
			// A "visibility" value that is not "true" (case-insensitive) turns an Available state
			// into the toolbar's invisible-available state, so "false" or "yes" hides it. A
			// missing, null or empty value leaves it visible.
			if (actionParameters.containsKey("visibility")) {
				boolean newVisibility = true;
				final String visibility = actionParameters.get("visibility");
				if (visibility != null && !"".equals(visibility)) {
					newVisibility = Boolean.parseBoolean(visibility);
				}
				if (!newVisibility && state instanceof AvailableActionsState) {
					state = IToolbar.ToolbarState.INVISIBLE_AVAILABLE.getActionsState();
				}
			}

			// Runs after the possible visibility swap, so the search mechanism and listeners see
			// the final state, while old is the state held before this call.
			onChangeStatus(state);
			firePropertyChange("ActionStatus", old, state);
		}
	}

	/**
	 * @param aState
	 *            IActionsState
	 */
	protected void onChangeStatus(final IActionsState aState) {
		final ISearchMechanism mechanism = SystemService.getSearchService().getSearchMechanism();
		// Reads the field that setState has already updated. The search item key is alias, "|",
		// parameter alias, e.g. "PAY|PIX".
		if (state.isAllowed() && state.isAvailable()) {
			mechanism.enabledItem(SearchItemType.ACTION, (driverActionBean.getSAlias() + "|" + driverActionBean.getParameterActionAlias()));
		} else {
			mechanism.disableItem(SearchItemType.ACTION, (driverActionBean.getSAlias() + "|" + driverActionBean.getParameterActionAlias()));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IActionsState getState() {
		return state;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isAllowed() {
		return state.isAllowed();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isAvailable() {
		return state.isAvailable();
	}

	/**
	 * @param params
	 *            Map
	 * @param node
	 *            IDataServiceNode
	 */
	private void addInitialParametersToNode(final Map<String, String> params, final IDataServiceNode node) {
		// A non-empty stored map absorbs the new entries, with new values winning on equal keys
		// and persisting into later calls. An empty stored map is replaced by the caller's map
		// object.
		if (!actionParameters.isEmpty()) {
			if (params != null) {
				final Iterator<String> keysParams = params.keySet().iterator();
				while (keysParams.hasNext()) {
					final String key = keysParams.next();
					actionParameters.put(key, params.get(key));
				}
			}
		} else {
			if (params != null) {
				actionParameters = params;
			}
		}

		// Every stored entry is copied into the node's IN container; e.g. stored
		// {visibility=false} plus new {x=1} puts both keys into IN.
		if (actionParameters != null) {
			IContainerObject in = node.addContainerObject(NODE_IN);
			final Iterator<String> keysActionParameters = actionParameters.keySet().iterator();
			while (keysActionParameters.hasNext()) {
				final String key = keysActionParameters.next();
				in = node.getContainerObject(NODE_IN);
				in.addSimpleObject(key, actionParameters.get(key));
			}
		}
	}

	/**
	 * remove os observers de drivers obrigatórios.
	 */
	private void unregisterDriverEvents() {
		if (lMandatoryDrivers != null) {
			final Iterator<IDriver> it = lMandatoryDrivers.iterator();

			while (it.hasNext()) {
				final IDriver element = it.next();
				element.removePropertyChangeListener(this);
			}
		}
	}

	/**
	 * registra os observers dos drivers obrigatórios.
	 */
	private void registerDriverEvents() {
		if (lMandatoryDrivers != null) {
			final Iterator<IDriver> it = lMandatoryDrivers.iterator();
			while (it.hasNext()) {
				final IDriver element = it.next();
				element.addPropertyChangeListener(this);
			}
		}
	}

	/**
	 * remove os observers do Gerenciador de Sessão.
	 */
	private void unregisterSessionManagerEvents() {
		// The session listener is tied to a non-empty profile list, matching
		// registerSessionManagerEvents.
		if (lUserProfiles != null && lUserProfiles.size() > 0) {
			srvProvider.getSessionManager().removeUserPropertyChangeListener(this);
		}
	}

	/**
	 * registra os observers do Gerenciador de Sessão.
	 */
	private void registerSessionManagerEvents() {
		if (lUserProfiles != null && lUserProfiles.size() > 0) {
			srvProvider.getSessionManager().addUserPropertyChangeListener(this);
		}
	}

	/**
	 * @param aText
	 *            String
	 * @param traceLevel
	 *            int
	 */
	private void trace(final String aText, final int traceLevel) {
		srvProvider.getLogManager().write(ActionsFactory.class, traceLevel, aText);
	}

	/**
	 * @param aText
	 *            String
	 */
	private void trace(final String aText) {
		trace(aText, ILogManager.INFO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Driver and session events both recompute the state; any other property name is ignored.
		final String propName = evt.getPropertyName();
		if ("DriverStatus".equals(propName)) {
			setState(calculateState());
		} else if ("UserSessionStatus".equals(propName)) {
			setState(calculateState());

		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addPropertyChangeListener(final PropertyChangeListener l) {
		listeners.addPropertyChangeListener(l);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removePropertyChangeListener(final PropertyChangeListener l) {
		listeners.removePropertyChangeListener(l);
	}

	/**
	 * @param prop
	 *            String
	 * @param old
	 *            Object
	 * @param newValue
	 *            Object
	 */
	private void firePropertyChange(final String prop, final Object old, final Object newValue) {
		listeners.firePropertyChange(prop, old, newValue);
	}

	/**
	 * Indica se o usuário tem permissão ou não para a ação.
	 * 
	 * @return se o usuário tem permissão ou não para a ação.
	 */
	protected boolean hasPermission() {
		// A non-secured owner driver grants permission without consulting the security manager or
		// the profiles.
		if (driverActionBean.getOwnerDriver() != null && !driverActionBean.getOwnerDriver().isSecurity()) {
			return true;
		}
		if (srvProvider.getSecurityManager().permitted(driverActionBean)) {
			// When a session exists, at least one listed profile must be active, so an empty list
			// denies. With no session, permission is granted once the security manager permits the
			// bean.
			final int size = lUserProfiles.size();
			final IUserSession session = srvProvider.getSessionManager().getUserSession();
			if (session == null) {
				return true;
			}

			for (int i = 0; i < size; ++i) { //NOSONAR
				if (session.isProfileActive((String) lUserProfiles.get(i))) {
					return true;
				}
			}

			return false;
		}
		return false;
	}

	/**
	 * Inicialização em que este driver não deve, por não estar logado, acusar permissão negada
	 * 
	 * @return boolean
	 */
	protected boolean hasInitialPermission() {
		// Before login, only a non-secured owner is granted; otherwise the denial is logged at
		// DEBUG and false is returned without calling hasPermission.
		if (!srvProvider.getSecurityManager().isLogged()) {
			if (driverActionBean.getOwnerDriver() != null && !driverActionBean.getOwnerDriver().isSecurity()) {
				return true;
			}
			getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, MESSAGE_INITIAL_PERMISSION);
			return false;
		}
		return hasPermission();
	}

	/**
	 * @return Indica se o usuário tem permissão para executar a ação parametrizada.
	 *         <ol>
	 *         <li>Só será verificada se o driver está protegido.</li>
	 *         <li>Só será verificada se o usuário tem permissão à ação.</li>
	 *         <li>Se a ação não é parametrizada, não será verificada.</li>
	 *         <li>Se a ação é parametrizada, a permissão será verificada através da combinação do alias da ação seguido de "." e do alias parametrizado.</li>
	 *         </ol>
	 */
	protected boolean hasParameterActionPermission() {
		if (driverActionBean.getOwnerDriver() != null && !driverActionBean.getOwnerDriver().isSecurity()) {
			return true;
		}
		if (hasPermission()) {
			// An action whose parameter alias equals its own alias needs no further check.
			if (driverActionBean.getSAlias().equals(driverActionBean.getParameterActionAlias())) {
				return true;
			}

			// The parameterized check runs on a new bean whose alias is "alias.parameterAlias",
			// e.g. "PAY.PIX", so the stored bean is left unchanged.
			final DriverActionBean driverParameterAction = new DriverActionBean();
			driverParameterAction.setNameDriver(driverActionBean.getNameDriver());
			driverParameterAction.setOwnerDriver(driverActionBean.getOwnerDriver());
			driverParameterAction.setParameterActionAlias(driverActionBean.getParameterActionAlias());
			driverParameterAction.setSAlias(driverActionBean.getSAlias() + ALIAS_DOT + driverActionBean.getParameterActionAlias());
			driverParameterAction.setSzDescriptionText(driverActionBean.getSzDescriptionText());

			if (srvProvider.getSecurityManager().permitted(driverParameterAction)) {
				return true;
			}

		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> getParameters() {
		// Returns the live map, including the values merged in by create.
		return actionParameters;
	}

	/**
	 * @return DriverActionBean
	 */
	protected DriverActionBean getDriverActionBean() {
		return driverActionBean;
	}

	@Override
	public String getMenuItemId() {
		// No menu item id is tracked here; the loaded menu text is kept only in itemMenu.
		return null;
	}
}
