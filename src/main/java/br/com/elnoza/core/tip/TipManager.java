/*
 * Runs one tip session. It resets the shared store, builds a client from the current configuration
 * and opens a dialog on the first tip. It then moves through the iterator as nextTip or
 * previousTip are called. Each move first records whether the tip being left was read.
 * endTipProcess records the last tip and sends all read counts through IndicatorDAO in one flush.
 * startTipProcess must run first, because it creates the iterator and the DAO that the other
 * public methods use.
 */
package br.com.elnoza.core.tip;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tip.client.TipClient;
import br.com.elnoza.core.tip.client.TipClientFactory;
import br.com.elnoza.core.tip.config.TipConfig;
import br.com.elnoza.core.tip.ui.TipDialog;
import br.com.elnoza.core.tip.ui.TipStats;

import java.util.List;

public final class TipManager {

	/**
	 * The store is a singleton, so its tips and counts are shared with every other user of
	 * TipStore.
	 */
	private final TipStore tipStore = TipStore.getInstance();
	
	private TipDialog tipDialog;
	
	private IndicatorDAO indicatorDAO ;
	
	private TipIterator tipIterator ; 
	
	private final ILogManager log ;
	
	public TipManager () {
		this.log = ServiceProvider.getInstance().getLogManager();
	}

	
	/**
	 * Inicia o processo de exibição de dicas.
	 */
	public void startTipProcess() {
		
		// Inicia o cache interno de dicas 
		final TipConfig tipConfig = TipConfig.getInstance();
        if (tipConfig.getConfig() == null) {
        	this.log.write(this, ILogManager.ERROR, "As configura\u00e7\u00f5es n\u00e3o foram carregadas. O processo de Dica do Dia ser\u00e1 finalizado.");
            return;
        }
		// Clearing before the iterator is created drops the tips and read counts of an earlier
		// run.
		this.tipStore.clear();
		
        final TipClient tipClient = TipClientFactory.createCurrentConfigClient();
        this.tipIterator = this.tipStore.createTipIterator(tipClient);
        
        this.indicatorDAO = new IndicatorDAO(tipClient); 
        
        // The first next() fetches from the client; if it returns null, no dialog is created.
        final Tip tip = this.tipIterator.next();
        if ( tip == null ) {
        	this.log.write(this, ILogManager.DEBUG, "N\u00e3o h\u00e1 dicas a serem exibidas." );
        	return ;
        }
        createDialog();
        showTip(tip);
    }

	/**
	 * Cria a janela de tips que serão exibidas.
	 */
	private void createDialog() {
		// An older dialog that is still open is closed, so only one stays on screen.
		if (this.tipDialog != null && !this.tipDialog.isClosed()) {
			this.tipDialog.closeDialog();
		}
		this.tipDialog = new TipDialog(this);
	}

	/**
	 * Realiza a exibição de uma dica em uma tela do sistema. 
	 * 
	 * @param tip - Dica que será exibida.
	 */
	private void showTip( final Tip tip ) {
		
		// The buttons are set after the iterator has moved, so hasNext and hasPrevious reflect the
		// new position.
		updateNavigationButtons();
		this.tipDialog.showTip(tip);
		openDialog();
	}
	
	private void updateNavigationButtons() {
		if (this.tipIterator.hasNext()) {
			this.tipDialog.enableNext();
		} else {
			this.tipDialog.disableNext();
		}
		if (this.tipIterator.hasPrevious()) {
			this.tipDialog.enablePrevious();
		} else {
			this.tipDialog.disablePrevious();
		}
	}
	
	
	private void openDialog() {
		// This runs on every move; the check avoids reopening a dialog that is already visible.
		if (!this.tipDialog.isShowing()) {
			ServiceProvider.getInstance().getWindowEngine().openDialog(null, this.tipDialog);
		}
	}
	

	/**
	 * Avança para a próxima dica.
	 * 
	 * @param tipStats
	 */
	public void nextTip( final TipStats tipStats ) {
		this.updateAccumulators(tipStats);
		final Tip tip = this.tipIterator.next();
        if ( tip == null ) {
        	return ;
        }
		this.showTip(tip);
	}
	
	/**
	 * Finaliza o processo de dicas, enviando os acumuladores de leitura.
	 * 
	 * @param stats 
	 */
	public void endTipProcess( final TipStats stats ) {
		this.updateAccumulators(stats);
		final List<AccumulatorTO> accumulators = this.tipStore.getAccumulators();
		// If no read was recorded, nothing is persisted or flushed.
		if ( !accumulators.isEmpty() ) {
			for (AccumulatorTO accumulatorTO : accumulators) {
				this.indicatorDAO.persist(accumulatorTO);
			}
			this.indicatorDAO.flush();
		}
	}

	private void updateAccumulators(final TipStats tipStats) {
		// Each call whose stats report a read adds one, so a tip that is revisited and read again
		// counts twice.
		if (tipStats == null) {
			return;
		}
		final long tipId = tipStats.getTip().getId();
		if (tipStats.wasRead()){
			this.tipStore.addRead(tipId);
		}
			
	}

	/**
	 * Reexibe a dica anterior. 
	 * 
	 * @param tipStats
	 */
	public void previousTip( final TipStats tipStats ) {
		this.updateAccumulators(tipStats);
		final Tip tip = this.tipIterator.previous();
		if ( tip == null ) {
        	return ;
        }
		this.showTip(tip);
	}
	
}
