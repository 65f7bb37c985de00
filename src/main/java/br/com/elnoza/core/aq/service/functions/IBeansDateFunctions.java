package br.com.elnoza.core.aq.service.functions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;

import java.util.Date;

/**
 *  Interface com funções referente à data.
 */
public interface IBeansDateFunctions{
	
	/**
	 * Usado para lançar a data atual do servidor no bean.
	 * @param dataServiceNode 
	 * @param idCampo tipo String
	 * @deprecated
	 */
	public void setCurrentDayToBean (IDataServiceNode dataServiceNode, String idCampo);
	
	/**
	 * Data - Retorna o valor do bean como date 
	 * @param dataServiceNode 
	 * @param idCampo tipo String
	 * @deprecated
	 */
	public Date getDateFromBean (IDataServiceNode dataServiceNode, String idCampo);
	
	/**
	 * Retorna o número de dias da data passada pelo usuário comparada à data atual.
	 * @param dataServiceNode
	 * @param idCampo
	 * @param subtrairDia
	 * @return número de dias da data passada pelo usuário comparada à data atual
	 * @deprecated
	 */
	public int getDaysFromToday (IDataServiceNode dataServiceNode, String idCampo, boolean subtrairDia);
	
	/**
	 * Retorna o número de dias da data passada pelo usuário comparada à data atual.
	 * @param dataLimite
	 * @param subtrairDia
	 * @return número de dias da data passada pelo usuário comparada à data atual
	 */
	public int getDaysFromToday (Date dataLimite, boolean subtrairDia);
	
	/**
	 * Retorna se o valor passado é menor que a data atual
	 * @param dataServiceNode
	 * @param idCampo
	 * @return se a data é menor que a data atual
	 * @deprecated
	 */
	public boolean isBeforeToday (IDataServiceNode dataServiceNode, String idCampo);

	/**
	 * Retorna se o valor passado é menor que a data atual
	 * @param data
	 * @return se a data é menor que a data atual
	 */
	public boolean isBeforeToday (Date data);

	
	/**
	 * Retorna a String do timestamp do DB2 no formato HH:MM
	 * @param timeStamp
	 * @return horário da compensação
	 */
	public String getTimeFromDB2Timestamp(String timeStamp);
	
	
	/**
	 * Verifica se a data informta na página é uma data válida de acordo com o calendário gregoriano.
	 * 
	 * @param nomeDataService - DataService, pois o controle de erro será enviado para a tela
	 * 
	 * @param String aAnoMesDia - data no formato AAAAMMDD
	 * 
	 * @return boolena [true] se é uma data válida.
	 * @throws NumberFormatException - Se a String for diferente de um número
	 * 
	 * @deprecated
	 */
	public boolean isDateValidFromBean(IDataServiceNode nomeDataService, String aAnoMesDia) throws BradescoBranchException;
	
	
	/**
	 * Usado para lançar a data atual do servidor no bean.
	 * @param contextNodeItem 
	 * @param idCampo tipo String
	 */
	public void setCurrentDayToBean (IContextNodeItem contextNodeItem, String idCampo);
	
	/**
	 * Data - Retorna o valor do bean como date 
	 * @param contextNodeItem 
	 * @param idCampo tipo String
	 */
	public Date getDateFromBean (IContextNodeItem contextNodeItem, String idCampo);
	
	/**
	 * Retorna o número de dias da data passada pelo usuário comparada à data atual.
	 * @param contextNodeItem
	 * @param idCampo
	 * @param subtrairDia
	 * @return número de dias da data passada pelo usuário comparada à data atual
	 */
	public int getDaysFromToday (IContextNodeItem contextNodeItem, String idCampo, boolean subtrairDia);
	
	/**
	 * Retorna se o valor passado é menor que a data atual
	 * @param contextNodeItem
	 * @param idCampo
	 * @return se a data é menor que a data atual
	 */
	public boolean isBeforeToday (IContextNodeItem contextNodeItem, String idCampo);
	
	/**
	 * Verifica se a data informta na página é uma data válida de acordo com o calendário gregoriano.
	 * 
	 * @param contextNodeItem - Item no qual será realizada a verificação do valor
	 * 
	 * @param String aAnoMesDia - data no formato AAAAMMDD
	 * 
	 * @return boolena [true] se é uma data válida.
	 * @throws NumberFormatException - Se a String for diferente de um número
	 */
	public boolean isDateValidFromBean(IContextNodeItem contextNodeItem, String aAnoMesDia) throws BradescoBranchException;

}
