package com.lornevex.jms;

import java.util.Map;

import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.NotContextException;

public final class JmsConfigContext
        extends ImmutableHierarchicalContext {

    /**
     * JNDI key for XML validation.  Falls back to the system property of
     * the same name.
     */
    public static final String VALIDATION_ENABLED =
        "com.lornevex.naming.xml.validation.enabled";

    /**
     * FOR DEBUG PURPOSES ONLY!
     * This option specifies where to output an XML file containing the QoS
     * profile as it is loaded by the DDS implementation.
     */
    public static final String DEBUG_DDS_CONFIG_FILE_OUT =
        "com.lornevex.jms.debug.qos.ddsfile";

    /**
     * FOR DEBUG PURPOSES ONLY!
     * This option specifies where to output an XML file containing the QoS
     * profile as it is mapped into JMS objects.
     */
    public static final String DEBUG_JMS_CONFIG_FILE_OUT =
        "com.lornevex.jms.debug.qos.jmsfile";


    private final ConfigXmlTransformer _xmlTransformer;

    public JmsConfigContext()
        throws NamingException {

        this(null);
    }

    public JmsConfigContext(final Map<?,?> environment)
        throws NamingException {

        /* 
         * Root context: no parent, no name and no initial bindings.
         */
        this(null, null, environment, null);
    }
    
    private JmsConfigContext(
        final HierarchicalContext parent, 
        final String name,
        final Map<?,?> inEnv, 
        final Map<String,?> bindings)
            throws NamingException {
        super(parent, name, inEnv, "::", bindings);

        // Values given in the environment win. A system property is copied in only when the key is
        // absent, and an unset property leaves the environment unchanged.
        if (!_myEnv.containsKey(VALIDATION_ENABLED)) {
            final String sysValidationVal =
                System.getProperty(VALIDATION_ENABLED);
            if (sysValidationVal != null) {
                _myEnv.put(VALIDATION_ENABLED, sysValidationVal);
            }
        }
        if (!_myEnv.containsKey(DEBUG_DDS_CONFIG_FILE_OUT)) {
            final String file = System.getProperty(DEBUG_DDS_CONFIG_FILE_OUT);
            if (file != null) {
                _myEnv.put(DEBUG_DDS_CONFIG_FILE_OUT, file);
            }
        }
        if (!_myEnv.containsKey(DEBUG_JMS_CONFIG_FILE_OUT)) {
            final String file = System.getProperty(DEBUG_JMS_CONFIG_FILE_OUT);
            if (file != null) {
                _myEnv.put(DEBUG_JMS_CONFIG_FILE_OUT, file);
            }
        }

        // Built after the fallbacks above so the transformer is constructed with the merged
        // environment.
        _xmlTransformer = new ConfigXmlTransformer(_myEnv);
    }
    
    
    public Object lookup(final Name objectName) throws NamingException {

        try {

            return super.lookup(objectName);

        } catch (final NotContextException noContext) {

            // A name the base context cannot resolve is read as library followed by object. The
            // first component names a library subcontext, created on demand, and the rest is
            // looked up inside it; "Lib::Cf" looks up "Cf" in a new context for "Lib". A
            // single-component name is not found.
            final Name myName = getMyComponents(objectName);
            final Name library;
            if ((myName instanceof CompoundName) &&
                (((CompoundName) myName).size() > 1)) {
                library = myName.getPrefix(1);
                return createSubcontext(library).lookup(myName.getSuffix(1));
            } else {
                throw new NameNotFoundException(objectName + " was not found");
            }
        }
    }


    protected Context createSubcontext(
            final String name, 
            final Map<?,?> inEnv) 
    throws NamingException {

        return new LibraryContext(this, name, _xmlTransformer, inEnv);
    }

    protected Context cloneContext() throws NamingException {

        // The clone shares this context's parent, name, environment and bindings.
        return new JmsConfigContext(_parent, _myAtomicName, _myEnv, _bindings);
    }

    protected String normalizeName(final String name) {
        return ContextUtilities.normalizeName(name);
    }

}
