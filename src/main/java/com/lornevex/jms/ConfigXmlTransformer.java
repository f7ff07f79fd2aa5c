package com.lornevex.jms;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Transforms an QoS definition into DDS space and saves an XML string for the target DataReader/DataWriter QoS
 * settings.
 * <p>
 * <b>Debugging:</b><br>
 * <pre>
 * <ul>
 *      <li> {@link #DEBUG_JMS_CONFIG_FILE_OUT}.</li>
 *      <li> {@link #DEBUG_DDS_CONFIG_FILE_OUT}.</li>
 *  </ul>
 * </pre>
 * <p>
 * <h3>Notes:</h3>
 * <ul>
 *     <li>The contents of this class have <tt>JNDI</tt> scope only.</li>
 * </ul>
 */
final class ConfigXmlTransformer {
    
    /* ********************************************************** */
    /** Element name is: <tt>connection_factory</tt>. */
    public static final String CONNECTION_FACTORY_ELEM = "connection_factory";

    /** Element name is: <tt>topic</tt>. */
    public static final String TOPIC_ELEM = "topic";

    /** Value is: <tt>com.lornevex.jms.debug.qos.ddsfile</tt>.*/
    static final String DEBUG_DDS_CONFIG_FILE_OUT = "com.lornevex.jms.debug.qos.ddsfile";

    /** Value is: <tt>com.lornevex.jms.debug.qos.jmsfile</tt>.*/
    static final String DEBUG_JMS_CONFIG_FILE_OUT = "com.lornevex.jms.debug.qos.jmsfile";

    // /////////////////////////////////////////////////////////////////
    // Private members
    // /////////////////////////////////////////////////////////////////
    
    /**
     * Path to stylesheet transformation description. Path is in Jar archive.
     */
    private static final String JMS_XML_STYLESHEET_FILE_IN_JAR = "/resource/xml/JMS2DDS_QoS_stylesheet.xsl";

    /**
     * Path to XML schema for JMS profile file. Path is in Jar archive.
     */
    private static final String JMS_XML_SCHEMA_FILE_IN_JAR = "/resource/xml/JMS_QoS_schema.xsd";

    /**
     * Path to stylesheet transformation description. Path is on the file system.
     */
    private static final String JMS_XML_STYLESHEET_FILE =
        "../resource/xml/JMS2DDS_QoS_stylesheet.xsl";

    /**
     * Path to XML schema for JMS profile file. Path is on the file system.
     */
    private static final String JMS_XML_SCHEMA_FILE =
        "../resource/xml/JMS_QoS_schema.xsd";

    /** Element name is: <tt>library</tt>. */
    private static final String LIBRARY = "library";

    /** Attribute value is: <tt>base_name</tt>. */
    private static final String BASE_NAME = "base_name";
    
    private static final String BEGIN_JMS_LIBRARY_NAME = "/jms/library[@name='";

    private static final String BEGIN_JMS_OBJECT_NAME = "[@name='";

    private static final String END_LIBRARY_BEGIN_JMS_OBJECT_NAME = "']/";

    private static final String END_OBJECT_LOOKUP = "']";
    
    private static final String BEGIN_DDS_LIBRARY_NAME = "/dds/qos_library[@name='";

    private static final String END_LIBRARY_BEGIN_DDS_OBJECT_NAME = "']/*[@name='";

    // /////////////////////////////////////////////////////////////////
    // Private members
    // /////////////////////////////////////////////////////////////////
    
    private final DOMSource _jmsDomSource;

    // XML document describing DDS Qos Policy settings.
    private final Node _ddsDocument;

    /**
     * Serialized DDS text, filled on the first getDdsXmlString call. Once set, saveDdsXml writes
     * this text instead of serializing the tree again.
     */
    private String _transformedXmlStr = null;

    /**
     * Created once per transformer and reused for every lookup on both documents.
     */
    private final XPath _xpath = XPathFactory.newInstance().newXPath();
    
    // /////////////////////////////////////////////////////////////////
    // Public methods
    // /////////////////////////////////////////////////////////////////

    /**
     * 
     * @param inEnv
     * @throws NamingException
     */
    public ConfigXmlTransformer(Map<?,?> inEnv) throws NamingException {
        // The map is read throughout construction. With assertions off, a null map fails with a
        // NullPointerException in parseJmsDocument.
        assert inEnv != null;

        try {
            final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // The same namespace-aware parser builds the JMS tree and the empty document that
            // receives the transformation result.
            builderFactory.setNamespaceAware(true);
            final DocumentBuilder parser = builderFactory.newDocumentBuilder();
            _jmsDomSource = parseJmsDocument(parser, inEnv);

            // Save JMS XML content to file if enabled for debugging
            Object out = inEnv.get(DEBUG_JMS_CONFIG_FILE_OUT);
            // The JMS dump is written before validation and transformation. It still appears when
            // those steps fail, and it already includes the property overrides.
            if (out != null) {
                saveJmsXml(out.toString());
            }

            // Convert JMS XML to DDS QoS XML
            _ddsDocument =
                transformJmsDocument(parser, _jmsDomSource, inEnv);

            // Save DDS QoS XML to file for debugging
            out = inEnv.get(DEBUG_DDS_CONFIG_FILE_OUT);
            // _transformedXmlStr is still null here, so this dump serializes the transformed tree
            // directly.
            if (out != null) {
                saveDdsXml(out.toString());
            }

        } catch (RuntimeException rex) {
            // Unchecked and naming exceptions pass through unchanged. Only checked parser, I/O and
            // transformer failures are wrapped.
            throw rex;

        } catch (NamingException nx) {
            throw nx;

        } catch (SAXParseException spx) {
            // Adds the position of the parse or validation error to the message, e.g. "... (line
            // 12, col 5)".
            String msg = spx.getMessage()
                    + " (line " + spx.getLineNumber() + ", col "
                    + spx.getColumnNumber() + ')';
            ContextUtilities.wrapAndThrowNamingException(spx, msg);
            // Tells the compiler this path never completes normally, so the final fields count as
            // definitely assigned.
            throw new AssertionError("unreachable");

        } catch (Exception e) {
            ContextUtilities.wrapAndThrowNamingException(e);
            throw new AssertionError("unreachable");
        }
    }

    /**
     * Look up named element in DDS XML document.
     * 
     * @param objectName DDS XML element name to find
     * @param libraryName
     * @return Element if found, otherwise <tt>null</tt>.
     */
    public Node lookup(final String objectName, final String libraryName)
        throws NamingException {

        // Confirm separator exists
        int pos = objectName.indexOf("::");
        // The name must contain "::". Only the text after the separator is used as the element
        // name; the library always comes from libraryName, not from the prefix.
        if (pos == -1) {
            throw new InvalidNameException(
                "illegal base name; '::' separator not found");
        }

        StringBuilder propertyTarget = new StringBuilder();
        propertyTarget.append(BEGIN_DDS_LIBRARY_NAME);
        propertyTarget.append(libraryName);
        propertyTarget.append(END_LIBRARY_BEGIN_DDS_OBJECT_NAME);
        propertyTarget.append(objectName.substring(pos
                + ContextUtilities.PROFILE_SEPARATOR_LENGTH));
        propertyTarget.append(END_OBJECT_LOOKUP);
        // Returns the first element of any tag whose name attribute matches within that library,
        // or null.
        return getNode(_ddsDocument, propertyTarget);
    }
    
    /**
     * Look up property element in JMS XML document, following base names.
     * 
     * @param objectName
     * @param objectType
     * @param elementName
     * @return Element value if found, otherwise <tt>null</tt>.
     */
    public String findElement(final Name objectName, final String objectType,
                              final String elementName)
        throws NamingException {

        Node nodeResult = null;
        String baseName = objectName.toString();
        boolean targetFound = false;

        // Obtain reference to the root of the DOM document
        Node jmsDocument = _jmsDomSource.getNode();
        StringBuilder propertyTarget = new StringBuilder();
        StringBuilder target = new StringBuilder();
        
        // Follows base_name inheritance. If the object lacks the element, the search moves to the
        // object named by its base_name and tries again. It stops when the element is found, when
        // the object is missing, or when an object has no base_name.
        while (!targetFound) {

            // Confirm to separator exists
            int pos = baseName.indexOf("::");
            // Every name in the chain must contain "::", including a name taken from a base_name
            // attribute after it is qualified.
            if (pos == -1) {
                throw new NamingException(
                    "illegal base name; '::' separator not found");
            }
            
            // Kept so that a base_name without a leading "::" resolves within the same library.
            String libraryName = baseName.substring(0, pos);

            // Both builders are reused across iterations and cleared before each is rebuilt.
            propertyTarget.setLength(0);
            propertyTarget.append(BEGIN_JMS_LIBRARY_NAME);
            propertyTarget.append(libraryName);
            propertyTarget.append(END_LIBRARY_BEGIN_JMS_OBJECT_NAME);

            // Locate named object
            propertyTarget.append(objectType);
            propertyTarget.append(BEGIN_JMS_OBJECT_NAME);
            propertyTarget.append(baseName.substring(
                pos + ContextUtilities.PROFILE_SEPARATOR_LENGTH));
            propertyTarget.append(END_OBJECT_LOOKUP);
            
            // Look for property
            target.setLength(0);
            // target addresses the property inside the object. propertyTarget still addresses the
            // object itself and is used if the property is absent.
            target.append(propertyTarget);
            target.append("/");
            target.append(elementName);
            nodeResult = getNode(jmsDocument, target);
            targetFound = (nodeResult != null);

            // If property not found, check for base name
            if (!targetFound) {
                // A missing object ends the search with null rather than an exception.
                Node propertyNode = getNode(jmsDocument, propertyTarget);
                if (propertyNode == null) {
                    return null;
                }
                
                NamedNodeMap nodeAttributes = propertyNode.getAttributes();
                Node baseNameNode = nodeAttributes.getNamedItem(BASE_NAME);
                if (baseNameNode != null) {
                    baseName = baseNameNode.getNodeValue();
                    pos = baseName.indexOf("::");
                    // A base_name starting with "::" names its own library: "::L2::obj" becomes
                    // "L2::obj". Any other value is taken as relative: in library L, "obj" becomes
                    // "L::obj", and "L2::obj" becomes "L::L2::obj".
                    if (pos == 0) {
                        baseName = baseName.substring(
                            ContextUtilities.PROFILE_SEPARATOR_LENGTH);
                    } else {
                        baseName = libraryName
                            + "::"
                            + baseName;
                    }
                } else {
                    return null;
                }
            }
        }

        // Return property value
        assert nodeResult != null;
        // The value is the first child's node value, i.e. the text of <elem>text</elem>. The
        // matched element is expected to have content.
        return nodeResult.getFirstChild().getNodeValue();
    }
    
    /**
     * Save JMS XML document to file
     * 
     * @exception IOException If the save failed.
     */
    public void saveJmsXml(String fileName) throws IOException {
        BufferedWriter fileWriter = new BufferedWriter(new FileWriter(fileName));
        try {
            saveXml(fileWriter, _jmsDomSource);
            fileWriter.flush();

        } finally {
            // Closed in finally so the file is released even when serialization fails.
            fileWriter.close();
        }
    }

    /**
     * Save DDS XML document to file
     * 
     * @exception IOException If the save failed.
     */
    public void saveDdsXml(String fileName) throws IOException {
        Writer fileWriter = new BufferedWriter(new FileWriter(fileName));
        try {
            // The cached string, once built, is written as is, so saved output matches what
            // getDdsXmlString returned.
            if (_transformedXmlStr != null) {
                fileWriter.write(_transformedXmlStr);
            }
            else {
                saveXml(fileWriter, new DOMSource(_ddsDocument));
            }
            fileWriter.flush();

        } finally {
            fileWriter.close();
        }
    }

    /**
     * Gets DDS XML document as a <tt>String</tt>.
     * 
     * @return DDS XML document.
     */
    public String getDdsXmlString() {
        // The tree is serialized only once; later calls return the cached text.
        if (_transformedXmlStr == null) {
            StringWriter strWriter = new StringWriter();
            try {
                saveXml(strWriter, new DOMSource(_ddsDocument));
            } catch (IOException unexpected) {
                // A StringWriter does not fail, but saveXml also reports transformer failures as
                // IOException, and those surface here as AssertionError.
                throw new AssertionError(unexpected);
            }
            _transformedXmlStr = strWriter.toString();
        }

        return _transformedXmlStr;
    }

    // /////////////////////////////////////////////////////////////////
    // Private methods
    // /////////////////////////////////////////////////////////////////
    
    private Node getNode(Node document, CharSequence xpathExpression) {
        NodeList nodes = getNodes(document, xpathExpression);
        // Returns the first match in document order, or null when nothing matches.
        if (nodes.getLength() > 0) {
            return nodes.item(0);
        } else {
            return null;
        }
    }

    private NodeList getNodes(Node document, CharSequence xpathExpression) {
        try {
            return (NodeList)_xpath.evaluate(
                xpathExpression.toString(), document, XPathConstants.NODESET);

        } catch (XPathExpressionException xe) {
            // A malformed expression, such as one built from a name with an apostrophe, surfaces
            // as an unchecked IllegalStateException, even though the public callers declare
            // NamingException.
            RuntimeException rex = new IllegalStateException(
                "XSL compilation problem: " + xpathExpression);
            rex.initCause(xe);
            throw rex;
        }
    }
    
    /**
     * Parse given Java Naming Service (JNDI) document producing a DOM tree.
     * 
     * @param parser DOM parser.
     * @throws IOException If there is an error reading or parsing the file.
     * @throws NamingException If JNDI lookup of QoS definition fails or
     *         contents are malformed.
     * @exception SAXException If there is a problem parsing the document.
     */
    private static DOMSource parseJmsDocument(
        final DocumentBuilder parser, final Map<?,?> env)
            throws IOException, NamingException, SAXException {
        
        // PROVIDER_URL is the only source of the JMS configuration document.
        Object uri = env.get(Context.PROVIDER_URL);
        if (uri == null) {
            throw new ConfigurationException("Property '"
                + Context.PROVIDER_URL + "' is not specified");
        }

        final Document doc;
        if (uri instanceof URL) {
            final URL url = (URL)uri;
            // Passing the external form as system id lets relative references inside the document
            // resolve against the URL.
            doc = parser.parse(url.openStream(), url.toExternalForm());
        } else if (uri instanceof File) {
            doc = parser.parse((File)uri);
        } else {
            // Any other value is converted to text and parsed as a URI.
            doc = parser.parse(uri.toString());
        }

        assert doc != null;
        // Overrides are applied to the DOM before validation and transformation. Overridden values
        // are therefore validated and appear in both the DDS output and the JMS debug dump.
        overrideQosFromProperties(doc, env);
        return new DOMSource(doc);
    }

    private static void overrideQosFromProperties(
        final Document jmsDocument, final Map<?,?> env)
            throws NamingException {

        // Every environment entry whose key starts with the prefix is applied in map iteration
        // order. When two overrides target the same node, the later one wins.
        for (Map.Entry<?, ?> entry : env.entrySet()) {
            final String qosKey = String.valueOf(entry.getKey());
            // String.valueOf lets non-string keys be compared by their text.
            if (!qosKey.startsWith("com.lornevex.jms.qos")) {
                continue;
            }

            // Strip prefix
            String qosPath = ContextUtilities.normalizeName(qosKey);
            try {
                qosPath = qosPath.substring(
                    "com.lornevex.jms.qos".length());
                // The prefix must be followed directly by ':'. For example,
                // "com.lornevex.jms.qos:lib::cf::domain_id" yields the path "lib::cf::domain_id".
                if (!qosPath.startsWith(":")) {
                    throw new ConfigurationException(
                        "QoS override property must be of the form "
                            + "com.lornevex.jms.qos:<QoS path>");
                }
                qosPath = qosPath.substring(1);
            } catch (IndexOutOfBoundsException iobx) {
                // A normalized key shorter than the prefix lands here and gets the same message as
                // a missing ':'.
                NamingException nx = new ConfigurationException(
                    "QoS override property must be of the form "
                        + "com.lornevex.jms.qos:<QoS path>");
                nx.initCause(iobx);
                throw nx;
            }
            // A null value is passed on; setQosValue then clears the target node's content.
            String qosValue = entry.getValue() == null
                ? null : entry.getValue().toString();
            try {
                overrideQosFromProperty(jmsDocument, qosPath, qosValue);

            } catch (DOMException dx) {
                // DOM errors, such as an illegal element or attribute name in the path, are
                // reported as NamingException.
                ContextUtilities.wrapAndThrowNamingException(dx);
            }
        }
    }

    /*
     * throws DOMException
     */
    private static void overrideQosFromProperty(
        final Document jmsDocument, final String qosPath, final String qosValue)
            throws NamingException {

        // The path is split on "::" into library name, object name, and then a path of nodes
        // inside the object. It needs at least the first two segments.
        Node currNode = jmsDocument.getDocumentElement();

        // Split path
        List<String> nodeNames = new LinkedList<String>(
            Arrays.asList(qosPath.split("::")));

        // Find library
        String elementName = nodeNames.get(0);
        currNode = findChild(currNode, ConfigXmlTransformer.LIBRARY, elementName);
        if (currNode == null) {
            throw new NamingException("No such QoS library: " + elementName);
        }

        nodeNames.remove(0);

        // Find connection factory or topic
        elementName = nodeNames.get(0);
        // connection_factory is searched before topic, so if a factory and a topic share a name in
        // one library, the factory is used.
        Node factoryOrTopic = findChild(currNode,
            ConfigXmlTransformer.CONNECTION_FACTORY_ELEM,
            elementName);
        if (factoryOrTopic == null) {
            factoryOrTopic = findChild(currNode,
                ConfigXmlTransformer.TOPIC_ELEM, elementName);
            if (factoryOrTopic == null) {
                throw new NamingException("No such managed object: "
                    + elementName);
            }
        }
        currNode = factoryOrTopic;

        nodeNames.remove(0);

        // "@x" sets attribute x to "" and continues from the attribute node, so it should be the
        // last segment. "+x" always appends a new x element, even when one exists. A plain "x"
        // reuses the first child x, or creates it if absent. For example, "lib::cf::a::+b::c"
        // descends into a, appends a new b, and creates c inside it.
        for (String nodeNameInPath : nodeNames) {

            Node found = null;
            boolean createNewElement = false;
            
            if (nodeNameInPath.startsWith("@")) {
                nodeNameInPath = nodeNameInPath.substring(1);
                Element currElement = (Element)currNode;
                currElement.setAttribute(nodeNameInPath, "");
                found = currElement.getAttributeNode(nodeNameInPath);
                
            } else if (nodeNameInPath.startsWith("+")) {
                nodeNameInPath = nodeNameInPath.substring(1);
                createNewElement = true;

            } else {
                found = findChild(currNode, nodeNameInPath, null);
                createNewElement = found == null;
            }

            if (createNewElement) {
                final Document doc = currNode.getOwnerDocument();
                // Only a Document node has no owner document.
                if (doc == null) {
                    throw new NamingException(
                        "Unable to set QoS value: " + qosPath
                        + " (encountered problem at "
                        + nodeNameInPath + ')');
                }
                found = doc.createElement(nodeNameInPath);
                currNode.appendChild(found);
            }

            assert found != null;
            currNode = found;
        }
        // The value goes to the last node reached, which is either an element or an attribute.
        setQosValue(currNode, qosValue);
    }

    private static void setQosValue(Node qosNode, final String qosValue) {
        /*
         * DOMException is not caught here; the caller
         * overrideQosFromProperties() wraps and re-throws it.
         */
        
        if (qosValue != null
            && qosValue.startsWith("<") && qosValue.endsWith(">")) {
            /*
             *  Split off nested
             * QoS snippet and attempt to parse it.  If the parse succeeds,
             * add the nested DocumentElements as children of the QoS
             * node. If the parse fails, use the value as a single element
             * text value of QoS node.
             */
            try {
                // Wrapping in <root> lets a sequence of sibling elements such as
                // "<a>1</a><b>2</b>" parse as one document.
                String qosValueDocStr = "<root>" + qosValue + "</root>";
                DocumentBuilderFactory factory =
                    DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource input = new InputSource(
                    new StringReader(qosValueDocStr));
                Document qosValueDoc = builder.parse(input);
                
                // Remove existing text content before adding the parsed children
                qosNode.setTextContent("");
                NodeList qosValueParsedElems = qosValueDoc
                    .getDocumentElement().getChildNodes();
                for (int i = 0; i < qosValueParsedElems.getLength(); i++) {
                    Node child = qosValueParsedElems.item(i);
                    // DOMException may be thrown here by importNode
                    child = qosNode.getOwnerDocument().importNode(child, true);
                    assert  child != null;
                    qosNode.appendChild(child);
                }
                return;

            } catch (RuntimeException rex) {
                // Unchecked errors, including DOMException from importNode, propagate. Only parse
                // and configuration failures fall back to text.
                throw rex;

            } catch (Exception ex) {
                // Not parsable XML; use string as value
            }
        }
        // Used for values that are not bracketed and for bracketed values that failed to parse. A
        // null value removes all children.
        qosNode.setTextContent(qosValue);
    }

    /**
     * Retrieve child element with matching name and, optionally, matching <tt>name</tt> attribute value.
     * 
     * @return Named child node, or <tt>null</tt> if not found.
     */
    private static Node findChild(Node parent, String nodeNameInPath, String nameAttr) {
        NodeList childNodes = parent.getChildNodes();
        final int nChildren = childNodes.getLength();
        for (int i = 0; i < nChildren; i++) {
            Node childNode = childNodes.item(i);
            // Compares the full node name, including any namespace prefix.
            if (childNode.getNodeName().equals(nodeNameInPath)) {
                if (nameAttr == null) {
                    // With no name filter, the first child with a matching tag is returned.
                    return childNode;
                }
                // When a name is given, every same-tag child checked must carry a name attribute.
                Node attr = childNode.getAttributes().getNamedItem("name");
                if (nameAttr.equals(attr.getNodeValue())) {
                    return childNode;
                }
            }
        }
        return null;
    }

    /**
     * Transform JMS XML element stream.
     * 
     * @exception TransformerException Format or contents are malformed.
     * @exception IOException If there is an I/O problem.
     * @see {@link #JMS_XML_STYLESHEET_FILE} Contains JMS to DDS QoS mapping.
     */
    private static Node transformJmsDocument(final DocumentBuilder docFactory,
                                             final Source source,
                                             final Map<?,?> env)
        throws TransformerException, IOException, SAXException {

        // Validation runs before the stylesheet, so schema violations surface as SAXException
        // rather than as transformation output.
        validateJmsDocumentWithSchema(source, env);

        TransformerFactory tFactory = TransformerFactory.newInstance();
        InputStream stylesheet = openResource(
            JMS_XML_STYLESHEET_FILE_IN_JAR, JMS_XML_STYLESHEET_FILE);
        final Transformer transformer;
        try {
            transformer = tFactory
                .newTransformer(new StreamSource(stylesheet));
        } finally {
            stylesheet.close();
        }

        // Perform transformation
        DOMResult result = new DOMResult(docFactory.newDocument());
        // The source is the same DOM that validation read; validation does not modify it.
        transformer.transform(source, result);
        // Returns the document node given to DOMResult, so absolute XPath lookups starting at /dds
        // work on it.
        return result.getNode();         
    }

    /**
     * Validate JMS XML element stream against a well-defined schema.
     * 
     * @param source The stream to be validated
     * @exception IOException
     * @exception SAXException On validation errors
     */
    private static void validateJmsDocumentWithSchema(final Source source,
                                                      final Map<?, ?> env)
        throws IOException, SAXException {

        if (!isValidationEnabled(env)) {
            return;
        }

        /*
         * Prefer the JDK's internal XML Schema factory when it is present.
         */
        try {
            // If the JDK's internal factory class exists, this sets a JVM-wide system property.
            // That property steers SchemaFactory.newInstance for the whole process, not just this
            // class.
            Class.forName(
                "com.sun.org.apache.xerces.internal.jaxp.validation.XMLSchemaFactory");
            
            // XML Schema factory available
            final String schemaFactoryProperty =
                SchemaFactory.class.getName() + ":" + XMLConstants.W3C_XML_SCHEMA_NS_URI;
            System.setProperty(schemaFactoryProperty,
                "com.sun.org.apache.xerces.internal.jaxp.validation.XMLSchemaFactory");

        } catch (ClassNotFoundException ignore) {
            // XML Schema factory may be available anyway
        }

        // Without that class, the standard factory lookup decides which implementation is used.
        final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        final InputStream schemaStream = openResource(
            JMS_XML_SCHEMA_FILE_IN_JAR, JMS_XML_SCHEMA_FILE);

        final Schema schema;
        try {
            schema = schemaFactory.newSchema(new StreamSource(schemaStream));
        } finally {
            schemaStream.close();
        }
        Validator validator = schema.newValidator();
        validator.validate(source);
    }

    private static boolean isValidationEnabled(final Map<?,?> env) {
        
        // Validation defaults to enabled. A Boolean is used as is; text counts as true only if it
        // equals "true" ignoring case, so "yes" disables validation. Any other type is rejected.
        final Object userSetting = env.get("com.lornevex.naming.xml.validation.enabled");
        final boolean enabled;
        if (userSetting == null) {
            enabled = true; // the default is to enabled XML validation
        } else if (userSetting instanceof Boolean) {
            enabled = ((Boolean)userSetting).booleanValue();
        } else if (userSetting instanceof CharSequence) {
            enabled = Boolean.parseBoolean(String.valueOf(userSetting));
        } else {
            assert userSetting != null;
            throw new IllegalStateException(
                "Unrecognized setting for " + "com.lornevex.naming.xml.validation.enabled"
                    + ": " + userSetting + " (class: "
                    + userSetting.getClass().getName() + ')');
        }
        return enabled;
    }

    /**
     * Save XML source to writer.
     * 
     * @param dst Where to save to.
     * @exception IOException
     */
    private static void saveXml(final Writer dst, final Source src)
        throws IOException {

        try {
            TransformerFactory tFactory = TransformerFactory.newInstance();
            // The identity transformer copies the source unchanged to the writer.
            Transformer identityTransformer = tFactory.newTransformer();
            identityTransformer.transform(src, new StreamResult(dst));
            
        } catch (TransformerException tx) {
            // Transformer failures are re-thrown as IOException with the original as cause.
            IOException iox = new IOException(tx.getMessage());
            iox.initCause(tx);
            throw iox;
        }
    }
    
    /**
     * Open file relative to how code is being run
     * 
     * @exception FileNotFoundException If the file not found.
     */
    private static InputStream openResource(String pathInJar, String pathInFs)
        throws IOException {

        // 1. Check if file is in Jar file
        InputStream result = ConfigXmlTransformer.class.getResourceAsStream(pathInJar);
        if (result == null) {
            // 2. Check if file is on filesystem          
            result = new FileInputStream(new File(pathInFs));
        }
        assert result != null;
        return result;
    }
}
