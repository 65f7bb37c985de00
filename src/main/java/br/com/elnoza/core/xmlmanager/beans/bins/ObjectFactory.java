package br.com.elnoza.core.xmlmanager.beans.bins;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the
 * br.com.elnoza.core.xmlmanager.beans.bins package.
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
	 * "Bins" starts with a capital B, unlike bcotabe2 and bcotabel. Element names are
	 * case-sensitive, so the input root must match exactly.
	 */
	private final static QName _Bins_QNAME = new QName("", "Bins");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * br.com.elnoza.core.xmlmanager.beans.bins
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
	 * Create an instance of {@link BinsType }
	 * 
	 */
	public BinsType createBinsType() {
		return new BinsType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BinsType }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "Bins")
	public JAXBElement<BinsType> createBins(BinsType value) {
		// BinsType has no root element annotation, so marshal it through this wrapper. The null
		// scope makes Bins a global element.
		return new JAXBElement<BinsType>(_Bins_QNAME, BinsType.class, null, value);
	}

}
