/*
 * Lists the BradescoChart properties that a JavaBeans builder can edit, using the same inherited
 * helpers: visibility and scale flags, text identifiers, Y-scale limits, the chart type with fixed
 * choices, and the series setup as XML.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * This bean is <code>BradescoChart</code> bean information.
 */
public class BradescoChartBeanInfo extends BradescoSimpleBeanInfo {

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      if (getRes() == null) {
        PropertyDescriptor propDesc = null;
        Class localBean = BradescoChart.class;

        propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
        propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
        propDesc = addPropertyDescriptor("textId", "TextID", localBean);
        propDesc = addPropertyDescriptor("textIdX", "TextIDX", localBean);
        propDesc = addPropertyDescriptor("textIdY", "TextIDY", localBean);
        propDesc = addPropertyDescriptor("type", "Type", localBean);
        // Triples of label, stored value and constant expression; they follow the chart's type
        // numbering, so choosing Pie2D stores 2.
        propDesc.setValue("enumerationValues", new Object[] {
                          getText("Bars2D"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.BARS_2D", 
                          getText("Rows2D"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.ROWS_2D",
                           getText("Pie2D"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.PIE_2D" });
	    propDesc = addBooleanPropertyDescriptor("scaleYAut","ScaleYAut", localBean);
		propDesc = addPropertyDescriptor("scaleYMin", "ScaleYMin", localBean);
		propDesc = addPropertyDescriptor("scaleYMax", "ScaleYMax", localBean);
	    propDesc = addBooleanPropertyDescriptor("showLegend","ShowLegend", localBean);
	    propDesc = addBooleanPropertyDescriptor("showScaleX", "ShowScaleX", localBean);
	    propDesc = addBooleanPropertyDescriptor("showScaleY", "ShowScaleY", localBean);
        // configXml maps to getConfigXml and setConfigXml on BradescoChart, which convert rows,
        // columns, row and column texts and column colors to and from XML, so the series setup
        // edits as one text value.
        propDesc = addPropertyDescriptor("configXml", "ConfigSeries", localBean);
      }
      return listToArray(getPropertyList());
    } catch (IntrospectionException e) {
      return null;
    }
  }

}
