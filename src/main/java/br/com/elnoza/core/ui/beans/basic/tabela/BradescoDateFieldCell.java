/*
 * Provides a date field for table cells whose inner text field links to a single data-service
 * object, cached in simpleData. The first read or write looks the object up by data id; a read
 * also creates it when it is missing, and after that the cached object is used directly. Writes
 * strip "/" from the typed text and store formatDateToDSN of it. Reads fill the text with
 * formatDataFromDSN of the stored value.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoDateField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;

import javax.swing.JComponent;

/**
 * Renderizador do DateField.
 * 
 */
public class BradescoDateFieldCell extends BradescoDateField implements
		IRenderable {
	/**
	 * The inner field is limited to 10 characters.
	 */
	private final static int MAX_LENGTH_DEFAULT = 10;
	private final static String PROPERTYCHANGE_NAME = "value";

	private boolean referenceFocus;

	/**
	 * {@inheritDoc}
	 */
	public BradescoBasicTextField getField() {
		if (field == null) {
			final BradescoDateFieldCell finalThis = this;
			field = new BradescoBasicTextFieldCell(this) {
				@Override
				public void setDataToDataService(IDataServiceNode node) {
					if (node != null) {
						// Slashes are removed before the value is formatted and stored.
						String textValue = beanTextValue.getTextValue()
								.replace("/", "");

						// The first write only binds and stores the value; it does not fire a
						// content event or re-register.
						if (simpleData == null) {
							if (getDataId() != null
									&& getDataId().trim().length() > 0) {
								ISimpleObject simple = (ISimpleObject) node
										.getDataObjectFromName(getDataId(), 1);
								if (simple != null) {
									simpleData = simple;
									simple.setValue(BradescoDateFieldCell.this.formatDateToDSN(textValue));
								}
							}
						} else {
							// Deregisters while writing, then registers again afterwards, and
							// fires the content event with the text without slashes.
							deRegisterToDataService();
							beanTextValue.setTextValue(textValue);
							simpleData.setValue(BradescoDateFieldCell.this.formatDateToDSN(textValue));
							BradescoDateFieldCell.this.dataContentEvent.modifyContentEventData(finalThis,
									beanTextValue.getTextValue());
							registerToDataService(node);
						}
					}
				}

				@Override
				public void setDataFromDataService(IDataServiceNode node) {
					if (simpleData == null) {
						ISimpleObject simple;
						if (getDataId() != null
								&& getDataId().trim().length() > 0) {
							simple = (ISimpleObject) node
									.getDataObjectFromName(getDataId(), 1);

							// When no object exists for the data id, a "simple" object is added
							// under it, and any failure is swallowed, leaving the field empty.
							if (simple == null) {
								try {
									simple = (ISimpleObject) node
											.addDataObjectWithName(
													"simple",
													getDataId());
								} catch (Exception e) {
								}
							}

							if (simple != null) {
								simpleData = simple;
								String value = simple.getValue();
								beanTextValue
										.setTextValue(BradescoDateFieldCell.this.formatDataFromDSN(value));
							}
						}
					} else {
						String value = simpleData.getValue();
						beanTextValue.setTextValue(BradescoDateFieldCell.this.formatDataFromDSN(value));
					}
				}
			};
			field.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			field.addPropertyChangeListener(PROPERTYCHANGE_NAME, this);
			field.setBeanTextValue(this);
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
	 * Retorna true quando devemos pegar o foco no preencher da celula.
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
