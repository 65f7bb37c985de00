package br.com.elnoza.core.xmlmanager.beans.msginss;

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
     * The root element is MSGINSS, all upper case, with no namespace. A document using another
     * case or a namespace does not match this declaration.
     */
    private final static QName _Msginss_QNAME = new QName("", "MSGINSS");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     *
     */
    public ObjectFactory() {
    }

    /**
     * Creates a new instance of {@link LinhaType }
     */
    public LinhaType createLinhaType() {
        // Every type reachable from the root needs a factory method here so a context built from
        // this package can map it.
        return new LinhaType();
    }

    /**
     * Creates a new instance of {@link MsginssType }
     */
    public MsginssType createMsginssType() {
        return new MsginssType();
    }

    /**
     * Creates a new instance of {@link MsgType }
     */
    public MsgType createMsgType() {
        return new MsgType();
    }

    /**
     * Creates a new instance of {@link JAXBElement }{@code <}{@link MsginssType }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "MSGINSS")
    public JAXBElement<MsginssType> createMsginss(MsginssType value) {
        // MsginssType has no XmlRootElement, so marshal it through this wrapper. The null scope
        // means a global element.
        return new JAXBElement<MsginssType>(_Msginss_QNAME, MsginssType.class, null, value);
    }

}
