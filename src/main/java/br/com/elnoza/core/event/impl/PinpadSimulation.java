package br.com.elnoza.core.event.impl;

public class PinpadSimulation {
	
	private static Thread timer = null;
	private static int retorno = PinpadImplService.PINPAD_AUTORIZADO;
	
	/**
	 * Simula o serviço de autorização de troca do pinpad, alternando o
	 * resultado entre autorizado (0) e não autorizado (1) a cada chamada.
	 * @return Código que indica o resultado da operação.
	 * */
	public static int gravaAutorizacaoTrocaPinpad() {
		if (retorno != PinpadImplService.PINPAD_AUTORIZADO){
			retorno = PinpadImplService.PINPAD_AUTORIZADO;
		}else{
			retorno = PinpadImplService.PINPAD_NAO_AUTORIZADO;
		}
		
		return retorno;
	}

}
