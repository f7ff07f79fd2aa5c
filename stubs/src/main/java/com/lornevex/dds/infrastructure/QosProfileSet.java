// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The QoS profiles of one DDS XML document:
 * {@code <dds><qos_library name="L"><participant_qos name="P" base_name="..."> ...}.
 * Element names are the public field names of the QoS classes, nested like the fields, and
 * {@link #fill} applies them onto a holder by reflection.
 */
public final class QosProfileSet {

    /** library name -> profile name -> element (the first definition wins) */
    private final Map<String, Map<String, Element>> _libraries = new HashMap<>();

    private QosProfileSet() {
    }

    /** Parses a DDS XML document; throws RETCODE_ERROR when it is malformed. */
    public static QosProfileSet parse(String ddsXml) {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(ddsXml)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new RETCODE_ERROR("malformed QoS profile XML: " + e.getMessage());
        }
        Element root = doc.getDocumentElement();
        if (!"dds".equals(name(root))) {
            throw new RETCODE_ERROR("QoS profile XML root is <" + name(root) + ">, not <dds>");
        }
        QosProfileSet set = new QosProfileSet();
        for (Element lib : children(root)) {
            if (!"qos_library".equals(name(lib))) {
                continue;
            }
            Map<String, Element> profiles =
                set._libraries.computeIfAbsent(lib.getAttribute("name"), k -> new HashMap<>());
            for (Element profile : children(lib)) {
                if (profile.hasAttribute("name")) {
                    profiles.putIfAbsent(profile.getAttribute("name"), profile);
                }
            }
        }
        return set;
    }

    /**
     * Resets holder to its defaults, then applies the base_name chain of library::profile and
     * finally the profile itself. The profile and every base must be {@code <tag>} elements.
     */
    public synchronized void fill(String tag, Object holder, String library, String profile) {
        Deque<Element> chain = new ArrayDeque<>();
        Set<Element> seen = new HashSet<>();
        String lib = library;
        String name = profile;
        while (true) {
            Element e = _libraries.getOrDefault(lib, Map.of()).get(name);
            // A profile written as a qos_profile element that wraps a participant_qos or other QoS
            // tag is rejected here, because only an element whose own name equals tag counts as a
            // profile; the library also accepts that wrapped form and takes the QoS settings from
            // the tag inside the qos_profile.
            if (e == null || !tag.equals(name(e))) {
                throw new RETCODE_ERROR("no " + tag + " profile " + lib + "::" + name
                        + (chain.isEmpty() ? "" : " (base of " + profile + ")"));
            }
            if (!seen.add(e)) {
                throw new RETCODE_ERROR("cyclic base_name at " + lib + "::" + name);
            }
            chain.push(e);
            String base = e.getAttribute("base_name").trim();
            if (base.isEmpty()) {
                break;
            }
            if (base.startsWith("::")) {
                base = base.substring(2);
            }
            int sep = base.indexOf("::");
            if (sep >= 0) {
                lib = base.substring(0, sep);
                name = base.substring(sep + 2);
            } else {
                name = base;
            }
        }
        QosSupport.reset(holder);
        for (Element e : chain) {
            apply(e, holder, tag + " " + e.getAttribute("name") + ": ");
        }
    }

    /** Sets the fields of target named by the child elements of e. */
    private static void apply(Element e, Object target, String path) {
        List<Element> children = children(e);
        if (children.isEmpty() && !e.getTextContent().trim().isEmpty()) {
            throw new RETCODE_ERROR(path + "text given where a structure is expected");
        }
        for (Element c : children) {
            String p = path + name(c);
            Field f = QosSupport.fields(target.getClass()).get(name(c));
            if (f == null) {
                throw new RETCODE_ERROR(p + ": unknown QoS element");
            }
            try {
                f.set(target, value(f.getType(), f.get(target), c, p));
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /** The new value of a field of the given type, built from element c. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(Class<?> type, Object current, Element c, String path) {
        String text = c.getTextContent().trim();
        if (type == int.class) {
            long v = number(text, path);
            if (v < Integer.MIN_VALUE || v > 0xFFFFFFFFL) {
                throw new RETCODE_ERROR(path + ": out of range: " + text);
            }
            return (int) v;
        }
        if (type == long.class) {
            return number(text, path);
        }
        if (type == boolean.class) {
            if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("DDS_BOOLEAN_TRUE")) {
                return true;
            }
            if (text.equalsIgnoreCase("false") || text.equalsIgnoreCase("DDS_BOOLEAN_FALSE")) {
                return false;
            }
            throw new RETCODE_ERROR(path + ": not a boolean: " + text);
        }
        if (type == String.class) {
            return text;
        }
        if (type.isEnum()) {
            return enumValue((Class<? extends Enum>) type, text, path);
        }
        if (type == InetAddress.class) {
            try {
                return InetAddress.getByName(text);
            } catch (UnknownHostException ex) {
                throw new RETCODE_ERROR(path + ": bad address: " + text);
            }
        }
        if (type == byte[].class) {
            byte[] v = octets(c, path);
            byte[] old = (byte[]) current;
            if (old != null && v.length < old.length) {
                v = Arrays.copyOf(v, old.length);
            }
            return v;
        }
        Object dst = current != null ? current : QosSupport.newInstance(type);
        if (dst instanceof StringSeq) {
            StringSeq seq = (StringSeq) dst;
            seq.clear();
            for (Element item : items(c, path)) {
                seq.add(item.getTextContent().trim());
            }
        } else if (dst instanceof ByteSeq) {
            ByteSeq seq = (ByteSeq) dst;
            seq.clear();
            seq.addAllByte(octets(c, path));
        } else if (dst instanceof List) {
            Class<?> itemType = itemType(type);
            List list = (List) dst;
            list.clear();
            for (Element item : items(c, path)) {
                list.add(value(itemType, null, item, path + ".element"));
            }
        } else if (type == Object.class || QosSupport.isImmutable(dst)) {
            throw new RETCODE_ERROR(path + ": not settable from XML");
        } else {
            apply(c, dst, path + ".");
        }
        return dst;
    }

    private static long number(String text, String path) {
        String s = text.startsWith("DDS_") ? text.substring(4) : text;
        switch (s) {
            case "LENGTH_UNLIMITED":
                return -1;
            case "DURATION_INFINITE_SEC":
            case "DURATION_INFINITE_NSEC":
            case "DURATION_AUTO_SEC":
                return Integer.MAX_VALUE;
            case "DURATION_ZERO_SEC":
            case "DURATION_ZERO_NSEC":
            case "DURATION_AUTO_NSEC":
                return 0;
            default:
                try {
                    return Long.decode(s);
                } catch (NumberFormatException ex) {
                    throw new RETCODE_ERROR(path + ": not a number: " + text);
                }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> enumValue(Class<? extends Enum> type, String text, String path) {
        for (String s : new String[] {text, text.startsWith("DDS_") ? text.substring(4) : text}) {
            try {
                return Enum.valueOf(type, s);
            } catch (IllegalArgumentException ex) {
                // try the next spelling
            }
        }
        throw new RETCODE_ERROR(path + ": not a " + type.getSimpleName() + ": " + text);
    }

    /** Octets as {@code <element>} items or as a comma list; 0..255 or -128..127 each. */
    private static byte[] octets(Element c, String path) {
        List<String> parts = new ArrayList<>();
        List<Element> items = children(c);
        if (!items.isEmpty()) {
            for (Element item : items(c, path)) {
                parts.add(item.getTextContent().trim());
            }
        } else if (!c.getTextContent().trim().isEmpty()) {
            for (String s : c.getTextContent().split(",")) {
                parts.add(s.trim());
            }
        }
        byte[] v = new byte[parts.size()];
        for (int i = 0; i < v.length; i++) {
            long b = number(parts.get(i), path);
            if (b < -128 || b > 255) {
                throw new RETCODE_ERROR(path + ": not an octet: " + parts.get(i));
            }
            v[i] = (byte) b;
        }
        return v;
    }

    /** The element type of a List subclass such as PropertySeq. */
    private static Class<?> itemType(Class<?> listType) {
        Type t = listType.getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        throw new IllegalStateException("no element type for " + listType.getName());
    }

    /** The {@code <element>} children of a sequence element. */
    private static List<Element> items(Element c, String path) {
        List<Element> items = children(c);
        for (Element item : items) {
            if (!"element".equals(name(item))) {
                throw new RETCODE_ERROR(path + ": <" + name(item) + "> where <element> is expected");
            }
        }
        return items;
    }

    private static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static String name(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    }
}
