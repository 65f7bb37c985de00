package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class BradescoTreeTableBeanInfo extends BradescoSimpleBeanInfo
{
	
    /**
     * This method returns the additional BeanInfo objects for the displayed properties of the bean.
     * @return array of <code>BeanInfo</code> objects.
     */
    public BeanInfo[] getAdditionalBeanInfo()
    {
    	try
    	{
    		// Adds BradescoTable's BeanInfo so inherited properties also appear. If introspection
    		// fails, an empty array leaves only this class's own descriptors.
    		return new BeanInfo[] {Introspector.getBeanInfo(BradescoTable.class)};
    	}
    	catch(IntrospectionException e)
    	{
    		return new BeanInfo[0];
    	}
    }
	
    /**
     * This method returns the descriptors for the displayed properties of the bean.
     * @return array of <code>PropertyDescriptor</code> of the displayed properties.
     */   
    public PropertyDescriptor[] getPropertyDescriptors()
    {
       try
       {
          if (getRes() == null)
          {
            Class localBean = BradescoTreeTable.class;
           // Series of properties that will be showed in the Property Sheet.
         	PropertyDescriptor propDesc;

                 // Edited as a boolean, while the bean stores an int that is checked against 1.
                 propDesc = addBooleanPropertyDescriptor("showTree","ShowTree",localBean);
             propDesc = addPropertyDescriptor("showGrid","ShowGrid",localBean);
             // Triples of display text, stored value and initializer string, mapping the four grid
             // modes to 0 through 3.
             propDesc.setValue("enumerationValues", new Object[] {
						getText("NoGrid"), new Integer(0),
						"br.com.elnoza.core.ui.beans.table.BradescoJTreeTable." +
						"NO_GRID", getText("ColumnGrid"), new Integer(1),
						"br.com.elnoza.core.ui.beans.table.BradescoJTreeTable." +
						"COLUMN_GRID", getText("RowGrid"), new Integer(2),
						"br.com.elnoza.core.ui.beans.table.BradescoJTreeTable." +
						"ROW_GRID", getText("ColumnRowGrid"), new Integer(3),
						"br.com.elnoza.core.ui.beans.table.BradescoJTreeTable." +
						"COLUMN_ROW_GRID"});
             // Hidden from the property sheet but still described, so the enumeration stays
             // attached.
             propDesc.setHidden(true);

             propDesc = addPropertyDescriptor("typeRowBackground","TypeRowBackground",localBean);
             // Two background modes, stored as 0 and 1.
             propDesc.setValue("enumerationValues", new Object[] {
					getText("RowSingleBackground"), new Integer(0),
					"br.com.elnoza.core.ui.beans.table.BradescoJTreeTable." +
					"ROW_BACKGROUND_SINGLE", getText("RowDoubleBackground"), new Integer(1),
					"br.com.elnoza.core.ui.beans.table.BradescoJTreeTable." +
					"ROW_BACKGROUND_DOUBLE"});
             propDesc.setHidden(true); 

           }
          // Returns null when introspection fails.
          return listToArray(getPropertyList());
       } catch(IntrospectionException e){ return null;}
    }

}
