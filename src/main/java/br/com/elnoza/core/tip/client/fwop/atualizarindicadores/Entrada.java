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
 *         &lt;element name="entrada" type="{http://www.elnoza.com.br/fwop/DICAO001_2/request}AtualizacaoIndicadores"/>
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
@XmlRootElement(name = "Entrada", namespace = "http://www.elnoza.com.br/fwop/DICAO001_2/request")
public class Entrada {

    // Root element Entrada of the DICAO001_2 request namespace; FwopTipClient.persistAccumulators
    // fills it through setEntrada before building the flow.
    @XmlElement(required = true)
    protected AtualizacaoIndicadores entrada;

    /**
     * Obtém o valor da propriedade entrada.
     * 
     * @return
     *     possible object is
     *     {@link AtualizacaoIndicadores }
     *     
     */
    public AtualizacaoIndicadores getEntrada() {
        return entrada;
    }

    /**
     * Define o valor da propriedade entrada.
     * 
     * @param value
     *     allowed object is
     *     {@link AtualizacaoIndicadores }
     *     
     */
    public void setEntrada(AtualizacaoIndicadores value) {
        // required only marks the schema; a null set here is left out of the marshalled request
        // unless a schema is attached for validation.
        this.entrada = value;
    }

}
