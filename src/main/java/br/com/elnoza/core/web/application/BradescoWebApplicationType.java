package br.com.elnoza.core.web.application;

/**
 * Define os tipos de aplicativos que existem no âmbito das aplicações web no Bradesco. As aplicações web podem possuir
 * informações específicas.
 */
public enum BradescoWebApplicationType {

    /**
     * WASPAT applications skip the user permission check; AWB applications are validated against
     * the cost center.
     */
    WASPAT(false),
    AWB(true);

    /**
     * Set only by the constructor, so each constant's flag is fixed.
     */
    private boolean permissionAware = false;

    /**
     * Construtor utilizado pela JRE para a criação dos valores - as constantes.
     * 
     * @param permissionAware indica se o aplicativo deve ser validado quanto a permissão do usuário logado.
     */
    private BradescoWebApplicationType(boolean permissionAware) {
	this.permissionAware = permissionAware;
    }

    /**
     * Indica se esse tipo de aplicação possui validação de acesso pelo centro de custo intrinseco.
     * 
     * @return Indica se o aplicativo deve ser validado quanto a permissão do usuário logado.
     */
    public boolean isPermissionAware() {
	return this.permissionAware;
    }
    
}
