/*
 * Root bean for the RazTBG element, holding a single linha child that the annotation marks as
 * required.
 */
package br.com.elnoza.core.xmlmanager.beans.raztbg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RazTBGType", propOrder = {
    "linha"
})
public class RazTBGType {

    // required=true is not enforced on plain unmarshalling, so a missing linha leaves this null.
    @XmlElement(required = true)
    protected LinhaType linha;

    public LinhaType getLinha() {
        return linha;
    }

    public void setLinha(LinhaType value) {
        this.linha = value;
    }

}
