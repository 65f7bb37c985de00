package br.com.elnoza.exemplo.cliente.layout.dlgCliente;

import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.buttons.BradescoCancelButton;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;

/**
 * Tela do projeto de exemplo: mostra o nome do cliente (data.dsn da operação, editável) e o
 * documento (data.dsn do diálogo) e fecha pelo botão Fechar. O motor de janelas a cria pelo nome
 * <code>&lt;pacote&gt;.cliente.layout.dlgCliente.dlgCliente</code>; os textos vêm de
 * nls/BradescoApplTextsexemplo.properties.
 */
public class dlgCliente extends BradescoDialog {

	private static final long serialVersionUID = 1L;

	private BradescoPanel pnlCliente;

	private BradescoTextField txtNome;

	private BradescoTextField txtDocumento;

	private BradescoCancelButton btnFechar;

	public dlgCliente(IServiceProvider srvProvider, IOperation operation) {
		super(srvProvider, operation);
		initialize();
	}

	private void initialize() {
		setDialogTitleId("tituloCliente");
		setDialogSize(Constants.MEDIUM);
		setContentPane(getPnlCliente());
	}

	private BradescoPanel getPnlCliente() {
		if (pnlCliente == null) {
			pnlCliente = new BradescoPanel();
			pnlCliente.add(getTxtNome(), null);
			pnlCliente.add(getTxtDocumento(), null);
			pnlCliente.add(getBtnFechar(), null);
		}
		return pnlCliente;
	}

	private BradescoTextField getTxtNome() {
		if (txtNome == null) {
			txtNome = new BradescoTextField();
			txtNome.setBounds(10, 10, 360, 40);
			txtNome.setTextId("nome");
			txtNome.setDataId("nome");
			txtNome.setMaxFieldChars(40);
		}
		return txtNome;
	}

	private BradescoTextField getTxtDocumento() {
		if (txtDocumento == null) {
			txtDocumento = new BradescoTextField();
			txtDocumento.setBounds(10, 55, 200, 40);
			txtDocumento.setTextId("documento");
			txtDocumento.setDataId("documento");
			txtDocumento.setMaxFieldChars(14);
			txtDocumento.setEditable(Constants.FALSE);
		}
		return txtDocumento;
	}

	private BradescoCancelButton getBtnFechar() {
		if (btnFechar == null) {
			btnFechar = new BradescoCancelButton();
			btnFechar.setBounds(280, 105, 90, 25);
			btnFechar.setTextId("fechar");
		}
		return btnFechar;
	}
}
