package br.com.elnoza.core.volumecontrol;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.Port;

/**
 * Controle do volume do sistema pelas portas de sa&iacute;da dos mixers de &aacute;udio (alto-falante,
 * fone e linha de sa&iacute;da).
 */
public final class ControlSound {

	/** Volume m&aacute;ximo recebido (10 passos de 6553). */
	private static final float MAX_VOLUME = 65535f;

	private static final Port.Info[] OUTPUTS = { Port.Info.SPEAKER, Port.Info.HEADPHONE, Port.Info.LINE_OUT };

	private static final List<Line> OPEN_PORTS = new ArrayList<Line>();

	private ControlSound() {
	}

	/**
	 * Ajusta o volume das sa&iacute;das, de 0 a 65535.
	 * 
	 * @return 0 quando alguma sa&iacute;da foi ajustada, -1 quando n&atilde;o h&aacute; sa&iacute;da
	 *         com controle de volume.
	 */
	public static synchronized int setVolume(int volume) {
		int ret = -1;
		for (Control control : outputControls(FloatControl.Type.VOLUME)) {
			FloatControl fc = (FloatControl) control;
			float fraction = Math.max(0f, Math.min(1f, volume / MAX_VOLUME));
			fc.setValue(fc.getMinimum() + fraction * (fc.getMaximum() - fc.getMinimum()));
			ret = 0;
		}
		closeOutputs();
		return ret;
	}

	/**
	 * Liga ou desliga o mudo das sa&iacute;das.
	 */
	public static synchronized void mute(boolean mute) {
		for (Control control : outputControls(BooleanControl.Type.MUTE)) {
			((BooleanControl) control).setValue(mute);
		}
		closeOutputs();
	}

	private static void closeOutputs() {
		for (Line port : OPEN_PORTS) {
			port.close();
		}
		OPEN_PORTS.clear();
	}

	private static List<Control> outputControls(Control.Type type) {
		List<Control> controls = new ArrayList<Control>();
		for (Mixer.Info mixerInfo : AudioSystem.getMixerInfo()) {
			Mixer mixer = AudioSystem.getMixer(mixerInfo);
			for (Port.Info portInfo : OUTPUTS) {
				if (!mixer.isLineSupported(portInfo)) {
					continue;
				}
				try {
					Line port = mixer.getLine(portInfo);
					port.open();
					OPEN_PORTS.add(port);
					if (port.isControlSupported(type)) {
						controls.add(port.getControl(type));
					}
				} catch (Exception e) {
					// porta indisponivel: segue com as demais
				}
			}
		}
		return controls;
	}
}
