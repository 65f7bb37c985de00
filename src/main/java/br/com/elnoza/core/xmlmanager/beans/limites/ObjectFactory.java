/*
 * Registry JAXB uses to create the limites bean types and to map the unqualified root element
 * limites to LimitesType.
 */
package br.com.elnoza.core.xmlmanager.beans.limites;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _Limites_QNAME = new QName("", "limites");

    public ObjectFactory() {
    }

    public LinhaType createLinhaType() {
        return new LinhaType();
    }

    public LimitesType createLimitesType() {
        return new LimitesType();
    }

    @XmlElementDecl(namespace = "", name = "limites")
    public JAXBElement<LimitesType> createLimites(LimitesType value) {
        // A null scope makes this a global element, so the wrapper can be marshalled as a document
        // root.
        return new JAXBElement<LimitesType>(_Limites_QNAME, LimitesType.class, null, value);
    }

}
