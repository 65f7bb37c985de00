/*
 * Base for the barcode entry views: it holds the owning BradescoBarcode, a shared key listener
 * that switches between the arrecadação and cobrança views from the first digit typed, and helpers
 * that configure each numeric segment field and bind it to a data-service object. initCampo builds
 * a data id from the segment index and this view's hash code. When the barcode type is 0, it
 * creates that object and registers this view, whose subclass implements propertyChange, as its
 * listener. setCampoValue writes both the shown text and the bound object. The inner text field
 * accepts only the two barcode verifier classes.
 */
package br.com.elnoza.core.ui.beans.bancarios.view;

import br.com.elnoza.core.ui.beans.bancarios.BradescoBarcode;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.verifiers.BradescoArrecadacaoFieldVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoCobrancaFieldVerifier;

import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

import javax.swing.InputVerifier;

public abstract class BradescoBarcodeAbstractView implements IBradescoBarcodeView, PropertyChangeListener {

	/** Constante que indica o numero maximo de digitos em um label. */
	private static final int MAX_LABEL = -1;
	
	/** Componente ao qual esta view faz parte. */
	protected BradescoBarcode barcode;
	
	/** Tratar retorno de teclas. */
	protected BarcodeKeyListener keyListener;
	
	/**
	 * Set to true by the arrecadação view's first-field focus handler when change is already true.
	 */
	public boolean update = false;
	
	public boolean change = false;
	
	public boolean cursor = false;
	
	/**
	 * Assigned by a subclass when it builds its first field; stays null until then.
	 */
	protected FocusListener focusListener;

	/**
	 * The key listener is built here, so subclass constructors, which run after this, can attach
	 * it to fields they create.
	 */
	public BradescoBarcodeAbstractView(BradescoBarcode barcode) {
		this.barcode = barcode;
		this.keyListener = new BarcodeKeyListener();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public abstract void initialize();

	/**
	 * Obtem o componente ao qual esta view faz parte.
	 * 
	 * @return Componente ao qual esta view faz parte.
	 */
	public BradescoBarcode getBarcode() {
		return barcode;
	}

	/**
	 * {@inheritDoc}
	 */
	public abstract BradescoBarcodeTextField getCampoInicial();
	
	/**
	 * Moves focus to the view's first field and loads the barcode's current text into it; setValue
	 * there also re-applies the formatter factory.
	 */
	public void setInitialChar(char ch) {
		BradescoBasicTextField txt = getCampoInicial().getField();
		txt.requestFocusInWindow();
		txt.setValue(barcode.getText());
	}
	
	/**
	 * 
	 * @param campo
	 * @param idx
	 * @param label
	 * @param maxDigits
	 */
	protected void initCampo(BradescoBarcodeTextField campo, int idx, String label, int maxDigits) {
		// Uses 6.5 as the default font extra factor; the arrecadação view passes 7.
		initCampo(campo, idx, label, maxDigits, 6.5f);
	}
	
	/**
	 * 
	 * @param campo
	 * @param idx
	 * @param label
	 * @param maxDigits
	 * @param extraFactor
	 */
	protected void initCampo(BradescoBarcodeTextField campo, int idx, String label, int maxDigits, float extraFactor) {
		
		// Tying the id to this instance's hash code keeps, for example, segment 1 of two different
		// view instances on separate objects unless their hash codes collide.
		String idDado = "tmpCampo" + idx + "_" + hashCode();
		
		// Only barcodes of type 0 get the object created here, and only once per id, so repeated
		// calls do not add a second listener.
		if (barcode.getType() == 0) {
			if (barcode.getDataServiceNode().getSimpleObject(idDado) == null) {
				barcode.getDataServiceNode().addSimpleObject(idDado);
				barcode.getDataServiceNode().getSimpleObject(idDado).addPropertyChangeListener(this);						
			}
		}
		
		// The limit is set on both the label-field wrapper and its inner field.
		campo.setMaxFieldChars (maxDigits);
		campo.setStretched (1);

		campo.setEvaluator ("NumericTextVerifier");
		campo.setFormatter ("NumericTextFormatter");
		
		campo.setLabelTextIsArch (true);
		campo.getField().setMaxFieldChars (maxDigits);

		// label is a resource-bundle key; with null, no text id is set and the label is capped at
		// 1 char.
		if (label != null) {
			campo.setTextId (barcode.getBundle().getString(label));
			campo.setMaxLabelChars(MAX_LABEL);
		}
		else {
			campo.setMaxLabelChars (1);
		}
		campo.setLabelAlignment (1);
		campo.setTextPosition (2);
		// The field starts as the zero-filled value built by BeansHelper.completeZeros at the
		// segment width.
		campo.setTextValue (BeansHelper.completeZeros("0", maxDigits));		
		campo.getField().addKeyListener(BeansHelper.KA_NUMERICO);
		campo.setDataId(idDado);
		campo.getField().setFontExtraFactor(extraFactor);
		// Registration with the barcode's data-service node comes last, after the data id and
		// formatting settings are in place.
		campo.getField().registerToDataService(barcode.getDataServiceNode());
	}

	/**
	 * 
	 * @param campo
	 * @param value
	 */
	protected void setCampoValue(BradescoBarcodeTextField campo, String value) {
		// The object update fires propertyChange on listeners such as this view, so callers wrap
		// it in barcode.setAtualizando(true/false). An object for the field's data id must already
		// exist in the node.
		campo.setTextValue(value);
		barcode.getDataServiceNode().getSimpleObject(campo.getDataId()).setValue(value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void treatEmpty() {
	}

	/**
	 * Componente de "label-campo".
	 */
	public class BradescoBarcodeTextField extends BradescoTextField implements IBeanEventFocus {

		private static final long serialVersionUID = 1447780454475790624L;

		@Override
		public BradescoBasicTextField getField() {
			// The inner field is created lazily once and reused on every later call.
			if (field == null) {
				field = new BradescoBasicTextField(this) {
					@Override
					public void setValue(Object value) {
						super.setValue(value);
						// Re-installing the same formatter factory makes the field redisplay the
						// new value through its formatter.
						BradescoBarcodeTextField.this.getField().setFormatterFactory(BradescoBarcodeTextField.this.getField().getFormatterFactory());
					}
					
					// Aceita somente verificadores de codigo de barras.
					@Override
					public void setInputVerifier(InputVerifier inputVerifier) {
						// Any other verifier, including null, is silently ignored, so a barcode
						// verifier once set cannot be removed this way.
						if ((inputVerifier instanceof BradescoCobrancaFieldVerifier) || (inputVerifier instanceof BradescoArrecadacaoFieldVerifier)) {
							super.setInputVerifier(inputVerifier);
						}
					}
				};
				
				// Default width; initCampo later overrides it with the segment's maxDigits.
				field.setMaxFieldChars(10);
				
				field.setBeanTextValue(this);
				// The wrapper is notified of every "value" change of the inner field.
				field.addPropertyChangeListener("value", this);				
			}
			return field;
		}
	}
	
	/**
	 * Troca a view (cobranca ou arrecadacao) conforme o primeiro digito digitado.
	 */
	private class BarcodeKeyListener extends KeyAdapter {
		@Override
		public void keyReleased(java.awt.event.KeyEvent e) {
			// Acts only for type 0 barcodes and only on digits, backspace or delete; other keys
			// pass through untouched.
			if (barcode.getType() == 0) {
				if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9' || e.getKeyChar() == KeyEvent.VK_BACK_SPACE || e.getKeyChar() == KeyEvent.VK_DELETE) {
					BradescoBasicTextField field = (BradescoBasicTextField) e.getComponent();
					String value = field.getText();
					// On an empty field, digit 8 opens arrecadação and any other digit opens
					// cobrança, each passing the typed char; backspace or delete on an empty field
					// are simply consumed.
					if (value == null || value.trim().isEmpty()) {
						if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9') {
							if (e.getKeyChar() == '8') {
								barcode.setChangedView(true);
								barcode.changeToArrecadacao(e.getKeyChar());
							}
							else {
								barcode.setChangedView(true);
								barcode.changeToCobranca(e.getKeyChar());
							}
						}
						e.consume();
						return;
					}
					// Example: in cobrança with text "81234", a release calls setText("81234") and
					// changeToArrecadacao('8'); nothing happens if arrecadação is already shown.
					if (value.charAt(0) == '8') {
						if (barcode.getView() != barcode.getArrecadacaoView()) {
							barcode.setText(value);
							barcode.setChangedView(true);
							barcode.changeToArrecadacao(value.charAt(0));							
						}
					}
					else {
						if (barcode.getView() != barcode.getCobrancaView()) {							
							barcode.setText(value);
							// The refreshed flag marks whether the switch to cobrança comes from
							// arrecadação (true) or from another view (false).
							if (barcode.getView() == barcode.getArrecadacaoView()) 
								barcode.setRefreshedView(true);
							else
								barcode.setRefreshedView(false);
							
							barcode.setChangedView(true);
							barcode.changeToCobranca(value.charAt(0));							
						}
					}
					e.consume();
				}
			}
		}
	}

	/**
	 * Returns null until a subclass has assigned the listener.
	 */
	public FocusListener getFocusListener() {
		return this.focusListener;
	}
}
