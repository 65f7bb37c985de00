package br.com.elnoza.core.xmlmanager.beans.razao;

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
     * The root element is RAZAO, upper case, with no namespace. The document element must match
     * exactly.
     */
    private final static QName _RAZAO_QNAME = new QName("", "RAZAO");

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
     * Create an instance of {@link RAZAOType }
     */
    public RAZAOType createRAZAOType() {
        // Every type reachable from the root needs a factory method here so a context built from
        // this package can map it.
        return new RAZAOType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RAZAOType }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "RAZAO")
    public JAXBElement<RAZAOType> createRAZAO(RAZAOType value) {
        // RAZAOType has no XmlRootElement, so marshal it wrapped here. The null scope marks a
        // global element.
        return new JAXBElement<RAZAOType>(_RAZAO_QNAME, RAZAOType.class, null, value);
    }

}
