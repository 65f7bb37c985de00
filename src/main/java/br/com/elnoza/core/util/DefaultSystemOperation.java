package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.ILogManager;

/**
 * Implementação padrão para plataformas não suportadas; apenas registra
 * um aviso de operação não implementada.
 */
final class DefaultSystemOperation extends CopyOfSystemOSAntigo
{

    /** Mensagem para registrar */
    private static final String message = "Operação não implementada para essa plataforma.";

    /**
     * Reinicia.
     */
    @Override
    public void restart()
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }

    /**
     * Reinicia com delay.
     * 
     * @param aDelay
     *            aDelay
     */
    @Override
    public void restart(final int aDelay)
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }

    /**
     * Reinicia com delay e mensagem.
     * 
     * @param aDelay
     *            aDelay
     * @param aMsg
     *            aMsg
     */
    @Override
    public void restart(final int aDelay, final String aMsg)
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, aMsg);
    }

    /**
     * Desliga.
     */
    @Override
    public void shutdown()
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }

    /**
     * Desliga com delay.
     * 
     * @param aDelay
     *            aDelay
     */
    @Override
    public void shutdown(final int aDelay)
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }

    /**
     * Desliga com delay e mensagem.
     * 
     * @param aDelay
     *            aDelay
     * @param aMsg
     *            aMsg
     */
    @Override
    public void shutdown(final int aDelay, final String aMsg)
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, aMsg);
    }

    /**
     * Verifica se ha um protetor de tela sendo executado.
     * 
     * @return sempre false
     */
    @Override
    public boolean isScreenSaverRunning()
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
        return false;
    }

    /**
     * Desabilita o Lock da janela em primeiro plano.
     */
    @Override
    public void disableForegroundLock()
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }

    /**
     * Reestabelece o Lock da janela em primeiro plano.
     */
    @Override
    public void restoreForegroundLock()
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }

    /**
     * Seta a janela de informada como top level e recebe o foco.
     * 
     * @param wnd
     *            wnd
     */
    @Override
    public void setForegroundWindow(final long wnd)
    {
        this.log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }
}
