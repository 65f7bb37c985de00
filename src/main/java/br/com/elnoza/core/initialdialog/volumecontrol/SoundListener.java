package br.com.elnoza.core.initialdialog.volumecontrol;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Aplica ao sistema o volume escolhido na barra deslizante do controle de volume, quando o
 * usu&aacute;rio solta a barra.
 */
class SoundListener implements ChangeListener {

	public void stateChanged(ChangeEvent e) {
		JSlider slider = (JSlider) e.getSource();
		if (!slider.getValueIsAdjusting()) {
			VolumeOperation.JAIR_DLL.changeVolume(slider.getValue() * VolumeToolBarButton.MAX);
		}
	}
}
