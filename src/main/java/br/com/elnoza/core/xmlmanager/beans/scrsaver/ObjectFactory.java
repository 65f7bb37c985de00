/*
 * JAXB registry for the scrsaver package. It creates LinhaType and SCRSAVERType, and it declares
 * SCRSAVER as a root element with no namespace, so a context built on this package can read and
 * write that element.
 */
package br.com.elnoza.core.xmlmanager.beans.scrsaver;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _SCRSAVER_QNAME = new QName("", "SCRSAVER");

    public ObjectFactory() {
    }

    public LinhaType createLinhaType() {
        return new LinhaType();
    }

    public SCRSAVERType createSCRSAVERType() {
        return new SCRSAVERType();
    }

    @XmlElementDecl(namespace = "", name = "SCRSAVER")
    public JAXBElement<SCRSAVERType> createSCRSAVER(SCRSAVERType value) {
        // A null scope marks SCRSAVER as a global element, not one local to another type.
        return new JAXBElement<SCRSAVERType>(_SCRSAVER_QNAME, SCRSAVERType.class, null, value);
    }

}
