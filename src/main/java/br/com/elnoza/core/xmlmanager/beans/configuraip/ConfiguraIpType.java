/*
 * Maps a document's repeated linha children, in order, to LinhaType beans through the field,
 * giving callers a list that is never null.
 */
package br.com.elnoza.core.xmlmanager.beans.configuraip;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfiguraIpType", propOrder = { "linha" })
public class ConfiguraIpType {

	protected List<LinhaType> linha;

	// Lazily creates the list, so callers mutate the returned instance directly; no setter exists.
	public List<LinhaType> getLinha() {
		if (linha == null) {
			linha = new ArrayList<LinhaType>();
		}
		return this.linha;
	}

}
