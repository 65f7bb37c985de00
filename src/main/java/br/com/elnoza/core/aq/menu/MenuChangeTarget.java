/*
 * Selects the changer for a recorded entry; MenuOperations maps only TF_OPERATION.
 */
package br.com.elnoza.core.aq.menu;

public enum MenuChangeTarget {
	AB2_MENU, TF_MENU, AB2_TRANSACTION, TF_OPERATION;
}
