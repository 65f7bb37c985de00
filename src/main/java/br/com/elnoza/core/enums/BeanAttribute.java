/*
 * Lists the bean attributes that can be addressed. Each constant carries the exact string returned
 * by getAttribute, for example REQUEST_FOCUS gives "RequestFocus" and CLEAR_SELECTION gives
 * "ClearSelection".
 */
package br.com.elnoza.core.enums;

public enum BeanAttribute {
	DATA_ID ("DataId"),
	VALUE_ID ("ValueId"),
	
	VISIBLE ("Visible"),
	ENABLED ("Enabled"),
	
	LABEL ("Label"),
	
	EDITABLE ("Editable"),
	MANDATORY ("Mandatory"),
	VALIDABLE ("Validable"),
	REQUEST_FOCUS ("RequestFocus"),
	CRIPTOGRAFADO ("Criptografado"),
	
	SELECTED ("Selected"),
	CLEAR_SELECTION ("ClearSelection");
	
	private String attribute;
	
	private BeanAttribute(String name) {
		attribute = name;
	}
	
	public String getAttribute() {
		return attribute;
	}
}
