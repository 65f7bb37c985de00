package br.com.elnoza.core.process.executor;

import java.io.IOException;

/**
 * Implementação do executor de processos para o sistema operacional Windows.
 */
public class WindowsProcessExecutor implements IProcessExecutor {

    /**
     * A única instância do implementação para o ambiente Windows.
     */
    private static final WindowsProcessExecutor INSTANCE = new WindowsProcessExecutor();

    /**
     * Comando inválido.
     */
    private static final String ERROR_INVALID_COMMAND = "Comando inválido";

    /**
     * Nome de processo inválido.
     */
    private static final String ERROR_INVALID_PROCESS = "Nome de processo inválido";

    /**
     * Comando que finaliza à força os processos com o nome informado.
     */
    private static final String COMMAND_TERMINATE_PROCESS = "taskkill /f /im";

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
    private WindowsProcessExecutor() {
    }

    /**
     * Recuperar a única instância da implementação da classe.
     * 
     * @return A instância do executor de processos para Windows
     */
    static WindowsProcessExecutor getInstance() {
        // The instance is created when the class is initialised, so every caller receives the same
        // object.
        return INSTANCE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(final String command, final Boolean waitForExecution)
            throws IOException, InterruptedException {

        // valida os parâmetros de entrada
        Process p = null;

        // Null and empty commands are rejected, but a command made only of spaces is still passed
        // to exec.
        if ((command != null) && (!CHAR_EMPTY.equals(command))) {
            final Runtime rt = Runtime.getRuntime();
            // Runtime.exec(String) splits the command on whitespace with no shell quoting, so an
            // argument containing spaces arrives as several tokens.
            p = rt.exec(command);
            try {
                p.getOutputStream().close();

                // A null flag counts as false: the process is started and the method returns at once.
                if ((waitForExecution != null) && waitForExecution) {
                    p.waitFor();

                }
            } finally {
                p.getInputStream().close();
                p.getErrorStream().close();
            }

        } else {
            throw new IllegalArgumentException(ERROR_INVALID_COMMAND);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void terminateAllByName(final String processName)
            throws IOException, InterruptedException {

        // valida os parâmetros de entrada
        if ((processName != null) && (!CHAR_EMPTY.equals(processName))) {

            // efetua o comando para finalizar todos os processos com o nome
            // informado
            String command = null;
            // For example, "iexplore.exe" gives "taskkill /f /im iexplore.exe". The /f switch
            // forces every process with that image name to end.
            command = new StringBuilder(COMMAND_TERMINATE_PROCESS).append(CHAR_SPACE).append(processName).toString();

            // This waits for taskkill itself to finish. Its exit code is not checked, so a name
            // with no running process raises no error.
            execute(command, true);

        } else {
            throw new IllegalArgumentException(ERROR_INVALID_PROCESS);
        }
    }
}
