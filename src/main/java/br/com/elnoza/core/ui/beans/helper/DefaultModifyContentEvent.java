/*
 * Keeps a bean's old value, new value and change state up to date, and calls
 * BeansHelper.checkChangeValueOfBean only when the change state is VALUE_CHANGE. The first call on
 * each handler instance sets the baseline and reports no change.
 */
package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;

public class DefaultModifyContentEvent{
	/**
	 * The init flag belongs to the handler instance, not to a bean: one instance shared by two
	 * beans resets only the first bean it sees.
	 */
	protected boolean init = true;
	
	// change state 1 = value changed, 2 = value not changed
	public void modifyContentEventData(IBeanEventValueStateModify bean, String value){
		if(!value.equals(bean.getNewValue())){
			if(bean.getCurrentValue() == null) {
				bean.setOldValue(value);
			}else{
				bean.setOldValue(bean.getNewValue());
				bean.setCurrentChangeState(IBeanEventValueStateModify.VALUE_CHANGE);
							
			}
		}else{
			bean.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
		}
		
		if(init){
			bean.setOldValue(value);
			init = false;
			bean.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
		}
		
		bean.setNewValue(value);
		if(bean.getCurrentChangedState() == IBeanEventValueStateModify.VALUE_CHANGE) {
			BeansHelper.checkChangeValueOfBean(bean);
		}
	}	
	
}
