package br.com.elnoza.core.tip.client.fwop;

import br.com.elnoza.core.aq.service.Flow;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.tip.AccumulatorTO;
import br.com.elnoza.core.tip.client.TipClient;
import br.com.elnoza.core.tip.client.TipClientException;
import br.com.elnoza.core.tip.client.fwop.consultardica.Entrada;
import br.com.elnoza.core.tip.client.fwop.consultardica.ObjectFactory;
import br.com.elnoza.core.tip.client.fwop.consultardica.Saida;
import br.com.elnoza.core.tip.config.FlowType;
import br.com.elnoza.core.tip.config.TipConfig;

import java.util.Collection;

/**
 * Cliente de dicas que consulta as dicas e atualiza os indicadores
 * por meio dos fluxos do FWOP.  
 */
public final class FwopTipClient extends TipClient{

	/**
	 * Fetches one page of tips through the retrieveTip flow into iterator; hasMoreTips mirrors
	 * possuiMaisDicas from the reply.
	 */
	@Override
	public void getTips() {
		
		//Cria o Flow
		FlowType flowConfig = getFlowConfig("retrieveTip");
		Flow<Entrada, Saida> flow = null;
		Entrada entrada = new ObjectFactory().createEntrada();
		Saida saida = null;
		
		
		// The request body comes from getConsultarDicaEntrada in the superclass.
		entrada.setEntrada(getConsultarDicaEntrada());
		
		flow = new Flow<Entrada, Saida>(flowConfig.getFlowName(),flowConfig.getFlowVersion(),
				entrada,Saida.class);
		
		//Executa o flow
		try {
			// Any Exception is logged and not rethrown, so saida stays null and the else branch
			// below reports no more tips.
			saida = srvProvider.getConnectionManager().executeFwopProcess(
					flow,
					srvProvider.getContextManager().getSessionContext());
		} catch (Exception e) {
			srvProvider.getLogManager().write(this,  ILogManager.ERROR,  
					"Erro na execucao do fluxo de consulta de dicas", e);
		}
		
		
		if (saida != null && saida.getSaida() != null){
			if (saida.getSaida().getDica() != null){
				// getDica creates an empty list when the reply has no dica elements, so an empty
				// page still yields an iterator.
				iterator = saida.getSaida().getDica().iterator();
			}
			hasMoreTips = saida.getSaida().isPossuiMaisDicas();
		}else{
			hasMoreTips = false;
		}
	}
	
	/**
	 * Sends the accumulated read counts through the persistAccumulators flow; no reply body is
	 * read, and failures are logged and rethrown as TipClientException.
	 */
	@Override
	public void persistAccumulators(Collection<AccumulatorTO> accumulators) throws TipClientException {
		
		FlowType flowConfig = getFlowConfig("persistAccumulators");
		Flow<br.com.elnoza.core.tip.client.fwop.atualizarindicadores.Entrada, Void> flow = null;
		br.com.elnoza.core.tip.client.fwop.atualizarindicadores.Entrada entrada = 
			new br.com.elnoza.core.tip.client.fwop.atualizarindicadores.ObjectFactory().createEntrada();
		
		
		
		entrada.setEntrada(getAtualizacaoIndicadores(accumulators));
		
		flow = new Flow<br.com.elnoza.core.tip.client.fwop.atualizarindicadores.Entrada, Void>(flowConfig.getFlowName(),
				flowConfig.getFlowVersion(),
				entrada, null);
		
		//Executa o flow
		try {
			srvProvider.getConnectionManager().executeFwopProcess(
					flow,
					srvProvider.getContextManager().getSessionContext());
		} catch (Exception e) {
			srvProvider.getLogManager().write(this,  ILogManager.ERROR,  
					"Erro na execucao do fluxo de atualizacao de indicadores", e);
			throw new TipClientException("Erro na execucao do fluxo de atualizacao de indicadores", e);
		}
		
	}
	
	
	/**
	 * Busca a configuracao do flow com base no identificador
	 * @param flowId identificador do flow
	 * @return a configuracao do flow
	 */
	private FlowType getFlowConfig(String flowId) {
		// Returns the first flow whose id matches, or null when the config has none.
		for(FlowType flow : TipConfig.getInstance().getConfig().getFwopClientConfig().getFlow()) {
			if(flowId.equals(flow.getId())){
				return flow;
			}
		}
		return null;
	}
}
