/*
 * Declares lookup of the toolbar for a node key; item states are then set through the returned
 * IToolbar.
 */
package br.com.elnoza.core.aq.service;

public interface IToolbarManager {

    public IToolbar getToolbar( String nodePK);

}
