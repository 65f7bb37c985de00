package br.com.elnoza.core.tip;

import br.com.elnoza.core.tip.client.TipClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TipStore {
	
	/**
	 * Lista de dicas a serem exibidas 
	 * pelo o sistema de dicas da empresa.
	 */
	private final List<Tip> tips = new ArrayList<Tip>();
	
	/**
	 * Acumuladores de leitura por dica
	 */
	private final Map <Long, AccumulatorTO> accumulators = new HashMap<Long, AccumulatorTO>();
	
	/**
	 * Instância do singleton.
	 */
	private static TipStore INSTANCE = new TipStore ();
	
	/**
	 * Construtor privado imposto pelo padrão
	 */
	private TipStore(){
	}
	
	/**
	 * Recupera a instância do singleton.
	 */
	public static TipStore getInstance(){
		return INSTANCE;
	}
	
	public void addRead ( final long tipId ){
		final AccumulatorTO to = this.getAccumulatorFor(tipId);
		to.addRead();
	}
	
	
	/**
	 * Creates the accumulator on the first read of a tip, so every stored accumulator has at least
	 * one read.
	 */
	private AccumulatorTO getAccumulatorFor( final long tipId ) {
		AccumulatorTO to = this.accumulators.get(tipId);
		if ( to == null ){
			to = new AccumulatorTO( tipId ); 
			this.accumulators.put(tipId, to);
		}
		return to;
	}

	
	/**
	 * Recupera uma cópia das dicas atualmente no cache
	 * @return
	 */
	public List<Tip> getTips() {
		if ( this.tips.isEmpty() ) {
			return new ArrayList<Tip>();
		}
		final List<Tip> copy = new ArrayList<Tip>(this.tips.size());
		for ( int i = 0 ; i < this.tips.size() ; i++ ){
			// Each tip is cloned, so callers cannot change the cached tips through this list.
			copy.add(tips.get(i).clone());
		}
		return copy;
	}
	
	public List<AccumulatorTO> getAccumulators (){
		if ( this.accumulators.values().isEmpty()){
			return new ArrayList<AccumulatorTO>();
		}
		// The list is new, but it holds the same accumulator objects, so changes to them show up
		// in the store.
		List<AccumulatorTO> copy = new ArrayList<AccumulatorTO>( this.accumulators.values().size() );
		for (AccumulatorTO to : this.accumulators.values()) {
			copy.add(to);
		}
		return copy;
	}
	
	/**
	 * Retorna a última dica adicionada ao TipStore.
	 * 
	 * @return Último Tip adicionado ou null caso nenhum tip tenha sido adicionado.
	 */
	public Tip getLastAdded() {
		if (this.tips.isEmpty()) {
			return null;
		}
		return this.tips.get(this.tips.size() - 1);
	}
	
	public TipIterator createTipIterator ( final TipClient tipClient ){
		// The iterator gets the live list, not a copy, so tips it fetches are added to this store.
		return new TipIterator( tipClient, this.tips );
	}
	
	
	public void clear(){
		// Iterators created earlier share the tip list and see it emptied too.
		this.accumulators.clear();
		this.tips.clear();
	}
}
