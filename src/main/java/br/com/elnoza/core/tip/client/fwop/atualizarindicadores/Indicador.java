package br.com.elnoza.core.tip.client.fwop.atualizarindicadores;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de Indicador complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="Indicador">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dicaId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="qtdeLida" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Indicador", namespace = "http://www.elnoza.com.br/fwop/DICAO001_2/request", propOrder = {
    "dicaId",
    "qtdeLida"
})
public class Indicador {

    // Primitive fields: an absent element unmarshals to 0, and a fresh instance marshals dicaId 0
    // and qtdeLida 0 rather than omitting them.
    protected long dicaId;
    // qtdeLida is an int, capped at 2147483647, the same range as xs:int, so larger counts cannot
    // be sent.
    protected int qtdeLida;

    /**
     * Obtém o valor da propriedade dicaId.
     * 
     */
    public long getDicaId() {
        return dicaId;
    }

    /**
     * Define o valor da propriedade dicaId.
     * 
     */
    public void setDicaId(long value) {
        this.dicaId = value;
    }

    /**
     * Obtém o valor da propriedade qtdeLida.
     * 
     */
    public int getQtdeLida() {
        return qtdeLida;
    }

    /**
     * Define o valor da propriedade qtdeLida.
     * 
     */
    public void setQtdeLida(int value) {
        this.qtdeLida = value;
    }

}
