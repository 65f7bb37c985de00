package br.com.elnoza.core.xmlmanager.beans.motivoatraso;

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
     * The empty namespace URI makes the root element unqualified. Its local name must match the
     * document exactly, including case.
     */
    private final static QName _MotivoAtraso_QNAME = new QName("", "MotivoAtraso");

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
     * Create an instance of {@link MotivoAtrasoType }
     */
    public MotivoAtrasoType createMotivoAtrasoType() {
        return new MotivoAtrasoType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MotivoAtrasoType }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "MotivoAtraso")
    public JAXBElement<MotivoAtrasoType> createMotivoAtraso(MotivoAtrasoType value) {
        // MotivoAtrasoType carries no XmlRootElement, so a bare instance cannot be marshalled as a
        // document root and must be wrapped here. The null scope marks the declaration as global.
        return new JAXBElement<MotivoAtrasoType>(_MotivoAtraso_QNAME, MotivoAtrasoType.class, null, value);
    }

}
