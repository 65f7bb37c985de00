package br.com.elnoza.core.print;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.print.IPrintable;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.awt.Point;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XSLFOHandler extends Thread implements IPrintHandler {

	static int id = 0;
	private static final String PREFIX = "XSLFO";
	
	/**
	 * While debug is true, the temporary XML and FO files are not marked for deletion and remain
	 * after the JVM exits.
	 */
	private boolean debug = false;
	
	private IServiceProvider srvProvider;
	
	public XSLFOHandler(IServiceProvider psrvProvider){
		srvProvider = psrvProvider;
	}
	
	/**
	 * Método que executa a impressão. Utiliza a classe DS para armazenar os dados. A saída é
	 * feita através de arquivos. Um contendo o documento XML, e outro contendo o documento de
	 * saída.
	 */
	public void print(String docName, IContainerObject printerContainer, int typeOutputDoc, boolean printDirectly, Point qtdCopies)	{
		try{
			File tempFile = File.createTempFile("bradescoBranchPrint_xml",".xml");
			if (debug == false)
				tempFile.deleteOnExit();
			
			//Gerar os dados do XML a partir do DSN
			getXMLFromDSN(tempFile,printerContainer);
			
			String path = srvProvider.getConfigurationManager().getPrintTemplatesPath();
			// With no templates path configured, the XML file is still written but nothing is
			// rendered.
			if (path != null && !"".equals(path)){
				// Template lookup by convention, for example docName "Recibo" gives
				// "XSLFO_Recibo.xslt" inside the templates directory.
				String dt = PREFIX + "_" + docName+".xslt";
				File xslt = PrintUtilities.getTemplate(path, dt);
				printImp(xslt,tempFile,typeOutputDoc,printDirectly);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Método que executa a impressão. Utiliza a classe de componente de impressão. A saída é
	 * feita através de arquivos. Um contendo o documento XML, e outro contendo o documento de
	 * saída.
	 */
	public void print(IPrintable printable, int typeOutputDoc, boolean printDirectly){
		try{
			File tempFile = File.createTempFile("bradescoBranchPrint_xml",".xml");
			if (debug == false)
				tempFile.deleteOnExit();
			
			//Gerar os dados do XML a partir do Printable
			getXMLFromPrintableComponent(tempFile,printable);
			
			String path = srvProvider.getConfigurationManager().getPrintTemplatesPath();
			if (path != null && !"".equals(path)){
				// The template name is used exactly as the printable returns it, with no prefix or
				// extension added, unlike the other print overload.
				String dt = printable.getNameTemplate();
				File xslt = PrintUtilities.getTemplate(path, dt);
				printImp(xslt,tempFile,typeOutputDoc,printDirectly);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Does nothing.
	 */
	public void reprint(int typeOutputDoc, boolean printDirectly)
    {
        
    }

	/**
	 * Geração da instância do Fop para gerar o arquivo de saída. Se for na tela, abre. Se for na 
	 * impressora, faz a impressão.
	 * @param xsl Arquivo XSLT.
	 * @param xml Arquivo XML.
	 * @param outputType Tipo do documento de saída
	 */
	private void printImp(File xsl,File xml, int outputType,boolean printDirectly){
		//Armazena o PDF resultante do processamento. 
		try{
			File f = File.createTempFile("ebranch",".pdf");
			File outFo = File.createTempFile("eBranch_fo",".fo");
			if (debug == false)
				outFo.deleteOnExit();
			
			OutputStream w = new FileOutputStream(outFo);
			try {
				
				//0 = saída em PDF, 4 = reimpressão em PDF
				if (outputType == 0 || outputType == 4){
					String format = "";
					OutputStream outPdf = null;  
					//Factory para gerar o Fop
					FopFactory fopFactory = FopFactory.newInstance();
					FOUserAgent foUserAgent = fopFactory.newFOUserAgent();
					
					//Setar o tipo de saída
					format = org.apache.fop.apps.MimeConstants.MIME_PDF;
					outPdf = new FileOutputStream(f);
					outPdf = new BufferedOutputStream(outPdf);
					try {
						// FOP writes into outPdf while the transform emits SAX events. The stream
						// stays open until transform returns and is closed in the finally block
						// before the viewer is launched, so the buffered bytes reach the file
						// first.
						Fop fop = fopFactory.newFop(format, foUserAgent, outPdf);
						// Setup XSLT
						TransformerFactory factory = TransformerFactory.newInstance();
						Transformer transformer = factory.newTransformer(new StreamSource(xsl));
						// Every template receives versionParam "2.0", which it can read as a
						// top-level xsl:param.
						transformer.setParameter("versionParam", "2.0");
						// Setup input for XSLT transformation
						Source src = new StreamSource(xml);
						// Resulting SAX events (the generated FO) must be piped through to FOP
						Result res = new SAXResult(fop.getDefaultHandler());
						// Start XSLT transformation and FOP processing
						transformer.transform(src, res);
					}finally {
						if (outPdf != null){
							outPdf.close();
							outPdf = null;
						}
					}
					
					
					//abrir o PDF gerado
					PrintUtilities.openPDF(f, printDirectly);
			    }
			} finally {
				w.close();
			}
			
		}catch(Throwable th){
			if (th instanceof Error)
				throw (Error) th;
			throw new RuntimeException(th);
		}
	}
	
	/**
	 * Writes the container's children directly under a PrintData root in the n1 namespace. Because
	 * createNode is false, the top container's own key produces no element.
	 */
	private void getXMLFromDSN(File outFile,IContainerObject printerContainer) throws Exception{
		
		// Definir o namespace a ser colocado no XML final.
		Namespace namespace = Namespace.getNamespace("n1","http://www.xmlspy.com/schemas/orgchart");
		//Variável para armazenar o arquivo de saída
		BufferedOutputStream tempBos = new BufferedOutputStream (new FileOutputStream(outFile)); 
		try {
		//Objeto que é capaz de gerar o XML em forma de arquivo.
		XMLOutputter outputter = new XMLOutputter();
		//Configurar o outputter
		outputter.getFormat().setExpandEmptyElements(false);
		// The declaration is written without an encoding attribute. PRESERVE keeps text whitespace
		// as given, and the empty indent adds no layout whitespace.
		outputter.getFormat().setOmitEncoding(true);
		outputter.getFormat().setTextMode(Format.TextMode.PRESERVE);
		outputter.getFormat().setIndent("");
		outputter.getFormat().setOmitDeclaration(false);
		//Elemento que vai ser a raiz do XML
		Element root = new Element("PrintData", namespace);
		
		//Gerar os dados para o xml a partir do dseData e colocá-los dentro do root.
		root = getXMLfromContainer(root,printerContainer,namespace,false, null);
		
		//Objeto que vai ser capaz de gravar o XML
		Document xmlDocument = new Document(root);
		//Gerar o XML para o arquivo temporário.
		outputter.output(xmlDocument,tempBos);
		
		} finally {
			//Fechar o arquivo.
			tempBos.close();
		}
	}
	
	/**
	 * The file holds exactly the element returned by getXMLContents, which becomes the document
	 * root. JDOM refuses to make an element the root while it already has a parent.
	 */
	private void getXMLFromPrintableComponent(File outFile,IPrintable printable) throws Exception{
		
		// Definir o namespace a ser colocado no XML final.
		Namespace namespace = null;
		//Variável para armazenar o arquivo de saída
		BufferedOutputStream tempBos = new BufferedOutputStream (new FileOutputStream(outFile)); 
		try {
		//Objeto que é capaz de gerar o XML em forma de arquivo.
		XMLOutputter outputter = new XMLOutputter();
		//Configurar o outputter
		outputter.getFormat().setExpandEmptyElements(false);
		outputter.getFormat().setOmitEncoding(true);
		outputter.getFormat().setTextMode(Format.TextMode.PRESERVE);
		outputter.getFormat().setIndent("");
		outputter.getFormat().setOmitDeclaration(false);
		
		//Elemento que vai ser a raiz do XML
		Element root = new Element("print", namespace);
		
		PrintManager.addElement(root, "TitleWindow", "", root.getNamespace());
		
		Element xmlRootElement = printable.getXMLContents();
		
		//O documento gravado é o XML gerado pelo Printable.
		root = xmlRootElement;
		
		//Objeto que vai ser capaz de gravar o XML
		Document xmlDocument = new Document(root);
		//Gerar o XML para o arquivo temporário.
		outputter.output(xmlDocument,tempBos);
		
		} finally {
			//Fechar o arquivo.
			tempBos.close();
		}
	}
	
	/**
	 * Recursive step. With createNode true, a new child element is named nameToForce, or the
	 * container key when nameToForce is null. With createNode false, the parent itself is filled.
	 * The parent must be non-null when createNode is false and the container has simple children,
	 * because getXMLfromSimple adds them to that parent.
	 */
	private Element getXMLfromContainer(Element parent, IContainerObject container, Namespace namespace,boolean createNode,String nameToForce) throws Exception{
		Element elem = null;
		try{
			if (createNode){
				//Caso essa função seja chamada recursivamente, ela deve então gerar um novo elemento
				//O elemento é gerado a partir da chave do DSN do item-objeto.
				//No caso, o container gera um elemento com mesmo nome que o seu nome no DSN, para grupar
				//todos os elementos do XML desse container.
				if (nameToForce != null)
					elem = new Element(nameToForce,namespace);
				else
					elem = new Element(container.getKey(),namespace);
				
				if (parent != null)
					parent.addContent(elem);
			
			}else if (parent != null){
				//Caso a função seja chamada externa, ele não vai gerar um novo elemento
				elem = parent;
			}
			if (container != null){
				//Pegar a quantidade de subitens. Um item, pode ter infinitos subitens.
				java.util.List childrens = container.getAllDataObjects();
		
				IDataObject data;
		
				// Children are emitted in list order. Types other than container, list and simple
				// produce no element.
				for (int i=0;i<childrens.size();i++){
					//Para cada subitem, é necessário checar o tipo. Ele pode ser um container, uma lista de items,
					//ou um atributo.
					data = (IDataObject)childrens.get(i);
					if (data.getType() == "container"){
						//Ele é um container, logo, devemos processá-lo dentro de uma função separada,
						//geradora de XML, somente para containers.
						getXMLfromContainer(elem, (IContainerObject)data , namespace , true, null);
					}else if (data.getType() == "list"){
						getXMLfromList(elem,(IListObject)data,namespace,true);
					}else if (data.getType() == "simple"){
						getXMLfromSimple(elem,(ISimpleObject)data,namespace);
					}
				}
			}
		}catch(Exception ex){
			throw ex;
		}
		return elem;
	}
	
	private Element getXMLfromList(Element parent, IListObject list,Namespace namespace,boolean createNode) throws Exception{
		Element elem = null;
		try{
			if (createNode){
				//Ao criar o elemento do tipo Lista, deve-se criar um elemento neste ponto do elemento, de acordo
				//com o nome da chave do dataobject no DSN.
				elem = new Element(list.getKey(),namespace);
				if (parent != null)
					//É necessário colocar esse elemento dentro de um pai.
					parent.addContent(elem);
			}else if (parent != null){
				elem = parent;
			}
			if (list != null){
				//A partir da lista, cabe processar os itens. Os itens dessa lista são somenet ou containers
				//ou outros DSs alternativos do tipo list.
				//Logo, é necessário pegar cada item, verificar o tipo, fazer processamento condicional,
				//e não retornar nenhum valor, somente adicionar os elementos em forma de árvore XML.
						
				//Pegar a lista de itens dessa lista, do DSN
				java.util.List childrens = list.getAllDataObjects();
				IDataObject data;
				for (int i=0;i<childrens.size();i++){
					data = (IDataObject)childrens.get(i);
					// Every container directly inside a list becomes a Row element whatever its
					// key, giving one Row per table line. Nested lists and simple values keep
					// their own keys.
					if (data.getType() == "container"){
						//Dentro, qualquer item do tipo IContainerObject é considerado como uma linha
						//de uma tabela, e a tag do XML, no caso do item ser esse, deve ser Row.
						//Caso o item seja outro recurso, não é considerado como linha de tabela, e não é tratado
						//dessa maneira.
						getXMLfromContainer(elem,(IContainerObject)data,namespace,true,"Row");
					}else if (data.getType() == "list"){
						getXMLfromList(elem,(IListObject)data,namespace,true);
					}else if (data.getType() == "simple"){
						getXMLfromSimple(elem,(ISimpleObject)data,namespace);
					}
				}
			}
		}catch(Exception ex){
			throw ex;
		}
		return elem;
	}
	
	private void getXMLfromSimple(Element parent, ISimpleObject container,Namespace namespace) throws Exception{
		//Atributos com valor null também geram um elemento (vazio) no XML.
		Element elem = new Element(container.getKey(),namespace);
		String value = container.getValue();
		if (value != null)
			elem.addContent(value.toString());
		parent.addContent(elem);
	}
	
	@Override
	public String getPrefix()
	{
		// The same prefix forms the XSLT file names built in print.
		return PREFIX;
	}
	
	public void cortePapel() {
		
	}
}
