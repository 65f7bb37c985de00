package br.com.elnoza.core.aq.browser.external;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/** 
 * <p><b>Title:</b> AddressBar.java
 *
 * <br><b>Description:</b> Implementação do campo de endereço web.
 *
 */

class AddressBar {
	/**
	 * This is a read-only text field that only shows the current URL; the user cannot type in it.
	 */
	private Text addressField;

	/**
	 * Construtor padrão
	 * 
	 * @param parent
	 */
	public AddressBar(final Composite parent) {
		// Cria o campo de endereço Web.
		addressField = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		// The field fills horizontally but not vertically. The parent must use a GridLayout for
		// this layout data to apply.
		addressField.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				Boolean.TRUE, Boolean.FALSE));
		addressField.setBackground(addressField.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		final Font font = changeFontSize();
		addressField.setFont(font);
		addressField.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(final DisposeEvent e) {
				font.dispose();
			}
		});
	}

	/**
	 * 
	 * <p><b>Title: changeFontSize</b>
	 *
	 * <br><b>Description: Altera o tamanho da fonte usada no campo de endereço.</b> 
	 *
	 * @return novo objeto Font
	 */
	private Font changeFontSize() {
		final Font initialFont = addressField.getFont();
		final FontData[] fontData = initialFont.getFontData();
		for (int i = 0; i < fontData.length; i++) {
			// Every FontData entry is set to 10 points, so fonts made of several parts stay the
			// same size.
			fontData[i].setHeight(10);
		}
		// This Font is a new resource owned by this widget's code and must be disposed.
		return new Font(addressField.getDisplay(), fontData);
	}

	/**
	 * Define o campo de endereço
	 * 
	 * @param addressField
	 *            The addressField to set.
	 */
	public void setAddressField(final Text addressField) {
		// updateAddress writes to whichever field was set last.
		this.addressField = addressField;
	}

	/**
	 * Obtém o campo de endereço padrão
	 * 
	 * @return Returns the addressField.
	 */
	public Text getAddressField() {
		return addressField;
	}

	/**
	 * Atualiza o campo URL com a nova URL
	 */
	public void updateAddress(final String url) {
		// SWT's Text rejects a null string, so url must not be null.
		addressField.setText(url);
	}

}
