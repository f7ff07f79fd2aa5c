/*
 * Represents one QoS library below the configuration context and fills itself in on demand. A
 * lookup that misses the bound entries treats a one-component name as a profile. It asks
 * ConnectionFactoryDescriptor and then TopicDescriptor for a match, binds the resulting object and
 * looks the name up again. The transformer is handed to the descriptors so they can build objects
 * from the XML configuration. Library contexts refuse subcontexts, and writes through the naming
 * API are refused by the superclass.
 */
package com.lornevex.jms;

import java.util.Map;

import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * This context represents a QoS library.  Its entries are connection
 * factories and topics created on demand from the library's profiles.
 */
class LibraryContext
    extends ImmutableHierarchicalContext {

    // This is necessary for JndiObjectDescriptor to create new JMS
    // objects
    private final ConfigXmlTransformer _xmlTransformer;

    /**
     * Creates a library context with no initial bindings.
     */
    public LibraryContext(
            final JmsConfigContext parent,
            final String libraryName,
            final ConfigXmlTransformer xmlTransformer,
            final Map<?,?> inEnv) {
        // Starts with no bindings; entries appear as lookups create them.
        this(parent, libraryName, xmlTransformer, inEnv, null);
    }

    private LibraryContext(
            final JmsConfigContext parent,
            final String libraryName,
            final ConfigXmlTransformer xmlTransformer,
            final Map<?,?> inEnv, 
            final Map<String,?> bindings) {
        super(parent, libraryName, inEnv, "::", bindings);
        assert (xmlTransformer != null);
        _xmlTransformer = xmlTransformer;
    }

    public Object lookup(final Name objectName) throws NamingException {

        try {

            return super.lookup(objectName);

        } catch (final NameNotFoundException notFound) {

            final Name myName = getMyComponents(objectName);
            // Only a single-component name qualifies; deeper names fall through to the
            // NameNotFoundException below.
            if ((myName instanceof CompoundName) &&
                (((CompoundName) myName).size() == 1)) {

                final String profile = myName.get(0);
                // Forms the qualified name from this context's namespace name, parsed with "::",
                // plus the name as given. For example, namespace "Lib" and name "Prof" give the
                // components Lib and Prof.
                Name fullName = new CompoundName(
                    getNameInNamespace(),
                    HierarchicalContext.HierarchicalNameParser.
                           getDefaultProperties("::"));
                fullName = fullName.add(objectName.toString());
                // See if it's a connection factory
                JndiObjectDescriptor desc =
                    ConnectionFactoryDescriptor.lookup(
                        _xmlTransformer, 
                        fullName,
                        _myAtomicName, 
                        profile, 
                        _parent);
                // See if it's a topic
                if (desc == null) {
                    // Connection factories take precedence: a topic is tried only when no factory
                    // descriptor matched.
                    desc = TopicDescriptor.lookup(
                        _xmlTransformer, 
                        fullName,
                        _myAtomicName, 
                        profile,
                        _parent);
                }
                if (desc != null) {
                    final Object result = desc.getObject();
                    assert (result != null);
                    // The object is bound under the requested name, and the descriptor's reference
                    // is then dropped. Re-entering lookup returns it through the normal
                    // bound-entry path.
                    super.doBind(objectName, result);
                    desc.delete();
                    return lookup(objectName);
                }
            }

            throw new NameNotFoundException(objectName + " was not found");

        } 
    }

    protected Context createSubcontext(
            final String name, 
            final Map<?, ?> inEnv) 
    throws NamingException {
        // Libraries are leaves: any attempt to create a subcontext fails.
        throw new OperationNotSupportedException("QoS libraries have no sub-contexts");
    }

    protected Context cloneContext() throws NamingException {
        // The copy shares the transformer, environment and current bindings. The cast holds
        // because both constructors accept only a JmsConfigContext parent.
        return new LibraryContext((JmsConfigContext) _parent, _myAtomicName, 
                _xmlTransformer, _myEnv, _bindings);
    }

}
