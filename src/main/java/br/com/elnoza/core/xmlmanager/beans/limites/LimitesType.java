/*
 * Binds a document holding exactly one linha child to a single LinhaType field.
 */
package br.com.elnoza.core.xmlmanager.beans.limites;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "limitesType", propOrder = { "linha" })
public class LimitesType {

	// required only shapes generated schemas; without validation, a missing linha leaves this
	// field null.
	@XmlElement(required = true)
	protected LinhaType linha;

	public LinhaType getLinha() {
		return linha;
	}

	public void setLinha(LinhaType value) {
		this.linha = value;
	}

}
