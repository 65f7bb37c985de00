package br.com.elnoza.core.aq.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class ReflectionUtils
{

	/**
	 * Creates an instance through the no-arg constructor; any failure is logged at level 1 and
	 * null returned.
	 */
	public static Object newInstance(String className)
	{
		Object instance = null;
		try
		{
			Class<?> clazz = Class.forName(className);
			if (clazz != null)
			{
				instance = clazz.newInstance();
			}
			else
			{
				ServiceProvider.getInstance().getLogManager().write("Class not found:" + className, ILogManager.ERROR, new ClassNotFoundException(className));
			}

		}
		catch (Throwable t)
		{
			ServiceProvider.getInstance().getLogManager().write("Reflection exception.", ILogManager.ERROR, t);
		}

		return instance;
	}

	/**
	 * Invoca um método estático de uma determinada classe.
	 * @param className Nome da classe.
	 * @param methodName Nome do método.
	 * @return O valor retornado pelo método.
	 */
	public static Object invokeStaticMethod(String className, String methodName)
	{
		ILogManager logManager = ServiceProvider.getInstance().getLogManager();
		logManager.write(ReflectionUtils.class, ILogManager.DEBUG, String.format("Invocando o metodo '%s' da classe '%s'", methodName, className));

		Object instance = null;
		try
		{
			Class<?> clazz = Class.forName(className);
			if (clazz != null)
			{
				// The method must be public, static and take no arguments; void methods also yield
				// null.
				instance = clazz.getMethod(methodName).invoke(null);
			}
			else
			{
				logManager.write(ReflectionUtils.class, ILogManager.ERROR, "Class not found:" + className, new ClassNotFoundException(className));
			}

		}
		catch (Throwable t)
		{
			// Logs the cause when there is one, which for InvocationTargetException is the exception
			// thrown by the invoked method; otherwise logs the exception itself.
			logManager.write(ReflectionUtils.class, ILogManager.ERROR, "Reflection exception.", t.getCause() != null ? t.getCause() : t);
		}

		return instance;
	}

}
