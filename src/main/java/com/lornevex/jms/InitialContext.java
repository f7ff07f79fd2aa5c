package com.lornevex.jms;

import java.util.Map;

import javax.naming.NamingException;

/**
 * Makes the naming initial context available under the com.lornevex.jms package.
 */
public final class InitialContext
    extends com.lornevex.naming.InitialContext {

    public InitialContext()
        throws NamingException {

        super();
    }

    public InitialContext(final Map<?, ?> environment)
        throws NamingException {

        super(environment);
    }

}
