/*
 * JAXB registry for the transacoes package. It creates TransacaoType and TransacoesType, and it
 * declares Transacoes as a root element with no namespace, so a context built on this package can
 * read and write that element.
 */
package br.com.elnoza.core.xmlmanager.beans.transacoes;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Transacoes_QNAME = new QName("", "Transacoes");

    public ObjectFactory() {
    }

    public TransacaoType createTransacaoType() {
        return new TransacaoType();
    }

    public TransacoesType createTransacoesType() {
        return new TransacoesType();
    }

    @XmlElementDecl(namespace = "", name = "Transacoes")
    public JAXBElement<TransacoesType> createTransacoes(TransacoesType value) {
        // A null scope marks Transacoes as a global element, not one local to another type.
        return new JAXBElement<TransacoesType>(_Transacoes_QNAME, TransacoesType.class, null, value);
    }

}
