package br.com.elnoza.core.xmlmanager.beans.bcotabel;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the
 * br.com.elnoza.core.xmlmanager.beans.bcotabel package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * The empty namespace URI matches namespace = "" on the declaration below. Element names are
	 * case-sensitive, so "bcotabel" must match the input exactly.
	 */
	private final static QName _Bcotabel_QNAME = new QName("", "bcotabel");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * br.com.elnoza.core.xmlmanager.beans.bcotabel
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link LinhaType }
	 * 
	 */
	public LinhaType createLinhaType() {
		return new LinhaType();
	}

	/**
	 * Create an instance of {@link BcotabelType }
	 * 
	 */
	public BcotabelType createBcotabelType() {
		return new BcotabelType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BcotabelType }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "bcotabel")
	public JAXBElement<BcotabelType> createBcotabel(BcotabelType value) {
		// BcotabelType has no root element annotation. Marshal it wrapped in this JAXBElement to
		// get the bcotabel root tag; the null scope makes it a global element.
		return new JAXBElement<BcotabelType>(_Bcotabel_QNAME, BcotabelType.class, null, value);
	}

}
