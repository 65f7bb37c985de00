/*
 * BradescoSave variant whose button click opens the chooser without showing a glass pane.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave;

public class BradescoCustomSave extends BradescoSave {

	@Override
	protected void configureGlassPane() {
		// Nao faz nada
	}

}
