package br.com.elnoza.core.tip.client.fwop.consultardica;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de IndicadorPaginacao.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="IndicadorPaginacao">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PRIMEIRA_DICA"/>
 *     &lt;enumeration value="DICA_SEGUINTE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "IndicadorPaginacao", namespace = "http://www.elnoza.com.br/fwop/DICAO007_2/request")
@XmlEnum
public enum IndicadorPaginacao {

    /**
     * Constant names are the wire literals, so renaming one changes what is sent.
     */
    PRIMEIRA_DICA,
    DICA_SEGUINTE;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown literal and NullPointerException for
     * null.
     */
    public static IndicadorPaginacao fromValue(String v) {
        return valueOf(v);
    }

}
