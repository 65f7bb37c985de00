package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <code>BradescoVolumeSliderListener</code> é a classe responsável por ouvir o evento de alteração de volume.
 */
public class BradescoVolumeSliderListener implements ChangeListener {

	private BradescoMediaControlLayout controlLayout = null;

	public BradescoVolumeSliderListener(BradescoMediaControlLayout controlManager) {
		setControlLayout(controlManager);
	}

	/**
	 * Método executado ao alterar o valor do componente de volume.
	 * 
	 * @param <code>ChangeEvent</code> e
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		// The cast assumes this listener is only registered on a JSlider; any other source throws
		// ClassCastException. A slider fires this on every intermediate value while dragged.
		int volumeValue = ((JSlider) e.getSource()).getValue();
		getControlLayout().getMediaControl().setVolume(volumeValue);
		// Runs after the volume is set so the tooltip shows the new value.
		getControlLayout().setToolTipVolume();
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
