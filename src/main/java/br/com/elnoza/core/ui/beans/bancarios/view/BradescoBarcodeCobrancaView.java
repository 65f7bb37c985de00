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
 * Cobrança view of the barcode: five numeric fields of 10, 11, 11, 1 and 14 digits, 47 in total.
 * They are laid out left to right, and their concatenation is the barcode value.
 */
public class BradescoBarcodeCobrancaView extends BradescoBarcodeAbstractView {

	/** Máximo de dígitos do campo1 do panel de cobrança */
	public static final int MAX_DIGITS_CAMPO1 = 10;

	/** Máximo de dígitos do campo2 do panel de cobrança */
	public static final int MAX_DIGITS_CAMPO2 = 11;

	/** Máximo de dígitos do campo3 do panel de cobrança */
	public static final int MAX_DIGITS_CAMPO3 = 11;

	/** Máximo de dígitos do campo4 do panel de cobrança */
	public static final int MAX_DIGITS_CAMPO4 = 1;

	/** Máximo de dígitos do campo5 do panel de cobrança */
	public static final int MAX_DIGITS_CAMPO5 = 14;

	/** Abstract field baseado em BradescoBasicTextField subclasse de BradescoBasicTextField. */
	private BradescoBarcodeTextField bCampo1;

	/** Abstract field baseado em BradescoBasicTextField subclasse de BradescoBasicTextField. */
	private BradescoBarcodeTextField bCampo2;

	/** Abstract field baseado em BradescoBasicTextField subclasse de BradescoBasicTextField. */
	private BradescoBarcodeTextField bCampo3;

	/** Abstract field baseado em BradescoBasicTextField subclasse de BradescoBasicTextField. */
	private BradescoBarcodeTextField bCampo4;

	/** Abstract field baseado em BradescoBasicTextField subclasse de BradescoBasicTextField. */
	private BradescoBarcodeTextField bCampo5;

	/**
	 * Pega a referencia para o LogManager.
	 *
	 * @return Referencia.
	 */
	private ILogManager getLogManager () {
		// Looked up on each call, not cached.
		return ServiceProvider.getInstance ().getLogManager ();
	}

	/**
	 * Construtor obrigatório para criar um barcode passando quem o criou como seu pai arquitetural
	 *
	 * @param barcode BradescoBarcode pai desta view
	 */
	public BradescoBarcodeCobrancaView (BradescoBarcode barcode) {
		super (barcode);

		// Each getCampoN call here creates its field on first use. Every field gets the cobrança
		// verifier limited to its own digit count.
		this.getCampo1 ().getField ().setInputVerifier (VerifierFactory.getVerifier (VerifierFactory.COBRANCA_VERIFIER,
				this, MAX_DIGITS_CAMPO1));
		this.getCampo2 ().getField ().setInputVerifier (VerifierFactory.getVerifier (VerifierFactory.COBRANCA_VERIFIER,
				this, MAX_DIGITS_CAMPO2));
		this.getCampo3 ().getField ().setInputVerifier (VerifierFactory.getVerifier (VerifierFactory.COBRANCA_VERIFIER,
				this, MAX_DIGITS_CAMPO3));
		this.getCampo4 ().getField ().setInputVerifier (VerifierFactory.getVerifier (VerifierFactory.COBRANCA_VERIFIER,
				this, MAX_DIGITS_CAMPO4));
		this.getCampo5 ().getField ().setInputVerifier (VerifierFactory.getVerifier (VerifierFactory.COBRANCA_VERIFIER,
				this, MAX_DIGITS_CAMPO5));
	}

	/**
	 * Indica se este campo já foi iniciado.
	 */
	private boolean iniciado = false;

	/**
	 * Inicializa todos os componentes internos desta view e a coloca em estado funcional.
	 */
	@Override
	public void initialize () {
		// Marca de log de trace para indicar a inicialização.
		getLogManager ().write (this.getClass (), 3,
				"Inicializando a view de cobrança.");

		// Layout
		barcode.setLayout (new BoxLayout (barcode, BoxLayout.X_AXIS));

		// As maneiras de acessar o DataServiceNode e Layout são definidas no AbstractBEStructure associado ao BEBarcode.
		final BradescoBarcodeTextField c1 = this.getCampo1 ();
		// Each field is bound to the barcode as its architectural parent and, on first creation,
		// added to the barcode's field list.
		final BradescoBarcodeTextField c2 = this.getCampo2 ();
		final BradescoBarcodeTextField c3 = this.getCampo3 ();
		final BradescoBarcodeTextField c4 = this.getCampo4 ();
		final BradescoBarcodeTextField c5 = this.getCampo5 ();

		// Apenas determine a propriedade se a inicialização do bean ainda não foi feita.
		if (!this.iniciado) {
			// Campo 1
			initCampo (c1, 1, "CBCobranca.field1", MAX_DIGITS_CAMPO1, 7f);

			// Campo 2
			initCampo (c2, 2, "CBCobranca.field2", MAX_DIGITS_CAMPO2, 7f);

			// Campo 3
			initCampo (c3, 3, "CBCobranca.field3", MAX_DIGITS_CAMPO3, 7f);

			// Campo 4
			initCampo (c4, 4, null, MAX_DIGITS_CAMPO4, 7f);

			// Campo 5
			initCampo (c5, 5, "CBCobranca.field4", MAX_DIGITS_CAMPO5, 7.1f);

			// Determina a inicialização feita.
			this.iniciado = true;
		}

		// Adiciona todos os campos (FIELDS) que pertencem a View.
		barcode.addField (c1);
		// Unlike initCampo, these run on every initialize call, so a second call adds the fields
		// again.
		barcode.addField (c2);
		barcode.addField (c3);
		barcode.addField (c4);
		barcode.addField (c5);

		// Adiciona os campos de acordo com a ordem esperada.
		barcode.add (c1);
		// A 2-pixel strut separates adjacent fields. None follows the last field.
		barcode.add (Box.createHorizontalStrut (2));

		barcode.add (c2);
		barcode.add (Box.createHorizontalStrut (2));

		barcode.add (c3);
		barcode.add (Box.createHorizontalStrut (2));

		barcode.add (c4);
		barcode.add (Box.createHorizontalStrut (2));

		barcode.add (c5);

		// Adapta as propriedades dos componentes internos para as propriedades do bean.
		// Pois estas propriedades podem ter sido modificadas com o uso do método deserializar.
		barcode.setEditable (barcode.getEditable ());
		// Setting each property to its own current value pushes it down to the inner fields.
		barcode.setActivated (barcode.getActivated ());
		barcode.setComponentVisible (barcode.getComponentVisible ());
		barcode.setCompulsory (barcode.getCompulsory ());
		barcode.setValidable (barcode.getValidable ());
		// setBounds is reapplied so the layout is recomputed with the fields just added.
		barcode.setBounds (barcode.getBounds ());
		getLogManager ().write (this.getClass (), 3,
				"Tamanho da view: " + barcode.getBounds ());

		// Marca de log de trace para indicar o término da inicialização.
		getLogManager ().write (this.getClass (), 3, "View de cobrança completa.");
	}

	/**
	 * Redefine os campos do panel para o DataId especificado com o valor default.
	 */
	public void resetFields () {
		// Logged at severity 3, the trace level used throughout this view.
		getLogManager ().write (this.getClass (), 3,
				"Inicializando o método resetFields().");

		// Only campo1's node is checked, but all five fields are dereferenced. This relies on
		// refreshDataServiceNode giving every field the same node.
		if (this.bCampo1.getField ().getDataServiceNode () != null) {
			getLogManager ().write (this.getClass (), 3,
					"Redefinindo os campos para a view de cobrança.");

			this.bCampo1.getField ().getDataServiceNode ().addSimpleObject (this.bCampo1.getField ().getDataId ());
			this.bCampo2.getField ().getDataServiceNode ().addSimpleObject (this.bCampo2.getField ().getDataId ());
			this.bCampo3.getField ().getDataServiceNode ().addSimpleObject (this.bCampo3.getField ().getDataId ());
			this.bCampo4.getField ().getDataServiceNode ().addSimpleObject (this.bCampo4.getField ().getDataId ());
			this.bCampo5.getField ().getDataServiceNode ().addSimpleObject (this.bCampo5.getField ().getDataId ());

			// Listeners go on the barcode's node, not on the field's node. Each call to
			// resetFields registers this view again.
			barcode.getDataServiceNode ().getSimpleObject (this.bCampo1.getField ().getDataId ())
					.addPropertyChangeListener (this);
			barcode.getDataServiceNode ().getSimpleObject (this.bCampo2.getField ().getDataId ())
					.addPropertyChangeListener (this);
			barcode.getDataServiceNode ().getSimpleObject (this.bCampo3.getField ().getDataId ())
					.addPropertyChangeListener (this);
			barcode.getDataServiceNode ().getSimpleObject (this.bCampo4.getField ().getDataId ())
					.addPropertyChangeListener (this);
			barcode.getDataServiceNode ().getSimpleObject (this.bCampo5.getField ().getDataId ())
					.addPropertyChangeListener (this);

			// Marks the barcode's type entry as "C" for this cobrança view.
			barcode.getDataServiceNode ().getSimpleObject (barcode.getDataIdTipo ()).setValue ("C");
			getLogManager ().write (this.getClass (), 3,
					"Campos da view de cobrança redefinidos.");
		}

		getLogManager ().write (this.getClass (), 3, "Fim do método resetFields().");
	}

	/**
	 * Getter do primeiro campo.
	 *
	 * @return referencia para o primeiro campo.
	 */
	public BradescoBarcodeTextField getCampo1 () {
		// Apenas crie o campo se já não existe.
		if (this.bCampo1 == null) {
			// Cria o campo do agregado.
			this.bCampo1 = new BradescoBarcodeTextField ();

			// Define a lista de key listeners padrão para este campo.
			this.bCampo1.getField ().addKeyListener (this.keyListener);

			// This replaces the inherited focusListener reference, and only campo1 receives it.
			// The other fields get no caret handling.
			this.focusListener = new FocusListener () {

				@Override public void focusLost (final FocusEvent e) {
					// Não precisamos fazer nada no focusLost.
					return;
				}

				@Override public void focusGained (final FocusEvent e) {

					// Caret placement is deferred to the event queue so it runs after the focus
					// change has been fully handled. Selecting from length to length leaves the
					// caret at the end with nothing selected.
					SwingUtilities.invokeLater (new Runnable () {

						@Override public void run () {

							final Document doc =
									BradescoBarcodeCobrancaView.this.bCampo1.getField ().getDocument ();

							if (doc != null) {

								BradescoBarcodeCobrancaView.this.bCampo1.getField ().select (doc.getLength (), doc.getLength ());
							}

							// If the view has a pending change when campo1 regains focus, the
							// update flag is set.
							if (BradescoBarcodeCobrancaView.this.change) {

								BradescoBarcodeCobrancaView.this.update = true;
							}
						}
					});
				}
			};

			this.bCampo1.getField ().addFocusListener (this.focusListener);

			// Adiciona o listener de navegação.
			this.bCampo1.getField ().addKeyListener (BeansHelper.KA_BANCARIOS);

			// Faz o field estar ligado ao panel através de uma referência arquitetural.
			// Isto é importante para fazer com que o campo faça o registro dele de acordo com o componente externo (UserAPI).
			this.bCampo1.getField ().setArchitecturalParent (barcode);

			// Adiciona o campo na lista de campos do panel.
			barcode.getFields ().add (this.bCampo1.getField ());
		}

		// Adiciona a referencia para o campo pai.
		this.bCampo1.getField ().setArchitecturalParent (barcode);

		// Retorna a referencia para o agregador.
		return this.bCampo1;
	}

	/**
	 * Getter do segundo campo.
	 *
	 * @return referencia para o segundo campo.
	 */
	public BradescoBarcodeTextField getCampo2 () {
		// Apenas crie o campo se já não existe.
		if (this.bCampo2 == null) {
			// Cria o campo do agregado.
			this.bCampo2 = new BradescoBarcodeTextField ();

			// Adiciona o listener de navegação.
			this.bCampo2.getField ().addKeyListener (BeansHelper.KA_BANCARIOS);

			// Faz o field estar ligado ao panel através de uma referência arquitetural.
			// Isto é importante para fazer com que o campo faça o registro dele de acordo com o componente externo (UserAPI).
			this.bCampo2.getField ().setArchitecturalParent (barcode);

			// Adiciona o campo na lista de campos do panel.
			barcode.getFields ().add (this.bCampo2.getField ());
		}

		// Adiciona a referencia para o campo pai.
		this.bCampo2.getField ().setArchitecturalParent (barcode);

		// Retorna a referencia para o agregador.
		return this.bCampo2;
	}

	/**
	 * Getter do terceiro campo.
	 *
	 * @return referencia para o terceiro campo.
	 */
	public BradescoBarcodeTextField getCampo3 () {
		// Apenas crie o campo se já não existe.
		if (this.bCampo3 == null) {
			// Cria o campo do agregado.
			this.bCampo3 = new BradescoBarcodeTextField ();

			// Adiciona o listener de navegação.
			this.bCampo3.getField ().addKeyListener (BeansHelper.KA_BANCARIOS);

			// Faz o field estar ligado ao panel através de uma referência arquitetural.
			// Isto é importante para fazer com que o campo faça o registro dele de acordo com o componente externo (UserAPI).
			this.bCampo3.getField ().setArchitecturalParent (barcode);

			// Adiciona o campo na lista de campos do panel.
			barcode.getFields ().add (this.bCampo3.getField ());
		}

		// Adiciona a referencia para o campo pai.
		this.bCampo3.getField ().setArchitecturalParent (barcode);

		// Retorna a referencia para o agregador.
		return this.bCampo3;
	}

	/**
	 * Getter do quarto campo.
	 *
	 * @return referencia para o quarto campo.
	 */
	public BradescoBarcodeTextField getCampo4 () {
		// Apenas crie o campo se já não existe.
		if (this.bCampo4 == null) {
			// Cria o campo do agregado.
			this.bCampo4 = new BradescoBarcodeTextField ();

			// Adiciona o listener de navegação.
			this.bCampo4.getField ().addKeyListener (BeansHelper.KA_BANCARIOS);

			// Faz o field estar ligado ao panel através de uma referência arquitetural.
			// Isto é importante para fazer com que o campo faça o registro dele de acordo com o componente externo (UserAPI).
			this.bCampo4.getField ().setArchitecturalParent (barcode);

			// Adiciona o campo na lista de campos do panel.
			barcode.getFields ().add (this.bCampo4.getField ());
		}

		// Adiciona a referencia para o campo pai.
		this.bCampo4.getField ().setArchitecturalParent (barcode);

		// Retorna a referencia para o agregador.
		return this.bCampo4;
	}

	/**
	 * Getter do quinto campo.
	 *
	 * @return referencia para o quinto campo.
	 */
	public BradescoBarcodeTextField getCampo5 () {
		// Apenas crie o campo se já não existe.
		if (this.bCampo5 == null) {
			// Cria o campo do agregado.
			this.bCampo5 = new BradescoBarcodeTextField ();

			// Faz o field estar ligado ao panel através de uma referência arquitetural.
			// Isto é importante para fazer com que o campo faça o registro dele de acordo com o componente externo (UserAPI).
			this.bCampo5.getField ().setArchitecturalParent (barcode);

			// Adiciona o campo na lista de campos do panel.
			barcode.getFields ().add (this.bCampo5.getField ());
		}

		// Adiciona a referencia para o campo pai.
		this.bCampo5.getField ().setArchitecturalParent (barcode);

		// Retorna a referencia para o agregador.
		return this.bCampo5;
	}

	/**
	 * Este método devolve uma lista com todos os objetos javax.swing.JComponent que se encontram ao longo da hierarquia.
	 *
	 * @param l Lista para ser populada.
	 */
	@Override
	public void populateComponentsList (List<Container> l) {
		// Adiciona o agregador
		getCampo1 ().populateComponentsList (l);
		// Order matches the visual order, campo1 through campo5.
		getCampo2 ().populateComponentsList (l);
		getCampo3 ().populateComponentsList (l);
		getCampo4 ().populateComponentsList (l);
		getCampo5 ().populateComponentsList (l);
	}

	/**
	 * A View possui uma verificação especial para garantir que a modalidade selecionada está de acordo com o VERIFIER_CONTROL.
	 */
	@Override
	public void verifyControl () throws BradescoBeanVerifyException {
		// Não faz nada.
	}

	/**
	 * Define o texto baseado na representação textual.
	 */
	@Override
	public void setTextValue (String newTextValue) {
		// Bloqueia qualquer atualização.
		this.barcode.setAtualizando (true);

		// Requires at least 47 characters (10+11+11+1+14). A shorter string throws
		// StringIndexOutOfBoundsException, and null throws NullPointerException. Characters 0-9 go
		// to campo1, 10-20 to campo2, 21-31 to campo3, 32 to campo4 and 33-46 to campo5. Anything
		// after position 46 is ignored.
		this.setCampoValue (this.getCampo1 (), newTextValue.substring (0, 10));

		newTextValue = newTextValue.substring (10);

		this.setCampoValue (this.getCampo2 (), newTextValue.substring (0, 11));

		newTextValue = newTextValue.substring (11);

		this.setCampoValue (this.getCampo3 (), newTextValue.substring (0, 11));

		newTextValue = newTextValue.substring (11);

		this.setCampoValue (this.getCampo4 (), newTextValue.substring (0, 1));

		newTextValue = newTextValue.substring (1);

		this.setCampoValue (this.getCampo5 (), newTextValue.substring (0, 14));

		// Desbloqueia qualquer atualização.
		this.barcode.setAtualizando (false);
	}

	/**
	 * Redefine o dataSeviceNode.
	 */
	public void refreshDataServiceNode (IDataServiceNode dataServiceNode) {
		// Order matters. Nodes are set first because resetFields checks campo1's node.
		// Registration comes last so the fields register against entries that already exist. All
		// five fields must already exist, since they are read directly and not through getCampoN.
		this.bCampo1.getField ().setDataServiceNode (dataServiceNode);
		this.bCampo2.getField ().setDataServiceNode (dataServiceNode);
		this.bCampo3.getField ().setDataServiceNode (dataServiceNode);
		this.bCampo4.getField ().setDataServiceNode (dataServiceNode);
		this.bCampo5.getField ().setDataServiceNode (dataServiceNode);
		this.resetFields ();
		// Registration uses barcode.getDataServiceNode(), not the dataServiceNode argument.
		this.bCampo1.getField ().registerToDataService (barcode.getDataServiceNode ());
		this.bCampo2.getField ().registerToDataService (barcode.getDataServiceNode ());
		this.bCampo3.getField ().registerToDataService (barcode.getDataServiceNode ());
		this.bCampo4.getField ().registerToDataService (barcode.getDataServiceNode ());
		this.bCampo5.getField ().registerToDataService (barcode.getDataServiceNode ());
	}

	/**
	 * Adiciona o dialog focus handler em cada bean
	 *
	 * @param newDialogFocusHandler BradescoDialogFocusHandler
	 */
	@Override
	public void addFocusListenerToComponents (BradescoDialogFocusHandler newDialogFocusHandler) {
		// Adiciona cada field no DialogFocusHandler.
		newDialogFocusHandler.addComponent (this.bCampo1);
		newDialogFocusHandler.addComponent (this.bCampo2);
		newDialogFocusHandler.addComponent (this.bCampo3);
		newDialogFocusHandler.addComponent (this.bCampo4);
		newDialogFocusHandler.addComponent (this.bCampo5);

		newDialogFocusHandler.addComponent (this.bCampo1.getField ());
		newDialogFocusHandler.addComponent (this.bCampo2.getField ());
		newDialogFocusHandler.addComponent (this.bCampo3.getField ());
		newDialogFocusHandler.addComponent (this.bCampo4.getField ());
		newDialogFocusHandler.addComponent (this.bCampo5.getField ());
	}

	/**
	 * Pega o primeiro campo da view.
	 */
	@Override
	public BradescoBarcodeTextField getCampoInicial () {
		return this.getCampo1 ();
	}

	/**
	 * Reflete o valor dos campos internos na propriedade interna do bean.
	 */
	@Override
	public void propertyChange (final PropertyChangeEvent event) {
		// Inverse of setTextValue. It rebuilds the 47-character value from the five fields in the
		// same order and widths. Events arriving while the barcode is marked atualizando come from
		// this view's own writes or from setTextValue, so they are dropped.
		if (event.getPropertyName ().equals ("DObjectValue")) {
			if (barcode.isAtualizando ()) {
				return;
			}

			// Atualiza o campo.
			String newValue = this.getCampo1 ().getTextValue ();

			newValue = BeansHelper.completeZeros (newValue, MAX_DIGITS_CAMPO1);

			String value = this.getCampo2 ().getTextValue ();

			value = BeansHelper.completeZeros (value, MAX_DIGITS_CAMPO2);

			newValue += value;

			value = this.getCampo3 ().getTextValue ();

			value = BeansHelper.completeZeros (value, MAX_DIGITS_CAMPO3);

			newValue += value;

			value = this.getCampo4 ().getTextValue ();

			value = BeansHelper.completeZeros (value, MAX_DIGITS_CAMPO4);

			newValue += value;

			value = this.getCampo5 ().getTextValue ();

			value = BeansHelper.completeZeros (value, MAX_DIGITS_CAMPO5);

			newValue += value;

			// atualizando is raised around the write so the DObjectValue change it fires is not
			// fed back into this method.
			barcode.setAtualizando (true);
			barcode.getDataServiceNode ().getSimpleObject (barcode.getDataId ()).setValue (newValue);
			barcode.setAtualizando (false);
		}
	}

	/**
	 * Este método configura o diálogo de cada um dos campos internos em uma chamada.
	 */
	public void setDialog (IBeansBradescoDialog newDialog) {
		// Every field gets the same dialog.
		getCampo1 ().getField ().setDialog (newDialog);
		getCampo2 ().getField ().setDialog (newDialog);
		getCampo3 ().getField ().setDialog (newDialog);
		getCampo4 ().getField ().setDialog (newDialog);
		getCampo5 ().getField ().setDialog (newDialog);
	}

	/**
	 * Este método define o ID do extra validation para todos os campos de cobrança.
	 */
	public void setExtraValidationEvent (String newExtraValidationEvent) {
		// Every field gets the same extra validation event id.
		getCampo1 ().setExtraValidationEvent (newExtraValidationEvent);
		getCampo2 ().setExtraValidationEvent (newExtraValidationEvent);
		getCampo3 ().setExtraValidationEvent (newExtraValidationEvent);
		getCampo4 ().setExtraValidationEvent (newExtraValidationEvent);
		getCampo5 ().setExtraValidationEvent (newExtraValidationEvent);
	}

	/**
	 * Limpa todos os campos do Barcode para o estado pré-constante.
	 */
	@Override
	public void clearFields () {
		getLogManager ().write (this.getClass (), 3,
				"Limpando os campos da view de cobrança.");
		// Each field is refilled with zeros to its own width, for example campo1 becomes 10 zeros
		// and campo5 becomes 14.
		this.getCampo1 ().setTextValue (BeansHelper.completeZeros ("0", MAX_DIGITS_CAMPO1));
		this.getCampo2 ().setTextValue (BeansHelper.completeZeros ("0", MAX_DIGITS_CAMPO2));
		this.getCampo3 ().setTextValue (BeansHelper.completeZeros ("0", MAX_DIGITS_CAMPO3));
		this.getCampo4 ().setTextValue (BeansHelper.completeZeros ("0", MAX_DIGITS_CAMPO4));
		this.getCampo5 ().setTextValue (BeansHelper.completeZeros ("0", MAX_DIGITS_CAMPO5));
	}
}
