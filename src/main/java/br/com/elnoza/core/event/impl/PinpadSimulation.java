package br.com.elnoza.core.event.impl;

public class PinpadSimulation {
	
	private static Thread timer = null;
	private static int retorno = 0;
	
	/**
	 * Simula o serviço de autorização de troca do pinpad, alternando o
	 * resultado entre autorizado (0) e não autorizado (1) a cada chamada.
	 * @return Código que indica o resultado da operação.
	 * */
	public static int gravaAutorizacaoTrocaPinpad() {
		if (retorno != 0){
			retorno = 0;
		}else{
			retorno = 1;
		}
		
		return retorno;
	}

}
