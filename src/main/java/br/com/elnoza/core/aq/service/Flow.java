package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;

/**
 * Esta classe representa um fluxo que deve ser executado, nela estão definidas
 * as informações sobre o fluxo, como o nome do fluxo, a versão do fluxo, os dados de
 * entrada e o tipo de retorno que deve ser obtido após a execução do fluxo.
 *
 * @param <E> Tipo do dados de entrada
 * @param <S> Tipo dos dados de retorno
 */
public class Flow<E, S> {

	private String name;

	/**
	 * Neither the constructor nor validate checks that the version is greater than 0.
	 */
	private int version;

	private E input;

	private Class<S> output;

	// Resultado da execução do fluxo.
	private S result;

	// Caso ocorra uma exceção na execução do fluxo, esta é transportada através
	// do objeto Fluxo, transportando a exceção e sztack trace para o fluxo de
	// origem.
	private BradescoBranchException exception;

	/**
	 * Construtor sem parâmetros.
	 * 
	 */
	public Flow() {

	}

	/**
	 * Construtor completo.
	 * 
	 * @param name nome do fluxo
	 * @param version versão do fluxo. Usar valores maiores que 0
	 * @param input dados de entrada para o fluxo
	 * @param output retorno esperado após a execução do fluxo
	 */
	public Flow(String name, int version, E input, Class<S> output) {
		// Stores the values unchecked; call validate to enforce the required fields.
		this.name = name;
		this.version = version;
		this.input = input;
		this.output = output;
	}

	/**
	 * Informar o nome do fluxo a ser executado.
	 * 
	 * @param name Nome do fluxo a ser executado
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Modifica a versão do fluxo.
	 * 
	 * @param version Versão do fluxo a ser executado.
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Parâmetro de entrada para o fluxo a ser executado. Este valor não pode
	 * ser nulo.
	 * 
	 * @param input dados de entrada para a execução do fluxo
	 */
	public void setInput(E input) {
		this.input = input;
	}


	
	public void setOutput(Class<S> output) {
		this.output = output;
	}

	/**
	 * 
	 * Obter o nome do fluxo.
	 * 
	 * @return Nome do fluxo
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * Obter a versão do fluxo.
	 * 
	 * @return Versão do fluxo
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Obter os parâmetros de entrada antes da execução do fluxo.
	 * 
	 * @return Parâmetros de entrada para o fluxo a ser executado.
	 */
	public E getInput() {
		return input;
	}

	/**
	 * Obter a classe de retorno esperado para o fluxo.
	 * 
	 * @return Classe do retorno esperado após a execução do fluxo.
	 */
	public Class<S> getOutput() {
		return output;
	}
	
	/**
	 * Utilizado por fluxos para definir o resultado obtido após a execução. Caso
	 * a execução não retorne nenhum dado, o valor padrão é 'null'.
	 * 
	 * @return Resultado obtido após a execução do fluxo.
	 */
	public S getResult() {
		// Null until setResult is called.
		return this.result;
	}
	
	/**
	 * Permitir que seja associado o resultado do processamento do fluxo a este
	 * objeto. O processamento de fluxos é responsável por determinar o tipo
	 * exato de objeto a ser definido e implementar o auto-cast quando
	 * necessário e possível.
	 * 
	 * @param result Resultado a ser associado ao fluxo.
	 */
	public void setResult(S result) {

		this.result = result;

	}



	/**
	 * Utilizado para validar o procesamento do fluxo.
	 * 
	 * @throws IllegalArgumentException Exceção caso os parâmetros obrigatórios
	 *             não tenha sido definidos
	 */
	public void validate() throws IllegalArgumentException {

		// Checks input, then output, then name, and reports only the first one missing. A blank
		// name such as "  " is rejected.
		if (this.input == null) {
			throw new IllegalArgumentException("O objeto de entrada não pode ser nulo");
		}

		if (this.output == null) {
			throw new IllegalArgumentException("A classe de saída não pode ser nulo");
		}

		if (this.name == null || this.name.trim().equals(""))
			throw new IllegalArgumentException("O nome do fluxo deve ser informado");


	}
	
	
	/**
	 * Informa se ocorreu alguma exceção - tanto arquitetural como de negócio
	 * durante a execução do fluxo. Se houve alguma exceção, ela poderá ser 
	 * obtida através do método getException().
	 * 
	 * @return true se ocorreu uma exceção, false caso contrário.
	 */
	public boolean errorOcurred() {

		// True only while setException holds a non-null value. Setting null turns it back to
		// false.
		if (this.exception != null) {
			return true;
		}
		return false;
	}

	/**
	 * Informa a exceção que ocorreu durante a execução do fluxo. Tanto as exceções arquitecturais
	 * como as de negocio são representadas por instâncias de BradescoBranchException (tipicamente 
	 * ArquiteturalBranch ou BusinessBranch. O tipo de retorno é um BradescoBranchException pois 
	 * se o método de execução do fluxo em questão disparar uma exceção que não herde de 
	 * BradescoBranchException, a exceção será encapsulada em um ArquiteturalBranch, 
	 * sinalizando que o erro de negócio esperado não ocorreu, e um inesperado sim. Esta lógica 
	 * se aplica de acordo com a documentação estabelecida para a interface IFlow. Se nenhuma
	 * exceção ocorrer durante a execução de um fluxo, este método retornará null.
	 * 
	 * @return Exceção ocorrida durante a execução do fluxo.
	 */
	public BradescoBranchException getException() {

		return this.exception;
	}

	/**
	 * O método setException não pode ser chamado por fluxos s,
	 * este método se destina ao framework. O fluxo deve sempre deixar a exceção
	 * ser lançada através do método execute, de forma a permitir que o
	 * framework faça o tratamento apropriado.
	 */
	public void setException(BradescoBranchException exception) {

		this.exception = exception;
	}

	/**
	 * Exibe o objeto de fluxo em forma String.
	 * 
	 */
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("Flow -> ");
		sb.append("Nome: ").append(this.name).append(" - ");
		sb.append("Versão: ").append(this.version).append(" - ");
		// Throws NullPointerException when input or output is null, so call validate first.
		// Sample: "Flow -> Nome: f - Versão: 1 - Entrada: java.lang.String - Saída:
		// java.lang.Integer".
		sb.append("Entrada: ").append(this.input.getClass().getName())
				.append(" - ");
		sb.append("Saída: ").append(this.output.getName());

		return sb.toString();

	}



}
