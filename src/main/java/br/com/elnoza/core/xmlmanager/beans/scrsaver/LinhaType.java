/*
 * JAXB bean with field access for one linha entry of the SCRSAVER document. Child elements are
 * read and written in the propOrder sequence, from chave to tempodeespera, and id travels as an
 * attribute. The six String fields are marked required. The numeric fields are primitives, so they
 * read 0 on a fresh instance and always have a value to write. The accessors only read or assign
 * fields, with no checks or conversion.
 */
package br.com.elnoza.core.xmlmanager.beans.scrsaver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder entries must match the field names exactly; renaming a field without updating this
 * list makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = {
        "chave",
        "texto",
        "fonte",
        "tamanho",
        "cordefundotexto",
        "cordefundotela",
        "cordotexto",
        "velocidade",
        "negrito",
        "italico",
        "sublinhado",
        "riscado",
        "posicaoaleatoria",
        "tempodeespera"
})
public class LinhaType {

    @XmlElement(required = true)
    protected String                           chave;

    @XmlElement(required = true)
    protected String                           texto;

    @XmlElement(required = true)
    protected String                           fonte;
    // tamanho is a Java byte, so it can only hold values from -128 to 127.
    protected byte                             tamanho;

    @XmlElement(required = true)
    protected String                           cordefundotexto;

    @XmlElement(required = true)
    protected String                           cordefundotela;

    @XmlElement(required = true)
    protected String                           cordotexto;
    protected byte                             velocidade;
    // negrito through posicaoaleatoria are stored as bytes rather than booleans, so the XML
    // carries integer text for them, not true or false.
    protected byte                             negrito;
    protected byte                             italico;
    protected byte                             sublinhado;
    protected byte                             riscado;
    protected byte                             posicaoaleatoria;
    // tempodeespera is a short, so its range of -32768 to 32767 is wider than that of the byte
    // fields above.
    protected short                            tempodeespera;

    // id is a boxed Byte, so it is null when the attribute is absent.
    @XmlAttribute
    protected Byte                             id;

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String value) {
        this.texto = value;
    }

    public String getFonte() {
        return fonte;
    }

    public void setFonte(String value) {
        this.fonte = value;
    }

    public byte getTamanho() {
        return tamanho;
    }

    // The parameter is a byte, so a caller holding an int must cast it, and values above 127 wrap
    // silently; for example (byte) 200 becomes -56.
    public void setTamanho(byte value) {
        this.tamanho = value;
    }

    public String getCordefundotexto() {
        return cordefundotexto;
    }

    public void setCordefundotexto(String value) {
        this.cordefundotexto = value;
    }

    public String getCordefundotela() {
        return cordefundotela;
    }

    public void setCordefundotela(String value) {
        this.cordefundotela = value;
    }

    public String getCordotexto() {
        return cordotexto;
    }

    public void setCordotexto(String value) {
        this.cordotexto = value;
    }

    public byte getVelocidade() {
        return velocidade;
    }

    public void setVelocidade(byte value) {
        this.velocidade = value;
    }

    public byte getNegrito() {
        return negrito;
    }

    public void setNegrito(byte value) {
        this.negrito = value;
    }

    public byte getItalico() {
        return italico;
    }

    public void setItalico(byte value) {
        this.italico = value;
    }

    public byte getSublinhado() {
        return sublinhado;
    }

    public void setSublinhado(byte value) {
        this.sublinhado = value;
    }

    public byte getRiscado() {
        return riscado;
    }

    public void setRiscado(byte value) {
        this.riscado = value;
    }

    public byte getPosicaoaleatoria() {
        return posicaoaleatoria;
    }

    public void setPosicaoaleatoria(byte value) {
        this.posicaoaleatoria = value;
    }

    public short getTempodeespera() {
        return tempodeespera;
    }

    // A caller casting an int wraps silently above 32767; for example (short) 40000 becomes
    // -25536.
    public void setTempodeespera(short value) {
        this.tempodeespera = value;
    }

    public Byte getId() {
        return id;
    }

    public void setId(Byte value) {
        this.id = value;
    }

}
