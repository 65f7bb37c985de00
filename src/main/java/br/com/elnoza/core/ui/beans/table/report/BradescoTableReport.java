/*
 * Exports a JTable as an Excel or PDF file through JFreeReport. Each public export method asks the
 * user for a target path and returns quietly when the dialog is cancelled. Otherwise it builds a
 * report and writes it, wrapping any failure in an exception with a Portuguese message. The report
 * comes from parsing the bradescoReport.xml definition found beside the class. One header label
 * and one item-band text field are added per table column, the table model is bound as data, and a
 * logo image is attached as a report property.
 */
package br.com.elnoza.core.ui.beans.table.report;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.jfree.report.ElementAlignment;
import org.jfree.report.GroupList;
import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.TextElement;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.filter.templates.LabelTemplate;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.jfree.report.modules.output.table.xls.ExcelProcessor;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.report.style.FontDefinition;
import org.jfree.report.style.StyleKey;
import org.jfree.ui.FloatDimension;
import org.jfree.util.ObjectUtilities;
import org.jfree.util.WaitingImageObserver;


/**
 * Holds only static methods; the private constructor blocks instances.
 */
public final class BradescoTableReport {

	/**
	 * Multiplied by the negative column percentage to give a positive horizontal offset: with 4
	 * columns, -5 * -25 * i puts column i at x 125 * i.
	 */
	private static final int BORDER = -5;

	private BradescoTableReport() {
	}

	/**
	 * Nothing is written when the user cancels the dialog. Errors from building or writing the
	 * report, including a file that cannot be opened, are rethrown wrapped in one exception.
	 */
	public static void exportExcel(Component owner, JTable table)
			throws Exception {
		String file = chooseFile(owner, "xls");
		if (file != null) {
			try {
				JFreeReport freeReport = createReport(table);
				createXLS(freeReport, file);
			} catch (Exception e) {
				throw new Exception("Erro gerando EXCEL.", e);
			}
		}
	}

	public static void exportPdf(Component owner, JTable table)
			throws Exception {
		String file = chooseFile(owner, "pdf");
		if (file != null) {
			try {
				JFreeReport freeReport = createReport(table);
				createPDF(freeReport, file);
			} catch (Exception e) {
				throw new Exception("Erro gerando PDF.", e);
			}
		}
	}

	/**
	 * Shows a save dialog with a filter for the given extension and returns the absolute path, or
	 * null on cancel. The extension is appended only while the selected filter's description
	 * mentions it and the name does not already end with it. For example, choosing /tmp/relatorio
	 * with the xls filter returns /tmp/relatorio.xls.
	 */
	private static String chooseFile(Component owner, String extension) {
		JFileChooser chooser = new JFileChooser();
		BradescoFileFilter filter = new BradescoFileFilter();
		filter.addExtension(extension);
		filter.setDescription("*." + extension);
		chooser.setFileFilter(filter);
		int returnVal = chooser.showSaveDialog(owner);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String filename = chooser.getSelectedFile().getAbsolutePath();

			if (chooser.getFileFilter().getDescription().indexOf(extension) >= 0
					&& !filename.endsWith(extension)) {
				filename += "." + extension;
			}

			return filename;
		} else {
			return null;
		}
	}

	/**
	 * The definition is resolved relative to this class on the classpath. A missing resource fails
	 * before the library is started, and parse errors are wrapped.
	 */
	private static JFreeReport parseReport() throws Exception {
		URL in = ObjectUtilities.getResourceRelative("bradescoReport.xml",
				BradescoTableReport.class);
		if (in == null) {
			throw new Exception("URL do XML é inválida.");
		}

		try {
			// The report library registers its parsers when it is started.
			JFreeReportBoot.getInstance().start();
			ReportGenerator generator = ReportGenerator.getInstance();
			return generator.parseReport(in);
		} catch (Exception e) {
			throw new Exception("Falha na conversão.", e);
		}
	}

	private static JFreeReport createReport(JTable tableReport)
			throws Exception {
		JFreeReport report = parseReport();

		int iColumns = tableReport.getColumnCount();
		if (iColumns > 0) {
			// Integer division gives each column an equal negative share of 100, which JFreeReport
			// reads as a percentage width: 4 columns give -25, and 3 give -33.
			double dPercent = -100 / iColumns;
			for (int i = 0; i < iColumns; i++) {

				// This Rectangle supplies only a width and height. The label's width is replaced
				// through min-size below, and its position through absolute_pos.
				TextElement te = LabelElementFactory.createLabelElement(
						tableReport.getColumnName(i), new Rectangle(
								(int) (BORDER * dPercent * i), 20),
						Color.BLACK, ElementAlignment.LEFT,
						ElementAlignment.TOP, null, tableReport
								.getColumnName(i));
				LabelTemplate template = new LabelTemplate();
				template.setContent(tableReport.getColumnName(i));
				te.setDataSource(template);
				StyleKey sk = StyleKey.getStyleKey("min-size");
				// The style value is changed in place and then stored again, so the element keeps
				// the new width.
				FloatDimension fd = (FloatDimension) te.getStyle()
						.getStyleProperty(sk);
				fd.setWidth(dPercent);
				te.getStyle().setStyleProperty(sk, fd);
				te.setFont(new FontDefinition("SansSerif", 12, true, false,
						true, false));
				sk = StyleKey.getStyleKey("absolute_pos");
				Point2D pos = (Point2D) te.getStyle().getStyleProperty(sk);
				// Header labels sit at y 100 in the report header, at x 125 * i for four columns.
				pos.setLocation(BORDER * dPercent * i, 100);
				te.getStyle().setStyleProperty(sk, pos);
				report.getReportHeader().addElement(te);
			}

			// Replaces any groups defined in the XML with an empty list.
			report.setGroups(new GroupList());
			for (int i = 0; i < iColumns; i++) {
				// Each field is named after its column and reads that column by name from the data
				// set; an empty string is printed when the value is null.
				TextElement field = TextFieldElementFactory
						.createStringElement(
								tableReport.getColumnName(i),
								new Rectangle((int) (BORDER * dPercent * i),
										10), Color.BLACK, ElementAlignment.LEFT,
								ElementAlignment.TOP, null, "", tableReport
										.getColumnName(i));
				StyleKey sk = StyleKey.getStyleKey("min-size");
				FloatDimension fd = (FloatDimension) field.getStyle()
						.getStyleProperty(sk);

				fd.setWidth(dPercent);
				field.getStyle().setStyleProperty(sk, fd);
				sk = StyleKey.getStyleKey("absolute_pos");
				Point2D pos = (Point2D) field.getStyle().getStyleProperty(sk);
				// Keeps the vertical position the factory gave and moves only x, using the same
				// offsets as the header labels.
				pos.setLocation(BORDER * dPercent * i, pos.getY());
				field.getStyle().setStyleProperty(sk, pos);
				field.setDynamicContent(true);
				field.setName(tableReport.getColumnName(i));
				report.getItemBand().addElement(field);
			}
		}
		// The table model is the report's data source, so the model's column names must match the
		// names given to the fields above.
		report.setData(tableReport.getModel());
		URL imageURL = ObjectUtilities.getResourceRelative("bradesco.gif",
				BradescoTableReport.class);
		Image image = Toolkit.getDefaultToolkit().createImage(imageURL);
		WaitingImageObserver obs = new WaitingImageObserver(image);
		// Blocks until the image has fully loaded, so the report receives a complete image.
		obs.waitImageLoaded();
		report.setProperty("logo", image);
		// Marking the property makes it available to the report's data row, so the definition can
		// use it by the name logo.
		report.setPropertyMarked("logo", true);
		return report;
	}

	/**
	 * The PDF target is configured from the report and opened before the pageable processor
	 * renders into it, then closed to finish the document. The stream is closed in finally, and a
	 * failure there replaces any earlier exception.
	 */
	private static void createPDF(JFreeReport report, String filename)
			throws Exception {
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(new File(
					filename)));
			PDFOutputTarget target = new PDFOutputTarget(out);
			target.configure(report.getReportConfiguration());
			target.open();

			PageableReportProcessor proc = new PageableReportProcessor(report);
			proc.setOutputTarget(target);
			proc.processReport();

			target.close();
		} catch (Exception e) {
			throw new Exception("Falha na escrita do PDF.", e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				throw new Exception("Falha ao salvar o arquivo PDF.", e);
			}
		}
	}

	/**
	 * The Excel processor writes straight to the buffered stream. As with the PDF, the stream is
	 * closed in finally, and a close failure takes the place of any earlier error.
	 */
	private static void createXLS(JFreeReport report, String filename)
			throws Exception {
		OutputStream out = null;
		try {
			ExcelProcessor pr = new ExcelProcessor(report);
			pr.setStrictLayout(false);

			out = new BufferedOutputStream(new FileOutputStream(filename));
			pr.setOutputStream(out);
			pr.processReport();
		} catch (Exception e) {
			throw new Exception("Falha na escrita do EXCEL.", e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				throw new Exception("Falha ao salvar o arquivo EXCEL.", e);
			}
		}
	}
}
