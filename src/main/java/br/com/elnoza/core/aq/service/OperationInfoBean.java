package br.com.elnoza.core.aq.service;

/**
 * 
 * Metodo Classe OperationInfoBean.
 * 
 * 
 */
public class OperationInfoBean {

	/**
	 * Both fields start null and stay null until set; the setters store whatever they receive
	 * without checks.
	 */
	private String projectName;
	private String opAlias;

	/**
	 * Default constructor
	 * 
	 * OperationInfoBean.
	 * 
	 */
	public OperationInfoBean() {
		super();
	}

	
	/**
	 * Metodo getProjectName.
	 * 
	 * @return String
	 * 
	 */
	public String getProjectName() {
		return projectName;
	}

	
	/**
	 *Metodo setProjectName.
	 * 
	 * @param projectName
	 *            tipo String
	 * 
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;

	}

	
	/**
	 *Metodo getOpAlias.
	 * 
	 * @return String
	 * 
	 */
	public String getOpAlias() {
		return opAlias;
	}

	
	/**
	 *Metodo setOpAlias.
	 * 
	 * @param opAlias
	 *            tipo String
	 * 
	 */
	public void setOpAlias(String opAlias) {
		this.opAlias = opAlias;

	}
	
	
}
