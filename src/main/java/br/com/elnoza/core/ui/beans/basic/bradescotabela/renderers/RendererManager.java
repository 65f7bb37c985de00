/*
 * Chooses and builds the cell renderer-editor for one table column from the column's type code,
 * then records it on the column config. The renderers shown here also register themselves as cell
 * renderer and editor in their constructors.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;

import javax.swing.AbstractCellEditor;

/**
 * Classe responsável por realizar o gerenciamento da renderização
 * Classe utilizada pelo componente BradescoTabela.
 */
public class RendererManager {

	public void setRendererComponent(BradescoTabela table, int typeClass, ColumnConfigBean columnConfig, int column){
		
	  	// Type codes: 0 text, 1 check box, 2 combo, 3 numeric, 4 amount, 5 date, 6 label, 7 time,
	  	// 9 icon, 10 radio button. Any other code, such as 8, leaves this null.
	  	AbstractCellEditor renderer = null;
	  	
	  	// Escolhe o renderer conforme o tipo da coluna
	  	switch (columnConfig.getTypeClass()) {
		
	  		case 1:
	  			renderer = new RendererCheckBox(table, column);
		    	break;
	  			
	  		case 2:
	  			renderer = new RendererCombo(table, column);
				break;

	  		case 4:
	  			renderer = new RendererAmountField(table, column);
				break;
	
	  		case 5:
	  			renderer = new RendererDateField(table, column);
				break;
	
	  		case 0:
	  			renderer = new RendererTextField(table, column);
				break;
			
	  		case 6:
	  			renderer = new RendererLabel(table, column);
				break;

	  		case 3:
	  			renderer = new RendererNumericField(table, column);
				break;
			
	  		case 9:
	  			renderer = new RendererIcon(table, column);
				break;
				
	  		case 10:
	  			renderer = new RendererRadioButton(table, column);
	  			break;
	  		
	  		case 7:
				renderer = new RendererTimeField(table, column);
			break;
		}
	  	
	  	// When no code matched, nothing is recorded on the column config.
	  	if(renderer != null){
	  		columnConfig.setComponentRenderer(renderer);
	  	}
	}
}
