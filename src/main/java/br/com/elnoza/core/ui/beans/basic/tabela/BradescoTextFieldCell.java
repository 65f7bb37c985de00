package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;

import javax.swing.JComponent;

/**
 * Máscara utilizada para textos (Text Box sem restrição).
 * 
 */
public class BradescoTextFieldCell extends BradescoTextField implements
		IRenderable {

	private boolean referenceFocus;	
	
	/**
	 * Retorna o campo atual.
	 *  
	 * @return BradescoBasicTextField campo
	 */
	public BradescoBasicTextField getField() {

		// Created once on first call; later calls return the same instance.
		if (field == null){			
			field = new BradescoBasicTextFieldCell(this){
				
				@Override
				public void setValue(Object value) {
					super.setValue(value);
					// The current factory is passed back after every value set, so the formatter
					// is applied again for the new value.
					BradescoTextFieldCell.this.getField().setFormatterFactory(BradescoTextFieldCell.this.getField().getFormatterFactory());
				}			
			};
			
			// Fixed 10-char limit, not taken from any column configuration.
			field.setMaxFieldChars(10);			
			field.setBeanTextValue(this);
			field.addPropertyChangeListener("value",this);
		}
		return field;
	}

	public JComponent getComponent() {
		return this.getField();
	} 

	public boolean isReferenceFocus() {
		return referenceFocus;
	}

	public void setReferenceFocus(boolean referenceFocus) {
		this.referenceFocus = referenceFocus;
	}
	
	/**
	 * Tratamento para campos de texto
	 * */
	@Override
	public void addNotify() {
		//O foco não vai para campo nenhum
		this.setNextFocusable();
		super.addNotify();
	}
	
	/**
	 * Tratamento para campos de texto
	 * */
	public void setNextFocusable() {
		//TODO rever as regras de foco
		this.setNextFocusableComponent(null);
	}
}
