/*
 * Root of the tip client configuration that TipConfig loads once into its singleton. It holds a
 * SimulateTipClient flag followed by the TipStatsConfig and FwopClientConfig sections, in that
 * element order.
 */
package br.com.elnoza.core.tip.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TipClientConfigType", propOrder = { "simulateTipClient", "tipStatsConfig", "fwopClientConfig" })
public class TipClientConfigType {

	// A boolean absent from the XML stays false even though it is marked required.
	@XmlElement(name = "SimulateTipClient", required = true)
	protected boolean simulateTipClient;
	
	@XmlElement(name = "TipStatsConfig", required = true)
	protected TipStatsConfigType tipStatsConfig;
	@XmlElement(name = "FwopClientConfig", required = true)
	protected FwopClientConfigType fwopClientConfig;

	public TipClientConfigType() {
	}

	// Unlike the list getters in the section types, this returns null when the section was absent.
	public TipStatsConfigType getTipStatsConfig() {
		return this.tipStatsConfig;
	}

	public boolean getSimulateTipClient() {
		return this.simulateTipClient;
	}

	public void setSimulateTipClient(boolean simulateTipClient) {
		this.simulateTipClient = simulateTipClient;
	}
	
	public void setTipStatsConfig(TipStatsConfigType value) {
		this.tipStatsConfig = value;
	}

	public FwopClientConfigType getFwopClientConfig() {
		return fwopClientConfig;
	}

	public void setFwopClientConfig(FwopClientConfigType value) {
		this.fwopClientConfig = value;
	}

}
