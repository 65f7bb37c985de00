/*
 * JAXB registry for this package that creates empty beans and wraps a CnpjVicType in a JAXBElement
 * named CNPJ_Vic with no namespace, so it can be marshalled as a document root.
 */
package br.com.elnoza.core.xmlmanager.beans.cnpjVic;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _cpnjCpfVic_QNAME = new QName("", "CNPJ_Vic");

    public ObjectFactory() {
    }

    public LinhaType createLinhaType() {
	return new LinhaType();
    }

    public CnpjVicType createCpnjVicType() {
	return new CnpjVicType();
    }

    /**
     * The null scope marks CNPJ_Vic as a global element, which lets unmarshalling accept it at the
     * top level.
     */
    @XmlElementDecl(namespace = "", name = "CNPJ_Vic")
    public JAXBElement<CnpjVicType> createCpnjCpfVic(CnpjVicType value) {
	return new JAXBElement<CnpjVicType>(_cpnjCpfVic_QNAME, CnpjVicType.class, null, value);
    }

}
