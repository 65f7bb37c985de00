/*
 * Adapts the time field for table cells with a lazily built inner text field that links to a named
 * simple object in the data service. Writing strips colons from the text and converts it with
 * formatTimeToDSN; reading converts the stored value with formatTimeFromDSN. The simpleData
 * reference is filled on the first successful lookup and reused afterwards. The field reports
 * property changes named value back to this bean.
 */
package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoTimeField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;

import javax.swing.JComponent;

/**
 * Componente para entrada de dados que exibe hora.
 */
public class BradescoTimeFieldCell extends BradescoTimeField implements
		IRenderable {

	private static final String PROPERTYCHANGE_NAME = "value";
	/**
	 * Character limit for the inner field, applied once when it is built.
	 */
	private static final int MAX_LENGTH_DEFAULT = 12;
	private boolean referenceFocus;

	@Override
	public BradescoBasicTextField getField() {
		if (field == null) {
			// Captured so the content event below names this outer bean, not the inner field, as
			// its source.
			final BradescoTimeFieldCell finalThis = this;
			field = new BradescoBasicTextField(this) {
				
				private static final long serialVersionUID = 1L;
				
				@Override
				public void setDataToDataService(final IDataServiceNode dataService){
					if (dataService!=null){
						// Example: a text of 12:30 becomes 1230 before conversion.
						String value = this.beanTextValue
						.getTextValue().replace(":", "");
						// The first write only looks up and caches the object and stores the
						// converted value; it neither rewrites the text nor fires the content
						// event.
						if (simpleData == null){
							if (getDataId()!=null && getDataId().trim().length()>0) {
								ISimpleObject bojeto = (ISimpleObject)dataService.getDataObjectFromName(getDataId(),1);
								if (bojeto!=null){
									simpleData = bojeto;
									bojeto.setValue(BradescoTimeFieldCell.this.formatTimeToDSN(value));
								}
							}
						}else{
							// Later writes deregister, rewrite the text without colons, store the
							// converted value, notify content listeners, then register again, in
							// that order.
							deRegisterToDataService();
							
							beanTextValue.setTextValue(value);
							
							simpleData.setValue(BradescoTimeFieldCell.this.formatTimeToDSN(value));
							BradescoTimeFieldCell.this.dataContentEvent.modifyContentEventData(finalThis,
									this.beanTextValue.getTextValue());
							registerToDataService(dataService);
						}
					}				
				}
				
				@Override
				public void setDataFromDataService(final IDataServiceNode dataService){
					// On the first read the object is looked up by dataId and, if absent, a simple
					// object is created under that name.
					if (simpleData == null){
						if (getDataId()!=null && getDataId().trim().length()>0) {
							ISimpleObject bojeto = (ISimpleObject)dataService.getDataObjectFromName(getDataId(),1);
							if (bojeto == null) {
								// Any exception from creation is swallowed, leaving bojeto null;
								// the text is then left unchanged and the next read tries again.
								try {
									bojeto = (ISimpleObject)dataService.addDataObjectWithName("simple",getDataId());
								} catch (Exception e) {
								}					
							}
							if (bojeto!=null) {
								simpleData = bojeto;
								String value = bojeto.getValue();
								this.beanTextValue.setTextValue(BradescoTimeFieldCell.this.formatTimeFromDSN(value));
							}
						}						
					}else{
						// Once cached, the object is read directly without a new lookup.
						String value = simpleData.getValue();
						this.beanTextValue.setTextValue(BradescoTimeFieldCell.this.formatTimeFromDSN(value));
					}
				}
			};

			field.setMaxFieldChars(BradescoTimeFieldCell.MAX_LENGTH_DEFAULT);
			field.addPropertyChangeListener(BradescoTimeFieldCell.PROPERTYCHANGE_NAME, this);
			field.setBeanTextValue(this);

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
		// O foco não vai para campo nenhum
		this.setNextFocusable();
		// The next-focus link is cleared before the superclass creates the peer.
		super.addNotify();
	}

	/**
	 * Tratamento para campos de texto
	 * */
	public void setNextFocusable() {
		// TODO rever as regras de foco
		this.setNextFocusableComponent(null);
	}
}
