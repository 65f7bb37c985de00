/*
 * Builds the design-time property list for BradescoCancelButton. Descriptors are added only while
 * getRes() returns null; the accumulated property list is then returned as an array in every
 * successful case.
 */
package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo do bean BradescoCancelButton.
 */
public class BradescoCancelButtonBeanInfo extends BradescoSimpleBeanInfo
{
  /**
   * Retorna o descriptor de propriedade
   *
   * @return grupo de propriedades
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      if (getRes() == null)
      {
    	Class localBean = BradescoCancelButton.class;

        // The bean's setters for these two properties accept only 0 or 1 and throw on other
        // values.
        PropertyDescriptor propDesc = addBooleanPropertyDescriptor("activated",
            "Activated", localBean);
        propDesc = addBooleanPropertyDescriptor("componentVisible",
            "Visible", localBean);
        propDesc = addPropertyDescriptor("nextFocusableElementId",
            "NextFocusableElementID", localBean);
        propDesc = addPropertyDescriptor("textId", "TextID", localBean);
        propDesc = addPropertyDescriptor("style", "ButonStyle", localBean);
        // Each style is a triple of display label, stored value and initializer expression. The
        // values 0 to 4 match exactly the cases setStyle accepts, so the property sheet cannot
        // offer a value that makes setStyle throw.
        propDesc.setValue("enumerationValues",
            new Object[]
            {
            getText("FreeStyle"), new Integer(0),
            "br.com.elnoza.core.ui.beans.helper.Constants.FREE", getText("FreeHeightStyle"),
            new Integer(4),
            "br.com.elnoza.core.ui.beans.helper.Constants.HEIGHT_FREE", getText("Style1"),
            new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.STYLE1",
            getText("Style2"), new Integer(2),
            "br.com.elnoza.core.ui.beans.helper.Constants.STYLE2", getText("Style3"),
            new Integer(3), "br.com.elnoza.core.ui.beans.helper.Constants.STYLE3"
          });
        propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
        propDesc = addPropertyDescriptor("tooltipId", "ToolTipID", localBean);
        propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
        propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
        propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
        propDesc = addPropertyDescriptor("preCancelEvent", "PreCancelEvent", localBean);
        // The value may be "alias|owner"; setActionDriverAlias splits it at the first bar.
        propDesc = addPropertyDescriptor("actionDriverAlias", "ActionDriver", localBean);
      }

      return listToArray(getPropertyList());
    }
    catch (IntrospectionException e)
    {
      // Callers get null, not an empty array, when introspection fails.
      return null;
    }
  }
}
