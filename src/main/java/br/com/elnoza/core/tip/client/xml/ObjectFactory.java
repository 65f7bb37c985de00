/*
 * Registry JAXB consults to build the tip-list classes and to bind the global Tips element, which
 * has no namespace, to TipsType.
 */
package br.com.elnoza.core.tip.client.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _Tips_QNAME = new QName("", "Tips");

	public ObjectFactory() {
	}

	public TipType createTipType() {
		return new TipType();
	}

	public TipsType createTipsType() {
		return new TipsType();
	}

	@XmlElementDecl(namespace = "", name = "Tips")
	public JAXBElement<TipsType> createTips(TipsType value) {
		// A null scope marks Tips as a global element.
		return new JAXBElement<TipsType>(_Tips_QNAME, TipsType.class, null, value);
	}

}
