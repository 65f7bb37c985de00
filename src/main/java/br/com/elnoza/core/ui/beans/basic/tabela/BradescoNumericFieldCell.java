/*
 * Adapts the numeric field for use as a table cell: the column configuration fixes the digit
 * limit, and the inner text field is built lazily on the first getField call. That inner field
 * resizes itself on every setText. When it pushes to the data service, it copies the text value
 * into the named simple object and records the formatted value as the old value. getComponent
 * hands the table that same inner field, and addNotify clears the next-focus link before the
 * superclass runs.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;
import br.com.elnoza.core.ui.beans.helper.Constants;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

public class BradescoNumericFieldCell extends BradescoNumericField implements IRenderable{

	private static final long serialVersionUID = 1415334171422065671L;

	private boolean referenceFocus;
	
	private ColumnConfigBean columnConfigBean = null;
	
	/**
	 * Digit limit read once from the column configuration; setMaxFieldDigits accepts only this
	 * exact value.
	 */
	private int maxLenght;

	public BradescoNumericFieldCell(ColumnConfigBean columnConfigBean){
		super();
		this.columnConfigBean = columnConfigBean;

		this.maxLenght = columnConfigBean.getMaxLenght();
		// The field must be assigned first, because the override below ignores any value that
		// differs from maxLenght.
		this.setMaxFieldDigits(maxLenght);
	}
	
	@Override
	public BradescoBasicTextField getField() {
		// Created once; later calls return the same instance, so the settings below are applied
		// only on first access.
		if (field == null){
			field = new BradescoBasicTextFieldCell(this) {
			
				@Override
				public void setText(String t) {
					// Size is recomputed from the incoming text with the cell formatter before the
					// text is stored.
					BradescoNumericFieldCell.this.getRefreshSize(t, BradescoNumericFieldCell.this.getFormatterCell());
					super.setText(t);
				}
				
				public void setDataToDataService(final IDataServiceNode dataService){
					ISimpleObject bojeto=null;
					if (dataService!=null) {
						// A null or blank dataId skips the lookup, leaving bojeto null so the else
						// branch only re-registers.
						if (getDataId()!=null && getDataId().trim().length()>0) {
							bojeto = (ISimpleObject)dataService.getDataObjectFromName(getDataId(),1);
						}
						if (bojeto != null){
							registerToDataService(dataService);
							
							// Stores the text value in the data object, then records the formatted
							// field's parsed value as the old value.
							bojeto.setValue(this.beanTextValue.getTextValue());
							
							JFormattedTextField fieldBean = (JFormattedTextField)beanTextValue.getFieldBean();
							
							BradescoNumericFieldCell.this.getField().setOldValue(fieldBean.getValue());
							
							registerToDataService(dataService);
						}else{
							deRegisterToDataService();
							this.registerToDataService(dataService);
						}
					}				
				}
				
			};
			// When stretched, room is added for grouping separators: 9 digits gives 9 + 9/3 + 1 =
			// 13 characters; otherwise the limit equals the digit count.
			if (getStretched()==Constants.FALSE){
				field.setMaxFieldChars(this.getMaxFieldDigits());
			}else{
				field.setMaxFieldChars(this.getMaxFieldDigits()+(this.getMaxFieldDigits()/3)+1);
			}
			field.setHorizontalAlignment(JFormattedTextField.RIGHT);
			field.addPropertyChangeListener("value",this);
			field.setEditable(true);
			field.setBeanTextValue(this);
		}
		return field;
	}
	
	@Override
	public void setMaxFieldDigits(int newMaxFieldDigits) {
		// Any other value is silently ignored, so the column limit cannot be changed after
		// construction.
		if (newMaxFieldDigits==maxLenght){
			super.setMaxFieldDigits(newMaxFieldDigits);
		}
	}

	
	public JComponent getComponent() {
		return this.getField();
	}

	/**
	 * @return the referenceFocus
	 */
	public boolean isReferenceFocus() {
		return referenceFocus;
	}

	/**
	 * @param referenceFocus the referenceFocus to set
	 */
	public void setReferenceFocus(boolean referenceFocus) {
		this.referenceFocus = referenceFocus;
	}
	
	@Override
	public void addNotify() {
		//O foco não vai para campo nenhum
		this.setNextFocusable();
		super.addNotify();
	}	
	
	public void setNextFocusable() {
		this.setNextFocusableComponent(null); 
	}
}
