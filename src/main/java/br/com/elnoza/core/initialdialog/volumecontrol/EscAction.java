/*
 * Handles the popup's Escape binding: hides the volume popup, then saves the slider's current
 * value through the owning toolbar button.
 */
package br.com.elnoza.core.initialdialog.volumecontrol;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscAction extends AbstractAction {

	private final VolumeToolBarButton volumeToolBarButton;

	EscAction(final VolumeToolBarButton volumeToolBarButton) {
		this.volumeToolBarButton = volumeToolBarButton;
	}

	public void actionPerformed(ActionEvent e) {
		volumeToolBarButton.getDialogVolume().setVisible(false);

		volumeToolBarButton.writeValue(volumeToolBarButton.getSlider()
				.getValue());
	}
}
