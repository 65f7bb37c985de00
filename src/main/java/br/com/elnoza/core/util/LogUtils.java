package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 * Funcionalidade para gravar informações de logs da aplicação.
 * <p>
 * Pode serão gravadas informações de debug, informações gerais, warnings, erros e fataais.<br>
 */
public class LogUtils
{
	private static ILogManager log = ServiceProvider.getInstance().getLogManager();

	public static void debug(final Object source, final Object out)
	{
		write(getLogName(source), ILogManager.DEBUG, out, null);
	}

	public static void info(final Object source, final Object out)
	{
		write(getLogName(source), ILogManager.INFO, out, null);
	}

	public static void warning(final Object source, final Object out)
	{
		write(getLogName(source), ILogManager.WARNING, out, null);
	}

	public static void error(final Object source, final Object out, Throwable t )
	{
		write(getLogName(source), ILogManager.ERROR, out, t);
	}

	public static void fatal(final Object source, final Object out, Throwable t)
	{
		write(getLogName(source), ILogManager.FATAL, out, t);
	}

	/**
	 * Severity codes run from 0 (fatal) to 4 (debug); a lower number is more severe.
	 */
	private static void write(final String source , final int severity, final Object out, Throwable e)
	{
		log.write(source, severity, out, e);
	}

	/**
	 * A String is used as the logger name itself. A Class gives its fully qualified name. Any
	 * other object gives the name of its runtime class.
	 */
	private static String getLogName(final Object obj)
	{
		if(obj instanceof String)
		{
			return (String)obj;
		}
		else if(obj instanceof Class<?>)
		{
			return ((Class<?>)obj).getName();
		}
		return obj.getClass().getName();
	}
}
