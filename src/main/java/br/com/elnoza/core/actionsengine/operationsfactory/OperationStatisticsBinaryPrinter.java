/*
 * Appends one binary statistics record per finished operation to a daily .sts file in a statistics
 * folder under the persistence path. The static block picks that file once, and print holds the
 * class lock because the name table and the file are shared. Each record holds branch, terminal,
 * alias, times, a table of resource names to short ids, then the resource trees, whose nodes refer
 * to names by id through getString.
 */
package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.LogUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OperationStatisticsBinaryPrinter {
	
	private static File persistentFile = null;
	/**
	 * Names map to ids that are never reset, so ids stay stable and each record's table lists
	 * every name seen since the class loaded.
	 */
	private static Map<String,Integer> cache = new HashMap<String, Integer>();
	private static int contCache = 0;
	private static int VERSION = 2;
	
	static {
		
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		
		String path = ServiceProvider.getInstance().getConfigurationManager().getPersistencePath();
		
		path += File.separator + "statistics";
		
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdir();
		}
		
		// The date is read once at class load, so a process running past midnight keeps appending
		// to the earlier day's file.
		path += File.separator +  format.format(new Date()) + ".sts";
		
		persistentFile = new File(path);
		
	}
	
	public static synchronized void print(OperationStatisticsInfo statisticsInfo) {
		
		String branch = "0000";
		String terminal = "000";
		DataOutputStream dos = null;
		
		try {
			String branchCode = ServiceProvider.getInstance().getEnvironmentManager().getBranchCode();
			terminal = ServiceProvider.getInstance().getEnvironmentManager().getCodTerminal();
			branch = branchCode;
			if (branch == null) branch = "";
			if (terminal == null) terminal = "";
			// A five-character code drops its first character, e.g. "01234" becomes "1234"; any
			// other length falls back to "0000".
			if (branch.length() == 5) {
				branch = branch.substring(1);
			} else {
				branch = "0000";
			}
			if (terminal.length() != 3) {
				terminal = "000";
			}
		} catch (Exception e) {
		}
		
		try {
			
			dos = new DataOutputStream(new FileOutputStream (persistentFile, true));
		
			dos.writeInt(VERSION);
			dos.writeChars(branch);
			dos.writeChars(terminal);
			dos.writeByte(statisticsInfo.getOperationsAlias().length());
			dos.writeChars(statisticsInfo.getOperationsAlias());
			dos.writeLong(statisticsInfo.getCreateTime());
			dos.writeLong(statisticsInfo.getStartTime());
			dos.writeLong(statisticsInfo.getEndTime());
			
			int qtd = 0;
			for (OperationTimeInfo info : statisticsInfo.getResources()) {
				if (!info.isChained()) {
					qtd++;
				}
				// Registers each listed resource name, chained ones included, before the table is
				// written, so their ids appear in it.
				getString(info.getName());
			}
			dos.writeShort(cache.size());
			
			for (Map.Entry<String, Integer> e : cache.entrySet()) {
				dos.writeShort(e.getValue());
				dos.writeByte(e.getKey().length());
				dos.writeChars(e.getKey());
			}
			dos.writeShort(qtd);
			for (OperationTimeInfo info : statisticsInfo.getResources()) {
				
				if (info.isChained()) continue;
				
				printChain(dos,info);
			
			}
			
			dos.close();
			
		} catch (Exception e) {
			LogUtils.error(OperationStatisticsBinaryPrinter.class, "Erro", e);
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
				}
			}
		}
		
	}
	
	/**
	 * Writes one node in preorder: name id, duration in milliseconds, child count, then each child
	 * the same way.
	 */
	private static void printChain(DataOutputStream dos, OperationTimeInfo info) throws IOException {
		
		dos.writeShort(getString(info.getName()));
		dos.writeLong(info.getEndTime() - info.getStartTime());
		
		if (!info.getChain().isEmpty()) {
			dos.writeShort(info.getChain().size());
			for (OperationTimeInfo ti : info.getChain()) {
				printChain(dos, ti);
			}
		} else {
			dos.writeShort(0);
		}
	}
	
	private static Integer getString(String name) {
		if (cache.containsKey(name)) {
			return cache.get(name);
		} else {
			Integer cont = contCache++;
			cache.put(name, cont);
			return cont;
		}
	}

}
