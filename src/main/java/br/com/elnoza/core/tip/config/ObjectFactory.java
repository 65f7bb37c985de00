/*
 * Registry JAXB uses to create the configuration classes and to map the global TipClientConfig
 * element, which has no namespace, to TipClientConfigType. That type is the root TipConfig loads.
 */
package br.com.elnoza.core.tip.config;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _TipClientConfig_QNAME = new QName("", "TipClientConfig");

	public ObjectFactory() {
	}

	public FlowType createFlowType() {
		return new FlowType();
	}

	public TipStatsConfigType createTipStatsConfigType() {
		return new TipStatsConfigType();
	}

	public FwopClientConfigType createFwopClientConfigType() {
		return new FwopClientConfigType();
	}

	public TipClientConfigType createTipClientConfigType() {
		return new TipClientConfigType();
	}

	@XmlElementDecl(namespace = "", name = "TipClientConfig")
	public JAXBElement<TipClientConfigType> createTipClientConfig(TipClientConfigType value) {
		// A null scope marks TipClientConfig as a global element rather than one local to another
		// type.
		return new JAXBElement<TipClientConfigType>(_TipClientConfig_QNAME, 
				TipClientConfigType.class, null, value);
	}

}
