/*
 * Only while Beans.isDesignTime is true, hides a component by saving its border and swapping in a
 * light-gray dashed one, then restores the saved border when the component is shown. At run time
 * it does nothing.
 */
package br.com.elnoza.core.ui.beans.helper;

import java.awt.Color;
import java.beans.Beans;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.border.Border;

public final class DesignTimeHelper {

	private static Map<JComponent, Border> borders = new HashMap<JComponent, Border>();

	private DesignTimeHelper() {
	}

	public static void setVisibleDT(JComponent component, boolean visible){
		if (Beans.isDesignTime()) {
			if(!visible){
				// A second hide keeps the border saved by the first.
				if (!borders.containsKey(component)) {
					borders.put(component, component.getBorder());
				}
				component.setBorder(new DashedBorder(Color.LIGHT_GRAY, 1));
			}else{
				// containsKey matters here because a component with no border saved null, and
				// showing it restores null. A component never hidden here keeps its border.
				if(borders.containsKey(component)){
					component.setBorder(borders.remove(component));
				}
			}
		}
	}
}
