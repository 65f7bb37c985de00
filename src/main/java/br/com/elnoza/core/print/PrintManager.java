package br.com.elnoza.core.print;

import br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.print.BIRTParameter;
import br.com.elnoza.core.aq.print.IPrintable;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IPrintManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.barcode.BarcodeBean;
import br.com.elnoza.core.contextImpl.items.ContainerItem;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.print.birt.BIRTHandler;
import br.com.elnoza.core.security.CryptographyManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;

/**
 * The class PrintManager
 */
public class PrintManager implements IPrintManager {

	/** The id. */
	static int id = 0;

	/** The logger. */
	private static final ILogManager logger = ServiceProvider.getInstance().getLogManager();

	/** The Constant CONTAINER_REPRINT. */
	private static final String CONTAINER_REPRINT = "reprint";

	/** The Constant VALUE_ONE_NEGATIVE. */
	private static final int VALUE_ONE_NEGATIVE = -1;

	/** The Constant VALUE_EMPTY. */
	private static final String VALUE_EMPTY = "", VALUE_UNDERLINE = "_";

	/** The Constant VALUE_ZERO. */
	private static final int VALUE_ZERO = 0;

	/** The message1. */
	private static final String MESSAGE1 = "Não existe documento para ser reimpresso";

	/** The Constant VALUE_TYPE. */
	private static final String VALUE_TYPE = "type";

	/** The handlers. */
	private Map<Integer, IPrintHandler> handlers = null;

	/**
	 * Constructor.
	 * 
	 * @param srvProv the serv prov
	 */
	public PrintManager(final IServiceProvider srvProv) {
		IPrintHandler xslfoHandler = new XSLFOHandler(srvProv);
		IPrintHandler birtHandler = BIRTHandler.getInstance();
		IPrintHandler authenticaHandler = new PrintHandler(srvProv);

		// Keys are typeOutputDoc values: 0 and 4 go to XSLFOHandler, 5 and 6 to the BIRT
		// singleton, and 1, 2 and 3 to PrintHandler. Any other type finds no handler.
		handlers = new HashMap<Integer, IPrintHandler>();
		handlers.put(new Integer(0), xslfoHandler);
		handlers.put(new Integer(4), xslfoHandler);
		handlers.put(new Integer(5), birtHandler);
		handlers.put(new Integer(6), birtHandler);
		handlers.put(new Integer(2), authenticaHandler);
		handlers.put(new Integer(1), authenticaHandler);
		handlers.put(new Integer(3), authenticaHandler);
	}

	/**
	 * Print.
	 * 
	 * @param printable the printable
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * @param point the point
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(br.com.elnoza.core.aq.print.IPrintable, int, boolean,
	 *      java.awt.Point)
	 */
	@Override
	public void print(final IPrintable printable, final int typeOutputDoc, final boolean printDirectly, final Point point) {
		// A null printable is ignored without logging.
		if (printable != null) {
			printDocument(printable, typeOutputDoc, printDirectly);
		}
	}

	/**
	 * Print.
	 * 
	 * @param printerContainer the printer container
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * @param point the point
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(br.com.elnoza.core.aq.dataservice.IContainerObject, int, boolean,
	 *      java.awt.Point)
	 */
	@Override
	public void print(final IContainerObject printerContainer, final int typeOutputDoc, final boolean printDirectly, final Point point) {
		if (printerContainer != null) {
			// The container key doubles as the document name, so a null or blank key prints
			// nothing and logs nothing.
			if (printerContainer.getKey() != null && !VALUE_EMPTY.equals(printerContainer.getKey().trim())) {
				printDocument(printerContainer.getKey(), printerContainer, typeOutputDoc, printDirectly, point);
			}
		}
	}

	/**
	 * Print.
	 * 
	 * @param printerContainer the printer container
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 */
	@Override
	public void print(final IContainerObject printerContainer, final int typeOutputDoc, final boolean printDirectly) {
		print(printerContainer, typeOutputDoc, printDirectly, null);
	}

	/**
	 * Print.
	 * 
	 * @param docName the doc name
	 * @param node the node
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * @param point the point
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(java.lang.String, br.com.elnoza.core.aq.dataservice.IDataServiceNode, int,
	 *      boolean, java.awt.Point)
	 */
	@Override
	public void print(final String docName, final IDataServiceNode node, final int typeOutputDoc, final boolean printDirectly, final Point point) {
		if (docName != null && !"".equals(docName.trim())) {
			// typeOutputDoc must be one of the mapped types here, because getPrefix is called on
			// the lookup result directly.
			String prefix = getHandler(typeOutputDoc).getPrefix();
			// String.valueOf turns a null prefix into "null". Example: prefix "P" and docName
			// "recibo" look up container "P_recibo".
			String containerName = new StringBuilder(String.valueOf(prefix)).append(VALUE_UNDERLINE).append(docName).toString();

			IContainerObject printerContainer = node.getContainerObject(containerName);
			// A missing container is only logged as a warning; the caller is not told that nothing
			// printed.
			if (printerContainer == null) {
				final String out = "Container '%s' necessario para impressão, não encontrado.";
				logger.write(getClass(), ILogManager.WARNING, String.format(out, containerName));
			} else {
				printDocument(docName, printerContainer, typeOutputDoc, printDirectly, point);
			}
		}
	}

	/**
	 * Print.
	 * 
	 * @param docName the doc name
	 * @param node the node
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(java.lang.String, br.com.elnoza.core.aq.dataservice.IDataServiceNode, int,
	 *      boolean)
	 */
	@Override
	public void print(final String docName, final IDataServiceNode node, final int typeOutputDoc, final boolean printDirectly) {
		print(docName, node, typeOutputDoc, printDirectly, null);
	}

	/**
	 * Print.
	 * 
	 * @param printable the printable
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(br.com.elnoza.core.aq.print.IPrintable, int, boolean)
	 */
	@Override
	public void print(final IPrintable printable, final int typeOutputDoc, final boolean printDirectly) {
		print(printable, typeOutputDoc, printDirectly, null);
	}

	/**
	 * Corte papel.
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#cortePapel()
	 */
	@Override
	public void cortePapel() {
		// Each call builds a new PrintHandler from the global ServiceProvider, not from the
		// provider given to the constructor.
		new PrintHandler(ServiceProvider.getInstance()).cortePapel();
	}

	/**
	 * Print document.
	 * 
	 * @param docName the doc name
	 * @param printerContainer the printer container
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * @param point the point
	 */
	private void printDocument(final String docName, final IContainerObject printerContainer, final int typeOutputDoc,
			final boolean printDirectly, final Point point) {

		// endRes runs in finally so every startRes is closed, even when the handler throws.
		int control = OperationStatistics.startRes(null, docName, "Impressora");
		try {
			IPrintHandler handler = getHandler(typeOutputDoc);
			// An unmapped type is skipped silently.
			if (handler != null) {
				handler.print(docName, printerContainer, typeOutputDoc, printDirectly, point);
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, so callers of every print overload get no failure
			// signal.
			logger.write(getClass(), ILogManager.ERROR,
					new StringBuilder("Ocorreu um erro ao imprimir o relatorio: ").append(docName).toString(), e);
		} finally {
			OperationStatistics.endRes(control);
		}
	}

	/**
	 * Print document.
	 * 
	 * @param printable the printable
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 */
	private void printDocument(final IPrintable printable, final int typeOutputDoc, final boolean printDirectly) {
		// printable must be non-null here. Statistics are keyed by its simple class name rather
		// than the template name.
		int control = OperationStatistics.startRes(null, printable.getClass().getSimpleName(), "Impressora");
		try {
			IPrintHandler handler = getHandler(typeOutputDoc);
			if (handler != null) {
				handler.print(printable, typeOutputDoc, printDirectly);
			}
		} catch (Exception e) {
			logger.write(getClass(), ILogManager.ERROR, new StringBuilder("Ocorreu um erro ao imprimir o relatorio: ").append(
					printable.getNameTemplate()).toString(), e);

		} finally {
			OperationStatistics.endRes(control);
		}
	}

	/**
	 * Gets the handler.
	 * 
	 * @param typeOutputDoc the type output doc
	 * 
	 * @return the handler
	 */
	private IPrintHandler getHandler(final int typeOutputDoc) {
		return handlers.get(new Integer(typeOutputDoc));
	}

	/**
	 * Adds the element.
	 * 
	 * @param parentElement the parent element
	 * @param elemName the elem name
	 * @param value the value
	 * @param namespace the namespace
	 * 
	 * @return the element
	 */
	public static Element addElement(final Element parentElement, final String elemName, final Object value, final Namespace namespace) {
		// Returns null and adds nothing when the parent, the name or the value is null. The value
		// is written through toString.
		if (value != null && elemName != null && parentElement != null) {
			Element newElement = new Element(elemName, namespace);
			newElement.addContent(value.toString());
			parentElement.addContent(newElement);
			return newElement;
		}
		return null;
	}

	/**
	 * Adds the attribute.
	 * 
	 * @param element the element
	 * @param attributeName the attribute name
	 * @param attributeValue the attribute value
	 */
	public static void addAttribute(final Element element, final String attributeName, final Object attributeValue) {
		// Does nothing when any argument is null.
		if (element != null && attributeName != null && attributeValue != null) {
			element.setAttribute(attributeName, attributeValue.toString());
		}
	}

	/**
	 * Re print.
	 * 
	 * @param oInputOutputData the input output data
	 * 
	 * @return the int
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#reprint(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	@Override
	public int reprint(final IDataServiceNode oInputOutputData) {
		// Reuses the "reprint" container if the node already has one, otherwise creates it.
		IContainerObject in = null;
		if (oInputOutputData.getContainerObject(PrintManager.CONTAINER_REPRINT) != null) {
			in = oInputOutputData.getContainerObject(PrintManager.CONTAINER_REPRINT);
		} else {
			in = oInputOutputData.addContainerObject(PrintManager.CONTAINER_REPRINT);
		}
		// -1 means there is nothing to reprint for the current user.
		if (!getLastPrint(oInputOutputData)) {
			logger.write(getClass(), ILogManager.INFO, PrintManager.MESSAGE1);
			return PrintManager.VALUE_ONE_NEGATIVE;
		}
		// Type 3, not printing directly, at origin (0,0). 0 is returned once the call is made,
		// whatever the print outcome.
		ServiceProvider.getInstance().getPrintManager().print(in, 3, Boolean.FALSE, new Point(PrintManager.VALUE_ZERO, PrintManager.VALUE_ZERO));
		return PrintManager.VALUE_ZERO;
	}

	/**
	 * Gets the last print.
	 * 
	 * @param oInputOutputData the input output data
	 * 
	 * @return the last print
	 */
	private boolean getLastPrint(final IDataServiceNode oInputOutputData) {
		IContainerObject in = oInputOutputData.getContainerObject(PrintManager.CONTAINER_REPRINT);
		if (in != null) {
			in.reset();
			try {
				final Map values = loadReprintParams();
				// A null map from a load failure, or a map without this user's entry, throws
				// NullPointerException here, which is reported as "nothing to reprint".
				in.addSimpleObject(PrintManager.VALUE_TYPE, values.get(PrintManager.VALUE_TYPE).toString());
				in.addSimpleObject("projectname", values.get("text").toString());
			} catch (NullPointerException e) {
				logger.write(getClass(), ILogManager.ERROR, PrintManager.MESSAGE1, e);
				return Boolean.FALSE;
			}
		} else {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	/**
	 * Load reprint params.
	 * 
	 * @return the map
	 */
	private Map loadReprintParams() {
		// Entries are matched against this user name, ignoring case.
		final String userSession = ServiceProvider.getInstance().getSecurityManager().getUserInfo().getUserName();
		Document document = null;
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities while parsing the reprint file
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		File file = PrintUtilities.getFile();
		Map<String, String> valuesReprint = new HashMap<String, String>();
		InputStream inputCripto = null;
		try {
			CryptographyManager fileCrypto = CryptographyManager.getInstance();
			inputCripto = fileCrypto.in(file);
			document = builder.build(inputCripto);
			final Element elementRoot = document.getRootElement();
			final List<Element> listElements = elementRoot.getChildren();
			// If several entries match the user, the last one wins. An entry missing CREDENCIAL,
			// TYPE-DOCUMENT or REPRINT-INFOS throws NullPointerException, handled below.
			for (Element e : listElements) {
				final String value = (e.getAttribute("CREDENCIAL")).getValue();
				if (value.equalsIgnoreCase(userSession)) {
					valuesReprint.put(PrintManager.VALUE_TYPE, e.getChild("TYPE-DOCUMENT").getText());
					valuesReprint.put("text", e.getChild("REPRINT-INFOS").getText());
				}
			}
			// Empty when no entry matches the user.
			return valuesReprint;
		} catch (JDOMException e1) {
			// Unparseable XML and missing elements rename the file with "Corrupted". I/O and
			// cipher errors leave the file in place.
			PrintUtilities.renameFileError(file, "Corrupted");
			logger.write(getClass(), ILogManager.ERROR, new StringBuilder(
					"Erro ao acessar parâmetros de reimpressão de documentos, arquivo: ").append(file.getName()).toString());
		} catch (IOException e1) {
			logger.write(getClass(), ILogManager.ERROR,
					new StringBuilder("Erro ao acessar o arquivo de reimpressão de documentos, arquivo: ").append(file.getName()).toString(),
					e1);
		} catch (NullPointerException nullParam) {
			PrintUtilities.renameFileError(file, "Corrupted");
			logger.write(getClass(), ILogManager.ERROR,
					new StringBuilder("Erro ao acessar parâmetros de reimpressão de documentos, arquivo: ").append(file.getName()).append(
							" Corrompido.").toString(), nullParam);
		} catch (InvalidKeyException e) {
			logger.write(getClass(), ILogManager.ERROR, new StringBuilder(
					"Chave inválida para a descriptografia do arquivo de reimpressão: ").append(file.getName()).toString(), e);
		} catch (NoSuchAlgorithmException e) {
			logger.write(getClass(), ILogManager.ERROR, new StringBuilder(
					"Erro no processo de criptografia do arquivo de reimpressão: ").append(file.getName()).toString(), e);
		} catch (NoSuchPaddingException e) {
			logger.write(getClass(), ILogManager.ERROR, new StringBuilder(
					"Erro no processo de criptografia do arquivo de reimpressão: ").append(file.getName()).toString(), e);
		} finally {
			try {
				if (inputCripto != null) {
					inputCripto.close();
				}
			} catch (IOException e) {
				logger.write(getClass(), ILogManager.WARNING, new StringBuilder(
						"Erro ao tentar fechar o arquivo de reimpressão: ").append(file.getName()).toString(), e);
			}
		}
		// Reached only after a handled error, so callers must expect null.
		return null;
	}

	/**
	 * Imprime.
	 * 
	 * @param printerContainer the printer container
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * @param point the point
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(br.com.elnoza.core.aq.context.items.IContainerItem, int, boolean,
	 *      java.awt.Point)
	 */
	@Override
	public void print(IContainerItem printerContainer, int typeOutputDoc, boolean printDirectly, Point point) {
		// Only ContainerItem implementations are accepted; any other IContainerItem raises
		// ClassCastException. A null item passes on as null and is ignored.
		ContainerItem item = (ContainerItem) printerContainer;
		IContainerObject printItem = null;
		if (item != null) {
			printItem = item.getWrappedObject();
		}
		print(printItem, typeOutputDoc, printDirectly, point);
	}

	/**
	 * Print.
	 * 
	 * @param printerContainer the printer container
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(br.com.elnoza.core.aq.context.items.IContainerItem, int, boolean)
	 */
	@Override
	public void print(IContainerItem printerContainer, int typeOutputDoc, boolean printDirectly) {
		ContainerItem item = (ContainerItem) printerContainer;
		IContainerObject printItem = null;
		if (item != null) {
			printItem = item.getWrappedObject();
		}
		print(printItem, typeOutputDoc, printDirectly);

	}

	/**
	 * Print bi rt reports.
	 * 
	 * @param birtParameters the birt parameters
	 * @param printDirectly the print directly
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#printBIRTReports(br.com.elnoza.core.aq.print.BIRTParameter[], boolean)
	 */
	@Override
	public void printBIRTReports(final BIRTParameter[] birtParameters, final boolean printDirectly) {
		// A null or empty array is only logged as a warning.
		if (birtParameters != null && birtParameters.length > 0) {
			BIRTHandler handler = BIRTHandler.getInstance();
			handler.printMultipleReports(birtParameters, printDirectly);
		} else {
			final String out = "Parametros necessarios para impressão invalidos.";
			logger.write(getClass(), ILogManager.WARNING, "Parametros necessarios para impressão invalidos.");
		}
	}

	/**
	 * Imprime.
	 * 
	 * @param docName the doc name
	 * @param nodeItem the node item
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * @param point the point
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(java.lang.String, br.com.elnoza.core.aq.context.items.IContextNodeItem, int,
	 *      boolean, java.awt.Point)
	 */
	@Override
	public void print(String docName, IContextNodeItem nodeItem, int typeOutputDoc, boolean printDirectly, Point point) {
		// Only ContextNodeItem is accepted; a null item passes on as a null node.
		ContextNodeItem node = (ContextNodeItem) nodeItem;
		IDataServiceNode item = null;
		if (node != null) {
			item = node.getWrapperNode();
		}
		print(docName, item, typeOutputDoc, printDirectly, point);
	}

	/**
	 * Imprime.
	 * 
	 * @param docName the doc name
	 * @param nodeItem the node item
	 * @param typeOutputDoc the type output doc
	 * @param printDirectly the print directly
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#print(java.lang.String, br.com.elnoza.core.aq.context.items.IContextNodeItem, int,
	 *      boolean)
	 */
	@Override
	public void print(String docName, IContextNodeItem nodeItem, int typeOutputDoc, boolean printDirectly) {
		ContextNodeItem node = (ContextNodeItem) nodeItem;
		IDataServiceNode item = null;
		if (node != null) {
			item = node.getWrapperNode();
		}
		print(docName, item, typeOutputDoc, printDirectly);

	}

	/**
	 * Re Imprime.
	 * 
	 * @param oInputOutputData the o input output data
	 * 
	 * @return the int
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#reprint(br.com.elnoza.core.aq.context.items.IContextNodeItem)
	 */
	@Override
	public int reprint(IContextNodeItem oInputOutputData) {
		ContextNodeItem node = (ContextNodeItem) oInputOutputData;
		IDataServiceNode item = null;
		if (node != null) {
			item = node.getWrapperNode();
		}
		return reprint(item);
	}

	/**
	 * Print barcode.
	 * 
	 * @param docName the doc name
	 * @param printerContainer the printer container
	 * @param printDirectly the print directly
	 * @param barcodes the barcodes
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#printBarcode(java.lang.String, br.com.elnoza.core.aq.context.items.IContainerItem,
	 *      boolean, java.util.Collection)
	 */
	@Override
	public void printBarcode(String docName, IContainerItem printerContainer, boolean printDirectly, Collection<BarcodeBean> barcodes) {
		// printerContainer must be a non-null ContainerItem. Barcodes always go to BIRT as type 5,
		// whatever handler map is configured.
		ContainerItem item = (ContainerItem) printerContainer;
		IContainerObject wrappedObject = item.getWrappedObject();
		BIRTHandler.getInstance().print(docName, wrappedObject, 5, printDirectly, null, barcodes);
	}

	/**
	 * Print barcode.
	 * 
	 * @param printerContainer the printer container
	 * @param printDirectly the print directly
	 * @param barcodes the barcodes
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#printBarcode(br.com.elnoza.core.aq.context.items.IContainerItem, boolean,
	 *      java.util.Collection)
	 */
	@Override
	public void printBarcode(IContainerItem printerContainer, boolean printDirectly, Collection<BarcodeBean> barcodes) {
		ContainerItem item = (ContainerItem) printerContainer;
		IContainerObject wrappedObject = item.getWrappedObject();
		// The document name is the item's own key.
		BIRTHandler.getInstance().print(printerContainer.getKey(), wrappedObject, 5, printDirectly, null, barcodes);
	}

	/**
	 * Print barcode.
	 * 
	 * @param printable the printable
	 * @param printDirectly the print directly
	 * @param barcodes the barcodes
	 * 
	 * @see br.com.elnoza.core.aq.service.IPrintManager#printBarcode(br.com.elnoza.core.aq.print.IPrintable, boolean, java.util.Collection)
	 */
	@Override
	public void printBarcode(IPrintable printable, boolean printDirectly, Collection<BarcodeBean> barcodes) {
		// Always BIRT type 5, bypassing the handler map.
		BIRTHandler.getInstance().print(printable, 5, printDirectly, barcodes);
	}
}
