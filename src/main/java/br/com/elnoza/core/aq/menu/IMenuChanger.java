/*
 * Applies one recorded menu change, chosen per MenuChangeTarget by MenuOperations.
 */
package br.com.elnoza.core.aq.menu;

public interface IMenuChanger {

	void change(IGeneralMenuInfo menuInfo);

}
