package br.com.elnoza.core.security.permissions;

import br.com.elnoza.core.beans.ProjectOperationBean;

import java.security.Permission;

/**
 * Classe que verifica se uma Operation pode ser executada.
 * 
 * 
 */
public class OperationPermission extends Permission {

	/**
	 * Número de série padrão.
	 */
	private static final long serialVersionUID = -3417828551940947756L;

	/** multiplicador usado no calculo do hash. */
	private static final int BITS_INT = 31;

	/** valor zero */
	private static final int VALUE_ZERO = 0;
	
	/**
	 * bean contendo o projeto a ser verificado
	 */
	ProjectOperationBean projectOperationBean = null;

	/**
	 * hash atributo
	 */
	private int hash = VALUE_ZERO;

	/**
	 * Cria a permissao apenas com o nome.
	 * 
	 * @param name
	 *            nome da permissao
	 */
	public OperationPermission(String name) {
		this(name, null);
	}

	/**
	 * Cria a permissao a partir de um ProjectOperationBean.
	 * 
	 * @param newProjectOperationBean
	 *            bean cujo nome do projeto da nome a permissao
	 */
	public OperationPermission(ProjectOperationBean newProjectOperationBean) {

		super(newProjectOperationBean.getProjectName());

		this.projectOperationBean = newProjectOperationBean;
	}

	/**
	 * Cria a permissao usando o nome como projeto e operacao.
	 * 
	 * @param name
	 *            nome da permissao
	 * @param act
	 *            acao solicitada (nao utilizada)
	 */
	public OperationPermission(String name, String act) {
		super(name);

		ProjectOperationBean pob = new ProjectOperationBean();

		pob.setProjectName(name);

		pob.setOperationName(name);

		this.projectOperationBean = pob;
	}

	/**
	 * @return true, se o objeto passado eh equivalente Senao retorna false.
	 */
	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return Boolean.TRUE;
		}

		if (obj instanceof OperationPermission) {

			OperationPermission p = (OperationPermission) obj;

			if (this.getProjectOperationBean().equals(
					p.getProjectOperationBean())) {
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
	 * Retorna o codigo hash calculado a partir da classe, do nome e da
	 * operacao; o valor e guardado apos o primeiro calculo.
	 * 
	 * @return hash do permissao
	 */
	@Override
	public int hashCode() {
		// hash default
		int h = this.hash;

		if (h == VALUE_ZERO) { // determino o hashCode
			StringBuffer sb = new StringBuffer(getClass().getName());
			sb.append(this.getName());
			sb.append(this.getProjectOperationBean().getOperationName());
			char val[] = sb.toString().toCharArray();
			int len = val.length;
			// considera apenas um caractere a cada dois
			for (int i = 0; i < len; i++) {
				h = BITS_INT * h + val[i++];
			}
			this.hash = h;
		}

		return h;
	}

	/**
	 * Verifica se este objeto de acesso contempla o parametro permission
	 * requerida.
	 * 
	 * @param permission
	 *            permissional requerida
	 * @return true se o nome e o bean forem equivalentes, senao false
	 */
	@Override
	public boolean implies(Permission permission) {

		if (permission instanceof OperationPermission) {

			OperationPermission p = (OperationPermission) permission;

			// verifico se o nome eh igual...
			if ((getName().equals(p.getName()))
					&& (this.getProjectOperationBean().equals(p
							.getProjectOperationBean()))) {
				return Boolean.TRUE;
			}
		}

		return Boolean.FALSE;
	}

	/**
	 * Pega o atributo.
	 * 
	 * @return OperationBean retorna o atributo.
	 */
	public ProjectOperationBean getProjectOperationBean() {
		return this.projectOperationBean;
	}

}
