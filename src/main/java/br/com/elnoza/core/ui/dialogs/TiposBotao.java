/*
 * Enumerates four button kinds: Numerico, Funcao, tipo and SpaceMem.
 */
package br.com.elnoza.core.ui.dialogs;

enum TiposBotao {
	Numerico, Funcao, tipo, SpaceMem;
}
