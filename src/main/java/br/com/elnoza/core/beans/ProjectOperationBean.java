package br.com.elnoza.core.beans;

import java.util.Map;

/**
 * Representa uma operacao de um projeto: nome do projeto, alias e nome da
 * operacao, pacote, item de menu que a iniciou e parametros.
 * 
 * <p>Duas instancias sao iguais quando o nome do projeto e o nome da operacao
 * sao iguais (usado na comparacao das permissoes de operacao).</p>
 */
public class ProjectOperationBean {

	private String projectName;

	private String operationAlias;

	private String operationName;

	private String packageName;

	private String itemMenuName;

	private Map<String, String> params;

	public ProjectOperationBean() {
		super();
	}

	public ProjectOperationBean(String projectName, String operationAlias, String operationName) {
		super();
		this.projectName = projectName;
		this.operationAlias = operationAlias;
		this.operationName = operationName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getOperationAlias() {
		return operationAlias;
	}

	public void setOperationAlias(String operationAlias) {
		this.operationAlias = operationAlias;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getItemMenuName() {
		return itemMenuName;
	}

	public void setItemMenuName(String itemMenuName) {
		this.itemMenuName = itemMenuName;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((projectName == null) ? 0 : projectName.hashCode());
		result = prime * result + ((operationName == null) ? 0 : operationName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ProjectOperationBean)) {
			return false;
		}
		ProjectOperationBean other = (ProjectOperationBean) obj;
		return equalsValue(projectName, other.projectName)
				&& equalsValue(operationName, other.operationName);
	}

	private static boolean equalsValue(String a, String b) {
		return (a == null) ? (b == null) : a.equals(b);
	}

}
