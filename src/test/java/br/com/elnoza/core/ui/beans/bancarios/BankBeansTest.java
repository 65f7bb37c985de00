package br.com.elnoza.core.ui.beans.bancarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.TestScreens;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeArrecadacaoView;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeCobrancaView;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

import java.awt.Component;

import org.junit.Test;

/**
 * The CPF check-digit bean accepts the digits the functional actions compute and
 * refuses a wrong one; the cheque bean checks the three CMC7 digits where the layout puts them;
 * the barcode bean shows the arrecadação fields for a line starting with 8; the address panel is
 * built with its CEP field; field 5 of a typed cobrança line gives the due date and the amount.
 */
public class BankBeansTest {

	private BradescoModulo11 cpf;

	private void screen() throws Exception {
		final IServiceProvider sp = TestScreens.lookAndFeel();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				cpf = new BradescoModulo11();
				cpf.setVerificationType(3);
				cpf.setMaxFieldChars(9);
				cpf.getCampoControl().setMaxFieldDigits(2);
				cpf.getCampoControl().getField().setMaxFieldChars(2);
				BradescoPanel panel = new BradescoPanel();
				panel.add(cpf);
				new BradescoDialog(sp).setContentPane(panel);
			}
		});
	}

	private void type(final String number, final String digits) throws Exception {
		TestScreens.onEdt(new Runnable() {
			public void run() {
				cpf.getCampo().setTextValue(number);
				cpf.getCampoControl().setTextValue(digits);
			}
		});
	}

	@Test
	public void cpfDigitsCheckedThroughFunctionalActions() throws Exception {
		screen();
		type("123456789", "09");
		cpf.validateFieldGroup();

		type("123456789", "08");
		try {
			cpf.validateFieldGroup();
			fail("wrong CPF digit accepted");
		} catch (BradescoBeanVerifyException e) {
			assertEquals("CDCP_ERROR", e.getErrorCode());
		}
	}

	/**
	 * A CMC7 line: bank and branch then the digit of field 2; compensação, number and type; the
	 * digit of the first 7 digits of field 1, the account, the digit of the account.
	 */
	private static void cheque(final BradescoCheque cheque, final IDataServiceNode node, String... fields) throws Exception {
		for (int i = 0; i < 3; i++) {
			if (node.getSimpleObject("CAMPO" + (i + 1)) == null) {
				node.addSimpleObject("CAMPO" + (i + 1), fields[i]);
			}
			node.getSimpleObject("CAMPO" + (i + 1)).setValue(fields[i]);
		}
		TestScreens.onEdt(new Runnable() {
			public void run() {
				cheque.setDataFromDataService(node);
			}
		});
	}

	@Test
	public void chequeDigitsCheckedWhereTheCmc7LayoutPutsThem() throws Exception {
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final BradescoCheque cheque = new BradescoCheque();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				cheque.setDataIdCampo1("CAMPO1");
				cheque.setDataIdCampo2("CAMPO2");
				cheque.setDataIdCampo3("CAMPO3");
				BradescoPanel panel = new BradescoPanel();
				panel.add(cheque);
				new BradescoDialog(sp).setContentPane(panel);
			}
		});
		IDataServiceNode node = sp.getDataService().createDataServiceNode();
		cheque(cheque, node, "23703383", "0180002205", "201000006005");
		cheque.validateFieldGroup();

		cheque(cheque, node, "23703383", "0180002215", "201000006005");
		try {
			cheque.validateFieldGroup();
			fail("wrong cheque digit accepted");
		} catch (BradescoBeanVerifyException e) {
			assertEquals("CDCH_ERROR", e.getErrorCode());
		}
	}

	@Test
	public void addressPanelIsBuiltWithItsCepField() throws Exception {
		TestScreens.lookAndFeel();
		final BradescoAddressPanel[] address = new BradescoAddressPanel[1];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				address[0] = new BradescoAddressPanel();
			}
		});
		assertEquals("CEP", address[0].getCep().getTextId());
	}

	@Test
	public void barcodeStartingWith8ShowsArrecadacaoFields() throws Exception {
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final BradescoBarcode[] barcode = new BradescoBarcode[1];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				barcode[0] = new BradescoBarcode();
				barcode[0].setDataId("CODIGO");
				barcode[0].setDataServiceNode(sp.getDataService().createDataServiceNode());
				BradescoPanel panel = new BradescoPanel();
				panel.add(barcode[0]);
				new BradescoDialog(sp).setContentPane(panel);
				barcode[0].setTextValue("836700000117295001118716709505292009000000000018");
			}
		});
		assertTrue(barcode[0].getView() instanceof BradescoBarcodeArrecadacaoView);
		TestScreens.onEdt(new Runnable() {
			public void run() {
				barcode[0].setTextValue("23793394079111116104779003531906449680000029000");
			}
		});
		assertTrue(barcode[0].getView() instanceof BradescoBarcodeCobrancaView);
	}

	/** An arrecadação line on a screen bound to the node, its data ids named as they are. */
	private static BradescoCBArrecadacao arrecadacao(IServiceProvider sp, IDataServiceNode node, String... dataIds) {
		BradescoCBArrecadacao arrecadacao = new BradescoCBArrecadacao();
		for (String dataId : dataIds) {
			node.addSimpleObject(dataId, "");
		}
		arrecadacao.setDataIdCnpj("CNPJ");
		arrecadacao.setDataIdLivre("LIVRE");
		arrecadacao.setDataIdValor("VALOR");
		BradescoPanel panel = new BradescoPanel();
		panel.add(arrecadacao);
		BradescoDialog dialog = new BradescoDialog(sp);
		dialog.setContentPane(panel);
		dialog.setDataFromDataService(node);
		return arrecadacao;
	}

	/** The CNPJ of an arrecadação line ends at the first digit of field 3, before the free field. */
	@Test
	public void arrecadacaoCnpjLeavesTheFreeFieldWhole() throws Exception {
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final IDataServiceNode node = sp.getDataService().createDataServiceNode();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				BradescoCBArrecadacao arrecadacao = arrecadacao(sp, node, "CNPJ", "LIVRE");
				node.getSimpleObject("LIVRE").setValue("123456789012345678901");
				node.getSimpleObject("CNPJ").setValue("87654329");
				arrecadacao.setDataToDataService(node);
			}
		});
		assertEquals("123456789012345678901", node.getSimpleObject("LIVRE").getValue());
	}

	/** The amount of a typed arrecadação line: positions 4 to 10 of field 1 and 0 to 3 of field 2. */
	@Test
	public void arrecadacaoAmountTakesSevenDigitsOfFieldOne() throws Exception {
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final IDataServiceNode node = sp.getDataService().createDataServiceNode();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				BradescoCBArrecadacao arrecadacao = arrecadacao(sp, node, "VALOR");
				String[] line = { "836700000117", "295001118716" };
				int i = 0;
				for (Component c : arrecadacao.getComponents()) {
					if (c instanceof BradescoNumericField && i < line.length) {
						((BradescoNumericField) c).setTextValue(line[i++]);
					}
				}
				arrecadacao.setDataToDataService(node);
			}
		});
		assertEquals("00000112950", node.getSimpleObject("VALOR").getValue());
	}

	/** Field 5 of a typed cobrança line: the first 4 digits are the due date, the last 10 the amount. */
	@Test
	public void cobrancaFieldFiveGivesTheTenDigitAmount() throws Exception {
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final IDataServiceNode node = sp.getDataService().createDataServiceNode();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				BradescoCBCobranca cobranca = new BradescoCBCobranca();
				cobranca.setDataIdVencimiento("VENCIMENTO");
				cobranca.setDataIdValor("VALOR");
				BradescoPanel panel = new BradescoPanel();
				panel.add(cobranca);
				BradescoDialog dialog = new BradescoDialog(sp);
				dialog.setContentPane(panel);
				dialog.setDataFromDataService(node);
				BradescoNumericField campo5 = null; // the last of the five fields
				for (Component c : cobranca.getComponents()) {
					campo5 = c instanceof BradescoNumericField ? (BradescoNumericField) c : campo5;
				}
				campo5.setTextValue("12340012345678");
				campo5.setDataToDataService(node);
			}
		});
		assertEquals("1234", node.getSimpleObject("VENCIMENTO").getValue());
		assertEquals("0012345678", node.getSimpleObject("VALOR").getValue());
	}
}
