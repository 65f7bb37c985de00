package br.com.elnoza.core.ui.beans.basic.bradescotabela.report;

import br.com.elnoza.core.ui.beans.table.report.BradescoFileFilter;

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

public final class BradescoTabelaReport {
	
	/** Constante que posiciona o DetailItens */
	private static final int BORDER = -5;
	
	private BradescoTabelaReport(){
		
	}
	
	/**
	 * Metodo que exporta conteudo da tabela para um arquivo EXCEL.
	 * 
	 * @param owner
	 * @param table
	 * @throws Exception
	 */
	public static void exportExcel(Component owner, JTable table) throws Exception {
		
		final String file = chooseFile(owner,"xls");
		
		// A null path means the dialog was cancelled, and nothing is exported.
		if (file != null) {
			try {
				final JFreeReport freeReport = createReport(table);
				createXLS(freeReport, file);
			} catch (Exception e) {
				// Any failure while building or writing is rethrown with its cause kept.
				throw new Exception("Erro gerando EXCEL.", e);
			}
		}		
	}
	
	/**
	 * Metodo que exporta conteudo da tabela para um arquivo PDF.
	 * 
	 * @param owner
	 * @param table
	 * @throws Exception
	 */
	public static void exportPdf(Component owner, JTable table) throws Exception {		
		final String file =	chooseFile(owner,"pdf");		
		if (file != null) {
			try {
				final JFreeReport freeReport = createReport(table);
				createPDF(freeReport, file);
			} catch (Exception e) {
				throw new Exception("Erro gerando PDF.", e);
			}
		}
	}

	/**
	 * Metodo que disponibiliza um componente FileChooser para o usuario escolher o local 
	 * e o nome do arquivo na hora da exportacao.
	 *  
	 * @param owner
	 * @param extencao
	 * @return Path e nome do arquivo
	 */
	private static String chooseFile(Component owner, String extencao) {
		
		// Escolha o nome do arquivo após escolher a pasta padrao para a exportacao.
		final JFileChooser chooser = new JFileChooser();
		final BradescoFileFilter filter = new BradescoFileFilter();
		filter.addExtension(extencao);
		// The description contains the extension, which the check after the dialog relies on.
		filter.setDescription("*."+ extencao);
		
		chooser.setFileFilter(filter);
		
		final int returnVal = chooser.showSaveDialog(owner);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String filename = chooser.getSelectedFile().getAbsolutePath();
			
		
			// The extension is appended only while this filter is still selected. With another
			// filter the name is kept as typed.
			if ((chooser.getFileFilter().getDescription().indexOf(extencao)) >= 0) {
				
				// The test is on the bare extension, without the dot.
				if (!filename.endsWith(extencao)) {
					filename = filename + "." + extencao;					
				}				
			}
			return filename;
		}
		

		return null;
	}	
	
	/**
	 * Recupera o arquivo XML padrao que foi armazenado.
	 * 
	 * @return JFreeReport
	 * @throws Exception
	 */
	private static JFreeReport parseReport() throws Exception {	
		
		// URL relativa da classe que esta o XML padrao
		final URL in = ObjectUtilities.getResourceRelative("bradescoReport.xml", BradescoTabelaReport.class);
		
		// The template must sit in the same package as this class, or no report can be built.
		if (in == null) {
			throw new Exception("URL do XML é inválida.");
		}

		try {
			// The report library registers its parsers when it is started.
			JFreeReportBoot.getInstance().start();
			final ReportGenerator generator = ReportGenerator.getInstance();
			return generator.parseReport(in);
		} catch (Exception e) {
			throw new Exception("Falha na conversão.", e);
		}
	}

	/**
	 * Metodo que monta e configura o Report de acordo com o modelo especificado.
	 *  
	 * @param tableReport
	 * @return JFreeReport
	 * @throws Exception
	 */
	private static JFreeReport createReport(JTable tableReport) throws Exception {
		
		// Each export parses a fresh report, so the elements added below never pile up across
		// exports.
		final JFreeReport report = parseReport();
		
		// Coleta o numero de colunas do JTable
		final int iColumns = tableReport.getColumnCount();
		
		// Dados a ser preenchido dinamicamente na hora de montar a coluna
		TextElement te;
		
		// Label criado dinamicamente para representar as colunas e ja filtradas
		LabelTemplate template;
		
		// Referencia para definir estilos de elementos
		StyleKey sk;
		
		// Dimensao que contem largura e altura
		FloatDimension fd;
		
		// Montado com os dados atuais das colunas
		TextElement field;
		
		// Montar o cabecalho dinamicamente
		if(iColumns > 0) {
			// Calculo de largura automatica por coluna
			final double dPercent = -100 / iColumns;
			
			// INICIO DO MONTAR DINAMICAMENTE O CABECALHO
			for (int i = 0; i < iColumns; i++) {
				// Label Element
				te = LabelElementFactory.createLabelElement(
						tableReport.getColumnName(i),
						new java.awt.Rectangle((int) ((BORDER * dPercent) * i), 20),
						Color.BLACK, ElementAlignment.LEFT, ElementAlignment.TOP, null,
						tableReport.getColumnName(i));
				
				// Filtro add e atualizar com o nome da coluna
				template = new LabelTemplate();
				template.setContent(tableReport.getColumnName(i));
				
				// Agregar o filtro ao elemento label
				te.setDataSource(template);
				
				// Aqui serao as configuracoes de estilo para cada elemento label criado
				// dinamicamente
				sk = StyleKey.getStyleKey("min-size");
				
				// Define a largura automatica obtida anteriormente
				fd = (FloatDimension) te.getStyle().getStyleProperty(sk);
				// dPercent is -100 / iColumns in integer arithmetic, so 4 columns give -25 and 3
				// give -33. JFreeReport reads a negative size as a percentage of the band. BORDER
				// * dPercent * i turns it into a positive x offset: with 4 columns, 0, 125, 250,
				// 375.
				fd.setWidth(dPercent);
				// The dimension is written back so the element's own style holds the new width.
				te.getStyle().setStyleProperty(sk, fd);
				
				// SansSerif 12, bold and underlined.
				te.setFont(new FontDefinition("SansSerif", 12, true, false,true, false));
				
				// Resetar posicao
				sk = StyleKey.getStyleKey("absolute_pos");
				final Point2D pos = (Point2D) te.getStyle().getStyleProperty(sk);
				// All header labels share y 100, and only x varies per column.
				pos.setLocation((BORDER * dPercent) * i, 100);
				te.getStyle().setStyleProperty(sk, pos);
				
				// Add elemento ao cabecalho
				report.getReportHeader().addElement(te);
			}
			
			// Seta o GroupList, lista criada
			report.setGroups(new GroupList());
			
			// MONTAR DINAMICAMENTE O DETAIL ITENS DA TABELA
			for (int i = 0; i < iColumns; i++) {
				// "" representa que sera preenchido na hora de montar as colunas sem nome
				// Montar campo texto field
				field = TextFieldElementFactory.createStringElement(tableReport
						.getColumnName(i),
						new java.awt.Rectangle((int) ((BORDER * dPercent) * i), 10),
						Color.BLACK, ElementAlignment.LEFT, ElementAlignment.TOP, null, 
						"", 
						tableReport.getColumnName(i));
				
				// Add campo texto field , MinimumSize
				sk = StyleKey.getStyleKey("min-size");
				
				// Define a largura automatica obtida anteriormente
				fd = (FloatDimension) field.getStyle().getStyleProperty(sk);
				fd.setWidth(dPercent);
				field.getStyle().setStyleProperty(sk, fd);
				
				// Resetar posicao
				sk = StyleKey.getStyleKey("absolute_pos");
				final Point2D pos = (Point2D) field.getStyle().getStyleProperty(sk);
				// Detail fields keep their y and only move horizontally.
				pos.setLocation((BORDER * dPercent) * i, pos.getY());
				field.getStyle().setStyleProperty(sk, pos);
				
				// Ajustar texto dinamicamente
				field.setDynamicContent(true);
				// Each field reads the data column named in its factory call, the view column
				// name, so that name must match a column of the model set below.
				field.setName(tableReport.getColumnName(i));
				
				// Add campo texto field representa uma das linhas de cada coluna
				report.getItemBand().addElement(field);
			}
		}
		
		// Add DataSource, modelo montado com os dados do JTable
		report.setData(tableReport.getModel());
		
		// IMAGEM
		// Recuperar path relativo da imagem
		URL imageURL = ObjectUtilities.getResourceRelative("bradesco.gif", BradescoTabelaReport.class);
		
		// Alocar na memoria
		final Image image = Toolkit.getDefaultToolkit().createImage(imageURL);
		
		// Observer
		final WaitingImageObserver obs = new WaitingImageObserver(image);
		
		// Aguardar imagem
		obs.waitImageLoaded();
		
		// Setar imagem no report na propriedade indicada no XML
		report.setProperty("logo", image);
		// Toolkit loads images asynchronously, hence the wait before this point. Marking the
		// property exposes it to the report's data row, where the template refers to logo.
		report.setPropertyMarked("logo", true);
		
		return report;
	}

	/**
	 * Funcionalidade de montar o arquivo PDF.
	 * Salvar no arquivo (path) especificado pelo usuario.
	 * 
	 * @param report
	 * @param filename
	 * @throws Exception
	 */
	private static void createPDF(JFreeReport report, String filename)
			throws Exception {
		
		// Stream de saida para o arquivo. 
		// Objeto usado para direcionar e montar o arquivo.
		OutputStream out = null;
		
		try {
			// The stream is closed in finally even when building the PDF fails.
			out = new BufferedOutputStream(new FileOutputStream(new File(
					filename)));
			
			// Saida de destino
			final PDFOutputTarget target = new PDFOutputTarget(out);
			
			// Configura saida
			target.configure(report.getReportConfiguration());
			// The target is configured and opened before processing and closed afterwards, so the
			// PDF is complete before the stream closes.
			target.open();
			
			// Processar e montar o relatorio para PDF
			final PageableReportProcessor proc = new PageableReportProcessor(report);
			proc.setOutputTarget(target);
			
			// Processar montagem da saida de tela
			proc.processReport();
			
			target.close();
			
		} catch (Exception e) {
			throw new Exception("Falha na escrita do PDF.", e);
		} finally {
			try {
				// Encerrar processo do stream (processo de montar o arquivo fisico)
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				// A failure while closing surfaces with its own message.
				throw new Exception("Falha ao salvar o arquivo PDF.", e);
			}
		}

	}

	/**
	 * Funcionalidade de montar o arquivo XLS.
	 * Salvar no arquivo (path) especificado pelo usuario.
	 * 
	 * @param report
	 * @param filename
	 * @throws Exception
	 */
	private static void createXLS(JFreeReport report, String filename)
			throws Exception {
		
		// Stream de saida para o arquivo. 
		// Objeto usado para direcionar e montar o arquivo.
		OutputStream out = null;
		
		try {
			final ExcelProcessor pr = new ExcelProcessor(report);
			pr.setStrictLayout(false); 
			// The file is opened only after the processor is built, so a failure in its
			// constructor leaves no file behind.
			out = new BufferedOutputStream(new FileOutputStream(filename));
			
			// Saida de destino
			pr.setOutputStream(out);
			
			// Processar montagem da saida de tela
			pr.processReport();	
		} catch (Exception e) {
			throw new Exception("Falha na escrita do EXCEL.", e);
		} finally {
			
			try {
				// Encerrar processo do stream (processo de montar o arquivo fisico)
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				throw new Exception("Falha ao salvar o arquivo EXCEL.", e);
			}
		}

	}
}
