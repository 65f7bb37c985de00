/*
 * Builds a DataContainer tree from XML by parsing it into a DOM document with parse and converting
 * each element recursively with parseElement. An instance serves as the builder's entity resolver
 * and error handler. External DTDs are read only from the folder named by the DTD_PATH system
 * property, every other external entity resolves to empty content, warnings are ignored and errors
 * end the parse. Any parser setup, I/O or SAX failure surfaces as ParseException.
 */
package br.com.elnoza.core.aq.dataservice.containers;

import br.com.elnoza.core.aq.exceptions.NoLeafException;
import br.com.elnoza.core.aq.exceptions.ParseException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DataContainerDOMParser implements EntityResolver, ErrorHandler
{
    private static final String ERROR_INSTANTIATION = "Instantiation ( *1 ): *2";
    private static final String ERROR_ILLEGAL_ACCESS = "Illegal access ( *1 ): *2";
    private static final String ERROR_PARSING = "Parsing error: ";
    private static final String ERROR_PARSER_NOT_FOUND = "Parser not found: ";
    private static final String INVERT_BAR_DIGIT = "/";
    private static final String BAR_DIGIT = "\\";
    private static final String DTD_EXTENSION = ".dtd";
    /**
     * System property naming the folder that DTD system identifiers are resolved against.
     */
    private static final String DTD_PATH = "DTD_PATH";

    public DataContainerDOMParser()
    {
    }

    /**
     * Only system identifiers ending in .dtd, after trimming and ignoring case, are read from
     * disk: they are appended to DTD_PATH, canonicalized, and opened only if the result stays
     * inside that folder. For DTD_PATH "/opt/dtd" and systemId "a.dtd" the file is /opt/dtd/a.dtd,
     * while "../x.dtd" canonicalizes outside and gets empty content, as does any I/O failure.
     * Returning an empty InputSource instead of null keeps the parser from fetching the entity
     * itself.
     */
    public InputSource resolveEntity(String publicId, String systemId)
    {
        InputSource is = null;

        try
        {
            if (systemId.trim().toLowerCase().endsWith(DTD_EXTENSION))
            {
                String path = System.getProperty(DTD_PATH);

                if (path != null)
                {
                    // Either separator counts as already present, so a path ending in a backslash
                    // does not get a second separator.
                    if (!path.endsWith(BAR_DIGIT) &&
                        !path.endsWith(INVERT_BAR_DIGIT))
                    {
                        path = path + File.separator;
                    }

                    File dtdFile = new File(path + systemId).getCanonicalFile();

                    if (isInsideFolder(new File(path), dtdFile))
                    {
                        FileReader fileReader = new FileReader(dtdFile);
                        is = new InputSource(fileReader);
                    }
                    else
                    {
                        is = new InputSource(new StringReader(""));
                    }
                }
                else
                {
                    // Without DTD_PATH the DTD is not fetched from where the document points
                    is = new InputSource(new StringReader(""));
                }
            }
            else
            {
                // Other external entities resolve to empty content
                is = new InputSource(new StringReader(""));
            }
        }
        catch (IOException e)
        {
            is = new InputSource(new StringReader(""));
        }

        return is;
    }

    /**
     * Prefix test on canonical paths, with a separator appended to the folder, so for folder
     * /opt/dtd the file /opt/dtd/a.dtd passes but /opt/dtd2/a.dtd does not. The file is not
     * canonicalized here; resolveEntity passes it already canonical.
     */
    private static boolean isInsideFolder(File folder, File file)
        throws IOException
    {
        String basePath = folder.getCanonicalFile().getPath();

        if (!basePath.endsWith(File.separator))
        {
            basePath = basePath + File.separator;
        }

        return file.getPath().startsWith(basePath);
    }

    public void warning(SAXParseException exception)
        throws SAXException
    {
    }

    /**
     * Rethrowing here and in fatalError aborts the parse, so with validating on any validity error
     * ends up as a ParseException from parse.
     */
    public void error(SAXParseException exception)
        throws SAXException
    {
        throw exception;
    }

    public void fatalError(SAXParseException exception)
        throws SAXException
    {
        throw exception;
    }

    /**
     * validating and namespaceAware go straight to the DocumentBuilderFactory; each call builds a
     * new factory and builder and uses separate instances of this class, which hold no state, as
     * resolver and handler.
     */
    public static DataContainer parse(
        InputSource inputSource,
        boolean validating, boolean namespaceAware)
        throws ParseException
    {
        Document doc = null;
        DocumentBuilderFactory dbFactory =
            DocumentBuilderFactory.newInstance();
        dbFactory.setValidating(validating);
        dbFactory.setNamespaceAware(namespaceAware);

        try
        {
            DocumentBuilder db = dbFactory.newDocumentBuilder();
            db.setEntityResolver(new DataContainerDOMParser());
            db.setErrorHandler(new DataContainerDOMParser());

            doc = db.parse(inputSource);
        }
        catch (ParserConfigurationException pcEx)
        {
            throw new ParseException(ERROR_PARSER_NOT_FOUND + pcEx);
        }
        catch (IOException ioEx)
        {
            throw new ParseException(ERROR_PARSING + ioEx);
        }
        catch (SAXException saxEx)
        {
            throw new ParseException(ERROR_PARSING + saxEx);
        }

        Element root = doc.getDocumentElement();

        return parseElement(root);
    }

    /**
     * Builds one node per element: chooses its class from the element's class attribute, adds
     * element children in document order, sets a value, then copies every attribute. The class
     * attribute itself is kept as an ordinary attribute, and a type attribute of string is dropped
     * by setAttribute.
     */
    private static DataContainer parseElement(Element parseNode)
        throws ParseException
    {
        DataContainer node;
        StringBuffer value = null;
        int textNodes = 0;
        String clase =
            parseNode.getAttribute(DataContainer.ATTR_CLASS);

        // DOM returns a zero-length string for an absent attribute, which this check treats the
        // same as no class.
        if (clase != null &&
            clase.length() > 0)
        {
            try
            {
                // The class is loaded without running its static initializers, through this
                // parser's class loader; a class that is not a DataContainer is handled like an
                // unknown one, giving a plain DataContainer.
                Class<?> nodeClass = Class.forName(clase, false,
                        DataContainerDOMParser.class.getClassLoader());

                if (!DataContainer.class.isAssignableFrom(nodeClass))
                {
                    throw new ClassNotFoundException(clase);
                }

                node = (DataContainer) nodeClass.newInstance();
                // Clears whatever the subclass constructor added, so only the XML contents end up
                // in the node.
                node.removeAllAttributes();
                node.removeAllChildren();
            }
            catch (ClassNotFoundException cnfEx)
            {
                node = new DataContainer();
            }
            catch (IllegalAccessException iaEx)
            {
                final String PARAM_EXCEPTION = "*1";
                final String PARAM_CLASS = "*2";
                throw new ParseException(ERROR_ILLEGAL_ACCESS.replace(PARAM_EXCEPTION,
                        iaEx.getMessage()).replace(PARAM_CLASS, clase));
            }
            catch (InstantiationException ieEx)
            {
                final String PARAM_EXCEPTION = "*1";
                final String PARAM_CLASS = "*2";
                throw new ParseException(ERROR_INSTANTIATION.replace(PARAM_EXCEPTION,
                        ieEx.getMessage()).replace(PARAM_CLASS, clase));
            }
        }
        else
        {
            node = new DataContainer();
        }

        node.setName(parseNode.getTagName());

        NodeList nodeList = parseNode.getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++)
        {
            Node childNode = nodeList.item(i);

            // Each child counted in textNodes keeps the value eligible below; text, CDATA and
            // entity references are joined in order, comments are counted but add no text, and
            // other node types are not counted.
            switch (childNode.getNodeType())
            {
                case Node.ELEMENT_NODE:
                    node.addChild(parseElement((Element) childNode));
                    break;

                case Node.CDATA_SECTION_NODE:
                case Node.TEXT_NODE:
                    textNodes++;

                    if (value == null)
                    {
                        value = new StringBuffer(childNode.getNodeValue());
                    }
                    else
                    {
                        value.append(childNode.getNodeValue());
                    }

                    break;

                case Node.ENTITY_REFERENCE_NODE:
                    textNodes++;

                    // Only the first child of the entity reference contributes text.
                    if (value == null)
                    {
                        value =
                            new StringBuffer(childNode.getChildNodes().item(0).
                                getNodeValue());
                    }
                    else
                    {
                        value.append(childNode.getChildNodes()
                                              .item(0)
                                              .getNodeValue());
                    }

                    break;

                case Node.COMMENT_NODE:
                    textNodes++;
                    break;

                default:
                    break;
            }
        }

        // The value is set only when every child node was counted, meaning the element has no
        // element children and nothing such as processing instructions. For <a>x<!--c-->y</a> the
        // value is "xy"; for <a>x<b/></a> none is set, so whitespace between child elements never
        // becomes a value.
        if (value != null &&
            parseNode.getChildNodes().getLength() == textNodes)
        {
            try
            {
                node.setValue(value.toString());
            }
            catch (NoLeafException nlEx)
            {
                // A NoLeafException leaves the node without a value and is otherwise discarded.
                nlEx.toString();
            }
        }

        NamedNodeMap attributes = parseNode.getAttributes();

        for (int i = 0; i < attributes.getLength(); i++)
        {
            Attr attr = (Attr) attributes.item(i);
            node.setAttribute(attr.getName(), attr.getValue());
        }

        return node;
    }
}
