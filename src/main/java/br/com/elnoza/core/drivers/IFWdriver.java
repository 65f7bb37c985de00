package br.com.elnoza.core.drivers;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoException;

import java.util.Map;

public interface IFWdriver {
	
	/**
	 * Método principal da interface driver, serve para execução dos processos do flow web
	 * @param process Array contendo os nomes dos processos a serem executados
	 * @param node Node contendo os dados de envio
	 * @param grava Indica se os processos carregados do flow devem ser gravados (levados para o eixo do processo)
	 * @return Retorno dos processos no objeto técnico FwReturn
	 * @throws BradescoException por conta de problemas na comunicação com o servidor
	 */
	public FwReturn executeFWProcess(String[] process, IDataServiceNode node, boolean grava) throws BradescoException;
	
	/**
	 * Método principal da interface driver, serve para execução dos processos do flow web
	 * @param process Array contendo os nomes dos processos a serem executados
	 * @param node Node contendo os dados de envio
	 * @param parameters Map contendo parâmetros adicionais ao envio
	 * @param grava Indica se os processos carregados do flow devem ser gravados (levados para o eixo do processo)
	 * @return Retorno dos processos no objeto técnico FwReturn
	 * @throws BradescoException por conta de problemas na comunicação com o servidor
	 */
	public FwReturn executeFWProcess(String[] process, IDataServiceNode node, Map<String, Object> parameters, boolean grava) throws BradescoException;

	/**
	 * Atualiza a credencial do usuário com base nas credenciais fornecidas na construção deste objeto, caso o usuário exista.
	 * <p>Caso isso não ocorra, será utilizada a credencial global.
	 * @return true caso tenha sido possível atualizar a credencial do usuário, false caso contrário
	 */
	public boolean relogin();
}
