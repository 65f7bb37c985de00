package br.com.elnoza.core.xmlmanager.beans.msginssr;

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
     * The root element is MsgInssR in mixed case, with no namespace. Its case differs from the
     * class name and must match the document exactly.
     */
    private final static QName _Msginssr_QNAME = new QName("", "MsgInssR");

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
        // Every type reachable from the root needs a factory method here so a context built from
        // this package can map it.
        return new LinhaType();
    }

    /**
     * Create an instance of {@link MsginssrType }
     */
    public MsginssrType createMsginssrType() {
        return new MsginssrType();
    }

    /**
     * Create an instance of {@link MsgType }
     */
    public MsgType createMsgType() {
        return new MsgType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MsginssrType }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "MsgInssR")
    public JAXBElement<MsginssrType> createMsginssr(MsginssrType value) {
        // MsginssrType has no XmlRootElement, so marshal it through this wrapper. The null scope
        // means a global element.
        return new JAXBElement<MsginssrType>(_Msginssr_QNAME, MsginssrType.class, null, value);
    }

}
