/*
 * Marker interface with no members, so implementing it adds no behavior.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces;

public interface IBasicRenderable {

}
