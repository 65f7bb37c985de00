package br.com.elnoza.core.tip.client.fwop.consultardica;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de ConsultarDicaSaida complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="ConsultarDicaSaida">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dica" type="{http://www.elnoza.com.br/fwop/DICAO007_2/response}DicaTO" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="possuiMaisDicas" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConsultarDicaSaida", namespace = "http://www.elnoza.com.br/fwop/DICAO007_2/response", propOrder = {
    "dica",
    "possuiMaisDicas"
})
public class ConsultarDicaSaida {

    // nillable lets a reply carry xsi:nil dica entries, which unmarshal as null items here, so
    // code walking this list can meet null elements.
    @XmlElement(nillable = true)
    protected List<DicaTO> dica;
    // Primitive boolean: a reply without possuiMaisDicas unmarshals as false. FwopTipClient copies
    // it into hasMoreTips after each page.
    protected boolean possuiMaisDicas;

    /**
     * Gets the value of the dica property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dica property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDica().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DicaTO }
     * 
     * 
     */
    public List<DicaTO> getDica() {
        // Returns an empty list, not null, when the reply had no dica elements; the list is live,
        // not a copy.
        if (dica == null) {
            dica = new ArrayList<DicaTO>();
        }
        return this.dica;
    }

    /**
     * Obtém o valor da propriedade possuiMaisDicas.
     * 
     */
    public boolean isPossuiMaisDicas() {
        return possuiMaisDicas;
    }

    /**
     * Define o valor da propriedade possuiMaisDicas.
     * 
     */
    public void setPossuiMaisDicas(boolean value) {
        this.possuiMaisDicas = value;
    }

}
