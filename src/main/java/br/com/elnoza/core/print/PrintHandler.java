/*
 * Turns data held in container objects into printable text and hands it to named actions of the
 * actions engine. For template documents, print loads an XML template named from the prefix and
 * document name and walks its elements recursively with the handle methods, all writing into one
 * shared StringBuffer. Line elements build row buffers, data elements switch the current data
 * object, and text elements pad, align and format a value into the row. The text, logo settings,
 * logo lines and coordinates go into a parameter map passed to a print, authentication or reprint
 * action, and the first two also record the text for later reprinting. The public print and
 * reprint methods log errors instead of throwing them.
 */
package br.com.elnoza.core.print;

import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.print.IPrintable;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.util.NumberUtils;
import br.com.elnoza.core.util.StringUtils;

import java.awt.Point;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * <p><b>Description:</b>Classe responsável por gerenciar estruturas de dados para
 * a impressão, bem como, selecionar os templates específicos para a impressão.</p>
 * 
 * @see br.com.elnoza.core.print.IPrintHandler
 */

public class PrintHandler implements IPrintHandler {
	static int id = 0;
	
	/**
	 * Prefix of every template file name built in fillTemplate, also returned by getPrefix.
	 */
	private final static String PREFIX        = "TXTAUT";

	private final static String DOC_NAME      = "document";
	
	private final static String BLANKLINE_NAME             = "blankline";
	private final static String BLANKLINE_NUM_ATTR_NAME    = "num";
	
	private final static String LINE_NAME    = "line";
	
	/**
	 * Element and attribute names read by handleText: the value comes from nodeKey, else from the
	 * localized key, else from the literal text, while begin, length, align and formatter control
	 * where and how it is placed.
	 */
	private final static String TEXT_NAME                  = "text";
	private final static String TEXT_NODEKEY_ATTR_NAME     = "nodeKey";
	private final static String TEXT_KEYLANGUAGE_ATTR_NAME = "key";
	private final static String TEXT_TEXT_ATTR_NAME        = "text";
	private final static String TEXT_BEGIN_ATTR_NAME       = "begin";
	private final static String TEXT_LENGHT_ATTR_NAME      = "length";
	private final static String TEXT_ALIGN_ATTR_NAME       = "align";
	private final static String TEXT_FORMATTER_ATTR_NAME   = "formatter";
	

	private final static String DATAC_NAME      = "dataC";
	private final static String DATAC_NODEKEY_ATTR_NAME = "nodeKey";
	
	private final static String DATAL_NAME    = "dataL";
	
	private final static String DATAT_NAME    = "dataT";
	private final static String DATAT_NODEKEY_ATTR_NAME = "nodeKey";
	
	private final static String DATAL_NODEKEY_ATTR_NAME = "nodeKey";
	
	private final static String ALIGN_LEFT    = "LEFT";
	private final static String ALIGN_CENTER  = "CENTER";
	private final static String ALIGN_RIGHT   = "RIGHT";
	
	/**
	 * Default width of a printed line; handleText uses it minus the characters already in the line
	 * when no length attribute is given.
	 */
	private final static int MAX_LENGHT = 48; 
	
	/**
	 * Key of the boolean simple object that marks logo printing; it feeds the logo parameter and
	 * the three-column reduction in logoOffset.
	 */
	private final static String LOGO = "logo";
	/**
	 * Referência para o ServiceProvider usado por este Handler.
	 */
	private IServiceProvider srvProvider = null;
	

	/**
	 * Construtor da classe.
	 * 
	 * @param psrvProvider
	 */
	public PrintHandler(final IServiceProvider psrvProvider) {
		srvProvider = psrvProvider;
	}
	
	
	/**
	 * Aciona a ação de corte do papel.
	 */
	public void cortePapel(){
        // Launches the paper-cut action with no parameters and no data node; a failure here is not
        // caught.
        IActionsExecutor actionExecutor = (IActionsExecutor) srvProvider.getActionsEngine();
        
        actionExecutor.launchAction("cpCortePapel", "cpCortePapel", null, null);            
             
	}

	/**
	 * Builds the parameter map for one print job and launches the action chosen by typeOutputDoc:
	 * 1 authentication, 2 normal print, 3 reprint; other values launch nothing. For type 3 the
	 * text is the container's projectname value and no template is read.
	 */
	public void print(String docName, IContainerObject printerContainer,
			int typeOutputDoc, boolean printDirectly, Point point) {

		try {
			StringBuffer document = null;
            final String TYPE = "type";
            final String LINHAS_FITA = "linhasFita";
            final String TAM_LINHAS_FITA = "tamanhoLinhasFita";

            // Every key gets a default first, so the action receives the same key set whether or
            // not optional data is present.
            final Map<String, String> params = new HashMap<String, String>();

            params.put(TAM_LINHAS_FITA, String.valueOf(0));

            params.put(LOGO, Boolean.toString(false));
            params.put("logoOperacao", "false");
            params.put("text", "");
            params.put("xPoint", "");
            params.put("yPoint", "");
            
			// Creates the logo flag when absent, so the next line and the later reset for type 2
			// can dereference it.
			if (printerContainer.getSimpleObject(LOGO) == null) {
				printerContainer.addSimpleObject(LOGO);
			}
			params.put(LOGO, String.valueOf(printerContainer.getSimpleObject(LOGO).getBooleanValue()));
			
			// tamanhoLinhasFita carries only the size of the linhasFita list, and stays 0 when
			// that list is absent.
			if (printerContainer.getListObject(LINHAS_FITA) != null) {
				int tamanhoTotal = printerContainer.getListObject(LINHAS_FITA).size();
				params.put(TAM_LINHAS_FITA, String.valueOf(tamanhoTotal));
			}

			if(typeOutputDoc == 3) {
	            document = new StringBuffer(printerContainer.getSimpleObject("projectname").getValue());
	            params.put(TYPE, printerContainer.getSimpleObject(TYPE).getValue());
			} else {
				document = fillTemplate(printerContainer, docName);
			}

			// Logo lines are joined with // between them, e.g. values A, B, C become A//B//C; an
			// empty list fails on index 0 and ends in the catch below.
			if (printerContainer.getListObject("linhasLogo") != null) {
				String linhas = printerContainer.getListObject("linhasLogo").getSimpleObject(0).getValue();
				int tamanho = printerContainer.getListObject("linhasLogo").size();
				for (int i = 1; i < tamanho; i++) {
					linhas += "//" + printerContainer.getListObject("linhasLogo").getSimpleObject(i).getValue();
				}
				params.put("linhasLogo", linhas);
				params.put("logoOperacao", "true");
			}

			if (document != null) {
				params.put("text", document.toString());
			}
			
			if (point != null) {
				params.put("xPoint", Integer.toString(point.x));
				params.put("yPoint", Integer.toString(point.y));
			}
			
			// The logo flag is cleared on the container only after its value was copied into
			// params, so this job still sends the original value while later output sees false.
			if (typeOutputDoc == 2) {
				printerContainer.getSimpleObject(LOGO).setBooleanValue(false);
	            ((IActionsExecutor)srvProvider.getActionsEngine()).launchAction("cpImprime", "cpImprime", params, printerContainer.getDataServiceNode());			
	            // Recorded after the action launch; if the launch throws, the catch skips this.
	            addReprintInfo(typeOutputDoc, params);
			} else if (typeOutputDoc == 1) {			
	            ((IActionsExecutor)srvProvider.getActionsEngine()).launchAction("cpImprimeAuthenticadora", "cpImprimeAuthenticadora", params, printerContainer.getDataServiceNode());
	            addReprintInfo(typeOutputDoc, params);
			} else if (typeOutputDoc == 3) {
	            ((IActionsExecutor)srvProvider.getActionsEngine()).launchAction("cpReimprime", "cpReimprime", params, printerContainer.getDataServiceNode());
			}
		} catch (Exception e) {
            // Logging replaces any exception, so the caller gets no signal that printing failed.
            srvProvider.getLogManager().write(this, 
					                          ILogManager.ERROR,
					                          e);
		}

	}
	
	
	public void print(final IPrintable printable, final int typeOutputDoc, final boolean printDirectly){
		
	}

	/**
	 * Guarda o documento impresso como o &uacute;ltimo do usu&aacute;rio, para a reimpress&atilde;o.
	 */
	private void addReprintInfo(final int typeOutputDoc, final Map<String, String> params) {
		// Without a logged-in user nothing is stored; otherwise the user name, the output type as
		// text and the printed text are passed on.
		final UserInfoBean user = srvProvider.getSecurityManager().getUserInfo();
		if (user != null) {
			PrintUtilities.addReprintInfo(user.getUserName(), String.valueOf(typeOutputDoc), params.get("text"));
		}
	}
	
	/**
	 * Launches the reprint action with an empty map and no data node, so what is reprinted is left
	 * to that action.
	 */
	public void reprint(final int typeOutputDoc, final boolean printDirectly){
		try {

            final Map<String, String> params = new HashMap<String, String>();

            ((IActionsExecutor)srvProvider.getActionsEngine()).launchAction("cpReimprime", "cpReimprime", params, null);

		} catch (Exception e) {
            srvProvider.getLogManager().write(this, 
					                          ILogManager.ERROR,
					                          e);
		}		
	}
	
	/**
	 * Builds the whole document text from the template TXTAUT_<docName>.xml in the configured
	 * templates path, e.g. docName RECIBO gives TXTAUT_RECIBO.xml. A null or empty path yields an
	 * empty buffer and no file lookup.
	 */
	@SuppressWarnings("unchecked")
	private StringBuffer fillTemplate(final IContainerObject printerContainer, final String docName) throws Exception {
		final StringBuffer printText = new StringBuffer();
		
		String path = srvProvider.getConfigurationManager().getPrintTemplatesPath();
		if (path == null || "".equals(path)) {
			return printText;
		}
		
		final String templateFileName = PREFIX + "_" + docName + ".xml";
		File file = PrintUtilities.getTemplate(path, templateFileName);

		Element templateRoot = srvProvider.getConfigurationManager().loadDOMFile(file);
		
		// Only document children of the root are rendered, in order, and they all append to the
		// same printText; each starts with no line buffer.
		final List docs = templateRoot.getChildren(DOC_NAME);
		for (int i=0; i<docs.size(); i++) {
			Element document = (Element) docs.get(i);
			handleElement(null, document, printText, printerContainer);
		}
		
		return printText;
	}
	
	/**
	 * Dispatches each child element by name to its handler; unknown names are skipped. The line
	 * buffer is passed on to text and dataC, so their output lands in the enclosing line.
	 */
	@SuppressWarnings("unchecked")
	private void handleElement(final StringBuffer line, final Element elem, final StringBuffer printText, final IContainerObject printerContainer) {
		final List docs = elem.getChildren();
		for (int i=0; i<docs.size(); i++) {
			Element subElement = (Element) docs.get(i);
			if (BLANKLINE_NAME.equals(subElement.getName())) {
				handleBlankLine(subElement, printText);			
			} else if (LINE_NAME.equals(subElement.getName())) {
				handleLine(subElement, printText, printerContainer);
			} else if (TEXT_NAME.equals(subElement.getName())) {
				handleText(line, subElement, printText, printerContainer);
			} else if (DATAC_NAME.equals(subElement.getName())) {
				handleDataC(line, subElement, printText, printerContainer);
			} else if (DATAL_NAME.equals(subElement.getName())) {
				handleDataL(subElement, printText, printerContainer);
			} else if (DATAT_NAME.equals(subElement.getName())) {
				handleDataT(subElement, printText, printerContainer);
			}
		}
	}
	
	/**
	 * Variant used for simple rows from a dataL list: only blankline, line and text are handled,
	 * so data elements nested under a simple row produce nothing.
	 */
	@SuppressWarnings("unchecked")
	private void handleElement(final StringBuffer line, final Element elem, final StringBuffer printText, final ISimpleObject printerContainer) {
		final List docs = elem.getChildren();
		for (int i=0; i<docs.size(); i++) {
			Element subElement = (Element) docs.get(i);
			if (BLANKLINE_NAME.equals(subElement.getName())) {
				handleBlankLine(subElement, printText);			
			} else if (LINE_NAME.equals(subElement.getName())) {
				handleLine(subElement, printText, printerContainer);
			} else if (TEXT_NAME.equals(subElement.getName())) {
				handleText(line, subElement, printText, printerContainer);
			}
		}
	}
	
	/**
	 * A line gets its own buffer, which the children fill before a newline ends it. Because
	 * blankline children write straight to printText, they appear before the line they are nested
	 * in.
	 */
	private void handleLine(final Element elem, final StringBuffer printText, final IContainerObject printerContainer) {
		final StringBuffer line = new StringBuffer();
		handleElement(line, elem, printText, printerContainer);
		line.append("\n");
		printText.append(line);
	}
	
	private void handleLine(final Element elem, final StringBuffer printText, final ISimpleObject printerContainer) {
		final StringBuffer line = new StringBuffer();
		handleElement(line, elem, printText, printerContainer);
		line.append("\n");
		printText.append(line);
	}
	
	/**
	 * Repeats the dataL element's children once per row of the list named by nodeKey, each row
	 * being the data source for that pass. Container rows get the full handler set, simple rows
	 * the reduced one, and any other row type is skipped.
	 */
	private void handleDataL(final Element elem, final StringBuffer printText, final IContainerObject printerContainer) {
		try {
			String nodeKey = elem.getAttribute(DATAL_NODEKEY_ATTR_NAME).getValue();
			if (nodeKey == null || "".equals(nodeKey))
				return;

			IListObject list = printerContainer.getListObject(nodeKey);
			List rows = list.getAllDataObjects();
			for (int i=0; i<rows.size(); i++) {
				IDataObject row = (IDataObject) rows.get(i);
				if (row instanceof IContainerObject) {
					// Each row gets a fresh buffer that is never appended to printText, so row
					// output reaches the text only through nested line elements.
					handleElement(new StringBuffer(), elem, printText, (IContainerObject)row);
				} else if (row instanceof ISimpleObject) {
					handleElement(new StringBuffer(), elem, printText, (ISimpleObject)row);
				}
			}
		} catch (Exception ex) {
            // A missing nodeKey attribute or list shows up as an exception here and is only
            // logged.
            srvProvider.getLogManager().write(this, 
                    ILogManager.ERROR,
                    ex);
		}
	}
	
	/**
	 * Works like handleDataL, but every row is treated as a container; a row of another type
	 * throws on the cast, and the catch ends the loop for the remaining rows.
	 */
	private void handleDataT(final Element elem, final StringBuffer printText, final IContainerObject printerContainer) {
		try {
			String nodeKey = elem.getAttribute(DATAT_NODEKEY_ATTR_NAME).getValue();
			if (nodeKey == null || "".equals(nodeKey))
				return;

			IListObject list = printerContainer.getListObject(nodeKey);
			List rows = list.getAllDataObjects();
			for (int i=0; i<rows.size(); i++) {
				IContainerObject row = (IContainerObject) rows.get(i);
				handleElement(new StringBuffer(), elem, printText, row);
			}
		} catch (Exception ex) {
            srvProvider.getLogManager().write(this, 
                    ILogManager.ERROR,
                    ex);
		}
	}
	
	/**
	 * Appends one field to the current line. The value is looked up in order: the simple object
	 * named by nodeKey, then the localized text for key, then the literal text attribute. Each
	 * step moves on only when a NullPointerException is raised, as happens when the attribute or
	 * object is absent, because JDOM getAttribute returns null for a missing attribute.
	 */
	private void handleText(final StringBuffer line, final Element elem, final StringBuffer printText, final IContainerObject printerContainer) {
		try {
			String value = null;
			int begin = 0; 
			String align = ALIGN_LEFT;
			String formatter = null;

			// The default width is what remains of the 48 columns; with 10 characters already in
			// the line, a field without length gets 38.
			int length = MAX_LENGHT - line.length();

			try {
				String nodeKey = elem.getAttribute(TEXT_NODEKEY_ATTR_NAME).getValue();
				if (nodeKey != null && !"".equals(nodeKey)) {
					value = printerContainer.getSimpleObject(nodeKey).getValue();
				}
			} catch (NullPointerException ex) {
				try {
					String codeKeyLanguage = elem.getAttribute(TEXT_KEYLANGUAGE_ATTR_NAME).getValue();
					if (codeKeyLanguage != null && !"".equals(codeKeyLanguage)) {
						final String arqTexts = srvProvider.getConfigurationManager().getTextsResourceBundleName();
						value = srvProvider.getLocaleManager().getFile(arqTexts).getValue(codeKeyLanguage);
					}
				} catch (NullPointerException ex2) {					
					try {
						String hardCodeValue = elem.getAttribute(TEXT_TEXT_ATTR_NAME).getValue();
						if (hardCodeValue != null && !"".equals(hardCodeValue)) {
							value = hardCodeValue;
						}
					} catch (Exception ex3) {
			            srvProvider.getLogManager().write(this, 
			                    ILogManager.ERROR,
			                    ex3);
					}
				}
			}
			// Each optional attribute is read separately, so a missing one keeps its default; the
			// failure is still written to the log.
			try {
				begin = elem.getAttribute(TEXT_BEGIN_ATTR_NAME).getIntValue();
			} catch (Exception ex) {
	            srvProvider.getLogManager().write(this, 
	                    ILogManager.ERROR,
	                    ex);
			}
			try {
				length = elem.getAttribute(TEXT_LENGHT_ATTR_NAME).getIntValue();
			} catch (Exception ex) {
	            srvProvider.getLogManager().write(this, 
	                    ILogManager.ERROR,
	                    ex);
			}

			try {
				align = elem.getAttribute(TEXT_ALIGN_ATTR_NAME).getValue();
			} catch (Exception e) {
				 srvProvider.getLogManager().write(this, 
                         ILogManager.ERROR,
                         e);
			}
			
			try {
				formatter = elem.getAttribute(TEXT_FORMATTER_ATTR_NAME).getValue();
			} catch (Exception e) {
				 srvProvider.getLogManager().write(this, 
                         ILogManager.ERROR,
                         e);
			}
			
			// Nothing is appended when the value is null or empty or the width is 0 or 1.
			if (value != null && !"".equals(value) && length > 1) {
				// The width shrinks by 3 when logoOffset finds the logo flag set, e.g. length 20
				// becomes 17.
				final int realLength = length - logoOffset(printerContainer);
				// Spaces move the line to the begin column first; a begin at or before the current
				// end adds nothing, so fields never overwrite earlier text.
				if (begin > line.length()) {				
					int size = begin - line.length();
					for (int i=0; i<size; i++) {
						line.append(" ");
					}				
				}			
				
				// An align value other than the three names leaves the value untouched, with no
				// padding or truncation.
				if (ALIGN_RIGHT.equals(align)) {
					value = alignRight(value, realLength);
				} else if (ALIGN_LEFT.equals(align)) {
					value = alignLeft(value, realLength);
				} else if (ALIGN_CENTER.equals(align)) {
					value = alignCenter(value, realLength);
				}
				// The formatter named in the template, or null when absent, is applied last to the
				// padded value.
				line.append(PrintTextFormatter.style(formatter).format(value));		
			}
		} catch (Exception ex) {
			srvProvider.getLogManager().write(this,
			        ILogManager.ERROR,
                    ex);
		}
	}

	/**
	 * Finds the logo flag for a data object: its own flag if present, otherwise the flag of the
	 * nearest ancestor container that has one, skipping non-container parents. The result is 3
	 * when that flag is true, and 0 when it is false or no flag is found.
	 */
	private int logoOffset(final IContainerObject printerContainer) {
		int result = 0;
		
		if (printerContainer.getSimpleObject(LOGO) == null) {
			IDataObject o = printerContainer.getParentDataObject();
			
			while (o != null) {
				if (o instanceof IContainerObject) {
					IContainerObject c = (IContainerObject) o;
					
					if (c.getSimpleObject(LOGO) == null) {
						o = o.getParentDataObject();
						continue;
					} 
					
					result = c.getSimpleObject(LOGO).getBooleanValue() ? 3 : 0; 
					
					break;
				} else {
					o = o.getParentDataObject();
				}
			}
		} else {
			result = printerContainer.getSimpleObject(LOGO).getBooleanValue() ? 3 : 0;
		}
		
		return result;
	}
	
	/**
	 * Follows the same placement rules as the container variant, but the value is the simple row's
	 * own value and the width is not reduced for a logo. The key and text attributes are consulted
	 * only when getValue throws a NullPointerException.
	 */
	private void handleText(final StringBuffer line, final Element elem, final StringBuffer printText, final ISimpleObject printerContainer) {
		try {
			String value = null;
			int begin = 0; 

			int length = MAX_LENGHT - line.length();
			
			String align = ALIGN_LEFT;
			
			String formatter = null;

			try {
				value = printerContainer.getValue();
			} catch (NullPointerException ex) {
				try {
					String codeKeyLanguage = elem.getAttribute(TEXT_KEYLANGUAGE_ATTR_NAME).getValue();
					if (codeKeyLanguage != null && !"".equals(codeKeyLanguage)) {
						final String arqTexts = srvProvider.getConfigurationManager().getTextsResourceBundleName();
						value = srvProvider.getLocaleManager().getFile(arqTexts).getValue(codeKeyLanguage);
					}
				} catch (NullPointerException ex2) {					
					try {
						String hardCodeValue = elem.getAttribute(TEXT_TEXT_ATTR_NAME).getValue();
						if (hardCodeValue != null && !"".equals(hardCodeValue)) {
							value = hardCodeValue;
						}
					} catch (Exception ex3) {
						srvProvider.getLogManager().write(this, 
	                                ILogManager.ERROR,
	                                ex3);
					}
				}
			}
			try {
				begin = elem.getAttribute(TEXT_BEGIN_ATTR_NAME).getIntValue();
			} catch (Exception ex) {
				srvProvider.getLogManager().write(this, 
                        ILogManager.ERROR,
                        ex);
			}
			
			try {
				length = elem.getAttribute(TEXT_LENGHT_ATTR_NAME).getIntValue();
			} catch (Exception ex) {
				srvProvider.getLogManager().write(this, 
                        ILogManager.ERROR,
                        ex);
			}
			
			try {
				align = elem.getAttribute(TEXT_ALIGN_ATTR_NAME).getValue();
			} catch (Exception e) {
				srvProvider.getLogManager().write(this, 
                        ILogManager.ERROR,
                        e);
			}
			
			try {
				formatter = elem.getAttribute(TEXT_FORMATTER_ATTR_NAME).getValue();
			} catch (Exception e) {
                srvProvider.getLogManager().write(this, 
                        ILogManager.ERROR,
                        e);
			}
			
			if (value != null && !"".equals(value) && length > 1) {
				if (begin > line.length()) {				
					int size = begin - line.length();
					for (int i=0; i<size; i++) {
						line.append(" ");
					}				
				}			
				
				if (ALIGN_RIGHT.equals(align)) {
					value = alignRight(value, length);
				} else if (ALIGN_LEFT.equals(align)) {
					value = alignLeft(value, length);
				} else if (ALIGN_CENTER.equals(align)) {
					value = alignCenter(value, length);
				}
				
				line.append(PrintTextFormatter.style(formatter).format(value));				
			}
		} catch (Exception ex) {
			srvProvider.getLogManager().write(this, 
                    ILogManager.ERROR,
                    ex);
		}
	}
	
	
	/**
	 * Renders the children against the child container named by nodeKey while keeping the current
	 * line buffer, so its fields continue the same line. It always returns the container it was
	 * given.
	 */
	private IContainerObject handleDataC(final StringBuffer line, final Element elem, final StringBuffer printText, final IContainerObject printerContainer) {
		try {
			String nodeKey = elem.getAttribute(DATAC_NODEKEY_ATTR_NAME).getValue();
			if (nodeKey == null || "".equals(nodeKey))
				return printerContainer;
			
			handleElement(line, elem, printText, printerContainer.getContainerObject(nodeKey));
		} catch (Exception ex) {
			srvProvider.getLogManager().write(this, 
                    ILogManager.ERROR,
                    ex);
		}
		
		return printerContainer;
	}
	
	/**
	 * Appends num newlines directly to printText; zero or a negative number adds none. A
	 * non-integer num is logged and skipped, while an absent attribute leaves attr null, and the
	 * resulting exception is not caught here.
	 */
	private void handleBlankLine(final Element elem, final StringBuffer printText) {
		Attribute attr = elem.getAttribute(BLANKLINE_NUM_ATTR_NAME);
		try {
			int val = attr.getIntValue();
			for (int i=0; i<val; i++) {
				printText.append("\n"); 
			}
		} catch (DataConversionException ex) {
			srvProvider.getLogManager().write(this, 
                    ILogManager.ERROR,
                    ex);
		}
	}

	/**
	 * Returns the same prefix that fillTemplate puts in front of template file names.
	 */
	public String getPrefix() {
		return PREFIX;
	}

	/**
	 * Coloca o valor centralizado dentro do tamanho definido
	 * @param value
	 * @param length
	 * @return valor centralizado
	 */
	private String alignCenter(String value, int length) {
		boolean expandido = false;
		String buffer = null;
		int visibleLength = 0;
		int utilLength = 0;

		// A value wrapped in the characters with codes 314 and 313 is centred without them in half
		// the width and then wrapped again, e.g. width 48 becomes 24.
		if (value.charAt(0) == 314 && value.charAt(value.length() - 1) == 313) {
			length /= 2;
			value = value.substring(1, value.length() - 1);
			expandido = true;
		}
		
		// Truncation comes first, so a value longer than the width is cut to it and gets no
		// padding.
		buffer = calculateLength(value, length);
		
		// The visible length ignores ##{{...}} tokens: each one is replaced by ¬ and then removed.
		visibleLength = buffer.replaceAll("##\\{\\{.+?\\}\\}", "¬").replaceAll("¬","").length();
		utilLength = length - visibleLength;
		
		// Half the spare space goes to each side, with the odd space on the right: AB in width 7
		// has 5 spare, giving two spaces on the left and three on the right.
		for (int i=0; i<utilLength / 2; i++) {
			buffer = " " + buffer + " ";
		}
		if (utilLength % 2 == 1) {
			buffer = buffer + " ";
		}
		
		if (expandido) {
			char c1 = 314, c2 = 313;
			buffer = c1 + buffer + c2;
		}
		
		return buffer;
	}
	
	/**
	 * Coloca o valor cortado da direita para a esquerda dentro do tamanho
	 * definido
	 * @param value
	 * @param length
	 * @return valor cortado da direita para a esquerda
	 */
	private String alignLeft(String value, int length) {
		// Counts only visible characters, so formatting tokens do not use up width.
		int utilLength = value.replaceAll("##\\{\\{.+?\\}\\}", "¬").replaceAll("¬","").length();
		
		// A value that is too wide is cut by calculateLength and then padded to the width, since
		// tokens inside it may leave fewer visible characters than the width.
		if (utilLength > length) {
			String buffer = calculateLength(value, length);
			StringBuilder sb = new StringBuilder();
			
			int visibleLength = buffer.replaceAll("##\\{\\{.+?\\}\\}", "¬").replaceAll("¬","").length();

			sb.append(buffer);        
			for (int i=0; i<length - visibleLength; i++)
				sb.append(" ");
			
			return sb.toString();
		}
		
		// The pad target adds the tokens' characters to the width: ##{{B}}AB (9 characters, 2
		// visible) in width 5 is asked to reach length 12, which is three spaces after AB.
		return StringUtils.rpad(value, " ", value.length() + length - utilLength);
	}
	
	/**
	 * Coloca o valor cortado da esquerda para a direita dentro do tamanho
	 * definido
	 * @param value
	 * @param length
	 * @return valor cortado da esquerda para a direita
	 */
	private String alignRight(String value, int length) {
		// Uses the same counting as alignLeft, but the spaces go before the value, so the text
		// ends at the right edge of the width.
		int utilLength = value.replaceAll("##\\{\\{.+?\\}\\}", "¬").replaceAll("¬", "").length();

		if (utilLength > length) {
			String buffer = calculateLength(value, length);
			StringBuilder sb = new StringBuilder();
			
			int visibleLength = buffer.replaceAll("##\\{\\{.+?\\}\\}", "¬")
					.replaceAll("¬", "").length();

			for (int i=0; i<length - visibleLength; i++)
				sb.append(" ");			
			sb.append(buffer);
			
			return sb.toString();
		}

		return StringUtils.lpad(value, " ", value.length() + length - utilLength);
	}
	
	/**
	 * Cuts value to at most length positions of its token-collapsed form, copying each ##{{...}}
	 * token whole. A token occupies one position, so it counts toward length.
	 */
	private String calculateLength(final String value, final int length) {
		final StringBuilder sb = new StringBuilder();
		
		/*Troca texto ##{{formatação}} por ¬ (para fazer o cálculo do tamanho)*/
		String buffer = value.replaceAll("##\\{\\{.+?\\}\\}", "¬");

		// offset is how far the index into value runs ahead of the index into buffer; each token
		// of n characters adds n - 1.
		int offset = 0;
		for (int bufferIndex = 0; bufferIndex < 
				NumberUtils.getLess(new Integer[] {
						buffer.length(), length
				}).intValue(); bufferIndex++) {
			
			if (buffer.charAt(bufferIndex) == '¬') {
				// Takes the token that starts at this point in value, e.g. for ##{{B}}AB at index
				// 0 it yields ##{{B}}, so offset becomes 6 and the next position reads A.
				final String cmd = value.substring(bufferIndex + offset).replaceFirst("(##\\{\\{.+?\\}\\}).*", "$1");
				
				sb.append(cmd);
				
				offset += (cmd.length() - 1);
			} else {
				sb.append(buffer.charAt(bufferIndex));
			}
		}

		buffer = sb.toString();
		sb.setLength(0);

		return buffer;
	}
}
