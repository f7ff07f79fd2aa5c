package com.lornevex.jms;

/**
 * Connection factory of this provider.
 */
public interface RTIConnectionFactory extends javax.jms.TopicConnectionFactory {
}
