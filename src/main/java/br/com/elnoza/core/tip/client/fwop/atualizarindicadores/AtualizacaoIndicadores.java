package br.com.elnoza.core.tip.client.fwop.atualizarindicadores;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de AtualizacaoIndicadores complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="AtualizacaoIndicadores">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="indicador" type="{http://www.elnoza.com.br/fwop/DICAO001_2/request}Indicador" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AtualizacaoIndicadores", namespace = "http://www.elnoza.com.br/fwop/DICAO001_2/request", propOrder = {
    "indicador"
})
public class AtualizacaoIndicadores {

    // With FIELD access JAXB writes this list straight from the field; nillable means a null item
    // is marshalled as an xsi:nil indicador element rather than dropped.
    @XmlElement(nillable = true)
    protected List<Indicador> indicador;

    /**
     * Gets the value of the indicador property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the indicador property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIndicador().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Indicador }
     * 
     * 
     */
    public List<Indicador> getIndicador() {
        // Created on first access so callers can add items without a setter; the getter never
        // returns null and hands out the live list.
        if (indicador == null) {
            indicador = new ArrayList<Indicador>();
        }
        return this.indicador;
    }

}
