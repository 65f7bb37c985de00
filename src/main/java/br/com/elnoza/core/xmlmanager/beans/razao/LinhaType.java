package br.com.elnoza.core.xmlmanager.beans.razao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>java class for linhaType complex type</p>
 * <p>The following schema fragment specifies the expected content</p>
 * contained within this class.
 *
 * <pre>
 * &lt;complexType name="linhaType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}data"/&gt;
 *         &lt;element ref="{}codigoTransacao"/&gt;
 *         &lt;element ref="{}descricaoTransacao"/&gt;
 *         &lt;element ref="{}razaoGRP"/&gt;
 *         &lt;element ref="{}razaoSGP"/&gt;
 *         &lt;element ref="{}conta"/&gt;
 *         &lt;element name="descricaoConta" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element ref="{}codigoLancamento"/&gt;
 *         &lt;element name="descricaoLancamento" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="debitoCredito" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="dc22" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}short" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = {
    "data",
    "codigoTransacao",
    "descricaoTransacao",
    "razaoGRP",
    "razaoSGP",
    "conta",
    "descricaoConta",
    "codigoLancamento",
    "descricaoLancamento",
    "debitoCredito",
    "dc22"
})
public class LinhaType {

    // Fields are bound directly, so any checks added to setters do not run on unmarshal. The names
    // must match propOrder, which fixes the output order of all eleven elements. Renaming a field
    // without updating propOrder breaks the mapping. Primitive, so a missing data element reads as
    // 0 and 0 is always written.
    protected int data;
    // Byte range -128 to 127. Narrowing a larger code truncates, so (byte) 200 stores -56. A
    // missing element reads as 0.
    protected byte codigoTransacao;
    // Required in the schema, but without validation a missing descricaoTransacao is left null.
    // The same applies to the other required strings below.
    @XmlElement(required = true)
    protected String descricaoTransacao;
    // Both razao fields are primitive bytes, so they are never null. Absent elements read as 0,
    // and values must fit -128 to 127.
    protected byte razaoGRP;
    protected byte razaoSGP;
    // Primitive int, so a missing conta reads as 0 and cannot be told apart from a real 0.
    protected int conta;
    @XmlElement(required = true)
    protected String descricaoConta;
    // Short range -32768 to 32767. Narrowing truncates, so (short) 40000 stores -25536. A missing
    // element reads as 0.
    protected short codigoLancamento;
    @XmlElement(required = true)
    protected String descricaoLancamento;
    @XmlElement(required = true)
    protected String debitoCredito;
    @XmlElement(required = true)
    protected String dc22;
    // Boxed so the attribute is optional. Null omits id, and its value must fit a short.
    @XmlAttribute
    protected Short id;

    /**
     * gets the value of the data property.
     *
     */
    public int getData() {
        return data;
    }

    /**
     * sets the value of the data property.
     *
     */
    public void setData(int value) {
        this.data = value;
    }

    /**
     * gets the value of the codigoTransacao property.
     *
     */
    public byte getCodigoTransacao() {
        return codigoTransacao;
    }

    /**
     * sets the value of the codigoTransacao property.
     *
     */
    public void setCodigoTransacao(byte value) {
        this.codigoTransacao = value;
    }

    /**
     * gets the value of the descricaoTransacao property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescricaoTransacao() {
        return descricaoTransacao;
    }

    /**
     * sets the value of the descricaoTransacao property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescricaoTransacao(String value) {
        this.descricaoTransacao = value;
    }

    /**
     * gets the value of the razaoGRP property.
     *
     */
    public byte getRazaoGRP() {
        return razaoGRP;
    }

    /**
     * sets the value of the razaoGRP property.
     *
     */
    public void setRazaoGRP(byte value) {
        this.razaoGRP = value;
    }

    /**
     * gets the value of the razaoSGP property.
     *
     */
    public byte getRazaoSGP() {
        return razaoSGP;
    }

    /**
     * sets the value of the razaoSGP property.
     *
     */
    public void setRazaoSGP(byte value) {
        this.razaoSGP = value;
    }

    /**
     * gets the value of the conta property.
     *
     */
    public int getConta() {
        return conta;
    }

    /**
     * sets the value of the conta property.
     *
     */
    public void setConta(int value) {
        this.conta = value;
    }

    /**
     * gets the value of the descricaoConta property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescricaoConta() {
        return descricaoConta;
    }

    /**
     * sets the value of the descricaoConta property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescricaoConta(String value) {
        this.descricaoConta = value;
    }

    /**
     * gets the value of the codigoLancamento property.
     *
     */
    public short getCodigoLancamento() {
        return codigoLancamento;
    }

    /**
     * sets the value of the codigoLancamento property.
     *
     */
    public void setCodigoLancamento(short value) {
        this.codigoLancamento = value;
    }

    /**
     * gets the value of the descricaoLancamento property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescricaoLancamento() {
        return descricaoLancamento;
    }

    /**
     * sets the value of the descricaoLancamento property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescricaoLancamento(String value) {
        this.descricaoLancamento = value;
    }

    /**
     * gets the value of the debitoCredito property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDebitoCredito() {
        return debitoCredito;
    }

    /**
     * sets the value of the debitoCredito property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDebitoCredito(String value) {
        this.debitoCredito = value;
    }

    /**
     * gets the value of the dc22 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDc22() {
        return dc22;
    }

    /**
     * sets the value of the dc22 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDc22(String value) {
        this.dc22 = value;
    }

    /**
     * gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link Short }
     *
     */
    public Short getId() {
        return id;
    }

    /**
     * sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link Short }
     *
     */
    public void setId(Short value) {
        this.id = value;
    }

}
