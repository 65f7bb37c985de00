package br.com.elnoza.core.aq.service.impd;

/**
 * Plain data holder for one document record. Every field starts as null and the setters store what
 * they are given with no checks, so callers must handle null on every getter.
 */
public class Document {

	/**
	 * Identifiers such as idDocumento, idCliente, numLote and numContrato are kept as String, so
	 * leading zeros and any padding survive exactly as set.
	 */
	private String idDocumento = null;
	private String descricao = null;
	private String codigoDICD = null;
	private String versaoDICD = null;
	private String idCliente = null;
	private String codSistemaEnvio = null;
	/**
	 * Dates and date-times (all the dt fields) are plain strings. No format is parsed or enforced
	 * here, so "20240101" and "2024-01-01" are both accepted and compare as different values.
	 */
	private String dtGeracaoLote = null;
	private String numLote = null;
	/**
	 * Page count is a String, not a number. A caller that needs arithmetic must parse it and
	 * handle null, empty or non-numeric text itself.
	 */
	private String numPaginas = null;
	/**
	 * The indic fields are free text, not booleans. Nothing limits them to a fixed set of flag
	 * values.
	 */
	private String indicDisponibilidade = null;
	private String dtGeracaoDoc = null;
	private String dtPrevistaImpressao = null;
	private String dtDisponibilidadeDoc = null;
	private String dtExpiracaoDoc = null;
	private String periferico = null;
	private String origem = null;
	private String codTipoDistribuicao = null;
	private String indicClienteCadastrado = null;
	private String indicVinculoOrg = null;
	private String codPessoaJuridica = null;
	private String codTipoContrato = null;
	private String numContrato = null;
	private String codFinalidadeEnderecoContrato = null;
	private String dtArmazHistCorrespondencia = null;
	/**
	 * Inclusion and maintenance each have a user code plus a date-time string. Nothing here keeps
	 * each pair in step, so set both values together.
	 */
	private String codUsuarioInclusao = null;
	private String dtHrInclusao = null;
	private String codUsuarioManutencao = null;
	private String dtHrManutencao = null;
	/**
	 * tamanhoDocumento is the only non-String field. It is a boxed Long so that "unknown" can stay
	 * null, unlike a primitive that would default to 0.
	 */
	private Long tamanhoDocumento = null;

    /**
     * Retorna o idDocumento
     * @return the idDocumento
     */
    public String getIdDocumento() {
        return idDocumento;
    }

    /**
     * Altera o idDocumento
     * @param idDocumento the idDocumento to set
     */
    public void setIdDocumento(String idDocumento) {
        this.idDocumento = idDocumento;
    }

    /**
     * Retorna o descricao
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Altera o descricao
     * @param descricao the descricao to set
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Retorna o codigoDICD
     * @return the codigoDICD
     */
    public String getCodigoDICD() {
        return codigoDICD;
    }

    /**
     * Altera o codigoDICD
     * @param codigoDICD the codigoDICD to set
     */
    public void setCodigoDICD(String codigoDICD) {
        this.codigoDICD = codigoDICD;
    }

    /**
     * Retorna o versaoDICD
     * @return the versaoDICD
     */
    public String getVersaoDICD() {
        return versaoDICD;
    }

    /**
     * Altera o versaoDICD
     * @param versaoDICD the versaoDICD to set
     */
    public void setVersaoDICD(String versaoDICD) {
        this.versaoDICD = versaoDICD;
    }

    /**
     * Retorna o idCliente
     * @return the idCliente
     */
    public String getIdCliente() {
        return idCliente;
    }

    /**
     * Altera o idCliente
     * @param idCliente the idCliente to set
     */
    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    /**
     * Retorna o codSistemaEnvio
     * @return the codSistemaEnvio
     */
    public String getCodSistemaEnvio() {
        return codSistemaEnvio;
    }

    /**
     * Altera o codSistemaEnvio
     * @param codSistemaEnvio the codSistemaEnvio to set
     */
    public void setCodSistemaEnvio(String codSistemaEnvio) {
        this.codSistemaEnvio = codSistemaEnvio;
    }

    /**
     * Retorna o dtGeracaoLote
     * @return the dtGeracaoLote
     */
    public String getDtGeracaoLote() {
        return dtGeracaoLote;
    }

    /**
     * Altera o dtGeracaoLote
     * @param dtGeracaoLote the dtGeracaoLote to set
     */
    public void setDtGeracaoLote(String dtGeracaoLote) {
        this.dtGeracaoLote = dtGeracaoLote;
    }

    /**
     * Retorna o numLote
     * @return the numLote
     */
    public String getNumLote() {
        return numLote;
    }

    /**
     * Altera o numLote
     * @param numLote the numLote to set
     */
    public void setNumLote(String numLote) {
        this.numLote = numLote;
    }

    /**
     * Retorna o numPaginas
     * @return the numPaginas
     */
    public String getNumPaginas() {
        return numPaginas;
    }

    /**
     * Altera o numPaginas
     * @param numPaginas the numPaginas to set
     */
    public void setNumPaginas(String numPaginas) {
        this.numPaginas = numPaginas;
    }

    /**
     * Retorna o indicDisponibilidade
     * @return the indicDisponibilidade
     */
    public String getIndicDisponibilidade() {
        return indicDisponibilidade;
    }

    /**
     * Altera o indicDisponibilidade
     * @param indicDisponibilidade the indicDisponibilidade to set
     */
    public void setIndicDisponibilidade(String indicDisponibilidade) {
        this.indicDisponibilidade = indicDisponibilidade;
    }

    /**
     * Retorna o dtGeracaoDoc
     * @return the dtGeracaoDoc
     */
    public String getDtGeracaoDoc() {
        return dtGeracaoDoc;
    }

    /**
     * Altera o dtGeracaoDoc
     * @param dtGeracaoDoc the dtGeracaoDoc to set
     */
    public void setDtGeracaoDoc(String dtGeracaoDoc) {
        this.dtGeracaoDoc = dtGeracaoDoc;
    }

    /**
     * Retorna o dtPrevistaImpressao
     * @return the dtPrevistaImpressao
     */
    public String getDtPrevistaImpressao() {
        return dtPrevistaImpressao;
    }

    /**
     * Altera o dtPrevistaImpressao
     * @param dtPrevistaImpressao the dtPrevistaImpressao to set
     */
    public void setDtPrevistaImpressao(String dtPrevistaImpressao) {
        this.dtPrevistaImpressao = dtPrevistaImpressao;
    }

    /**
     * Retorna o dtDisponibilidadeDoc
     * @return the dtDisponibilidadeDoc
     */
    public String getDtDisponibilidadeDoc() {
        return dtDisponibilidadeDoc;
    }

    /**
     * Altera o dtDisponibilidadeDoc
     * @param dtDisponibilidadeDoc the dtDisponibilidadeDoc to set
     */
    public void setDtDisponibilidadeDoc(String dtDisponibilidadeDoc) {
        this.dtDisponibilidadeDoc = dtDisponibilidadeDoc;
    }

    /**
     * Retorna o dtExpiracaoDoc
     * @return the dtExpiracaoDoc
     */
    public String getDtExpiracaoDoc() {
        return dtExpiracaoDoc;
    }

    /**
     * Altera o dtExpiracaoDoc
     * @param dtExpiracaoDoc the dtExpiracaoDoc to set
     */
    public void setDtExpiracaoDoc(String dtExpiracaoDoc) {
        this.dtExpiracaoDoc = dtExpiracaoDoc;
    }

    /**
     * Retorna o periferico
     * @return the periferico
     */
    public String getPeriferico() {
        return periferico;
    }

    /**
     * Altera o periferico
     * @param periferico the periferico to set
     */
    public void setPeriferico(String periferico) {
        this.periferico = periferico;
    }

    /**
     * Retorna o origem
     * @return the origem
     */
    public String getOrigem() {
        return origem;
    }

    /**
     * Altera o origem
     * @param origem the origem to set
     */
    public void setOrigem(String origem) {
        this.origem = origem;
    }

    /**
     * Retorna o codTipoDistribuicao
     * @return the codTipoDistribuicao
     */
    public String getCodTipoDistribuicao() {
        return codTipoDistribuicao;
    }

    /**
     * Altera o codTipoDistribuicao
     * @param codTipoDistribuicao the codTipoDistribuicao to set
     */
    public void setCodTipoDistribuicao(String codTipoDistribuicao) {
        this.codTipoDistribuicao = codTipoDistribuicao;
    }

    /**
     * Retorna o indicClienteCadastrado
     * @return the indicClienteCadastrado
     */
    public String getIndicClienteCadastrado() {
        return indicClienteCadastrado;
    }

    /**
     * Altera o indicClienteCadastrado
     * @param indicClienteCadastrado the indicClienteCadastrado to set
     */
    public void setIndicClienteCadastrado(String indicClienteCadastrado) {
        this.indicClienteCadastrado = indicClienteCadastrado;
    }

    /**
     * Retorna o indicVinculoOrg
     * @return the indicVinculoOrg
     */
    public String getIndicVinculoOrg() {
        return indicVinculoOrg;
    }

    /**
     * Altera o indicVinculoOrg
     * @param indicVinculoOrg the indicVinculoOrg to set
     */
    public void setIndicVinculoOrg(String indicVinculoOrg) {
        this.indicVinculoOrg = indicVinculoOrg;
    }

    /**
     * Retorna o codPessoaJuridica
     * @return the codPessoaJuridica
     */
    public String getCodPessoaJuridica() {
        return codPessoaJuridica;
    }

    /**
     * Altera o codPessoaJuridica
     * @param codPessoaJuridica the codPessoaJuridica to set
     */
    public void setCodPessoaJuridica(String codPessoaJuridica) {
        this.codPessoaJuridica = codPessoaJuridica;
    }

    /**
     * Retorna o codTipoContrato
     * @return the codTipoContrato
     */
    public String getCodTipoContrato() {
        return codTipoContrato;
    }

    /**
     * Altera o codTipoContrato
     * @param codTipoContrato the codTipoContrato to set
     */
    public void setCodTipoContrato(String codTipoContrato) {
        this.codTipoContrato = codTipoContrato;
    }

    /**
     * Retorna o numContrato
     * @return the numContrato
     */
    public String getNumContrato() {
        return numContrato;
    }

    /**
     * Altera o numContrato
     * @param numContrato the numContrato to set
     */
    public void setNumContrato(String numContrato) {
        this.numContrato = numContrato;
    }

    /**
     * Retorna o codFinalidadeEnderecoContrato
     * @return the codFinalidadeEnderecoContrato
     */
    public String getCodFinalidadeEnderecoContrato() {
        return codFinalidadeEnderecoContrato;
    }

    /**
     * Altera o codFinalidadeEnderecoContrato
     * @param codFinalidadeEnderecoContrato the codFinalidadeEnderecoContrato to set
     */
    public void setCodFinalidadeEnderecoContrato(String codFinalidadeEnderecoContrato) {
        this.codFinalidadeEnderecoContrato = codFinalidadeEnderecoContrato;
    }

    /**
     * Retorna o dtArmazHistCorrespondencia
     * @return the dtArmazHistCorrespondencia
     */
    public String getDtArmazHistCorrespondencia() {
        return dtArmazHistCorrespondencia;
    }

    /**
     * Altera o dtArmazHistCorrespondencia
     * @param dtArmazHistCorrespondencia the dtArmazHistCorrespondencia to set
     */
    public void setDtArmazHistCorrespondencia(String dtArmazHistCorrespondencia) {
        this.dtArmazHistCorrespondencia = dtArmazHistCorrespondencia;
    }

    /**
     * Retorna o codUsuarioInclusao
     * @return the codUsuarioInclusao
     */
    public String getCodUsuarioInclusao() {
        return codUsuarioInclusao;
    }

    /**
     * Altera o codUsuarioInclusao
     * @param codUsuarioInclusao the codUsuarioInclusao to set
     */
    public void setCodUsuarioInclusao(String codUsuarioInclusao) {
        this.codUsuarioInclusao = codUsuarioInclusao;
    }

    /**
     * Retorna o dtHrInclusao
     * @return the dtHrInclusao
     */
    public String getDtHrInclusao() {
        return dtHrInclusao;
    }

    /**
     * Altera o dtHrInclusao
     * @param dtHrInclusao the dtHrInclusao to set
     */
    public void setDtHrInclusao(String dtHrInclusao) {
        this.dtHrInclusao = dtHrInclusao;
    }

    /**
     * Retorna o codUsuarioManutencao
     * @return the codUsuarioManutencao
     */
    public String getCodUsuarioManutencao() {
        return codUsuarioManutencao;
    }

    /**
     * Altera o codUsuarioManutencao
     * @param codUsuarioManutencao the codUsuarioManutencao to set
     */
    public void setCodUsuarioManutencao(String codUsuarioManutencao) {
        this.codUsuarioManutencao = codUsuarioManutencao;
    }

    /**
     * Retorna o dtHrManutencao
     * @return the dtHrManutencao
     */
    public String getDtHrManutencao() {
        return dtHrManutencao;
    }

    /**
     * Altera o dtHrManutencao
     * @param dtHrManutencao the dtHrManutencao to set
     */
    public void setDtHrManutencao(String dtHrManutencao) {
        this.dtHrManutencao = dtHrManutencao;
    }

	/**
	 * Accepts null. This clears the size rather than setting it to zero.
	 */
	public void setTamanhoDocumento(Long tamanhoDocumento) {
		this.tamanhoDocumento = tamanhoDocumento;
	}

	/**
	 * May return null. Auto-unboxing the result into a long throws NullPointerException when no
	 * size was set.
	 */
	public Long getTamanhoDocumento() {
		return tamanhoDocumento;
	}

    
  
}
