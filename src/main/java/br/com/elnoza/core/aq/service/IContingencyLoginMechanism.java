/*
 * Marker subtype of ILoginMechanism that adds no members, so implementations are told apart only
 * by type.
 */
package br.com.elnoza.core.aq.service;

public interface IContingencyLoginMechanism extends ILoginMechanism {

}
