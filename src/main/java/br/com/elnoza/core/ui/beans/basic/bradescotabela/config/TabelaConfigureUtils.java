package br.com.elnoza.core.ui.beans.basic.bradescotabela.config;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabelaModel;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter.TabelaSorter;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Classe com métodos utilizados para a configuração da tabela.
 */
public final class TabelaConfigureUtils {
	
	/**
	 * Classe de configuração da tabela 
	 */
	private BradescoConfigureTabelaPane bradescoConfigureTabelaPane;
	
	/**
	 * Construtor padrão.
	 * @param bradescoConfigureTabelaPane  - Atributo.
	 */
	public TabelaConfigureUtils(BradescoConfigureTabelaPane bradescoConfigureTabelaPane){
		
		super();
		this.bradescoConfigureTabelaPane = bradescoConfigureTabelaPane;
	}
	
	/**
	 * Método que cria o objeto Vector de array de colunas com visibilidade alterável.
	 * @return v
	 */
	public Vector getColunsChangeVisibility(HashMap<Integer,ColumnConfigBean> hashColumnConfig){
		
		//Vetor principal
		Vector v = new Vector();
	
		Vector vNames	     = new Vector(); //Vector para os Names
		Vector vTitles 		 = new Vector(); //Vector para os titles
		Vector vVisibles     = new Vector(); //Vector para os visibles
		Hashtable ht		 = new Hashtable();
		
		//Constante para montar o name que será mostrado no combo
		for(int i=0;i<hashColumnConfig.size();i++){
			
			// Only keys 0 to size()-1 are visited, so the map keys must run from 0 without gaps.
			// Null entries are skipped.
			if((hashColumnConfig.get(i) != null)&&
					hashColumnConfig.get(i).isColumnChangingVisible()){

				//Constante para montar o name que será mostrado no combo
				vNames.add(hashColumnConfig.get(i).getColumnDataId());
				
				String title = (String)hashColumnConfig.get(i).getHeaderValue();
				StringBuffer titleToSwow = new StringBuffer(title);
				// The map ht counts how many times each header title has appeared. Example: three
				// columns titled "Valor" are shown as "Valor (1)", "Valor (2)" and "Valor (3)".
				Integer number = (Integer)ht.get(title);
				
				int pos;
				if(number == null) {
					ht.put(title, new Integer(1));
				} else {
					int newNumber = number.intValue() + 1;
					// On the second occurrence, the first entry, still stored with the bare title,
					// is renamed to "(1)". Later occurrences only add their own number.
					if(number.intValue() == 1) {
						pos = vTitles.indexOf(titleToSwow.toString());
						if(pos != -1) {
							vTitles.setElementAt(titleToSwow.toString() + " (1)", pos);
						}
					}
					titleToSwow.append(" (").append(newNumber).append(')');
					ht.put(title, new Integer(number.intValue() + 1));
				}
				
				// Array Titles             
				vTitles.add(titleToSwow.toString());
			
				// Array Visible
				vVisibles.add(new Boolean(hashColumnConfig.get(i).isVisible()));
			}
		}
		
		// The result holds three parallel lists of equal length, in this order: names, titles,
		// visibility flags. Callers read them by position.
		v.add(vNames);
		v.add(vTitles);
		v.add(vVisibles);	
		return v;
	}
	
	/**
	 * Método que cria o objeto Vector de array de colunas permitidas para ordenação.
	 * @param hColumnConfig - Atributo
	 * @param br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela - Tabela.
	 * @return v
	 */
	public Vector getColunsAllowOrdenation(HashMap<Integer,ColumnConfigBean> hColumnConfig,BradescoTabela table){
		
		//Vetor principal
		Vector v = new Vector(3);
		
		// vNames Columns
		Vector vNames = new Vector();
		
		// vTitles Columns
		Vector vTitles = new Vector(); //Vector para os titles
			
		//  vIsOrdenable Columns
		Vector vIsOrdenable = new Vector();
		
		//constante para auxiliar na ordenação
		Vector vAux = new Vector();
		
		Hashtable ht		 = new Hashtable();
		
		//constante para montar o name que será mostrado no combo
		for(int i=0;i<hColumnConfig.size();i++){
			
			// Only columns that are both orderable and visible are listed.
			if((hColumnConfig.get(i) != null)&&
					hColumnConfig.get(i).isOrdenableValue()
					&&hColumnConfig.get(i).isVisible()){

				//Constante para montar o name que será mostrado no combo
				vNames.add(hColumnConfig.get(i).getColumnDataId());
					
				String title = (String)hColumnConfig.get(i).getHeaderValue();
				StringBuffer titleToSwow = new StringBuffer(title);
				Integer number = (Integer)ht.get(title);
				
				int pos;
				if(number == null) {
					ht.put(title, new Integer(1));
				} else {
					int newNumber = number.intValue() + 1;
					if(number.intValue() == 1) {
						pos = vTitles.indexOf(titleToSwow.toString());
						if(pos != -1) {
							vTitles.setElementAt(titleToSwow.toString() + " (1)", pos);
						}
					}
					titleToSwow.append(" (").append(newNumber).append(')');
					ht.put(title, new Integer(number.intValue() + 1));
				}
				
				// Array Titles             
				vTitles.add(titleToSwow.toString());
			
				// Array Ordenable
				vIsOrdenable.add(new Boolean(hColumnConfig.get(i).isOrdenableValue()));
				
				//Auxiliar para ordenação das colunas
				int indice = -1; 
				for(int j = 0;j < table.getTabela().getColumnCount();j++){
					if(hColumnConfig.get(i).getColumnDataId().equals(
							table.getTabela().getColumn(j).getColumnDataId())){
						
						indice = j;
						break;
					}
				}
					
				TabelaSorter<BradescoTabelaModel> tabelaSorter = new TabelaSorter<BradescoTabelaModel>();
				tabelaSorter = table.getSorterRowTabela();
				
			}
		}
				
		v.add(vNames);
		v.add(vTitles);
		v.add(vIsOrdenable);
		
		return v;
	}
	
	/**
	 * Método que cria o objeto Vector de array de colunas permitidas para filtro.
	 * @return v
	 */
	public Vector getColunsAllowFilter(HashMap<Integer,ColumnConfigBean> hColumnConfig){
		
		//Vetor principal
		Vector v = new Vector();
		
		// vNames Columns
		Vector vNames = new Vector();
		
		// vTitles Columns
		Vector vTitles = new Vector(); //Vector para os titles
		
		// vRendererFilter Columns
		Vector vRendererFilter = new Vector(); //Vector para os tipos das colunas
		
		Hashtable ht = new Hashtable();
				
		//constante para montar o name que será mostrado no combo
		for(int i=0;i<hColumnConfig.size();i++){

			// Unlike the other two methods, there is no null check here. Every key from 0 to
			// size()-1 must be present.
			ColumnConfigBean columnConfig = hColumnConfig.get(i);
			
			// Columns flagged by isConfigurationVisibility are left out even when they are
			// filterable and visible.
			if(columnConfig.isFiltrable() && !columnConfig.isConfigurationVisibility() && columnConfig.isVisible()){

				//Constante para montar o name que será mostrado no combo
				vNames.add(hColumnConfig.get(i).getColumnDataId());
				
				String title = (String)hColumnConfig.get(i).getHeaderValue();
				StringBuffer titleToSwow = new StringBuffer(title);
				Integer number = (Integer)ht.get(title);
				
				int pos;
				if(number == null) {
					ht.put(title, new Integer(1));
				} else {
					int newNumber = number.intValue() + 1;
					if(number.intValue() == 1) {
						pos = vTitles.indexOf(titleToSwow.toString());
						if(pos != -1) {
							vTitles.setElementAt(titleToSwow.toString() + " (1)", pos);
						}
					}
					titleToSwow.append(" (").append(newNumber).append(')');
					ht.put(title, new Integer(number.intValue() + 1));
				}
				
				// Array Titles             
				vTitles.add(titleToSwow.toString());

				// Array Columns
				vRendererFilter.add(hColumnConfig.get(i).getType());
			}
		}
		
		// The result holds three parallel lists in this order: names, titles, column types.
		v.add(vNames);
		v.add(vTitles);
		v.add(vRendererFilter);
		
		return v;
	}
	
	/**
	 * Método responsavelpor iniciar as colunas referenciais
	 */
	public void verifyReferenceColumns(){
		
		// This finds the first visible column. If no column is visible, neither the first nor the
		// last index is set, and both keep their earlier values.
		for (int i = 0; i < bradescoConfigureTabelaPane.getTable().getTabela().getColumnCount(); i++) {
			if(bradescoConfigureTabelaPane.getTable().getTabela().getColumn(i).isVisible()){
				bradescoConfigureTabelaPane.getTable().setFirstColumnTable(i);
				break;
			}
		}
		
		for (int i = 0; i < bradescoConfigureTabelaPane.getTable().getTabela().getColumnCount(); i++) {
			if( bradescoConfigureTabelaPane.getTable().getTabela().getColumn(i).isVisible()){
				bradescoConfigureTabelaPane.getTable().setLastColumnTable(i);
			}
		}
		
		// This stays -1 when the frozen table has no visible columns. The index counts columns of
		// the frozen table only.
		int lastFixedColumn = -1;
		
		if(bradescoConfigureTabelaPane.getTable().getTabelaCongelada()!=null){
    		for(int i = 0 ; i < bradescoConfigureTabelaPane.getTable().getTabelaCongelada().getColumnCount(); i++) {
    			if(bradescoConfigureTabelaPane.getTable().getTabelaCongelada().getColumn(i).isVisible()){
    				lastFixedColumn = i;
    			}
    		}
    		bradescoConfigureTabelaPane.getTable().setLastColumnFix(lastFixedColumn);
		}
	}
	
	/**
	 * Iniciando as conexões com os componentes
	 */
	public void initConnection(){
		// The pane itself handles all three buttons. Calling this again registers the listener
		// twice, so each click would be handled twice.
		bradescoConfigureTabelaPane.getButtonOk().addActionListener(bradescoConfigureTabelaPane);
		bradescoConfigureTabelaPane.getButtonRestore().addActionListener(bradescoConfigureTabelaPane);
		bradescoConfigureTabelaPane.getButtonCancel().addActionListener(bradescoConfigureTabelaPane);
	}
	
    // Método que configura o contêiner de configurações.
    void jbInit() throws Exception {

    	// With a null layout, every added panel must set its own bounds inside the 600x400 area.
    	bradescoConfigureTabelaPane.setLayout(null);

    	// Nome da aba.
    	bradescoConfigureTabelaPane.setName("ConfigurationTable");

    	// Tamanho do contêiner de configurações
        bradescoConfigureTabelaPane.setSize(new Dimension(600, 400));
        bradescoConfigureTabelaPane.setPreferredSize(new Dimension(600, 400));
        
        //Painel de visibilidade de colunas
        bradescoConfigureTabelaPane.add(bradescoConfigureTabelaPane.getPanelVisible(), null);
        
        //Paine de ordenação
        bradescoConfigureTabelaPane.add(bradescoConfigureTabelaPane.getPanelOrder(), null);
        
        //Painel do filtro
        bradescoConfigureTabelaPane.add(bradescoConfigureTabelaPane.getPanelFilter(), null);
        
        // Painel de botões.
        bradescoConfigureTabelaPane.add(bradescoConfigureTabelaPane.getPanelButtons(), null);

        //Iniciando as conexões com os componentes
        initConnection();
    }
    

	/**
	 * Pega o index da coluna pelo objeto
	 * @param columnDataId
	 * @return indexColumn
	 */
	public int getIndexColumnById(String columnDataId){
		int indexColumn = -1;
		int cont = 0;
		// This requires a frozen table, unlike verifyReferenceColumns, which checks for null. cont
		// always equals i, and -1 means the id was not found.
		for(int i = 0; i < bradescoConfigureTabelaPane.getTable().getTabelaCongelada().getColumnCount(); i++) {
			ColumnConfigBean columnConfig = bradescoConfigureTabelaPane.getTable().getTabelaCongelada().getColumn(i);
			if(columnConfig.getColumnDataId().equals(columnDataId)){
				indexColumn = cont;
				break;
			}else{
				cont++;
			}
		}
		return indexColumn;
	}
	
	/**
	 * Retorna o objeto FlowLayout do painel de botões
	 * @return FlowLayout
	 */
	public FlowLayout getJPanelButtonsFlowLayout(){
		
		FlowLayout buttonsFlowLayout = null;
        // A new layout is built on each call. It is right-aligned, with a 15-pixel gap between
        // buttons and no vertical gap.
        buttonsFlowLayout = new FlowLayout(); 
        buttonsFlowLayout.setAlignment(FlowLayout.RIGHT);
        buttonsFlowLayout.setVgap(0);
        buttonsFlowLayout.setHgap(15);
        
        return buttonsFlowLayout;
	}
}
