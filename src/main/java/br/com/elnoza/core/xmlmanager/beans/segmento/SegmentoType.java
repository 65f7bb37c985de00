/*
 * Root bean for the Segmento element, holding any number of linha entries in document order.
 */
package br.com.elnoza.core.xmlmanager.beans.segmento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SegmentoType", propOrder = {
    "linha"
})
public class SegmentoType {

    protected List<LinhaType> linha;

    // Creates the list lazily and returns the live instance. With no setter, callers change
    // entries through this list.
    public List<LinhaType> getLinha() {
        if (linha == null) {
            linha = new ArrayList<LinhaType>();
        }
        return this.linha;
    }

}
