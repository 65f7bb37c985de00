/*
 * Frame type used as the window for the volume popup.
 */
package br.com.elnoza.core.initialdialog.volumecontrol;

import javax.swing.JFrame;

public class VolumeFrame extends JFrame {
}
