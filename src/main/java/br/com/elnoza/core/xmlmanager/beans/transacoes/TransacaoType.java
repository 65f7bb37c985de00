/*
 * JAXB bean with field access for one Transacao entry, made of nine String child elements and no
 * attributes. Each field maps to a capitalized element name through @XmlElement, so codTrans is
 * read from and written as CodTrans. Elements follow the propOrder sequence, and every element is
 * marked required. The accessors only assign and return the strings.
 */
package br.com.elnoza.core.xmlmanager.beans.transacoes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java field names, not element names, so it says codTrans, not CodTrans. Using
 * the element names here makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransacaoType", propOrder = {
        "codTrans",
        "debito",
        "credito",
        "acessaCadastro",
        "logNaoContUpd",
        "logNaoContIns",
        "nomeOp",
        "nomeProjeto",
        "pacote"
})
public class TransacaoType {

    // XML element names are case sensitive, so a document with a lowercase codTrans element does
    // not fill this field, and it stays null.
    @XmlElement(name = "CodTrans", required = true)
    protected String codTrans;

    // debito and credito are kept as text, so no numeric parsing happens during unmarshalling.
    @XmlElement(name = "Debito", required = true)
    protected String debito;

    @XmlElement(name = "Credito", required = true)
    protected String credito;

    @XmlElement(name = "AcessaCadastro", required = true)
    protected String acessaCadastro;

    @XmlElement(name = "LogNaoContUpd", required = true)
    protected String logNaoContUpd;

    @XmlElement(name = "LogNaoContIns", required = true)
    protected String logNaoContIns;

    @XmlElement(name = "NomeOp", required = true)
    protected String nomeOp;

    @XmlElement(name = "NomeProjeto", required = true)
    protected String nomeProjeto;

    // required=true is not enforced on plain unmarshalling, so any missing element simply leaves
    // its field null.
    @XmlElement(name = "Pacote", required = true)
    protected String pacote;

    public String getCodTrans() {
        return codTrans;
    }

    public void setCodTrans(String value) {
        this.codTrans = value;
    }

    public String getDebito() {
        return debito;
    }

    public void setDebito(String value) {
        this.debito = value;
    }

    public String getCredito() {
        return credito;
    }

    public void setCredito(String value) {
        this.credito = value;
    }

    public String getAcessaCadastro() {
        return acessaCadastro;
    }

    public void setAcessaCadastro(String value) {
        this.acessaCadastro = value;
    }

    public String getLogNaoContUpd() {
        return logNaoContUpd;
    }

    public void setLogNaoContUpd(String value) {
        this.logNaoContUpd = value;
    }

    public String getLogNaoContIns() {
        return logNaoContIns;
    }

    public void setLogNaoContIns(String value) {
        this.logNaoContIns = value;
    }

    public String getNomeOp() {
        return nomeOp;
    }

    public void setNomeOp(String value) {
        this.nomeOp = value;
    }

    public String getNomeProjeto() {
        return nomeProjeto;
    }

    public void setNomeProjeto(String value) {
        this.nomeProjeto = value;
    }

    public String getPacote() {
        return pacote;
    }

    public void setPacote(String value) {
        this.pacote = value;
    }

}
