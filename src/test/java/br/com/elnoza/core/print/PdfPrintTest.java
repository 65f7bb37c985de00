package br.com.elnoza.core.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.print.BIRTParameter;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.barcode.BarcodeBean;
import br.com.elnoza.core.barcode.BarcodeRenderer;
import br.com.elnoza.core.barcode.BarcodeType;
import br.com.elnoza.core.contextImpl.items.ContainerItem;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * PDF printing through the print manager: XSL-FO (types 0 and 4), the report engine
 * (type 5), several reports merged into one PDF and a report with a barcode. Each PDF is left in
 * the temporary folder and handed to the system's PDF opener.
 */
public class PdfPrintTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	private static final File TMP = new File(System.getProperty("java.io.tmpdir"));

	private static IContainerObject receipt(String cliente) {
		IContainerObject doc = SP.getDataService().createDataServiceNode().addContainerObject("DOC1");
		doc.addSimpleObject("cliente", cliente);
		doc.addSimpleObject("valor", "150,00");
		IListObject itens = doc.addListObject("itens");
		IContainerObject tarifa = itens.addContainerObject();
		tarifa.addSimpleObject("descricao", "Tarifa");
		tarifa.addSimpleObject("quantia", "10,00");
		return doc;
	}

	private static Set<String> pdfs(final String prefix) {
		String[] names = TMP.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith(prefix) && name.endsWith(".pdf");
			}
		});
		return new HashSet<String>(Arrays.asList(names));
	}

	/** The one PDF with this prefix that was not there before. */
	private static PdfReader newPdf(String prefix, Set<String> before) throws Exception {
		Set<String> after = pdfs(prefix);
		after.removeAll(before);
		assertEquals(after.toString(), 1, after.size());
		return new PdfReader(new File(TMP, after.iterator().next()).getAbsolutePath());
	}

	private static String text(PdfReader pdf, int page) throws Exception {
		return new PdfTextExtractor(pdf).getTextFromPage(page);
	}

	@Test
	public void xslFoTemplateGivesAPdfWithTheValues() throws Exception {
		Set<String> before = pdfs("ebranch");
		SP.getPrintManager().print(receipt("JOSE DA SILVA"), 0, false);
		String page = text(newPdf("ebranch", before), 1);
		assertTrue(page, page.contains("Cliente: JOSE DA SILVA"));
		assertTrue(page, page.contains("Tarifa - 10,00"));
		assertTrue(page, page.contains("Vers\u00e3o 2.0"));

		// the PDF reprint takes the same template
		before = pdfs("ebranch");
		SP.getPrintManager().print(receipt("MARIA SOUZA"), 4, false);
		assertTrue(text(newPdf("ebranch", before), 1).contains("Cliente: MARIA SOUZA"));
	}

	@Test
	public void reportEngineFillsTheReportFromTheContainer() throws Exception {
		Set<String> before = pdfs("ebranch");
		SP.getPrintManager().print(receipt("JOSE DA SILVA"), 5, false);
		String page = text(newPdf("ebranch", before), 1);
		assertTrue(page, page.contains("JOSE DA SILVA"));
		assertTrue(page, page.contains("Tarifa"));
	}

	@Test
	public void twoReportsAreMergedIntoOnePdf() throws Exception {
		Set<String> before = pdfs("eBranchMerged");
		SP.getPrintManager().printBIRTReports(new BIRTParameter[] {
				BIRTParameter.create(new ContainerItem(receipt("JOSE DA SILVA")), "DOC1"),
				BIRTParameter.create(new ContainerItem(receipt("MARIA SOUZA")), "DOC1") }, false);
		PdfReader merged = newPdf("eBranchMerged", before);
		assertEquals(2, merged.getNumberOfPages());
		assertTrue(text(merged, 1).contains("JOSE DA SILVA"));
		assertTrue(text(merged, 2).contains("MARIA SOUZA"));
	}

	@Test
	public void barcodeGoesIntoTheReportAndABadEanIsRefused() throws Exception {
		BarcodeBean ean = new BarcodeBean("7891234567895", BarcodeType.BarcodeEAN, 40);
		ean.setBirtId("codigoBarras");
		Set<String> before = pdfs("ebranch");
		SP.getPrintManager().printBarcode("DOC1", new ContainerItem(receipt("JOSE DA SILVA")), false, Arrays.asList(ean));
		PdfReader pdf = newPdf("ebranch", before);
		assertTrue(new String(pdf.getPageContent(1), "ISO-8859-1").contains(" Do"));

		// EAN takes 13 digits
		assertNull(new BarcodeRenderer(new BarcodeBean("789123456789", BarcodeType.BarcodeEAN, 40)).getImageFromBarcode());
		assertNull(new BarcodeRenderer(new BarcodeBean("12A45", BarcodeType.BarcodePostnet, 40)).getImageFromBarcode());
	}

	/** The XSD of a print container names its root and its fields. */
	@Test
	public void schemaOfAPrintContainer() throws Exception {
		String xsd = new String(Files.readAllBytes(SchemaGenerator.createXMLSchema(receipt("ANA")).toPath()), "UTF-8");
		assertTrue(xsd, xsd.contains("name=\"PrintData\""));
		assertTrue(xsd, xsd.contains("name=\"cliente\""));
	}
}
