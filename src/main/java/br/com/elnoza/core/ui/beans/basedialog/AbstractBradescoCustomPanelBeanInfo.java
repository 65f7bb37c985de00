/*
 * BeanInfo that offers startEvent, finishEvent and dialogSize to a visual bean builder, showing
 * dialogSize under the translated text for Size and editing it as a fixed list of choices.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class AbstractBradescoCustomPanelBeanInfo extends BradescoSimpleBeanInfo
{

	/**
	 * Constructor for AbstractBradescoCustomPanelBeanInfo.
	 */
	public AbstractBradescoCustomPanelBeanInfo()
	{
		super();
	}

	/**
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			PropertyDescriptor propDesc;
			// Descriptors are built only when getRes() returns null; otherwise the list is
			// returned as it stands.
			if (getRes() == null)
			{

				Class localBean = AbstractBradescoCustomPanel.class;

				propDesc = addPropertyDescriptor("startEvent", "StartEvent", localBean);
				propDesc = addPropertyDescriptor("finishEvent", "FinishEvent", localBean);
				
				
				propDesc = addPropertyDescriptor("dialogSize","DialogSize",localBean);
				// Each choice is a triple of display text, stored Integer and the Java expression
				// written into generated code; the small preset is not offered.
				propDesc.setValue("enumerationValues", new Object[]
								   {
									getText("Medium"), new Integer(Constants.MEDIUM),
									"br.com.elnoza.core.ui.beans.helper.Constants.MEDIUM",
									
									getText("Large"), new Integer(Constants.LARGE),
									"br.com.elnoza.core.ui.beans.helper.Constants.LARGE",
									
									getText("Large1024"), new Integer(Constants.LARGE_1024),
									"br.com.elnoza.core.ui.beans.helper.Constants.LARGE_1024",
									getText("Free"), new Integer(Constants.FREE),
									"br.com.elnoza.core.ui.beans.helper.Constants.FREE" });
				propDesc.setDisplayName(getText("Size"));
				getPropertyList().add(propDesc);
			}
			return listToArray(getPropertyList());
		} catch (IntrospectionException e)
		{
			// An IntrospectionException yields null instead of an array.
			return null;
		}
	}

}
