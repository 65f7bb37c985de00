/*
 * When the slider loses focus, saves its value and hides the volume popup, so clicking elsewhere
 * closes it; gaining focus does nothing.
 */
package br.com.elnoza.core.initialdialog.volumecontrol;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JSlider;

final class SliderFocusListener implements FocusListener {

	private final VolumeToolBarButton volumeToolBarButton;
	
	SliderFocusListener(VolumeToolBarButton volumeToolBarButton) {
		this.volumeToolBarButton = volumeToolBarButton;
	}
	public void focusGained(FocusEvent e) {

	}

	public void focusLost(FocusEvent e) {
		// Assumes this listener is registered only on a JSlider.
		JSlider component = (JSlider) e.getComponent();

		volumeToolBarButton.writeValue(component.getValue());
		volumeToolBarButton.getDialogVolume().setVisible(false);
	}
}
