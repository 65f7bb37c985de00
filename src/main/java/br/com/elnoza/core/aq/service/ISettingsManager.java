/*
 * Declares string get and set of settings by name, with short keys for window width, height and
 * position.
 */
package br.com.elnoza.core.aq.service;

public interface ISettingsManager extends IMultiChannelService {

	/**
	 * Values are strings, so sizes and positions read with these keys must be parsed.
	 */
	public static final String WIDTH = "Wi";

	public static final String HEIGHT = "He";
	
	public static final String POS_X = "X";

	public static final String POS_Y = "Y";

	public String getValue( String nome);

	public void setValue( String nome, String valor);
	
	
}
