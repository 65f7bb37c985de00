package br.com.elnoza.core.xmlmanager.beans.ouvidor;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in this package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The root element is OUVIDOR, upper case, with no namespace. The document element must match
     * exactly.
     */
    private final static QName _OUVIDOR_QNAME = new QName("", "OUVIDOR");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LinhaType }
     */
    public LinhaType createLinhaType() {
        return new LinhaType();
    }

    /**
     * Create an instance of {@link OUVIDORType }
     */
    public OUVIDORType createOUVIDORType() {
        // Every type reachable from the root needs a factory method here so a context built from
        // this package can map it.
        return new OUVIDORType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OUVIDORType }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "OUVIDOR")
    public JAXBElement<OUVIDORType> createOUVIDOR(OUVIDORType value) {
        // OUVIDORType has no XmlRootElement, so marshal it wrapped here. The null scope marks a
        // global element.
        return new JAXBElement<OUVIDORType>(_OUVIDOR_QNAME, OUVIDORType.class, null, value);
    }

}
