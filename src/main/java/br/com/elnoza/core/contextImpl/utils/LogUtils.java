/*
 * Static helpers that format debug and error log messages and pass them to a log manager taken
 * once from the service provider when the class loads. The debug helpers check the source class's
 * debug flag before building any string, so no formatting work is done when debug is off. Error
 * logging is written every time, with no flag check.
 */
package br.com.elnoza.core.contextImpl.utils;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public final class LogUtils {

	/**
	 * This is resolved during class initialisation, so the service provider must be ready before
	 * any method here is first called.
	 */
	private static ILogManager logManager = ServiceProvider.getInstance().getLogManager();
	
	public static final void logParameters(Class<?> source, String msg, Object... params) {

		if (logManager.isDebugEnable(source)) {
			
			try {
				
				String paramsMsg = "Parametros: ";
				String strBegin = "- '";
				String strEnd = "' ";
				
				StringBuilder sb = new StringBuilder();
				sb.append(msg);
				sb.append(paramsMsg);
						
				// Each parameter is appended as "- 'value' ". For params (1, null) the tail reads
				// "- '1' - 'null' ". A null varargs array throws here and is logged as an error.
				for (Object obj : params) {
					sb.append(strBegin).append(obj).append(strEnd);
				}
				
				log(source, sb.toString());
				
			} catch (Exception ignored) {
				// Formatting failures, such as a toString that throws, are reported at error level
				// with the bare message instead of being propagated.
				logError(source, msg, ignored);
			}
		}
	}
	
	public static final void log(Class<?> source, String out) {
		if (logManager.isDebugEnable(source)) {
			logManager.write(source, ILogManager.DEBUG, out);
		}
	}
	
	public static final void logError(Class<?> source, String out, Exception e) {
		logManager.write(source, ILogManager.ERROR, out, e);
	}
	
	public static final void logReturn(Class<?> source, String msg, Object returnObject) {
		
		if (logManager.isDebugEnable(source)) {
			
			try {
				
				StringBuilder sb = new StringBuilder();
				String paramsMsg = " - Valor do Retorno: ";
				
				sb.append(msg);
				sb.append(paramsMsg).append(returnObject);
				
				log(source, sb.toString());
				
			} catch (Exception ignored) {
				logError(source, msg, ignored);
			}
		}
	}
}
