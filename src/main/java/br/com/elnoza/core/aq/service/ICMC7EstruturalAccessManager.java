package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

/**
 * 	Interface destinada ao acesso estrutural ao CMC7.
 * 	
 * 	<b>Demais saibam que qualquer uso indevido refere-se a região de segurança
 * 	dos frameworks do bradesco que dão acesso a hardware de baixo nível.</b>
 * 	
 * @see IArquitecturalActions
 *
 */
public interface ICMC7EstruturalAccessManager extends ICMC7AccessManager {

	
	/**
	 * Libera o endereco de uso do leitor.
	 * 
	 * 
	 * 
	 * @param dsn
	 */
	public void freeUseCMC7(IDataServiceNode dsn);
}
