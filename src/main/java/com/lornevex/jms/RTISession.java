package com.lornevex.jms;

import javax.jms.JMSException;

/**
 * Session of this provider.
 */
public interface RTISession extends javax.jms.TopicSession {

    /** Adds a handler that receives the status notifications of this session's endpoints. */
    void addStatusNotificationHandler(StatusNotificationHandler handler) throws JMSException;

    /** Removes a handler added with addStatusNotificationHandler. */
    void removeStatusNotificationHandler(StatusNotificationHandler handler) throws JMSException;

    /** Groups the messages sent from now on until endCoherentChanges. */
    void beginCoherentChanges() throws JMSException;

    /** Ends the group begun with beginCoherentChanges. */
    void endCoherentChanges() throws JMSException;

    /** Closes the session and deletes its publisher and subscriber. */
    void delete() throws JMSException;
}
