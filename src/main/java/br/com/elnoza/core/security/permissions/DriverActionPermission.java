package br.com.elnoza.core.security.permissions;

import br.com.elnoza.core.beans.DriverActionBean;

import java.security.Permission;

/**
 * Classe que verifica se a classe Operation pode executar o método.
 * 
 */

public class DriverActionPermission extends Permission {

	/**
	 * Número de série padrão
	 */
	private static final long serialVersionUID = 5242761261615360622L;

	/**
	 * Atributo que armazena o driverActionBean
	 */	
	private DriverActionBean driverActionBean = null;


	/**
	 * Cria a permissao apenas com o nome.
	 * 
	 * @param name nome da permissao
	 */
	public DriverActionPermission(String name) {
		this(name,null);
	}


	/**
	 * Cria a permissao a partir de um DriverActionBean.
	 *     
	 * @param newDriverActionBean bean cujo nome do driver da nome a permissao
	 */
	public DriverActionPermission(DriverActionBean newDriverActionBean) {

		super(newDriverActionBean.getNameDriver());

		this.driverActionBean = newDriverActionBean;
	}


	/**
	 * Cria a permissao com o nome e a acao informados.
	 * 
	 * @param name nome da permissao
	 * @param act acao solicitada
	 */
	public DriverActionPermission(String name, String act) {
		super(name);

		DriverActionBean dab = new DriverActionBean();
		dab.setNameDriver(super.getName());
		dab.setSAlias(act);         

		this.driverActionBean = dab;
	}


	/**
	 * @return true, se o objeto passado eh equivalente
	 * Senao retorna false.
	 */
	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return Boolean.TRUE;

		if (obj instanceof DriverActionPermission) {
			DriverActionPermission p;

			p = (DriverActionPermission) obj;

			if (this.getDriverActionBean().equals(p.getDriverActionBean())) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}


	/**
	 * Nao ha acoes associadas a esta permissao.
	 *
	 * @return sempre null
	 */
	@Override
	public String getActions() {
		return null;
	}


	/**
	 * Retorna o codigo hash da permissao.
	 * 
	 * @return sempre zero
	 */
	@Override
	public int hashCode() {
		return 0;
	}


	/**
	 * Verifica se este objeto de acesso contempla o parametro
	 * permission requerida.
	 * 
	 * @param permission permissional requerida
	 * @return true se o nome e o bean forem equivalentes, senao false
	 */
	@Override
	public boolean implies(Permission permission) {

		if (permission instanceof DriverActionPermission) {

			DriverActionPermission p;

			p = (DriverActionPermission) permission;

			if ((getName().equalsIgnoreCase(p.getName())) &&
					(this.getDriverActionBean().equals(p.getDriverActionBean()))) {
				return Boolean.TRUE;
			}
		}

		return Boolean.FALSE;
	}


	/**
	 * Pega o atributo.
	 *     
	 * @return DriverActionBean retorna o atributo.
	 */
	public DriverActionBean getDriverActionBean() {
		return this.driverActionBean;
	}


	/**
	 * Define o atributo.
	 *     
	 * @param newDriverActionBean O DriverActionBean a ser definido.
	 */
	public void setDriverActionBean(DriverActionBean newDriverActionBean) {
		this.driverActionBean = newDriverActionBean;
	}


}
