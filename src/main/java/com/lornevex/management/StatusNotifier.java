/*
 * Bridges a JMS session's underlying DDS publisher, subscriber and topic statuses to JMX, both as
 * pushed notifications and as on-demand polls. The constructor registers an inner handler with the
 * session; each callback maps its NotificationKind to a type string through a static table, wraps
 * the DDS status in a sequence-numbered Status and broadcasts it to JMX listeners. getStatus takes
 * a topic and a type string and dispatches to one getter per status. Each getter looks up the
 * reader, writer or topic description by topic name, fills a fresh status object and wraps it the
 * same way. Both paths share one counter guarded by createStatus's lock, and after delete
 * unregisters the handler, getStatus rejects all further calls.
 */
package com.lornevex.management;

import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.LivelinessLostStatus;
import com.lornevex.dds.publication.OfferedDeadlineMissedStatus;
import com.lornevex.dds.publication.OfferedIncompatibleQosStatus;
import com.lornevex.dds.publication.PublicationMatchedStatus;
import com.lornevex.dds.publication.ReliableReaderActivityChangedStatus;
import com.lornevex.dds.publication.ReliableWriterCacheChangedStatus;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.LivelinessChangedStatus;
import com.lornevex.dds.subscription.RequestedDeadlineMissedStatus;
import com.lornevex.dds.subscription.RequestedIncompatibleQosStatus;
import com.lornevex.dds.subscription.SampleLostStatus;
import com.lornevex.dds.subscription.SampleRejectedStatus;
import com.lornevex.dds.subscription.SubscriptionMatchedStatus;
import com.lornevex.dds.topic.InconsistentTopicStatus;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.jms.SessionImpl;
import com.lornevex.jms.StatusNotificationHandler;
import com.lornevex.jms.StatusNotificationHandler.NotificationKind;
import com.lornevex.jms.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.management.MBeanNotificationInfo;
import javax.management.NotificationBroadcasterSupport;

/**
 * Extends NotificationBroadcasterSupport so that sendNotification in the inner handler reaches
 * every registered JMX listener, and getNotificationInfo is overridden below to describe the
 * thirteen type strings this notifier can emit.
 */
public final class StatusNotifier
    extends NotificationBroadcasterSupport
    implements StatusNotifierMBean
{

    // --- Constants: -------------------------------------------------------

    private static final
    Map<NotificationKind,String> _notificationTypes =
        new EnumMap<NotificationKind,String>(NotificationKind.class);

    /**
     * Holds one MBeanNotificationInfo per type string, in the order the static block adds them; it
     * is static and shared by every notifier, and nothing after class initialization modifies it.
     */
    private static final 
    Collection<MBeanNotificationInfo> _notificationInfos =
        new ArrayList<MBeanNotificationInfo>();

    /**
     * The type strings are matched by exact, case-sensitive equals in getStatus, and the same
     * values are stamped on pushed notifications, so a client can use one constant both to filter
     * listeners and to poll.
     */
    public static final String INCONSISTENT_TOPIC_NOTIFICATION_TYPE =
        "RTI.Status.InconsistentTopic";

    public static final String SUBSCRIPTION_MATCHED_NOTIFICATION_TYPE =
        "RTI.Status.SubscriptionMatched";

    public static final String MESSAGE_REJECTED_NOTIFICATION_TYPE =
        "RTI.Status.MessageRejected";

    public static final String MESSAGE_LOST_NOTIFICATION_TYPE =
        "RTI.Status.MessageLost";

    public static final String REQUESTED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE =
        "RTI.Status.RequestedIncompatibleQos";

    public static final String REQUESTED_DEADLINE_MISSED_NOTIFICATION_TYPE =
        "RTI.Status.RequestedDeadlineMissed";

    public static final String RELIABLE_PRODUCER_CACHE_CHANGED_NOTIFICATION_TYPE =
        "RTI.Status.ReliableProducerCacheChanged";

    public static final String RELIABLE_CONSUMER_ACTIVITY_CHANGED_NOTIFICATION_TYPE =
        "RTI.Status.ReliableConsumerActivityChanged";

    public static final String PUBLICATION_MATCHED_NOTIFICATION_TYPE =
        "RTI.Status.PublicationMatched";

    public static final String OFFERED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE =
        "RTI.Status.OfferedIncompatibleQos";

    public static final String OFFERED_DEADLINE_MISSED_NOTIFICATION_TYPE =
        "RTI.Status.OfferedDeadlineMissed";

    public static final String LIVELINESS_LOST_NOTIFICATION_TYPE =
        "RTI.Status.LivelinessLost";

    public static final String LIVELINESS_CHANGED_NOTIFICATION_TYPE =
        "RTI.Status.LivelinessChanged";



    // --- Static code: -----------------------------------------------------

    static
    {
        // Each put is paired with an add, keeping the kind map and the advertised infos in step; a
        // new status needs a constant, a put, an add, a branch in getStatus and a getter, or it
        // will be advertised but not pollable, or pollable but never pushed.
        _notificationTypes.put(NotificationKind.INCONSISTENT_TOPIC, 
                               INCONSISTENT_TOPIC_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { INCONSISTENT_TOPIC_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Topic was discovered with the same name but different data type"));

        _notificationTypes.put(NotificationKind.SUBSCRIPTION_MATCHED,
                               SUBSCRIPTION_MATCHED_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { SUBSCRIPTION_MATCHED_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Consumer will start or stop receiving data from a compatible remote producer"));

        _notificationTypes.put(NotificationKind.MESSAGE_REJECTED, 
                               MESSAGE_REJECTED_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { MESSAGE_REJECTED_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Consumer is unable to deliver a message because of an exhausted resource limit"));

        _notificationTypes.put(NotificationKind.MESSAGE_LOST,
                               MESSAGE_LOST_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { MESSAGE_LOST_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Message has been lost, possibly because it has expired or been filtered"));

        _notificationTypes.put(NotificationKind.REQUESTED_INCOMPATIBLE_QOS,
                               REQUESTED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { REQUESTED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Consumer cannot receive data from a producer due to incompatible QoS"));

        _notificationTypes.put(NotificationKind.REQUESTED_DEADLINE_MISSED,
                               REQUESTED_DEADLINE_MISSED_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { REQUESTED_DEADLINE_MISSED_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Deadline for message delivery to a consumer has expired"));

        _notificationTypes.put(NotificationKind.RELIABLE_PRODUCER_CACHE_CHANGED,
                               RELIABLE_PRODUCER_CACHE_CHANGED_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { RELIABLE_PRODUCER_CACHE_CHANGED_NOTIFICATION_TYPE },
                Status.class.getName(),
                "History cache of reliable producer has become empty or full " +
                "or has reached a high or low watermark"));

        _notificationTypes.put(NotificationKind.RELIABLE_CONSUMER_ACTIVITY_CHANGED,
                               RELIABLE_CONSUMER_ACTIVITY_CHANGED_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { RELIABLE_CONSUMER_ACTIVITY_CHANGED_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Reliable consumer has started or stopped responding to heartbeats"));

        _notificationTypes.put(NotificationKind.PUBLICATION_MATCHED,
                               PUBLICATION_MATCHED_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { PUBLICATION_MATCHED_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Producer has started or stopped publishing data to a compatible consumer"));

        _notificationTypes.put(NotificationKind.OFFERED_INCOMPATIBLE_QOS,
                               OFFERED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { OFFERED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Producer cannot publish to a consumer because of incompatible QoS"));

        _notificationTypes.put(NotificationKind.OFFERED_DEADLINE_MISSED, 
                               OFFERED_DEADLINE_MISSED_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { OFFERED_DEADLINE_MISSED_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Deadline for message publication by a producer has expired"));

        _notificationTypes.put(NotificationKind.LIVELINESS_LOST, 
                               LIVELINESS_LOST_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { LIVELINESS_LOST_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Producer's liveliness contract has expired"));

        _notificationTypes.put(NotificationKind.LIVELINESS_CHANGED, 
                               LIVELINESS_CHANGED_NOTIFICATION_TYPE);
        _notificationInfos.add(
            new MBeanNotificationInfo(
                new String[] { LIVELINESS_CHANGED_NOTIFICATION_TYPE },
                Status.class.getName(),
                "Consumer's matched producer has started or stopped being responsive"));
    }

    // --- Constructor: -----------------------------------------------------

    public StatusNotifier(final Session managed) throws JMSException {
        // The null check comes before the cast so a null session reports IllegalArgumentException;
        // a Session that is not a SessionImpl fails the cast with ClassCastException instead.
        super();
        if (managed == null)
            throw new IllegalArgumentException("null managed object");
        _managedSession = (SessionImpl)managed;
        // Registration comes last, after _managedSession is set, so a notifier that exists always
        // has the session that delete must unregister from; the handler field is already
        // initialized because field initializers run before this body.
        _managedSession.addStatusNotificationHandler(_notificationHandler);
    }

    // --- From StatusNotifierMBean: --------------------------------------
    
    public void delete() throws JMSException {
        // The null test makes delete idempotent: the first call removes the same handler instance
        // that was added and clears the session, and later calls do nothing.
        if (_managedSession != null) {
            _managedSession.removeStatusNotificationHandler(_notificationHandler);
            _managedSession = null;

        }
    }

    /**
     * Accepts any Destination for callers holding only the interface type, but only Topic is
     * supported; a Queue or other destination gives IllegalArgumentException, and the cast selects
     * the Topic overload.
     */
    public Status getStatus(Destination destination, String notifType)
        throws JMSException 
    {
        if (destination == null) {
            throw new IllegalArgumentException("null destination");
        }

        if (!(destination instanceof Topic)) {
            throw new IllegalArgumentException("Destination is not a Topic: " + destination);
        }

        return getStatus((Topic)destination, notifType);
    }

    public Status getStatus(Topic topic, String notifType)
        throws JMSException {

        if (topic == null) {
            throw new IllegalArgumentException("null topic");
        }

        // A deleted notifier has no session to query, so every poll after delete fails here with a
        // checked JMSException rather than a NullPointerException in a getter.
        if (_managedSession == null) {
            throw new JMSException("StatusNotifier was previously deleted");
        }
        
        // A chain of equals tests against the constants: for example "RTI.Status.MessageLost"
        // reaches getMessageLostStatus, which reads the sample-lost status of the topic's reader;
        // a null or unknown type matches no branch.
        try {
            if (INCONSISTENT_TOPIC_NOTIFICATION_TYPE.equals(notifType))
                return getInconsistentTopicStatus(topic);

            if (LIVELINESS_CHANGED_NOTIFICATION_TYPE.equals(notifType))
                return getLivelinessChangedStatus(topic);

            if (LIVELINESS_LOST_NOTIFICATION_TYPE.equals(notifType))
                return getLivelinessLostStatus(topic);

            if (MESSAGE_LOST_NOTIFICATION_TYPE.equals(notifType))
                return getMessageLostStatus(topic);

            if (MESSAGE_REJECTED_NOTIFICATION_TYPE.equals(notifType))
                return getMessageRejectedStatus(topic);

            if (OFFERED_DEADLINE_MISSED_NOTIFICATION_TYPE.equals(notifType))
                return getOfferedDeadlineMissedStatus(topic);

            if (OFFERED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE.equals(notifType))
                return getOfferedIncompatibleQosStatus(topic);

            if (PUBLICATION_MATCHED_NOTIFICATION_TYPE.equals(notifType))
                return getPublicationMatchedStatus(topic);

            if (RELIABLE_CONSUMER_ACTIVITY_CHANGED_NOTIFICATION_TYPE.equals(notifType))
                return getReliableConsumerActivityChangedStatus(topic);

            if (RELIABLE_PRODUCER_CACHE_CHANGED_NOTIFICATION_TYPE.equals(notifType))
                return getReliableProducerCacheChangedStatus(topic);

            if (REQUESTED_DEADLINE_MISSED_NOTIFICATION_TYPE.equals(notifType))
                return getRequestedDeadlineMissedStatus(topic);

            if (REQUESTED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE.equals(notifType))
                return getRequestedIncompatibleQosStatus(topic);

            if (SUBSCRIPTION_MATCHED_NOTIFICATION_TYPE.equals(notifType))
                return getSubscriptionMatchedStatus(topic);

        } catch(RETCODE_ERROR ex) {
            // A RETCODE_ERROR raised by any DDS getter inside the chain is passed to
            // Utilities.wrapAndThrowJMSException instead of leaving this method as is.
            Utilities.wrapAndThrowJMSException(ex);
        }

        // Reached for a null notifType or any string that is not one of the thirteen constants.
        throw new JMSException("Unrecognized notification type: " + notifType);
    }
    
    @Override
    public MBeanNotificationInfo[] getNotificationInfo() {
        // Copies the shared static list into a new array on each call, so callers holding the
        // array cannot alter what later calls return.
        return _notificationInfos.toArray(
            new MBeanNotificationInfo[_notificationInfos.size()]);
    }

    // --- Internal utilities: ----------------------------------------------

    private Status getInconsistentTopicStatus(Topic topic) 
        throws JMSException {
        // Inconsistent-topic status belongs to the topic itself, not to a reader or writer, so it
        // is found through the subscriber's participant by the JMS topic name.
        TopicDescription desc =
            _managedSession.getSubscriber()
                           .get_participant()
                           .lookup_topicdescription(topic.getTopicName());

        // The instanceof test rejects both a null lookup result and a description that is not a
        // DDS Topic, since only the latter has get_inconsistent_topic_status.
        if(!(desc instanceof com.lornevex.dds.topic.Topic)) {
            throw new JMSException("Unable to find topic");
        }
        
        // DDS getters fill a caller-supplied object, so every getter creates a fresh status for
        // each poll; that object is then handed to the returned Status.
        InconsistentTopicStatus status = new InconsistentTopicStatus();
        ((com.lornevex.dds.topic.Topic)desc).get_inconsistent_topic_status(status);
        return createStatus(INCONSISTENT_TOPIC_NOTIFICATION_TYPE, topic, status);
    }

    /**
     * Liveliness-changed, message-lost, message-rejected, requested-deadline-missed,
     * requested-incompatible-QoS and subscription-matched are read from the topic's DataReader; if
     * the session has no reader for the topic, getDataReader throws before any status is read.
     */
    private Status getLivelinessChangedStatus(Topic topic) throws JMSException {
        DataReader reader = getDataReader(topic);

        LivelinessChangedStatus status = new LivelinessChangedStatus();
        reader.get_liveliness_changed_status(status);
        return createStatus(LIVELINESS_CHANGED_NOTIFICATION_TYPE, topic, status);
    }

    /**
     * Liveliness-lost, offered-deadline-missed, offered-incompatible-QoS, publication-matched and
     * both reliable statuses are read from the topic's DataWriter, so polling them needs a
     * producer on this session for the topic.
     */
    private Status getLivelinessLostStatus(Topic topic) throws JMSException {
        DataWriter writer = getDataWriter(topic);

        LivelinessLostStatus status = new LivelinessLostStatus();
        writer.get_liveliness_lost_status(status);
        return createStatus(LIVELINESS_LOST_NOTIFICATION_TYPE, topic, status);
    }
    
    private Status getMessageLostStatus(Topic topic) throws JMSException {
        DataReader reader = getDataReader(topic);

        SampleLostStatus status = new SampleLostStatus();
        reader.get_sample_lost_status(status);
        return createStatus(MESSAGE_LOST_NOTIFICATION_TYPE, topic, status);
    }

    private Status getMessageRejectedStatus(Topic topic) throws JMSException {
        DataReader reader = getDataReader(topic);

        SampleRejectedStatus status = new SampleRejectedStatus();
        reader.get_sample_rejected_status(status);
        return createStatus(MESSAGE_REJECTED_NOTIFICATION_TYPE, topic, status);
    }

    private Status getOfferedDeadlineMissedStatus(Topic topic) throws JMSException {
        DataWriter writer = getDataWriter(topic);

        OfferedDeadlineMissedStatus status = new OfferedDeadlineMissedStatus();
        writer.get_offered_deadline_missed_status(status);
        return createStatus(OFFERED_DEADLINE_MISSED_NOTIFICATION_TYPE, topic, status);
    }

    private Status getOfferedIncompatibleQosStatus(Topic topic) throws JMSException {
        DataWriter writer = getDataWriter(topic);

        OfferedIncompatibleQosStatus status = new OfferedIncompatibleQosStatus();
        writer.get_offered_incompatible_qos_status(status);
        return createStatus(OFFERED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE, topic, status);
    }

    private Status getPublicationMatchedStatus(Topic topic) throws JMSException {
        DataWriter writer = getDataWriter(topic);

        PublicationMatchedStatus status = new PublicationMatchedStatus();
        writer.get_publication_matched_status(status);
        return createStatus(PUBLICATION_MATCHED_NOTIFICATION_TYPE, topic, status);
    }

    /**
     * The consumer-activity type is backed by the writer-side reliable reader activity status,
     * because it is the producer that sees whether reliable consumers respond.
     */
    private Status getReliableConsumerActivityChangedStatus(Topic topic)
        throws JMSException {
        DataWriter writer = getDataWriter(topic);

        ReliableReaderActivityChangedStatus status = 
            new ReliableReaderActivityChangedStatus();
        writer.get_reliable_reader_activity_changed_status(status);
        return createStatus(RELIABLE_CONSUMER_ACTIVITY_CHANGED_NOTIFICATION_TYPE, 
                            topic, 
                            status);
    }

    /**
     * The producer-cache type is backed by the reliable writer cache status of the topic's
     * DataWriter.
     */
    private Status getReliableProducerCacheChangedStatus(Topic topic)
        throws JMSException {
        DataWriter writer = getDataWriter(topic);

        ReliableWriterCacheChangedStatus status = new ReliableWriterCacheChangedStatus();
        writer.get_reliable_writer_cache_changed_status(status);
        return createStatus(RELIABLE_PRODUCER_CACHE_CHANGED_NOTIFICATION_TYPE, 
                            topic, 
                            status);
    }

    private Status getRequestedDeadlineMissedStatus(Topic topic) throws JMSException {
        DataReader reader = getDataReader(topic);

        RequestedDeadlineMissedStatus status = new RequestedDeadlineMissedStatus();
        reader.get_requested_deadline_missed_status(status);
        return createStatus(REQUESTED_DEADLINE_MISSED_NOTIFICATION_TYPE, topic, status);
    }

    private Status getRequestedIncompatibleQosStatus(Topic topic) throws JMSException {
        DataReader reader = getDataReader(topic);

        RequestedIncompatibleQosStatus status = new RequestedIncompatibleQosStatus();
        reader.get_requested_incompatible_qos_status(status);
        return createStatus(REQUESTED_INCOMPATIBLE_QOS_NOTIFICATION_TYPE, topic, status);
    }

    private Status getSubscriptionMatchedStatus(Topic topic) throws JMSException {
        DataReader reader = getDataReader(topic);

        SubscriptionMatchedStatus status = new SubscriptionMatchedStatus();
        reader.get_subscription_matched_status(status);
        return createStatus(SUBSCRIPTION_MATCHED_NOTIFICATION_TYPE, topic, status);
    }

    /**
     * Looks up the writer on the session's publisher by topic name; a null result becomes a
     * JMSException naming the topic, so the callers never dereference null.
     */
    private DataWriter getDataWriter(Topic topic) throws JMSException {
        DataWriter writer = 
            _managedSession.getPublisher().lookup_datawriter(topic.getTopicName());

        if (writer == null) {
            throw new JMSException("No producer for topic " + topic.getTopicName());
        }

        return writer;
    }

    /**
     * Same lookup as getDataWriter but on the session's subscriber; a missing reader gives a
     * JMSException naming the topic.
     */
    private DataReader getDataReader(Topic topic) throws JMSException {
        DataReader reader = 
            _managedSession.getSubscriber().lookup_datareader(topic.getTopicName());

        if (reader == null) {
            throw new JMSException("No consumer for topic " + topic.getTopicName());
        }

        return reader;
    }

    /**
     * Synchronized so that increments of _sequenceNumber from polls and from handler callbacks
     * never interleave, giving each Status from one notifier its own number; the post-increment
     * hands out 0 to the first Status, then 1, 2 and so on.
     */
    private synchronized Status createStatus(
        String notifType,
        Topic topic,
        com.lornevex.dds.infrastructure.Status status) {
        // The notifier itself is passed as the source, and polled and pushed statuses draw from
        // one counter, so a JMX listener can see gaps: if a poll takes 3, the next pushed
        // notification carries 4.
        return new Status(
            notifType, this, topic, _sequenceNumber++, status);
    }


    /**
     * An inner, non-static class so that its callback can reach the enclosing notifier's
     * createStatus and inherited sendNotification without the handler interface exposing them.
     */
    private class NotificationHandler
        implements StatusNotificationHandler {
        
        public void handleNotification(final NotificationKind kind, 
                                       final Topic topic,
                                       final com.lornevex.dds.infrastructure.Status status) {
            // The kind is translated to its type string, wrapped with the next sequence number and
            // broadcast at once; a kind missing from _notificationTypes would produce a Status
            // with a null type.
            sendNotification(
                createStatus(_notificationTypes.get(kind), topic, status));
        }

    }

    // --- Member data: -----------------------------------------------------

    private SessionImpl _managedSession;
    /**
     * One handler instance lives for the notifier's whole life, so the object passed to
     * removeStatusNotificationHandler in delete is the same one that was added in the constructor.
     */
    private final NotificationHandler _notificationHandler =
        new NotificationHandler();
    /**
     * Counts every Status created by this notifier, polled or pushed; it is only read and
     * incremented inside the synchronized createStatus.
     */
    private long _sequenceNumber = 0;

}
