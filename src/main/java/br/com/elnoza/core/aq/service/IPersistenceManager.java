package br.com.elnoza.core.aq.service;

/**
 * The Interface IPersistenceManager.
 */
public interface IPersistenceManager {

}
