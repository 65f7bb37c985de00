/*
 * Repeats the parent's update but drops its first-call reset, so even the first differing value
 * can be flagged as changed and passed to BeansHelper.
 */
package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;

public class DataModifyContentEvent extends DefaultModifyContentEvent {
	
	
	// change state 1 = value changed, 2 = value not changed
	public void modifyContentEventData(IBeanEventValueStateModify bean, String value){
		// The value must not be null, since equals is called on it.
		if(!value.equals(bean.getNewValue())){
			// When the bean has no current value, its change state is left as it was, and the
			// incoming value also becomes the old value.
			if(bean.getCurrentValue() == null) {
				bean.setOldValue(value);
			}else{
				bean.setOldValue(bean.getNewValue());
				bean.setCurrentChangeState(IBeanEventValueStateModify.VALUE_CHANGE);
							
			}
		}else{
			bean.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
		}
		
		bean.setNewValue(value);
		if(bean.getCurrentChangedState() == IBeanEventValueStateModify.VALUE_CHANGE) {
			BeansHelper.checkChangeValueOfBean(bean);
		}
	}
}
