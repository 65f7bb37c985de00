package br.com.elnoza.core.ui.beans.bancarios.view;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.bancarios.BradescoBarcode;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;

/** Esta classe é responsável por gerenciar a view (aspecto visual) do código de barras.
 *
 * Encapsula toda operação que deve ser realizada sobre a view para configurar e habilitar seus componentes internos.
 */
public class BradescoBarcodeView extends BradescoBarcodeAbstractView {

	/**
	 * Máximo de caracteres da label do campo do código de barras.
	 */
	private static final int MAX_LABEL = -1;

	/** Máximo de dígitos do campo do código de barras */
	private static final int MAX_DIGITS_CAMPO = 44;

	/** Campo padrão ZERADO. */
	protected static final String CAMPO = "000000000000";

	/** Abstract field baseado em BradescoBasicTextField subclasse de BradescoBasicTextField. */
	private BradescoBarcodeTextField bCampo;

	/**
	 * A construção de todas as views deve passar o Code como pai do Panel para permitir que a View
	 * tenha acesso a este pai.
	 */
	public BradescoBarcodeView (final BradescoBarcode barcode) {
		super (barcode);
	}

	/**
	 * Inicializa todos os componentes internos desta view e a coloca em estado funcional.
	 */
	@Override
	public void initialize () {
		write (this.getClass (), 3, "Inicializando a view do código de barras.");

		// Layout
		barcode.setLayout (new BoxLayout (barcode, BoxLayout.X_AXIS));

		// As maneiras de acessar o DataServiceNode e Layout são definidas no AbstractBEStructure associado ao BEBarcode.
		final BradescoBarcodeTextField c = this.getCampo ();

		// Adiciona todos os campos (FIELDS) que pertencem a View.
		barcode.addField (c);
		barcode.add (c);
		// A trailing 2-pixel strut follows the single field.
		barcode.add (Box.createHorizontalStrut (2));

		// Adapta as propriedades dos componentes internos para as propriedades do bean.
		// Pois estas propriedades podem ter sido modificadas com o uso do método deserializar.
		barcode.setEditable (barcode.getEditable ());
		barcode.setActivated (barcode.getActivated ());
		barcode.setComponentVisible (barcode.getComponentVisible ());
		barcode.setCompulsory (barcode.getCompulsory ());
		barcode.setValidable (barcode.getValidable ());
		barcode.setBounds (barcode.getBounds ());
		write (this.getClass (), 3, "Tamanho da view: " + barcode.getBounds ());

		// Marca de log de trace para indicar o término da inicialização.
		write (this.getClass (), 3, "View do código de barras completa.");
	}

	/**
	 * Getter do campo de dados do barcode.
	 *
	 * @return referencia para o campo.
	 */
	private BradescoBarcodeTextField getCampo () {
		// Apenas crie o campo se já não existe.
		if (this.bCampo == null) {
			// Cria o campo do agregado.
			this.bCampo = new BradescoBarcodeTextField ();
			// The field caps input at 44 digits, and so does the inner text field below.
			this.bCampo.setMaxFieldChars (MAX_DIGITS_CAMPO);
			this.bCampo.setStretched (1);
			this.bCampo.setEvaluator ("NumericTextVerifier");
			this.bCampo.setFormatter ("NumericTextFormatter");
			this.bCampo.setLabelTextIsArch (true);

			final String rb = barcode.getBundle ().getString ("Barcode.field");
			this.bCampo.setTextId (rb);
			this.bCampo.setMaxLabelChars (MAX_LABEL);
			this.bCampo.setLabelAlignment (1);
			this.bCampo.setTextPosition (2);
			// Starts as 44 zeros, the same value clearFields and focusLost restore.
			this.bCampo.setTextValue (BeansHelper.completeZeros ("0", MAX_DIGITS_CAMPO));
			this.bCampo.getField ().addKeyListener (BeansHelper.KA_NUMERICO);
			// The field uses the barcode's own data id, so its value is the barcode value itself.
			// That is why propertyChange here has nothing to copy.
			this.bCampo.setDataId (barcode.getDataId ());
			this.bCampo.getField ().setFontExtraFactor (7f);
			this.bCampo.getField ().setMaxFieldChars (MAX_DIGITS_CAMPO);
			this.bCampo.getField ().addKeyListener (this.keyListener);

			// Faz o field estar ligado ao panel através de uma referência arquitetural.
			// Isto é importante para fazer com que o campo faça o registro dele de acordo com o componente externo (UserAPI).
			this.bCampo.getField ().setArchitecturalParent (barcode);

			// Verifica se o código de barras tem 44 dígitos, se não colocar Zeros
			this.bCampo.getField ().addFocusListener (new FocusListener () {

				@Override
				public void focusGained (FocusEvent e) {
					// Não precisamos fazer nada no focusGained.
				}

				@Override
				public void focusLost (FocusEvent e) {
					// The cast assumes the listener is only attached to a BradescoBasicTextField,
					// as done here.
					final BradescoBasicTextField campo = (BradescoBasicTextField) e.getComponent ();

					// Only enabled, visible fields are corrected, so disabling or hiding the field
					// never rewrites its text.
					if (campo.isEnabled () && campo.isShowing ()) {
						final String valor = campo.getText ().trim ();
						// Anything that is not exactly 44 characters after trimming is replaced by
						// 44 zeros. That includes empty text and partial input, for example 43
						// digits.
						if (valor.length () != MAX_DIGITS_CAMPO) {
							// Tem em branco ou com quantidade errada de digitos
							campo.setText (BeansHelper.completeZeros ("0", MAX_DIGITS_CAMPO));
						}
					}
				}
			});

			// Adiciona o campo na lista de campos do panel.
			barcode.getFields ().add (this.bCampo.getField ());
		}

		// Retorna a referencia para o agregador.
		return this.bCampo;
	}

	/**
	 * Este método adiciona o dialog focus handler para cada um dos bean internos.
	 */
	@Override
	public void addFocusListenerToComponents (BradescoDialogFocusHandler newDialogFocusHandler) {
		// Adiciona cada field no DialogFocusHandler.
		newDialogFocusHandler.addComponent (this.bCampo);
		// bCampo is read directly, so initialize or another getCampo caller must run first.
		// Otherwise this throws NullPointerException.
		newDialogFocusHandler.addComponent (this.bCampo.getField ());
	}

	/**
	 * Este método define o texto baseado na representação textual.
	 */
	@Override
	public void setTextValue (final String value) {
		// The value is passed as is, with no slicing or padding.
		this.bCampo.getField ().setValue (value);
	}

	/**
	 * Não implementado.
	 */
	@Override
	public void treatEmpty () {
	}

	/**
	 * Este método devolve uma lista com todos os objetos javax.swing.JComponent que se encontram ao longo da hierarquia.
	 *
	 * @param l Lista para ser populada.
	 */
	@Override
	public void populateComponentsList (final List<Container> l) {
		// Adiciona o agregador
		getCampo ().populateComponentsList (l);
	}

	/**
	 * A View possui uma verificação especial para garantir que a modalidade selecionada está de acordo com o VERIFIER_CONTROL.
	 */
	@Override
	public void verifyControl () throws BradescoBeanVerifyException {
		// Não faz nada
	}

	/**
	 * Reflete o valor dos campos internos na propriedade interna do bean.
	 */
	@Override
	public void propertyChange (final PropertyChangeEvent event) {
		// Não faz nada.
	}

	/**
	 * Pega o primeiro campo da view.
	 */
	@Override
	public BradescoBarcodeTextField getCampoInicial () {
		// Returns null if the field has not been created yet.
		return this.bCampo;
	}

	/**
	 * Limpa todos os campos do Barcode para o estado pré-constante.
	 */
	@Override
	public void clearFields () {
		write (this.getClass (), 3,
				"Limpando os campos do código de barras.");
		this.bCampo.setTextValue (BeansHelper.completeZeros ("0", MAX_DIGITS_CAMPO));
	}

	/**
	 * Pega a referencia para o LogManager.
	 *
	 * @return Referencia para o LogManager.
	 */
	private ILogManager getLogManager () {
		return ServiceProvider.getInstance ().getLogManager ();
	}

	/**
	 * Encapsulamento do write do LogManager para somente escrever o log em time de execução,
	 * e não em concepção de layout.
	 *
	 * @param source Classe que está escrevendo a mensagem.
	 * @param severity Severidade.
	 * @param message Mensagem a ser escrita.
	 */
	private void write (final Class source, final int severity, final Object message) {
		// Skips logging while the bean runs in a GUI builder at design time.
		if (!Beans.isDesignTime ()) {
			this.getLogManager ().write (source, severity, message);
		}
	}
}
