package com.lornevex.jms;

/**
 * Topic of this provider.
 */
public interface RTITopic extends javax.jms.Topic {
}
