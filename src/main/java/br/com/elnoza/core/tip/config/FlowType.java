/*
 * Binds one Flow entry of the tip client configuration: the FlowName and FlowVersion child
 * elements plus an id attribute. FwopClientConfigType holds these entries.
 */
package br.com.elnoza.core.tip.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowType", propOrder = { "flowName", "flowVersion" })
public class FlowType {

	@XmlElement(name = "FlowName", required = true)
	protected String flowName;
	// FlowVersion is a byte, so its value must fit -128 to 127. If the element is absent it stays
	// 0.
	@XmlElement(name = "FlowVersion")
	protected byte flowVersion;
	// No name is given, so the attribute is read as id.
	@XmlAttribute
	protected String id;

	public FlowType() {
	}

	public String getFlowName() {
		return flowName;
	}

	public void setFlowName(String value) {
		this.flowName = value;
	}

	public byte getFlowVersion() {
		return flowVersion;
	}

	public void setFlowVersion(byte value) {
		this.flowVersion = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

}
