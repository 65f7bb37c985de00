package br.com.elnoza.core.web.application;

/**
 * Interface que define as ações comuns de qualquer aplicativo que, de alguma forma, possa ser utilizado no âmbto do
 * Bradesco.
 *
 */
public interface IBradescoWebApplication {

    /**
     * Obtem o nome do aplicativo.
     * 
     * @return mnemônico do aplicativo.
     */
    public String getNmAplicativo();

    /**
     * Determina o nome do aplicativo.
     * 
     * @param nmAplicativo mnemônico do aplicativo
     */
    public void setNmAplicativo(String nmAplicativo);

    /**
     * Obtem a descrição do aplicativo.
     * 
     * @return descrição completa do aplicativo.
     */
    public String getDsAplicativo();

    /**
     * Determina a descrição do aplicativo.
     * 
     * @param dsAplicativo descrição completa do aplicativo.
     */
    public void setDsAplicativo(String dsAplicativo);

    /**
     * Obtem o endereço(url) de acesso ao aplicativo.
     * 
     * @return endereço URL para acesso ao aplicativo.
     */
    public String getLnkAplicativo();

    /**
     * Determina o endereço(url) de acesso ao aplicativo.
     * 
     * @param lnkAplicativo endereço URL para acesso ao aplicativo.
     */
    public void setLnkAplicativo(String lnkAplicativo);

    /**
     * Obter o número da versão do aplicativo.
     * 
     * @return número da versão do aplicativo.
     */
    public Long getNumVersao();

    /**
     * Determina o número da versão do aplicativo.
     * 
     * @param numVersao número da versão do aplicativo.
     */
    public void setNumVersao(Long numVersao);

    /**
     * Obtem o código do Departamento que gerencia o aplicativo.
     * 
     * @return código do Departamento
     */
    public Long getCodDeptoGestor();

    /**
     * Determina o código do Departamento que é responsável pelo gerenciamento do aplicativo.
     * 
     * @param codDeptoGestor código do Departamento.
     */
    public void setCodDeptoGestor(Long codDeptoGestor);

    /**
     * Obtem o nome do departamento responsável pelo aplicativo.
     * 
     * @return nome do Departamento.
     */
    public String getNmDeptoGestor();

    /**
     * Determina o nome do departamento responsável pelo aplicativo.
     * 
     * @param nmDeptoGestor nome do departamento.
     */
    public void setNmDeptoGestor(String nmDeptoGestor);

    /**
     * Obtem o nome do gerenciador do aplicativo.
     * 
     * @return nome do gerenciador do aplicativo.
     */
    public String getNmResponsavel();

    /**
     * Determina o nome do gerenciador do aplicativo.
     * 
     * @param nmResponsavel nome do gerenciador do aplicativo.
     */
    public void setNmResponsavel(String nmResponsavel);

    /**
     * Obtem o e-mail do gerenciador do aplicativo.
     * 
     * @return e-mail do gerenciador do aplicativo.
     */
    public String getEmailResponsavel();

    /**
     * Determina o e-mail do gerenciador do aplicativo.
     * 
     * @param emailResponsavel e-mail do gerenciador do aplicativo.
     */
    public void setEmailResponsavel(String emailResponsavel);

    /**
     * Obtem o código do centro de custo associado ao aplicativo.
     * 
     * @return código do centro de custo associado ao aplicativo.
     */
    public String getNmCentroCusto();

    /**
     * Determina o código do centro de custo associado ao aplicativo.
     * 
     * @param nmCentroCusto código do centro de custo associado ao aplicativo.
     */
    public void setNmCentroCusto(String nmCentroCusto);

    /**
     * Informa o tipo da aplicação web. As aplicações web podem possuir informações diferentes para cada tipo.
     * 
     * @return o tipo de aplicativo web.
     */
    public BradescoWebApplicationType getTipoAplicativo();

    /**
     * Determina o tipo de aplicativo web.
     * 
     * @param tipoAplicativo o tipo de aplicativo web
     */
    public void setTipoAplicativo(BradescoWebApplicationType tipoAplicativo);

    /**
     * Verifica se o usuário corrente tem permissão para acessar o aplicativo sob a ótica dos perfis vinculados ao
     * usuário logado no aplicativo.
     * 
     * @return true se usuário tem perfil para acessar o aplicativo, false caso contrário.
     */
    public boolean isUserAllowed();

}
