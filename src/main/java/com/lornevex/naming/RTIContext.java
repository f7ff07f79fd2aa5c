package com.lornevex.naming;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Implemented by InitialContext, which falls back to JmsConfigContextFactory when no initial
 * context factory is given.
 */
public interface RTIContext extends Context {
    /**
     * The environment key for the provider URL, the same as
     * {@link javax.naming.Context#PROVIDER_URL}.
     */
    public static final String URL_KEY = PROVIDER_URL;

    public static final String QOS_FIELD_PREFIX = "com.lornevex.jms.qos";

    @Override
    public Object lookup(String name) throws NamingException;
}
