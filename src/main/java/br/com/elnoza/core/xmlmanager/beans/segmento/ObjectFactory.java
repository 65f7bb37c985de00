/*
 * JAXB registry for the segmento package. It creates LinhaType and SegmentoType, and it declares
 * Segmento as a root element with no namespace, so a context built on this package can read and
 * write that element.
 */
package br.com.elnoza.core.xmlmanager.beans.segmento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Segmento_QNAME = new QName("", "Segmento");

    public ObjectFactory() {
    }

    public LinhaType createLinhaType() {
        return new LinhaType();
    }

    public SegmentoType createSegmentoType() {
        return new SegmentoType();
    }

    @XmlElementDecl(namespace = "", name = "Segmento")
    public JAXBElement<SegmentoType> createSegmento(SegmentoType value) {
        // A null scope marks Segmento as a global element, not one local to another type.
        return new JAXBElement<SegmentoType>(_Segmento_QNAME, SegmentoType.class, null, value);
    }

}
