package br.com.elnoza.core.aq.service;

import java.io.Serializable;

/**
 * Interface usada por todas as classes usadas para alimentar o formulário.
 * 
 */
public interface TransferBean extends Serializable{}
