package br.com.elnoza.core.print.birt;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.print.BIRTParameter;
import br.com.elnoza.core.aq.print.IPrintable;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.barcode.BarcodeBean;
import br.com.elnoza.core.barcode.BarcodeRenderer;
import br.com.elnoza.core.contextImpl.items.ContainerItem;
import br.com.elnoza.core.print.IPrintHandler;
import br.com.elnoza.core.print.PrintManager;
import br.com.elnoza.core.print.PrintUtilities;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.ThreadUtils;

import java.awt.Point;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;
import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Classe responsavel por imprimir relatorios, utilizando a tecnologia BIRT.
 * Para essa impressao é necessário a existencia de arquivos ".rptdesign",
 * específicos para alguns tipos de impressões.<br>
 * Os templates são identificados pelo nome e devem estar no diretório
 * retornado por IServiceProvider.getConfigurationManager().getPrintTemplatesPath().<br>
 * Para os containers, o arquivo deve ser nomeado como:
 * <strong>'BIRT_nomedoreport.rptdesign'</strong>, sendo 'nomedoreport' o
 * identificador utilizado para a impressão.<br>
 * Para os {@link IPrintable}, o nome do arquivo é o retornado por
 * IPrintable.getNameTemplate().
 */
public class BIRTHandler implements IPrintHandler {

    /**
     * Sufixo para os Templates do BIRT.
     */
    private final static String SUFFIX = ".rptdesign";
    /**
     * Prefixo para os templates para o BIRT.
     */
    private final static String PREFIX = "BIRT_";
    /**
     * Provedor de servico do framework
     */
    private final IServiceProvider srvProvider;
    /**
     * Engine Runtime do BIRT.
     */
    private IReportEngine engine;
    /**
     * Configuracoes gerais para o BIRTEngine.
     */
    private EngineConfig config;
    /**
     * Guards every read and write of engineState, which both the printing thread and the scheduled
     * stop thread touch.
     */
    private static Object lockState = new Object();
    /**
     * Variavel que controla o estado da Engine.
     */
    private EngineState engineState = EngineState.STOPPED;
    /**
     * Thread para agendar finalizar a Engine do BIRT.
     */
    private ScheduledExecutorService executorService;
    /**
     * Agendamento de parada da Engine do BIRT.
     */
    private ScheduledFuture<?> schedule;

    /**
     * Construtor padrao da classe.
     */
    private BIRTHandler() {
        srvProvider = ServiceProvider.getInstance();

    }

    /**
     * Retorna a unica instancia dessa classe.
     * 
     * @return Instancia dessa classe.
     */
    public static final BIRTHandler getInstance() {
        // The holder class is loaded on first use, so the single instance is created lazily and
        // thread-safely by class initialization.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public synchronized void print(String docName, IContainerObject printerContainer, int typeOutputDoc, boolean printDirectly, Point point) {
        try {
            // Container prints made through this overload carry no barcodes.
            File pdfFile = generatePDFReport(docName, printerContainer, null);

            if (pdfFile != null) {
                executeAcrobatReader(printDirectly, pdfFile);
            }
        } catch (Exception e) {
            writeErrorLog("Erro ao imprimir um relatorio do BIRT.", e);
            // The error is logged here and then rethrown so the caller also sees the failure.
            throw new BradescoBranchException(e.getMessage(), e);
        }
    }   
    
    public synchronized void print(String docName, IContainerObject printerContainer, int typeOutputDoc, boolean printDirectly, Point point, Collection<BarcodeBean> barcodes) {
        try {
            File pdfFile = generatePDFReport(docName, printerContainer, barcodes);
            if (pdfFile != null) {
                executeAcrobatReader(printDirectly, pdfFile);
            }
        } catch (Exception e) {
            writeErrorLog("Erro ao imprimir um relatorio do BIRT.", e);
            throw new BradescoBranchException(e.getMessage(), e);
        }
    }

    /**
     * Gera o XML, obtem o caminho do template e executa a geracao do PDF.
     * 
     * @param docName Nome do Template.
     * @param printerContainer Container convertido.
     * @param barcodes Barcodes do documento.
     * @return Arquivo PDF gerado.
     * @throws IOException Erro de I/O.
     * @throws Exception Erro generico do sistema.
     */
    private File generatePDFReport(String docName, IContainerObject printerContainer, Collection<BarcodeBean> barcodes) throws IOException, Exception {
        File tempFile = createTempXMLFile();
        // XML com os dados do relatorio
        getXMLFromDSN(tempFile, printerContainer);

        String path = srvProvider.getConfigurationManager().getPrintTemplatesPath();

        File pdfFile = null;
        // With no template path configured no PDF is produced and nothing is printed. No error is
        // raised, and the XML file is still written.
        if (path != null && !"".equals(path)) {
            // Adiciona o prefixo e o sufixo
            String templateFileName = PREFIX + docName + SUFFIX;
            File template = PrintUtilities.getTemplate(path, templateFileName);
            // Realiza a impressao do relatorio BIRT
            pdfFile = printImp(template, tempFile, 0, barcodes);
        }
        return pdfFile;
    }

    /**
     * Gera o PDF (BIRT) de cada parametro recebido, posteriormente todos os PDF
     * sao mesclados em um unico PDF que e enviado para impressao.
     * 
     * @param birtParameters Parametros dos relatorios BIRT.
     * @param printDirectly True para impressao direta.
     */
    public void printMultipleReports(BIRTParameter[] birtParameters, boolean printDirectly) {
        List<File> reports = new LinkedList<File>();

        // The first template that fails aborts the whole batch. PDFs already generated are neither
        // merged nor printed.
        for (BIRTParameter birtParameter : birtParameters) {
            IContainerObject wrappedContainer = ((ContainerItem) birtParameter.getContainer()).getWrappedObject();
            try {
                File pdfFile;
                // An empty barcode collection is passed as null. createRunAndRenderTask treats
                // null and empty the same way.
                if (birtParameter.getBarcodes().size() == 0) {
                    pdfFile = generatePDFReport(birtParameter.getTemplateName(), wrappedContainer, null);
                } else {
                    pdfFile = generatePDFReport(birtParameter.getTemplateName(), wrappedContainer, birtParameter.getBarcodes());
                }
                if (pdfFile != null) {
                    reports.add(pdfFile);
                } else {
                    String msg = "Não foi possivel ao gerar o relatorio do BIRT do container '%s'.";
                    msg = String.format(msg, wrappedContainer.getKey());
                    // This is thrown inside the try, so the catch below wraps and logs it once
                    // more with the generic message.
                    throw new BradescoBranchException(msg);
                }
            } catch (Exception e) {
                String msg = "Erro ao gerar o relatorio do BIRT do container '%s'.";
                msg = String.format(msg, wrappedContainer.getKey());
                BradescoBranchException exception = new BradescoBranchException(msg, e);
                writeErrorLog(msg, exception);
                throw exception;
            }

        }
        printMergedPDF(reports, printDirectly);
    }

    /**
     * Realiza merge de varios relatorios .pdf e os imprime.
     * 
     * @param reports Lista de PDFs.
     * @param printDirectly True para impressao direta.
     */
    private void printMergedPDF(List<File> reports, boolean printDirectly) {

        try {

            // A null merge result prints nothing and raises no error.
            File mergedPDF = BIRTUtils.mergePDFs(reports);
            // Imprime o pdf final contendo todos os relatorios gerados.
            if (mergedPDF != null) {
                executeAcrobatReader(printDirectly, mergedPDF);
            }
        } catch (Exception e) {
            String msg = "Erro ao realizar merge do relatorios do BIRT.";
            writeErrorLog("Erro ao realizar merge do relatorios do BIRT.", e);
            throw new BradescoBranchException("Erro ao realizar merge do relatorios do BIRT.", e);
        }
    }

    /**
     * Cria um arquivo temporário de XML para geração dos relatórios BIRT.
     * 
     * @return O arquivo temporário criado.
     * @throws IOException Se não for possível criar o arquivo temporário.
     */
    private File createTempXMLFile() throws IOException {
        File tempFile = File.createTempFile("bradescoBranchPrint_xml", ".xml");
        // The file is removed only when the JVM exits, so one XML file per print builds up until
        // then.
        tempFile.deleteOnExit();
        return tempFile;
    }

    

    @Override
    public synchronized void print(IPrintable printable, int typeOutputDoc, boolean printDirectly) {

        // Printable components printed through this overload carry no barcodes.
        print(printable, typeOutputDoc, printDirectly, null);

    }

    public synchronized void print(IPrintable printable, int typeOutputDoc, boolean printDirectly, Collection<BarcodeBean> barcodes) {
        try {
            File tempFile = createTempXMLFile();

            getXMLFromPrintableComponent(tempFile, printable);

            String path = srvProvider.getConfigurationManager().getPrintTemplatesPath();

            if (path != null && !"".equals(path)) {

                String templateFileName = printable.getNameTemplate();

                File template = PrintUtilities.getTemplate(path, templateFileName);
                File pdfFile = printImp(template, tempFile, 0, barcodes);

                if (pdfFile != null) {
                    executeAcrobatReader(printDirectly, pdfFile);
                }
            }

        } catch (Exception e) {
            writeErrorLog("Erro ao imprimir um relatorio do BIRT.", e);
            throw new BradescoBranchException(e.getMessage(), e);
        }

    }

    /**
     * Reprinting does nothing for this handler.
     */
    @Override
    public void reprint(int typeOutputDoc, boolean printDirectly) {
    }

    /**
     * Método usado para montar o XML + TEMPLATE informados.
     * 
     * @param template Template usado para a impressão.
     * @param xml Arquivo XML que deve ser realizado o parse.
     * @param attempts Numero de tentativas ja efetuadas.
     * @param barcodes Barcodes do documento.
     * @return Relatório para impressão.
     */
    private synchronized File printImp(File template, File xml, int attempts, Collection<BarcodeBean> barcodes) {

        File pdfFile = null;

        try {

            // A failed start throws, and the exception is caught below, where the engine is
            // stopped again.
            if (getEngineState().equals(EngineState.STOPPED)) {
                startPlatform();
            }

            // BUSY marks the engine as in use, so a scheduled stop that fires during the run
            // leaves it alone. The check and the change to BUSY are made as one step.
            if (compareAndSetEngineState(EngineState.AVAILABLE, EngineState.BUSY)) {

                pdfFile = runBIRTReport(template, xml, barcodes);
                // agenda o stop da plataforma.
                rescheduleStop();

                setEngineState(EngineState.AVAILABLE);

            } else {
                // Reached when the state is STARTING or STOPPING. The scheduled stop runs on the
                // executor thread without holding this object's monitor, so it can change the
                // state while this method waits.
                writeLog("Plataforma BIRT indisponivel. EngineState= " + getEngineState());
                // Segundos para aguardar a nova tentativa da impressao.
                int waitTime = BIRTUtils.getSecondsToRetryPrint();
                // Numero maximo de tentativas para realizar impressao.
                int retryLimit = BIRTUtils.getRetryLimit();
                // caso nao alcancado o limite de tentativas.
                if (attempts++ < retryLimit) {
                    String msg = "Efetuando tentativa nº%s de impressão em %s segundos.";
                    writeLog(String.format(msg, attempts, waitTime));
                    // Realiza a tentativa novamente, apos alguns segundos.
                    ThreadUtils.sleep(TimeUnit.SECONDS, waitTime);
                    pdfFile = printImp(template, xml, attempts, barcodes);
                } else {
                    String msg = "Numero maximo de tentativas (%s) de impressão esgotado.";
                    writeLog(String.format(msg, retryLimit));
                    msg = "A impressão não será efetuada!";
                    writeLog(msg);
                }
            }
        } catch (Exception e) {

            writeErrorLog("Erro ao executar o relatorio do BIRT.", e);

            try {
                // The state is still BUSY here when the failure came from the report run, and
                // stopPlatform skips its work while BUSY, so it is moved to STOPPING first. This
                // lets the engine be torn down and restarted on the next call.
                setEngineState(EngineState.STOPPING);
                stopPlatform();
            } catch (Exception e2) {
                writeErrorLog("Erro ao fechar a plataforma de relatorio do BIRT.", e2);
                // When the stop also fails, the thrown exception keeps the report error's message
                // but carries the stop failure as its cause.
                throw new BradescoBranchException(e.getMessage(), e2);
            }

            throw new BradescoBranchException(e.getMessage(), e);
        }

        return pdfFile;
    }

    /**
     * Método usado para gerar o XML com os dados do Relatório.
     * 
     * @param outFile Local do arquivo XML que deve ser gerado.
     * @param printerContainer Container com os dados que devem ser impressos.
     * @throws Exception Exception da aplicação.
     */
    private void getXMLFromDSN(File outFile, IContainerObject printerContainer) throws Exception {

        BufferedOutputStream tempBos = new BufferedOutputStream(new FileOutputStream(outFile));
        try {

        XMLOutputter outputter = new XMLOutputter();

        // The output has no indentation, text keeps its whitespace as written, and the XML
        // declaration is written without an encoding attribute.
        outputter.getFormat().setExpandEmptyElements(false);
        outputter.getFormat().setOmitEncoding(true);
        outputter.getFormat().setTextMode(Format.TextMode.PRESERVE);
        outputter.getFormat().setIndent("");
        outputter.getFormat().setOmitDeclaration(false);

        Element root = new Element("PrintData");
        // With createNode false the container's children go straight under PrintData, and the
        // container's own key never appears as an element.
        this.getXMLfromContainer(root, printerContainer, false, null);

        Document xmlDocument = new Document(root);

        outputter.output(xmlDocument, tempBos);
        } finally {
            tempBos.close();
        }
    }

    /**
     * Método usado para gerar o XML com os dados do Relatório a partir do
     * IPrintable.
     * 
     * @param outFile Local do arquivo XML que deve ser gerado.
     * @param printable Componente com os dados que devem ser impressos.
     * @throws Exception Exception da aplicação.
     */
    private void getXMLFromPrintableComponent(File outFile, IPrintable printable) throws Exception {

        BufferedOutputStream tempBos = new BufferedOutputStream(new FileOutputStream(outFile));
        try {

        XMLOutputter outputter = new XMLOutputter();

        outputter.getFormat().setExpandEmptyElements(false);
        outputter.getFormat().setOmitEncoding(true);
        outputter.getFormat().setTextMode(Format.TextMode.PRESERVE);
        outputter.getFormat().setIndent("");
        outputter.getFormat().setOmitDeclaration(false);

        Element xmlRootElement = new Element("print");
        PrintManager.addElement(xmlRootElement, "TitleWindow", "", xmlRootElement.getNamespace());

        Element root = printable.getXMLContents();

        Document xmlDocument = new Document(root);

        outputter.output(xmlDocument, tempBos);
        } finally {
            tempBos.close();
        }
    }

    /**
     * 
     * Recebe um {@link IContainerObject} e seu {@link Element} pai( parent )
     * preenche o Component de forma recursiva.
     *
     * @param parent A instancia do {@link Element} onde serão anexados os
     *        componentes do Objeto {@link IContainerObject} recebidos.
     * @param container Objeto definido por {@link IContainerObject} com todos
     *        os {@link IDataObject} para preencher o Component. Os
     *        componentes definidos por {@link IDataObject} podem ser de
     *        diferentes tipos. Para determinar o tipo de componente o bloco de
     *        codigo utilizara verificacao por {link IDataObject#getType()}. Os
     *        possiveis tipos serao dados por:
     *        <ul>
     *        <li><strong>container</strong> - {@link IContainerObject} </li>
     *        <li><strong>list</strong> - {@link IListObject} </li>
     *        <li><strong>simple</strong> - {@link ISimpleObject} </li>
     *        </ul>
     *        Os outros possiveis tipos serão ignorados e não terão seu
     *        conteúdo adicionado ao XML.
     * @param createNode Booleano que define se o atributo parent será utilizado
     *        para criar um novo {@link Element} ou se o {@link Element} será
     *        utilizado como pais para outros {@link Element} que serão criados.
     * @param forceName Quando tal atributo é passado ele define o nome do
     *        {@link Element} que deverá ser utilizado. Caso tal valor seja
     *        passado como <code>null</code>, o nome do {@link Element} será
     *        utilizado o nome definido pelo objeto passado do atributo
     *        container.
     * @return Element Retorna a instancia do {@link Element} atual do Objeto
     *         que esta sendo convertido.
     */
    private Element getXMLfromContainer(Element parent, IContainerObject container, boolean createNode, String forceName) throws Exception {

        Element elem = null;

        // With createNode false and a null parent, elem stays null, and children are then handed a
        // null parent.
        if (createNode) {
            if (forceName != null) {
                elem = new Element(forceName);
            } else {
                elem = new Element(container.getKey());
            }
            if (parent != null) {
                parent.addContent(elem);
            }
        } else {
            if (parent != null) {
                elem = parent;
            }
        }

        // With createNode false and a null container, the parent is returned unchanged.
        if (container == null) {
            return elem;
        } else {

            final List childrens = container.getAllDataObjects();

            for (int i = 0; i < childrens.size(); i++) {

                final IDataObject data = (IDataObject) childrens.get(i);

                // Types other than container, list and simple are skipped and add nothing to the
                // XML.
                if (data.getType() == "container") {
                    getXMLfromContainer(elem, (IContainerObject) data, true, null);
                } else if (data.getType() == "list") {
                    getXMLfromList(elem, (IListObject) data, true);
                } else if (data.getType() == "simple") {
                    getXMLfromSimple(elem, (ISimpleObject) data);
                }
            }
            return elem;
        }
    }

    /**
     * 
     * Recebe um {@link IListObject} e o {@link Element} como parametros e o
     * preenche todo o elemento de forma recursiva.
     *
     * @param parent A instancia do {@link Element} onde serão anexados os
     *        componentes do Objeto {@link IListObject} recebidos.
     * @param list Objeto definido por {@link IListObject} com todos os
     *        {@link IDataObject} para preencher o Component. Os
     *        componentes definidos por {@link IDataObject} podem ser de
     *        diferentes tipos. Para determinar o tipo de componente o bloco de
     *        codigo utilizara verificacao por {link IDataObject#getType()}. Os
     *        possiveis tipos serao dados por:
     *        <ul>
     *        <li><strong>container</strong> - {@link IContainerObject} </li>
     *        <li><strong>list</strong> - {@link IListObject} </li>
     *        <li><strong>simple</strong> - {@link ISimpleObject} </li>
     *        </ul>
     * @param createSubNode Booleano que define se o atributo parent será
     *        utilizado para criar um novo {@link Element} ou se o
     *        {@link Element} será utilizado como pais para outros
     *        {@link Element} que serão criados.
     * @return Element Retorna a instancia do {@link Element} atual do Objeto
     *         que esta sendo convertido.
     */
    private Element getXMLfromList(Element parent, IListObject list, boolean createSubNode) throws Exception {

        Element elem = null;

        if (createSubNode) {
            elem = new Element(list.getKey());
            if (parent != null) {
                parent.addContent(elem);
            }
        } else {
            if (parent != null) {
                elem = parent;
            }
        }

        if (list == null) {
            return elem;
        } else {

            final List childrens = list.getAllDataObjects();
            for (int i = 0; i < childrens.size(); i++) {

                final IDataObject data = (IDataObject) childrens.get(i);

                if (data.getType() == "container") {
                    // Containers inside a list are always written as "Row" elements, whatever
                    // their key, so the template can iterate the rows under the list's element.
                    this.getXMLfromContainer(elem, (IContainerObject) data, true, "Row");
                } else if (data.getType() == "list") {
                    this.getXMLfromList(elem, (IListObject) data, true);
                } else if (data.getType() == "simple") {
                    this.getXMLfromSimple(elem, (ISimpleObject) data);
                }
            }
        }

        return elem;
    }

    /**
     * Recebe um {@link ISimpleObject} e seu {@link Element} pai( parent ) e
     * adiciona a ele um elemento com o valor do objeto.
     *
     * @param parent objeto {@link Element}
     * @param container Objeto com dados primitivos.
     */
    private void getXMLfromSimple(Element parent, ISimpleObject container) throws Exception {
        Element elem = new Element(container.getKey());
        String value = container.getValue();
        // A null value still yields an element, just with no text.
        if (value != null) {
            elem.addContent(value.toString());
        }
        parent.addContent(elem);
    }

    /**
     * Retorna o PREFIXO dos relatórios BIRT. O prefixo é o inicio do nome a ser
     * procurado nos arquivos de reports.
     * 
     * @return String
     */
    @Override
    public String getPrefix() {
        return PREFIX;
    }

    /**
     * 
     * Informa a engine de relatórios que o arquivo XML deve ser atualizado para
     * o template informado, por meio do ReportRunnable, e gera o PDF.
     * 
     * @param template Template para gerar o PDF.
     * @param xml XML com os dados para que seja gerado o PDF.
     * @param barcodes Barcodes do documento.
     * @return Arquivo PDF gerado.
     */

    private File runBIRTReport(File template, File xml, Collection<BarcodeBean> barcodes) {

        IReportRunnable design = null;
        // Open report design
        design = openReportDesign(template, xml, design);

        File pdfFile = null;
        FileOutputStream fos = null;
        try {
            // Unlike the XML file, the PDF is not marked deleteOnExit. The external reader opens
            // it after this method has returned.
            pdfFile = File.createTempFile("ebranch", ".pdf");

            fos = new FileOutputStream(pdfFile);
        } catch (IOException e) {
            String msg = "Não foi possível criar os arquivos temporarios para geração do Relatório BIRT.";
            writeErrorLog(msg, e);
            throw new BradescoBranchException(msg, e);
        }

        IRenderOption options = new PDFRenderOption();
        options.setOutputStream(fos);
        options.setOutputFormat("pdf");

        writeLog("Iniciando tarefa de execução do relatório BIRT.");

        try {
            createRunAndRenderTask(design, options, barcodes);
        } catch (RuntimeException e) {
            closeFileOutputStream(fos);
            throw e;
        }

        writeLog("Tarefa de execução do relatório BIRT concluída.");

        // The PDF is only complete once this stream is closed, so it is closed before the file is
        // returned.
        closeFileOutputStream(fos);

        writeLog("Arquivo temporario salvo em: " + pdfFile.getAbsolutePath());

        return pdfFile;
    }

    /**
     * Cria e roda uma tarefa de "Run and Render". Executa ao mesmo tempo que
     * gera algum output de acordo com um conjunto de opcoes de render.
     *
     * @param design Design do relatorio.
     * @param options Opcoes a serem definidas na execucao da tarefa de render.
     * @param barcodes Barcode do XML que deve ser gerado.
     */
    private void createRunAndRenderTask(IReportRunnable design, IRenderOption options, Collection<BarcodeBean> barcodes) {
        // create task to run and render report
        IRunAndRenderTask task = engine.createRunAndRenderTask(design);

        if (barcodes != null && !barcodes.isEmpty()) {
            for (BarcodeBean barcode : barcodes) {
                byte[] bytes = new BarcodeRenderer(barcode).getBytesFromBarcode();
                // Each barcode image is handed to the run under its BIRT id in the application
                // context. A null or empty collection adds nothing.
                task.getAppContext().put(barcode.getBirtId(), bytes);
            }
        }

        task.setRenderOption(options);

        try {
            task.run();
        } catch (EngineException e) {
            String msg = "Não foi possível executar a tarefa de execução do relatório BIRT.";
            writeErrorLog(msg, e);
            throw new BradescoBranchException(msg, e);
        } finally {
            // Closed whether or not the run succeeded.
            task.close();
        }
    }

    /**
     * Fecha o {@link FileOutputStream}, registrando no log as exceções que
     * ocorrerem ao tentar fecha-lo.
     *
     * @param fos A instancia do {@link FileOutputStream} que deve ser fechada.
     */
    private void closeFileOutputStream(FileOutputStream fos) {
        // close streams
        try {
            fos.close();
        } catch (Exception e) {
            String msg = "Erro ao fechar o stream do arquivo usado para gerar o relatório BIRT";
            writeErrorLog(msg, e);
        }
    }

    /**
     * Abrir {@link IReportRunnable} de um template específico.
     *
     * @param template Template usado para a impressão.
     * @param xml Local do arquivo XML que deve ser realizado o parse.
     * @param design Variavel que recebe o {@link IReportRunnable} aberto.
     * @return Retorna o {@link IReportRunnable} do Template lido, com o XML
     *         atualizado.
     */
    private IReportRunnable openReportDesign(File template, File xml, IReportRunnable design) {

        String msg = "Abrindo o arquivo template do Relatório BIRT. Caminho: '%s'.";
        writeLog(String.format(msg, template.getAbsolutePath()));
        try {
            design = engine.openReportDesign(template.getAbsolutePath());
        } catch (EngineException e) {
            String errorMsg = "Não foi possível abrir o arquivo template do Relatório BIRT.";
            writeErrorLog(errorMsg, e);
            throw new BradescoBranchException(errorMsg, e);

        }

        // Altera o DataSource XML.
        switchXMLDataSource(xml, design);
        return design;
    }

    /**
     * Paper cutting does nothing for this handler.
     */
    @Override
    public void cortePapel() {
    }

    /**
     * Efetua a troca do arquivo que deve ser efetuado o parse para o relatório
     * BIRT que deve ser executado.
     *
     * @param xml O arquivo XML gerado com as informações do Documento.
     * @param design {@link IReportRunnable} com o Template do Relatório BIRT.
     */
    private void switchXMLDataSource(File xml, IReportRunnable design) {
        ModuleHandle moduleHandle = design.getDesignHandle().getModuleHandle();

        String msg = "Trocando o arquivo XML de DataSource template do Relatório BIRT.";
        writeLog("Trocando o arquivo XML de DataSource template do Relatório BIRT.");

        List dataSourceList = moduleHandle.getAllDataSources();

        for (Object object : dataSourceList) {
            if (!(object instanceof DataSourceHandle)) {
                continue;
            }
            DataSourceHandle dataSource = (DataSourceHandle) object;
            try {
                // Only the first DataSourceHandle gets the new XML file. The loop stops after the
                // first successful set, and a failure aborts the report.
                dataSource.setProperty("FILELIST", xml.getAbsoluteFile());
                break;
            } catch (SemanticException e) {

                String errorMsg = "Não foi possível trocar o arquivo XML de DataSource template do Relatório BIRT.";
                writeErrorLog(errorMsg, e);
                throw new BradescoBranchException(errorMsg, e);
            }
        }
    }

    /**
     * Abre o PDF no leitor de PDF do sistema (no Windows, o Adobe Acrobat Reader), em segundo
     * plano, ou o envia para a impressora.
     *
     * @param printDirectly Define se ira abrir o documento ou se sera enviado
     *        para impressao direta.
     * @param pdfFile Arquivo PDF no formato File, para ser aberto ou impresso
     *        diretamente.
     */
    private void executeAcrobatReader(boolean printDirectly, File pdfFile) {
        String msg = "Abrindo o PDF '%s' no leitor do sistema.";
        writeLog(String.format(msg, pdfFile.getAbsolutePath()));
        try {
            PrintUtilities.openPDF(pdfFile, printDirectly);
        } catch (IOException e) {
            String errorMsg = "Não foi possível abrir o PDF '%s' no leitor do sistema.";
            writeErrorLog(String.format(errorMsg, pdfFile.getAbsolutePath()), e);
            throw new BradescoBranchException(String.format(errorMsg, pdfFile.getAbsolutePath()), e);
        }
    }

    /**
     * Método único para inicializar a plataforma.
     */
    private void startPlatform() {

        writeLog("Inicializando a plataforma RunTime do BIRT.");

        setEngineState(EngineState.STARTING);

        try {
            // A new executor is made on every start because stopPlatform shuts the previous one
            // down. The stop task itself runs on this executor.
            executorService = Executors.newSingleThreadScheduledExecutor();

            // Create an EngineConfig and set the home to the BIRT runtime
            config = new EngineConfig();

            config.setBIRTHome(getBIRTRunTimeHome());
            // The platform must be started before the report engine factory can be looked up from
            // it.
            Platform.startup(config);

            IReportEngineFactory factory = (IReportEngineFactory) Platform.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
            engine = factory.createReportEngine(config);
            engine.changeLogLevel(Level.CONFIG);

            setEngineState(EngineState.AVAILABLE);

        } catch (BirtException e) {

            String msg = "Não foi possível inicializar a plataforma de plugins do Relatório BIRT.";
            writeErrorLog(msg, e);
            // Returns to STOPPED on failure so the next print tries a full start again, instead of
            // waiting on STARTING.
            setEngineState(EngineState.STOPPED);
            throw new BradescoBranchException(msg, e);
        } catch (Exception e) {
            String msg = "Erro na tentiva de inicializar a plataforma de plugins do Relatório BIRT.";
            setEngineState(EngineState.STOPPED);
            writeErrorLog(msg, e);
            throw new BradescoBranchException(msg, e);
        }

        writeLog("Plataforma RunTime do BIRT inicializada com sucesso.");

    }

    /**
     * Método único para finalizar a plataforma.
     */
    private void stopPlatform() {
        // The scheduled stop never tears down an engine marked BUSY. It leaves the state
        // unchanged, and the next successful print schedules a fresh stop.
        boolean notBusy;
        synchronized (lockState) {
            notBusy = !getEngineState().equals(EngineState.BUSY);
            if (notBusy) {
                setEngineState(EngineState.STOPPING);
            }
        }
        if (notBusy) { //verifica se a engine nao esta em uso

            if (engine != null) {
                try {
                    engine.destroy();
                    // The engine is destroyed before the platform it was created from is shut
                    // down.
                    Platform.shutdown();
                    writeLog("Plataforma RunTime do BIRT finalizada.");

                } catch (Exception ignored) {
                    writeErrorLog("Erro ao finalizar a Plataforma RunTime do BIRT.", ignored);
                }
            }
            setEngineState(EngineState.STOPPED);
            // Called from the scheduled task on the executor's own thread. shutdown lets that
            // running task finish and accepts no new tasks after it.
            executorService.shutdown();
        }
    }

    /**
     * Obtem o diretório onde está localizado a plataforma BIRT.
     * 
     * @return Diretório onde está a plataforma BIRT.
     */
    private String getBIRTRunTimeHome() {
        String birtDir = "BIRTEngine";
        // Resolved against the process's working directory, so the BIRTEngine folder must sit
        // where the application is launched.
        File birtFile = new File("BIRTEngine");

        if (birtFile != null && birtFile.exists()) {
            return birtFile.getAbsolutePath();
        } else {
            String msg = "Não foi possivel encontrar o diretorio de runtime do BIRT, na seguinte pasta: %s";
            msg = String.format(msg, birtFile.getAbsolutePath());
            writeLog(msg);
            throw new BradescoBranchException(msg);
        }
    }

    /**
     * Efetua a escrita dos logs de erro.
     * 
     * @param errorMsg Mensagem de erro adicionada ao log.
     * @param e Exception lançada para capturar o stacktrace.
     */
    private void writeErrorLog(String errorMsg, Exception e) {
        srvProvider.getLogManager().write(getClass(), ILogManager.ERROR, errorMsg, e);
    }

    /**
     * Efetua a escrita dos logs.
     * 
     * @param msg Mensagem que deve ser escrita no Log.
     */
    private void writeLog(String msg) {
        srvProvider.getLogManager().write(getClass(), ILogManager.INFO, msg);
    }

    /**
     * Agenda para finalizar a Engine do BIRT, após o tempo em segundos
     * retornado por BIRTUtils.getSecondsToStopEngine().
     */
    private void scheduleStop() {

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                writeLog("Executando thread agendada que irá parar a Engine do BIRT.");
                stopPlatform();
                writeLog("Execução da thread agendada finalizada.");
            }
        };

        // The delay is read on every schedule, so a changed setting applies from the next print.
        schedule = executorService.schedule(runnable, BIRTUtils.getSecondsToStopEngine(), TimeUnit.SECONDS);

    }

    /**
     * Efetua o cancelamento da ultima chamada para finalizar a Engine do BIRT.
     * 
     * @return True se o cancelamento foi executado, e false em outro caso.
     */
    private boolean cancelSchedule() {
        // Passing false means a stop that has already started is not interrupted; only a stop that
        // has not yet run is cancelled.
        return schedule.cancel(false);
    }

    /**
     * Reagenda para finalizar a engine do BIRT.
     */
    private void rescheduleStop() {
        writeLog("Reagendando stop da Engine do BIRT.");

        if (schedule != null) {
            cancelSchedule();
        }

        scheduleStop();

        writeLog("Stop Reagendado.");
    }

    /**
     * Efetua a configuração do estado na Engine, antes e depois da utilização
     * dela.
     * 
     * @param engineState Estado para o qual será setada a engine.
     */
    private void setEngineState(EngineState engineState) {
        synchronized (lockState) {
            writeLog("Setando o estado da Engine do BIRT para: " + engineState);
            this.engineState = engineState;
        }
    }

    /**
     * Efetua a leitura do estado em que a Engine se encontra, por meio dela
     * podemos saber se a Engine está disponível para ser usada ou está
     * finalizando.
     * 
     * @return O estado da Engine.
     */
    private EngineState getEngineState() {
        synchronized (lockState) {
            return this.engineState;
        }
    }

    /**
     * Altera o estado da Engine somente se ele for o esperado, em um unico passo.
     *
     * @param expected Estado esperado.
     * @param newState Novo estado.
     * @return True se o estado foi alterado.
     */
    private boolean compareAndSetEngineState(EngineState expected, EngineState newState) {
        synchronized (lockState) {
            if (!this.engineState.equals(expected)) {
                return false;
            }
            setEngineState(newState);
            return true;
        }
    }

    /**
     * Classe interna que guarda a unica instancia de {@link BIRTHandler}.
     */
    private static class InstanceHolder {
        private static final BIRTHandler INSTANCE = new BIRTHandler();
    }

}
