/*
 * Getter and setter for a key-event configuration held as an XML string.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces;

public interface IKeyEventsController {

    public String getConfigKeyEventXml();

    public void setConfigKeyEventXml(String configKeyEventXml);

}
