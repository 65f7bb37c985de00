/*
 * JAXB registry for this package that creates both bean types and wraps a VersaoType as the VERSAO
 * root element.
 */
package br.com.elnoza.core.xmlmanager.beans.versao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _Versao_QNAME = new QName("", "VERSAO");

	public ObjectFactory() {
	}

	public LinhaType createLinhaType() {
		return new LinhaType();
	}

	public VersaoType createVersaoType() {
		return new VersaoType();
	}

	/**
	 * No namespace and a null scope make VERSAO a global element, so documents use a bare VERSAO
	 * root tag.
	 */
	@XmlElementDecl(namespace = "", name = "VERSAO")
	public JAXBElement<VersaoType> createVersao(VersaoType value) {
		return new JAXBElement<VersaoType>(_Versao_QNAME, VersaoType.class,
				null, value);
	}

}
