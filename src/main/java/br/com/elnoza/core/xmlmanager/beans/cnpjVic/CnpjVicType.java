/*
 * JAXB binds this type to an ordered, repeatable list of LinhaType entries, reading and writing
 * the field directly rather than through accessors.
 */
package br.com.elnoza.core.xmlmanager.beans.cnpjVic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cnpjVicType", propOrder = { "linha" })
public class CnpjVicType {

	protected List<LinhaType> linha;

	// Returns the live list, created empty on first call, so callers add entries in place; there
	// is no setter.
	public List<LinhaType> getLinha() {
		if (linha == null) {
			linha = new ArrayList<LinhaType>();
		}
		return this.linha;
	}

}
