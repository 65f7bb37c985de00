package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.IOException;

/**
 * Componente que formata operações específicas para o 
 * sistema operacional ativo. Pode ser usado para executar
 * operações diretamente no sistema operacional do servidor.
 */
public abstract class CopyOfSystemOSAntigo
{

    /** Referencia para instancia correta */
    public static CopyOfSystemOSAntigo os;
    /**
     * Referencia para a instancia usada para gerenciamento da mensagem de
     * saida
     */
    protected ILogManager log;
    /** Nome do Sistema operacinal Windows */
    private static final String OS_WINDOWS = "WINDOWS";
    /** Nome do Sistema operacinal Linux */
    private static final String OS_LINUX = "LINUX";

    /**
     * Inicializando a referencia
     */
    static
    {
        if (isWindowsOS())
        {
            os = new WindowsSystemOperation();
        }
        else if (isLinuxOS())
        {
            os = new LinuxSystemOperation();
        }
        else
        {
            os = new DefaultSystemOperation();
        }
    }

    /**
     * Inicializa a referencia de log
     */
    {
        log = ServiceProvider.getInstance().getLogManager();
    }

    /**
     * Retorna o nome do sistema operacional ativo
     * 
     * @return o nome do sistema operacional ativo
     */
    private static String getSystemOSProperty()
    {
        return System.getProperty("os.name", "Unknow OS!");
    }

    /**
     * Retorna o valor lógico indicando se o sistema operacional é windows
     * 
     * @return isWindowsOS
     */
    public static boolean isWindowsOS()
    {
        if ((getSystemOSProperty().toUpperCase().indexOf(OS_WINDOWS) != -1))
        {
            return true;
        }

        return false;
    }

    /**
     * Retorna o valor lógico indicando se o sistema operacional é linux
     * 
     * @return isLinuxOS
     */
    public static boolean isLinuxOS()
    {
        if ((getSystemOSProperty().toUpperCase().indexOf(OS_LINUX) != -1))
        {
            return true;
        }

        return false;
    }

    /**
     * Construtor para esta classe.
     */
    CopyOfSystemOSAntigo()
    {
    }

    /**
     * Reinicia.
     */
    public abstract void restart();

    /**
     * Reinicia com delay.
     * 
     * @param aDelay
     *            aDelay
     */
    public abstract void restart(int aDelay);

    /**
     * Reinicia com delay e mensagem.
     * 
     * @param aDelay
     *            aDelay
     * @param aMsg
     *            aMsg
     */
    public abstract void restart(int aDelay, String aMsg);

    /**
     * Desliga.
     */
    public abstract void shutdown();

    /**
     * Desliga com delay.
     * 
     * @param aDelay
     *            aDelay
     */
    public abstract void shutdown(int aDelay);

    /**
     * Desliga com delay e mensagem.
     * 
     * @param aDelay
     *            aDelay
     * @param aMsg
     *            aMsg
     */
    public abstract void shutdown(int aDelay, String aMsg);

    /**
     * Verifica se ha um protetor de tela sendo executado.
     * 
     * @return se o protetor de tela esta sendo executado
     */
    public abstract boolean isScreenSaverRunning();

    /**
     * Desabilita o Lock da janela em primeiro plano.
     */
    public abstract void disableForegroundLock();

    /**
     * Reestabelece o Lock da janela em primeiro plano.
     */
    public abstract void restoreForegroundLock();

    /**
     * Seta a janela de informada como top level e recebe o foco.
     * 
     * @param wnd
     *            wnd
     */
    public abstract void setForegroundWindow(long wnd);

    /**
     * Executa o comando formatado para a plataforma na string recebida.
     * 
     * @param command
     *            command
     */
    protected void execute(String command)
    {
        try
        {
            Runtime.getRuntime().exec(command);
        }
        catch (IOException e)
        {
            this.log.write(CopyOfSystemOSAntigo.class, ILogManager.ERROR,
                "Falha em executar o comando: " + command, e);
        }
    }
}
