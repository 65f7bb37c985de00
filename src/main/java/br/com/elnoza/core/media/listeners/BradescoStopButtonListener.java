package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Evento responsável por receber o stop do usuário e parar o vídeo que está sendo reproduzido.
 */
public class BradescoStopButtonListener implements ActionListener {

    private BradescoMediaControlLayout controlLayout = null;

    /**
     * Construtor  do evento
     * 
     * @param controlManager - Painel de controle utilizado para parar o vídeo
     */
    public BradescoStopButtonListener(BradescoMediaControlLayout controlManager) {
        // The layout must be set before the first click, or the handler throws
        // NullPointerException.
        setControlLayout(controlManager);
    }

    /**
     * Callback invocado quando o usuário clicar no botão de stop.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Stops through the media control, not the player directly, so the control can keep its
        // own state in step.
        getControlLayout().getMediaControl().stop();
    }

    /**
     * Getter para obter o atributo controlLayout
     * @return <code>BradescoMediaControlLayout</code> controlLayout
     */
    public BradescoMediaControlLayout getControlLayout() {
        return controlLayout;
    }

    /**
     * Setter para definir o valor do controlLayout
     */
    public void setControlLayout(BradescoMediaControlLayout controlManager) {
        this.controlLayout = controlManager;
    }

}
