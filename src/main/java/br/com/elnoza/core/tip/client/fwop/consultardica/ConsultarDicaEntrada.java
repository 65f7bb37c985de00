package br.com.elnoza.core.tip.client.fwop.consultardica;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de ConsultarDicaEntrada complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ConsultarDicaEntrada">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cargo" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="sequencialUORG" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="codigoEmpresa" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="codigoDica" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="indicadorPaginacao" type="{http://www.elnoza.com.br/fwop/DICAO007_2/request}IndicadorPaginacao"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConsultarDicaEntrada", namespace = "http://www.elnoza.com.br/fwop/DICAO007_2/request", propOrder = {
    "cargo",
    "sequencialUORG",
    "codigoEmpresa",
    "codigoDica",
    "indicadorPaginacao"
})
public class ConsultarDicaEntrada {

    // cargo, sequencialUORG and codigoEmpresa are primitives: they are always marshalled, as 0
    // when never set, so an unset value looks the same as a real zero.
    protected long cargo;
    // propOrder fixes the element order cargo, sequencialUORG, codigoEmpresa, codigoDica,
    // indicadorPaginacao; reordering these fields does not change it.
    protected long sequencialUORG;
    protected long codigoEmpresa;
    // codigoDica is a boxed Long because the schema makes it optional; null leaves the element out
    // of the request, while 0 sends it.
    protected Long codigoDica;
    // Null leaves the element out of the request; the schema declares it mandatory, with
    // PRIMEIRA_DICA or DICA_SEGUINTE as content.
    protected IndicadorPaginacao indicadorPaginacao;

    /**
     * Obtém o valor da propriedade cargo.
     * 
     */
    public long getCargo() {
        return cargo;
    }

    /**
     * Define o valor da propriedade cargo.
     * 
     */
    public void setCargo(long value) {
        this.cargo = value;
    }

    /**
     * Obtém o valor da propriedade sequencialUORG.
     * 
     */
    public long getSequencialUORG() {
        return sequencialUORG;
    }

    /**
     * Define o valor da propriedade sequencialUORG.
     * 
     */
    public void setSequencialUORG(long value) {
        this.sequencialUORG = value;
    }

    /**
     * Obtém o valor da propriedade codigoEmpresa.
     * 
     */
    public long getCodigoEmpresa() {
        return codigoEmpresa;
    }

    /**
     * Define o valor da propriedade codigoEmpresa.
     * 
     */
    public void setCodigoEmpresa(long value) {
        this.codigoEmpresa = value;
    }

    /**
     * Obtém o valor da propriedade codigoDica.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCodigoDica() {
        return codigoDica;
    }

    /**
     * Define o valor da propriedade codigoDica.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCodigoDica(Long value) {
        this.codigoDica = value;
    }

    /**
     * Obtém o valor da propriedade indicadorPaginacao.
     * 
     * @return
     *     possible object is
     *     {@link IndicadorPaginacao }
     *     
     */
    public IndicadorPaginacao getIndicadorPaginacao() {
        return indicadorPaginacao;
    }

    /**
     * Define o valor da propriedade indicadorPaginacao.
     * 
     * @param value
     *     allowed object is
     *     {@link IndicadorPaginacao }
     *     
     */
    public void setIndicadorPaginacao(IndicadorPaginacao value) {
        this.indicadorPaginacao = value;
    }

}
