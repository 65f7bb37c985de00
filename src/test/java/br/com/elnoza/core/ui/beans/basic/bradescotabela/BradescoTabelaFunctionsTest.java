package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.DialogContextImpl;
import br.com.elnoza.core.ui.TestScreens;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;

import org.junit.Test;

/**
 * The BradescoTabela driven by id: an operation's code freezes the leading columns of the table
 * of an open screen through getArquitecturalActions().getTabelaFunctions().
 */
public class BradescoTabelaFunctionsTest {

	@Test
	public void fixColumnsByIdOnOpenScreen() throws Exception {
		TestScreens.desktop();
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final IDataServiceNode node = BradescoTabelaTest.rows("Banco A", "30,00", "Caixa", "10,50", "Agencia A", "20,00");
		final BradescoTabela[] tabela = new BradescoTabela[1];
		final BradescoDialog dialog = new BradescoDialog(sp);
		TestScreens.onEdt(new Runnable() {
			public void run() {
				tabela[0] = new BradescoTabela();
				tabela[0].setName("tabela");
				tabela[0].setColumnsConfigXML(BradescoTabelaTest.columns(BradescoTabelaTest.nome("false"), BradescoTabelaTest.valor()));
				tabela[0].setDataId("LISTA");
				tabela[0].setBounds(0, 0, 400, 200);
				BradescoPanel panel = new BradescoPanel();
				panel.add(tabela[0]);
				dialog.setContentPane(panel);
			}
		});
		sp.getWindowEngine().openDialog(node, dialog, false);
		for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
			Thread.sleep(50);
		}
		assertTrue(dialog.isShowing());
		TestScreens.flush();
		assertNotNull(tabela[0].getDataServiceNode());
		assertEquals(3, tabela[0].getTabela().getRowCount());

		sp.getArquitecturalActions().getTabelaFunctions()
				.fixColumnsByColumnId(new DialogContextImpl(tabela[0].getDataServiceNode()), "tabela", "NOME");
		TestScreens.flush();
		BradescoTabelaBasica congelada = tabela[0].getTabelaCongelada();
		assertEquals("NOME", congelada.getColumn(0).getColumnDataId());
		assertTrue(congelada.getColumn(0).isVisible());
		assertFalse(tabela[0].getTabela().getColumn(0).isVisible());
		assertEquals(3, congelada.getRowCount());
		TestScreens.closeWindow(dialog);
	}
}
