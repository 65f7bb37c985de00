package br.com.elnoza.core.aq.service;

/**
 *
 * Constantes com textos referentes as mensagens para navegação textual pelos menus e transações do
 * LiteBranch.
 *
 *
 */

public final class ILiteBranchTextConstants {
	/**
	 * The private constructor keeps this constants-only class from being instantiated.
	 */
	private ILiteBranchTextConstants() {
	}

	/**
	 * Option literals are lowercase.
	 */
	public final static String EXIT_OPTION = "exit";

	public final static String WINDOWS_OPTION = "windows";

}
