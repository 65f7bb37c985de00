package br.com.elnoza.core.aq.service;

/**
 * Classe que contempla os nomes dos parâmetros de configuração do Ponto Eletrônico para ser consumidos para qualquer serviço.
 */
public interface IPontoEletronicoConfiguration {

	/** URL do wls. */
	String URL                 = "dynamicUrlServicePontoEletronico";

	/** Tempo entre marcações. */
	String TEMPO_ENTRE_MARCACOES = "tempoEntreMarcacoes";

	/** Hora de entrada do primeiro turno de trabalho. */
	String HORA_INICIO         = "horaInicioTrabalho";

	/** Se foi excutado através de um shell. */
	String SIMULATION          = "simulation";

	/** Obtém o tempo de minutos e horas mínimo necessário entre o menos 2 tuplas de um turno. */
	String PONTO_ELETRONICO_INTERVALO = "pontoEletronicoIntervalo";

	/** Tamanho válido da motivação para permissão do uso de uma senha alternativa. */
	String REASON_LENGTH = "AuthenticReasonMaxLength";

	/**
	 * Get value.
	 *
	 * @param name the name
	 * @return the value property.
	 */
	String getValue(String name);

}
