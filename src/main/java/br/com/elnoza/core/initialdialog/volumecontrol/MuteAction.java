/*
 * Handles the popup's M key by forwarding it to whichever mute button is currently shown.
 */
package br.com.elnoza.core.initialdialog.volumecontrol;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

final class MuteAction extends AbstractAction {

	private final VolumeToolBarButton volumeToolBarButton;

	MuteAction(final VolumeToolBarButton volumeToolBarButton) {
		this.volumeToolBarButton = volumeToolBarButton;
	}

	public void actionPerformed(ActionEvent e) {
		JButton muteButtonAbble = volumeToolBarButton.getMuteButtonAbble();

		// Clicking the visible button runs its listener, which flips the mute state and swaps
		// which button is shown.
		if (muteButtonAbble.isVisible()) {
			muteButtonAbble.doClick();
		} else {
			volumeToolBarButton.getMuteButtonDisable().doClick();
		}
	}
}
