/*
 * Times one resource run: construction stamps the start, end stamps the finish and clears active,
 * and addChain nests a child and marks it chained, so the binary printer writes it only under its
 * parent.
 */
package br.com.elnoza.core.actionsengine.operationsfactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         Classe que contém as informações referentes ao tempo de duração das
 *         execução de recursos.
 */
public class OperationTimeInfo {

	private String name;
	
	/**
	 * Stays true until end is called; nothing else in the class resets it.
	 */
	private boolean active = true;

	private long threadId;
	
	private long dsnHash;
	
	private long serviceHash;
	
	private long sTime;

	private long eTime;
	
	private boolean chained = false;

	/**
	 * Nested resources in the order they were added; getChain returns this list itself, so
	 * callers' changes reach it.
	 */
	private List<OperationTimeInfo> chain = new ArrayList<OperationTimeInfo>();

	public OperationTimeInfo(String name, long threadId, long dsnHash, long serviceHash) {
		super();
		this.name = name;
		this.threadId = threadId;
		this.dsnHash = dsnHash;
		this.serviceHash = serviceHash;
		this.sTime = System.currentTimeMillis();
	}


    
    public void addChain(OperationTimeInfo info) {
    	this.chain.add(info);
    	info.setChained(true);
    }
    

	public long getThreadId() {
		return threadId;
	}

	public void setThreadId(long threadId) {
		this.threadId = threadId;
	}

	public String getName() {
		return name;
	}

	public void end() {
		this.eTime = System.currentTimeMillis();
		active = false;
	}
	
	/**
	 * Before end runs, eTime is still 0, so the result is minus the start time.
	 */
	public long getTotalTime() {
		return this.eTime - this.sTime;
	}

	public long getStartTime() {
		return sTime;
	}


	public long getEndTime() {
		return eTime;
	}
	
	public void setChained(boolean chained) {
		this.chained = chained;
	}
	
	public boolean isChained() {
		return chained;
	}
	
	public List<OperationTimeInfo> getChain() {
		return chain;
	}

	public boolean isActive() {
		return active;
	}

	public long getDsnHash() {
		return dsnHash;
	}

	public long getServiceHash() {
		return serviceHash;
	}
		
	
}
