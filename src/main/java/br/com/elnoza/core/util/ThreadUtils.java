package br.com.elnoza.core.util;

import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationsEngine;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.windowengine.IWindowEngine;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;

/**
 * Util for operations related with thread.
 * 
 */
public class ThreadUtils {

	/**
	 * One map per thread, created on first access. Keys are shared across threads but values are
	 * not.
	 */
	private static final ThreadLocal<Map<String, Object>> threadLocalMap = new ThreadLocal<Map<String, Object>>();
	
	/**
	 * retrieve a value from thread local map.
	 * <p>
	 * It was create to map values of actual thread!
	 * </p>
	 * 
	 * @param key the keys of values are static for all threads!
	 * @return the value associated by this key or null if don't exists.
	 * @see #setValue(String, Object)
	 */
	public static<T> T getValue(String key) {
		// Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
		// result.
		return (T) getThreadLocalMap().get(key);
	}
	
	/**
	 * put a object into local map of actual thread!
	 * <p>
	 * It was create to map values of actual thread!
	 * </p>
	 * @param key the keys of values are static for all threads!
	 * @param value the value to be associated by key
	 * @see #getValue(String)
	 */
	public static void setValue(String key, Object value) {
		getThreadLocalMap().put(key, value);
	}
	
	/**
	 * load and return local map of actual thread.
	 * @return the map associated to actual thread.
	 */
	private static Map<String, Object> getThreadLocalMap() {
		Map<String, Object> map = threadLocalMap.get();
		if (map == null) {
			map = new HashMap<String, Object>();
			threadLocalMap.set(map);
		}
		return map;
	}
	
	/**
	 * clear all objects associate to acutual thread
	 */
	public static void clearThreadLocal() {
		// The map is emptied but stays attached to the thread.
		getThreadLocalMap().clear();
	}
	
	/**
	 * simple method to put the actual thread to sleep.
	 * <p>
	 * Catch the {@linkplain InterruptedException} and do nothing.
	 * </p>
	 * @param timeInMillis parameter passed to {@linkplain Thread#sleep(long)}
	 * @see TimeUnit#sleep(long)
	 */
	public static void sleep(long timeInMillis) {
		// An interrupt ends the sleep early without an error, and the interrupted flag is not
		// restored.
		try {
			Thread.sleep(timeInMillis);
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * simple method to put the actual thread to sleep.
	 * <p>
	 * Catch the {@linkplain InterruptedException} and do nothing.
	 * </p>
	 * @param timeUnit time unit used in parameter
	 * @param timeout the time of timeout
	 * @see TimeUnit#sleep(long)
	 */
	public static void sleep(TimeUnit timeUnit, long timeout) {
		try {
			timeUnit.sleep(timeout);			
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Método para geraçao do DUMP
	 * Gera um arquivo de texto com a formataçao das threads que estão rodando no momento da chamada 
	 */
	public static void generateStackTraceDump() {
		FileWriter writer = null;
		// HH is the 24-hour field, so morning and afternoon runs get distinct names.
		DateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String dumpPathName = "stackTraceDump" + dtFormat.format(new Date(System.currentTimeMillis())) + ".log";
		String currentPath = null;
		File dumpStackFile = null;
		try {
			// salva o dump dentro da pasta log do caminho de configuração
			currentPath = ServiceProvider.getInstance().getConfigurationManager().getPath() + "/log";
			LogUtils.debug(ThreadUtils.class, "Vai gerar DUMP em " + dumpPathName);
			// Snapshot of all live threads at this moment; the threads keep running while it is
			// formatted.
			Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();
			StringBuilder builder = getFormattedStackString(stackTraces);

			File currentPathFile = new File(currentPath);
			LogUtils.debug(ThreadUtils.class, "Caminho do DUMP em " + currentPathFile);
			if( currentPathFile.exists() ) {
				dumpStackFile = new File(currentPathFile, dumpPathName);
			}
			else {
				// mkdir creates only the last segment. If the parent is missing, FileWriter fails
				// and the catch below logs it.
				currentPathFile.mkdir();
				LogUtils.debug(ThreadUtils.class, "Caminho para DUMP não existia e foi criado.");
				dumpStackFile = new File(currentPathFile, dumpPathName);
			}
			
			writer = new FileWriter(dumpStackFile);
			writer.write(builder.toString());
			writer.flush();
			LogUtils.debug(ThreadUtils.class, "DUMP gerado: "+dumpStackFile);

		} catch(Exception e) {
			LogUtils.error(ThreadUtils.class, "Erro na geração do arquivo de DUMP", e);
		} finally {
			if(writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					LogUtils.error(ThreadUtils.class, "Erro ao fechar arquivo de DUMP", e);
				}
			}
			// A file with the same name left over from an earlier run also counts as success.
			if(dumpStackFile != null && dumpStackFile.exists())
				LogUtils.debug(ThreadUtils.class, "Processo de DUMP finalizado.");
			else
				LogUtils.debug(ThreadUtils.class, "Falha no processo de geração do arquivo de DUMP.");
		}
	}

	/**
	 * Método para limpeza de arquivos de DUMP anteriores a 5 dias.
	 * @return quantidade de arquivos excluídos.
	 */
	public static int removeOldestStackTracesDump() {
		LogUtils.debug(ThreadUtils.class, "Limpeza de arquivos de dump anteriores a 5 dias");
		// 5 * 24 * 60 * 60 * 1000 = 432,000,000 ms.
		final long periodOfDays = 5L * 24 * 60 * 60 * 1000; // 5 dias em milisegundos
		final long beforeDay = System.currentTimeMillis() - periodOfDays;
		
		String pathCurrentDirectory = ServiceProvider.getInstance().getConfigurationManager().getPath() + "/log";
		File currentDirectory = new File(pathCurrentDirectory);
		
		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Any file whose name contains the prefix matches, not only names produced by
				// generateStackTraceDump.
				if(name.contains("stackTraceDump")) {
					File tmpFile = new File(dir, name);
					return tmpFile.lastModified() < beforeDay ? true : false;
				}
				return false;
			}
		};

		// list() returns null when the directory is missing or unreadable; in that case this
		// returns 0.
		String[] listFiles = currentDirectory.list(filter);
		if(listFiles != null) {
			for (String filePathName : listFiles) {
				new File(currentDirectory, filePathName).delete();
			}
			// Counts the files that matched; the result of each delete() is not checked.
			return listFiles.length;
		}
		return 0;
	}

	/**
	 * Threads appear in the map's iteration order, not sorted by name or ID.
	 */
	private static StringBuilder getFormattedStackString(Map<Thread, StackTraceElement[]> stackTraces) {
		StringBuilder builder = new StringBuilder();
		
		Set<Thread> keySet = stackTraces.keySet();
		for (Thread t : keySet) {
			String theadTitle = String.format("Thread: %s | ID: %d - %s", t.getName(), t.getId(), t.getState().name());
			
			builder.append(theadTitle).append('\n');

			StackTraceElement[] elements = stackTraces.get(t);
			for (StackTraceElement element : elements) {
				// getLineNumber() is negative when no line is known, for example in native frames.
				String threadElement = String.format("\t%s.%s(line %d) %s", element.getClassName(), element.getMethodName(), element.getLineNumber(), element.isNativeMethod() ? "Native" : "");
				builder.append(threadElement).append('\n');
			}
			
		}
		
		// Dados do desktop e seus filhos
		IServiceProvider serviceProvider = ServiceProvider.getInstance();
		// A RuntimeException in the desktop part is logged and the thread stacks are kept, so this
		// part may end partway.
		try {
			JInternalFrame frame = serviceProvider.getArchitecturalDesktop().getInternalDesktop().getSelectedFrame();
			builder.append('\n').append("__Janela_Ativa__").append('\n');
			if(frame != null) {
				builder.append(frame).append('\n');
			} else {
				builder.append("Nennhuma janela ativa\n");
			}
			
			// Janelas abertas
			builder.append('\n').append("__Janelas_Abertas__").append('\n');
			IWindowEngine windowEngine = serviceProvider.getWindowEngine();
			ArrayList<String> openedWindows = windowEngine.getListOpenedWindows();
			if(openedWindows != null && ! openedWindows.isEmpty()) {
				for (String windowName : openedWindows) {
					builder.append('\t').append(windowName);
					builder.append('\n');
				}
			}
			else {
				builder.append("Nenhuma janela aberta\n");
			}
			
			// Lista de operações
			List<Operation> operations = OperationsEngine.getInstace().getOperations();
			builder.append('\n').append("__Operacoes_Ativas__").append('\n');
			if(operations != null && ! operations.isEmpty()) {
				for (Operation operation : operations) {
					builder.append(operation.getID()).append(" - ").append(operation.getOperationId()).append('\n');
					String parentId = operation.getOperationParentId();
					if(parentId != null) {
						builder.append('\t').append("ParentID - ").append(parentId).append('\n');
					}
				}
			}
			else {
				builder.append("Nenhuma Operação ativa\n");
			}
		} catch (RuntimeException rex) {
			LogUtils.error(ThreadUtils.class, "Erro na geração do DUMP", rex);
		}
		finally {
			builder.append('\n');
		}
		
		return builder;
	}
}
