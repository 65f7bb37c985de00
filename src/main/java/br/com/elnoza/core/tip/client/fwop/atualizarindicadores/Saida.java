package br.com.elnoza.core.tip.client.fwop.atualizarindicadores;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de anonymous complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="saida" type="{http://www.elnoza.com.br/fwop/DICAO001_2/response}SaidaPadrao"/>
 *         &lt;element name="gmsgSaida" type="{http://www.elnoza.com.br/fwop/DICAO001_2/response}DicaGmsgSaida"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "saida",
    "gmsgSaida"
})
@XmlRootElement(name = "Saida", namespace = "http://www.elnoza.com.br/fwop/DICAO001_2/response")
public class Saida {

    // Root reply element of the DICAO001_2 response namespace, holding the standard output and
    // then the message block.
    @XmlElement(required = true)
    protected SaidaPadrao saida;
    // required marks the schema only; a reply without gmsgSaida leaves this field null rather than
    // failing, since JAXB does not validate unless a schema is set.
    @XmlElement(required = true)
    protected DicaGmsgSaida gmsgSaida;

    /**
     * Obtém o valor da propriedade saida.
     * 
     * @return
     *     possible object is
     *     {@link SaidaPadrao }
     *     
     */
    public SaidaPadrao getSaida() {
        // Returns null when the reply had no saida element.
        return saida;
    }

    /**
     * Define o valor da propriedade saida.
     * 
     * @param value
     *     allowed object is
     *     {@link SaidaPadrao }
     *     
     */
    public void setSaida(SaidaPadrao value) {
        this.saida = value;
    }

    /**
     * Obtém o valor da propriedade gmsgSaida.
     * 
     * @return
     *     possible object is
     *     {@link DicaGmsgSaida }
     *     
     */
    public DicaGmsgSaida getGmsgSaida() {
        return gmsgSaida;
    }

    /**
     * Define o valor da propriedade gmsgSaida.
     * 
     * @param value
     *     allowed object is
     *     {@link DicaGmsgSaida }
     *     
     */
    public void setGmsgSaida(DicaGmsgSaida value) {
        this.gmsgSaida = value;
    }

}
