package br.com.elnoza.core.xmlmanager.beans.bcotabe2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the
 * br.com.elnoza.core.xmlmanager.beans.bcotabe2 package.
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
	 * case-sensitive, so "bcotabe2" must match the input exactly.
	 */
	private final static QName _Bcotabe2_QNAME = new QName("", "bcotabe2");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * br.com.elnoza.core.xmlmanager.beans.bcotabe2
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
	 * Create an instance of {@link Bcotabe2Type }
	 * 
	 */
	public Bcotabe2Type createBcotabe2Type() {
		return new Bcotabe2Type();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Bcotabe2Type }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "bcotabe2")
	public JAXBElement<Bcotabe2Type> createBcotabe2(Bcotabe2Type value) {
		// Bcotabe2Type has no root element annotation. Marshal it wrapped in this JAXBElement to
		// get the bcotabe2 root tag; the null scope makes it a global element.
		return new JAXBElement<Bcotabe2Type>(_Bcotabe2_QNAME, Bcotabe2Type.class, null, value);
	}

}
