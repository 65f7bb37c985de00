/*
 * Root bean for the Transacoes element, holding any number of Transacao entries in document order.
 */
package br.com.elnoza.core.xmlmanager.beans.transacoes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransacoesType", propOrder = {
    "transacao"
})
public class TransacoesType {

    // The name maps each list item to a repeated Transacao element directly under Transacoes, with
    // no wrapper element around the list.
    @XmlElement(name = "Transacao")
    protected List<TransacaoType> transacao;

    // Creates the list lazily and returns the live instance, so callers add entries through it
    // since there is no setter.
    public List<TransacaoType> getTransacao() {
        if (transacao == null) {
            transacao = new ArrayList<TransacaoType>();
        }
        return this.transacao;
    }

}
