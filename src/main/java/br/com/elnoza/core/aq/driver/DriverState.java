package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.DriverIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe abstrata representando o padrão <b>State</b> para o Driver.<br>
 * Esta classe foi criada para isolar comportamentos dos Estados Específicos do
 * Driver (para que classes específicas não tenham que implementar métodos
 * irrelevantes).
 */
public abstract class DriverState implements IDriverState {

	/**
	 * Mensagem de Erro
	 */
    private static final String MESSAGE_ON_DRIVER = " on driver ";
    /**
     * Mensagem de Erro ao Executar
     */
    private static final String ERROR_EXECUTING = "Error executing ";
    
    /**
	 * Mensagem de Execução
	 */
	private static final String MESSAGE_ACTION = "\nAction: ";
	
	/**
	 * Mensagem de Estado Atual
	 */
	private static final String MESSAGE_CURRENT_STATE = "\nCurrent State: ";
	
	/**
	 * Mensagem de Drivers
	 */
	private static final String MESSAGE_DRIVER = "Driver: ";
    
	/**
	 * Constante de ERROR_ACTION
	 */
	private static final String ERROR_ACTION = "** Error on action execution **\n";
	
	/**
     * Espaço vazio
     */
    public static final String TEXT_EMPTY = "";
    
    /**
	 * Constante do terceiro valor
	 */
	public static final int VALUE_3 = 3;

    /**
	 * Construtor da Classe DriverState
	 */
	public DriverState() {
		// Holds no fields, so one state instance can be shared by several drivers.
		super();
	}

	/**
	 * Método de recuperação do nome do Estado referenciado pelo Driver.
	 * 
	 * @return int - nome do estado atual do Driver
	 */
	public abstract int getName();

	/**
	 * Método que realiza operações de incialização inicial do Driver (ou seja,
	 * recursos que necessitam de baixo acoplamento, de uso "always available").
	 * <p>
	 * Obs: Este método não deve conter nenhum dispositivo básico do Sistema. Por
	 * exemplo: Se o Driver for responsável pela manipulação da porta Serial, o
	 * método não deve fazer nenhuma inicialização da Porta.
	 * </p>
	 * 
	 * @param aDriver usado para setar o estado
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	public abstract void start(IDriver aDriver)
			throws DriverIllegalStateNotResumableException;

	/**
	 * Método que recebe um nó com dados necessários para a abertura do Driver
	 * (por exemplo: porta serial que o Driver deve utilizar, etc).
	 * <p>
	 * Obs: Modifica o estado do driver (ou não realiza a ação caso já esteja em
	 * determinado estado).
	 * </p>
	 * 
	 * @param aDriver usado para setar o estado
	 * @param oDataService usado para setar o estado
	 * 
	 * @throws DriverIllegalArgumentNotResumableException
	 * @throws DriverIllegalStateNotResumableException
	 */
	public abstract void open(IDriver aDriver, IDataServiceNode oDataService)
			throws DriverIllegalStateNotResumableException,
			DriverIllegalArgumentNotResumableException;

	/**
	 * Método de "Finalização" de recursos básicos do Driver. Este método deve
	 * transitar o estado do Driver para StateClosed (lembre-se de implementar
	 * devidamente este estado).
	 * 
	 * @param aDriver usado para setar o estado
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	public abstract void close(IDriver aDriver)
			throws DriverIllegalStateNotResumableException;

	/**
	 * Método de "Finalização"(liberar tudo que foi inicializado no
	 * <code>start()</code>). Este método irá alterar o estado do Driver para
	 * StateStarted.
	 * 
	 * @param aDriver usado para setar o estado
	 * 
	 * @throws DriverIllegalStateNotResumableException
	 */
	public abstract void stop(IDriver aDriver)
			throws DriverIllegalStateNotResumableException;

	/**
	 * Método que indica se os estados em questão permitem as as Driver Actions
	 * de serem executadas, pois existem estados que não enviam comandos.
	 * 
	 * @return boolean - informa se o estado permite a execução de ações do
	 *         Driver
	 */
	public abstract boolean allowActionExecution();

	/**
	 * Método que informa que o Driver atual foi setado como <code>Ready</code>.
	 * 
	 * @param currentDriver
	 *            Driver atual
	 */
	public abstract void setReady(IDriver currentDriver);

	/**
	 * Método que informa que o Driver atual foi setado como
	 * <code>NotReady</code>.
	 * 
	 * @param currentDriver
	 *            Driver atual
	 */
	public abstract void setNotReady(IDriver currentDriver);

	// **************** MÉTODOS PARTICULARES ****************

	/**
	 * Método que lança a exceção de estado inválido para a execução de uma
	 * <code>Action</code> do Driver.
	 * 
	 * @param driver		Driver que esta executando a ação 
	 * @throws 	DriverIllegalStateNotResumableException	Exceção de Estado Inválido.
	 * @param action Método partcular para a notificação de call de uma <code>Action</code> do Driver.
	 */
	protected void throwStateException(IDriver driver, String action) 
	    			throws DriverIllegalStateNotResumableException {
		// Uses the same code DRV_001 as Driver.createNonAllowedException, but the parameters are
		// set after construction.
		DriverIllegalStateNotResumableException ex = new DriverIllegalStateNotResumableException("DRV_001");
	    // Capacity 3 matches the three parameters added below.
	    List<String> v = new ArrayList<String>(VALUE_3);
		v.add(driver.getName());
		// The second parameter is the numeric state name as text, for example "3", not the state
		// class name.
		v.add(new StringBuilder().append(getName()).toString());
		v.add(action);
		ex.setMessageParameters(v);
		// The technical text starts with the error banner, then driver, state number and action,
		// each on its own line.
		ex.setTechnicalInfo(new StringBuilder(ERROR_ACTION).append(MESSAGE_DRIVER).append(driver.getName())
				.append(MESSAGE_CURRENT_STATE).append(getName()).append(MESSAGE_ACTION)
				.append(action).toString());
		// Never returns normally; callers can treat a call as the end of the transition.
		throw ex;
	}

	/**
	 * Método que apresenta mensagens necessárias a um determinado driver
	 * 
	 * @param driver Driver que esta executando a ação 
	 * @param action Método para registro da <code>Action</code> do Driver.
	 */
	protected void traceInfo(IDriver driver, String action) {
	    // Despite the method name, the text reads "Error executing <action> on driver <name>".
	    String msg = new StringBuilder(ERROR_EXECUTING).append(action).append(MESSAGE_ON_DRIVER)
	            .append(driver.getName()).toString();
        // Uses the singleton provider and writes at level 2 with the driver as source.
        ServiceProvider.getInstance().getLogManager().write(driver, ILogManager.WARNING, msg);	
    }
			
}
