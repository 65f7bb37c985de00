/*
 * Lists drivers by the fully qualified class name of each, as strings; SystemService.getDriver
 * passes one of these constants to the DRIVERS service.
 */
package br.com.elnoza.core.systemservice.drivers;

public enum Drivers {

	FwDriver ("br.com.elnoza.drivers.fw.FwDriver"),
	HttpDriver ("br.com.elnoza.drivers.http.HttpDriver"),
	BitsDriver ("br.com.elnoza.branch.aq.driver.bits.BitsDriver");
	
	private String className;
	
	private Drivers(String className){
		this.className = className;
	}
	
	public String getClassName(){
		return className;
	}

}
