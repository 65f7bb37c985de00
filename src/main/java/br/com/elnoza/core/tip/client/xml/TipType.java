/*
 * Holds one tip as JAXB reads it. Each field is bound to an element of the same name, in the
 * propOrder sequence. XmlTipClient turns each instance into a Tip, copying the id, title, message
 * and the three dates. It does not read status, userAccessType or exhibitionType, and it sets the
 * exhibition type to ALL.
 */
package br.com.elnoza.core.tip.client.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB reads and writes the fields directly and never calls the setters, so
 * renaming a field changes its element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TipType", propOrder = { "id", "title", "message", "creationDate", "startDate", "endDate", "status", "userAccessType", "exhibitionType" })
public class TipType {

	// A byte id can hold only -128 to 127, and an absent id element leaves it at 0.
	protected byte id;
	@XmlElement(required = true)
	protected String title;
	@XmlElement(required = true)
	protected String message;
	// The dates are plain ints. An absent element leaves 0, which convertTip passes on unchanged.
	protected int creationDate;
	protected int startDate;
	protected int endDate;
	@XmlElement(required = true)
	protected String status;
	@XmlElement(required = true)
	protected String userAccessType;
	@XmlElement(required = true)
	protected String exhibitionType;

	public TipType() {
	}

	public byte getId() {
		return id;
	}

	public void setId(byte value) {
		this.id = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public int getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(int value) {
		this.creationDate = value;
	}

	public int getStartDate() {
		return startDate;
	}

	public void setStartDate(int value) {
		this.startDate = value;
	}

	public int getEndDate() {
		return endDate;
	}

	public void setEndDate(int value) {
		this.endDate = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	public String getUserAccessType() {
		return userAccessType;
	}

	public void setUserAccessType(String value) {
		this.userAccessType = value;
	}

	public String getExhibitionType() {
		return exhibitionType;
	}

	public void setExhibitionType(String value) {
		this.exhibitionType = value;
	}

}
