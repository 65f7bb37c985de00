package br.com.elnoza.core.tip.client;

import br.com.elnoza.core.tip.client.fwop.FwopTipClient;
import br.com.elnoza.core.tip.client.xml.XmlTipClient;
import br.com.elnoza.core.tip.config.TipConfig;

/**
 * Esta classe é um facilitador para a execução da DICA DO DIA. Ela encapsula a
 * decisão de qual implementação de cliente da integração das dicas será
 * utilizada.
 */
public final class TipClientFactory {

	/**
	 * Cria a instância do cliente Tip dependendo da configuração atual dos 
	 * parâmetros de conexão com o serviço.
	 * 
	 * @return instância do cliente da integração das dicas.
	 */
	public static TipClient createCurrentConfigClient() {
		// Assumes the configuration is already loaded; TipManager checks getConfig() for null
		// before calling this.
		if (TipConfig.getInstance().getConfig().getSimulateTipClient()) {
			return new XmlTipClient();
		} else {
			return new FwopTipClient();
		}
	}
	
}
