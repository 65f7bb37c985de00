package br.com.elnoza.core.tip.client.xml;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tip.AccumulatorTO;
import br.com.elnoza.core.tip.ExhibitionType;
import br.com.elnoza.core.tip.Tip;
import br.com.elnoza.core.tip.TipImpl;
import br.com.elnoza.core.tip.client.TipClient;
import br.com.elnoza.core.tip.client.TipClientException;
import br.com.elnoza.core.xmlmanager.serviceImpl.XMLManager;

import java.util.Collection;
import java.util.Iterator;

/**
 * Implementação para utilizar um arquivo XML como banco de dados das dicas.<br>
 */
public final class XmlTipClient extends TipClient {

	/**
	 * The loaded tips are walked once, forward only. This is null when the file failed to load, so
	 * every reader checks it first.
	 */
	private final Iterator<TipType> iterador;
	
	/**
	 * The whole file is read here. A load failure is only logged, not thrown, and the client is
	 * left with no tips.
	 */
	public XmlTipClient() {
		XMLManager xmlManager = ((ServiceProvider)srvProvider).getXMLManager();
		TipsType tips = xmlManager.getBean(TipsType.class);
		if (tips == null) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Não foi possível carregar o arquivo de dicas");
			iterador = null;
		} else {
			iterador = tips.getTip().iterator();
		}
	}

	/**
	 * Posiciona-se no última dica carregada e retorna um objeto Tip, possuindo
	 * informações contidas no elemento XML ou null se este já foi totalmente
	 * iterado. Caso tenha ocorrido algum erro de leitura, retornará nulo.
	 * @return Tip
	 */
	@Override
	public final Tip retrieveTip() throws TipClientException {
		TipType tt = null;

		// Arquivo não carregado, possivelmente um erro de configuração.
		if (iterador == null) {
			return null;
		}

		// Chegou ao final do arquivo de dicas.
		if (!iterador.hasNext()) {
			return null;
		}

		// Caso contrário, recupera a dica atual e retorna o objeto 
		// especificamente criado para trabalhar como protótipo da comunicação
		// usando arquivo XML como fonte de dados.
		tt = iterador.next();
		// Each call consumes one tip. Nothing rewinds the iterator, so a tip is returned at most
		// once per instance.
		return convertTip(tt);
	}

	/**
	 * Recebe uma dica do tipo TipType e retorna um objeto do tipo Tip.
	 * 
	 * @param tt TipType
	 * @return Objeto Tip instanciado.
	 */
	private Tip convertTip(TipType tt) {
		Tip tip = new TipImpl();
		tip.setId(tt.getId());
		tip.setTitle(tt.getTitle());
		tip.setMessage(tt.getMessage());
		tip.setCreationDate(tt.getCreationDate());
		tip.setStartDate(tt.getStartDate());
		tip.setEndDate(tt.getEndDate());
		// The exhibition type is always ALL. Status, userAccessType and exhibitionType from the
		// file are not copied.
		tip.setExhibitionType(ExhibitionType.ALL);
		return tip;
	}

	/**
	 * Método herdado de TipClient que não tem utilidade para esta
	 * implementação.<br>
	 * Não altera o arquivo XML de origem das dicas.
	 */
	@Override
	public final void persistAccumulators(Collection<AccumulatorTO> accsToSave) throws TipClientException {
		return;
	}

	@Override
	protected void getTips() {
	}

	@Override
	public boolean hasNextTip() {
		// This must agree with retrieveTip: both treat a failed load the same as an exhausted
		// file.
		return (iterador != null && iterador.hasNext());
	}

}
