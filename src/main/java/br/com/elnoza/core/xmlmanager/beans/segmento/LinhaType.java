/*
 * JAXB bean with field access for one linha entry of the Segmento document. Four child elements
 * are read and written in propOrder, and id is an attribute. Only the two String elements are
 * marked required. The accessors assign and return fields unchanged.
 */
package br.com.elnoza.core.xmlmanager.beans.segmento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = {
    "szCodSegmento",
    "szFlagConsulta",
    "szNomeEmpresa",
    "szCodFebraban"
})
public class LinhaType {

    // szCodSegmento is an int and szCodFebraban is a short, so both read 0 on a fresh instance and
    // always have a value to write.
    protected int      szCodSegmento;

    @XmlElement(required = true)
    protected String   szFlagConsulta;

    @XmlElement(required = true)
    protected String   szNomeEmpresa;
    protected short    szCodFebraban;

    // id is a boxed Short here, where the other linha types use Byte. It can hold up to 32767 and
    // is null when the attribute is absent.
    @XmlAttribute
    protected Short    id;

    public int getSzCodSegmento() {
        return szCodSegmento;
    }

    public void setSzCodSegmento(int value) {
        this.szCodSegmento = value;
    }

    public String getSzFlagConsulta() {
        return szFlagConsulta;
    }

    public void setSzFlagConsulta(String value) {
        this.szFlagConsulta = value;
    }

    public String getSzNomeEmpresa() {
        return szNomeEmpresa;
    }

    public void setSzNomeEmpresa(String value) {
        this.szNomeEmpresa = value;
    }

    public short getSzCodFebraban() {
        return szCodFebraban;
    }

    public void setSzCodFebraban(short value) {
        this.szCodFebraban = value;
    }

    public Short getId() {
        return id;
    }

    public void setId(Short value) {
        this.id = value;
    }

}
