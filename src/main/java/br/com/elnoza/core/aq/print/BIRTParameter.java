package br.com.elnoza.core.aq.print;

import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.barcode.BarcodeBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Representa um objecto de transferencia de dados adaptavel para uso na geracao de relatorios atraves do BIRT.
 */
public final class BIRTParameter {

	private static final String STRING_VAZIA = "";

	private static final String PARAMETROS_INVALIDOS = "Parametros inválidos!";

	/** Container de dados, parametro utilizado na geracao de relatorios */
	private final IContainerItem container;
	
	/** nome do template que sera aplicado ao container */
	private final String templateName;
	
	/** lista de barcodes utilizados nos relatorios */
	private final List<BarcodeBean> barcodes = new ArrayList<BarcodeBean>();
	
	/**
	 * The constructor is private, so instances come only through create, which validates the
	 * arguments.
	 */
	private BIRTParameter( IContainerItem container, String templateName ) {
		super();
		this.container = container;
		this.templateName = templateName;
	}
	
	/**
	 * Obter o container com o valor utilizado como parâmetro.
	 * 
	 * @return
	 */
	public final IContainerItem getContainer( ) {
		return this.container;
	}
	
	/**
	 * Obter o template associado ao container.
	 * 
	 * @return
	 */
	public final String getTemplateName( ) {
		return this.templateName;
	}

	public void addBarcode( BarcodeBean barcode ) {
		this.barcodes.add( barcode );
	}
	
	public void clearBarcodes( ) {
		this.barcodes.clear();
	}
	
	public Collection<BarcodeBean> getBarcodes( ) {
		// The returned view is read-only but backed by the live list, so later addBarcode calls
		// show through it.
		return Collections.unmodifiableCollection( this.barcodes );
	}
	
	public static final BIRTParameter create( IContainerItem container, String templateName ) {
		// Rejects a null container, a null template, and a template that is blank after trimming,
		// such as "  ".
		if( container == null || templateName == null || templateName.trim().equals( STRING_VAZIA ) )
			throw new IllegalArgumentException( PARAMETROS_INVALIDOS );

		return new BIRTParameter( container, templateName );
	}
	
	/**
	 * Only container and templateName take part in equality. Barcodes are excluded, so two
	 * parameters with different barcode lists are equal and hash alike, and adding barcodes never
	 * changes the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( container == null ) ? 0 : container.hashCode() );
		result = prime * result + ( ( templateName == null ) ? 0 : templateName.hashCode() );
		return result;
	}
	
	@Override
	public boolean equals( Object obj ) {
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( !( obj instanceof BIRTParameter ) )
			return false;
		BIRTParameter other = ( BIRTParameter ) obj;
		if( container == null ) {
			if( other.container != null )
				return false;
		} else if( !container.equals( other.container ) )
			return false;
		if( templateName == null ) {
			if( other.templateName != null )
				return false;
		} else if( !templateName.equals( other.templateName ) )
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return String.format( "BIRTParameter [container=%s, templateName=%s]", container, templateName );
	}
	
}
