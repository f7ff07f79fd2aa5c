/*
 * Callback contract for DDS status changes on a topic, where the kind names which status fired and
 * the Status object carries its details. Multiplexer forwards one notification to each handler in
 * a fixed collection.
 */
package com.lornevex.jms;

import com.lornevex.dds.infrastructure.Status;

import java.util.Collection;

import javax.jms.Topic;

/**
 * Handles DDS status notifications for a topic.
 */
public interface StatusNotificationHandler {

    enum NotificationKind {
        INCONSISTENT_TOPIC,
        LIVELINESS_LOST,
        OFFERED_DEADLINE_MISSED,
        OFFERED_INCOMPATIBLE_QOS,
        PUBLICATION_MATCHED,
        RELIABLE_CONSUMER_ACTIVITY_CHANGED,
        RELIABLE_PRODUCER_CACHE_CHANGED,
        LIVELINESS_CHANGED,

        REQUESTED_DEADLINE_MISSED,
        REQUESTED_INCOMPATIBLE_QOS,
        MESSAGE_LOST,
        MESSAGE_REJECTED,
        SUBSCRIPTION_MATCHED
    }

    void handleNotification(
        NotificationKind kind,
        Topic topic,
        Status status);

    final class Multiplexer implements StatusNotificationHandler {

        private final Collection<StatusNotificationHandler> _handlers;

        /**
         * Constructor. Uses the parameter directly.
         *
         * @param handlers Treated as immutable.  May be an empty collection.
         */
        public Multiplexer(Collection<StatusNotificationHandler> handlers) {
            assert handlers != null;
            _handlers = handlers;
        }

        public void handleNotification(
            NotificationKind kind,
            Topic topic,
            Status status)
        {
            // Handlers run in the collection's iteration order on the calling thread; an exception
            // from one ends the loop, so later handlers miss that notification, and an empty
            // collection makes this a no-op.
            for (StatusNotificationHandler handler : _handlers) {
                handler.handleNotification(kind, topic, status);
            }
        }
    }
}
