package br.com.elnoza.core.tip.client.fwop.consultardica;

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
 *         &lt;element name="entrada" type="{http://www.elnoza.com.br/fwop/DICAO007_2/request}ConsultarDicaEntrada"/>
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
    "entrada"
})
@XmlRootElement(name = "Entrada", namespace = "http://www.elnoza.com.br/fwop/DICAO007_2/request")
public class Entrada {

    // Root request element of the DICAO007_2 request namespace; FwopTipClient.getTips sets it from
    // getConsultarDicaEntrada before building the flow.
    @XmlElement(required = true)
    protected ConsultarDicaEntrada entrada;

    /**
     * Obtém o valor da propriedade entrada.
     * 
     * @return
     *     possible object is
     *     {@link ConsultarDicaEntrada }
     *     
     */
    public ConsultarDicaEntrada getEntrada() {
        return entrada;
    }

    /**
     * Define o valor da propriedade entrada.
     * 
     * @param value
     *     allowed object is
     *     {@link ConsultarDicaEntrada }
     *     
     */
    public void setEntrada(ConsultarDicaEntrada value) {
        // required only marks the schema; a null set here is left out of the marshalled request
        // rather than rejected.
        this.entrada = value;
    }

}
