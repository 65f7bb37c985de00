/*
 * Maps an XML element of schema type linhaType to a Java object through JAXB, binding each field
 * directly because access is FIELD-based, so the getters and setters are plain accessors that JAXB
 * does not use. Most values are kept as unparsed text in String fields, while the level, counter
 * and time values use int, short and byte primitives, and the id attribute uses a boxed Byte. On
 * output, element order comes from the propOrder list, not from the order of the fields or
 * accessors. Instances are created by ObjectFactory.createLinhaType or by JAXB through the
 * implicit no-arg constructor during unmarshalling, then read or changed through the accessors.
 */
package br.com.elnoza.core.xmlmanager.beans.limites;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the fields themselves, so logic added to a getter or
 * setter has no effect on marshalling or unmarshalling, and every non-static, non-transient field
 * is bound even without an annotation. propOrder names Java fields, not XML names, and must list
 * every bound element field exactly once. Renaming, adding or removing a field without updating
 * this list makes JAXBContext creation fail with an IllegalAnnotationsException, and moving an
 * entry changes the order of child elements in the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = {
    "chqGarantido",
    "lmtDebSAutSup",
    "lmtSqCartAgTco",
    "lmtSqCartAtmTcp",
    "lmtVincDepFront",
    "lmtMaxDepCc",
    "lmtMaxDepPl",
    "lmtMaxSqInss",
    "lmtVincDepMswt",
    "lmtVlr1",
    "lmtVlr2",
    "lmtVlr3",
    "lmtMinSqMswt",
    "lmtMinDpMswt",
    "lmtChqInferior",
    "lmtTransfAtm",
    "unidadeReferencia",
    "lmtSqAut",
    "autIpmf",
    "lmtAutArrecRec",
    "lmtValidCvv2",
    "lmt1ConfDadosCad",
    "lmt2ConfDadosCad",
    "lmtCirc3290",
    "lmtSqJovem",
    "lmtTransfJovem",
    "valorDarf",
    "ftrMultChesp",
    "status",
    "horaok",
    "horainic",
    "datarx8",
    "nivel1Aut",
    "nivel2Aut",
    "nivel3Aut",
    "dourado",
    "prateado",
    "convencional",
    "douradoAtm",
    "prateadoAtm",
    "convencionalAtm",
    "evento",
    "nivel4Aut",
    "alinha",
    "dataMovto8",
    "nivelAutDepEsp",
    "lmtMaxDifCx",
    "lmtMaxDepEsp",
    "valor1AutDoc",
    "valor2AutDoc",
    "valor3AutDoc",
    "lmtChqSuperior",
    "nivel1AutDoc",
    "nivel2AutDoc",
    "nivel3AutDoc",
    "lmtSqCartaoRecursos",
    "lmtDepSobraRecursos",
    "lmtLibVincCobranca",
    "lmtMensagemAlerta",
    "lmtResolucao3098",
    "lmtInssCcpl",
    "identConsulta",
    "identObrigatorio",
    "nivel1ConsChqVang",
    "nivel2ConsChqVang",
    "horaLimiteFlog",
    "nivelAutSqCar",
    "lmtPagtoChqAgConv",
    "lmtMinCoaf",
    "nivelAutCoaf",
    "lmtIdCirc3598"
})
public class LinhaType {

    // The XML name comes from the name attribute, not from the field name, so the exact annotated
    // spelling must be used when adding a field. required = true marks the element as mandatory
    // only in a schema generated from this class. Marshalling without a schema does not check it,
    // and a null String here is simply left out of the output.
    @XmlElement(name = "chq_garantido", required = true)
    protected String chqGarantido;
    @XmlElement(name = "lmt_deb_s_aut_sup", required = true)
    protected String lmtDebSAutSup;
    @XmlElement(name = "lmt_sq_cart_ag_tco", required = true)
    protected String lmtSqCartAgTco;
    @XmlElement(name = "lmt_sq_cart_atm_tcp", required = true)
    protected String lmtSqCartAtmTcp;
    @XmlElement(name = "lmt_vinc_dep_front", required = true)
    protected String lmtVincDepFront;
    @XmlElement(name = "lmt_max_dep_cc", required = true)
    protected String lmtMaxDepCc;
    @XmlElement(name = "lmt_max_dep_pl", required = true)
    protected String lmtMaxDepPl;
    @XmlElement(name = "lmt_max_sq_inss", required = true)
    protected String lmtMaxSqInss;
    @XmlElement(name = "lmt_vinc_dep_mswt", required = true)
    protected String lmtVincDepMswt;
    // Like the other lmt fields, these hold raw text that JAXB does not parse, so any numeric
    // check, comparison or conversion has to happen in the code that reads them.
    @XmlElement(name = "lmt_vlr1", required = true)
    protected String lmtVlr1;
    @XmlElement(name = "lmt_vlr2", required = true)
    protected String lmtVlr2;
    @XmlElement(name = "lmt_vlr3", required = true)
    protected String lmtVlr3;
    @XmlElement(name = "lmt_min_sq_mswt", required = true)
    protected String lmtMinSqMswt;
    @XmlElement(name = "lmt_min_dp_mswt", required = true)
    protected String lmtMinDpMswt;
    @XmlElement(name = "lmt_chq_inferior", required = true)
    protected String lmtChqInferior;
    @XmlElement(name = "lmt_transf_atm", required = true)
    protected String lmtTransfAtm;
    @XmlElement(name = "unidade_referencia", required = true)
    protected String unidadeReferencia;
    @XmlElement(name = "lmt_sq_aut", required = true)
    protected String lmtSqAut;
    @XmlElement(name = "aut_ipmf", required = true)
    protected String autIpmf;
    @XmlElement(name = "lmt_aut_arrec_rec", required = true)
    protected String lmtAutArrecRec;
    @XmlElement(name = "lmt_valid_cvv2", required = true)
    protected String lmtValidCvv2;
    // The XML name runs dadoscad together without an underscore, while the field splits it as
    // ConfDadosCad. Input written with any other spelling does not match this element, and the
    // field stays null.
    @XmlElement(name = "lmt1_conf_dadoscad", required = true)
    protected String lmt1ConfDadosCad;
    @XmlElement(name = "lmt2_conf_dadoscad", required = true)
    protected String lmt2ConfDadosCad;
    @XmlElement(name = "lmt_circ3290", required = true)
    protected String lmtCirc3290;
    @XmlElement(name = "lmt_sq_jovem", required = true)
    protected String lmtSqJovem;
    @XmlElement(name = "lmt_transf_jovem", required = true)
    protected String lmtTransfJovem;
    @XmlElement(name = "valor_darf", required = true)
    protected String valorDarf;
    @XmlElement(name = "ftr_mult_chesp", required = true)
    protected String ftrMultChesp;
    // No name is given, so the element is called status after the field itself. Renaming this
    // field also renames the XML element, and the new name must be matched in propOrder.
    @XmlElement(required = true)
    protected String status;
    // horaok, horainic and datarx8 carry no annotation but are still bound under FIELD access,
    // with the field names as element names. Being primitives, they stay 0 when the element is
    // absent, so a missing element and an explicit zero cannot be told apart.
    protected int horaok;
    protected int horainic;
    protected int datarx8;
    // Byte fields hold only -128 to 127. A wider value cannot be stored without changing the type
    // here and in both accessors.
    @XmlElement(name = "nivel1_aut")
    protected byte nivel1Aut;
    @XmlElement(name = "nivel2_aut")
    protected byte nivel2Aut;
    @XmlElement(name = "nivel3_aut")
    protected byte nivel3Aut;
    // Like the unannotated int fields, dourado, prateado, convencional and evento bind under their
    // own field names and default to 0 when their elements are missing.
    protected byte dourado;
    protected byte prateado;
    protected byte convencional;
    @XmlElement(name = "dourado_atm")
    protected byte douradoAtm;
    @XmlElement(name = "prateado_atm")
    protected byte prateadoAtm;
    @XmlElement(name = "convencional_atm")
    protected byte convencionalAtm;
    protected byte evento;
    @XmlElement(name = "nivel4_aut")
    protected byte nivel4Aut;
    // As with status, the element name is the field name alinha, because the annotation gives
    // none.
    @XmlElement(required = true)
    protected String alinha;
    // This field has an explicit name but no required flag. Like the other primitives, it stays 0
    // when data_movto8 is missing.
    @XmlElement(name = "data_movto8")
    protected int dataMovto8;
    @XmlElement(name = "nivel_aut_dep_esp")
    protected byte nivelAutDepEsp;
    @XmlElement(name = "lmt_max_dif_cx", required = true)
    protected String lmtMaxDifCx;
    @XmlElement(name = "lmt_max_dep_esp", required = true)
    protected String lmtMaxDepEsp;
    @XmlElement(name = "valor1_aut_doc", required = true)
    protected String valor1AutDoc;
    @XmlElement(name = "valor2_aut_doc", required = true)
    protected String valor2AutDoc;
    @XmlElement(name = "valor3_aut_doc", required = true)
    protected String valor3AutDoc;
    @XmlElement(name = "lmt_chq_superior", required = true)
    protected String lmtChqSuperior;
    @XmlElement(name = "nivel1_aut_doc")
    protected byte nivel1AutDoc;
    @XmlElement(name = "nivel2_aut_doc")
    protected byte nivel2AutDoc;
    @XmlElement(name = "nivel3_aut_doc")
    protected byte nivel3AutDoc;
    @XmlElement(name = "lmt_sq_cartao_recursos", required = true)
    protected String lmtSqCartaoRecursos;
    @XmlElement(name = "lmt_dep_sobra_recursos", required = true)
    protected String lmtDepSobraRecursos;
    @XmlElement(name = "lmt_lib_vinc_cobranca", required = true)
    protected String lmtLibVincCobranca;
    @XmlElement(name = "lmt_mensagem_alerta", required = true)
    protected String lmtMensagemAlerta;
    // Here the number follows an underscore (lmt_resolucao_3098), unlike lmt_circ3290 earlier.
    // lmt_id_circ_3598 below follows the same underscore form.
    @XmlElement(name = "lmt_resolucao_3098", required = true)
    protected String lmtResolucao3098;
    @XmlElement(name = "lmt_inss_ccpl", required = true)
    protected String lmtInssCcpl;
    @XmlElement(name = "ident_consulta", required = true)
    protected String identConsulta;
    @XmlElement(name = "ident_obrigatorio", required = true)
    protected String identObrigatorio;
    @XmlElement(name = "nivel1_cons_chq_vang")
    protected byte nivel1ConsChqVang;
    @XmlElement(name = "nivel2_cons_chq_vang")
    protected byte nivel2ConsChqVang;
    // This is the only short field, holding -32768 to 32767, and it is 0 when hora_limite_flog is
    // absent.
    @XmlElement(name = "hora_limite_flog")
    protected short horaLimiteFlog;
    @XmlElement(name = "nivel_aut_sq_car")
    protected byte nivelAutSqCar;
    // This and the three String fields after it have no required flag, so they are optional in a
    // generated schema. On input, any absent String element leaves its field null, whether or not
    // required is set.
    @XmlElement(name = "lmt_pagto_chq_ag_conv")
    protected String lmtPagtoChqAgConv;
    @XmlElement(name = "lmt_min_coaf")
    protected String lmtMinCoaf;
    // Unlike every other nivel field, which is a byte, this one is a String, so it keeps its text
    // exactly as it appears in the XML and is not range-limited.
    @XmlElement(name = "nivel_aut_coaf")
    protected String nivelAutCoaf;
    @XmlElement(name = "lmt_id_circ_3598")
    protected String lmtIdCirc3598;
    // Bound as an XML attribute named id rather than as a child element, which is why it has no
    // place in propOrder. As a boxed Byte it is null when the attribute is absent, and a null
    // value leaves the attribute out on output.
    @XmlAttribute
    protected Byte id;

    // The accessors store and return references as given, with no validation, trimming or copying.
    // Setting a String to null drops that element from the next marshalled output.
    public String getChqGarantido() {
        return this.chqGarantido;
    }

    public void setChqGarantido(final String chqGarantido) {
        this.chqGarantido = chqGarantido;
    }

    public String getLmtDebSAutSup() {
        return this.lmtDebSAutSup;
    }

    public void setLmtDebSAutSup(final String lmtDebSAutSup) {
        this.lmtDebSAutSup = lmtDebSAutSup;
    }

    public String getLmtSqCartAgTco() {
        return this.lmtSqCartAgTco;
    }

    public void setLmtSqCartAgTco(final String lmtSqCartAgTco) {
        this.lmtSqCartAgTco = lmtSqCartAgTco;
    }

    public String getLmtSqCartAtmTcp() {
        return this.lmtSqCartAtmTcp;
    }

    public void setLmtSqCartAtmTcp(final String lmtSqCartAtmTcp) {
        this.lmtSqCartAtmTcp = lmtSqCartAtmTcp;
    }

    public String getLmtVincDepFront() {
        return this.lmtVincDepFront;
    }

    public void setLmtVincDepFront(final String lmtVincDepFront) {
        this.lmtVincDepFront = lmtVincDepFront;
    }

    public String getLmtMaxDepCc() {
        return this.lmtMaxDepCc;
    }

    public void setLmtMaxDepCc(final String lmtMaxDepCc) {
        this.lmtMaxDepCc = lmtMaxDepCc;
    }

    public String getLmtMaxDepPl() {
        return this.lmtMaxDepPl;
    }

    public void setLmtMaxDepPl(final String lmtMaxDepPl) {
        this.lmtMaxDepPl = lmtMaxDepPl;
    }

    public String getLmtMaxSqInss() {
        return this.lmtMaxSqInss;
    }

    public void setLmtMaxSqInss(final String lmtMaxSqInss) {
        this.lmtMaxSqInss = lmtMaxSqInss;
    }

    public String getLmtVincDepMswt() {
        return this.lmtVincDepMswt;
    }

    public void setLmtVincDepMswt(final String lmtVincDepMswt) {
        this.lmtVincDepMswt = lmtVincDepMswt;
    }

    public String getLmtVlr1() {
        return this.lmtVlr1;
    }

    public void setLmtVlr1(final String lmtVlr1) {
        this.lmtVlr1 = lmtVlr1;
    }

    public String getLmtVlr2() {
        return this.lmtVlr2;
    }

    public void setLmtVlr2(final String lmtVlr2) {
        this.lmtVlr2 = lmtVlr2;
    }

    public String getLmtVlr3() {
        return this.lmtVlr3;
    }

    public void setLmtVlr3(final String lmtVlr3) {
        this.lmtVlr3 = lmtVlr3;
    }

    public String getLmtMinSqMswt() {
        return this.lmtMinSqMswt;
    }

    public void setLmtMinSqMswt(final String lmtMinSqMswt) {
        this.lmtMinSqMswt = lmtMinSqMswt;
    }

    public String getLmtMinDpMswt() {
        return this.lmtMinDpMswt;
    }

    public void setLmtMinDpMswt(final String lmtMinDpMswt) {
        this.lmtMinDpMswt = lmtMinDpMswt;
    }

    public String getLmtChqInferior() {
        return this.lmtChqInferior;
    }

    public void setLmtChqInferior(final String lmtChqInferior) {
        this.lmtChqInferior = lmtChqInferior;
    }

    public String getLmtTransfAtm() {
        return this.lmtTransfAtm;
    }

    public void setLmtTransfAtm(final String lmtTransfAtm) {
        this.lmtTransfAtm = lmtTransfAtm;
    }

    public String getUnidadeReferencia() {
        return this.unidadeReferencia;
    }

    public void setUnidadeReferencia(final String unidadeReferencia) {
        this.unidadeReferencia = unidadeReferencia;
    }

    public String getLmtSqAut() {
        return this.lmtSqAut;
    }

    public void setLmtSqAut(final String lmtSqAut) {
        this.lmtSqAut = lmtSqAut;
    }

    public String getAutIpmf() {
        return this.autIpmf;
    }

    public void setAutIpmf(final String autIpmf) {
        this.autIpmf = autIpmf;
    }

    public String getLmtAutArrecRec() {
        return this.lmtAutArrecRec;
    }

    public void setLmtAutArrecRec(final String lmtAutArrecRec) {
        this.lmtAutArrecRec = lmtAutArrecRec;
    }

    public String getLmtValidCvv2() {
        return this.lmtValidCvv2;
    }

    public void setLmtValidCvv2(final String lmtValidCvv2) {
        this.lmtValidCvv2 = lmtValidCvv2;
    }

    public String getLmt1ConfDadosCad() {
        return this.lmt1ConfDadosCad;
    }

    public void setLmt1ConfDadosCad(final String lmt1ConfDadosCad) {
        this.lmt1ConfDadosCad = lmt1ConfDadosCad;
    }

    public String getLmt2ConfDadosCad() {
        return this.lmt2ConfDadosCad;
    }

    public void setLmt2ConfDadosCad(final String lmt2ConfDadosCad) {
        this.lmt2ConfDadosCad = lmt2ConfDadosCad;
    }

    public String getLmtCirc3290() {
        return this.lmtCirc3290;
    }

    public void setLmtCirc3290(final String lmtCirc3290) {
        this.lmtCirc3290 = lmtCirc3290;
    }

    public String getLmtSqJovem() {
        return this.lmtSqJovem;
    }

    public void setLmtSqJovem(final String lmtSqJovem) {
        this.lmtSqJovem = lmtSqJovem;
    }

    public String getLmtTransfJovem() {
        return this.lmtTransfJovem;
    }

    public void setLmtTransfJovem(final String lmtTransfJovem) {
        this.lmtTransfJovem = lmtTransfJovem;
    }

    public String getValorDarf() {
        return this.valorDarf;
    }

    public void setValorDarf(final String valorDarf) {
        this.valorDarf = valorDarf;
    }

    public String getFtrMultChesp() {
        return this.ftrMultChesp;
    }

    public void setFtrMultChesp(final String ftrMultChesp) {
        this.ftrMultChesp = ftrMultChesp;
    }

    // Returns null if the input had no status element, even though the field is marked required.
    public String getStatus() {
        return this.status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    // Returns 0 both when the horaok element was missing and when it held an explicit zero.
    public int getHoraok() {
        return this.horaok;
    }

    public void setHoraok(final int horaok) {
        this.horaok = horaok;
    }

    public int getHorainic() {
        return this.horainic;
    }

    public void setHorainic(final int horainic) {
        this.horainic = horainic;
    }

    public int getDatarx8() {
        return this.datarx8;
    }

    public void setDatarx8(final int datarx8) {
        this.datarx8 = datarx8;
    }

    public byte getNivel1Aut() {
        return this.nivel1Aut;
    }

    // A caller holding an int must cast to byte, and the cast wraps silently: (byte) 200 becomes
    // -56, which is then marshalled as -56.
    public void setNivel1Aut(final byte nivel1Aut) {
        this.nivel1Aut = nivel1Aut;
    }

    public byte getNivel2Aut() {
        return this.nivel2Aut;
    }

    public void setNivel2Aut(final byte nivel2Aut) {
        this.nivel2Aut = nivel2Aut;
    }

    public byte getNivel3Aut() {
        return this.nivel3Aut;
    }

    public void setNivel3Aut(final byte nivel3Aut) {
        this.nivel3Aut = nivel3Aut;
    }

    public byte getDourado() {
        return this.dourado;
    }

    public void setDourado(final byte dourado) {
        this.dourado = dourado;
    }

    public byte getPrateado() {
        return this.prateado;
    }

    public void setPrateado(final byte prateado) {
        this.prateado = prateado;
    }

    public byte getConvencional() {
        return this.convencional;
    }

    public void setConvencional(final byte convencional) {
        this.convencional = convencional;
    }

    public byte getDouradoAtm() {
        return this.douradoAtm;
    }

    public void setDouradoAtm(final byte douradoAtm) {
        this.douradoAtm = douradoAtm;
    }

    public byte getPrateadoAtm() {
        return this.prateadoAtm;
    }

    public void setPrateadoAtm(final byte prateadoAtm) {
        this.prateadoAtm = prateadoAtm;
    }

    public byte getConvencionalAtm() {
        return this.convencionalAtm;
    }

    public void setConvencionalAtm(final byte convencionalAtm) {
        this.convencionalAtm = convencionalAtm;
    }

    public byte getEvento() {
        return this.evento;
    }

    public void setEvento(final byte evento) {
        this.evento = evento;
    }

    public byte getNivel4Aut() {
        return this.nivel4Aut;
    }

    public void setNivel4Aut(final byte nivel4Aut) {
        this.nivel4Aut = nivel4Aut;
    }

    // Returns null when alinha was absent from the input, even though the field is marked
    // required.
    public String getAlinha() {
        return this.alinha;
    }

    public void setAlinha(final String alinha) {
        this.alinha = alinha;
    }

    public int getDataMovto8() {
        return this.dataMovto8;
    }

    public void setDataMovto8(final int dataMovto8) {
        this.dataMovto8 = dataMovto8;
    }

    public byte getNivelAutDepEsp() {
        return this.nivelAutDepEsp;
    }

    public void setNivelAutDepEsp(final byte nivelAutDepEsp) {
        this.nivelAutDepEsp = nivelAutDepEsp;
    }

    public String getLmtMaxDifCx() {
        return this.lmtMaxDifCx;
    }

    public void setLmtMaxDifCx(final String lmtMaxDifCx) {
        this.lmtMaxDifCx = lmtMaxDifCx;
    }

    public String getLmtMaxDepEsp() {
        return this.lmtMaxDepEsp;
    }

    public void setLmtMaxDepEsp(final String lmtMaxDepEsp) {
        this.lmtMaxDepEsp = lmtMaxDepEsp;
    }

    public String getValor1AutDoc() {
        return this.valor1AutDoc;
    }

    public void setValor1AutDoc(final String valor1AutDoc) {
        this.valor1AutDoc = valor1AutDoc;
    }

    public String getValor2AutDoc() {
        return this.valor2AutDoc;
    }

    public void setValor2AutDoc(final String valor2AutDoc) {
        this.valor2AutDoc = valor2AutDoc;
    }

    public String getValor3AutDoc() {
        return this.valor3AutDoc;
    }

    public void setValor3AutDoc(final String valor3AutDoc) {
        this.valor3AutDoc = valor3AutDoc;
    }

    public String getLmtChqSuperior() {
        return this.lmtChqSuperior;
    }

    public void setLmtChqSuperior(final String lmtChqSuperior) {
        this.lmtChqSuperior = lmtChqSuperior;
    }

    public byte getNivel1AutDoc() {
        return this.nivel1AutDoc;
    }

    public void setNivel1AutDoc(final byte nivel1AutDoc) {
        this.nivel1AutDoc = nivel1AutDoc;
    }

    public byte getNivel2AutDoc() {
        return this.nivel2AutDoc;
    }

    public void setNivel2AutDoc(final byte nivel2AutDoc) {
        this.nivel2AutDoc = nivel2AutDoc;
    }

    public byte getNivel3AutDoc() {
        return this.nivel3AutDoc;
    }

    public void setNivel3AutDoc(final byte nivel3AutDoc) {
        this.nivel3AutDoc = nivel3AutDoc;
    }

    public String getLmtSqCartaoRecursos() {
        return this.lmtSqCartaoRecursos;
    }

    public void setLmtSqCartaoRecursos(final String lmtSqCartaoRecursos) {
        this.lmtSqCartaoRecursos = lmtSqCartaoRecursos;
    }

    public String getLmtDepSobraRecursos() {
        return this.lmtDepSobraRecursos;
    }

    public void setLmtDepSobraRecursos(final String lmtDepSobraRecursos) {
        this.lmtDepSobraRecursos = lmtDepSobraRecursos;
    }

    public String getLmtLibVincCobranca() {
        return this.lmtLibVincCobranca;
    }

    public void setLmtLibVincCobranca(final String lmtLibVincCobranca) {
        this.lmtLibVincCobranca = lmtLibVincCobranca;
    }

    public String getLmtMensagemAlerta() {
        return this.lmtMensagemAlerta;
    }

    public void setLmtMensagemAlerta(final String lmtMensagemAlerta) {
        this.lmtMensagemAlerta = lmtMensagemAlerta;
    }

    public String getLmtResolucao3098() {
        return this.lmtResolucao3098;
    }

    public void setLmtResolucao3098(final String lmtResolucao3098) {
        this.lmtResolucao3098 = lmtResolucao3098;
    }

    public String getLmtInssCcpl() {
        return this.lmtInssCcpl;
    }

    public void setLmtInssCcpl(final String lmtInssCcpl) {
        this.lmtInssCcpl = lmtInssCcpl;
    }

    // The identObrigatorio accessors come before those for identConsulta, the reverse of
    // propOrder. Output order follows propOrder only, so the order of these methods has no effect.
    public String getIdentObrigatorio() {
        return this.identObrigatorio;
    }

    public void setIdentObrigatorio(final String identObrigatorio) {
        this.identObrigatorio = identObrigatorio;
    }


    public String getIdentConsulta() {
        return this.identConsulta;
    }

    public void setIdentConsulta(final String identConsulta) {
        this.identConsulta = identConsulta;
    }


    public byte getNivel1ConsChqVang() {
        return this.nivel1ConsChqVang;
    }

    public void setNivel1ConsChqVang(final byte nivel1ConsChqVang) {
        this.nivel1ConsChqVang = nivel1ConsChqVang;
    }


    public byte getNivel2ConsChqVang() {
        return this.nivel2ConsChqVang;
    }

    public void setNivel2ConsChqVang(final byte nivel2ConsChqVang) {
        this.nivel2ConsChqVang = nivel2ConsChqVang;
    }


    public short getHoraLimiteFlog() {
        return this.horaLimiteFlog;
    }

    // An int above 32767 needs a cast to short, and the cast wraps. For example, (short) 40000
    // becomes 40000 - 65536 = -25536, which is stored and marshalled as -25536.
    public void setHoraLimiteFlog(final short horaLimiteFlog) {
        this.horaLimiteFlog = horaLimiteFlog;
    }


    public byte getNivelAutSqCar() {
        return this.nivelAutSqCar;
    }

    public void setNivelAutSqCar(final byte nivelAutSqCar) {
        this.nivelAutSqCar = nivelAutSqCar;
    }

    // Returns null rather than 0 when the id attribute was not present. Unboxing the result
    // straight into a byte throws a NullPointerException in that case, so check it first.
    public Byte getId() {
        return this.id;
    }

    // Passing null removes the id attribute from the marshalled output.
    public void setId(final Byte value) {
        this.id = value;
    }

    public String getLmtPagtoChqAgConv() {
        return this.lmtPagtoChqAgConv;
    }

    public void setLmtPagtoChqAgConv(String lmtPagtoChqAgConv) {
        this.lmtPagtoChqAgConv = lmtPagtoChqAgConv;
    }

    public String getLmtMinCoaf() {
        return this.lmtMinCoaf;
    }

    public void setLmtMinCoaf(String lmtMinCoaf) {
        this.lmtMinCoaf = lmtMinCoaf;
    }

    public String getNivelAutCoaf() {
        return this.nivelAutCoaf;
    }

    public void setNivelAutCoaf(String nivelAutCoaf) {
        this.nivelAutCoaf = nivelAutCoaf;
    }

    // lmt_id_circ_3598 is the last entry in propOrder, so this element is written after every
    // other child of the linhaType element.
    public String getLmtIdCirc3598() {
        return this.lmtIdCirc3598;
    }

    public void setLmtIdCirc3598(String lmtIdCirc3598) {
        this.lmtIdCirc3598 = lmtIdCirc3598;
    }
}
