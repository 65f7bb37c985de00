/*
 * Holds one application's descriptive metadata in plain fields with getters and setters that store
 * and return values unchanged, with no validation. Access checking is switched off here:
 * isUserAllowed grants access to every user, whatever the fields hold, and never contacts the
 * security manager or reads any profile.
 */
package br.com.elnoza.core.web.application;

/**
 * Define os campos típicos dos aplicativos desenvolvidos com o Waspat.
 *
 */
public class WaspatWebApplication implements IBradescoWebApplication {

    /**
     * Every field starts null and changes only through its setter; none of them affects
     * isUserAllowed.
     */
    private Long codDeptoGestor = null;
    private String dsAplicativo = null;
    private String emailResponsavel = null;
    private String lnkAplicativo = null;
    private String nmAplicativo = null;
    /**
     * Stored only for callers to read; unlike the cost-center check elsewhere, a null or
     * mismatched value here never denies access.
     */
    private String nmCentroCusto = null;
    private String nmDeptoGestor = null;
    private String nmResponsavel = null;
    private Long numVersao = null;
    /**
     * Not set by this class itself, so it stays null until setTipoAplicativo is called.
     */
    private BradescoWebApplicationType tipoAplicativo = null;

    @Override
    public Long getCodDeptoGestor() {
        return codDeptoGestor;
    }

    @Override
    public String getDsAplicativo() {
        return dsAplicativo;
    }

    @Override
    public String getEmailResponsavel() {
        return emailResponsavel;
    }

    @Override
    public String getLnkAplicativo() {
        return lnkAplicativo;
    }

    @Override
    public String getNmAplicativo() {
        return nmAplicativo;
    }

    @Override
    public String getNmCentroCusto() {
        return nmCentroCusto;
    }

    @Override
    public String getNmDeptoGestor() {
        return nmDeptoGestor;
    }

    @Override
    public String getNmResponsavel() {
        return nmResponsavel;
    }

    @Override
    public Long getNumVersao() {
        return numVersao;
    }

    @Override
    public BradescoWebApplicationType getTipoAplicativo() {
        return tipoAplicativo;
    }

    @Override
    public void setCodDeptoGestor(Long codDeptoGestor) {
        this.codDeptoGestor = codDeptoGestor;
    }

    @Override
    public void setDsAplicativo(String dsAplicativo) {
        this.dsAplicativo = dsAplicativo;
    }

    @Override
    public void setEmailResponsavel(String emailResponsavel) {
        this.emailResponsavel = emailResponsavel;
    }

    @Override
    public void setLnkAplicativo(String lnkAplicativo) {
        this.lnkAplicativo = lnkAplicativo;
    }

    @Override
    public void setNmAplicativo(String nmAplicativo) {
        this.nmAplicativo = nmAplicativo;
    }

    @Override
    public void setNmCentroCusto(String nmCentroCusto) {
        this.nmCentroCusto = nmCentroCusto;
    }

    @Override
    public void setNmDeptoGestor(String nmDeptoGestor) {
        this.nmDeptoGestor = nmDeptoGestor;
    }

    @Override
    public void setNmResponsavel(String nmResponsavel) {
        this.nmResponsavel = nmResponsavel;
    }

    @Override
    public void setNumVersao(Long numVersao) {
        this.numVersao = numVersao;
    }

    @Override
    public void setTipoAplicativo(BradescoWebApplicationType tipoAplicativo) {
        this.tipoAplicativo = tipoAplicativo;
    }

    /**
     * Não se aplica ao WASPAT. O acesso é sempre permitido.
     */
    @Override
    public boolean isUserAllowed() {
	// Always true, even when nmCentroCusto is null or no user profiles exist, so callers using
	// this type skip any permission lookup and can never see an IllegalStateException from it.
	return true;
    }

}
