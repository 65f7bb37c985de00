/*
 * Arrecadação view that splits a 48-digit barcode into four 12-digit numeric fields laid out in a
 * row inside the barcode component. Each getCampoN getter creates its field lazily and appends its
 * inner field to barcode.getFields() once. The constructor attaches arrecadação verifiers, and
 * initialize configures the fields only on its first run before adding them to the barcode.
 * setTextValue slices a value into the fields. propertyChange instead joins the fields and writes
 * the barcode's own data object. The barcode's atualizando flag stops each direction from
 * re-triggering the other. refreshDataServiceNode rebinds the fields to a new node, and
 * resetFields recreates their objects and sets the type object to "A".
 */
package br.com.elnoza.core.ui.beans.bancarios.view;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.bancarios.BradescoBarcode;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

/**
 * Componente de view arrecadacao.
 */
public class BradescoBarcodeArrecadacaoView extends BradescoBarcodeAbstractView {
	
	/**
	 * Four fields of 12 digits give the 48 characters that setTextValue slices.
	 */
	public static final int MAX_DIGITS_CAMPO1 = 12;
	
	public static final int MAX_DIGITS_CAMPO2 = 12;
	
	public static final int MAX_DIGITS_CAMPO3 = 12;
	
	public static final int MAX_DIGITS_CAMPO4 = 12;

	private BradescoBarcodeAbstractView.BradescoBarcodeTextField bCampo1;

	private BradescoBarcodeAbstractView.BradescoBarcodeTextField bCampo2;

	private BradescoBarcodeAbstractView.BradescoBarcodeTextField bCampo3;

	private BradescoBarcodeAbstractView.BradescoBarcodeTextField bCampo4;
	
	/**
	 * Guards the one-time initCampo calls in initialize.
	 */
	private boolean iniciado = false;

	/**
	 * Construtor geral.
	 */
	public BradescoBarcodeArrecadacaoView(BradescoBarcode barcode) {
		super(barcode);
		// Calling the getters here creates all four fields before initialize runs; each verifier
		// receives this view and the field width.
		this.getCampo1().getField().setInputVerifier(VerifierFactory.getVerifier(VerifierFactory.ARRECADACAO_VERIFIER, this, MAX_DIGITS_CAMPO1));
		this.getCampo2().getField().setInputVerifier(VerifierFactory.getVerifier(VerifierFactory.ARRECADACAO_VERIFIER, this, MAX_DIGITS_CAMPO2));
		this.getCampo3().getField().setInputVerifier(VerifierFactory.getVerifier(VerifierFactory.ARRECADACAO_VERIFIER, this, MAX_DIGITS_CAMPO3));
		this.getCampo4().getField().setInputVerifier(VerifierFactory.getVerifier(VerifierFactory.ARRECADACAO_VERIFIER, this, MAX_DIGITS_CAMPO4));
	}

	/**
	 * {@inheritDoc}
	 */
	public void initialize() {
		
		getLogManager().write(getClass(), ILogManager.INFO, "Inicializando a view de arrecadação.");
		
		// Replaces the barcode's layout with a horizontal box so the fields sit side by side.
		barcode.setLayout(new BoxLayout(barcode, BoxLayout.X_AXIS));

		BradescoBarcodeAbstractView.BradescoBarcodeTextField c1 = getCampo1();
		BradescoBarcodeAbstractView.BradescoBarcodeTextField c2 = getCampo2();
		BradescoBarcodeAbstractView.BradescoBarcodeTextField c3 = getCampo3();
		BradescoBarcodeAbstractView.BradescoBarcodeTextField c4 = getCampo4();

		// initCampo adds a key listener and may register this view on data objects, so it runs
		// only on the first initialize to avoid duplicating them.
		if (!iniciado) {
			this.initCampo(c1, 1, "CBArrecadacao.field1", MAX_DIGITS_CAMPO1, 7f);
			this.initCampo(c2, 2, "CBArrecadacao.field2", MAX_DIGITS_CAMPO2, 7f);
			this.initCampo(c3, 3, "CBArrecadacao.field3", MAX_DIGITS_CAMPO3, 7f);
			this.initCampo(c4, 4, "CBArrecadacao.field4", MAX_DIGITS_CAMPO4, 7f);
			iniciado = true;
		}
		
		barcode.addField(c1);
		barcode.addField(c2);
		barcode.addField(c3);
		barcode.addField(c4);

		barcode.add(c1);
		// Two-pixel struts separate the fields.
		barcode.add(Box.createHorizontalStrut(2));
		barcode.add(c2);
		barcode.add(Box.createHorizontalStrut(2));
		barcode.add(c3);
		barcode.add(Box.createHorizontalStrut(2));
		barcode.add(c4);

		// Atualizando as propriedades com valores passados.
		barcode.setEditable(barcode.getEditable());
		barcode.setActivated(barcode.getActivated());
		barcode.setComponentVisible(barcode.getComponentVisible());
		barcode.setCompulsory(barcode.getCompulsory());
		barcode.setValidable(barcode.getValidable());
		// Re-applies the current bounds, which are logged next.
		barcode.setBounds(barcode.getBounds());
		
		getLogManager().write(getClass(), ILogManager.INFO, new StringBuilder("Tamanho da view: ").append(barcode.getBounds()).toString());
		
		getLogManager().write(getClass(), ILogManager.INFO, "View de arrecadação completa.");
	}
	
	/**
	 * Reads the bCampo fields directly, so the fields must already exist; the constructor
	 * guarantees this.
	 */
	public void resetFields() {
		
		getLogManager().write(getClass(), ILogManager.INFO, "Inicializando o método resetFields().");
		
		// Only the first field's node is checked; when it is null, no objects are created and the
		// listeners are left as they are.
		if (bCampo1.getField().getDataServiceNode() != null) {
			getLogManager().write(getClass(), ILogManager.INFO, "Redefinindo os campos para a view de arrecadação.");
			bCampo1.getField().getDataServiceNode().addSimpleObject(bCampo1.getField().getDataId());
			bCampo2.getField().getDataServiceNode().addSimpleObject(bCampo2.getField().getDataId());
			bCampo3.getField().getDataServiceNode().addSimpleObject(bCampo3.getField().getDataId());
			bCampo4.getField().getDataServiceNode().addSimpleObject(bCampo4.getField().getDataId());
			// Listeners are attached through the barcode's node, while the objects were added
			// through each field's node.
			this.barcode.getDataServiceNode().getSimpleObject(bCampo1.getField().getDataId()).addPropertyChangeListener(this);
			this.barcode.getDataServiceNode().getSimpleObject(bCampo2.getField().getDataId()).addPropertyChangeListener(this);
			this.barcode.getDataServiceNode().getSimpleObject(bCampo3.getField().getDataId()).addPropertyChangeListener(this);
			this.barcode.getDataServiceNode().getSimpleObject(bCampo4.getField().getDataId()).addPropertyChangeListener(this);
			// Marks the barcode's type object as arrecadação with "A".
			this.barcode.getDataServiceNode().getSimpleObject(barcode.getDataIdTipo()).setValue("A");
			getLogManager().write(getClass(), ILogManager.INFO, "Campos da view de arrecadação redefinidos.");
		}
		
		getLogManager().write(getClass(), ILogManager.INFO, "Fim do método resetFields().");
	}

	/**
	 * 
	 * @param dataService
	 */
	public void refreshDataServiceNode(IDataServiceNode dataService) {
		// Order: point the fields at the new node, recreate their objects and listeners, then
		// register the fields with the barcode's node.
		bCampo1.getField().setDataServiceNode(dataService);
		bCampo2.getField().setDataServiceNode(dataService);
		bCampo3.getField().setDataServiceNode(dataService);
		bCampo4.getField().setDataServiceNode(dataService);
		resetFields();
		bCampo1.getField().registerToDataService(barcode.getDataServiceNode());
		bCampo2.getField().registerToDataService(barcode.getDataServiceNode());
		bCampo3.getField().registerToDataService(barcode.getDataServiceNode());
		bCampo4.getField().registerToDataService(barcode.getDataServiceNode());
	}

	/**
	 * Getter de bCampo1.
	 * 
	 * @return Campo 1.
	 */
	public BradescoBarcodeAbstractView.BradescoBarcodeTextField getCampo1() {
		if (bCampo1 == null) {
			// Cria uma nova instancia do componente
			bCampo1 = new BradescoBarcodeAbstractView.BradescoBarcodeTextField();
			// Only the first field gets the view-switching key listener and the focus handler.
			bCampo1.getField().addKeyListener(keyListener);
			focusListener = new FocusListener() {
				public void focusLost(FocusEvent e) {
				}
				public void focusGained(FocusEvent e) {
					// invokeLater runs the caret move after the focus event finishes; select(len,
					// len) places the caret at the end with nothing selected.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
				            Document doc = bCampo1.getField().getDocument();
				            if (doc != null) 
				            	bCampo1.getField().select(doc.getLength(), doc.getLength());
				            if (change)
				            	update = true;
						}
					});
				}
			};
			bCampo1.getField().addFocusListener(focusListener);
			bCampo1.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
			bCampo1.getField().setArchitecturalParent(barcode);
			// Added to the barcode's field list only at creation; the parent is re-set on every
			// call.
			barcode.getFields().add(bCampo1.getField());
		}
		bCampo1.getField().setArchitecturalParent(barcode);

		return bCampo1;
	}

	/**
	 * Getter de bCampo2.
	 * 
	 * @return Campo 2.
	 */
	public BradescoBarcodeAbstractView.BradescoBarcodeTextField getCampo2() {
		if (bCampo2 == null) {
			// Cria uma nova instancia do componente
			bCampo2 = new BradescoBarcodeAbstractView.BradescoBarcodeTextField();
			// Fields 2 and 3 get only the shared KA_BANCARIOS listener, not the view-switching
			// one.
			bCampo2.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
			bCampo2.getField().setArchitecturalParent(barcode);
			barcode.getFields().add(bCampo2.getField());
		}
		bCampo2.getField().setArchitecturalParent(barcode);

		return bCampo2;
	}

	public BradescoBarcodeAbstractView.BradescoBarcodeTextField getCampo3() {
		if (bCampo3 == null) {
			// Cria uma nova instancia do componente
			bCampo3 = new BradescoBarcodeAbstractView.BradescoBarcodeTextField();
			bCampo3.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
			bCampo3.getField().setArchitecturalParent(barcode);
			barcode.getFields().add(bCampo3.getField());
		}
		bCampo3.getField().setArchitecturalParent(barcode);

		return bCampo3;
	}

	public BradescoBarcodeAbstractView.BradescoBarcodeTextField getCampo4() {
		if (bCampo4 == null) {
			// Cria uma nova instancia do componente
			bCampo4 = new BradescoBarcodeAbstractView.BradescoBarcodeTextField();
			// Field 4 gets no key listener here.
			bCampo4.getField().setArchitecturalParent(barcode);
			barcode.getFields().add(bCampo4.getField());
		}
		bCampo4.getField().setArchitecturalParent(barcode);

		return bCampo4;
	}

	/**
	 * Popula componentes para efetuar validacao.
	 * 
	 * @param list
	 *            list.
	 */
	public void populateComponentsList(List<Container> list) {
		// Fields are added in display order, 1 through 4.
		this.getCampo1().populateComponentsList(list);
		this.getCampo2().populateComponentsList(list);
		this.getCampo3().populateComponentsList(list);
		this.getCampo4().populateComponentsList(list);
	}

	/**
	 * {@inheritDoc}
	 */
	public void verifyControl() throws BradescoBeanVerifyException {
	}

	/**
	 * {@inheritDoc}
	 */
	public void addFocusListenerToComponents(BradescoDialogFocusHandler focus) {
		// Both each wrapper and its inner field are registered, eight components in all.
		focus.addComponent(bCampo1);
		focus.addComponent(bCampo2);
		focus.addComponent(bCampo3);
		focus.addComponent(bCampo4);
		focus.addComponent(this.bCampo1.getField());
		focus.addComponent(this.bCampo2.getField());
		focus.addComponent(this.bCampo3.getField());
		focus.addComponent(this.bCampo4.getField());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTextValue(String value) {
		// value must have at least 48 characters or substring throws. Example: chars 0–11 go to
		// field 1 and 36–47 to field 4. The flag makes propertyChange ignore the object changes
		// that setCampoValue fires.
		barcode.setAtualizando(true);
		this.setCampoValue(this.getCampo1(), value.substring(0,12));
		this.setCampoValue(this.getCampo2(), value.substring(12,24));
		this.setCampoValue(this.getCampo3(), value.substring(24,36));
		this.setCampoValue(this.getCampo4(), value.substring(36,48));
		barcode.setAtualizando(false);
	}

	/**
	 * {@inheritDoc}
	 */
	public BradescoBarcodeAbstractView.BradescoBarcodeTextField getCampoInicial() {
		return this.getCampo1();
	}

	/**
	 * {@inheritDoc}
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only "DObjectValue" changes matter, and they are ignored while the barcode is being
		// updated.
		if (evt.getPropertyName().equals("DObjectValue")) {
			if (barcode.isAtualizando())
				return;
				String campo1 = this.getCampo1().getTextValue();
				campo1 = BeansHelper.completeZeros(campo1, MAX_DIGITS_CAMPO1);
				String campo2 = this.getCampo2().getTextValue();
				campo2 = BeansHelper.completeZeros(campo2, MAX_DIGITS_CAMPO2);
				String campo3 = this.getCampo3().getTextValue();
				campo3 = BeansHelper.completeZeros(campo3, MAX_DIGITS_CAMPO3);
				String campo4 = this.getCampo4().getTextValue();
				campo4 = BeansHelper.completeZeros(campo4, MAX_DIGITS_CAMPO4);
				// Each field is padded by completeZeros to 12 before the four are concatenated in
				// order.
				String campo = new StringBuilder(String.valueOf(campo1)).append(campo2).append(campo3).append(campo4).toString();
				// The flag around the write keeps this view from reacting to its own update of the
				// barcode's object.
				barcode.setAtualizando(true);
				barcode.getDataServiceNode().getSimpleObject(barcode.getDataId()).setValue(campo);
				barcode.setAtualizando(false);
		}
	}

	/**
	 * Define o dialogo de todos os campos.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		// Gives all four inner fields the same dialog.
		this.getCampo1().getField().setDialog(dlg);
		this.getCampo2().getField().setDialog(dlg);
		this.getCampo3().getField().setDialog(dlg);
		this.getCampo4().getField().setDialog(dlg);
	}

	/**
	 * Define o evento de validacao extra de todos os campos.
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		// Applies the same extra validation event to all four fields.
		this.getCampo1().setExtraValidationEvent(newExtraValidationEvent);
		this.getCampo2().setExtraValidationEvent(newExtraValidationEvent);
		this.getCampo3().setExtraValidationEvent(newExtraValidationEvent);
		this.getCampo4().setExtraValidationEvent(newExtraValidationEvent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void clearFields() {
		getLogManager().write(getClass(), ILogManager.INFO, "Limpando os campos da view de arrecadação.");
		// Resets only the shown text; unlike setCampoValue, the bound data objects are not
		// written.
		getCampo1().setTextValue(BeansHelper.completeZeros("0",
				MAX_DIGITS_CAMPO1));
		getCampo2().setTextValue(BeansHelper.completeZeros("0",
				MAX_DIGITS_CAMPO2));
		getCampo3().setTextValue(BeansHelper.completeZeros("0",
				MAX_DIGITS_CAMPO3));
		getCampo4().setTextValue(BeansHelper.completeZeros("0",
				MAX_DIGITS_CAMPO4));
	}
	
	/**
	 * Looks up the log manager from the ServiceProvider singleton on each call.
	 */
	private ILogManager getLogManager() {
		return ServiceProvider.getInstance().getLogManager();
	}
}
