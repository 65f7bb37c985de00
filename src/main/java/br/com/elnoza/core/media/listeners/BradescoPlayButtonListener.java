package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Evento responsável por receber o play do usuário para inicialização do vídeo.
 */
public class BradescoPlayButtonListener implements ActionListener {

    private BradescoMediaControlLayout controlLayout = null;

    public BradescoPlayButtonListener(BradescoMediaControlLayout controlManager) {
        setControlLayout(controlManager);
    }

    /**
     * Callback invocado quando o usuário clicar no botão play/pause/resume.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The state is read from the player at click time rather than kept in a flag, so a stop or
        // end of file elsewhere is taken into account.
        if (getControlLayout().getMediaPlayer().isPlaying()) {
            getControlLayout().getMediaControl().pausePlayingMedia();

        } else {
            getControlLayout().getMediaControl().playPausedMedia();

        }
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
