package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <code>BradescoPositionSliderListener</code> é a classe responsável por ouvir os eventos de posição do vídeo
 */
public class BradescoPositionSliderListener extends MouseAdapter {

    private BradescoMediaControlLayout controlLayout = null;
    /**
     * Remembers whether media was playing when the button went down. After the pause on press, the
     * player itself no longer shows that.
     */
    private boolean mousePressedPlaying = Boolean.FALSE;

    /**
     * Construtor  do evento
     * 
     * @param controlManager - Painel de controle utilizado para atualizar a posição do vídeo
     */
    public BradescoPositionSliderListener(BradescoMediaControlLayout controlManager) {
        setControlLayout(controlManager);
    }

    /**
     * Evento responsável pela ação do usuário segurar o botão do mouse no slider do tempo de reprodução do vídeo 
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // Playback is paused while the button is held, so the position can be set without playback
        // moving on under it.
        if (getControlLayout().getMediaPlayer().isPlaying()) {
            mousePressedPlaying = Boolean.TRUE;
            getControlLayout().getMediaControl().getDefaultControls().pauseDefault();

        } else {
            mousePressedPlaying = Boolean.FALSE;

        }

        // The position is also applied on press, so a single click without a drag jumps at once.
        getControlLayout().setSliderBasedPosition();
    }

    /**
     * Evento responsável pela ação do usuário soltar o botão do mouse no slider do tempo de reprodução do vídeo 
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        getControlLayout().setSliderBasedPosition();

        // The flag captured on press, not the current paused state, decides the UI state after
        // release.
        getControlLayout().updateUiState(mousePressedPlaying);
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
