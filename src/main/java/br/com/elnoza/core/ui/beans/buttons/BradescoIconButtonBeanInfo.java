/*
 * Describes the editable properties of BradescoIconButton to JavaBeans introspection. Each
 * property is registered under a display key, and three of them also get a fixed list of choices
 * for a visual builder. Descriptors are added only while getRes() is null. After that, the
 * helper's property list is returned as an array.
 */
package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Informa os Parametros Necessarios Para o Objeto BeanInfo Para Botões Com Icones.
 */
public class BradescoIconButtonBeanInfo extends BradescoSimpleBeanInfo
{
	
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
	    
	        // Descriptors are added only when getRes() returns null; otherwise nothing is added
	        // and whatever getPropertyList() already holds is returned.
	        if (getRes() == null)
	        {
	          Class localBean = BradescoIconButton.class;
	          // propDesc always holds the descriptor added last, so each setValue call below
	          // attaches to the property registered on the line just before it.
	          PropertyDescriptor propDesc = null;
	
	          propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
	          propDesc = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
	          propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
	          propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
	          propDesc = addPropertyDescriptor("textId", "TextID", localBean); //$NON-NLS-1$ $NON-NLS-2$
	          propDesc = addPropertyDescriptor("style", "ButonStyle", localBean);
	          // Each enumerationValues entry is a triple of shown name, stored Integer value and
	          // the Java source written when code is generated; here value 4 is offered first,
	          // then 0 to 3.
	          propDesc.setValue("enumerationValues", new Object[] { getText("FreeHeightStyle"), new Integer(4), "br.com.elnoza.core.ui.beans.helper.Constants.HEIGHT_FREE", 
	            getText("FreeStyle"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.FREE", getText("Style1"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.STYLE1", 
	            getText("Style2"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.STYLE2", getText("Style3"), new Integer(3), "br.com.elnoza.core.ui.beans.helper.Constants.STYLE3" });
	          propDesc = addPropertyDescriptor("tooltipId", "ToolTipID", localBean);
	          propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
	          propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
	          propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
	          propDesc = addPropertyDescriptor("actionEvent", "ActionEvent", localBean);
	          propDesc = addPropertyDescriptor("actionDriverAlias", "ActionDriver", localBean);
	          propDesc = addPropertyDescriptor("horizontalTextPosition", "HorizontalTextPosition", localBean);
	          // The integers are the SwingConstants values named beside them, for example TRAILING
	          // is 11 and LEADING is 10, all of which AbstractButton accepts as a horizontal text
	          // position.
	          propDesc.setValue("enumerationValues", new Object[] { getText("Center"), new Integer(0), "javax.swing.SwingConstants.CENTER", getText("Trailing"), new Integer(11), "javax.swing.SwingConstants.TRAILING", getText("Right"), new Integer(4), "javax.swing.SwingConstants.RIGHT", getText("Left"), new Integer(2), "javax.swing.SwingConstants.LEFT", getText("Leading"), new Integer(10), "javax.swing.SwingConstants.LEADING" });
	
	          propDesc = addPropertyDescriptor("verticalTextPosition", "VerticalTextPosition", localBean);
	          // Only CENTER (0), TOP (1) and BOTTOM (3) are offered, the vertical text positions
	          // AbstractButton accepts.
	          propDesc.setValue("enumerationValues", new Object[] { getText("Center"), new Integer(0), "javax.swing.SwingConstants.CENTER", getText("Top"), new Integer(1), "javax.swing.SwingConstants.TOP", getText("Bottom"), new Integer(3), "javax.swing.SwingConstants.BOTTOM" });
	          
	          propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
	          propDesc = addPropertyDescriptor("pressedIconId", "PressedIconID", localBean);
	          propDesc = addPropertyDescriptor("disabledIconId", "DisabledIconID", localBean);
	          propDesc = addPropertyDescriptor("iconTextGap", "IconTextGap", localBean);
	        }
	
	        // listToArray converts the helper's property list into the array form this method must
	        // return.
	        return listToArray(getPropertyList());
		}
	    catch (IntrospectionException ex) {}
	    // Reached only when an add call throws IntrospectionException; a null result makes the
	    // Introspector fall back to reflection on the bean class.
	    return null;
	}
}
