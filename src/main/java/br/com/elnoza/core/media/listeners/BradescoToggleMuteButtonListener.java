package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Evento responsável por receber a ação do usuário para desmutar ou mutar o vídeo.
 */
public class BradescoToggleMuteButtonListener implements ActionListener {

    private BradescoMediaControlLayout controlLayout = null;

    public BradescoToggleMuteButtonListener(BradescoMediaControlLayout controlManager) {
        setControlLayout(controlManager);
    }

    /**
     * Callback invocado quando o usuário clicar no botão mute.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Every click makes the same call. No mute state is kept here, so the media control
        // decides whether a click mutes or unmutes.
        getControlLayout().getMediaControl().mute();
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
