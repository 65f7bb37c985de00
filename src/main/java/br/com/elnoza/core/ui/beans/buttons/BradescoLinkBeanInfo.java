/*
 * Describes BradescoLink's properties to JavaBeans introspection, registering each under a display
 * key while getRes() is null and returning the helper's list as an array. The adjust property is
 * offered as three choices whose values match the cases handled by BradescoLink.setBounds.
 */
package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Informa os Parametros Necessarios Para o Objeto BeanInfo Para Links.
 */
public class BradescoLinkBeanInfo extends BradescoSimpleBeanInfo
{
	
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
	    
	        if (getRes() == null)
	        {
	          Class localBean = BradescoLink.class;
	          PropertyDescriptor propDesc = null;
	
	          propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
	          propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
	          propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
	          propDesc = addPropertyDescriptor("textId", "TextID", localBean); //$NON-NLS-1$ //$NON-NLS-2$
	          // setUrl re-runs setText, so the URL becomes the shown text whenever no textId is
	          // set.
	          propDesc = addPropertyDescriptor("url", "URL", localBean);
	          propDesc = addPropertyDescriptor("adjust", "ContentAdjust", localBean);
	          // Values 0, 1 and 2 match the cases in setBounds: 0 sizes width and height to the
	          // content, 1 only the height, and 2 keeps the given bounds; any other value makes
	          // setBounds throw IllegalArgumentException.
	          propDesc.setValue("enumerationValues", new Object[] { getText("SizeAdjust"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.ADJUST_TO_CONTENT_SIZE", getText("HeightAdjust"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.ADJUST_TO_CONTENT_HEIGHT", 
	            getText("NoAdjust"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.NO_ADJUST" });
	          propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
	          propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
	          propDesc = addPropertyDescriptor("tooltipId", "ToolTipID", localBean);
	          propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
	          propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
	          propDesc = addPropertyDescriptor("actionEvent", "ActionEvent", localBean);
	          // The value goes through setActionAlias, which splits an alias|owner string at the
	          // bar, or uses the whole string for both parts.
	          propDesc = addPropertyDescriptor("actionAlias", "ActionDriver", localBean);
	        }
	
	        return listToArray(getPropertyList());
		}
	    catch (IntrospectionException ex) {}
	    // Null after an IntrospectionException makes the Introspector fall back to reflection.
	    return null;
	}
}
