/*
 * Builds Excel and PDF exports of a BradescoTable by hand with Apache POI and iText. Only the
 * visible columns of getTableDer are used, and cell text is read from getTableModel.
 * createExcelReport first runs the header step, which picks the title, creates the sheet and
 * counts the extra title lines. It then runs the item-band step, which relies on that sheet and
 * offset stored in fields. For PDF, createPDFReport ties a landscape document to a file and
 * createPDFReportDocument fills and closes it. The static createXLS and createPDF hand the
 * finished file to openFile.
 */
package br.com.elnoza.core.ui.beans.table.report;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.UIManager;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;

public class ReportManager {

	private BradescoTable principalTable;

	/**
	 * Created by createExcelReportHeader and used by the item-band step; it stays null until
	 * createExcelReport runs.
	 */
	private HSSFSheet sheet = null;

	/**
	 * Header cell background in the PDF, read from UIManager when the manager is created;
	 * UIManager returns null if the key is not set.
	 */
	private Color backgroundTitleColor = UIManager
			.getColor("TableHeaderPDF.cell.background");

	/**
	 * First of the two row colours that alternate in the PDF table.
	 */
	private Color backgroundCellColor = UIManager
			.getColor("Table.cellPDF.background");

	/**
	 * Second alternating PDF row colour.
	 */
	private Color backgroundCellColor2 = UIManager
			.getColor("Table.cellPDF2.background");

	/**
	 * Title chosen by the most recent header step, shared between the Excel and PDF paths.
	 */
	private String textTitle;

	/**
	 * Number of title lines beyond the first, which pushes the column-title row and the data rows
	 * down. It is only assigned when the title has several lines, so an instance keeps a value
	 * from an earlier call.
	 */
	private int auxEscapeExcel = 0;

	public ReportManager(BradescoTable table) {
		principalTable = table;
	}

	/**
	 * The header step must run first: it creates the sheet field and sets auxEscapeExcel, both of
	 * which the item band reads. The workbook is returned unwritten; createXLS saves it.
	 */
	public HSSFWorkbook createExcelReport() throws Exception {
		HSSFWorkbook workBook = new HSSFWorkbook();

		this.createExcelReportHeader(workBook);

		this.createExcelItemBand(workBook, sheet);

		return workBook;
	}

	private HSSFWorkbook createExcelReportHeader(HSSFWorkbook workBook) {

		String textTitleReport = principalTable.getTextReportId();
		// The report id is split into lines even when the label title is used instead. An empty
		// report id splits into one empty line, so the single-line title path is taken.
		String[] numEcape = textTitleReport.split("\n");

		if (!textTitleReport.equals("") && textTitleReport != null) {
			if (numEcape.length > 1) {
				auxEscapeExcel = numEcape.length - 1;
			}
			textTitle = textTitleReport;
		} else {
			textTitle = principalTable.getLabTitle().getText();
		}

		// An empty title gives a sheet named with a single space; otherwise the sheet is named
		// Plan1.
		if (textTitle.equals("") || textTitle == null) {
			sheet = workBook.createSheet(" ");
			textTitle = " ";
		} else {
			sheet = workBook.createSheet("Plan1");
		}

		Calendar now = Calendar.getInstance();
		// Day-month-year and time are printed without zero padding, so single-digit fields take
		// one character.
		String time = now.get(Calendar.DAY_OF_MONTH) + "-"
				+ (now.get(Calendar.MONTH) + 1) + "-"
				+ now.get(Calendar.YEAR) + " " + now.get(Calendar.HOUR_OF_DAY)
				+ ":" + now.get(Calendar.MINUTE) + ":"
				+ now.get(Calendar.SECOND);

		HSSFCellStyle columnHeaderStyle = workBook.createCellStyle();
		columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		columnHeaderStyle.setBottomBorderColor(HSSFColor.BLACK.index);
		columnHeaderStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);

		// Row 0 holds the timestamp. Later, cells in row 0 for other column indexes get the same
		// bottom border, and the row is merged across the visible columns.
		HSSFRow rowDate = sheet.createRow((short) 0);
		HSSFCell cDate = rowDate.createCell((short) 0);
		cDate.setCellValue(time);
		cDate.setCellStyle(columnHeaderStyle);

		HSSFFont fontHeader = workBook.createFont();
		fontHeader.setColor(HSSFFont.COLOR_NORMAL);
		fontHeader.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		// POI font height is in twentieths of a point, so 250 is 12.5 pt.
		fontHeader.setFontHeight((short) 250);

		HSSFCellStyle headerStyle = workBook.createCellStyle();
		headerStyle.setFont(fontHeader);
		headerStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		headerStyle.setWrapText(true);

		this.loadExcelTitleColumn(workBook, sheet, headerStyle, numEcape,
				columnHeaderStyle);

		return workBook;
	}

	private void loadExcelTitleColumn(HSSFWorkbook workBook, HSSFSheet sheet,
			HSSFCellStyle headerStyle, String[] numEcape,
			HSSFCellStyle columnDataStyle) {

		HSSFRow headerRow = null;

		HSSFFont fontColumnHeader = workBook.createFont();
		fontColumnHeader.setColor(HSSFFont.COLOR_NORMAL);
		fontColumnHeader.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		// 170 twentieths of a point is 8.5 pt.
		fontColumnHeader.setFontHeight((short) 170);
		fontColumnHeader.setUnderline(HSSFFont.U_SINGLE);

		HSSFCellStyle columnHeaderStyle = workBook.createCellStyle();
		columnHeaderStyle.setFont(fontColumnHeader);
		columnHeaderStyle.setBorderBottom(HSSFCellStyle.BORDER_DASHED);
		columnHeaderStyle.setBottomBorderColor(HSSFColor.BLACK.index);
		columnHeaderStyle.setWrapText(true);

		int iColumns = principalTable.getTableDer().getColumnCount();

		// Column titles go on row 2, or one row lower per extra title line; a two-line title puts
		// them on row 3.
		HSSFRow row1 = sheet.createRow((short) 2 + auxEscapeExcel);
		int i = 0;
		int contColTitle = 0;
		int contCol = 0;
		for (i = 0; i < iColumns; i++) {
			BradescoTableColumn column = ((BradescoTableColumn) principalTable
					.getTableDer().getColumnModel().getColumn(i));

			if (column.isVisible()) {
				// contColTitle counts only visible columns, so titles fill consecutive cells with
				// no gaps for hidden columns.
				HSSFCell c11 = row1.createCell((short) contColTitle);

				String columnTitle = (String) column.getHeaderValue();
				String columnTitleReport = column.getColumnTitleReport();
				if (!columnTitleReport.equals("")) {
					columnTitle = columnTitleReport;
				}
				c11.setCellValue(columnTitle);
				c11.setCellStyle(columnHeaderStyle);

				// The sheet column width is the table column's width multiplied by 26.
				sheet.setColumnWidth(c11.getColumnIndex(),
						(column.getWidth() * 26));
				contColTitle++;
			}
		}

		// With visible columns, row 0 is merged across them for the timestamp. With none, column 0
		// takes the whole table width and the title is written directly in row 1. Because
		// headerRow is then set, the title loop below is skipped.
		if (contColTitle > 0) {
			sheet.addMergedRegion(new Region(0, (short) 0, 0,
					(short) (contColTitle - 1)));

		} else {
			sheet.setColumnWidth(0, (principalTable.getWidth() * 26));
			sheet.addMergedRegion(new Region(1, (short) 0, 1, (short) 0));
			headerRow = sheet.createRow(1);
			HSSFCell headerCell = headerRow.createCell((short) 0);
			headerCell.setCellStyle(headerStyle);
			headerCell.setCellValue(textTitle);
		}

		// Runs over all columns, visible or not. Title rows are written at the first visible
		// column only, because headerRow is non-null afterwards. Every column index other than 0
		// gets a bordered empty cell in row 0.
		for (int k = 0; k < iColumns; k++) {
			BradescoTableColumn column = ((BradescoTableColumn) principalTable
					.getTableDer().getColumnModel().getColumn(k));

			if (column.isVisible() && headerRow == null) {
				if (numEcape.length != 1) {
					// With several title lines, line j-1 is written to row j, merged across the
					// visible columns. These rows are written once, at the first visible column.
					for (int j = 1; j <= numEcape.length; j++) {
						headerRow = sheet.createRow((short) j);

						sheet.addMergedRegion(new Region(j, (short) 0, j,
								(short) (contColTitle - 1)));
						HSSFCell headerCell = headerRow.createCell((short) 0);
						headerCell.setCellStyle(headerStyle);
						headerCell.setCellValue(numEcape[j - 1]);
					}

				} else {
					headerRow = sheet.createRow(1);
					sheet.addMergedRegion(new Region(1, (short) 0, 1,
							(short) (contColTitle - 1)));
					HSSFCell headerCell = headerRow.createCell((short) 0);
					headerCell.setCellStyle(headerStyle);
					headerCell.setCellValue(textTitle);
				}
			}
			HSSFRow rowDate = sheet.getRow(0);
			if (k != 0) {
				HSSFCell cDate = rowDate.createCell((short) k);
				cDate.setCellStyle(columnDataStyle);
			}
		}
	}

	private HSSFWorkbook createExcelItemBand(HSSFWorkbook workBook,
			HSSFSheet sheet) {

		this.loadExcelColumn(workBook, sheet);

		return workBook;
	}

	/**
	 * Writes one sheet row per table row, starting right after the column titles, with visible
	 * columns packed to the left. Rows alternate between two styles created once. Each row makes a
	 * new font and sets it on the style it is about to use.
	 */
	private void loadExcelColumn(HSSFWorkbook workBook, HSSFSheet sheet) {
		HSSFCellStyle columnStyleWhite = workBook.createCellStyle();

		HSSFCellStyle columnStyleGray = workBook.createCellStyle();

		int iColumns = principalTable.getTableDer().getColumnCount();
		int iRows = principalTable.getTableDer().getRowCount();

		// Data starts one row below the column titles: row 3, or row 4 with a two-line title.
		int numRow = 3 + auxEscapeExcel;
		boolean isWhite = true;
		int cont = 0;
		HSSFRow row = null;
		for (int x = 0; x < iRows; x++) {
			row = sheet.createRow((short) numRow + x);

			HSSFFont fontColumn = workBook.createFont();
			fontColumn.setColor(HSSFFont.COLOR_NORMAL);
			fontColumn.setFontHeight((short) 170);

			// isWhite is flipped before the cells are written, so the test below is inverted. Row
			// 0 sets isWhite to false and uses the white style; row 1 sets it to true and uses the
			// grey-filled style.
			if (isWhite) {
				columnStyleWhite.setFont(fontColumn);
				columnStyleWhite.setBorderTop(HSSFCellStyle.BORDER_DASHED);
				columnStyleWhite.setTopBorderColor(HSSFColor.BLACK.index);
				columnStyleWhite.setWrapText(true);
				isWhite = false;
			} else {
				columnStyleGray.setFont(fontColumn);
				columnStyleGray.setBorderTop(HSSFCellStyle.BORDER_DASHED);
				columnStyleGray.setTopBorderColor(HSSFColor.BLACK.index);
				columnStyleGray.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				columnStyleGray.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT()
								.getIndex());
				columnStyleGray.setWrapText(true);
				isWhite = true;
			}

			for (int y = 0; y < iColumns; y++) {
				BradescoTableColumn column = ((BradescoTableColumn) principalTable
						.getTableDer().getColumnModel().getColumn(y));

				if (column.isVisible()) {

					// View column y reads model column y, so both must share column order. Each
					// visible value must be a String or null, or the cast fails.
					String sValue = (String) principalTable.getTableModel()
							.getValueAt(x, y);
					if (!isWhite) {
						HSSFCell cell = row.createCell((short) cont);
						cell.setCellValue(sValue);
						cell.setCellStyle(columnStyleWhite);
					} else {
						HSSFCell cell = row.createCell((short) cont);
						cell.setCellValue(sValue);
						cell.setCellStyle(columnStyleGray);
					}
					cont++;
				}
			}
			// Resetting the counter starts the next row at column 0.
			cont = 0;
		}
	}

	/**
	 * Writes the workbook to the file and opens it while the stream is still open; the stream is
	 * closed in finally. Any write or open error is wrapped, and a close error replaces it.
	 */
	@SuppressWarnings("deprecation")
	public static void createXLS(HSSFWorkbook book, File xlsFile)
			throws Exception {
		OutputStream out = null;
		FileOutputStream stream = null;
		try {

			stream = new FileOutputStream(xlsFile);
			out = stream;
			// After writing, the file is opened in the system's spreadsheet program.
			book.write(stream);

			openFile(xlsFile);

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

	/**
	 * The returned document has a writer on the file but is not opened; createPDFReportDocument
	 * opens, fills and closes it.
	 */
	public Document createPDFReport(File pdfFile) {

		// Landscape A4 page. If the writer cannot be attached, the failure is thrown, so no
		// document without a file is returned.
		Document document = new Document(PageSize.A4.rotate());

		// Negative left and right margins place the content edges 70 points outside the page on
		// each side; top and bottom keep 30 points.
		document.setMargins(-70F, -70F, 30F, 30F);

		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(pdfFile);
			PdfWriter.getInstance(document, stream);
		} catch (FileNotFoundException e) {
			throw new IllegalStateException("Falha na escrita do PDF.", e);
		} catch (DocumentException e) {
			// In this case the stream was opened, so it is closed before rethrowing, and a close
			// failure is ignored. For FileNotFoundException no stream exists yet.
			try {
				stream.close();
			} catch (IOException ioe) {
			}
			throw new IllegalStateException("Falha na escrita do PDF.", e);
		}
		return document;
	}

	/**
	 * Builds all the content in one paragraph (date, title, then table) before opening the
	 * document. document.close in finally finishes the file even when adding fails. The document
	 * must come from createPDFReport so that a writer is attached before open.
	 */
	public void createPDFReportDocument(Document document,
			BradescoTable table) {
		Font fontDate = new Font(Font.TIMES_ROMAN, 10f, Font.BOLD);

		Calendar now = Calendar.getInstance();
		String currentDate = now.get(Calendar.DAY_OF_MONTH) + "-"
				+ (now.get(Calendar.MONTH) + 1) + "-"
				+ now.get(Calendar.YEAR) + " " + now.get(Calendar.HOUR_OF_DAY)
				+ ":" + now.get(Calendar.MINUTE) + ":"
				+ now.get(Calendar.SECOND);

		Paragraph date = new Paragraph(currentDate, fontDate);
		Paragraph main = new Paragraph();

		main.add(date);

		this.loadTitlePDFColumns(main, table);

		this.createPDFItemBand(main, table, document);

		try {
			document.open();
			document.add(main);
		} catch (DocumentException e) {
			throw new IllegalStateException("Falha na escrita do PDF.", e);
		} finally {
			document.close();
		}
	}

	/**
	 * Chooses the title the same way as the Excel header and stores it in textTitle, turning a
	 * blank title into a single space. The empty paragraph is a spacer after the date, and
	 * centring is set on the whole outer paragraph.
	 */
	public void loadTitlePDFColumns(Paragraph main, BradescoTable table) {
		Font fontTitle = new Font(Font.TIMES_ROMAN, 13f, Font.BOLD);

		main.add(new Paragraph(""));

		String textTitleReport = table.getTextReportId();

		if (!textTitleReport.equals("") && textTitleReport != null) {
			textTitle = textTitleReport;
		} else {
			textTitle = table.getLabTitle().getText();
		}

		if (textTitle.equals("") || textTitle == null) {
			textTitle = " ";
		}

		main.add(new Paragraph(textTitle, fontTitle));
		main.setAlignment(Paragraph.ALIGN_CENTER);
	}

	/**
	 * Returns without adding a table when the table has no columns or none are visible. Otherwise
	 * it builds a table with one column per visible column. Cells are added left to right, so each
	 * data row needs exactly as many cells as there are visible columns.
	 */
	public void createPDFItemBand(Paragraph main, BradescoTable table,
			Document document) {
		Font fontSubTitle = new Font(Font.TIMES_ROMAN, 11f, Font.BOLD);
		Color color = (backgroundCellColor);
		Font fontText = new Font(Font.TIMES_ROMAN, 10f, Font.NORMAL);

		int columnCount = table.getTableDer().getColumnCount();
		int rowCount = table.getTableModel().getRowCount();

		BradescoTableColumn column = null;
		List<BradescoTableColumn> visibleColumns = new ArrayList<BradescoTableColumn>();

		if (columnCount == 0) {
			return;
		}

		for (int z = 0; z < columnCount; z++) {
			column = table.getTableDer().getColumn(z);
			boolean visible = column.isVisible();
			if (visible) {
				visibleColumns.add(column);
			}
		}

		if (visibleColumns.size() == 0) {
			return;
		}

		Table t = null;
		try {
			t = new Table(visibleColumns.size(), rowCount);
		} catch (BadElementException e) {

		}

		t.setPadding(1);
		t.setSpacing(0);

		// Header cells use the column's report title when it is non-empty, drawn on the title
		// background colour.
		for (int x = 0; x < visibleColumns.size(); x++) {
			try {
				String columnTitle = (String) visibleColumns.get(x)
						.getHeaderValue();
				String columnTitleReport = visibleColumns.get(x)
						.getColumnTitleReport();
				if (!columnTitleReport.equals("")) {
					columnTitle = columnTitleReport;
				}
				Cell cellSubTitle = new Cell(new Phrase(columnTitle,
						fontSubTitle));
				cellSubTitle.setBackgroundColor(backgroundTitleColor);

				t.addCell(cellSubTitle);

			} catch (BadElementException e) {

			}
		}

		for (int x = 0; x < rowCount; x++) {
			// The colour switches before each row and starts as the first cell colour, so data row
			// 0 gets the cellPDF2 colour, row 1 the cellPDF colour, and so on.
			if (color.equals(backgroundCellColor)) {
				color = backgroundCellColor2;
			} else {
				color = backgroundCellColor;
			}
			for (int y = 0; y < columnCount; y++) {
				BradescoTableColumn columnAux = table.getTableDer().getColumn(y);
				// List.contains compares column objects with equals, which keeps the data cells
				// aligned under the header cells added above.
				if (visibleColumns.contains(columnAux)) {
					try {
						Cell cell = new Cell(new Phrase((String) table
								.getTableModel().getValueAt(x, y), fontText));

						cell.setBackgroundColor(color);
						t.addCell(cell);

					} catch (BadElementException e) {

					}
				}
			}
		}
		main.add(t);
	}

	/**
	 * Only opens a PDF that is already written, so createPDFReportDocument must have closed the
	 * document first; any open error is wrapped.
	 */
	@SuppressWarnings("deprecation")
	public static void createPDF(File pdfFile) throws Exception {
		try {
			openFile(pdfFile);
		} catch (Exception e) {
			throw new Exception("Falha na escrita do PDF.", e);
		}
	}

	/**
	 * Abre o arquivo no programa que o sistema associa ao seu tipo (xdg-open quando o Desktop
	 * do Java não sabe abrir).
	 */
	public static void openFile(File file) throws IOException {
		// When the xdg-open fallback is used, the process is started and the method returns
		// without waiting for it.
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			Desktop.getDesktop().open(file);
		} else {
			new ProcessBuilder("xdg-open", file.getAbsolutePath()).start();
		}
	}

}
