package br.com.elnoza.core.tip;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tip.client.TipClient;
import br.com.elnoza.core.tip.client.TipClientException;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsável por realizar o envio dos indicadores das dicas que foram lidas para o OCEAN. 
 */
public final class IndicatorDAO {

	/**
	 * Cliente que encapsula a integração com o OCEAN
	 */
	private final TipClient tipClient;
	
	/**
	 * Acumuladores que serão enviados ao sistema de relatórios.
	 */
	private final List<AccumulatorTO> accumulators = new ArrayList<AccumulatorTO>();
	
	/**
	 * Gerenciador de logs do framework.
	 */
	private final ILogManager log;
	
	/**
	 * Construtor padrão.
	 * 
	 * @param tipClient
	 */
	public IndicatorDAO ( final TipClient tipClient ) {
		//init
		this.log = ServiceProvider.getInstance().getLogManager();
		this.tipClient = tipClient;
	}

	/**
	 * Armazena o acumulador, para que este possa ser enviado ao
	 * sistema de relatórios através do flush.
	 * 
	 * @param accumulator - Acumulador que deve ser persistido.
	 */
	public void persist ( final AccumulatorTO accumulator ) {
		// This only queues the accumulator; nothing is sent until flush is called.
		this.accumulators.add(accumulator);
	}
	
	/**
	 * Processa todas as requisicoes de persistencia.
	 */
	public void flush  () {
		// The queued list is not cleared here, so a second flush sends the same accumulators
		// again.
		try {
			this.tipClient.persistAccumulators(accumulators);
		} catch (TipClientException exception) {
			// A send failure is logged and swallowed, so ending the tip process never fails
			// because of it.
			this.log.write(this, ILogManager.ERROR, "Erro ao persistir os acumuladores: " + exception.getMessage() );
		}
	}
	
}
