package br.com.elnoza.drivers.fw;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.IIMPDManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Pesquisa de documentos do IMPD: a chave do documento (KEY_DOCUMENTO do no) e o botao
 * Pesquisar, que roda o fluxo de impressao/reimpressao do IMPD no host pelo gerenciador de
 * documentos; a primeira mensagem do retorno (container RESULT do no) aparece no dialogo. Fechar
 * fecha o dialogo.
 */
public class IMPDSearchDialog extends JInternalFrame implements IBradescoArquitecturalDialog {

	private static final long serialVersionUID = 1L;

	private IServiceProvider srvProvider;

	private final IDataServiceNode node;

	private final JTextField txtDocumento = new JTextField(20);

	private final JLabel lblRetorno = new JLabel(" ");

	public IMPDSearchDialog(IDataServiceNode node, IServiceProvider srvProvider) {
		super("Pesquisa de documentos");
		this.node = node;
		this.srvProvider = srvProvider;
		setLayout(new FlowLayout());
		add(new JLabel("Documento"));
		add(txtDocumento);
		JButton btnPesquisar = new JButton("Pesquisar");
		btnPesquisar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pesquisar();
			}
		});
		add(btnPesquisar);
		JButton btnFechar = new JButton("Fechar");
		btnFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});
		add(btnFechar);
		add(lblRetorno);
		setSize(getDialogDimSize());
	}

	/**
	 * Roda o fluxo de IMPD com o documento digitado e mostra a primeira mensagem do retorno.
	 */
	private void pesquisar() {
		node.addSimpleObject("KEY_DOCUMENTO", txtDocumento.getText());
		srvProvider.getIMPDManager().executeProcess(IIMPDManager.FLOW_IMPRESSAO_REIMPRESSAO,
				srvProvider.getContextManager().getContextItemConverter().convertNodeToContext(node), false);
		IListObject messages = node.getContainerObject(IIMPDManager.CONTAINER_RETURN_NAME).getListObject(
				IIMPDManager.CONTAINER_RETURN_MESSAGES);
		if (messages.getAllDataObjects().size() > 0) {
			lblRetorno.setText(messages.getContainerObject(0).getSimpleObject(IIMPDManager.SIMPLE_RETURN_TEXT).getValue());
		}
	}

	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}

	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
		if (listener != null) {
			removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
		}
	}

	public Dimension getDialogDimSize() {
		return new Dimension(420, 130);
	}

	public String getDialogTitle() {
		return getTitle();
	}

	public void openDialog() {
		setVisible(true);
	}

	public void activateDialog() {
		try {
			setSelected(true);
		} catch (PropertyVetoException e) {
			requestFocus();
		}
	}

	public void closeDialog() {
		dispose();
	}

	public int getLocationType() {
		return CENTER_POSITION;
	}

	public void setServiceProvider(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	/**
	 * O fluxo roda sobre o no dado a getIMPDSearchDialog, nao sobre o no do motor de janelas.
	 */
	public void setDataFromDataService(IDataServiceNode node) {
	}

	public void setDataToDataService(IDataServiceNode node) {
	}

	public String getDialogAlias() {
		return "IMPDSearchDialog";
	}
}
