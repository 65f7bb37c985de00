/*
 * Describes the editable properties of BradescoCEPField for JavaBeans introspection.
 * getPropertyDescriptors registers each property through helpers inherited from
 * BradescoSimpleBeanInfo. It attaches fixed choice lists to the evaluator, formatter, text
 * position and label alignment properties, then returns the inherited property list as an array.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoCEPFieldBeanInfo extends BradescoSimpleBeanInfo {
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Descriptors are added only while getRes() returns null; otherwise nothing is registered
      // here and the method just returns what getPropertyList() already holds.
      if (getRes() == null) {
        PropertyDescriptor propDesc = null;
        Class localBean = BradescoCEPField.class;
        // Each add call returns the descriptor it created, so propDesc points at the most recently
        // added property and the following setValue call attaches to that one.
        propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
        propDesc = addBooleanPropertyDescriptor("observable", "Observable", localBean);
        propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
        propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
        propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
        propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
        propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
        propDesc = addBooleanPropertyDescriptor("stretched", "ContentAdjust", localBean);
        propDesc = addBooleanPropertyDescriptor("showButtonSearchVisible", "ShowButttonSearch", localBean);
        propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
        propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);
        propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
        propDesc = addPropertyDescriptor("evaluator", "Evaluator", localBean);
        // Choice lists come in triples: the text shown to the user, the value stored into the
        // property, and the qualified constant that produces that value; here the single choice is
        // the localized evaluatorCep text with a string value.
        propDesc.setValue("enumerationValues", new Object[] {
         getText("evaluatorCep"), "DefaultCEPVerifier", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_CEP_VERIFIER" });
        propDesc = addPropertyDescriptor("formatter", "Formatter", localBean);
        propDesc.setValue("enumerationValues", new Object[] {
         getText("formatterCep"), "DefaultCEPFormatter", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_CEP_FORMATTER" });
        propDesc = addPropertyDescriptor("textPosition", "TextPosition", localBean);
        // Four choices map Left, Right, Top and Bottom to 0 through 3; for example, picking Top
        // stores Integer 2, written as Constants.TOP.
        propDesc.setValue("enumerationValues", new Object[] {
         getText("Left"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.LEFT", getText(
              "Right"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.RIGHT", getText("Top"),
              new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.TOP", getText("Bottom"),
              new Integer(3), "br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM" });
        propDesc = addPropertyDescriptor("labelAlignment", "TextAlignment", localBean);
        // Alignment has its own numbering, so Right here stores 2 while Right in textPosition
        // stores 1.
        propDesc.setValue("enumerationValues", new Object[] {
         getText("Left"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.HLEFT", getText(
              "Center"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.HCENTER", getText(
              "Right"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT" });
        propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
        propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
        propDesc = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
        propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
        propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
        propDesc = addPropertyDescriptor("modifyContentEvent", "ModifyContentEvent", localBean);
        propDesc = addPropertyDescriptor("actionEvent", "ActionEvent", localBean);
        propDesc = addPropertyDescriptor("xMLPopupMenu", "XMLPopupMenu", localBean);
        propDesc = addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
        propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
      }
      // Conversion runs on both paths, so the array reflects everything in the inherited list, not
      // only what this call added.
      return listToArray(getPropertyList());
    }
    catch (IntrospectionException e) {
      // An IntrospectionException from any add call makes the whole method return null instead of
      // an array.
      return null;
    }
  }
}
