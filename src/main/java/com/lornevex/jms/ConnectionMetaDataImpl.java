/*
 * Supplies the fixed JMS and provider metadata that a connection reports. Each getter returns a
 * compile-time constant, and the JMSX property names live in a static list filled once when the
 * class loads.
 */
package com.lornevex.jms;

import java.util.Enumeration;
import java.util.Vector;

import javax.jms.JMSException;

final class ConnectionMetaDataImpl implements RTIConnectionMetaData {

    private static final int    jmsMajorVersion         = 1;
    private static final int    jmsMinorVersion         = 1;
    private static final String jmsVersion              = "1.1";
    private static final String jmsProviderName         = "RTI";
    private static final int    providerMajorVersion    = 5;
    private static final int    providerMinorVersion    = 1;
    private static final int    providerReleaseVersion  = 0;
    private static final String providerVersion         = "5.1.0";
    /**
     * Filled only by the static initializer below and never changed afterwards.
     */
    private static final Vector<String> jmsxPropertyNames;

    static {
        jmsxPropertyNames = new Vector<String>();
        jmsxPropertyNames.add("JMSXGroupSeq");
        jmsxPropertyNames.add("JMSXGroupID");
        jmsxPropertyNames.add("JMSXRcvTimestamp");
    }

    public int getJMSMajorVersion() throws JMSException {
        return jmsMajorVersion;
    }

    public int getJMSMinorVersion() throws JMSException {
        return jmsMinorVersion;
    }

    public int getProviderMajorVersion() throws JMSException {
        return providerMajorVersion;
    }

    public int getProviderMinorVersion() throws JMSException {
        return providerMinorVersion;
    }

    public String getJMSProviderName() throws JMSException {
        return jmsProviderName;
    }

    public String getJMSVersion() throws JMSException {
        return jmsVersion;
    }

    public String getProviderVersion() throws JMSException {
        return providerVersion;
    }

    /**
     * Each call returns a fresh enumeration over the shared vector, listing the three names in
     * insertion order.
     */
    public Enumeration<String> getJMSXPropertyNames() throws JMSException {
        return jmsxPropertyNames.elements();
    }
}
