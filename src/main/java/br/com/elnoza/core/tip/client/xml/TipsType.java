/*
 * Wraps the Tip elements under the Tips root. XmlTipClient iterates over them in document order.
 */
package br.com.elnoza.core.tip.client.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TipsType", propOrder = { "tip" })
public class TipsType {

	@XmlElement(name = "Tip")
	protected List<TipType> tip;

	public TipsType() {
	}

	// Creates the list on first call, so it never returns null. The live list is returned.
	public List<TipType> getTip() {
		if (tip == null) {
			tip = new ArrayList<TipType>();
		}
		return this.tip;
	}

}
