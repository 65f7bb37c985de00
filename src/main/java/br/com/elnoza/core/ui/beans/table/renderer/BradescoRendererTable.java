package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding, per table, the indexes of rows that meet a column condition. The font style
 * and the two flags are shared by every table.
 */
public class BradescoRendererTable {
		
	private static final String NAME_COLUMN_CONDITION = "columnCondition";
	private static final String STYLE_ITALIC = "I";
	private static final String STYLE_BOLD   = "T";
	private static final String TEXT_EMPTY = "";
	
	private static final int VALUE_0 = 0 ;
		
	
	private Map<BradescoBasicTable, Map<Integer, Integer>> hTableRowConditionalIds = new HashMap<BradescoBasicTable, Map<Integer, Integer>>(50);
	
	private static BradescoRendererTable instance;
	
	private boolean isConditional = false;
	private Integer fontStyle = VALUE_0;
	
	private boolean isFormatterTreeNode = Boolean.FALSE;
	
	private BradescoRendererTable(){
	}
    
    /**
     * 
     * @return BradescoRendererTable - Retorna a instance da classe
     */
    public static BradescoRendererTable getInstance(){
    	if( instance == null )
    		instance = new BradescoRendererTable();
    	return instance;
    }
	
	/**
	 * metodo que verifica correcoes condicionais.
	 * @param tableIzq BradescoBasicTable - objeto tabela esquerda da interface
	 * @param tableDer BradescoBasicTable - objeto tabela direita da interface
	 * @param listNode IListObject - objeto de lista da interface
	 * */
	public void verifyRowsCondition(BradescoBasicTable tableIzq, BradescoBasicTable tableDer, IListObject listNode ) {
		// Both sides read the same listNode, so for each table row j is the j-th container of that
		// list.
		for( int i = 0; i < tableIzq.getColumnCount(); i++ ) {
			//Vai verificar na coluna na parte da esquerda
 		    BradescoTableColumn tc = tableIzq.getColumn( i );
		    String curKey = tc.getColumnDataId();
			String nmColumnCondition = tc.getColumnCondition();
			
			// Any non-empty column condition enables the check. getColumnCondition must not return
			// null, because this runs outside the try.
			if(nmColumnCondition.equals(NAME_COLUMN_CONDITION) || !nmColumnCondition.equals(TEXT_EMPTY)){
				IListObject list = listNode; 
				
				if( list != null ) {
					int size = list.size();
					
					for( int j = 0; j < size; j ++ ) {
						try{
							IContainerObject cobj = null;
		    	    		
	    					cobj = list.getContainerObject(j);
		    	    			
	    	    			IDataObject dob = null;
	    	    			if( cobj != null ) dob = cobj.getDataObjectFromName(curKey);
	    	    			if( dob instanceof ISimpleObject ){
								ISimpleObject sob = (ISimpleObject) dob;

								String condition = tc.getCondition();
								// The condition must be exactly one of EQ, LT, GT, LE, GE or DF.
								// Any other value throws, and the catch skips that row.
								ConditionalVerifier conditionValue = ConditionalVerifier.valueOf(condition);
								
								// A match stores the row index as both key and value, so repeated
								// matches keep one entry. createTableRowConditional must have run
								// for the table first, or the put throws and the row is skipped.
								if( isConditionalValue(sob, tc, conditionValue) ) {
								// indices das linhas a serem coloridas
									getHRowConditionalIds( tableIzq ).put(j, j );
		    					}
	    	    			}
						}catch(Exception e) {}
					}
				}
			}
		}
		
		// Same check as above, recorded in the right-hand table's own set.
		for( int i = 0; i < tableDer.getColumnCount(); i++ ) {
			//Vai verificar na coluna na parte da direita
 		    BradescoTableColumn tc = tableDer.getColumn( i );
		    String curKey = tc.getColumnDataId();
			String nmColumnCondition = tc.getColumnCondition();

			if(nmColumnCondition.equals(NAME_COLUMN_CONDITION) || !nmColumnCondition.equals(TEXT_EMPTY)){
				IListObject list = listNode; 
				
				if( list != null ) {
					int size = list.size();
					
					for( int j = 0; j < size; j ++ ) {
						try{
							IContainerObject cobj = null;
		    	    		
	    					cobj = list.getContainerObject(j);
		    	    			
	    	    			IDataObject dob = null;
	    	    			if( cobj != null ) dob = cobj.getDataObjectFromName(curKey);
	    	    			
	    	    			if( dob instanceof ISimpleObject ){
								ISimpleObject sob = (ISimpleObject) dob;

								String condition = tc.getCondition();
								ConditionalVerifier conditionValue = ConditionalVerifier.valueOf(condition);
								
								if( isConditionalValue(sob, tc, conditionValue) ) {
								// indices das linhas a serem coloridas
									getHRowConditionalIds( tableDer ).put(j, j );
		    					}
	    	    			}
						}catch(Exception e) {}
					}
				}
			}
		}
	}

	
	public boolean isConditionalValue(ISimpleObject sob, BradescoTableColumn tc, ConditionalVerifier conditional){
		return conditional.verify(sob, tc);
	}
	
	/**
	 *  
	 * @param bt BradescoBasicTable - tabela da interface
	 * @return Map<Integer, Integer> - lista indexada da tabela de regras condicionais
	 */
	public Map<Integer, Integer> getHRowConditionalIds( BradescoBasicTable bt ) {
		// Returns null until createTableRowConditional has run for bt, and again after dispose.
		return hTableRowConditionalIds.get(bt);
	}
	
	/**
	 *  
	 * @param condiotional boolean - status do condicional da table
	 */
	public void setRowConditional(boolean condiotional) {
		this.isConditional = condiotional;
	}

	/**
	 *  
	 * @return boolean - Retorna o status do condicional da table
	 */
	public boolean isRowConditional() {
		return isConditional;
	}
	
	/**
	 * 
	 * @param newStyle String - nome do estilo de fonte
	 */
	public void setStyle(String newStyle) {
		// "T" selects bold and "I" italic. Any other value keeps the current style, which starts
		// at 0 (Font.PLAIN), and a null style throws.
		if( newStyle.equals(STYLE_BOLD) ) {
			fontStyle = Font.BOLD;
		}else if( newStyle.equals(STYLE_ITALIC) ) {
			fontStyle = Font.ITALIC;
		}
	}
	
	/**
	 * 
	 * @return Integer - recupera o integer do style da fonte
	 */
	public Integer getStyle() {
		return fontStyle;
	}
	
	/**
	 * 
	 * @param bt BradescoBasicTable - tabela da interface
	 */
	public void createTableRowConditional(BradescoBasicTable bt) {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>(50);
		// Replaces any existing set for bt with an empty one, dropping rows recorded earlier.
		hTableRowConditionalIds.put( bt, map );
	}
	
	/**
	 * 
	 * @param bt BradescoBasicTable - tabela da interface
	 */
	public void dispose(BradescoBasicTable bt) {
		if(hTableRowConditionalIds.containsKey(bt)){
			// The removed map is also cleared, so maps obtained earlier from getHRowConditionalIds
			// become empty.
			Map<Integer, Integer> removed = hTableRowConditionalIds.remove(bt);
			removed.clear();
		}
	}
	
	/**
	 * 
	 * @return boolean - retorna o status se foi formatado o no da arvore
	 */
	public boolean isFormatterTreeNode() {
		return isFormatterTreeNode;
	}

	/**
	 * 
	 * @param isFormatterTreeNode isFormatterTreeNode - formata o no da arvore para fonte padrao
	 */
	public void setFormatterTreeNode(boolean isFormatterTreeNode) {
		this.isFormatterTreeNode = isFormatterTreeNode;
	}
}
