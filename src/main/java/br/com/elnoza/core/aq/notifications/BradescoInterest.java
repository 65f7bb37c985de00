/*
 * Holds one observer's subscriptions as a two-level map: notification class, then condition, then
 * the reflective method to call on that observer. addHandler and removeHandler build and trim the
 * map. getHandlers resolves which methods a notification would reach, and executeHandlers invokes
 * them. Both paths fall back to the observer's cached processNotification method. Equality and
 * hashing follow the registered observer alone.
 */
package br.com.elnoza.core.aq.notifications;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BradescoInterest {
	
	/**
	 * Together with the parameter types below, this must match IObserver.processNotification so
	 * that getMethod can find it.
	 */
	private static final String DEFAULT_NOTIF_HANDLER = "processNotification";
	private static final Class[] ARRAY_OF_PARAMETERS = new Class[] { BradescoNotification.class };
	
	private IObserver aRegisteredObserver;
	private Method defaultMethodHandler = null;
	/**
	 * Each inner map holds one method per condition, so registering again under an equal condition
	 * replaces the earlier method.
	 */
	private Map<Class, HashMap<BradescoCondition, Method>> handlers;

	public BradescoInterest(IObserver theInterested) {
		handlers = new HashMap<Class, HashMap<BradescoCondition, Method>>();
		aRegisteredObserver = theInterested;
	}

	public void addHandler(Class aNotificationClass, Method aHandlerMethod) {
		addHandler(aNotificationClass, new BradescoCondition(), aHandlerMethod);
	}

	public void addHandler(Class aNotificationClass, BradescoCondition aCondition, Method aHandlerMethod) {
		HashMap<BradescoCondition, Method> conditions = null;

		if (handlers.containsKey(aNotificationClass)) {
			conditions = handlers.get(aNotificationClass);
		} else {
			conditions = new HashMap<BradescoCondition, Method>();
			handlers.put(aNotificationClass, conditions);
		}

		conditions.put(aCondition, aHandlerMethod);
	}

	/**
	 * Accepts either an IObserver or another BradescoInterest, so an interest compares equal to
	 * its own observer; hashCode uses the same observer.
	 */
	public boolean equals(Object obj) {
		IObserver compareTo;

		if (obj instanceof IObserver) {
			compareTo = (IObserver) obj;
		} else if (obj instanceof BradescoInterest) {
			compareTo = ((BradescoInterest) obj).getRegisteredObserver();
		} else {
			return false;
		}

		return compareTo.equals(aRegisteredObserver);
	}

	public List<Method> getHandlers(BradescoNotification aNotification) {
		return getMethodsInterestedIn(aNotification);
	}

	public void executeHandlers(BradescoNotification aNotification) {
		executeHandlers(aNotification, true);
	}

	public void executeHandlers(BradescoNotification aNotification, boolean evaluate) {
		executeMethodsInterested(aNotification, evaluate);
	}

	public IObserver getRegisteredObserver() {
		return aRegisteredObserver;
	}

	public boolean hasHandlers() {
		return !handlers.isEmpty();
	}

	/**
	 * Zero once dispose has cleared the observer.
	 */
	public int hashCode() {
		int aHashCode = 0;
		if (getRegisteredObserver() != null) {
			aHashCode = getRegisteredObserver().hashCode();
		}

		return aHashCode;
	}

	public void removeHandler(Class aNotificationClass) {
		handlers.remove(aNotificationClass);
	}

	/**
	 * The class must already be registered, because its conditions map is used without a null
	 * check. Dropping the empty map keeps hasHandlers accurate.
	 */
	public void removeHandler(Class aNotificationClass, BradescoCondition aCondition) {
		HashMap conditions = (HashMap) handlers.get(aNotificationClass);
		conditions.remove(aCondition);
		if (conditions.isEmpty()) {
			handlers.remove(aNotificationClass);
		}
	}

	/**
	 * Looked up on the observer's runtime class on first use and cached until dispose.
	 */
	private Method getDefaultMethodHandler() throws NoSuchMethodException {
		if (defaultMethodHandler == null) {
			defaultMethodHandler = aRegisteredObserver.getClass().getMethod(DEFAULT_NOTIF_HANDLER, ARRAY_OF_PARAMETERS);
		}
		return defaultMethodHandler;
	}

	/**
	 * Returns null when no class in the hierarchy is registered. Otherwise it returns the methods
	 * whose condition passes, or the default handler when none pass.
	 */
	private List<Method> getMethodsInterestedIn(BradescoNotification aNotification) throws IllegalArgumentException {
		Vector<Method> vMethods = new Vector<Method>();
		boolean isInterested = false;
		Class subClass = aNotification.getClass();
		Class superClass = subClass.getSuperclass();
		// Climbs from the concrete class toward Object, which is never checked, and stops at the
		// first registered class. For example, Next with handlers only under WaitProgressMessage
		// matches on the second pass.
		do {
			if (handlers.containsKey(subClass)) {
				isInterested = true;
				HashMap conditions = (HashMap) handlers.get(subClass);
				Iterator it = conditions.keySet().iterator();
				while (it.hasNext()) {
					BradescoCondition aCondition = (BradescoCondition) it.next();
					if (aCondition.evaluate(aNotification)) {
						Method aMethod = (Method) conditions.get(aCondition);
						if (aMethod != null) {
							vMethods.addElement(aMethod);
						}
					}
				}
			}

			subClass = superClass;
			superClass = subClass.getSuperclass();
		} while (superClass != null && !isInterested);

		if (isInterested) {
			if (vMethods.isEmpty()) {
				// A failed lookup is discarded, leaving an empty list.
				try {
					vMethods.addElement(getDefaultMethodHandler());
				} catch (Exception e) {
				}
			}
			return vMethods;
		} else {
			return null;
		}
	}

	/**
	 * Matches only the exact class, not superclasses. When evaluate is false, every mapped method
	 * runs. Handler exceptions are discarded and the loop goes on.
	 */
	private void executeMethodsInterested(BradescoNotification aNotification, boolean evaluate)
			throws IllegalArgumentException {
		boolean isInterested = false;
		Class subClass = aNotification.getClass();
		if (handlers.containsKey(subClass)) {
			isInterested = true;
			Map conditions = handlers.get(subClass);
			for(Iterator it=conditions.keySet().iterator(); it.hasNext();){
				BradescoCondition aCondition = (BradescoCondition)it.next();
				if(!evaluate || aCondition.evaluateIntoNotification(aNotification)){
					Method aMethod = (Method)conditions.get(aCondition);
					if (aMethod != null) {
						try {
							Object[] arguments = new Object[1];
							arguments[0] = aNotification;
							aMethod.invoke(getRegisteredObserver(), arguments);
						} catch (Exception e) {
						}	
					}			
				}
			}
		}

		// Runs whenever the exact class is registered, even after specific handlers ran.
		if (isInterested) {
			try {
				Object[] arguments = new Object[1];
				arguments[0] = aNotification;
				Method defaultMethod = getDefaultMethodHandler();
				defaultMethod.invoke(getRegisteredObserver(), arguments);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * The handler map is kept.
	 */
	public void dispose() {
		aRegisteredObserver = null;
		defaultMethodHandler = null;
	}

}
