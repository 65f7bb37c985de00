package br.com.elnoza.core.ui.beans.bancarios.view;

import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

import java.awt.Container;
import java.util.List;

/**
 * Esta interface define todos os métodos a serem implementados por uma BradescoBarcodeView (BarcodeView).
 * Cada view deve saber como configurar todos os seus componentes internos de acordo com as
 * propriedades passadas a ele.
 */
public interface IBradescoBarcodeView {

	/** Inicializa todos os componentes internos desta view e a coloca em estado funcional. */
	void initialize ();

	/** Este método devolve uma lista com todos os objetos javax.swing.JComponent que se encontram ao longo da hierarquia.
	 *
	 * @param l Lista para ser populada.
	 */
	void populateComponentsList (List<Container> l);

	/**
	 * A View possui uma verificação especial para
	 * garantir que a modalidade selecionada está de acordo com o VERIFIER_CONTROL.
	 */
	void verifyControl () throws BradescoBeanVerifyException;

	/**
	 * Este método adiciona o dialog focus handler para cada um dos bean internos.
	 *
	 * @param newDialogFocusHandler BradescoDialogFocusHandler
	 */
	void addFocusListenerToComponents (BradescoDialogFocusHandler newDialogFocusHandler);

	/** Este método define o texto baseado na representação textual.
	 *
	 * @param newTextValue Valor do texto.
	 */
	void setTextValue (String newTextValue);

	/**
	 * Trata os campos vazios. Deve ser invocado somente se o componente
	 * não está bloqueado.
	 */
	void treatEmpty ();

	/**
	 * Limpa todos os campos do Barcode para o estado pré-constante.
	 */
	void clearFields ();
}
