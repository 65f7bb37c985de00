package br.com.elnoza.core.tip;

/**
 * Modela a leitura de uma dica de forma simplificada.
 */
public final class AccumulatorTO {
	
	/**
	 * Only the read count changes after construction; the tip id is fixed for the life of the
	 * accumulator.
	 */
	private final long tipId ; 
	private int ammountRead ; 
	
	/**
	 * Construtor padrao
	 * @param tipId - Id da dica
	 */
	public AccumulatorTO( final long tipId ) {
		this.tipId = tipId;
	}
	
	public long getTipId() {
		return tipId;
	}
	
	public int getAmmountRead() {
		return ammountRead;
	}
	
	public void setAmmountRead(int ammountRead) {
		this.ammountRead = ammountRead;
	}
	
	public void addRead () {
		ammountRead++ ;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public AccumulatorTO clone (){
		// The copy starts with the same read count, and after that the two counters change
		// independently.
		final AccumulatorTO to = new AccumulatorTO( this.tipId );
		to.ammountRead = this.ammountRead ;
		return to;
	}
}
