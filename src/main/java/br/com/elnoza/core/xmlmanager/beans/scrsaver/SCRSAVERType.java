/*
 * Root bean for the SCRSAVER element, holding any number of linha entries in document order.
 */
package br.com.elnoza.core.xmlmanager.beans.scrsaver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SCRSAVERType", propOrder = {
    "linha"
})
public class SCRSAVERType {

    protected List<LinhaType> linha;

    // Creates the list lazily and returns the live instance. With no setter, callers add or remove
    // entries through this list, and the unmarshaller fills it the same way.
    public List<LinhaType> getLinha() {
        if (linha == null) {
            linha = new ArrayList<LinhaType>();
        }
        return this.linha;
    }

}
