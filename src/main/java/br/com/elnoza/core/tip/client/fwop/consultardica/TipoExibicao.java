package br.com.elnoza.core.tip.client.fwop.consultardica;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de TipoExibicao.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="TipoExibicao">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="POR_AGENCIA"/>
 *     &lt;enumeration value="GERAL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TipoExibicao", namespace = "http://www.elnoza.com.br/fwop/DICAO007_2/response")
@XmlEnum
public enum TipoExibicao {

    /**
     * Constant names are the wire literals POR_AGENCIA and GERAL, so renaming one breaks matching.
     */
    POR_AGENCIA,
    GERAL;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static TipoExibicao fromValue(String v) {
        return valueOf(v);
    }

}
