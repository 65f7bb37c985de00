/*
 * A static facade over ServerSystem's service lookup. Each accessor fetches one Services constant
 * and casts the result to the type it expects, so a registry entry of another type fails with
 * ClassCastException at the call. Drivers are reached only through the DRIVERS service.
 */
package br.com.elnoza.core.systemservice;

import br.com.elnoza.core.areapesquisa.AreaSearchService;
import br.com.elnoza.core.systemservice.drivers.Drivers;
import br.com.elnoza.core.systemservice.services.IDriversService;
import br.com.elnoza.core.systemservice.services.IPABService;
import br.com.elnoza.core.systemservice.services.LogService;
import br.com.elnoza.core.systemservice.services.QueueService;

public final class SystemService {

	/**
	 * The private constructor blocks instances, since only static members are used.
	 */
	private SystemService(){}
	
	public static Object getService(Services service){
		return ServerSystem.getService(service);
	}
	
	public static Object getDriver(Drivers driver){
		// Goes through getDriverService, so the DRIVERS lookup and its cast run on every driver
		// request.
		return getDriverService().getDriver(driver);
	}

	/**
	 * Retorna o log service.
	 * 
	 * @return o log service
	 */
	@Deprecated
	public static LogService getLogService(){
		return (LogService) ServerSystem.getService(Services.LOG);
	}

	public static IPABService getPABService(){
		return (IPABService) ServerSystem.getService(Services.PAB);
	}
	
	public static IDriversService getDriverService(){
		return (IDriversService) ServerSystem.getService(Services.DRIVERS);
	}
	
	public static QueueService getQueueService(){
		return (QueueService) ServerSystem.getService(Services.QUEUE);
	}
	
	public static AreaSearchService getSearchService(){
		return (AreaSearchService) ServerSystem.getService(Services.SEARCH);
	}
	
}
