package com.lornevex.jms;

import javax.jms.JMSException;

/**
 * Connection of this provider, backed by one participant of the data bus.
 */
public interface RTIConnection extends javax.jms.TopicConnection {

    /** Closes the connection and deletes the participant and everything it holds. */
    void delete() throws JMSException;
}
