/*
 * Holds the Flow entries found inside FwopClientConfig, kept in document order.
 */
package br.com.elnoza.core.tip.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FwopClientConfigType", propOrder = { "flow" })
public class FwopClientConfigType {

	@XmlElement(name = "Flow")
	protected List<FlowType> flow;

	public FwopClientConfigType() {
	}

	// Created on first call, so callers never get null. Edits go straight into this bean.
	public List<FlowType> getFlow() {
		if (flow == null) {
			flow = new ArrayList<FlowType>();
		}
		return this.flow;
	}

}
