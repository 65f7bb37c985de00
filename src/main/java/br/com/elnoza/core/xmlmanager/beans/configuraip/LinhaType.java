/*
 * One configuration row binding three child elements, pab, ip and mask, in that order, plus an
 * optional id attribute, all accessed through fields.
 */
package br.com.elnoza.core.xmlmanager.beans.configuraip;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = { "pab", "ip", "mask" })
public class LinhaType {

	// Primitive fields hold 0 when their element is absent from the document; they cannot express
	// missing.
	protected byte pab;
	protected long ip;
	protected long mask;
	// Boxed, so an absent attribute stays null instead of 0.
	@XmlAttribute
	protected Byte id;

	public byte getPab() {
		return pab;
	}

	public void setPab(byte value) {
		this.pab = value;
	}

	public long getIp() {
		return ip;
	}

	public void setIp(long value) {
		this.ip = value;
	}

	public long getMask() {
		return mask;
	}

	public void setMask(long value) {
		this.mask = value;
	}

	public Byte getId() {
		return id;
	}

	public void setId(Byte value) {
		this.id = value;
	}

}
