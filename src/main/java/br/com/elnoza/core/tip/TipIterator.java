/*
 * Walks a shared tip list with a cursor. When the cursor passes the end, it fetches one more tip
 * from the client and appends it, so later moves back replay tips from memory. The list passed in
 * is changed, so the creator sees every fetched tip.
 */
package br.com.elnoza.core.tip;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tip.client.TipClient;
import br.com.elnoza.core.tip.client.TipClientException;

import java.util.List;

public final class TipIterator {
	
	private final TipClient tipClient ;
	private final List<Tip> tips;
	private final ILogManager log ;
	
	/**
	 * -1 means nothing has been returned yet; after each successful next() the cursor points at
	 * the tip just returned.
	 */
	private int index = -1 ;
	
	public TipIterator ( final TipClient tipClient, final List<Tip> tips ) {
		//init
		this.log = ServiceProvider.getInstance().getLogManager();
		this.tipClient = tipClient ;
		this.tips = tips;
	}

	public Tip next () {
		this.index++;
		Tip tip = null ;
		// With 2 cached tips, the third next() sets index to 2, equal to the size, so the client
		// is asked.
		if ( this.index == this.tips.size()){
			try {
				tip = this.tipClient.retrieveTip();
			} catch (TipClientException exception) {
				this.log.write(this, ILogManager.ERROR, "Ocorreu um erro ao buscar a dica: " + exception.getMessage() );
			}
			if (tip != null) {
				this.tips.add(tip);
				return tip.clone();
			} else {
				// After a failed or empty fetch, the cursor steps back so a later next() retries
				// the same slot.
				this.index--;
			}
		} else {
			tip = this.tips.get(this.index);
			return tip.clone();
		}
		return null ; 
	}
	
	public Tip previous (){
		// At index 0, or before any next() on an empty list, nothing earlier exists.
		if ( this.tips.isEmpty() || this.index == 0 ){
			return null ;
		}
		this.index--;
		return this.tips.get(this.index).clone();
	}
	
	public boolean hasPrevious (){
		if (this.index > 0 ) {
			return true;
		}
		return false;
	}
	
	public boolean hasNext () {
		// Only at the last cached tip, including -1 on an empty list, does the client decide.
		if (this.index == this.tips.size() - 1) {
			return this.tipClient.hasNextTip();
		}
		return true;
	}
}
