/*
 * Describes the editable properties of BradescoRenavam to bean introspection and visual editors.
 * It registers properties through helpers inherited from BradescoSimpleBeanInfo and gives the
 * evaluator and formatter properties lists of choices whose stored values are strings rather than
 * integers. It returns the helper's accumulated list as an array, and registration runs only while
 * getRes() returns null.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoRenavamBeanInfo extends BradescoSimpleBeanInfo{
	
	public BradescoRenavamBeanInfo(){
		super();
	}
	
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor prop = null;
		Class localBean = null;
        try {
			// Shared key for the JavaBeans "enumerationValues" attribute, used by both choice
			// lists below.
			String enumerationString = "enumerationValues";
            // A non-null getRes() skips every add call, and the list is returned as it already
            // stands.
            if (getRes() == null) {
                localBean = BradescoRenavam.class;
				prop = addBooleanPropertyDescriptor("activated", "Activated", localBean);
				prop = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
				prop = addBooleanPropertyDescriptor("editable", "Editable", localBean);
				prop = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
				prop = addBooleanPropertyDescriptor("validable", "Validable", localBean);
				prop = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
				prop = addPropertyDescriptor("evaluator", "Evaluator", localBean);
				// Each triple pairs a label with a String value and the Constants expression for
				// generated code. For example, the label key formatterRenavamComHifen stores
				// "BradescoRenavamComHifenVerifier" and generates
				// Constants.RENAVAM_COM_HIFEN_VERIFIER. Three of the six choices are the 11-digit
				// variants.
				prop.setValue(enumerationString,
						new Object[]{getText("evaluatorRenavamDefault"), "NumericTextVerifier",
						"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_TEXT_VERIFIER",
						getText("formatterRenavamComHifen"), "BradescoRenavamComHifenVerifier",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_COM_HIFEN_VERIFIER",
						getText("formatterRenavamSemHifen"), "BradescoRenavamSemHifenVerifier",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_SEM_HIFEN_VERIFIER",
						getText("formatterRenavamDefault11Digitos"), "RenavamVerifierPadrao11Digits",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_DEFAULT_11_DIGITS_VERIFIER",
						getText("formatterRenavamComHifen11Digitos"), "RenavamCHVerifier11Digits",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_COM_HIFEN_11_DIGITS_VERIFIER",
						getText("formatterRenavamSemHifen11Digitos"), "RenavamSHVerifier11Digits",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_SEM_HIFEN_11_DIGITS_VERIFIER"});
				prop = addPropertyDescriptor("formatter", "Formatter", localBean);
				// This list uses the same six label keys as the evaluator list, except that its
				// first label is formatterRenavamDefault rather than evaluatorRenavamDefault. Each
				// label is paired with a formatter name, so a matching evaluator and formatter can
				// be chosen by the same label.
				prop.setValue(enumerationString,
						new Object[]{getText("formatterRenavamDefault"), "NumericTextFormatter",
						"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_TEXT_FORMATTER",
						getText("formatterRenavamComHifen"), "BradescoRenavamHifenEditFormatter",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_COM_HIFEN_FORMATTER_EDIT",
						getText("formatterRenavamSemHifen"), "BradescoRenavamSemHifenEditFormatter",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_SEM_HIFEN_FORMATTER",
						getText("formatterRenavamDefault11Digitos"), "RenavamFormatterPadrao11Digits",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_DEFAULT_11_DIGITS_FORMATTER",
						getText("formatterRenavamComHifen11Digitos"), "RenavamCHFormatter11Digits",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_COM_HIFEN_FORMATTER_11_DIGITS_EDIT",
						getText("formatterRenavamSemHifen11Digitos"), "RenavamSHFormatter11Digits",
						"br.com.elnoza.core.ui.beans.helper.Constants.RENAVAM_SEM_HIFEN_11_DIGITS_FORMATTER"});
				// The data field and its control field are registered after the two choice lists.
				prop = addPropertyDescriptor("dataIdCampo1", "IDDataRenavam", localBean);
				prop = addPropertyDescriptor("dataIdControlCampo1", "IDDataControlCampoRenavam1", localBean);
				prop = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
				prop = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
				prop = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
				prop = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
				prop = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
            }
            return listToArray(getPropertyList());
        } catch (IntrospectionException exception) {
            return null;
        }
    }


}
