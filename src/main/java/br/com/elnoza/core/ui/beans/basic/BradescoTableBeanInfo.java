/*
 * Lists the editable properties of BradescoTable for a JavaBeans builder tool, registering them
 * only while getRes() returns null and returning the accumulated list. It does not override
 * getAdditionalBeanInfo. Four properties are enumerations given as label, value and
 * Java-expression triples. Most of the rest are boolean switches for table features such as
 * filters, column changes, totals and export buttons.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoTableBeanInfo extends BradescoSimpleBeanInfo 
{


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Descriptors are registered only when getRes() is null; otherwise the existing list
            // is returned unchanged.
            if (getRes() == null)
            {
            	Class<BradescoTable> localBean = BradescoTable.class;
                
            	// activated and componentVisible are booleans, labelled Activated and Visible.
            	PropertyDescriptor propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
                
                propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
                
                // textId and textReportId are registered separately, the second under the
                // TextIDTitleReport label.
                propDesc = addPropertyDescriptor("textId", "TextIDTitle", localBean);
                
                propDesc = addPropertyDescriptor("textReportId", "TextIDTitleReport", localBean);
                
                propDesc = addPropertyDescriptor("style", "TitleStyle", localBean);
                // Four styles with values 0 to 3, in order Normal, Title1, Title2 and Title3.
                propDesc.setValue("enumerationValues", 
                    new Object [] 
                    { 
					    getText("Normal"), 
					    new Integer(0),
					    "br.com.elnoza.core.ui.beans.helper.Constants.NORMAL",
                        getText("Title1"), 
                        new Integer(1),
                        "br.com.elnoza.core.ui.beans.helper.Constants.TITLE1", 
                        getText("Title2"), 
                        new Integer(2),
                        "br.com.elnoza.core.ui.beans.helper.Constants.TITLE2", 
                        getText("Title3"), 
                        new Integer(3),
                        "br.com.elnoza.core.ui.beans.helper.Constants.TITLE3"
                    });            
                
                // dataId is labelled IDTabela here, where the TV list and combo use IDData.
                propDesc = addPropertyDescriptor("dataId", "IDTabela", localBean);
                
                propDesc = addPropertyDescriptor("selectedIndexesIds", "SelectedIndexesIds", localBean);
                
                propDesc = addPropertyDescriptor("modeloSelecRow", "ModeloSelec", localBean);
                // 0 selects by rows and 1 by cells.
                propDesc.setValue("enumerationValues", 
					new Object [] 
					{ 
						getText("Rows"), 
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.ROWS",
						getText("Cells"), 
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.CELLS"
					});
                
                propDesc = addPropertyDescriptor("modoSelecMultiple", "ModoSelec", localBean);
                // 0 allows a single selection and 1 allows multiple selections.
                propDesc.setValue("enumerationValues", 
					new Object [] 
					{ 
						getText("Simples"), 
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.SIMPLES",
						getText("Multiples"), 
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.MULTIPLES"
					});
                
                propDesc = addPropertyDescriptor("fontName", "FontName", localBean);
                // 0 picks the True_Type entry and 1 picks Monospaced.
                propDesc.setValue("enumerationValues", 
					new Object [] 
					{ 
						getText("True_Type"), 
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.FONT_TRUE_TYPE",
						getText("Monospaced"), 
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.FONT_MONOSPACED"
					});
                
                propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
                
                // The following booleans each switch one table feature on or off.
                propDesc = addBooleanPropertyDescriptor("activateFilters", "ActivateFilters", localBean);
                
                propDesc = addBooleanPropertyDescriptor("changeColumns", "ChangeColumns", localBean);
                
                propDesc = addBooleanPropertyDescriptor("changeSizeColumns", "ChangeSizeColumns", localBean);
                
                propDesc = addBooleanPropertyDescriptor("showColumnsChooser", "ShowColumnsChooser", localBean);
                
                propDesc = addBooleanPropertyDescriptor("orderColumns", "OrderColumns", localBean);
                
                propDesc = addBooleanPropertyDescriptor("fixColumns", "FixColumns", localBean);
                
                propDesc = addBooleanPropertyDescriptor("allowVisibilityCell", "AllowVisibilityCell", localBean);                
                
                propDesc = addBooleanPropertyDescriptor("showSum", "ShowSum", localBean);
                
                propDesc = addBooleanPropertyDescriptor("showConfig", "ShowConfig", localBean);
                
                propDesc = addBooleanPropertyDescriptor("showResetConfig", "ShowResetConfig", localBean);
                
                propDesc = addBooleanPropertyDescriptor("showExcel", "ShowExcel", localBean);
                
                propDesc = addBooleanPropertyDescriptor("showPdf", "ShowPdf", localBean);
                
                // changeSelectionEvent is a plain string property, like extraValidationEvent in
                // the other bean-info classes.
                propDesc = addPropertyDescriptor("changeSelectionEvent", "ChangeSelectionEvent", localBean);
                
                // configXml and configButtonsXml take the column and button configuration as
                // strings.
                propDesc = addPropertyDescriptor("configXml", "ConfigColumns", localBean);
                
                propDesc = addPropertyDescriptor("configButtonsXml", "ConfigButtons", localBean);      
                
                propDesc = addBooleanPropertyDescriptor("showPanelButton", "ShowPanelButton", localBean);      
            }
            
            // Converts the accumulated list to the array form the Introspector expects, whether or
            // not this call added anything.
            return listToArray(getPropertyList());
        }
        catch (IntrospectionException e)
        {
            // A null result makes the Introspector fall back to reflection for BradescoTable.
            return null;
        }

    }
}
