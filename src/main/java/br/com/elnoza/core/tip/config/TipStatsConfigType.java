/*
 * Holds the TimeToRead value from the TipStatsConfig section of the tip client configuration.
 */
package br.com.elnoza.core.tip.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TipStatsConfigType", propOrder = { "timeToRead" })
public class TipStatsConfigType {

	// A byte, so the value must fit -128 to 127. An absent element leaves 0.
	@XmlElement(name = "TimeToRead")
	protected byte timeToRead;

	public TipStatsConfigType() {
	}

	public byte getTimeToRead() {
		return timeToRead;
	}

	public void setTimeToRead(byte value) {
		this.timeToRead = value;
	}

}
