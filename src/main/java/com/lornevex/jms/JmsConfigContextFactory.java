package com.lornevex.jms;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * The standard initial context class for use by JMS subproviders.
 * This Class follows the JNDI naming convention "&lt;name&gt;ContextFactory".
 */
public final class JmsConfigContextFactory
    implements InitialContextFactory {

    /**
    * Creates an XML configuration file JNDI initial context to be used by
    * JMS subprovider objects.
    *
    * @param environment the JNDI initial context environment (properties)
    *
    * @throws NamingException if an error occurs during initialization
    */
    public Context getInitialContext(final Hashtable<?, ?> environment)
        throws NamingException {

        // Each call builds a new root configuration context. The Hashtable serves as its
        // environment, and system properties fill only the keys it lacks.
        return new JmsConfigContext(environment);
    }

}
