package com.lornevex.jms;

/**
 * Message consumer of this provider.
 */
public interface RTIMessageConsumer extends javax.jms.TopicSubscriber {
}
