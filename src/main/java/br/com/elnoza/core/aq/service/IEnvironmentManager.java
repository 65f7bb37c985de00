/*
 * Supplies the codes and names that describe where the application runs, such as branch, bank,
 * environment, terminal and channel codes. The posto code is the only value here that can be set,
 * reset or removed.
 */
package br.com.elnoza.core.aq.service;

public interface IEnvironmentManager {
	
	public static final String[] DEFAULT_ENVIRONMENTS = { "DESA", "DESE", "INTE", "HOMO", "PROD" };
	
	/**
	 * Equal to the first entry of DEFAULT_ENVIRONMENTS.
	 */
	public static final String DEFAULT_ENVIRONMENT = "DESA";

	public String getBranchCode();
	
	

	public String getBranchServerName();
	
	public String getPostoCode();
	
	public void setPostoCode(String postoCode);
	
	public void resetPostoCodeXML();


	public String getBranchName();	
	
	public String getBranchLanguage();	

	public String getCodBanco();

	public String getCodAmbiente();

	public String getDataCodAmbiente();

	public String getCodTerminal();
	
	public String getCanalCode();
	
	public boolean isEstacaoTipoAgencia();
	
	public boolean removePostCodeXML();
	
}
