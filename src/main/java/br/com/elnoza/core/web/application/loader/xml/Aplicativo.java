package br.com.elnoza.core.web.application.loader.xml;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Dados de um aplicativo da lista de aplicações intranet.
 */
public class Aplicativo {

	/** The nm aplicativo. */
	protected String nmAplicativo;
	
	/** The ds aplicativo. */
	protected String dsAplicativo;
	
	/** The num versao. */
	protected BigDecimal numVersao;
	
	/** The cod depto gestor. */
	protected BigInteger codDeptoGestor;
	
	/** The nm depto gestor. */
	protected String nmDeptoGestor;
	
	/** The nm responsavel. */
	protected String nmResponsavel;
	
	/** The email responsavel. */
	protected String emailResponsavel;
	
	/** The nm centro custo. */
	protected String nmCentroCusto;
	
	/** The tipo aplicativo. */
	protected String tipoAplicativo;
	
	/** The lnk aplicativo. */
	protected String lnkAplicativo;

	/**
	 * Obtém o valor da propriedade nmAplicativo.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getNmAplicativo() {
		return nmAplicativo;
	}

	/**
	 * Define o valor da propriedade nmAplicativo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setNmAplicativo(String value) {
		this.nmAplicativo = value;
	}

	/**
	 * Obtém o valor da propriedade dsAplicativo.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getDsAplicativo() {
		// Never set by the XML loader, so this is null for loaded entries.
		return dsAplicativo;
	}

	/**
	 * Define o valor da propriedade dsAplicativo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setDsAplicativo(String value) {
		this.dsAplicativo = value;
	}

	/**
	 * Obtém o valor da propriedade numVersao.
	 * 
	 * @return possible object is {@link BigDecimal }
	 */
	public BigDecimal getNumVersao() {
		// Set to 0 by the loader when the XML text is not a number. The loader reads it through
		// longValue, so fractions are dropped.
		return numVersao;
	}

	/**
	 * Define o valor da propriedade numVersao.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 */
	public void setNumVersao(BigDecimal value) {
		this.numVersao = value;
	}

	/**
	 * Obtém o valor da propriedade codDeptoGestor.
	 * 
	 * @return possible object is {@link BigInteger }
	 */
	public BigInteger getCodDeptoGestor() {
		// Set to 0 by the loader when the XML text is not an integer.
		return codDeptoGestor;
	}

	/**
	 * Define o valor da propriedade codDeptoGestor.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 */
	public void setCodDeptoGestor(BigInteger value) {
		this.codDeptoGestor = value;
	}

	/**
	 * Obtém o valor da propriedade nmDeptoGestor.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getNmDeptoGestor() {
		return nmDeptoGestor;
	}

	/**
	 * Define o valor da propriedade nmDeptoGestor.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setNmDeptoGestor(String value) {
		this.nmDeptoGestor = value;
	}

	/**
	 * Obtém o valor da propriedade nmResponsavel.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getNmResponsavel() {
		return nmResponsavel;
	}

	/**
	 * Define o valor da propriedade nmResponsavel.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setNmResponsavel(String value) {
		this.nmResponsavel = value;
	}

	/**
	 * Obtém o valor da propriedade emailResponsavel.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getEmailResponsavel() {
		return emailResponsavel;
	}

	/**
	 * Define o valor da propriedade emailResponsavel.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setEmailResponsavel(String value) {
		this.emailResponsavel = value;
	}

	/**
	 * Obtém o valor da propriedade nmCentroCusto.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getNmCentroCusto() {
		// Must be non-null when the loader builds the link, because it is lower-cased into the
		// path.
		return nmCentroCusto;
	}

	/**
	 * Define o valor da propriedade nmCentroCusto.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setNmCentroCusto(String value) {
		this.nmCentroCusto = value;
	}

	/**
	 * Obtém o valor da propriedade tipoAplicativo.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getTipoAplicativo() {
		// Raw text from the XML. Only values equal to WASPAT or AWB, ignoring case, keep the entry
		// in the loaded list.
		return tipoAplicativo;
	}

	/**
	 * Define o valor da propriedade tipoAplicativo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setTipoAplicativo(String value) {
		this.tipoAplicativo = value;
	}

	/**
	 * Obtém o valor da propriedade lnkAplicativo.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getLnkAplicativo() {
		return lnkAplicativo;
	}

	/**
	 * Define o valor da propriedade lnkAplicativo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setLnkAplicativo(String value) {
		this.lnkAplicativo = value;
	}

}
