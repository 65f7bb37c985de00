package br.com.elnoza.core.process.executor.browser;

import br.com.elnoza.core.process.environment.EnvironmentType;
import br.com.elnoza.core.process.executor.IProcessExecutor;
import br.com.elnoza.core.process.executor.ProcessExecutorFactory;

import java.io.File;
import java.io.IOException;

/**
 * Implementação do navegador Internet Explorer.
 */
public class IeBrowserExecutor implements IBrowserExecutor {

    /**
     * A única instância do implementação para o Internet Explorer.
     */
    private static final IeBrowserExecutor INSTANCE = new IeBrowserExecutor();

    /**
     * Variável de sistema da pasta Program Files.
     */
    private static final String SYSVAR_PROGRAM_FILES = "ProgramFiles";

    /**
     * Variável de sistema da pasta Program Files (x86).
     */
    private static final String SYSVAR_PROGRAM_FILES_X86 = "ProgramFiles(x86)";

    /**
     * Nome da pasta do Internet Explorer, contida na pasta Program Files.
     */
    private static final String IE_FOLDER_NAME = "Internet Explorer";

    /**
     * Nome do arquivo executável do Internet Explorer.
     */
    private static final String IE_EXE_NAME = "iexplore.exe";

    /**
     * Nome do arquivo executável do Command Prompt (CMD.EXE).
     */
    private static final String CMD_EXE_NAME = "cmd.exe";

    /**
     * Parâmetro de CMD que indica que o comando deve ser executado.
     */
    private static final String CMD_EXE_PARAMS_CLOSE = "/c";

    /**
     * Caractere de espaço.
     */
    private static final String CHAR_SPACE = " ";

    /**
     * Letra de vazio.
     */
    private static final String CHAR_EMPTY = "";

    /**
     * Construtor da classe, privado para que possam ser acessadas somente através do getInstance().
     */
    private IeBrowserExecutor() {
    }

    /**
     * Retorna a instância da implementação da classe.
     * 
     * @return A instância do navegador Internet Explorer
     */
    static IeBrowserExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openBrowserAt(final String address, final String params)
            throws IOException, InterruptedException {

        // valida entradas
        IProcessExecutor processExecutor = null;
        String finalCommandParams = CHAR_EMPTY;
        String command = CHAR_EMPTY;

        // Parameters go before the address: params "-k" and address A give "-k A". With no params
        // only the address is used, and with neither the browser starts with no arguments.
        if ((params != null) && (!CHAR_EMPTY.equals(params))) {
            command = params;

            if ((address != null) && (!CHAR_EMPTY.equals(address))) {
                command += CHAR_SPACE + address;

            }
        } else if ((address != null) && (!CHAR_EMPTY.equals(address))) {
            command += address;

        }

        // monta a linha de comando a ser executada
        finalCommandParams = buildCommand(command);

        // resolve o executor de processos para a plataforma atual
        processExecutor = ProcessExecutorFactory
                .getProcessExecutor(EnvironmentType.WINDOWS);

        // realiza a execução do navegador
        processExecutor.execute(finalCommandParams, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openBrowserAt(final String address) throws IOException,
            InterruptedException {
        openBrowserAt(address, null);
    }

    /**
     * Monta o caminho padrão do Internet Explorer (considerando o Sistema Operacional de 32-bit ou 64-bit) e retorna a
     * linha de comando com os parâmetros informados.
     * 
     * @param parameters Os parâmetros que devem ser utilizados na execução
     * @return A linha de comando finalizada
     */
    private String buildCommand(final String parameters) {

        // monta o nome completo do Internet Explorer
        String programFiles = null;
        String iePath = null;
        String fullIePath = null;
        String fullCommand = null;
        File ieExeFile = null;

        // If the variable is unset, String.valueOf turns null into "null". That path never exists,
        // so the next location is tried.
        programFiles = System.getenv(SYSVAR_PROGRAM_FILES);
        // With the Windows separator this gives "\Internet Explorer\iexplore.exe", appended to the
        // folder read from the environment.
        iePath = new StringBuilder(File.separator).append(IE_FOLDER_NAME)
                .append(File.separator).append(IE_EXE_NAME).toString();
        fullIePath = new StringBuilder(String.valueOf(programFiles)).append(iePath).toString();
        ieExeFile = new File(fullIePath);

        if (ieExeFile.exists()) {
            fullCommand = fullIePath;
        } else {

            // tenta a pasta Program Files (x86)
            programFiles = System.getenv(SYSVAR_PROGRAM_FILES_X86);
            fullIePath = new StringBuilder(String.valueOf(programFiles)).append(iePath)
                    .toString();
            ieExeFile = new File(fullIePath);

            if (ieExeFile.exists()) {
                fullCommand = fullIePath;
            } else {

                // executa o IE através do CMD, sem caminho completo
                fullCommand = CMD_EXE_NAME + CHAR_SPACE + CMD_EXE_PARAMS_CLOSE
                        + CHAR_SPACE + IE_EXE_NAME;
            }
        }

        // Empty parameters leave the bare executable path with no trailing space.
        if ((parameters != null) && (!CHAR_EMPTY.equals(parameters))) {
            fullCommand += (CHAR_SPACE + parameters);

        }

        return fullCommand;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void closeAll() throws Exception {
        IProcessExecutor processExecutor = null;

        processExecutor = ProcessExecutorFactory
                .getProcessExecutor(EnvironmentType.WINDOWS);
        // This ends every iexplore.exe process the user is allowed to terminate, including windows
        // this class did not open.
        processExecutor.terminateAllByName(IE_EXE_NAME);
    }
}
