/*
 * Extends the access and notifiable driver contracts with a block flag and four read operations,
 * each declared twice: once taking an input data node, and once taking a return name with string
 * parameters.
 */
package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import java.util.Map;

public interface ICMC7Driver extends IAccessDriver, INotifiableDriver {
	
    public void setBlock(boolean block);
	
	public void treatReadCobranca(IDataServiceNode prmNodeInput);

	public void treatReadArrecadacao(IDataServiceNode prmNodeInput);

	public void treatReadTicket(IDataServiceNode prmNodeInput);
	
	public void treatReadCMC7(IDataServiceNode prmNodeInput);

	/**
	 * These overloads replace the input node with a return name and a parameter map.
	 */
	public void treatReadArrecadacao(String nameReturn, Map<String, String> parametros);

	public void treatReadCobranca(String nameReturn, Map<String, String> parametros);

	public void treatReadTicket(String nameReturn, Map<String, String> parametros);

	public void treatReadCMC7(String nameReturn, Map<String, String> parametros);
}
