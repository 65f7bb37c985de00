/*
 * Asks a remote web service, through Apache Axis calls, for an authorization code for a terminal
 * and user, and records authorizations through a second operation. startVerifying starts one
 * background thread that calls verificaAutorizacaoPontoEletronico about every poll milliseconds.
 * When that call returns PONTO_NAO_AUTORIZADO or USUARIO_NAO_CADASTRADO, the thread sets the
 * static PONTO_ELETRONICO flag, notifies the event listeners and ends. The endpoint, the
 * simulation flag, the interval and SUSPEND are static, so each new instance or start call changes
 * them for every caller. When the "simulation" setting is true, PontoEletronicoSimulation answers
 * instead of the service.
 */
package br.com.elnoza.core.event.impl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class PontoEletronicoImplService {

	/**
	 * Result codes of the verification operation; the static check turns ERRO_INTERNO into
	 * PONTO_AUTORIZADO.
	 */
	public static final int PONTO_AUTORIZADO = 0;

	public static final int PONTO_NAO_AUTORIZADO = 1;

	public static final int ERRO_INTERNO = 2;

	public static final int USUARIO_NAO_CADASTRADO = 3;

	public static final int AUTORIZANTE_NAO_CADASTRADO = 4;

	public static final int ISENTO_PONTO_ELETRONICO = 5;

	/**
	 * Codes of the record operation; they reuse the values 0 and 1 of the verification codes, so
	 * they only mean this when read from gravaAutorizacaoPontoEletronico results.
	 */
	public static final int REGISTRADO = 0;

	public static final int AUTORIZANTE_SEM_ALCADA = 1;
	
	/**
	 * Set true by the polling thread when a blocking code arrives, and reset to false by each
	 * startVerifying call.
	 */
	public static boolean PONTO_ELETRONICO = false;
	
	/**
	 * Axis call timeout in milliseconds.
	 */
	private static final int TIMEOUT = 10000;
	
	/**
	 * Volatile so that writes from startVerifying and stopVerifying reach the polling thread,
	 * which checks it every 100 ms inside its wait loop.
	 */
	private static volatile boolean SUSPEND = false;


	private static Map<String,String> codigos = new HashMap<String,String>();
	
	/**
	 * Shared by all instances, so the URL of the last constructed instance is the one used; any
	 * ${agenci_server} in it is replaced on each call.
	 */
	private static String endPoint;
	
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

	
    private Thread timer;
    
    private String pTerminal;
    private String pCodigoFuncional;
    private String pTempoEntreMarcacoes;
    private String pHoraInicioTrabalho;
    private static final String ID_VERIFICA = "verificaAutorizacaoPontoEletronico";
	private static boolean simulation;
	private static final String ID_GRAVA = "gravaAutorizacaoPontoEletronico";
	/**
	 * Last poll passed to startVerifying; while it is zero, the static check returns
	 * PONTO_AUTORIZADO without calling the service.
	 */
	private static long interval = 0;

	public PontoEletronicoImplService(String url, String pTerminal, String pCodigoFuncional, String pTempoEntreMarcacoes, String pHoraInicioTrabalho){
        super();
        endPoint = url;
        this.pTerminal = pTerminal;
        this.pCodigoFuncional = pCodigoFuncional;
        this.pTempoEntreMarcacoes = pTempoEntreMarcacoes;
        this.pHoraInicioTrabalho = pHoraInicioTrabalho;
        // parseBoolean gives false for a missing key, and because the field is static this
        // switches simulation for every caller.
        simulation = Boolean.parseBoolean(ServiceProvider.getInstance().getPontoEletronicoConfiguration().getValue("simulation"));
        
        trace("Iniciou o construtor: " +
        		"Terminal: " + pTerminal + " - " + 
        		"Codigo Funcional: " + pCodigoFuncional + " - " +
        		"Tempo entre marcações: " + pTempoEntreMarcacoes + " - " +
        		"Hora Inicial Trabalho: " + pHoraInicioTrabalho);
    }

	@SuppressWarnings("static-access")
	public void startVerifying(final long poll) {
		// The earlier thread is stopped and joined before the flags are reset; without the join it
		// could still be running when SUSPEND returns to false, and it would keep polling next to
		// the new thread.
		if (timer != null) {
			SUSPEND = true;
			timer.interrupt();
			try {
				timer.join();
			} catch (InterruptedException e) {
				// Restores the interrupt status so the caller can still see it.
				Thread.currentThread().interrupt();
			}
		}
		timer = null;
		PONTO_ELETRONICO = false;
		SUSPEND = false;
        this.interval = poll;
		final IServiceProvider srvProvider = ServiceProvider.getInstance();
     	// A poll of 0, or a station that is not an agency station, leaves no thread running.
     	if (poll != 0 && srvProvider.getEnvironmentManager().isEstacaoTipoAgencia()) {
			trace("Iniciou a verificação do estado do ponto eletronico");
			timer = new Thread(new Runnable() {
				
				//Inicia como ponto autorizado (0).
				int retorno = 0;

				@Override
				public void run() {
					while (!SUSPEND) {
						try {
							//Verifica o minuto atual e, caso seja múltiplo de 10, aguarda um intervalo antes de continuar.
							Date currentDate = new Date(System.currentTimeMillis());
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(currentDate);
							String time = String.valueOf(calendar.get(Calendar.MINUTE));
							
							// MINUTE is 0 to 59, so this matches only 10, 20, 30, 40 and 50, not
							// 0. For example, at 14:30 with a poll of 60000, the thread waits 60 s
							// here and another 60 s in the loop below.
							if(!time.equals("") && time.length() > 1 && time.substring(1, 2).equals("0")){
								trace("Verificou o minuto é inteiro");
								Thread.sleep(poll);
							}
							
							//Este laço permite que o processo de suspender a verificação do estado do ponto leve no máximo 100 milisegundos para surtir efeito.
							for(long tempoDividido = 0; tempoDividido < poll; tempoDividido += 100){
								// Waits in 100 ms slices until the counter reaches poll; a poll of
								// 250 gives three slices (counter 0, 100, 200), that is 300 ms.
								Thread.sleep(100);
								//Verifica se o processo de verificação foi suspenso.
								if(SUSPEND){
									trace("Suspendeu a verificação do estado do ponto eletronico");
									return;
								}
							}
							//Efetua a verificação.
							retorno = verificaAutorizacaoPontoEletronico(pTerminal, pCodigoFuncional, srvProvider.getPontoEletronicoConfiguration().getValue("tempoEntreMarcacoes"), srvProvider.getPontoEletronicoConfiguration().getValue("horaInicioTrabalho"));
							if (retorno == ISENTO_PONTO_ELETRONICO) {
								trace("Não ocorreu bloqueio devido ao Ponto Eletrônico pois a agencia esta com isenção de ponto eletronico: *" + retorno + "*");
							}
							// Only these two codes end the thread; every other code, including 0
							// and 5, keeps it polling.
							if (retorno == PONTO_NAO_AUTORIZADO || retorno == USUARIO_NAO_CADASTRADO) {
								PONTO_ELETRONICO = true;
								trace("Notificou que o ponto ficou irregular - Bloqueio devido ao Ponto Eletrônico código: *" + retorno + "*");
								EventNotificator.getPontoEletronicoEventNotificator().notifyEvents(this);
								return;
							}
						} catch (InterruptedException e) {
							trace("Erro InterruptedException: " + e.getMessage());
						}
					}
					trace("Suspendeu a verificação do estado do ponto eletronico");
				}
			});
			timer.start();
		}
	}

	public void stopVerifying() {
		// Takes effect within about 100 ms while the thread is in the slice loop, but only after
		// the minute-based extra sleep ends if it is in that sleep.
		SUSPEND = true;
	}
	
    public static int verificaAutorizacaoPontoEletronico(final String pTerminal, final String pCodigoFuncional, final String pTempoEntreMarcacoes, final String pHoraInicioTrabalho) {
    	// A station that is not an agency station also gets PONTO_AUTORIZADO without a call.
    	if (interval!=0 && ServiceProvider.getInstance().getEnvironmentManager().isEstacaoTipoAgencia()) {
    		int retorno = 0;
    		trace("Iniciou a verificação do ponto eletronico: " +
    				"Terminal: " + pTerminal + " - " +
    				"Codigo funcional: " + pCodigoFuncional + " - " +
    				"Tempo entre marcações: " + pTempoEntreMarcacoes + " - " +
    				"Hora inicial do trabalho: " + pHoraInicioTrabalho);
    		if(!simulation){
	    		Object response = null;
	    		try {
		    		response = callService(
		                    ID_VERIFICA,
		                    new Object[] { pTerminal, pCodigoFuncional, pTempoEntreMarcacoes, pHoraInicioTrabalho });
		    		trace("RESPOSTA = "+response);
	    		} catch (RemoteException e) {
	    			trace("Erro RemoteException: " + e.getMessage());
				} catch (ServiceException e) {
					trace("Erro ServiceException: " + e.getMessage());
				}
			    // When there is no response because of a remote or service error, retorno stays 0,
			    // so a failed call counts as authorized; the response text must be an integer for
			    // parseInt.
			    if (response != null) {
			    	retorno = Integer.parseInt(response.toString());
			    }
			    // An internal error reported by the service is turned into PONTO_AUTORIZADO, so
			    // the user is not blocked.
			    if(retorno == ERRO_INTERNO){
			    	retorno = PONTO_AUTORIZADO;
			    	trace("Desbloqueio por erro internoTerminal: "+pTerminal + 
			    			"- Código Funcional: " + pCodigoFuncional +
			    			"- Tempo entre marcacoes: " + pTempoEntreMarcacoes);
			    }
			    return retorno;
    		} else {{
    			retorno = PontoEletronicoSimulation.verificaAutorizacaoPontoEletronico();
    			return retorno;
    		}}
    	} else {
    		return PONTO_AUTORIZADO;
    	}
    }
    

    public static int gravaAutorizacaoPontoEletronico( final String pTerminal, final String pCodigoFuncional, String pCodigoAutorizante, final String pMotivo) {
    	int retorno = 0;
    	// The authorizer code is converted before both the trace and the call; for example, "B123"
    	// becomes "2123".
    	pCodigoAutorizante = converterUserName(pCodigoAutorizante);
    	trace("Grava Autorização: " +
    			"Terminal: " + pTerminal + " - " + 
    			"Codigo Funcional: " + pCodigoFuncional + " - " +
    			"Codigo Autorizante: " + pCodigoAutorizante + " - " +
    			"Motivo: " + pMotivo);
    	if(!simulation){
	    	Object response = null;
	    	try {
				response = callService(
							ID_GRAVA,
					        new Object[] { pTerminal, pCodigoFuncional, pCodigoAutorizante, pMotivo });
				trace("RESPOSTA = "+response);
			} catch (RemoteException e) {
				trace("Erro RemoteException: " + e.getMessage());
				// Unlike the check, a failed call here returns ERRO_INTERNO, and that code is only
				// logged, not remapped.
				retorno = ERRO_INTERNO;
			} catch (ServiceException e) {
				trace("Erro ServiceException: " + e.getMessage());
				retorno = ERRO_INTERNO;
			}
			   if (response != null) {
				   retorno = Integer.parseInt(response.toString());
			   }
			   if(retorno == ERRO_INTERNO){
					trace("Desbloqueio por erro internoTerminal: "+pTerminal + "\n"+
			    			"Código Funcional: " + pCodigoFuncional +"\n"+
			    			"Código Autorizante: " + pCodigoAutorizante +"\n"+
			    			"Motivo: " + pMotivo);
			    	}
			   return retorno;
    	} else {
    		return PontoEletronicoSimulation.gravaAutorizacaoPontoEletronico();
    	}
    }

    public static String converterUserName(final String userName){
	
	    // Empty input is returned unchanged; any other input needs at least one character for the
	    // substrings below.
	    if (userName.equals("")) {
	        return userName;
	    }
	    
	    String numeros = userName.substring(1);
	    String letra = userName.substring(0, 1);
	    
	    String codigo = "";
	    
	    if (codigos.containsKey(letra)) {
	        codigo = codigos.get(letra).toString();
	    }
	    
	    return codigo + numeros;
    }

    @SuppressWarnings({ "static-access" })
    private static Object callService(final String wsOperationName, final Object[] params) throws RemoteException, ServiceException {

        // A new Service and Call are built for each invocation; the operation is named without a
        // namespace, and params are passed by position.
        final Service service = new org.apache.axis.client.Service();
        final Call call = (Call) service.createCall();

        final String serviceEndpoint = getWsEndPoint(endPoint);

        call.setTargetEndpointAddress(serviceEndpoint);
        call.setTimeout(TIMEOUT);
        call.setMaintainSession(true);
        call.setOperationName(wsOperationName);

        return call.invoke(params);

    }

    private static String getWsEndPoint(final String endPoint) {

		final Integer endBranchCode = 5;
		String branchCode = ServiceProvider.getInstance()
				.getEnvironmentManager().getBranchCode();

		// A branch code starting with 0 keeps characters 1 to 4, so "01234567" gives "1234", and
		// it must then have at least five characters; other codes are used whole.
		if (branchCode.substring(0, 1).equals("0")) {
			branchCode = branchCode.substring(1, endBranchCode);
		}

		return endPoint.replace("${agenci_server}", branchCode);
	}
    
 	/**
 	 * All tracing goes to the log manager at DEBUG level under this class.
 	 */
 	private static void trace(String message) {
		ServiceProvider.getInstance().getLogManager().write(
				PontoEletronicoImplService.class, ILogManager.DEBUG, message);
	}
    
	@SuppressWarnings("unused")
	private String getTextResource(final String id) {
		final String fileName = ServiceProvider.getInstance()
				.getConfigurationManager().getLiteBranchTextsResourceBundleName();
		return ServiceProvider
		.getInstance().getLocaleManager().getFile(fileName)
		.getValue(id);
	}
}
