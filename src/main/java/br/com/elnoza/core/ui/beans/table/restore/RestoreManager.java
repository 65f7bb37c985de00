/*
 * Declares an empty class with no fields or methods.
 */
package br.com.elnoza.core.ui.beans.table.restore;

public class RestoreManager {
}
