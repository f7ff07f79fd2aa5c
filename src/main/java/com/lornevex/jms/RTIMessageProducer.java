package com.lornevex.jms;

/**
 * Message producer of this provider.
 */
public interface RTIMessageProducer extends javax.jms.TopicPublisher {
}
