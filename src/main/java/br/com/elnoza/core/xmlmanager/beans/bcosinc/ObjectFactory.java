/*
 * JAXB registry for the bcosinc package. It creates the two bean types and declares BcosInc as the
 * root element whose content is a BcosIncType, so a JAXB context built for this package can read
 * and write that document.
 */
package br.com.elnoza.core.xmlmanager.beans.bcosinc;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _BcosInc_QNAME = new QName("", "BcosInc");

	public ObjectFactory() {
	}

	public LinhaType createLinhaType() {
		return new LinhaType();
	}

	public BcosIncType createBcosIncType() {
		return new BcosIncType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link BcosIncType }{@code >}
	 */
	@XmlElementDecl(namespace = "", name = "BcosInc")
	public JAXBElement<BcosIncType> createBcosInc(BcosIncType value) {
		// Null scope marks a global declaration. Marshal this wrapper rather than a bare
		// BcosIncType, since that class carries no root-element annotation.
		return new JAXBElement<BcosIncType>(_BcosInc_QNAME, BcosIncType.class, null, value);
	}

}
