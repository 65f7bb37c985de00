package br.com.elnoza.core.actionsengine.operationsfactory;

/**
 * <P><i><b>IOperationContingency</b></i></P>
 * <P> Representa o comportamento de operacao é disponibilizado no menu se por
 * contigencia. Esse menu deve aparecer somente em caso de contingencia ou deve
 * sempre aparecer no menu</P>
 * 
 */
public interface IOperationContingency
{
	/**
	 * Menu Contingencia Online
	 */
	public static final int CONTINGENCY_MENU_ONLINE = 0;
	/**
	 * Menu Contingencia Offline
	 */
	public static final int CONTINGENCY_MENU_OFFLINE= 1;
	/**
	 * Menu Contingencia Todos
	 */
	public static final int CONTINGENCY_MENU_ALL= 2;
	
	/**
	 * Tipo String para o Menu 'ALL'
	 */
	public static final String STRING_MENU_TYPE_ALL = "all";
	/**
	 * Tipo String para o Menu 'OFFLINE'
	 */
	public static final String STRING_MENU_TYPE_OFFLINE = "offline";
	/**
	 * Tipo String para o Menu 'ONLINE'
	 */
	public static final String STRING_MENU_TYPE_ONLINE = "online";
	
	/**
	 * Campo da informacao de dependencia de envio para o sincronizador da tag operation
	 */
	public static final String SYNCH_DEPENDENCE = "synchDependence";
	
	/**
	 * Campo da informacao de menu de contingencia nas tag operation
	 */
	public static final String CONTINGENCY_TYPE = "contingencyType";
	
	/**
	 * Este metodo representa se a operacao é disponibilizado no menu por
	 * contigencia. Esse menu deve aprarecer somente em caso de contigencia ou
	 * deve sempre aparecer no menu.
	 * 
	 * @return tipo de menu de contingencia (CONTINGENCY_MENU_ONLINE,
	 *         CONTINGENCY_MENU_OFFLINE ou CONTINGENCY_MENU_ALL)
	 */
	public int getMenuContingencyType();

	/**
	 * Este metodo indica se a dependencia de execucao das operacoes para o
	 * synchronnizer esta ativa ou não.
	 * 
	 * @return true se é marcador de sincronizacao.
	 */
	public boolean isSynchronizer();
}
