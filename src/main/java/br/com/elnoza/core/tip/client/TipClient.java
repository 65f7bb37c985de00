package br.com.elnoza.core.tip.client;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tip.AccumulatorTO;
import br.com.elnoza.core.tip.ExhibitionType;
import br.com.elnoza.core.tip.Tip;
import br.com.elnoza.core.tip.TipImpl;
import br.com.elnoza.core.tip.client.fwop.atualizarindicadores.AtualizacaoIndicadores;
import br.com.elnoza.core.tip.client.fwop.atualizarindicadores.Indicador;
import br.com.elnoza.core.tip.client.fwop.consultardica.ConsultarDicaEntrada;
import br.com.elnoza.core.tip.client.fwop.consultardica.DicaTO;
import br.com.elnoza.core.tip.client.fwop.consultardica.IndicadorPaginacao;
import br.com.elnoza.core.tip.client.fwop.consultardica.ObjectFactory;

import java.util.Collection;
import java.util.Iterator;

public abstract class TipClient {
	
	/**
	 * Dicas retornadas da última chamada de recuperação de dicas
	 */
	protected Iterator<DicaTO> iterator = null;
	
	/**
	 * Indica se há mais dicas disponíveis através da chamada do serviço remoto.
	 */
	protected boolean hasMoreTips = false;
	
	/**
	 * Indica se a próxima dica a ser buscada é a primeira
	 */
	protected IndicadorPaginacao indicadorPaginacao = IndicadorPaginacao.PRIMEIRA_DICA;
	
	/**
	 * Provedor de serviços
	 */
	protected final IServiceProvider srvProvider = ServiceProvider.getInstance();
	
	protected TipClient () {
		// do nothing
	}
	
	/**
	 * Recupera a próxima dica a ser exibida.
	 * @return a próxima dica a ser exibida.
	 * @throws TipClientException caso a dica não possa ser recuperada devido a algum problema.
	 */
	public Tip retrieveTip() throws TipClientException {
		
		// The first page is fetched on the first call to either this method or hasNextTip.
		loadFirstTips();
		
		// A null iterator after loading means the first page could not be obtained.
		if (iterator == null) {
			throw new TipClientException("N\u00e3o foi poss\u00edvel obter dicas");
		}
		// The current page is used up and the service reports more, so the next page is fetched.
		if (!iterator.hasNext() && hasMoreTips) {
			getTips();
		}
		if (iterator.hasNext()) {
			return convertTip(iterator.next());
		} else {
			// No more tips remain, which the caller handles as the end of the list.
			return null;
		}
	}
	
	/**
	 * Envia a contagem de leituras de cada uma das dicas para o OCEAN.
	 * 
	 * @throws TipClientException if there's some problem while persisting the data.
	 */
	public abstract void persistAccumulators (Collection<AccumulatorTO> accumulators) throws TipClientException;
	
	/**
	 * Verifica se há mais dicas disponíveis a serem exibidas para um usuário. Para isso,
	 * tenta carregar localmente as dicas que foram obtidas da última chamada ao serviço 
	 * remoto do OCEAN. Caso seja necessário buscar novas dicas elas não serão carregadas. 
	 * 
	 * @return true se houver mais dicas, false caso contrário.
	 */
	public boolean hasNextTip() {
		
		// Can fetch the first page, but never the following ones; for those it only reports
		// hasMoreTips.
		loadFirstTips();
		
		if (iterator == null) {
			return false;
		}
		if (iterator.hasNext()) {
			return true;
		} else {
			return hasMoreTips;
		}
	}
	
	/**
	 * Recupera a classe de transferência de dados que encapsula a entrada da consulta 
	 * de dicas.
	 * 
	 * @return o TO com a consulta das dicas montado.
	 */
	protected ConsultarDicaEntrada getConsultarDicaEntrada(){
		
		ObjectFactory objectFactory = new ObjectFactory();
		ConsultarDicaEntrada consultarDicaEntrada = objectFactory.createConsultarDicaEntrada();
		
		consultarDicaEntrada.setCargo(getCargo());
		consultarDicaEntrada.setIndicadorPaginacao(indicadorPaginacao);
		consultarDicaEntrada.setCodigoEmpresa(getCodigoEmpresa());
		consultarDicaEntrada.setSequencialUORG(getSequencialUORG());
		
		return consultarDicaEntrada;
	}

	/**
	 * Prepara os dados dos acumuladores para serem persistidos.
	 * 
	 * @param acumuladores lista de acumuladores
	 * @return objeto que encapsula os indicadores
	 */
	protected AtualizacaoIndicadores getAtualizacaoIndicadores( Collection<AccumulatorTO> acumuladores ) {
		
		br.com.elnoza.core.tip.client.fwop.atualizarindicadores.ObjectFactory factory =
				new br.com.elnoza.core.tip.client.fwop.atualizarindicadores.ObjectFactory();
		AtualizacaoIndicadores atualizacaoIndicadores = factory.createAtualizacaoIndicadores();
		
		for (AccumulatorTO accumulator : acumuladores) {
			
			Indicador indicador = new Indicador();
			
			indicador.setDicaId(accumulator.getTipId());
			indicador.setQtdeLida(accumulator.getAmmountRead());
			
			atualizacaoIndicadores.getIndicador().add(indicador);
		}
		
		return atualizacaoIndicadores;
	}
	
	/**
	 * Busca as dicas.
	 */
	protected abstract void getTips();
	
	/**
	 * Recupera a primeira página de dicas.
	 */
	private void loadFirstTips() {
		// Runs only once. The flag is switched before getTips, so later calls skip this step.
		if (indicadorPaginacao == IndicadorPaginacao.PRIMEIRA_DICA) {
			indicadorPaginacao = IndicadorPaginacao.DICA_SEGUINTE;
			getTips();
		}
	}
	
	/**
	 * Converte a representação de dados do OCEAN para a dica utilizada 
	 * pelo Framework.
	 */
	private Tip convertTip(DicaTO dicaTO) {
		
		Tip tip = new TipImpl();
		
		// Mapped by ordinal, so both enums must declare their constants in the same order.
		tip.setExhibitionType(ExhibitionType.values()[dicaTO.getTipoExibicaoDica().ordinal()]);
		tip.setTitle(dicaTO.getTituloDica());
		tip.setMessage(dicaTO.getTextoDica());
		tip.setId(dicaTO.getCodigoDica());
		
		return tip;
	}
	
	private long getSequencialUORG() {
		final Object userDep = srvProvider.getSessionManager().getUserSession().getProperty("Dependecy");
		try {
			// A missing property becomes the string "null", which fails parsing and falls back to
			// 0.
			return Long.valueOf(String.valueOf(userDep));
		} catch (Exception e) {
			return 0L;
		}
	}
	
	private long getCodigoEmpresa() {
		final Object codBanco = srvProvider.getSessionManager().getUserSession().getProperty("CompanyName");
		try {
			return Long.valueOf(String.valueOf(codBanco));
		} catch (Exception e) {
			// Falls back to a fixed code when the property is missing or not numeric.
			return 2269651L;
		}
	}
	
	private long getCargo() {
		final Object cargo = srvProvider.getSessionManager().getUserSession().getProperty("Cargo");
		try {
			return Long.valueOf(String.valueOf(cargo));
		} catch (Exception e) {
			// Falls back to 0 when the property is missing or not numeric.
			return 0L;
		}
	}
	
}
