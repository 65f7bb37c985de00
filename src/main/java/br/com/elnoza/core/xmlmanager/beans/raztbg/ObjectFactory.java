/*
 * JAXB registry for the raztbg package. It creates LinhaType and RazTBGType, and it declares
 * RazTBG as a root element with no namespace. A JAXBContext built on this package can then read
 * and write that element.
 */
package br.com.elnoza.core.xmlmanager.beans.raztbg;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _RazTBG_QNAME = new QName("", "RazTBG");

    public ObjectFactory() {
    }

    public LinhaType createLinhaType() {
        return new LinhaType();
    }

    public RazTBGType createRazTBGType() {
        return new RazTBGType();
    }

    @XmlElementDecl(namespace = "", name = "RazTBG")
    public JAXBElement<RazTBGType> createRazTBG(RazTBGType value) {
        // A null scope marks RazTBG as a global element, not one local to another type.
        return new JAXBElement<RazTBGType>(_RazTBG_QNAME, RazTBGType.class, null, value);
    }

}
