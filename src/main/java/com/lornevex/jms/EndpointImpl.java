package com.lornevex.jms;

import com.lornevex.dds.infrastructure.Status;

import javax.jms.JMSException;
import javax.jms.Topic;

/**
 * Superclass for endpoints that factors out code common to send/receive
 * from a topic.
 */
abstract class EndpointImpl extends NotifierMixin {


    private final TopicImpl _topic;
    private final StatusNotificationHandler _statusListener;


    protected EndpointImpl(
        final TopicImpl topic,
        final StatusNotificationHandler statusListener,
        final int statusListenerMask,
        final ExceptionListenerProvider listenerProvider) {
        super(listenerProvider, statusListenerMask);

        assert (statusListener != null);
        _statusListener = statusListener;

        assert(topic != null);
        _topic = topic;
        // Registering the handler here makes topic status reach this endpoint from construction
        // on; close() removes this same handler, so the two calls must stay paired.
        _topic.addHandler(_statusListener);
    }

    protected Topic getTopic() throws JMSException {
        return _topic;
    }

    /**
    * Sends a status notification to the status listener provided when the
    * endpoint was created.  If a JMSException is thrown, an exception
    * notification is sent instead.
    */
    protected final void sendStatusNotification(
        final Status status,
        final StatusNotificationHandler.NotificationKind kind) {

        try {
            // getTopic() can be overridden and may throw; that failure goes to the exception
            // listener instead of reaching the caller.
            _statusListener.handleNotification(kind, getTopic(), status);
        } catch (final JMSException jx) {
            sendExceptionNotification(
                "Unable to send notification " + kind, jx);
        }

    }

    /**
     * Closes the endpoint, removing its status handler from the topic.
     *
     * @throws JMSException if the endpoint cannot be closed.
     */

    protected void close() throws JMSException {

        _topic.removeHandler(_statusListener);

    }

}
