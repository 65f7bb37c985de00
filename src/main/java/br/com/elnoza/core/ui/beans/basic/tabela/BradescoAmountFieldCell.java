/*
 * Provides a money-amount field for table cells, built around a lazily created inner text field.
 * The column config's max length sets the field's width, and the inner field's setMaxFieldChars
 * override widens only that exact count. setDataToDataService converts the typed text into a
 * decimal string, writes it into the data-service object for the field's data id, then updates the
 * old value and fires the content event. addNotify clears the explicit next-focus component before
 * the normal add.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basic.BradescoAmountField;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.DefaultModifyContentEvent;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;

/**
 * Campo de valor monetario para a tabela.
 * 
 */
public class BradescoAmountFieldCell extends BradescoAmountField implements
		IRenderable {

	private static final long serialVersionUID = 1L;

	private boolean referenceFocus;	

	private ColumnConfigBean columnConfigBean = null;

	/**
	 * Column digit limit taken from the config; the inner field compares against it to decide
	 * whether to widen.
	 */
	private int maxLenght;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final DefaultModifyContentEvent getContentEvent() {
		return (super.getContentEvent());
	}

	/**
	 * @param columnConfigBean
	 */
	public BradescoAmountFieldCell(ColumnConfigBean columnConfigBean) {
		this.columnConfigBean = columnConfigBean;
		maxLenght = this.columnConfigBean.getMaxLenght();
		// Passes through the override below, so maxLenght 9 becomes 9 + 3 + 9/3 = 15 characters.
		getField().setMaxFieldChars(maxLenght);
	}

	/**
	 * {@inheritDoc}
	 */
	public BradescoBasicTextField getField() {
		if (field == null) {
			final BradescoAmountFieldCell finalThis = this;
			field = new BradescoBasicTextFieldCell(this) {

				@Override
				public void setDataToDataService(IDataServiceNode node) {

					ISimpleObject simple = null;
					if (node != null) {
						// A null or blank data id leaves simple null, so the else branch only
						// re-registers the node.
						if (getDataId() != null
								&& getDataId().trim().length() > 0) {
							simple = (ISimpleObject) node
									.getDataObjectFromName(getDataId(), 1);
						}
						if (simple != null) {
							registerToDataService(node);
							BigInteger num = null;

							String dadoCaixa = beanTextValue.getTextValue();
							// Dots and commas are stripped to bare digits; for example, "1.234,56"
							// becomes "123456" and, with 2 decimal digits, is stored as "1234,56".
							dadoCaixa = dadoCaixa.replace(".", "").replace(",",
									"");
							if (dadoCaixa.length() > 0) {
								num = new BigInteger(dadoCaixa);
							} else {
								num = new BigInteger("0");
							}

							// If the stored value already equals the new one, it is first reset to
							// "0", so the next setValue always writes a different value.
							if (simple.getValue().equals(
									new BigDecimal(num,
											BradescoAmountFieldCell.this.getDecimalDigits()).toPlainString()
											.replace(".", ","))) {
								simple.setValue(new BigDecimal("0")
										.toPlainString());
							}

							simple.setValue(new BigDecimal(num, BradescoAmountFieldCell.this.getDecimalDigits())
									.toPlainString().replace(".", ","));
							JFormattedTextField fieldBean = (JFormattedTextField) beanTextValue.getFieldBean();
							// Records the formatted field's current value as the old value before
							// the content event fires.
							BradescoAmountFieldCell.this.getField().setOldValue(fieldBean.getValue());
							BradescoAmountFieldCell.this.getContentEvent().modifyContentEventData(finalThis,
									beanTextValue.getTextValue());
							registerToDataService(node);
						} else {
							deRegisterToDataService();								
							registerToDataService(node);
						}
					}
				}
				
				@Override
				public void setMaxFieldChars(int newMaxFieldChars) {
					// Any call with a count other than maxLenght is ignored, including the calls
					// made while getField builds the field.
					if (BradescoAmountFieldCell.this.maxLenght == newMaxFieldChars) {
						int scale = newMaxFieldChars / 3;
						super.setMaxFieldChars(newMaxFieldChars + (3 + scale));
					}
				}
				
				@Override
				public String toString() {
					if (getValue() != null && getValue() instanceof BigDecimal) {
						// Gives the plain decimal text, without exponent, when the value is a
						// BigDecimal.
						return ((BigDecimal) getValue()).toPlainString();
					} else {
						return super.toString();
					}
				}
			};

			/*
			 * setmaxfieldchar + 1 -> para Haver o hifen setmaxfieldchar+
			 * separador de milhar + 1 -> para haver a virgula e as casas
			 * decimais
			 */
			if (getStretched() == Constants.FALSE) {
				field.setMaxFieldChars(this.getMaxFieldDigits());
			}else{
				field.setMaxFieldChars(this.getMaxFieldDigits()
						+ (this.getMaxFieldDigits() / 3) + 1);							
			}

			field.setHorizontalAlignment(SwingConstants.RIGHT);
			// Listens for "value" changes on the inner field; this bean is the listener.
			field.addPropertyChangeListener("value", this);
			field.setEditable(true);
			field.setBeanTextValue(this);
			field.setFontExtraFactor(5.5f);
		}
		
		return field;
	}

	/**
	 * {@inheritDoc}
	 */
	public JComponent getComponent() {
		return getField();
	}
	
	/**
	 * Retorna true quando devemos pegar o foco no preencher da celula. .
	 * 
	 * @return referenceFocus
	 */
	public boolean isReferenceFocus() {
		return referenceFocus;
	}

	/**
	 * Seta que este componente e responsavel por pegar o foco do componente.
	 * 
	 * @param referenceFocus
	 *            Novo valor de referenceFocus
	 */
	public void setReferenceFocus(boolean referenceFocus) {
		this.referenceFocus = referenceFocus;
	}

	/**
	 * {@inheritDoc}
	 */
	public void addNotify() {
		// Clears the next-focus link before the component is added, so focus traversal follows the
		// container's default order.
		setNextFocusable();
		super.addNotify();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNextFocusable() {
		setNextFocusableComponent(null);
	}	
}
