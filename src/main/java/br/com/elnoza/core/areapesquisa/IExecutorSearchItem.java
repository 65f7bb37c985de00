package br.com.elnoza.core.areapesquisa;

/**
 * Permite Executar um Item selecionado pelo usuário;
 */
public interface IExecutorSearchItem {

	/**
	 * Permite que a action de uma Source seja executada;
	 * 
	 * @param command
	 *            C&oacute;digo da Action;
	 */
	public void searchExecutionAction(String command);

	/**
	 * Permite que a opera&ccedil;&atilde;o de uma Source seja executada;
	 * 
	 * @param command
	 *            C&oacute;digo da Opera&ccedil;&atilde;o;
	 */
	public void searchExecutionOperation(String command);

}
