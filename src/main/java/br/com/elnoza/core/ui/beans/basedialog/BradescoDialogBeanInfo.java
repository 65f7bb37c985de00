/*
 * Builds the JavaBeans property descriptors a design tool shows for the dialog bean. Descriptors
 * are added to the inherited property list only while getRes() returns null, and every call then
 * returns that list converted by listToArray. Two properties, size and focus navigation, get
 * "enumerationValues" triples of localized label, stored int code and the Java expression a code
 * generator writes. An IntrospectionException returns null, which by the BeanInfo contract tells
 * the Introspector to fall back to automatic analysis.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoDialogBeanInfo extends BradescoSimpleBeanInfo {

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			if (getRes() == null) {
				PropertyDescriptor      pd;
				Class<BradescoDialog>   localBean = BradescoDialog.class;
		            
				pd = addPropertyDescriptor("dialogTitleId", "TitleID", localBean);
		            
				// contentPane is registered but hidden, so design tools do not offer it for
				// editing.
				pd = new PropertyDescriptor("contentPane", localBean);
				getPropertyList().add(pd);
				pd.setHidden(true);
		
				pd = new PropertyDescriptor("dialogSize", localBean);
				// Each triple maps label to value to source text; for example, picking the "Large"
				// label stores 3 in dialogSize and emits Constants.LARGE, while "Free" stores 0.
				pd.setValue("enumerationValues", 
				       new Object[] { getText("Medium"),    new Integer(2),     
				    		   "br.com.elnoza.core.ui.beans.helper.Constants.MEDIUM",
				                      getText("Large"),    new Integer(3),      	
				                      "br.com.elnoza.core.ui.beans.helper.Constants.LARGE",
									  getText("Large1024"), new Integer(4),  
									  "br.com.elnoza.core.ui.beans.helper.Constants.LARGE_1024",
									  getText("Free"),     new Integer(0), 
									  "br.com.elnoza.core.ui.beans.helper.Constants.FREE" });
				
				pd.setDisplayName(getText("Size"));
				getPropertyList().add(pd);
				
				pd = addPropertyDescriptor("xMLMenuBar", "XMLMenuBar", localBean) ;
				pd.setDisplayName(getText("XMLMenuBar"));
				
				pd = addPropertyDescriptor("xMLButtonPanel", "XMLButtonPanel", localBean) ;
				pd.setDisplayName(getText("XMLButtonPanel"));
				
				pd = addBooleanPropertyDescriptor("showButtonPanel", "ShowButtonPanel", localBean) ;
				pd = addPropertyDescriptor("eventBeforeEsc", "EventBeforeEsc", localBean) ;
				pd = addPropertyDescriptor("observerEvent", "ObserverEvent", localBean) ;
				pd.setDisplayName(getText("ObserverEvent"));
				
				// Only two choices exist here: 0 for circular navigation and 1 for non-circular;
				// no display name is set in this method, unlike the size property.
				pd = addPropertyDescriptor("politicaFoco", "Navegacao_Tela", localBean) ;
				pd.setValue("enumerationValues", 
				new Object[] { getText("Circular"),  		 new Integer(0),
								 "br.com.elnoza.core.ui.beans.helper.Constants.CIRCULAR",
							   getText("Nao_Circular"),  new Integer(1),
								 "br.com.elnoza.core.ui.beans.helper.Constants.NAO_CIRCULAR" });
			}
            
			return listToArray(getPropertyList());
		}
		catch (IntrospectionException e) {
			return null;
		}
	}
}
