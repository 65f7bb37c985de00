/*
 * Moves focus out of a text field once its typed content, without underscores and hyphens, reaches
 * exactly the configured length. Each keystroke defers its check with invokeLater, so the check
 * runs after the key has been processed.
 */
package br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

public class KeyAdapterPhone extends KeyAdapter {

	/**
	 * Target character count; a null value, as left by the no-argument constructor, counts as
	 * equal to another null in equals and hashes to 0.
	 */
	private Integer length;

	public KeyAdapterPhone(Integer length) {
		this.length = length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((length == null) ? 0 : length.hashCode());
		return result;
	}

	/**
	 * Two adapters are equal exactly when their lengths are equal, which matches hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		KeyAdapterPhone other = (KeyAdapterPhone) obj;
		if (length == null) {
			if (other.length != null) {
				return false;
			}
		} else
			if (!length.equals(other.length)) {
				return false;
			}
		return true;
	}

	public KeyAdapterPhone() {}

	@Override
	public void keyTyped(KeyEvent e) {
		if (!e.isConsumed()) {
			final KeyEvent ee = e;
			// Deferring the check lets it see the text after the typed character has been applied.
			SwingUtilities.invokeLater(innerRunnable(ee));
		}
	}

	private Runnable innerRunnable(final KeyEvent ee) {
		return new Runnable() {

			@Override
			public void run() {
				if (ee.getSource() instanceof BradescoBasicTextField) {
					BradescoBasicTextField bbtf = (BradescoBasicTextField) ee.getSource();
					String text = validateString(bbtf.getText());
					// Only an exact match moves focus: with length 8, "9876-5432" becomes
					// "98765432" and focus transfers; longer text does not.
					if ((text != null) && (String.valueOf(text).trim().length() == length)) {
						bbtf.transferFocus();
					}
				}
			}
		};
	}

	private String validateString(String old) {
		String transform = old;
		// The regex removes every "_" and every "-".
		transform = transform.replaceAll("_|-", "");

		return transform;
	}
}
