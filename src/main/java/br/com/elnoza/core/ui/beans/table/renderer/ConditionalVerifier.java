package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;

/** Classe que verifica o valor da condicionalidade do valor que esta contida no
 * objeto container da tabela. Realiza basicamente a analise do valor que vai
 * ser testado contra o valor da regra determinado.
 * 
 */
enum ConditionalVerifier {
	/**
	 * The first parameter is the rule value and the second the cell value. For example, LT with
	 * rule 10 and cell "7" tests 7 < 10, which is true.
	 */
	EQ{
		/*
		 * verificacao de condicao nodeIntValue (Node Value) == conditionalIntValue (Conditional Value)
		 */
		@Override
		public boolean conditionalVerifier( int conditionalIntValue, int nodeIntValue ){
			if( conditionalIntValue == nodeIntValue )
				return true;
			return false;
		}
	}, 
	LT{
		/*
		 * verificacao de condicao nodeIntValue (Node Value) < conditionalIntValue (Conditional Value)
		 */
		@Override
		public boolean conditionalVerifier( int conditionalIntValue, int nodeIntValue ){
			if( nodeIntValue < conditionalIntValue )
				return true;
			return false;
		}
	}, 
	GT{
		/*
		 * verificacao de condicao nodeIntValue (Node Value) > conditionalIntValue (Conditional Value)
		 */
		@Override
		public boolean conditionalVerifier( int conditionalIntValue, int nodeIntValue ){
			if( nodeIntValue > conditionalIntValue )
				return true;
			return false;
		}
	}, 
	LE{
		/*
		 * verificacao de condicao nodeIntValue (Node Value) <= conditionalIntValue (Conditional Value)
		 */
		@Override
		public boolean conditionalVerifier( int conditionalIntValue, int nodeIntValue ){
			if( nodeIntValue <= conditionalIntValue )
				return true;
			return false;
		}
	}, 
	GE{
		/*
		 * verificacao de condicao nodeIntValue (Node Value) >= conditionalIntValue (Conditional Value)
		 */
		@Override
		public boolean conditionalVerifier( int conditionalIntValue, int nodeIntValue ){
			if( nodeIntValue >= conditionalIntValue )
				return true;
			return false;
		}
	}, 
	DF{
		/*
		 * verificacao de condicao nodeIntValue (Node Value) != conditionalIntValue (Conditional Value)
		 */
		@Override
		public boolean conditionalVerifier( int conditionalIntValue, int nodeIntValue ){ 
			if( nodeIntValue != conditionalIntValue )
				return true;
			return false;
		}
	};
	
	/*
	 * Converte o valor do no e o valor da regra para inteiro (valor vazio vale zero)
	 * e aplica a condicao.
	 */
	public final boolean verify( ISimpleObject sob, BradescoTableColumn tc ) {
		Integer nodeIntValue = new Integer(0);
		Integer conditionalIntValue = new Integer(0);
		
		// Both branches yield the column's value, and getConditionalValue must not return null.
		if( tc.getConditionalValue().intValue() == 0 ){ 
			conditionalIntValue = new Integer(0);
        }else{
            conditionalIntValue = tc.getConditionalValue();
        }
		
		// An empty cell counts as 0. Any other text must parse as an int, so "12a" or a null value
		// throws, and verifyRowsCondition then skips that row.
		if (sob.getValue().equals("")){
			nodeIntValue = new Integer(0);  
        }else{
        	nodeIntValue = Integer.parseInt(sob.getValue());
        }
		

		return conditionalVerifier( conditionalIntValue, nodeIntValue );
	}
	
	/* 
	 * assinatura do metodo abstrato.
	 */	
	public abstract boolean conditionalVerifier( int conditionalIntValue, int nodeIntValue );
}
