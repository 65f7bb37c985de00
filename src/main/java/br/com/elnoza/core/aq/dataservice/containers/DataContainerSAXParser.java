package br.com.elnoza.core.aq.dataservice.containers;

import br.com.elnoza.core.aq.exceptions.NoLeafException;
import br.com.elnoza.core.aq.exceptions.ParseException;

import java.util.Iterator;

import org.xml.sax.InputSource;

/**
 * Le um XML para uma arvore de DataContainer. O formato e o do DataContainerDOMParser, que faz a
 * leitura; a raiz sem atributo "class" passa a ser da rootClass informada.
 */
public class DataContainerSAXParser
{
    private static final String ERROR_INSTANTIATION = "Instantiation ( *1 ): *2";

    private DataContainerSAXParser()
    {
    }

    public static DataContainer parse(
        InputSource inputSource,
        boolean validating, boolean namespaceAware, Class rootClass)
        throws ParseException
    {
        DataContainer parsed = DataContainerDOMParser.parse(inputSource, validating, namespaceAware);

        if (rootClass == null || parsed.isAttribute(DataContainer.ATTR_CLASS))
        {
            return parsed;
        }

        DataContainer root;
        try
        {
            root = (DataContainer) rootClass.newInstance();
        }
        catch (Exception ex)
        {
            throw new ParseException(ERROR_INSTANTIATION.replace("*1", String.valueOf(ex.getMessage()))
                    .replace("*2", rootClass.getName()));
        }
        root.removeAllAttributes();
        root.removeAllChildren();
        root.setName(parsed.getName());

        Iterator<String> keys = parsed.getAttributeKeys();
        while (keys.hasNext())
        {
            String key = keys.next();
            root.setAttribute(key, parsed.getAttribute(key));
        }

        Iterator children = parsed.getAllChildren();
        while (children.hasNext())
        {
            root.addChild((DataContainer) children.next());
        }

        if (parsed.isLeaf())
        {
            try
            {
                root.setValue(parsed.getValue());
            }
            catch (NoLeafException nlEx)
            {
                nlEx.toString();
            }
        }

        return root;
    }
}
