package br.com.elnoza.core.event.impl;

import br.com.elnoza.core.aq.driver.IPinpad;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class PinpadImplService {

	//Código a ser usado para o tipo PINPAD_AUTORIZADO
	public static final int PINPAD_AUTORIZADO = 0;
	//Código a ser usado para o tipo USUARIO_INEXISTENTE
	public static final int USUARIO_INEXISTENTE = 2;
	//Código a ser usado para o tipo PINPAD_NAO_AUTORIZADO
	public static final int PINPAD_NAO_AUTORIZADO = 1;
	//Código a ser usado para o tipo ERRO_INTERNO
	public static final int ERRO_INTERNO = 3;

	//Código a ser usado para o tipo REGISTRADO
	public static final int REGISTRADO = 0;
	//Código a ser usado para o tipo AUTORIZANTE_SEM_ALCADA
	public static final int AUTORIZANTE_SEM_ALCADA = 1;

	//Timeout default para utilização no CALL
	private static final int TIMEOUT = 10000;
	//Variável que indica se o componente foi finalizado. Será usada para controlar uma thread que verificará o estado do pinpad
	private static volatile boolean SUSPEND = false;
	//Tabela de códigos de autorização
	private static Map<String,String> codigos = new HashMap<String,String>();
	//Variável para guardar o endPoint configurado no arquivo.
	private static String endPoint;
	
	private Thread timer;
	
	//Variável do terminal de origem para enviar para o serviço de gravação
	private String pTerminal;
	
	//Variável do código funcional de origem para enviar para o serviço de gravação
	private String pCodigoFuncional;
	
	private static IPinpad pinpadDriver = null;
	
	private static boolean simulation = false;
	
	private static final String ID_GRAVA = "gravaAutorizacaoTrocaPinpad";
	//Intervalo de tempo para realizar a verificação do Pinpad on-line.
	private static long interval = 0;
	
	public static boolean PINPAD_BLOQUEIO = false;
	static{
		codigos.put("A", "1");
		codigos.put("B", "2");
		codigos.put("C", "3");
		codigos.put("D", "4");
		codigos.put("E", "5");
		codigos.put("F", "6");
		codigos.put("G", "7");
		codigos.put("H", "8");
		codigos.put("I", "9");
	}
	/**
	 * Método construtor do serviço de gravação de autorizações de troca do pinpad.  
	 * @param url Url de Acesso ao serviço
	 * @param pTerminal Terminal do usuário operador
	 * @param pCodigoFuncional Matrícula do usuário operador
	 * */
	public PinpadImplService( String url , String pTerminal , String pCodigoFuncional , IPinpad pinpadDriver ){
		endPoint = url;
		PinpadImplService.pinpadDriver = pinpadDriver;
		PinpadImplService.simulation = pinpadDriver.isSimulationService();
		this.pTerminal = pTerminal;
		this.pCodigoFuncional = pCodigoFuncional;
		traceInfo("Iniciou PinpadService: " + url + " Terminal: " + pTerminal + " - Codigo Funcional: " + pCodigoFuncional);
	}

	/**
	 * Método que invoca o serviço de autorização de troca do pinpad.
	 * @param pTerminal Terminal do usuário 
	 * @param pCodigoFuncional Matrícula do usuário operador
	 * @param pCodigoAutorizante Matrícula do usuário autorizador
	 * @param pMotivo Motivo informado pelo usuário operador
	 * @return Código que indica o resultado da operação.
	 * */
	public static int gravaAutorizacaoPinpad(String pTerminal, String pCodigoFuncional, String pCodigoAutorizante, String pMotivo, String pAtualSerial, String pNovoSerial)
	{
		int retorno =  PINPAD_AUTORIZADO;
		traceInfo("Entrada do metodo de gravação: " + 
				"Terminal: " + pTerminal + 
				" - Codigo Funcional: " + pCodigoFuncional + 
				" - Codigo Autorizante: " + pCodigoAutorizante +
				" - Motivo: " + pMotivo +
				" - AtualSerial: " + pAtualSerial +
				" - NovoSerial: " + pNovoSerial
				);
		boolean isSupervisor = false;
		//converte se o usuario for supervisor
		if (pCodigoAutorizante != null) {
			isSupervisor = pCodigoAutorizante.startsWith("*");
			if(isSupervisor) {
				pCodigoAutorizante = pCodigoAutorizante.substring(1);
			}
		}
		
		
		traceInfo("Gravando Autorização: " + 
				"Terminal: " + pTerminal + 
				" - Codigo Funcional: " + pCodigoFuncional + 
				" - Codigo Autorizante: " + pCodigoAutorizante +
				" - Motivo: " + pMotivo +
				" - AtualSerial: " + pAtualSerial +
				" - NovoSerial: " + pNovoSerial
				);
		if ( isSupervisor ) {
			pCodigoAutorizante = "*" + pCodigoAutorizante;
		}
		if(!simulation){
			try {
	
				traceInfo("Chamando Serviço de gravação Autorização");
				Object response = callService( ID_GRAVA , new Object[] { pTerminal, pCodigoFuncional, pCodigoAutorizante, pMotivo, pAtualSerial, pNovoSerial }  );
				retorno = Integer.parseInt( response.toString() );
				traceInfo("RESPOSTA = " + response.toString());
	
			} catch (RemoteException e) {
				retorno =  ERRO_INTERNO;
				traceError("Erro RemoteException: " + e.getMessage());
			} catch (ServiceException e) {
				retorno =  ERRO_INTERNO;
				traceError("Erro ServiceException: " + e.getMessage());
			} 
			if(pAtualSerial.equals("000-000-000")){
			traceInfo("Primeira Troca ira retornar sem nada" + 
					"Terminal: " + pTerminal + "\n" + 
					"Código Funcional: " + pCodigoFuncional + "\n" +
					"Código Autorizante: " + pCodigoAutorizante + "\n" + 
					"Motivo: " + pMotivo);
			return PINPAD_AUTORIZADO;
			}
			
			// em caso de erro interno o serial do pinpad é trocado mesmo assim
			if(retorno == ERRO_INTERNO ){
				traceError("Erro Desbloqueio do pinpad por erro interno" + 
						"Terminal: " + pTerminal + "\n" + 
						"Código Funcional: " + pCodigoFuncional + "\n" +
						"Código Autorizante: " + pCodigoAutorizante + "\n" + 
						"Motivo: " + pMotivo);
				if(pinpadDriver != null){
					pinpadDriver.exchangeSerialPinpad();
				}else{
					traceError("Não existe referencia para o pinpadDriver");
				}
			}else if(retorno == PINPAD_AUTORIZADO  || isSupervisor){
				if(pinpadDriver != null){
					pinpadDriver.exchangeSerialPinpad();
				}else{
					traceError("Não existe referencia para o pinpadDriver");
				}
			}else if(retorno == USUARIO_INEXISTENTE){
				traceError("Usuario não existe no serviço de gravação do pinpad ");
			}
		}else{
			traceInfo("Chamando simulação do serviço de grava autorização pinpad");
			
			if(pAtualSerial.equals("000-000-000")){
				return PINPAD_AUTORIZADO;
			}
			
			if(isSupervisor) {
				retorno = PINPAD_AUTORIZADO;
			}else{
				retorno = PinpadSimulation.gravaAutorizacaoTrocaPinpad();
			}
			if(retorno == PINPAD_AUTORIZADO || isSupervisor){
				if(pinpadDriver != null){
					pinpadDriver.exchangeSerialPinpad();
				}else{
					traceError("Não existe referencia para o pinpadDriver");
				}
			}
			
			traceInfo("RESPOSTA = " + retorno);
		}
		return retorno;
	}

	/**
	 * Método que converte o nome do usuário para o nome gravado no banco para a troca do Aidc
	 * @param userName Nome do Usuário
	 * @return Nome do Usuário convertido.
	 * */
	public static String converterUserName(String userName)
	{
		if( userName.equals("") )
			return userName;
		String numeros = userName.substring(1);
		String letra = userName.substring(0, 1);
		String codigo = "";
		if( codigos.containsKey( letra ) )
			codigo = codigos.get( letra ).toString();
		userName = codigo + numeros;
		return userName;
	}

	/**
	 * Método que invoca o serviço.
	 * @param wsOperationName Nome do metodo a ser chamado no serviço.
	 * @param params Array de parâmetros a serem passados ao serviço.
	 * @return Object contendo a resposta do metodo.
	 * */
	private static Object callService(String wsOperationName , Object[] params) throws RemoteException, ServiceException
	{
		Service service = new Service();
		Call call = (Call) service.createCall();

		call.setTargetEndpointAddress( getWsEndPoint( PinpadImplService.endPoint ) );
		call.setTimeout( TIMEOUT );
		call.setMaintainSession(true);
		call.setOperationName( wsOperationName );
		return call.invoke(params);

	}

	/**
	 * Método que substitui o ${agenci_server} por nome real do servidor de acordo com o código da agência do usuário corrente.
	 * @param endPoint Url a ser consumida.
	 * @return Url configurada para o código da agência do usuário corrente.
	 * */
	private static String getWsEndPoint(String endPoint)
	{	
		Integer endBranchCode = 5;
		String branchCode = ServiceProvider.getInstance().getEnvironmentManager().getBranchCode();
		if(branchCode.substring(0, 1).equals("0")){
			branchCode = branchCode.substring(1 , endBranchCode);
		}
		return endPoint.replace( "${agenci_server}", branchCode );
	}

	private static void trace(String message){
		ServiceProvider.getInstance().getLogManager().write( PinpadImplService.class , ILogManager.DEBUG , message );
	}

	private static void traceInfo(String message){
		ServiceProvider.getInstance().getLogManager().write( PinpadImplService.class , ILogManager.INFO , message );
	}

	private static void traceError(String message){
		ServiceProvider.getInstance().getLogManager().write( PinpadImplService.class , ILogManager.INFO , message );
	}

	private static void traceError(String message , Throwable e){
		ServiceProvider.getInstance().getLogManager().write( PinpadImplService.class , ILogManager.INFO , message , e);
	}

	
	/**
	 * Método que inicia a verificação do pinpad on-line
	 * @param interval Intervalo a ser aguardado entre cada verificação...
	 * */
	public void startVerifying( long interval ){
		//se o driver não existe, então apenas encerra imediatamente
		if(pinpadDriver == null){
			return;
		}
		timer = null;
		PINPAD_BLOQUEIO = false;
		SUSPEND = false;
		PinpadImplService.interval = interval;
		ServiceProvider.getInstance();
		if(interval == 0)return;
		
		trace("Iniciou a verificação do estado do Pinpad");
		timer = new Thread(new Runnable()
		{
			boolean retorno = false;
			public void run()
			{
				while(true)
				{
					if(SUSPEND)
					{
						traceInfo("Suspendeu a verificação do estado do Pinpad");
						return;
					}
					try {
						retorno = pinpadDriver.checkBloquedPinpad();
						if(retorno){
							PINPAD_BLOQUEIO = true;
							traceError("Notificou que o pinpad ficou irregular");
							return;
						}
						Thread.sleep(interval);
					} catch (InterruptedException e) {
						traceError("Erro InterruptedException: " + e.getMessage(),e);
					} 
				}
			}
		});
		timer.start();
	}
	
	public void stopVerifying(){
		SUSPEND = true;
	}
	/**
	 * Método que invoca o serviço de autorização de troca do pinpad.
	 * @param pTerminal Terminal do usuário 
	 * @param pCodigoFuncional Matrícula do usuário operador
	 * @param pCodigoAutorizante Matrícula do usuário autorizador
	 * @param pMotivo Motivo informado pelo usuário operador
	 * @return Código que indica o resultado da operação.
	 * */
	public static int gravaAutorizacaoPinpad(String pTerminal, String pCodigoFuncional, String pCodigoAutorizante, String pMotivo) {
		return gravaAutorizacaoPinpad(pTerminal, pCodigoFuncional, pCodigoAutorizante, pMotivo, pinpadDriver.getPersistenceSerialNumber(), pinpadDriver.getNewSerialNumber());
	}
}
