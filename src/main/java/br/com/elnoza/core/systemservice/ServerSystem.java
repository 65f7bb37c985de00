/*
 * Registry and lifecycle runner for the application's services and drivers. init tries to load the
 * class named by each Services and Drivers constant, collects its public methods annotated with a
 * lifecycle phase or as an observer, and sorts each phase's list. The phase methods then invoke
 * the collected methods while respecting declared dependencies between services. Service objects
 * come from getService, which caches singletons and otherwise makes a new instance per call, while
 * drivers come from SystemService. Observer methods are reached through one shared observer
 * registered with the observer manager for each notification class.
 */
package br.com.elnoza.core.systemservice;

import br.com.elnoza.core.aq.exceptions.BradescoException;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoSplashMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressNextNotification;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressStartNotification;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressStopNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.annotations.Dependency;
import br.com.elnoza.core.systemservice.annotations.FinalizationLifecycle;
import br.com.elnoza.core.systemservice.annotations.InitializationLifecycle;
import br.com.elnoza.core.systemservice.annotations.LoadLifecycle;
import br.com.elnoza.core.systemservice.annotations.LogonLifecycle;
import br.com.elnoza.core.systemservice.annotations.Observer;
import br.com.elnoza.core.systemservice.annotations.OpenLifecycle;
import br.com.elnoza.core.systemservice.annotations.PosLogoffLifecycle;
import br.com.elnoza.core.systemservice.annotations.PosLogonLifecycle;
import br.com.elnoza.core.systemservice.annotations.PreLogoffLifecycle;
import br.com.elnoza.core.systemservice.annotations.PreLogonLifecycle;
import br.com.elnoza.core.systemservice.annotations.PreparingLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.systemservice.drivers.Driver;
import br.com.elnoza.core.systemservice.drivers.Drivers;
import br.com.elnoza.core.systemservice.enums.State;
import br.com.elnoza.core.systemservice.util.Cancel;
import br.com.elnoza.core.util.LogUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class ServerSystem
{
	private static final IServiceProvider srvProvider = ServiceProvider.getInstance();
	/**
	 * Maps each constant to its loaded class; loadServices fills it and everything else reads it.
	 */
	private static final Map<Enum<?>, Class<?>> services = Collections.synchronizedMap(new HashMap<Enum<?>, Class<?>>());
	/**
	 * Cached singleton objects, one per constant.
	 */
	private static final Map<Enum<?>, Object> instances = Collections.synchronizedMap(new HashMap<Enum<?>, Object>());
	/**
	 * Maps each lifecycle annotation to the methods that carry it, in the order sortServices
	 * leaves them.
	 */
	private static final Map<Class<? extends Annotation>, List<Method>> methods = Collections.synchronizedMap(new HashMap<Class<? extends Annotation>, List<Method>>());
	/**
	 * Maps each notification class to its observer methods; a key is added the first time an
	 * observer for that class is found.
	 */
	private static final Map<Class<? extends BradescoNotification>, List<Method>> observers = Collections.synchronizedMap(new HashMap<Class<? extends BradescoNotification>, List<Method>>());
	// Registered constant that each collected method was found on, keyed by identity.
	private static final Map<Method, Enum<?>> owners = Collections.synchronizedMap(new IdentityHashMap<Method, Enum<?>>());
	/**
	 * The single observer registered with the observer manager; it dispatches to the methods held
	 * in observers.
	 */
	private static final ServerSystemObserver sso = new ServerSystemObserver();

	/**
	 * The ten recognized lifecycle annotations; sortServices walks them in this order.
	 */
	private static List<Class<? extends Annotation>> lifecicles = new ArrayList<Class<? extends Annotation>>(10);
	static
	{
		lifecicles.add(InitializationLifecycle.class);
		lifecicles.add(LoadLifecycle.class);
		lifecicles.add(PreLogonLifecycle.class);
		lifecicles.add(LogonLifecycle.class);
		lifecicles.add(PosLogonLifecycle.class);
		lifecicles.add(PreparingLifecycle.class);
		lifecicles.add(OpenLifecycle.class);
		lifecicles.add(PreLogoffLifecycle.class);
		lifecicles.add(PosLogoffLifecycle.class);
		lifecicles.add(FinalizationLifecycle.class);

		for (final Class<? extends Annotation> cl : lifecicles)
		{
			// Every lifecycle gets an empty list up front, so methods.get never returns null for
			// any of them.
			methods.put(cl, new ArrayList<Method>());
		}
	}

	private ServerSystem()
	{
	}

	public static void init()
	{

		// Services are loaded before Drivers, and sorting happens only after both, so each phase
		// list is ordered over all collected methods.
		loadServices(Services.values());
		loadServices(Drivers.values());


		sortServices();
	}

	public static void loadServices(Enum<?>[] enums)
	{

		for (final Enum<?> s : enums)
		{
			// Each constant is handled on its own: any error is logged as fatal and loading goes
			// on with the next one.
			try
			{
				final String className = getClassName(s);
				// getClassName gives null for a constant that is neither Services nor Drivers;
				// Class.forName then throws, and the error lands in the catch below.
				final Class<?> cl = Class.forName(className);
				// The class is registered before its methods are checked, so a constant whose
				// method fails validation stays registered, along with the methods collected
				// before the failing one.
				services.put(s, cl);
				// getMethods includes inherited public methods, so a lifecycle method declared in
				// a superclass is collected too.
				for (final Method m : cl.getMethods())
				{
					if (m.getAnnotations().length > 0)
					{
						// A method is checked against every lifecycle, so it can be collected for
						// several phases.
						for (final Class<? extends Annotation> cs : lifecicles)
						{
							if (m.isAnnotationPresent(cs))
							{
								if (m.getParameterTypes().length > 0)
								{
									throw new BradescoException("Metodo anotado não pode ter parametros.");
								}
								// These two phases can stop the flow, which execMethods reads from
								// the returned Cancel.
								if ((cs.equals(LogonLifecycle.class) || cs.equals(PreLogoffLifecycle.class)) && !m.getReturnType().equals(Cancel.class))
								{
									throw new BradescoException("Metodos login e preLogoff devem ter como retorno um objeto Cancel.");
								}
								owners.put(m, s);
								methods.get(cs).add(m);
							}
						}
						if (m.isAnnotationPresent(Observer.class))
						{
							final Observer obs = m.getAnnotation(Observer.class);
							// The single parameter must be exactly the base notification class,
							// not a subclass.
							if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0].equals(BradescoNotification.class))
							{
								if (!observers.containsKey(obs.notification()))
								{
									observers.put(obs.notification(), new ArrayList<Method>());
									// Only the first observer method found for a notification
									// class registers the shared observer, so that observer is
									// registered once per notification class.
									srvProvider.getObserverManager().addAsObserver(sso, obs.notification(), null);
								}
								owners.put(m, s);
								observers.get(obs.notification()).add(m);
							}
							else
								throw new BradescoException("Metodo anotado como observer deve ter um parametro do tipo da notificação.");
						}
					}
				}
			}
			catch (final Throwable t)
			{
				LogUtils.fatal(SystemService.class, "Erro na inicialização do serviço " + s.name(), t);
			}
		}
	}

	public static Object getService(final Enum<?> service)
	{
		// Returns null instead of throwing when the constant is not registered or the object
		// cannot be created; the failure is only logged.
		try
		{
			final Class<?> cl = services.get(service);
			if (cl == null)
			{
				throw new BradescoException("Serviço não localizado");
			}

			// Objects of singleton classes are created once and then cached per constant.
			if (isSingleton(cl))
			{
				if (!instances.containsKey(service))
				{
					final Singleton singleton = cl.getAnnotation(Singleton.class);
					Object obj = null;
					if (singleton.useGetInstance())
					{
						// With useGetInstance a public static no-argument getInstance is called;
						// otherwise the public no-argument constructor is used.
						obj = services.get(service).getMethod("getInstance").invoke(null);
					}
					else
					{
						obj = services.get(service).newInstance();
					}
					instances.put(service, obj);
				}
				return instances.get(service);
			}
			else
			{
				// Non-singletons get a new object on every call, including each observer dispatch
				// and each lifecycle call for a non-driver.
				return services.get(service).newInstance();
			}
		}
		catch (final Throwable t)
		{
			LogUtils.fatal(SystemService.class, "Erro ao recuperar instancia do serviço " + service, t);
			return null;
		}
	}

	public static boolean isServiceRegisted(final Enum<?> service)
	{
		return services.containsKey(service);
	}

	public static Class<?> getServiceClass(final Enum<?> service)
	{
		return services.get(service);
	}

	public static void initialization()
	{
		execMethods(InitializationLifecycle.class);
	}

	public static void load()
	{
		execMethods(LoadLifecycle.class);
	}

	public static void preLogon()
	{
		execMethods(PreLogonLifecycle.class);
	}

	public static Cancel logon()
	{
		// Returns the first Cancel a logon method returns, or null when none does; once a Cancel
		// is returned, the remaining logon methods are skipped.
		return (Cancel) execMethods(LogonLifecycle.class);
	}

	public static void posLogon()
	{
		execMethods(PosLogonLifecycle.class);
	}

	public static void preparing()
	{
		// The progress bar is sized by the number of preparing methods; execMethods sends one step
		// per method with its description, and the stop notification follows when all are done.
		final int size = methods.get(PreparingLifecycle.class).size();
		if (size > 0)
		{
			srvProvider.getObserverManager().throwNotification(new BradescoWaitProgressStartNotification("Executando...", 0, size));

			execMethods(PreparingLifecycle.class);

			srvProvider.getObserverManager().throwNotification(new BradescoWaitProgressStopNotification());
		}
	}

	public static void open()
	{
		execMethods(OpenLifecycle.class);
	}

	public static Cancel preLogoff()
	{
		return (Cancel) execMethods(PreLogoffLifecycle.class);
	}

	public static void posLogoff()
	{
		execMethods(PosLogoffLifecycle.class);
	}

	public static void finalization()
	{
		execMethods(FinalizationLifecycle.class);
	}

	@SuppressWarnings("unchecked")
	private static Object execMethods(final Class<? extends Annotation> an)
	{
		LogUtils.info(SystemService.class, "Executando serviços de: " + an.getSimpleName());
		// cont counts the methods taken for execution and numbers the preparing progress steps.
		int cont = 0;
		int index = 0;
		// Works on a copy, since methods are removed as they run and the registry list must stay
		// whole for later runs.
		final List<Method> list = new ArrayList<Method>(methods.get(an).size());
		list.addAll(methods.get(an));

		// Each pass scans from the front for the first method with no dependency still pending,
		// runs it, removes it and restarts at index 0. Example: for the list [A, B] where A
		// depends on B's service, A is skipped, B runs and is removed, then A runs.
		while (!list.isEmpty())
		{
			if (index >= list.size())
			{
				// Reaching the end of the list means every remaining method waits on another
				// remaining one.
				throw new BradescoException("Existem serviços com referencia circular - Serviços: " + list);
			}

			final Method m = list.get(index);
			if (hasDependency(m, list))
			{
				index++;
				continue;
			}

			cont++;
			final Class<?> cl = services.get(getServiceForMethod(m));
			if (cl.isAnnotationPresent(Driver.class))
			{
				final Enum<?> serviceForClass = getServiceForClass(cl);
				final Drivers drv = (Drivers) serviceForClass;
				final State state = SystemService.getDriverService().getDriverState(drv);
				// A method of an inaccessible driver is dropped without being invoked.
				if (state == State.INACCESSIBLE)
				{
					list.remove(index);
					index = 0;
					continue;
				}
				if (an.equals(LoadLifecycle.class))
				{
					// During load, a splash message names each driver as it is opened.
					srvProvider.getObserverManager().throwNotification(new BradescoSplashMessageNotification("Abrindo driver " + cl.getSimpleName()));
				}
			}
			if (an.equals(PreparingLifecycle.class))
			{
				final PreparingLifecycle pl = m.getAnnotation(PreparingLifecycle.class);
				final BradescoWaitProgressNextNotification notifNext = new BradescoWaitProgressNextNotification(pl.description(), cont);
				srvProvider.getObserverManager().throwNotification(notifNext);
			}
			Object service = null;
			try
			{
				if (cl.isAnnotationPresent(Driver.class))
				{
					final Enum<?> serviceForClass = getServiceForClass(cl);
					final Drivers drv = (Drivers) serviceForClass;
					service = SystemService.getDriver(drv);
				}
				else
				{
					service = getService(getServiceForClass(cl));
				}
				final Object ret = m.invoke(service);
				// A Cancel result ends the phase at once and the methods not yet run are skipped;
				// a null return does not count as a Cancel.
				if (ret instanceof Cancel)
				{
					return ret;
				}
			}
			catch (final Throwable t)
			{

				// A failing method is logged and still removed, so the phase goes on with the
				// rest.
				LogUtils.error(service != null ? service : SystemService.class, "Erro ao executar serviço", t);
			}
			list.remove(index);
			index = 0;
		}
		return null;
	}

	private static boolean hasDependency(final Method m, final List<Method> list)
	{
		boolean hasDependency = false;
		// Dependency names service constants; the method waits while any other remaining method
		// belongs to one of them.
		if (m.isAnnotationPresent(Dependency.class))
		{
			final Dependency dep = m.getAnnotation(Dependency.class);
			for (final Method mt : list)
			{
				if (mt == m)
				{
					continue;
				}
				final Enum<?> s = getServiceForMethod(mt);
				// Arrays.binarySearch expects the dependecy array to be in ascending order of the
				// constants.
				if (Arrays.binarySearch(dep.dependecy(), s) >= 0)
				{
					hasDependency = true;
					break;
				}
			}
		}
		return hasDependency;
	}


	/**
	 * Registered constant that the method was collected for; a method that loadServices did not
	 * collect falls back to the constant registered for its declaring class.
	 */
	private static Enum<?> getServiceForMethod(final Method m)
	{
		final Enum<?> s = owners.get(m);
		return s != null ? s : getServiceForClass(m.getDeclaringClass());
	}

	private static Enum<?> getServiceForClass(final Class<?> cl)
	{
		// Linear scan for the first constant mapped to this class; returns null if there is none.
		for (final Map.Entry<Enum<?>, Class<?>> e : services.entrySet())
		{
			if (e.getValue().equals(cl))
			{
				return e.getKey();
			}
		}
		return null;
	}

	private static String getClassName(final Enum e)
	{
		if (e instanceof Services)
		{
			return ((Services) e).getClassName();
		}
		else if (e instanceof Drivers)
		{
			return ((Drivers) e).getClassName();
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	public static void sortServices()
	{
		// Orders each phase's list with the ServicesComparator for that lifecycle; execMethods
		// scans in this order, so it decides which of several ready methods runs first. Methods
		// added by a later loadServices call stay unsorted until this runs again.
		for (final Class<? extends Annotation> cl : lifecicles)
		{
			Collections.sort(methods.get(cl), new ServicesComparator(cl));
		}
	}

	private static boolean isSingleton(Class<?> cl)
	{
		// Walks the class and its superclasses, so an inherited Singleton annotation counts.
		while (cl != null)
		{
			if (cl.isAnnotationPresent(Singleton.class))
			{
				return true;
			}
			cl = cl.getSuperclass();
		}
		return false;
	}

	/**
	 * Receives each notification class that has observer methods and invokes those methods on the
	 * service object from getService. Methods are looked up by the notification's exact runtime
	 * class, and a failing observer is logged while the rest still run.
	 */
	private static final class ServerSystemObserver implements IObserver
	{

		@Override
		public final void processNotification(final BradescoNotification aNotification)
		{
			final Class<? extends BradescoNotification> classNotic = (Class<? extends BradescoNotification>) aNotification.getClass();

			for (final Method m : observers.get(classNotic))
			{
				Object service = null;
				try
				{
					service = getService(getServiceForMethod(m));
					m.invoke(service, aNotification);
				}
				catch (final Throwable t)
				{
					LogUtils.error(service != null ? service : SystemService.class, "Erro ao processar notificação", t);
				}
			}
		}
	}
}
