package br.com.elnoza.core.tip.client.fwop.consultardica;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de DicaTO complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="DicaTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoDica" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="tituloDica" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="textoDica" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="tipoExibicaoDica" type="{http://www.elnoza.com.br/fwop/DICAO007_2/response}TipoExibicao"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DicaTO", namespace = "http://www.elnoza.com.br/fwop/DICAO007_2/response", propOrder = {
    "codigoDica",
    "tituloDica",
    "textoDica",
    "tipoExibicaoDica"
})
public class DicaTO {

    // Primitive long: an absent codigoDica unmarshals as 0, so 0 cannot be told apart from a
    // missing code.
    protected long codigoDica;
    // required is a schema mark only; without validation an absent tituloDica leaves this null, so
    // readers of the getter must allow for null.
    @XmlElement(required = true)
    protected String tituloDica;
    // Like tituloDica, this is null when textoDica is absent from the reply.
    @XmlElement(required = true)
    protected String textoDica;
    // Filled from the literals POR_AGENCIA or GERAL; stays null when the element is absent.
    @XmlElement(required = true)
    protected TipoExibicao tipoExibicaoDica;

    /**
     * Obtém o valor da propriedade codigoDica.
     * 
     */
    public long getCodigoDica() {
        return codigoDica;
    }

    /**
     * Define o valor da propriedade codigoDica.
     * 
     */
    public void setCodigoDica(long value) {
        // Setters store values as given and check nothing.
        this.codigoDica = value;
    }

    /**
     * Obtém o valor da propriedade tituloDica.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTituloDica() {
        return tituloDica;
    }

    /**
     * Define o valor da propriedade tituloDica.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTituloDica(String value) {
        this.tituloDica = value;
    }

    /**
     * Obtém o valor da propriedade textoDica.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextoDica() {
        return textoDica;
    }

    /**
     * Define o valor da propriedade textoDica.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextoDica(String value) {
        this.textoDica = value;
    }

    /**
     * Obtém o valor da propriedade tipoExibicaoDica.
     * 
     * @return
     *     possible object is
     *     {@link TipoExibicao }
     *     
     */
    public TipoExibicao getTipoExibicaoDica() {
        return tipoExibicaoDica;
    }

    /**
     * Define o valor da propriedade tipoExibicaoDica.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoExibicao }
     *     
     */
    public void setTipoExibicaoDica(TipoExibicao value) {
        this.tipoExibicaoDica = value;
    }

}
