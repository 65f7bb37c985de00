/*
 * Enumerates the system services, each constant carrying the fully qualified class name of its
 * implementation as a plain string. SystemService hands these constants to ServerSystem.getService
 * to obtain instances, and Dependency lists them by constant. The names are not checked by the
 * compiler, so moving or renaming an implementation class must be mirrored here.
 */
package br.com.elnoza.core.systemservice;

public enum Services {

	QUEUE ("br.com.elnoza.core.systemservice.services.QueueService"),
	DRIVERS ("br.com.elnoza.drivers.DriversService"),
	SESSION ("br.com.elnoza.core.systemservice.services.session.SessionService"),
	PURGE ("br.com.elnoza.branch.services.PurgeService"),
	LOG ("br.com.elnoza.core.systemservice.services.LogService"),
	INSTALLDRIVERS ("br.com.elnoza.branch.services.InstallDriversService"),
	TIME ("br.com.elnoza.branch.services.TimeService"),
	TABLES ("br.com.elnoza.branch.services.TablesService"),
	SMS ("br.com.elnoza.branch.services.SMSService"),
	PAB ("br.com.elnoza.branch.services.PABService"),
	CTCX ("br.com.elnoza.branch.services.CTCXService"),
	IP ("br.com.elnoza.branch.services.ChangeIpService"),
	SEARCH ("br.com.elnoza.core.areapesquisa.AreaSearchService"),
	WEBAPPLICATION ("br.com.elnoza.core.web.application.service.WebApplicationService"),
	BUS ("br.com.elnoza.branch.servicemanager.ServiceManager"),
	;
	
	private String className;
	
	private Services(String className){
		this.className = className;
	}
	
	/**
	 * Returns the class name exactly as given to the constant.
	 */
	public String getClassName(){
		return className;
	}

}
