/*
 * Drives the branch contingency subsystem entirely through reflection, so its classes are loaded
 * only by name at run time. The private constructor, run once for the eager singleton, registers
 * an executor as observer of the contingency-launched notification, obtains the service provider,
 * the flat provider, the engine, the probe manager and the message storage, and caches one Method
 * handle per operation. Each public method invokes one cached handle on its target object, writes
 * any exception as FATAL to the log manager and returns a default instead of throwing: false for
 * flags and -1 for counts.
 */
package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.notifications.BradescoContingencyLaunchedNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.util.StringUtils;

import java.lang.reflect.Method;

public class ContingencyServiceBranchBridge {

	/**
	 * Built when the class initializes, so the reflective lookups run once and every caller shares
	 * the same cached objects and handles.
	 */
	private static final ContingencyServiceBranchBridge instance = new ContingencyServiceBranchBridge();

	private Method isSyncManualMethod;
	private Method setSyncManualMethod;
	private Method isBackendOnlineMethod;
	private Method pingMethod;
	private Method hasMessagesMethod;
	private Method getNumberMessagesMethod;
	private Method initMethod;
	private Method endMethod;
	private Method flushMessagesMethod;
	private Method exportMethod;
	private Method executeWithCompletionMethod;
	private Method lockMethod;
	private Method unlockMethod;

	private Method forceLogoffMethod;
	private Method isSyncMethod;	
	private Method exportDevMethod;

	/**
	 * The five Object fields are the receivers of the cached handles: engine operations use
	 * contEngine, counts use messageStorage, ping uses probMan, flags use flatContSrvProv, and
	 * lock and unlock use srvProv.
	 */
	private Object probMan;
	private Object messageStorage;
	private Object contEngine;
	private Object flatContSrvProv;
	private Object srvProv;
	private Method setContingencyAlreadyExecutedMethod;
	
	private ContingencyServiceBranchBridge() {

		// The order of steps matters: srvProv must exist before the engine, probe manager and
		// storage are fetched from it, and those three must exist before their handles are looked
		// up on their runtime classes.
		try {
			Class initOPExec = Class.forName("br.com.elnoza.branch.serviceImpl.contingencia.InitOpExecutor");
			IObserver initOpExecObj = (IObserver) initOPExec.newInstance();
			// Registration runs before any other lookup, so the executor is still registered even
			// if a later class cannot be found.
			ServiceProvider.getInstance().getObserverManager().addAsObserver(initOpExecObj, BradescoContingencyLaunchedNotification.class, null);

			Class contingencyServiceProvClass = Class.forName("br.com.elnoza.branch.serviceImpl.contingencia.ContingencyServiceProvider");
			// getInstance is static, so the receiver passed to invoke is ignored.
			srvProv = contingencyServiceProvClass.getMethod("getInstance").invoke(new Object[0]);

			Class flatContingencyServiceProvClass = Class.forName("br.com.elnoza.branch.serviceImpl.contingencia.FlatContingencyServiceProvider");
			flatContSrvProv = flatContingencyServiceProvClass.getMethod("getInstance").invoke(new Object[0]);		
			isBackendOnlineMethod = flatContingencyServiceProvClass.getMethod("isBackendAvailable");
			isSyncManualMethod = flatContingencyServiceProvClass.getMethod("isSyncManual");
			setSyncManualMethod = flatContingencyServiceProvClass.getMethod("setSyncManual", boolean.class);
			setContingencyAlreadyExecutedMethod = flatContingencyServiceProvClass.getMethod("setContingencyAlreadyExecuted", boolean.class);
			// Looked up with the boxed Boolean parameter type, so it binds only to a method
			// declared with Boolean; setForceLogoff boxes its argument to match.
			forceLogoffMethod = flatContingencyServiceProvClass.getMethod("setForceLogoff", Boolean.class);
			isSyncMethod = flatContingencyServiceProvClass.getMethod("isSync");
			
			contEngine = contingencyServiceProvClass.getMethod("getContingencyEngine").invoke(srvProv);		
			probMan = contingencyServiceProvClass.getMethod("getProbeManager").invoke(srvProv);
			messageStorage = contingencyServiceProvClass.getMethod("getMessageStorage").invoke(srvProv);
			lockMethod = contingencyServiceProvClass.getMethod("lock");
			unlockMethod = contingencyServiceProvClass.getMethod("unlock");		

			// Looked up on the runtime class of the storage object, so the method must be public
			// on that class.
			getNumberMessagesMethod = messageStorage.getClass().getMethod("getNumberOfMessages", MessageStatus.class);
			exportDevMethod = contEngine.getClass().getMethod("exportMessagesToPortableDevice", MessageStatus.class);
			hasMessagesMethod = messageStorage.getClass().getMethod("hasMessages", MessageStatus.class, long.class);

			initMethod = contEngine.getClass().getMethod("init");
			endMethod = contEngine.getClass().getMethod("end");
			flushMessagesMethod = contEngine.getClass().getMethod("flushMessages");
			exportMethod = contEngine.getClass().getMethod("export");
			executeWithCompletionMethod = contEngine.getClass().getMethod("executeWithCompletion");

			pingMethod = probMan.getClass().getMethod("ping");


		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}
	}

	public void init(){
		try {
			// The null engine is only logged; the invoke still runs, and any exception it raises
			// is caught and logged below.
			if(contEngine == null){
				LogUtils.info(this, "contEngine null ");
			}
			initMethod.invoke(contEngine);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}


	}

	public void end(){
		try {
			endMethod.invoke(contEngine);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}


	}

	public void flushMessages(){
		try {
			flushMessagesMethod.invoke(contEngine);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}


	}

	public boolean export(){
		boolean ret = false;

		try {
			// The result is unboxed from Boolean, so a null return raises an exception that is
			// caught, leaving ret false.
			ret = (Boolean) exportMethod.invoke(contEngine);
		} catch (Exception e) {
			// Unlike the other methods, this one passes the exception object to the log manager
			// rather than its stack trace as text.
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, e);
		}

		return ret;
	}

	/**
	 * Lock and unlock act on the service provider itself, not on the engine.
	 */
	public void lock(){
		try {
			lockMethod.invoke(srvProv);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}
	}

	public void unlock(){
		try {
			unlockMethod.invoke(srvProv);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}
	}


	public boolean ping(){
		boolean flag = false;

		try {
			flag =  (Boolean)	pingMethod.invoke(probMan);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return flag;
	}



	public boolean isBackendOnline() {
		boolean flag = false;

		try {
			flag =  (Boolean)	isBackendOnlineMethod.invoke(flatContSrvProv);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return flag;

	}

	public int getNumberReceivedMessages() {
		// Starting at -1 lets callers tell a failed lookup apart from a storage that holds zero
		// messages.
		int n = -1;
		try {
			// The four count methods differ only in the MessageStatus they pass to the shared
			// getNumberOfMessages handle, for example RECEIVED here.
			n =  (Integer)	getNumberMessagesMethod.invoke(messageStorage, MessageStatus.RECEIVED);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return n;
	}

	public int getNumberSynchronizedMessages() {
		int n = -1;

		try {
			n =  (Integer)	getNumberMessagesMethod.invoke(messageStorage, MessageStatus.SYNCHRONIZED);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return n;

	}

	public int getNumberErrorSyncMessages() {
		int n = -1;

		try {
			n =  (Integer)	getNumberMessagesMethod.invoke(messageStorage, MessageStatus.ERROR_SYNCHRONIZED);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return n;
	}

	public int getNumberExportedMessages() {
		int n = -1;

		try {
			n =  (Integer)	getNumberMessagesMethod.invoke(messageStorage, MessageStatus.EXPORTED);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return n;
	}


	public static ContingencyServiceBranchBridge getInstance() {
		return instance;
	}

	public void executeWithCompletion(){
		try {
			executeWithCompletionMethod.invoke(contEngine);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

	}

	public void setForceLogoff(boolean forceLogoff){
		try {
			// The primitive is boxed to Boolean, matching the parameter type used when the handle
			// was looked up.
			forceLogoffMethod.invoke(flatContSrvProv, forceLogoff);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

	}

	public boolean isSync(){
		boolean flag = false;
		try {
			flag =  (Boolean) isSyncMethod.invoke(flatContSrvProv);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return flag;
	}

	public void setContingencyAlreadyExecuted(boolean contingencyAlreadyExecuted){
		try {
			// The handle and its target are logged before the call, so a failed invoke can be
			// traced back to a missing lookup in the constructor.
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO,"FLAT: "+setContingencyAlreadyExecutedMethod);
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO,"FLAT: "+flatContSrvProv);
			setContingencyAlreadyExecutedMethod.invoke(flatContSrvProv, contingencyAlreadyExecuted);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

	}

	public boolean isSyncManual(){

		boolean flag = false;
		try {
			flag =  (Boolean) isSyncManualMethod.invoke(flatContSrvProv);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return flag;	
	}

	public void setSyncManual(boolean syncManual){
		try {
			setSyncManualMethod.invoke(flatContSrvProv, syncManual);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

	}

	public boolean hasMessages(MessageStatus status, long timestamp){

		boolean flag = false;
		try {

			// The long timestamp is boxed for invoke and unboxed again to match the long parameter
			// of hasMessages; for example, status RECEIVED and timestamp 0 pass through unchanged.
			flag =  (Boolean) hasMessagesMethod.invoke(messageStorage, status, timestamp);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, StringUtils.getStackTraceAsString(e));
		}

		return flag;
	}

	public void exportMessagesToPortableDevice(MessageStatus status){
		try {
			exportDevMethod.invoke(contEngine, status);
		} catch (Exception e) {
			// Logs the exception message together with the exception object instead of a stack
			// trace string.
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.FATAL, e.getMessage(), e);
		}

	}
}
