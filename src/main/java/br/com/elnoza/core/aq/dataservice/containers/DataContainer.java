/*
 * Holds an XML-like tree: each node has a name, an optional attribute map, an optional map from
 * child name to the children sharing that name, and a text value that only leaf nodes expose. Both
 * maps are created lazily and reset to null when cleared. A null child map is what makes a node a
 * leaf, so adding a child blocks setValue and getValue until removeAllChildren runs. getChild
 * resolves dotted paths, and the path forms of setValue and getValue reuse it. The toContainer and
 * toContainerUTF8 overloads build trees from XML through one private method, and clone copies a
 * tree through the public mutators.
 */
package br.com.elnoza.core.aq.dataservice.containers;

import br.com.elnoza.core.aq.exceptions.AttributeNotFoundException;
import br.com.elnoza.core.aq.exceptions.NoLeafException;
import br.com.elnoza.core.aq.exceptions.NodeNotFoundException;
import br.com.elnoza.core.aq.exceptions.ParseException;

import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.InputSource;

@Deprecated
public class DataContainer implements Serializable, Cloneable
{
    private static final int ZERO_LENGTH = 0;

    private static final String ERROR_MSG_UNSUPPORTED_ENCONDING_UTF8 =
        "Unsupported enconding exception: UTF8";

    private static final String UTF_CODE = "UTF8";

    private static final String ERRO_MSG_ATTRIBUTE_NOT_FOUND =
        "Attribute not found: ";

    private static final int MIN_INDEX = 0;

    private static final int INITAL_POSITION = 0;

    private static final int NO_INDEX = -1;

    private static final String PATH_NOT_VALID = "Path not valid: ";

    /**
     * Returned by getValue when the stored value is null, which is also how an empty string passed
     * to setValue is stored.
     */
    private static final String SPACE_DIGIT = "";
    private static final long serialVersionUID = -4551684703887343167L;

    /**
     * Separator between child names in paths given to getChild and to the path forms of setValue
     * and getValue.
     */
    public static final String PATH_SEPARATOR = ".";
    /**
     * Default type: neither the two-argument constructor nor setAttribute ever stores a type
     * attribute equal to this (ignoring case), so a node without a type attribute counts as a
     * string.
     */
    public static final String TYPE_STRING = "string";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_BOOLEAN_TRUE = "true";
    public static final String TYPE_BOOLEAN_FALSE = "false";
    public static final String TYPE_BYTE = "byte";
    public static final String TYPE_CHARACTER = "character";
    public static final String TYPE_DOUBLE = "double";
    public static final String TYPE_FLOAT = "float";
    public static final String TYPE_INTEGER = "integer";
    public static final String TYPE_LONG = "long";
    public static final String TYPE_SHORT = "short";
    public static final String TYPE_BINARY = "binary";
    public static final String TYPE_OBJECT = "object";

    private String name;
    /**
     * Lazily created attribute map; null means no attributes, and setAttribute drops it back to
     * null when removing a string type leaves it empty.
     */
    private Map<String, String> attributes;
    public static final String ATTR_CLASS = "class";
    public static final String ATTR_TYPE = "type";
    /**
     * Children grouped by name, each name mapping to a list of its children in the order they were
     * added.
     */
    private Map<String, Collection> children;
    private String value;
    private static final String LT = "<";
    private static final String LT_ENTITY = "&lt;";
    private static final String GT = ">";
    private static final String GT_ENTITY = "&gt;";
    private static final String AMPERSAND = "&";
    private static final String AMPERSAND_ENTITY = "&amp;";
    private static final String QUOTE = "\"";
    private static final String QUOTE_ENTITY = "&quot;";
    private static final String APOS = "'";
    private static final String APOS_ENTITY = "&apos;";

    private static final int NEW_MAP_DEF = 7;
    /**
     * Maps each of the five XML special characters to its entity reference; filled once by the
     * static block below.
     */
    private static Map<String, String> entities =
        Collections.synchronizedMap(new HashMap<String, String>());

    static
    {
        entities.put(AMPERSAND, AMPERSAND_ENTITY);
        entities.put(LT, LT_ENTITY);
        entities.put(GT, GT_ENTITY);
        entities.put(QUOTE, QUOTE_ENTITY);
        entities.put(APOS, APOS_ENTITY);
    }

    /**
     * The placeholder name stays until setName is called; clone and the DOM parser both call
     * setName right after constructing through this constructor.
     */
    public DataContainer()
    {
        final String ROOT_NAME_MSG = "PleaseTypeRootName";
        this.name = ROOT_NAME_MSG;
        this.value = "";
        this.attributes = null;
        this.children = null;
    }

    public DataContainer(final String nm)
    {
        this.name = nm;
        this.value = "";
        this.attributes = null;
        this.children = null;
    }

    /**
     * A type other than string (compared ignoring case) is stored as the type attribute; string
     * leaves the attribute map null. A null tp throws NullPointerException from equalsIgnoreCase.
     */
    public DataContainer(final String nm, final String tp)
    {
        this.name = nm;
        this.value = "";

        if (!tp.equalsIgnoreCase(this.TYPE_STRING))
        {
            this.attributes =
                Collections.synchronizedMap(new HashMap<String, String>(this.
                        NEW_MAP_DEF));
            this.attributes.put(this.ATTR_TYPE, tp);
        }

        this.children = null;
    }

    public void setName(final String nm)
    {
        this.name = nm;
    }

    public String getName()
    {
        return this.name;
    }

    public boolean isLeaf()
    {
        // A node is a leaf exactly when its child map is null, which holds after construction and
        // after removeAllChildren, but not after removeChild empties the map.
        if (this.children == null)
        {
            return true;
        }

        return false;
    }

    /**
     * Resolves a dotted path one segment at a time: the part before the first separator picks a
     * child name, only the first child under that name is followed, and the rest is resolved
     * recursively from it. For "a.b.c" this looks up "a", then asks its first child for "b.c",
     * which looks up "b" and asks for "c". Every failure throws NodeNotFoundException rather than
     * returning null.
     */
    public DataContainer getChild(
        String path)
        throws NodeNotFoundException
    {
        DataContainer container = null;

        if ((path == null) ||
            (path.length() == this.ZERO_LENGTH))
        {
            throw new NodeNotFoundException(this.PATH_NOT_VALID + path);
        }

        // A trailing separator would leave an empty last segment, so "a.b." is rejected up front.
        if (path.endsWith(this.PATH_SEPARATOR))
        {
            String logChildEndPath = "Child path ends with '*1': *2";
            final String PARAM_PATH_SEPARATOR = "*1";
            final String PARAM_PATH = "*2";
            logChildEndPath = logChildEndPath.replace(PARAM_PATH_SEPARATOR,
                    this.PATH_SEPARATOR);
            logChildEndPath = logChildEndPath.replace(PARAM_PATH, path);
            throw new NodeNotFoundException(logChildEndPath);
        }

        // Reached on the first call for a leaf receiver, or during recursion when an intermediate
        // node has no children, e.g. "a.b" where "a" is a leaf.
        if (this.children == null)
        {
            String logSearchChildNode =
                "Searching child in a leaf node: *1 [*2]";
            final String PARAM_NAME = "*2";
            final String PARAM_PATH = "*1";
            logSearchChildNode = logSearchChildNode.replace(PARAM_PATH, path);
            logSearchChildNode = logSearchChildNode.replace(PARAM_NAME,
                    this.getName());
            throw new NodeNotFoundException(logSearchChildNode);
        }

        // Only the first separator matters here; the remainder, which may hold more separators,
        // goes to the recursive call. A path starting with a separator looks up a child with an
        // empty name.
        int index = path.indexOf(this.PATH_SEPARATOR);

        if (index != this.NO_INDEX)
        {
            String nombre = path.substring(this.MIN_INDEX, index);

            List v = (List) this.children.get(nombre);

            if (v == null)
            {
                String logSearchChildNode =
                    "Child not found: *1 [*2]";
                final String PARAM_NAME = "*2";
                final String PARAM_PATH = "*1";
                logSearchChildNode =
                    logSearchChildNode.replace(PARAM_PATH, path);
                logSearchChildNode =
                    logSearchChildNode.replace(PARAM_NAME, nombre);
                throw new NodeNotFoundException(logSearchChildNode);
            }

            final int COEFICIENT_INDEX = 1;
            // Skips the separator itself: for "a.b.c" the index is 1 and the path becomes "b.c".
            path = path.substring(index + COEFICIENT_INDEX);

            // Later children under the same name are never reached by path lookup; getChildren is
            // the way to see them.
            container = ((DataContainer) v.get(this.MIN_INDEX)).getChild(path);
        }
        else
        {
            List v = (List) this.children.get(path);

            if (v == null)
            {
                throw new NodeNotFoundException(
                    "Child not found: " + path + "[" + this.getName() + "]");
            }

            container = ((DataContainer) v.get(this.MIN_INDEX));
        }

        return container;
    }

    /**
     * Iterates the stored list for that name itself, in insertion order, so addChild with that
     * name during iteration changes the list being iterated. A leaf and an unknown name both throw
     * NodeNotFoundException.
     */
    public Iterator getChildren(
        String nombre)
        throws NodeNotFoundException
    {
        if (this.children != null)
        {
            List result = (List) this.children.get(nombre);

            if (result == null)
            {
                throw new NodeNotFoundException(
                    "Children not found: " + nombre);
            }
            else
            {
                return result.iterator();
            }
        }

        throw new NodeNotFoundException("Children not found: " + nombre);
    }

    /**
     * Copies every child into a new list, so the result is a snapshot; names come in hash map
     * order rather than insertion order, and children under one name keep their insertion order. A
     * leaf yields an empty iterator.
     */
    public Iterator getAllChildren()
    {
        List result = new ArrayList();

        if (this.children != null)
        {
            Iterator keys = this.children.keySet().iterator();

            while (keys.hasNext())
            {
                Collection nodes = this.children.get(keys.next());

                if (nodes != null)
                {
                    result.addAll(nodes);
                }
            }
        }

        return result.iterator();
    }

    public int getChildrenCount()
    {
        int result = 0;

        if (this.children != null)
        {
            Iterator keys = this.children.keySet().iterator();

            while (keys.hasNext())
            {
                Collection nodes = this.children.get(keys.next());

                if (nodes != null)
                {
                    result += nodes.size();
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Returns zero both for a leaf and for an unknown name, so the two cases look the same here.
     */
    public int getChildrenCount(
        String nombre)
    {
        int result = 0;

        if (this.children != null)
        {
            Collection nodes = this.children.get(nombre);

            if (nodes != null)
            {
                return nodes.size();
            }
        }
        return result;
    }

    /**
     * True when at least one child carries this name; false for a leaf.
     */
    public boolean isChild(
        String nombre)
    {
        if (this.children != null)
        {
            if (this.children.get(nombre) != null)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return Boolean.FALSE.booleanValue();
    }

    /**
     * Files the child under the name it has at the time of the call; renaming it later with
     * setName leaves it under the old key, where getChild and getChildren still find it. The first
     * call creates the child map, turning this node into a non-leaf. A duplicate name appends to
     * the existing list.
     */
    public void addChild(
        DataContainer dataContainer)
    {
        if (this.children == null)
        {
            this.children =
                Collections.synchronizedMap(new HashMap<String, Collection>(this.
                        NEW_MAP_DEF));
        }

        Collection<DataContainer> v = this.children.get(dataContainer.getName());

        if (v == null)
        {
            v = Collections.synchronizedList(new ArrayList<DataContainer>());
        }

        v.add(dataContainer);

        // Needed for a newly created list; for an existing list it stores the same object again.
        this.children.put(dataContainer.getName(), v);
    }

    /**
     * Drops every child with this name at once; the emptied map stays, so the node remains a
     * non-leaf.
     */
    public void removeChild(
        String nombre)
    {
        if (this.children != null)
        {
            this.children.remove(nombre);
        }
    }

    /**
     * Turns the node back into a leaf; setValue and getValue then work again and see the value
     * kept from before children were added, since addChild never touches it.
     */
    public void removeAllChildren()
    {
        this.children = null;
    }

    /**
     * The type attribute is special: setting it to string (name and value compared ignoring case)
     * removes any stored entry under the given name instead of storing it, and discards the map if
     * that empties it. Every other pair is stored as given, replacing an earlier value. A null
     * name, or a null value with a type name, throws NullPointerException.
     */
    public void setAttribute(
        String nombre,
        String valor)
    {
        if (nombre.equalsIgnoreCase(this.ATTR_TYPE))
        {
            if (valor.equalsIgnoreCase(this.TYPE_STRING))
            {
                if (this.attributes != null)
                {
                    this.attributes.remove(nombre);

                    if (this.attributes.size() == this.ZERO_LENGTH)
                    {
                        this.attributes = null;
                    }
                }
            }
            else
            {
                if (this.attributes == null)
                {
                    this.attributes =
                        Collections.synchronizedMap(new HashMap<String, String>(this.
                                NEW_MAP_DEF));
                }

                this.attributes.put(nombre, valor);
            }
        }
        else
        {
            if (this.attributes == null)
            {
                this.attributes =
                    Collections.synchronizedMap(new HashMap<String, String>(this.
                            NEW_MAP_DEF));
            }

            this.attributes.put(nombre, valor);
        }
    }

    /**
     * Throws AttributeNotFoundException both when the node has no attributes and when the name is
     * missing; a name stored with a null value also throws here, while isAttribute reports it as
     * present.
     */
    public String getAttribute(
        String nombre)
        throws AttributeNotFoundException
    {
        if (this.attributes == null)
        {
            throw new AttributeNotFoundException(this.
                ERRO_MSG_ATTRIBUTE_NOT_FOUND + nombre);
        }

        String valor = this.attributes.get(nombre);

        if (valor == null)
        {
            throw new AttributeNotFoundException(this.
                ERRO_MSG_ATTRIBUTE_NOT_FOUND + nombre);
        }
        else
        {
            return valor;
        }
    }

    /**
     * Unlike setAttribute, leaves an emptied map in place rather than nulling it.
     */
    public void removeAttribute(
        String nombre)
    {
        if (this.attributes != null)
        {
            this.attributes.remove(nombre);
        }
    }

    public void removeAllAttributes()
    {
        this.attributes = null;
    }

    public boolean isAttribute(
        String nombre)
    {
        if (this.attributes != null)
        {
            return this.attributes.containsKey(nombre);
        }

        return Boolean.FALSE.booleanValue();
    }

    /**
     * Iterates the map's live key set when the map exists, or an empty list when the node has no
     * attributes.
     */
    public Iterator<String> getAttributeKeys()
    {
        if (this.attributes == null)
        {
            final int MIN_SIZE_LIST = 1;
            return (new ArrayList<String>(MIN_SIZE_LIST)).iterator();
        }

        return this.attributes.keySet().iterator();
    }

    public Iterator<String> getAttributeValues()
    {
        if (this.attributes == null)
        {
            return (new ArrayList<String>()).iterator();
        }

        return this.attributes.values().iterator();
    }

    /**
     * Only leaves accept a value, so values must be set before children are added or after
     * removeAllChildren. An empty string is stored as null and null is stored as is; getValue maps
     * both to SPACE_DIGIT.
     */
    public void setValue(
        String valor)
        throws NoLeafException
    {
        if (!this.isLeaf())
        {
            final String MSG_ERRO_NOT_HAS_CHILDREN =
                "setValue only allowed in leaf nodes";
            throw new NoLeafException(MSG_ERRO_NOT_HAS_CHILDREN);
        }

        if ((valor != null) &&
            (valor.length() == this.ZERO_LENGTH))
        {
            this.value = null;
        }
        else
        {
            this.value = valor;
        }
    }

    /**
     * Resolves the path with getChild and sets the value on that node: NodeNotFoundException for a
     * bad path, NoLeafException when the target has children.
     */
    public void setValue(
        String path,
        String
        valor)
        throws NoLeafException, NodeNotFoundException
    {
        this.getChild(path).setValue(valor);
    }

    public String getValue()
        throws NoLeafException
    {
        // Throws for a node with children even if a value was set while it was still a leaf.
        if (!this.isLeaf())
        {
            throw new NoLeafException("getValue only allowed in leaf nodes");
        }

        if (this.value != null)
        {
            return this.value;
        }
        else
        {
            return this.SPACE_DIGIT;
        }
    }

    public String getValue(
        String path)
        throws NoLeafException, NodeNotFoundException
    {
        return this.getChild(path).getValue();
    }

    /**
     * Every toContainer overload wraps its source in an InputSource, fills in false for validating
     * and namespaceAware and null for rootClass when they are not given, and calls the private
     * toContainer at the end of this group.
     */
    public static DataContainer toContainer(
        Reader reader)
        throws ParseException
    {
        return toContainer(new InputSource(reader),
            Boolean.FALSE.booleanValue(), Boolean.FALSE.booleanValue(), null);
    }

    public static DataContainer toContainer(
        Reader reader, Class rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(reader),
            Boolean.FALSE.booleanValue(), Boolean.FALSE.booleanValue(),
            rootClass);
    }

    public static DataContainer toContainer(
        Reader reader,
        boolean
        validating)
        throws ParseException
    {
        return toContainer(new InputSource(reader), validating,
            Boolean.FALSE.booleanValue(), null);
    }

    public static DataContainer toContainer(
        Reader reader,
        boolean
        validating,
        Class
        rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(reader), validating,
            Boolean.FALSE.booleanValue(), rootClass);
    }

    public static DataContainer toContainer(
        Reader reader,
        boolean
        validating,
        boolean
        namespaceAware)
        throws ParseException
    {
        InputSource inputSource = new InputSource(reader);
        return toContainer(inputSource, validating, namespaceAware, null);
    }

    public static DataContainer toContainer(
        Reader reader,
        boolean
        validating,
        boolean
        namespaceAware,
        Class
        rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(reader), validating,
            namespaceAware, rootClass);
    }

    public static DataContainer toContainer(
        InputStream inputStream)
        throws ParseException
    {
        return toContainer(new InputSource(inputStream),
            Boolean.FALSE.booleanValue(), Boolean.FALSE.booleanValue(), null);
    }

    public static DataContainer toContainer(
        InputStream inputStream, Class rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(inputStream),
            Boolean.FALSE.booleanValue(), Boolean.FALSE.booleanValue(),
            rootClass);
    }

    public static DataContainer toContainer(
        InputStream inputStream,
        boolean
        validating)
        throws ParseException
    {
        return toContainer(new InputSource(inputStream), validating,
            Boolean.FALSE.booleanValue(), null);
    }

    public static DataContainer toContainer(
        InputStream inputStream,
        boolean
        validating,
        Class
        rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(inputStream), validating,
            Boolean.FALSE.booleanValue(), rootClass);
    }

    public static DataContainer toContainer(
        InputStream inputStream,
        boolean
        validating,
        boolean
        namespaceAware)
        throws ParseException
    {
        return toContainer(new InputSource(inputStream), validating,
            namespaceAware, null);
    }

    public static DataContainer toContainer(
        InputStream inputStream,
        boolean
        validating,
        boolean
        namespaceAware,
        Class
        rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(inputStream), validating,
            namespaceAware, rootClass);
    }

    /**
     * The string is read through a StringReader, so no character encoding is involved here; the
     * byte-array overloads decode first and then come here.
     */
    public static DataContainer toContainer(
        String xml)
        throws ParseException
    {
        return toContainer(new InputSource(new StringReader(xml)),
            Boolean.FALSE.booleanValue(), Boolean.FALSE.booleanValue(), null);
    }

    public static DataContainer toContainer(
        String xml, Class rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(new StringReader(xml)),
            Boolean.FALSE.booleanValue(), Boolean.FALSE.booleanValue(),
            rootClass);
    }

    public static DataContainer toContainer(
        String xml,
        boolean
        validating)
        throws ParseException
    {
        return toContainer(new InputSource(new StringReader(xml)), validating,
            Boolean.FALSE.booleanValue(), null);
    }

    public static DataContainer toContainer(
        String xml,
        boolean
        validating,
        Class
        rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(new StringReader(xml)), validating,
            Boolean.FALSE.booleanValue(), rootClass);
    }

    public static DataContainer toContainer(
        String xml,
        boolean
        validating,
        boolean
        namespaceAware)
        throws ParseException
    {
        return toContainer(new InputSource(new StringReader(xml)), validating,
            namespaceAware, null);
    }

    public static DataContainer toContainer(
        String xml,
        boolean
        validating,
        boolean
        namespaceAware,
        Class
        rootClass)
        throws ParseException
    {
        return toContainer(new InputSource(new StringReader(xml)), validating,
            namespaceAware, rootClass);
    }

    public static DataContainer toContainerUTF8(
        byte[] utf8)
        throws ParseException
    {
        return toContainerUTF8(utf8, null);
    }

    /**
     * Decodes the bytes as UTF-8 and parses the string through the matching string overload with
     * the same options; an unsupported charset name becomes a ParseException carrying only a fixed
     * message.
     */
    public static DataContainer toContainerUTF8(
        byte[] utf8, Class rootClass)
        throws ParseException
    {
        String xml;

        try
        {
            xml = new String(utf8, UTF_CODE);
        }
        catch (UnsupportedEncodingException ueEx)
        {
            throw new ParseException(ERROR_MSG_UNSUPPORTED_ENCONDING_UTF8);
        }

        return toContainer(xml, rootClass);
    }

    public static DataContainer toContainerUTF8(
        byte[] utf8,
        boolean
        validating)
        throws ParseException
    {
        return toContainerUTF8(utf8, validating, null);
    }

    public static DataContainer toContainerUTF8(
        byte[] utf8,
        boolean
        validating,
        Class
        rootClass)
        throws ParseException
    {
        String xml;

        try
        {
            xml = new String(utf8, UTF_CODE);
        }
        catch (UnsupportedEncodingException ueEx)
        {
            throw new ParseException(ERROR_MSG_UNSUPPORTED_ENCONDING_UTF8);
        }

        return toContainer(xml, validating, rootClass);
    }

    public static DataContainer toContainerUTF8(
        byte[] utf8,
        boolean
        validating,
        boolean
        namespaceAware)
        throws ParseException
    {
        return toContainerUTF8(utf8, validating, namespaceAware, null);
    }

    public static DataContainer toContainerUTF8(
        byte[] utf8,
        boolean
        validating,
        boolean
        namespaceAware,
        Class
        rootClass)
        throws ParseException
    {
        String xml;

        try
        {
            xml = new String(utf8, UTF_CODE);
        }
        catch (UnsupportedEncodingException ueEx)
        {
            throw new ParseException(ERROR_MSG_UNSUPPORTED_ENCONDING_UTF8);
        }

        return toContainer(xml, validating, namespaceAware, rootClass);
    }

    /**
     * The single point every overload reaches; parsing and tree building are done by
     * DataContainerSAXParser.parse with the given options and root class.
     */
    private static DataContainer toContainer(
        InputSource inputSource,
        boolean validating,
        boolean namespaceAware,
        Class rootClass)
        throws ParseException
    {
        return DataContainerSAXParser.parse(inputSource, validating, namespaceAware, rootClass);
    }
    
    
    /**
     * Deep copy that includes leaf values.
     */
    public Object clone() {
    	return clone(true);
    }

    /**
     * Creates a fresh instance of the runtime class through its no-argument constructor, wipes any
     * attributes or children that constructor set, copies the name and attributes, and recursively
     * clones every child with the same flag. With pValue false the shape, names and attributes are
     * copied but no leaf values, so each copied leaf keeps whatever value its constructor set. Any
     * failure, including a class lacking a usable no-argument constructor, is rethrown as
     * IllegalStateException.
     */
    public Object clone(boolean pValue) {
		DataContainer node = null;
		
		try {
			Class objClass = Class.forName(this.getClass().getName());
			node = (DataContainer )objClass.newInstance();
			// Clearing first matters for subclasses whose constructors add attributes or children,
			// which would otherwise mix with the copied ones.
			node.removeAllChildren();
			node.removeAllAttributes();
			
			node.setName(name);
	
			if (attributes != null) {
			    Iterator<String> keys = attributes.keySet().iterator();
			    while (keys.hasNext()) {
			    	String key = keys.next();
			    	// Copying through setAttribute applies its type rule, which loses nothing
			    	// because a string type is never stored in the source.
			    	node.setAttribute(key, this.attributes.get(key));
			    }
			}
			
			if (children != null) {
				// Children are re-added group by group, so each name keeps its order, though
				// groups may be visited in a different order than in the source map.
				Iterator<Collection> childs = children.values().iterator();
				while (childs.hasNext()) {
					List v = (List )childs.next();
					for (int i = 0; i < v.size(); i++) {
						DataContainer child = (DataContainer )v.get(i);
						node.addChild((DataContainer )child.clone(pValue));
					}
				}
			}
			
			// A source node with children produces a non-leaf copy, on which setValue would throw,
			// so isLeaf guards the call; an empty value is skipped because setValue would only
			// store it as null.
			if (pValue && (value != null) && (value.length() > 0) && node.isLeaf()) {
				node.setValue(value);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		
		return node;
	}

}
