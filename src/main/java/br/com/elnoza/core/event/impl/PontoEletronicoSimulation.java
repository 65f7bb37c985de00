package br.com.elnoza.core.event.impl;

public class PontoEletronicoSimulation {
	
	private static int retorno = PontoEletronicoImplService.PONTO_AUTORIZADO;
	
	/**
	 * Simula o serviço de verificação do ponto eletrônico, alternando o
	 * resultado entre não autorizado (1) e autorizado (0) a cada chamada.
	 * @return Código que indica o resultado da verificação.
	 * */
	public static synchronized int verificaAutorizacaoPontoEletronico() {
		if (retorno != PontoEletronicoImplService.PONTO_AUTORIZADO){
			retorno = PontoEletronicoImplService.PONTO_AUTORIZADO;
		}else{
			retorno = PontoEletronicoImplService.PONTO_NAO_AUTORIZADO;
		}
		
		return retorno;
	}

	/**
	 * Simula o serviço que grava a autorização do ponto eletrônico.
	 * @return Código que indica o resultado da operação (0, registrado).
	 * */
	public static int gravaAutorizacaoPontoEletronico() {
		return PontoEletronicoImplService.REGISTRADO;
	}

}
