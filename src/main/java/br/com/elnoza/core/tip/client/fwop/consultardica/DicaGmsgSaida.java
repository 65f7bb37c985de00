package br.com.elnoza.core.tip.client.fwop.consultardica;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de DicaGmsgSaida complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="DicaGmsgSaida">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mensagem" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cdNivel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cdTipo" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cdRetorno" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cdRazao" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DicaGmsgSaida", namespace = "http://www.elnoza.com.br/fwop/DICAO007_2/response", propOrder = {
    "mensagem",
    "cdNivel",
    "cdTipo",
    "cdRetorno",
    "cdRazao"
})
public class DicaGmsgSaida {

    // These five strings map one-to-one onto the elements listed in propOrder, in that order; with
    // FIELD access JAXB reads and writes the fields, not the accessors.
    protected String mensagem;
    // This class is bound to the DICAO007_2 response namespace; the same-named class in
    // atualizarindicadores has identical fields under DICAO001_2, so the two cannot stand in for
    // each other when unmarshalling.
    protected String cdNivel;
    protected String cdTipo;
    protected String cdRetorno;
    protected String cdRazao;

    /**
     * Obtém o valor da propriedade mensagem.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMensagem() {
        // Null when the element was absent from the reply; the accessors add no checks or
        // defaults.
        return mensagem;
    }

    /**
     * Define o valor da propriedade mensagem.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMensagem(String value) {
        // Setters store the reference as given; a null value makes the marshaller leave the
        // element out.
        this.mensagem = value;
    }

    /**
     * Obtém o valor da propriedade cdNivel.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCdNivel() {
        return cdNivel;
    }

    /**
     * Define o valor da propriedade cdNivel.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCdNivel(String value) {
        this.cdNivel = value;
    }

    /**
     * Obtém o valor da propriedade cdTipo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCdTipo() {
        return cdTipo;
    }

    /**
     * Define o valor da propriedade cdTipo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCdTipo(String value) {
        this.cdTipo = value;
    }

    /**
     * Obtém o valor da propriedade cdRetorno.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCdRetorno() {
        // cdRetorno and cdRazao are strings, so any comparison on them is by text, not by number.
        return cdRetorno;
    }

    /**
     * Define o valor da propriedade cdRetorno.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCdRetorno(String value) {
        this.cdRetorno = value;
    }

    /**
     * Obtém o valor da propriedade cdRazao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCdRazao() {
        return cdRazao;
    }

    /**
     * Define o valor da propriedade cdRazao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCdRazao(String value) {
        this.cdRazao = value;
    }

}
