package br.com.elnoza.core.xmlmanager.beans.actions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

/**
 * Os perfis de uma ação: elementos userprofile (JAXBElement&lt;String&gt;) e o texto entre eles.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userprofilesType", propOrder = {
    "content"
})
public class UserprofilesType {

    @XmlElementRef(name = "userprofile", type = JAXBElement.class)
    @XmlMixed
    protected List<Serializable> content;

    public List<Serializable> getContent() {
        if (content == null) {
            content = new ArrayList<Serializable>();
        }
        return this.content;
    }

}
