package br.com.elnoza.core.process.executor.browser;

/**
 * Lista de ações disponíveis para uso no navegador padrão, ainda que a implementação seja específica para cada navegador.
 */
public interface IBrowserExecutor {

    /**
     * Abre a URL informada no navegador eventualmente em uso. Se não existir um navegador em uso, o navegador padrão do
     * ambiente será aberto.
     * 
     * @param address A URL do endereço que o navegador deve acessar
     * @param params Os parâmetros que devem ser repassados ao comando de inicalização do navegador
     * @throws Exception Problema de execução
     */
    void openBrowserAt(String address, String params) throws Exception;

    /**
     * Abre a URL informada no navegador eventualmente em uso. Se não existir um navegador em uso, o navegador padrão do
     * ambiente será aberto.
     * 
     * @param address A URL do endereço que o navegador deve acessar
     * @throws Exception Problema de comunicação com o navegador
     */
    void openBrowserAt(String address) throws Exception;

    /**
     * Fecha todas as janelas abertas do navegador atual/padrão. Se não existir um navegador aberto, esta ação não terá
     * qualquer efeito.
     * 
     * @throws Exception Problema de comunicação com o navegador
     */
    void closeAll() throws Exception;
}
