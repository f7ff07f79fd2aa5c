package com.lornevex.jms;

/**
 * Temporary topic of this provider.
 */
public interface RTITemporaryTopic extends javax.jms.TemporaryTopic, RTITopic {
}
