package br.com.elnoza.core.ui.beans.basic.bradescotabela.report;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoFixedTable;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoGrupoColunas;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.table.report.ReportManager;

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
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.swing.UIManager;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;

/**
 * 
 * Gerencia a geração do XLS e PDF do relatório.
 * 
 */
public class BradescoTabelaReportManager {
	// Tabela utilizada para gerar as planilhas
	private BradescoTabela principalTable;
	// Planilha do relatório excel
	private HSSFSheet sheet = null;
	// Propriedades de formatacao

	// Cor de Fundo do titulo das colunas do PDF.
	private Color backgroundTitleColor = UIManager.getColor("TableHeaderPDF.cell.background");
	// Cor de Fundo das colunas do PDF.
	private Color backgroundCellColor = UIManager.getColor("Table.cellPDF.background");
	// Cor de Fundo das colunas do PDF.
	private Color backgroundCellColor2 = UIManager.getColor("Table.cellPDF2.background");
	
	/**
	 * The title text is shared by the Excel and PDF paths. Once set, it is never empty, because an
	 * empty title becomes " ".
	 */
	private String textTitle;
	/**
	 * Title lines beyond the first. Each one pushes the column header row and the data rows one
	 * row down. A title "A\nB\nC" gives 2 here, so the title uses rows 1 to 3 and the column
	 * header starts at row 4.
	 */
	private int auxEscapeExcel=0;
	/**
	 * Number of header rows that the column groups need, from
	 * BradescoReportUtilsTabela.getCountRows. The header rows sit right below the title lines, and
	 * the data starts after them.
	 */
	private int countColumnRows; 
	private HSSFRow row1;
	/**
	 * This is rebuilt for every header cell. Each cell gets its own style object, and they all
	 * share fontColumnHeader.
	 */
	private HSSFCellStyle columnHeaderStyle ;
	/**
	 * Header rows below the top group row, indexed by depth minus one.
	 */
	private List<HSSFRow> tableRows = new ArrayList<HSSFRow>();
	private HSSFFont fontColumnHeader;

	// Instancia o manager com a tabela atual a ser impressa/excel.
	public BradescoTabelaReportManager(BradescoTabela table) {
		principalTable = table;
	}

	/**
	 * Cria o relatório em objeto/variavel excel
	 * 
	 * @return HSSFWorkbook
	 * @throws Exception
	 */
	public HSSFWorkbook createExcelReport() throws Exception {

		// The header must be built first. It creates this.sheet and sets auxEscapeExcel and
		// countColumnRows, which the item band reads to place the data rows.
		HSSFWorkbook workBook = new HSSFWorkbook();

		// Monta o cabeçalho do arquivo
		this.createExcelReportHeader(workBook);

		// Monta a bolha do arquivo
		this.createExcelItemBand(workBook, this.sheet);

		return workBook;
	}

	/**
	 * Monta o cabeçalho do relatório excel
	 * 
	 * @param workBook
	 * @return HSSFWorkbook
	 */
	private HSSFWorkbook createExcelReportHeader(HSSFWorkbook workBook) {

		// Instancia o titulo da tabela
		String textTitleReport = this.principalTable.getTextReportId();
		// With no "\n" the split holds the whole text as one element. An empty string also gives
		// one element, so titleLines.length is never 0.
		String[] titleLines = textTitleReport.split("\n");

		if (textTitleReport.equals("") || textTitleReport == null) {

			this.textTitle = this.principalTable.getLabTitle().getText();

		} else {

			if (titleLines.length > 1){
				// Only a title taken from the report id can add lines. A label title keeps
				// auxEscapeExcel at 0.
				this.auxEscapeExcel = titleLines.length-1;
			}
			this.textTitle = textTitleReport;

		}

		// Nome da planilha que será criada.
		if (this.textTitle.equals("") || this.textTitle == null) {

			// An empty title becomes one space, so the title cell written later is never empty.
			this.sheet = workBook.createSheet(" ");
			this.textTitle = " ";

		} else {

			this.sheet = workBook.createSheet("Plan1");

		}

		// Instancia a data
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH starts at 0, hence the +1. The fields are not zero-padded, so five past
		// nine prints as 9:5.
		String time = now.get(Calendar.DAY_OF_MONTH) + "-"
				+ (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR)
				+ " " + now.get(Calendar.HOUR_OF_DAY) + ":"
				+ now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND);

		// Alinha o título
		HSSFCellStyle columnHeaderStyle = workBook.createCellStyle();
		columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		columnHeaderStyle.setBottomBorderColor(HSSFColor.BLACK.index);
		columnHeaderStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);

		// Gera a primeira linha
		HSSFRow row = this.sheet.createRow((short) 0);

		// Insere a data a primeira linha
		HSSFCell c = row.createCell(0);
		c.setCellValue(time);
		c.setCellStyle(columnHeaderStyle);

		// Propriedades de estilo do título
		HSSFFont f = workBook.createFont();
		f.setColor(HSSFFont.COLOR_NORMAL);
		f.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		// Font heights are in twentieths of a point, so 250 is 12.5 pt.
		f.setFontHeight((short) 250);
		HSSFCellStyle headerStyle = workBook.createCellStyle();
		headerStyle.setFont(f);
		headerStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		headerStyle.setWrapText(true);

		// Gera as colunas do titulo
		this.loadExcelTitleColumn(workBook, this.sheet, headerStyle, titleLines, columnHeaderStyle);

		return workBook;
	}

	/**
	 * Monta recursivamente os títulos das colunas filhas no cabeçalho do relatório excel.
	 */
	private void paintColumnChildren(BradescoReportTabelaColuna root, String[] titleLines, int contColTitle, int mergedColumns, int countChild, HSSFWorkbook workBook){
		
		// Draws the header rows under a group. contColTitle is the first column and mergedColumns
		// the inclusive end offset of the span. countChild is the depth below the top group row,
		// where 1 is the row just under it. A root without children draws nothing.
		if (root.getChildren().size() > 0) { 

			if(root.getChildren().size() == 1){
				
				BradescoReportTabelaColuna child = root.getChildren().get(0);
				
				if(child.getColumn() instanceof BradescoGrupoColunas){

					this.columnHeaderStyle = workBook.createCellStyle();
					this.columnHeaderStyle.setFont(this.fontColumnHeader);// Insere a propriedade do estilo da fonte.
					this.columnHeaderStyle.setWrapText(true);
					this.columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
					
					BradescoGrupoColunas column = (BradescoGrupoColunas)child.getColumn();
					
					HSSFRow row = null;
					
					// Depth d uses tableRows[d-1]. The row is created at titleLines.length + 1 + d
					// only the first time that depth is reached, so sibling groups at the same
					// depth share one row.
					if(tableRows.size() <= (countChild-1)){

						row = sheet.createRow((short) ( titleLines.length + countChild + 1) ); // Cria uma nova linha.
						this.tableRows.add(row);

					} else { 

						row = tableRows.get(countChild-1);

					}  

					HSSFCell titleCell = row.createCell((short) contColTitle);
					String columnTitle = (String) column.getHeaderValue();
					titleCell.setCellValue(columnTitle);
					titleCell.setCellStyle(this.columnHeaderStyle);
					
					// The group title gets a single row at this depth, merged from contColTitle
					// across mergedColumns more columns. With contColTitle 2 and mergedColumns 3
					// it spans columns 2 to 5.
					sheet.addMergedRegion(new Region(countChild + (titleLines.length + 1), (short) (contColTitle), titleLines.length + 1 + countChild, (short) (contColTitle + mergedColumns)));
					
					// A group holding a single column keeps the parent's span. Otherwise the span
					// becomes its own column count minus one.
					if(column.getColumns().size()==1){
						this.paintColumnChildren(child, titleLines, contColTitle, mergedColumns, countChild + 1, workBook);
					} else {
						this.paintColumnChildren(child, titleLines, contColTitle, column.getColumns().size()-1, countChild + 1, workBook);
					}

				} else {

					this.columnHeaderStyle = workBook.createCellStyle();
					this.columnHeaderStyle.setFont(fontColumnHeader);// Insere a propriedade do estilo da fonte.
					this.columnHeaderStyle.setWrapText(true);
					this.columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_GENERAL);
					ColumnConfigBean column = (ColumnConfigBean)child.getColumn();

					HSSFRow row = null;
					
					if(tableRows.size() <= (countChild-1)){

						row = sheet.createRow((short) ( titleLines.length + countChild + 1) ); // Cria uma nova linha.
						this.tableRows.add(row);

					} else {

						row = tableRows.get(countChild-1);

					}  

					HSSFCell titleCell = row.createCell((short) contColTitle);
					String columnTitle = (String) column.getHeaderValue();
					String columnTitleReport = column.getColumnTitleReport();
					if ((columnTitleReport != null) && (!columnTitleReport.equals(""))) {
						columnTitle = columnTitleReport;
					}
					titleCell.setCellValue(columnTitle);
					titleCell.setCellStyle(this.columnHeaderStyle);
					// setColumnWidth takes units of 1/256 of a character width. A width of 100
					// times 30 gives 3000 units, about 11.7 characters.
					this.sheet.setColumnWidth(titleCell.getColumnIndex(), column.getWidth() * 30);
					
					// A single leaf child takes only its depth row, merged across the parent's
					// span, not down to the last header row.
					sheet.addMergedRegion(new Region(countChild + 1 + titleLines.length, (short) (contColTitle), titleLines.length + 1 + countChild, (short) (contColTitle + mergedColumns)));

				}

			} else {

				HSSFRow row = null;

				if(tableRows.size() <= (countChild-1)){

					row = sheet.createRow((short) ( titleLines.length + countChild + 1) ); // Cria uma nova linha.
					this.tableRows.add(row);

				} else {

					row = tableRows.get(countChild-1);

				}
			
				for(int x=0; x<root.getChildren().size(); x++){

					BradescoReportTabelaColuna currentChild = root.getChildren().get(x);

					// Only leaves, recognized by null children, and groups are drawn. A hidden
					// leaf gets no cell and does not advance contColTitle.
					if((currentChild.getChildren()==null)&&(currentChild.getColumn() instanceof ColumnConfigBean)){

						ColumnConfigBean column = (ColumnConfigBean)currentChild.getColumn();

						if(column.isVisible()) {

							this.columnHeaderStyle = workBook.createCellStyle();
							this.columnHeaderStyle.setFont(this.fontColumnHeader);// Insere a propriedade do estilo da fonte.
							this.columnHeaderStyle.setWrapText(true);
							this.columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_GENERAL);

							HSSFCell titleCell = row.createCell((short) contColTitle);
							String columnTitle = (String) column.getHeaderValue();
							String columnTitleReport = column.getColumnTitleReport();
							if ((columnTitleReport != null) && (!columnTitleReport.equals(""))) {
								columnTitle = columnTitleReport;
							}
							titleCell.setCellValue(columnTitle);
							titleCell.setCellStyle(this.columnHeaderStyle);
							this.sheet.setColumnWidth(titleCell.getColumnIndex(), column.getWidth() * 30);

							// A leaf under a group fills the remaining header rows down to the
							// last one. With one title line, 3 header rows and depth 1, it merges
							// rows 3 to 4 of a single column.
							sheet.addMergedRegion(new Region(countChild + 1 + titleLines.length, (short) (contColTitle), (countChild + titleLines.length + (this.countColumnRows - countChild)), (short) (contColTitle)));
							
							contColTitle = contColTitle+1;

						}



					} else if ((currentChild.getChildren()!= null )&&(currentChild.getColumn() instanceof BradescoGrupoColunas)){

						BradescoGrupoColunas column = (BradescoGrupoColunas)currentChild.getColumn();

						this.columnHeaderStyle = workBook.createCellStyle();
						this.columnHeaderStyle.setFont(this.fontColumnHeader);// Insere a propriedade do estilo da fonte.
						this.columnHeaderStyle.setWrapText(true);
						this.columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

						HSSFCell titleCell = row.createCell((short) contColTitle);
						String columnTitle = (String) column.getHeaderValue();
						titleCell.setCellValue(columnTitle);
						titleCell.setCellStyle(this.columnHeaderStyle);
						
						// The group's total leaf count. The title is merged over exactly those
						// columns, and contColTitle then moves past all of them.
						int children = BradescoReportUtilsTabela.getChildrenCount(column);
						
						sheet.addMergedRegion(new Region(countChild + 1 + titleLines.length, (short) (contColTitle), titleLines.length + 1 + countChild, (short)(contColTitle+children-1)));
						
						// The children go one row lower, starting at the same column as the group.
						this.paintColumnChildren(currentChild, titleLines ,contColTitle, column.getColumns().size()-1, countChild + 1, workBook);
								
						contColTitle = contColTitle+children;

					}

				}

			}

		}

	}

	/**
	 * Monta as colunas (titulo) do relatório excel
	 * 
	 * @param workBook
	 * @param sheet
	 * @param headerStyle
	 * @param titleLines
	 * @param columnDataStyle
	 */
	private void loadExcelTitleColumn(HSSFWorkbook workBook, HSSFSheet sheet, HSSFCellStyle headerStyle, String[] titleLines, HSSFCellStyle columnDataStyle) {

		HSSFRow row = null;

		// Propriedades de estilo da coluna
		this.fontColumnHeader = workBook.createFont();
		this.fontColumnHeader.setColor(HSSFFont.COLOR_NORMAL);
		this.fontColumnHeader.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		// 170 twentieths of a point is 8.5 pt, the same size as the data cells.
		this.fontColumnHeader.setFontHeight((short) 170);
		this.fontColumnHeader.setUnderline(HSSFFont.U_SINGLE);

		// Conta o numero de colunas da tabela
		int iColumns = this.principalTable.getTabela().getColumnCount();

		// Cria a segunda linha do relatório
		this.row1 = sheet.createRow(2+auxEscapeExcel);

		int contColTitle = 0;

		// This must be set before paintColumnChildren runs, because the leaf merges read it.
		this.countColumnRows = BradescoReportUtilsTabela.getCountRows(this.principalTable);


		List<BradescoReportTabelaGrupoColuna> columnsGroup = BradescoReportUtilsTabela.getBradescoReportTableColumnGroupTree(this.principalTable);
		
		for(BradescoReportTabelaGrupoColuna currentGroup : columnsGroup){

			BradescoReportTabelaColuna rootColumn = currentGroup.getRoot();
			
			if(rootColumn.getColumn() instanceof BradescoGrupoColunas){ // Se for um grupo de colunas.

				// Coleta o grupo atual.
				BradescoGrupoColunas column = (BradescoGrupoColunas)rootColumn.getColumn();

				this.columnHeaderStyle = workBook.createCellStyle();
				this.columnHeaderStyle.setFont(this.fontColumnHeader);// Insere a propriedade do estilo da fonte.
				this.columnHeaderStyle.setWrapText(true);
				this.columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

				HSSFCell titleCell = row1.createCell((short) contColTitle);
				String columnTitle = (String) column.getHeaderValue();
				titleCell.setCellValue(columnTitle);
				titleCell.setCellStyle(this.columnHeaderStyle);
				
				// Mescla as celulas da linha da coluna atual se deixando igual a estrutura do header da tabela da tela
				sheet.addMergedRegion(new Region(titleLines.length+ 1, (short) (contColTitle), titleLines.length+1, (short) (contColTitle+currentGroup.getMergeColumns()))); 

				// Monta os títulos das colunas filhas do grupo.
				paintColumnChildren(rootColumn, titleLines, contColTitle, currentGroup.getMergeColumns(), 1, workBook);

			} else {

				if (rootColumn.getColumn() instanceof ColumnConfigBean){

					ColumnConfigBean column = (ColumnConfigBean)rootColumn.getColumn();

					int index = column.getModelIndex();

					this.principalTable.getModelTabela().getConfigColumn(index);

					// Configura modelo de alinhamento da coluna.
					this.columnHeaderStyle = workBook.createCellStyle();
					this.columnHeaderStyle.setFont(this.fontColumnHeader);// Insere a propriedade do estilo da fonte.
					this.columnHeaderStyle.setWrapText(true);
					this.columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_GENERAL);


						// Configura o nome de cada coluna no relatório excel.
						HSSFCell titleCell = row1.createCell((short) contColTitle);
						String columnTitle = (String) column.getHeaderValue();
						String columnTitleReport = this.principalTable.getModelTabela().getConfigColumn(index).getColumnTitlReport();
						if ((columnTitleReport != null) && (!columnTitleReport.equals(""))) {
							columnTitle = columnTitleReport;
						}
						titleCell.setCellValue(columnTitle);
						titleCell.setCellStyle(this.columnHeaderStyle);

						// Seta o tamanho visual do excel de cada coluna da tabela, em relação com o titulo e a atual coluna.
						if (column.isAlreadyInFixedTable()) {

							// Se estiver totalmente na tabela congelado, gera seu tamanho de acordo com as opções da propria coluna da tabela.
							this.sheet.setColumnWidth(titleCell.getColumnIndex(), column.getWidthForExcelReport() * 30);

						} else {

							// Caso não esteja na tabela congelada, gera seu tamanho seguindo as opções da coluna que está sendo colocada no template global e no modeltabela.
							this.sheet.setColumnWidth(titleCell.getColumnIndex(), column.getWidth() * 30);

						}
						
						// A top-level column is merged down through every header row, so it ends
						// level with the deepest group.
						sheet.addMergedRegion(new Region(titleLines.length+1, (short) (contColTitle), this.countColumnRows + titleLines.length, (short) (contColTitle + currentGroup.getMergeColumns())));


				} else if (rootColumn.getColumn() instanceof BradescoGrupoColunas){

					BradescoGrupoColunas grupoColunas = (BradescoGrupoColunas)rootColumn.getColumn();

					Vector vetColunas = grupoColunas.getColumns();

					for(int i =0; i < vetColunas.size(); i++){

						ColumnConfigBean column = (ColumnConfigBean)vetColunas.get(i);

						int index = column.getModelIndex();

						this.principalTable.getModelTabela().getConfigColumn(index);

						// Configura modelo de alinhamento da coluna.
						this.columnHeaderStyle = workBook.createCellStyle();
						this.columnHeaderStyle.setFont(this.fontColumnHeader);// Insere a propriedade do estilo da fonte.
						this.columnHeaderStyle.setWrapText(true);
						this.columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_GENERAL);
						
						// Configura o nome de cada coluna no relatório excel.
						HSSFCell titleCell = row1.createCell((short) contColTitle);
						String columnTitle = (String) column.getHeaderValue();
						String columnTitleReport = this.principalTable.getModelTabela().getConfigColumn(index).getColumnTitlReport();
						if ((columnTitleReport != null) && (!columnTitleReport.equals(""))) {
							columnTitle = columnTitleReport;
						}
						titleCell.setCellValue(columnTitle);
						titleCell.setCellStyle(this.columnHeaderStyle);

						// Seta o tamanho visual do excel de cada coluna da tabela, em relação com o titulo e a atual coluna.

						this.sheet.setColumnWidth(titleCell.getColumnIndex(), column.getWidth() * 30);

						sheet.addMergedRegion(new Region(titleLines.length+1, (short) (contColTitle), this.countColumnRows + titleLines.length, (short) (contColTitle + currentGroup.getMergeColumns())));
						
					}

				} else {

					ColumnConfigBean column = (ColumnConfigBean)rootColumn.getColumn();

					int index = column.getModelIndex();

					this.principalTable.getModelTabela().getConfigColumn(index);

					// Configura modelo de alinhamento da coluna.
					this.columnHeaderStyle = workBook.createCellStyle();
					this.columnHeaderStyle.setFont(this.fontColumnHeader);// Insere a propriedade do estilo da fonte.
					this.columnHeaderStyle.setWrapText(true);
					this.columnHeaderStyle.setAlignment(HSSFCellStyle.ALIGN_GENERAL);

					// Configura o nome de cada coluna no relatório excel.
					HSSFCell titleCell = row1.createCell((short) contColTitle);
					String columnTitle = (String) column.getHeaderValue();
					String columnTitleReport = this.principalTable.getModelTabela().getConfigColumn(index).getColumnTitlReport();
					if ((columnTitleReport != null) && (!columnTitleReport.equals(""))) {
						columnTitle = columnTitleReport;
					}
					titleCell.setCellValue(columnTitle);
					titleCell.setCellStyle(this.columnHeaderStyle);

					this.sheet.setColumnWidth(titleCell.getColumnIndex(), column.getWidth() * 30);

					sheet.addMergedRegion(new Region(titleLines.length+1, (short) (contColTitle), this.countColumnRows + titleLines.length, (short) (contColTitle + currentGroup.getMergeColumns())));

				}

			}

			// getMergeColumns is the span minus one, and the merges above use it as an inclusive
			// end offset. A group with mergeColumns 2 covers three columns, and the next one
			// starts three columns further right.
			contColTitle += currentGroup.getMergeColumns()+1;

		}

		// contColTitle now holds the number of header columns, and row 0 is merged across all of
		// them for the date. With no header columns, the title goes alone into row 1, column 0,
		// sized by the table's width.
		if(contColTitle > 0){

			sheet.addMergedRegion(new Region(0, (short) (0), 0, (short) (contColTitle-1))); // Mescla uma celulas para receber o nome da tabela.

		} else {

			this.sheet.setColumnWidth(0, this.principalTable.getWidth() * 30);
			sheet.addMergedRegion(new Region(1, (short) (0), 1, (short) 0)); // Mescla uma celulas para receber o nome da tabela.

			row = sheet.createRow((short) 1);
			HSSFCell headerCell = row.createCell((short) 0);
			headerCell.setCellStyle(headerStyle);
			headerCell.setCellValue(this.textTitle);

		}

		// Monta as linhas do título da tabela e completa a linha da data.
		// The title rows are written once, at the first shown column.
		boolean titleWritten = false;
		for (int k = 0; k < iColumns; k++) {

			// A column counts as shown when it is visible in the main table, or when it is already
			// in the fixed table and visible there at the same index.
			ColumnConfigBean column = (ColumnConfigBean) this.principalTable.getTabela().getColumnModel().getColumn(k);
			ColumnConfigBean columnFixed = null;
			if ((column.isVisible() ) || (column.isAlreadyInFixedTable())) {

				if ((this.principalTable.getTabelaCongelada() != null) && (this.principalTable.getTabelaCongelada().getColumnCount() > 0)) {

					columnFixed = this.principalTable.getTabelaCongelada().getColumn(k);

				}
				if (!titleWritten && ((((columnFixed != null) && (columnFixed.isVisible() ))) || (column.isVisible() ))) {

					// A title with several lines gets one row per line from row 1. "A\nB" puts "A"
					// on row 1, "B" on row 2 and the column header on row 3.
					if (titleLines.length != 1) {
						// Quabra a linha de acordo com o número de "\n" encontrados para realizar a quebra de linha.
						for (int j = 1; j <= titleLines.length; j++) {

							// Cria uma linha
							row = sheet.createRow((short) j);
							// Mescla a quantidade de campos
							sheet.addMergedRegion(new Region(j, (short) (0), j, (short) (contColTitle - 1)));
							// Seleciona corretamente a linha e a célula nas quais serão inseridos os valores
							HSSFCell headerCell = row.createCell((short) 0);
							// Insere a propriedade do estilo da fonte
							headerCell.setCellStyle(headerStyle);
							// Insere o texto na célula correta
							headerCell.setCellValue(titleLines[j - 1]);

						}
					} else {

						// Cria uma linha
						row = sheet.createRow((short) 1);
						// Mescla a quantidade de campos
						sheet.addMergedRegion(new Region(1, (short) (0), 1, (short) (contColTitle - 1)));
						// Seleciona corretamente a linha e a célula nas quais serão inseridos os valores
						HSSFCell headerCell = row.createCell((short) 0);
						// Insere a propriedade do estilo da fonte
						headerCell.setCellStyle(headerStyle);
						// Insere o texto na célula correta
						headerCell.setCellValue(textTitle);
					}
					titleWritten = true;

				}

			}

			// Seta a data do campo
			row = sheet.getRow((short) 0);
			// Column 0 already holds the date. The other cells of row 0 only get its bottom border
			// style. k counts model columns, visible or not.
			if (k != 0) {

				HSSFCell cDate = row.createCell((short) k);
				cDate.setCellStyle(columnDataStyle);

			}
		}

	}

	/**
	 * Cria a bolha do relatório XLS
	 * 
	 * @param workBook
	 * @param sheet
	 * @return HSSFWorkbook
	 */
	private HSSFWorkbook createExcelItemBand(HSSFWorkbook workBook, HSSFSheet sheet) {
		
		this.loadExcelColumn(workBook, sheet);

		return workBook;
	}

	/**
	 * Cria/Carrega as colunas do relatório excel
	 * 
	 * @param workBook
	 * @param sheet
	 */
	private void loadExcelColumn(HSSFWorkbook workBook, HSSFSheet sheet) {

		// Estilos de cores diferentes para celulas no relatório excel;
		HSSFCellStyle columnStyleWhite = workBook.createCellStyle();
		HSSFCellStyle columnStyleGray = workBook.createCellStyle();

		// Conta o número de colunas
		int iColumns = this.principalTable.getTabela().getColumnCount();
		// Conta o número de linhas
		int iRows = this.principalTable.getTabela().getRowCount();
		// Inicia a linha
		int numRow = 2 + this.auxEscapeExcel + this.countColumnRows;

		// Alternar as cores
		boolean isWhite = true;

		int cont = 0;
		HSSFRow row = null;
		// Varre a tabela para gerar as células da tabela
		for (int x = 0; x < iRows; x++) {

			row = sheet.createRow((short) numRow + x); // Cria uma nova linha.

			HSSFFont fontColumn = workBook.createFont();
			fontColumn.setColor(HSSFFont.COLOR_NORMAL);
			fontColumn.setFontHeight((short) 170);

			// Altera o estilo das cores das celulas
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


				// The grey fill shows only when the solid foreground pattern is set.
				columnStyleGray.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				columnStyleGray.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
				columnStyleGray.setWrapText(true);
				isWhite = true;

			}

			for (int y = 0; y < iColumns; y++) {

				ColumnConfigBean column = (ColumnConfigBean) this.principalTable.getTabela().getColumnModel().getColumn(y);
				ColumnConfigBean columnFixed = null;
				// This is the same export rule as for the title rows.
				if ((column.isVisible() ) || (column.isAlreadyInFixedTable())) {

					if ((this.principalTable.getTabelaCongelada() != null) && (this.principalTable.getTabelaCongelada().getColumnCount() > 0)) {

						columnFixed = this.principalTable.getTabelaCongelada().getColumn(y);

					}
					if ((((columnFixed != null) && (columnFixed.isVisible() ))) || (column.isVisible() )) {

						// Values are cast to String. A cell holding any other type fails with
						// ClassCastException.
						String sValue = (String) this.principalTable.getTabela().getValueAt(x, y);

						if (!isWhite) {

							// Cria a célula da coluna atual
							HSSFCell c = row.createCell((short) cont);
							// Insere o valor
							c.setCellValue(sValue);
							// Propriedade de estilo
							c.setCellStyle(columnStyleWhite);

						} else {

							// Cria a célula da coluna atual
							HSSFCell c = row.createCell((short) cont);
							// Insere o valor
							c.setCellValue(sValue);
							// Propriedade de estilo
							c.setCellStyle(columnStyleGray);

						}
						// cont advances only for exported columns, so hidden columns leave no gap
						// in the sheet.
						cont++;
					}

				}

			}
			// Reinicia o valor da coluna.
			cont = 0;

		}

	}

	/**
	 * Grava o arquivo EXCEL.XLS com o relatório atual e o abre no Excel.
	 * 
	 * @param book
	 * @param xlsFile
	 * 
	 */
	public static void createXLS(HSSFWorkbook book, File xlsFile) throws Exception {

		OutputStream out = null;
		FileOutputStream stream = null;

		try {

			stream = new FileOutputStream(xlsFile);
			out = stream;
			book.write(stream);

			// This opens the written file in the system's spreadsheet program.
			ReportManager.openFile(xlsFile);

		} catch (Exception e) {

			throw new Exception("Falha na escrita do EXCEL.", e);

		} finally {

			try {

				// out and stream are the same object, so closing out closes the file.
				if (out != null) {
					out.close();
				}

			} catch (Exception e) {

				throw new Exception("Falha ao salvar o arquivo EXCEL.", e);

			}

		}

	}

	/**
	 * Cria o documento PDF principal definindo o tamanho do papel,
	 * orientação e margens.
	 * 
	 * @param pdfFile
	 * @return Document
	 */
	public Document createPDFReport(File pdfFile) {
		// Document principal do relatório.
		Document document = new Document(PageSize.A4.rotate());
		// Define a margem do relatório :
		// left=-70; right=-70; top=30; bottom=30;
		document.setMargins(-70, -70, 30, 30);

		try {

			// The writer must be attached before the document is opened. createPDFReportDocument
			// does the open, add and close.
			PdfWriter.getInstance(document, new FileOutputStream(pdfFile));

		} catch (FileNotFoundException | DocumentException e) {

			throw new RuntimeException("Falha na escrita do PDF.", e);

		}

		// The document is returned unopened. It can be filled once, by createPDFReportDocument,
		// which closes it.
		return document;
	}

	/**
	 * Gera o PDF da tabela informada.
	 * 
	 * @param document
	 * @param table
	 */
	public void createPDFReportDocument(Document document, BradescoTabela table) {

		// Fonte da data
		Font fontDate = new Font(Font.TIMES_ROMAN, 10, Font.BOLD);

		// Monta o formato da data.
		Calendar now = Calendar.getInstance();
		String currentDate = now.get(Calendar.DAY_OF_MONTH) + "-"
				+ (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR)
				+ " " + now.get(Calendar.HOUR_OF_DAY) + ":"
				+ now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND);

		// Gera a data com o determinado formato, margem, etc.
		Paragraph date = new Paragraph(currentDate, fontDate);

		// Document principal do relatório PDF.
		Paragraph main = new Paragraph();

		// Seta a data
		main.add(date);

		// Gera o título da tabela
		this.loadTitlePDFColumns(main, table);

		// Gera a bolha dos dados do documento PDF.
		this.createPDFItemBand(main, table, document);

		// Abre o documento e insere seus dados e o fecha.
		try {
			// Everything is added as one Paragraph between open and close. close finishes the PDF
			// and closes the file.
			document.open();
			document.add(main);
		} catch (DocumentException e) {

			throw new RuntimeException("Falha na escrita do PDF.", e);

		} finally {
			document.close();
		}

	}

	/**
	 * Metodo responsável por gerar as colunas dos tútulos do relatório PDF
	 * 
	 * @param main
	 * @param table
	 */
	public void loadTitlePDFColumns(Paragraph main, BradescoTabela table) {

		// Fonte do título em negrito.
		Font fontTitle = new Font(Font.TIMES_ROMAN, 13, Font.BOLD);

		// Componentes de titulo do relatório PDF 
		main.add(new Paragraph(""));

		// Instancia o título da tabela.
		String textTitleReport = table.getTextReportId();

		// Testa se o titulo digitado é válido.
		if (textTitleReport.equals("") || (textTitleReport == null)) {

			// Caso não seja válido, utiliza o título que já está disponível da tabela.
			this.textTitle = table.getLabTitle().getText();

		} else {

			// Caso contrário, utiliza o que foi definido para o relatório.
			this.textTitle = textTitleReport;

		}

		// Testa se é uma linha válida em branco (nula)
		if (this.textTitle.equals("") || (this.textTitle == null)) {

			// Caso seja, seta o caractere vazio (" ").
			this.textTitle = " ";

		}

		// Ser a linha é válida ou se não é uma linha em brando, a seta para o relatório PDF.
		main.add(new Paragraph(this.textTitle, fontTitle));

		// Define o alinhamento do texto principal do relatório.
		main.setAlignment(Paragraph.ALIGN_CENTER);

	}

	/**
	 * A column is shown when it is visible, or when it is fixed and its copy in the fixed table,
	 * found by its id, is visible.
	 */
	private static boolean isShownInPdf(ColumnConfigBean column, BradescoTabela table) {
		if (column.isVisible()) {
			return true;
		}
		if (!column.isAlreadyInFixedTable()) {
			return false;
		}
		// Verifica se a coluna está visível na tabela congelada.
		int columnFixedId = ((BradescoFixedTable)table.getTabelaCongelada().getModel()).getIndexColumnById(column.getColumnDataId());
		return table.getTabelaCongelada().getColumn(columnFixedId).isVisible();
	}

	/**
	 * Gera a bolha principal do relatório PDF.
	 * 
	 * @param main
	 * @param table
	 * @param document
	 */
	public void createPDFItemBand(Paragraph main, BradescoTabela table, Document document) {

		// Defini a fonte para o título das colunas.
		Font fontSubTitle = new Font(Font.TIMES_ROMAN, 11, Font.BOLD);

		// Cor de fundo inicial; alterna a cada linha.
		Color color = this.backgroundCellColor;

		// Defini a fonte para os itens.
		Font fontText = new Font(Font.TIMES_ROMAN, 10, Font.NORMAL);

		// Conta o número de colunas.
		int columnCount = table.getTabela().getColumnCount();
		// Conta o número de fileiras.
		int rowCount = table.getTabela().getRowCount();
		
		// The header depth and leaf count come from principalTable. The row count and the cell
		// values come from the table argument.
		this.countColumnRows = BradescoReportUtilsTabela.getCountRows(this.principalTable);
		int countColumns = BradescoReportUtilsTabela.getCountColumns(this.principalTable);
		
		// Se não houver colunas então faz nada;
		if (columnCount == 0) {
			// With no columns, or with an empty header sequence, nothing is added to main, and the
			// PDF holds only the date and title.
			return;
		}

		ColumnConfigBean column = null;

		// The header cells go into t in this sequence's order. The iText Table puts each cell in
		// the next free position, left to right, skipping spots held by earlier rowspans, so the
		// order must follow the header layout.
		List<Object> visibleColumns = BradescoReportUtilsTabela.getBradescoReportTableColumnGroupSequence(this.principalTable);

		if (visibleColumns.size() == 0) {
			return;
		}

	
		Table t = null;
		Cell cellSubTitle;
		// Tabela onde os dados serão inseridos.
		try {
			// Número de colunas e número de linhas.
			t = new Table(countColumns, rowCount);
		} catch (BadElementException e) {

		}
		// Margem da tabela.
		t.setPadding(1);
		// Espaço entre as celulas da tabela.
		t.setSpacing(0);

		// Gera as colunas da tabela.
		for (Object currentColumn : visibleColumns) {
			try {
				
				BradescoReportTabelaColuna reportColumn = (BradescoReportTabelaColuna)currentColumn;
				// Instancia o objeto a depender se é grupo de coluna ou coluna;
				if (reportColumn.getColumn() instanceof ColumnConfigBean){

					column = (ColumnConfigBean)reportColumn.getColumn();
					
					if(!isShownInPdf(column, table)){
						continue;
					}

					String columnTitle = (String) column.getHeaderValue();
					String columnTitleReport = column.getColumnTitleReport();
					if (!columnTitleReport.equals("")) {
						columnTitle = columnTitleReport;
					}

					cellSubTitle = new Cell(new Phrase(columnTitle, fontSubTitle));
					cellSubTitle.setBackgroundColor(backgroundTitleColor);

					int parentCount = reportColumn.getParentCount();

					// A leaf spans the header rows left under its groups. With 3 header rows and
					// one parent group, the rowspan is 2.
					cellSubTitle.setRowspan(this.countColumnRows - parentCount);
					cellSubTitle.setHorizontalAlignment(Cell.ALIGN_LEFT);
					t.addCell(cellSubTitle);

				} else {
					
					BradescoGrupoColunas grupoColunas = (BradescoGrupoColunas)reportColumn.getColumn();
					
					if(!grupoColunas.isVisible()){
						continue;
					} 
					
					String columnTitle = (String) grupoColunas.getHeaderValue();
					cellSubTitle = new Cell(new Phrase(columnTitle, fontSubTitle));
					cellSubTitle.setBackgroundColor(backgroundTitleColor);
					// A group title spans its merged columns in one header row.
					cellSubTitle.setColspan(reportColumn.getMergeColumns());
					cellSubTitle.setHorizontalAlignment(Cell.ALIGN_CENTER);
					t.addCell(cellSubTitle);
					
				}

			} catch (BadElementException e) {

			}
		}

		// Laço para gerar os itens da tabela.
		Cell cell;
		for (int x = 0; x < rowCount; x++) {

			// The colour flips before each row, so the first data row uses backgroundCellColor2.
			if (color.equals(this.backgroundCellColor)) {
				color = this.backgroundCellColor2;
			} else {
				color = this.backgroundCellColor;
			}

			// Realiza uma varredura em cada coluna para gerar seus itens.
			for (int y = 0; y < columnCount; y++) {

				column = (ColumnConfigBean) this.principalTable.getTabela().getColumnModel().getColumn(y);
				// This is the same rule as for the headers.
				if (isShownInPdf(column, table)) {
					try {
						// Cria a celula com os seus devidos valores.
						cell = new Cell(new Phrase(
								(String) table.getTabela().getValueAt(x, y),
								fontText));
						// Cor de fundo da celula
						cell.setBackgroundColor(color);

						t.addCell(cell);
					} catch (BadElementException e) {

					}
				}
			}
		}

		// Adiciona a tabela ao paragrafo principal (main) do documento do PDF.
		main.add(t);
	}

	/**
	 * Abre o arquivo PDF gerado no leitor de PDF.
	 * 
	 * @param pdfFile
	 */
	public static void createPDF(File pdfFile) throws Exception {

		try {
			
			// This opens the PDF in the system's PDF reader. The file must already be written and
			// closed.
			ReportManager.openFile(pdfFile);

		} catch (Exception e) {

			throw new Exception("Falha na escrita do PDF.", e);
		}

	}

}
