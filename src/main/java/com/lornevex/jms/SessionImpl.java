package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.domain.DomainParticipantQos;
import com.lornevex.dds.infrastructure.DurabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.EndpointGroup_t;
import com.lornevex.dds.infrastructure.PropertyQosPolicyHelper;
import com.lornevex.dds.infrastructure.Property_t;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicyAcknowledgmentModeKind;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicyKind;
import com.lornevex.dds.infrastructure.StatusKind;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.PublisherImpl;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.SubscriberImpl;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.ContentFilteredTopic;
import com.lornevex.dds.topic.NativeTopicDescription;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.jms.util.Composition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.ResourceAllocationException;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.TopicPublisher;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Implements interface javax.jms.Session extended by the RTISession interface.
 */
public final class SessionImpl extends NotifierMixin implements RTISession {
    // The publisher associated with this Session
    private PublisherImpl _publisher;
    // The subscriber associated with this Session
    private SubscriberImpl _subscriber;
    // Prefix for temporary topics created by this session
    private String _tempTopicNamePrefix;
    // Counter for temporary topic name
    private static AtomicInteger _tempTopicSequenceNumber = new AtomicInteger();
    // Acknowledgment mode shared by all consumers created by this session
    private int _acknowledgeMode;
    // Parent connection to this session
    private final Composition<ConnectionImpl, SessionImpl> _connectionProvider;
    // Collection of Topics associated with this session
    private List<Topic> _topics;
    // Collection of StatusNotificationHandler associated with this session 
    private Collection<StatusNotificationHandler> _statusListeners = new ArrayList<StatusNotificationHandler>(1);
    // Multiplexer I/F for all listener objects associated with this session
    private final StatusNotificationHandler _statusMultiplexer = new StatusNotificationHandler.Multiplexer(_statusListeners);
    // Collection of MessageConsumer created by this session
    private final Composition<SessionImpl, MessageConsumerImpl> _consumers = new Composition<SessionImpl, MessageConsumerImpl>(this);
    // Collection of MessageProducer created by this session
    private final Composition<SessionImpl, MessageProducerImpl> _producers = new Composition<SessionImpl, MessageProducerImpl>(this);
    // Shared empty string seq used to create all content filtered topics
    private static final StringSeq emptyStringSeq = new StringSeq();
    // A result parameter passed to TopicImpl methods; avoids creating one for each invocation.
    private final TopicImpl.Result _ddsTopicResult = new TopicImpl.Result();
    // Tells if session is closed
    private volatile boolean _isClosed = false;
    // QosProfileSnapshot shared by all MessageProducerImpl or MessageConsumerImpl
    // created by this session
    private final QosProfileSnapshot _qosProfileSnapshot;
    // Leading part of every temporary topic name
    private static final String TEMPORARYTOPIC_PREFIX = "TemporaryTopic";
    // Separator between the parts of a temporary topic name
    private static final String PREFIX_SEPARATOR = "-";
    // Pattern matched by temporary topic names
    static final String TEMP_TOPIC_NAME_PATTERN = "TemporaryTopic-([0-9a-fA-F]{24})+-([0-9a-fA-F]){16,}+";

    /**
     * Creates a Session for a given Connection, with the specified PublisherQos, 
     * SubscriberQos, collection Topic, ExceptionListenerProvider, StatusNotificationHandler
     * bitmask and acknowledge mode.
     */
    SessionImpl(
            Composition<ConnectionImpl, SessionImpl> connectionProvider,
            PublisherQos publisherQos,
            SubscriberQos subscriberQos,
            List<Topic> topics,
            ExceptionListenerProvider exceptionListener,
            int mask, int acknowledgeMode,
            QosProfileSnapshot qosProfileSnapshot) throws JMSException {
        super(exceptionListener, mask);
        _connectionProvider = connectionProvider;
        assert (qosProfileSnapshot != null);
        _qosProfileSnapshot = qosProfileSnapshot;

        // The participant is fetched before the try so the catch block can delete whatever was
        // created.
        DomainParticipantImpl participant = getParticipant();

        try {
            _publisher = (PublisherImpl) participant.create_publisher(
                    publisherQos,
                    null, // no need to listen to publisher status    
                    StatusKind.STATUS_MASK_NONE);
            if (_publisher == null) {
                throw new JMSException("publisher creation failed");
            }

            _subscriber = (SubscriberImpl) participant.create_subscriber(
                    subscriberQos,
                    null, // no need to listen to subscriber status    
                    StatusKind.STATUS_MASK_NONE);
            if (_subscriber == null) {
                throw new JMSException("subscriber creation failed");
            }
            // The prefix is computed once per session from the participant's wire protocol ids, so
            // all temporary topic names of this session share it.
            _tempTopicNamePrefix = createTempTopicNamePrefix(participant);
            _topics = topics;
            _acknowledgeMode = acknowledgeMode;
        }
        catch (Exception e) {
            /* Reached the end without creating the publisher and the subscriber */
            try {
                // This undoes a partial construction. Only the publisher exists if subscriber
                // creation failed, and both exist if the prefix lookup failed.
                if (_publisher != null) {
                    participant.delete_publisher(_publisher);
                }
                if (_subscriber != null) {
                    participant.delete_subscriber(_subscriber);
                }
            }
            catch (RETCODE_ERROR retCodeError) {
                // A failure during cleanup is only logged, so the original exception still reaches
                // the caller.
                JmsLogger.logStackTrace(getClass(), "SessionImpl.init", retCodeError);
            }
            finally {
                // Both fields end null after a failed construction, whether or not the deletion
                // succeeded.
                _publisher = null;
                _subscriber = null;
            }

            // JMSExceptions, such as the creation failures above, pass through unchanged. Anything
            // else is wrapped.
            if (e instanceof JMSException) {
                throw (JMSException) e;
            }
            else {
                Utilities.wrapAndThrowJMSException(e);
            }
        }
    }

    @Override
    public void addStatusNotificationHandler(StatusNotificationHandler handler)
    throws JMSException {
        assert (_subscriber != null) : "subscriber is null";
        // The handler list is guarded by the subscriber lock, the same lock
        // setEnableStatusNotifications takes.
        LockManager.lock(_subscriber);
        try {
            assert (handler != null);
            _statusListeners.add(handler);
            // Only the first handler turns status notifications on, and only removing the last one
            // turns them off. Handlers added in between just join the list.
            if (_statusListeners.size() == 1) {  // set to dispatch to the first listener
                setEnableStatusNotifications(true);
            }
        }
        finally {
            LockManager.unlock(_subscriber);
        }
    }

    @Override
    public void removeStatusNotificationHandler(StatusNotificationHandler handler)
    throws JMSException {
        assert (_subscriber != null) : "subscriber is null";
        LockManager.lock(_subscriber);
        try {
            assert (handler != null);
            _statusListeners.remove(handler);
            // remove() takes out one occurrence only. A handler added twice must be removed twice
            // before notifications are turned off.
            if (_statusListeners.isEmpty()) {  // no more listeners, clear the bit mask
                setEnableStatusNotifications(false);
            }
        }
        finally {
            LockManager.unlock(_subscriber);
        }
    }

    /**
     * Verifies that this session is operational.
     * 
     * @throws javax.jms.IllegalStateException if the session is closed.
     */
    private void verifySessionIsNotClosed() throws JMSException {
        // close() leaves the publisher and subscriber in place. Only delete() clears them.
        if (_isClosed) {
            assert (_publisher != null) : "publisher is null";
            assert (_subscriber != null) : "subscriber is null";
            throw new javax.jms.IllegalStateException("session closed");
        }
    }

    /**
     * Creates the prefix used for temporary topics.
     * The prefix is {@link #TEMPORARYTOPIC_PREFIX} and {@link #PREFIX_SEPARATOR}, followed by
     * the hexadecimal value of the following fields of the participant's wire protocol QoS
     * (in this order), and a final {@link #PREFIX_SEPARATOR}:<br>
     *    - rtps_host_id <br>
     *    - rtps_app_id  <br>
     *    - rtps_instance_id  <br>
     */
    private static String createTempTopicNamePrefix(DomainParticipantImpl participant)
    throws JMSException {
        DomainParticipantQos qos = new DomainParticipantQos();
        try {
            participant.get_qos(qos);
        }
        catch (RETCODE_ERROR e) {
            Utilities.wrapAndThrowJMSException(e);
        }
        
        // Each id is written as at least 8 hex digits. The three together give the 24-digit block
        // that TEMP_TOPIC_NAME_PATTERN expects, so the result has the form TemporaryTopic-, 24 hex
        // digits, then -.
        final int minLength = 8;
        StringBuilder nameBuffer = new StringBuilder();
        nameBuffer.append(TEMPORARYTOPIC_PREFIX);
        nameBuffer.append(PREFIX_SEPARATOR);
        Utilities.appendHexValue(nameBuffer, qos.wire_protocol.rtps_host_id, minLength);
        Utilities.appendHexValue(nameBuffer, qos.wire_protocol.rtps_app_id, minLength);
        Utilities.appendHexValue(nameBuffer, qos.wire_protocol.rtps_instance_id, minLength);
        nameBuffer.append(PREFIX_SEPARATOR);
        return nameBuffer.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int setEnableMessageNotifications(boolean value) throws JMSException {
        assert (_subscriber != null) : "subscriber is null";
        assert (_publisher != null) : "publisher is null";
        LockManager.lock(_subscriber);
        try {
            // Message notifications concern consumers only, so producers are not visited.
            final int newMask = super.setEnableMessageNotifications(value);
            for (Iterator<MessageConsumerImpl> it = _consumers.allChildren(); 
            it.hasNext();) {
                MessageConsumerImpl consumer = it.next();
                consumer.setEnableMessageNotifications(value);
            }
            return newMask;
        }
        finally {
            LockManager.unlock(_subscriber);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int setEnableStatusNotifications(boolean value) throws JMSException {
        assert (_subscriber != null) : "subscriber is null";
        assert (_publisher != null) : "publisher is null";
        int newMask;
        LockManager.lock(_subscriber);
        try {
            newMask = super.setEnableStatusNotifications(value);
            for (Iterator<MessageConsumerImpl> it = _consumers.allChildren(); 
            it.hasNext();) {
                MessageConsumerImpl consumer = it.next();
                consumer.setEnableStatusNotifications(value);
            }
        }
        finally {
            LockManager.unlock(_subscriber);
        }

        // The subscriber lock is released before the publisher lock is taken, so this method never
        // holds both at once.
        LockManager.lock(_publisher);
        try {
            for (Iterator<MessageProducerImpl> it = _producers.allChildren(); 
            it.hasNext();) {
                MessageProducerImpl producer = it.next();
                producer.setEnableStatusNotifications(value);
            }
        }
        finally {
            LockManager.unlock(_publisher);
        }
        return newMask;
    }

    /**
     * Constructs the name of a temporary topic; it prepends
     * the precomputed prefix to the current value of the sequence number.
     * 
     * The DDS topic name is made of the temporary topic prefix
     * and the 16 hex char value of the sequence number.
     * 
     * @return temporary topic name
     */
    private String createTemporaryTopicName() throws JMSException {
        if (_tempTopicSequenceNumber.get() == Long.MAX_VALUE) {
            throw new ResourceAllocationException(
            "max value for topic ID exceeded");
        }
        StringBuilder topicNameBuffer = new StringBuilder(_tempTopicNamePrefix);
        final int minLength = 16;
        // The counter is static, so names are unique across every session in this JVM.
        // incrementAndGet makes the first name use 1. The digits must match the {16,} part of
        // TEMP_TOPIC_NAME_PATTERN, so counter value 26 appends at least 16 hex digits ending in
        // 1a.
        Utilities.appendHexValue(topicNameBuffer,
                _tempTopicSequenceNumber.incrementAndGet(), minLength);
        return topicNameBuffer.toString();
    }

    /**
     * Create a content filtered topic for a given DDS topic and selector.
     * 
     * @return the created ContentFilteredTopic
     * @exception InvalidSelectorException invalid selector
     */
    private ContentFilteredTopic createContentFilteredTopic(
            DomainParticipantImpl participant, Topic ddsTopic, String messageSelector)
            throws JMSException {
        ContentFilteredTopic contentFilteredTopic = null;
        // The filtered topic needs a name unique in the participant, so it takes a fresh temporary
        // topic name and uses up one sequence number. It gets an empty parameter list, so the
        // selector has no filter parameters to refer to.
        contentFilteredTopic = participant.create_contentfilteredtopic(
                createTemporaryTopicName(),
                ddsTopic,
                messageSelector, 
                emptyStringSeq);
        // Any null result is reported as an invalid selector, whatever the cause.
        if (contentFilteredTopic == null) {
            throw new InvalidSelectorException("invalid selector");
        }
        return contentFilteredTopic;
    }

    /**
     * The JMS API specifies this method for use only for transacted session. 
     * Otherwise, it throws a javax.jms.IllegalStateException.
     */
    public void commit() throws JMSException {
        // The closed check comes first, so a closed session reports that it is closed rather than
        // that it is not transacted.
        verifySessionIsNotClosed();
        throw new javax.jms.IllegalStateException("non-transacted session");
    }

    /**
     * This operation is not supported; it throws UnsupportedOperationException.
     */
    public void recover() throws JMSException {
        // Not implemented
        throw new UnsupportedOperationException();
    }

    /**
     * The JMS API specifies this method for use only for transacted session; it is
     * not used for other sessions. Otherwise, it throws a 
     * javax.jms.IllegalStateException.
     */
    public void rollback() throws JMSException {
        // The closed check comes first, as in commit().
        verifySessionIsNotClosed();
        throw new javax.jms.IllegalStateException("non-transacted session");
    }

    /**
     * Returns the acknowledge mode of the session.
     * @return Acknowledge mode as defined by JMS.
     */
    public int getAcknowledgeMode() throws JMSException {
        verifySessionIsNotClosed();
        return _acknowledgeMode;
    }

    /**
     * {@inheritDoc}
     * <p>This session is always non transacted.
     */
    public boolean getTransacted() throws JMSException {
        verifySessionIsNotClosed();
        return false;
    }

    /**
     * This operation is not supported; it throws UnsupportedOperationException.
     */
    public void run() {
        throw new UnsupportedOperationException();
    }

    /**
     * This operation is not supported; it throws UnsupportedOperationException.
     */
    public MessageListener getMessageListener() throws JMSException {
        throw new UnsupportedOperationException();
    }

    /**
     * This operation is not supported; it throws UnsupportedOperationException.
     */
    public void setMessageListener(MessageListener messageListener)
    throws JMSException {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a durable subscriber to the specified topic.
     * <p>If a durable subscription with the same name already exists for this connection,
     * a JMSException is thrown.
     *
     * @param topic The topic to subscribe to.
     * @param name name used to identify this subscription
     * @return topic subscriber 
     * @throws javax.jms.IllegalStateException if the session has been closed.
     */

    public TopicSubscriber createDurableSubscriber(javax.jms.Topic topic, String name)
    throws JMSException {
        return createDurableSubscriber(topic, name, null, false);
    }

    /**
     * Creates a durable subscriber to the specified topic.
     * <P>If a durable subscription with the same name already exists for this connection, 
     * a JMSException is thrown.
     * <P>The {@code noLocal} parameter is currently not supported.
     *
     * @param topic   the Topic to subscribe to
     * @param name   the name used to identify this subscription
     * @param messageSelector only messages matching this selector are delivered
     * @param noLocal must be set to false
     * @return topic subscriber 
     * @throws InvalidSelectorException - if the message selector is invalid.
     * @throws JMSException - if noLocal is true.
     * @throws javax.jms.IllegalStateException - if the session has been closed.
     * @see javax.jms.Connection#setClientID
      */
    public TopicSubscriber createDurableSubscriber(javax.jms.Topic topic,
            String name,
            String messageSelector,
            boolean noLocal)
    throws JMSException {
        return createSubscriber(topic, name, messageSelector, noLocal);
    }
    
    /**
     * Unsubscribe a durable subscription that has been created by a client.
     * The deletion of a durable subscription fails with JMSException if
     * its consumer has not been closed yet.
     * 
     * @param subscription the name used to identify this subscription
     * @throws JMSException - if an internal DDS error (or JMS provider internal
     *         error) occurs.
     */
    public void unsubscribe(String subscription) throws JMSException {
        DomainParticipantImpl participant = getParticipant();
        // Subscription name plus client ID is the unique key.
        String subscriptionName = subscription + 
            _connectionProvider.parent().getClientID();
        // This key must be built exactly as in createSubscriber, name followed by client ID, or
        // the lookup finds nothing.
        TopicSubscriber ts = _connectionProvider.parent().subscriptions.get(subscriptionName);
        if (ts == null) {
            throw new JMSException("subscription " + subscriptionName
                    + " not defined in this connection");
        }
        MessageConsumerImpl consumer = (MessageConsumerImpl)ts;
        // A consumer with no data reader has been closed. Only then may its durable subscription
        // be deleted.
        if (consumer.getDataReader() == null){
            EndpointGroup_t endpointGroup = new EndpointGroup_t();
            endpointGroup.role_name = subscriptionName;
            
            try{
                participant.delete_durable_subscription(endpointGroup);
            }
            catch (Exception e) {
                Utilities.wrapAndThrowJMSException(e);
            }
            // The entry is removed only after the DDS deletion succeeds, so a failed delete leaves
            // it in place for another attempt.
            _connectionProvider.parent().subscriptions.remove(subscriptionName);
        }
        else{
            JmsLogger.log(1, this.getClass(), "unsubscribe",
                    "topicSubscriber is not closed yet");
            throw new javax.jms.JMSException("topicSubscriber is not closed yet");
        }
    }

    /**
     * This operation is not supported; it throws UnsupportedOperationException.
     */
    public QueueBrowser createBrowser(Queue queue) throws JMSException {
        // JMS Point to Point messaging domain not supported
        throw new UnsupportedOperationException();
    }

    /**
     * This operation is not supported; it throws UnsupportedOperationException.
     */
    public QueueBrowser createBrowser(Queue queue, String messageSelector)
    throws JMSException {
        // JMS Point to Point messaging domain not supported
        throw new UnsupportedOperationException();
    }

    /**
     * This operation is not supported; it throws UnsupportedOperationException.
     */
    public Queue createQueue(String queueName) throws JMSException {
        // JMS Point to Point messaging domain not supported
        throw new UnsupportedOperationException();
    }

    /**
     * This operation is not supported; it throws UnsupportedOperationException.
     */
    public TemporaryQueue createTemporaryQueue() throws JMSException {
        // JMS Point to Point messaging domain not supported
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a non-durable subscriber to the specified topic.
     * <p>A client uses a MessageConsumer object to receive messages that have been sent to a destination.
     * <p>The durable equivalent to this method is
     * createDurableSubscriber(Topic, String)
     * 
     * @param topic the Topic to subscribe to
     * @return topic subscriber
     */
    public TopicSubscriber createSubscriber(javax.jms.Topic topic)
    throws JMSException {
        return createSubscriber(topic, "", false);
    }

    /**
     * @throws JMSException if the destination is not a topic.
     */
    public MessageConsumer createConsumer(Destination destination)
    throws JMSException {
        // Only topics are supported. Any other destination, including a null one, is rejected.
        if (!(destination instanceof javax.jms.Topic)) {
            throw new JMSException("not implemented");
        }
        return createSubscriber((javax.jms.Topic) destination);
    }

    /**
     * Creates a MessageConsumer with the specified message selector for the
     * specified destination. 
     * 
     * @param destination The destination to access.  
     * @param messageSelector The message selector expression.
     * 
     * @return A message consumer that receives messages for the destination and
     *      matches the specified message selector expression. 
     *      
     * @throws JMSException - if the destination is not a topic or the consumer
     *         cannot be created.
     * @throws InvalidSelectorException    - if the message selector expression is illegal
     */
    public MessageConsumer createConsumer(Destination destination, String messageSelector)
    throws JMSException {
        return createConsumer(destination, messageSelector, false);
    }

    /**
     * Creates a non-durable subscriber to the specified topic with the
     * specified message selector.
     * 
     * @param topic the Topic to subscribe to
     * @param messageSelector The message selector expression.
     * @param noLocal must be set to false
     * @return topic subscriber
     */
    public TopicSubscriber createSubscriber(javax.jms.Topic topic, String messageSelector, boolean noLocal)
    throws JMSException {
        return createSubscriber(topic, null, messageSelector, noLocal);
    }
    
    /**
     * Creates a subscriber; durable when a subscription name is given.
     * 
     * @throws JMSException if noLocal is true, or the subscription is already
     *         defined in this connection.
     */
    private TopicSubscriber createSubscriber(javax.jms.Topic topic, String subscription, 
            String messageSelector, boolean noLocal)
    throws JMSException {
        TopicSubscriber topicSubscriber = null;

        // This is rejected before any lock is taken or any durable subscription is registered.
        if (noLocal) {
            throw new JMSException("not implemented");
        }

        DomainParticipantImpl participant = getParticipant();
        // The lock order is the participant first, then the subscriber. createPublisher and close
        // use the same order with the publisher, and close locks the publisher and the subscriber
        // one after the other.
        LockManager.lock(participant);
        try {
            verifySessionIsNotClosed();
            EndpointGroup_t endpointGroup = null;
            String subscriptionName = null;
                
            if(subscription!= null){
                // The key is the subscription name followed by the client ID. For example,
                // "orders" with client ID "app1" gives "ordersapp1". unsubscribe() rebuilds the
                // same key.
                subscriptionName = subscription + 
                        _connectionProvider.parent().getClientID();
                endpointGroup = new EndpointGroup_t();
                endpointGroup.role_name = subscriptionName;
                endpointGroup.quorum_count = 1;

                //Check if the subscription is already defined in this CONNECTION
                if(_connectionProvider.parent().subscriptions.containsKey(subscriptionName)){
                        JmsLogger.log(1, getClass(), "createDurableSubscription",
                                    "subscription " + subscriptionName + 
                                    " already defined in this connection");
                        throw new JMSException("Subscription " + subscriptionName
                                + " already defined in this connection");
                }
                    
                //Force registration
                try {
                        // The durable subscription is registered with the participant before the
                        // reader exists. The reader created below carries the same role name in
                        // qos.subscription_name.
                        participant.register_durable_subscription(
                            endpointGroup, topic.getTopicName());
                }
                catch (Exception e) {
                    Utilities.wrapAndThrowJMSException(e);
                }
            }
            /* This code is common to ...durableSubscriber and ...Subscriber
             * method calls. 
             */
            LockManager.lock(_subscriber);
            try {
                // The snapshot shared by all of this session's producers and consumers is restored
                // before any QoS is read for the new reader.
                _qosProfileSnapshot.restore();

                TopicImpl topicImpl = (TopicImpl) topic;
                TopicDescription topicDesc = null;
                Topic ddsTopic = null;
                ContentFilteredTopic contentFilteredTopic = null;
                MessageConsumerImpl consumer = null;
                
                try {
                    /* If a new topic is created by retrieveDDSTopic and one of
                     * the subsequent calls fails, the new topic must be deleted.
                     */
                    _ddsTopicResult.reset();
                    // _ddsTopicResult is one field shared by every create call. It is reset here
                    // and read again in the catch below, and it stays consistent only because
                    // every caller holds the participant lock.
                    ddsTopic = topicImpl.retrieveDDSTopic(
                            _topics, participant, _ddsTopicResult);
                    topicDesc = ddsTopic;
    
                    /* Create a ContentFilteredTopic if a selector has been
                     * specified
                     */
                    if (messageSelector != null && ! messageSelector.equals("")) {
                        // Only a non-empty selector gets a filtered topic. A null or empty
                        // selector leaves topicDesc as the plain topic.
                        contentFilteredTopic = createContentFilteredTopic(
                                participant,
                                ddsTopic, 
                                messageSelector); // may throw InvalidSelectorException
    
                        topicDesc = contentFilteredTopic;
                    }

                    /*
                    * Get the data reader QOS; add that we want the subscriber to allocate
                    * fragmented samples.
                    */            
                    DataReaderQos qos = topicImpl.getDataReaderQos(participant); // may throw RuntimeException
                    
                    // If properties not already set, set java streams to 16k
                    Property_t p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_reader.history.memory_manager.java_input_stream.min_size");
                    // Each of these defaults is set only when the QoS does not already define the
                    // property, so values from the QoS profile take precedence. 16384 bytes is 16
                    // KiB.
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_reader.history.memory_manager.java_input_stream.min_size", 
                                "16384",           
                                false);
                    }
                    p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_reader.history.memory_manager.java_output_stream.min_size");
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_reader.history.memory_manager.java_output_stream.min_size", 
                                "16384",           
                                false);
                    }

                    // If properties not already set, set stream trim to never
                    p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_reader.history.memory_manager.java_input_stream.trim_to_size");
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_reader.history.memory_manager.java_input_stream.trim_to_size", 
                                "1",           // never trim the streams 
                                false);
                    }
                    p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_reader.history.memory_manager.java_output_stream.trim_to_size");
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_reader.history.memory_manager.java_output_stream.trim_to_size", 
                                "1",           // never trim the streams 
                                false);
                    }

                    qos.reader_resource_limits.dynamically_allocate_fragmented_samples = true;
                    // Best-effort readers always use protocol acknowledgment. The session's
                    // acknowledge mode applies only to reliable readers.
                    if (qos.reliability.kind == ReliabilityQosPolicyKind.BEST_EFFORT_RELIABILITY_QOS) {
                        qos.reliability.acknowledgment_kind = 
                            ReliabilityQosPolicyAcknowledgmentModeKind.PROTOCOL_ACKNOWLEDGMENT_MODE;
                    }
                    else {
                        // AUTO_ACKNOWLEDGE and DUPS_OK_ACKNOWLEDGE map to automatic application
                        // acknowledgment, CLIENT_ACKNOWLEDGE and 6 to explicit, and 7 to protocol.
                        // Any other mode keeps the acknowledgment kind already in the QoS.
                        switch (_acknowledgeMode) {
                        case Session.AUTO_ACKNOWLEDGE:
                        case Session.DUPS_OK_ACKNOWLEDGE:
                           
                            qos.reliability.acknowledgment_kind = 
                                ReliabilityQosPolicyAcknowledgmentModeKind.APPLICATION_AUTO_ACKNOWLEDGMENT_MODE;
                            break;
                            
                        case Session.CLIENT_ACKNOWLEDGE:
                        case 6:         // provider-specific acknowledge mode
                            qos.reliability.acknowledgment_kind = 
                                ReliabilityQosPolicyAcknowledgmentModeKind.APPLICATION_EXPLICIT_ACKNOWLEDGMENT_MODE;
                            break;
                  
                        case 7:         // provider-specific acknowledge mode
                            qos.reliability.acknowledgment_kind = 
                                ReliabilityQosPolicyAcknowledgmentModeKind.PROTOCOL_ACKNOWLEDGMENT_MODE;
                            break;
                        default:        //should never occur
                            break;
                        }
                    }
                    
                    // The QoS object is shared with later readers of this topic, so the durable
                    // role name is put back once this reader has been created with it.
                    final String roleName = qos.subscription_name.role_name;
                    if (subscription != null){
                        // The same role name used for the registered durable subscription.
                        qos.subscription_name.role_name = subscriptionName;
                    }
                        
                    // The consumer starts with the session's current status mask, so its status
                    // notifications are on or off as the session's are.
                    consumer = new MessageConsumerImpl(_consumers, topicImpl, topicDesc,
                            qos,
                            _statusMultiplexer, getStatusListenerMask(), getExceptionListenerProvider(),
                            messageSelector);
                    qos.subscription_name.role_name = roleName;
                    
                    /* Make the new consumer a child of this session, register
                     * a durable consumer in the connection's subscriptions, and
                     * set the return value.
                     */
                    _consumers.addChild(consumer);
                    // The connection records only durable consumers. A plain subscriber has no
                    // subscriptionName.
                    if (subscriptionName != null){
                        _connectionProvider.parent().
                            subscriptions.put(subscriptionName, consumer);
                    }  
                    topicSubscriber = consumer;
                }
                catch (Exception e) {
                    // This undoes the subscriptions entry for this name. The key is rebuilt the
                    // same way as above.
                    if (subscription != null){
                        _connectionProvider.parent().
                            subscriptions.remove(subscription + 
                                _connectionProvider.parent().getClientID());
                    }
                    try {
                        /* Reached the end without creating the consumer */
                        if (contentFilteredTopic != null) {
                            // The content filtered topic is deleted before its related topic,
                            // because DDS refuses to delete a topic that a content filtered topic
                            // still refers to.
                            participant.delete_contentfilteredtopic(
                            contentFilteredTopic);
                        }
                        // Only a topic created by this call is taken out of _topics and deleted. A
                        // topic that already existed stays for the endpoints that use it.
                        if (_ddsTopicResult.hasCreatedNewTopic()) { 
                            _topics.remove(ddsTopic);
                            participant.delete_topic(ddsTopic);
                        }
                    }
                    catch (RETCODE_ERROR re) {
                        // We are OK with swallowing the exception
                        // but log it just the same.
                        JmsLogger.log(1, this.getClass(), 
                                "createConsumer", re.getMessage());
                    }
                    // JMSExceptions, including InvalidSelectorException from the selector, keep
                    // their type. Anything else is wrapped.
                    if (e instanceof JMSException) {
                        throw (JMSException) e;
                    }
                    else {
                        Utilities.wrapAndThrowJMSException(e);
                    }
                }
            }
            finally {
                LockManager.unlock(_subscriber);
            }
        }
        finally {
            LockManager.unlock(participant);
        }
        return topicSubscriber;
    }

    /**
     * {@inheritDoc}
     * @exception JMSException if the destination is not a topic.
     */
    public MessageConsumer createConsumer(
            Destination destination, String messageSelector, boolean NoLocal)
    throws JMSException {
        // As in createConsumer(Destination), any destination other than a topic is rejected.
        if (destination instanceof javax.jms.Topic) {
            return createSubscriber((javax.jms.Topic) destination, messageSelector, NoLocal);
        }
        else {
            throw new JMSException(
            "unsupported Destination type for this application.");
        }
    }

    /**
     * Creates a publisher for the specified topic.
     * 
     * <p>The DDS topic is retrieved (or created) for the given topic, and a
     * new producer is created and attached to this session.
     * 
     * @param topic the Topic to publish to
     * @return the created topic publisher
     * @exception JMSException
     * if there is an exception during creation of the producer
     */
    public TopicPublisher createPublisher(javax.jms.Topic topic)
    throws JMSException {
        MessageProducerImpl producer = null;
        Topic ddsTopic = null;
        DomainParticipantImpl participant = getParticipant();
        LockManager.lock(participant);
        try {
            verifySessionIsNotClosed();

            LockManager.lock(_publisher);
            try {
                // The snapshot is restored before the writer QoS is read, the same as in
                // createSubscriber.
                _qosProfileSnapshot.restore();

                TopicImpl topicImpl = (TopicImpl) topic;
                /* If a new topic is created by retrieveDDSTopic and one of
                 * the subsequent calls fails, the new topic must be deleted.
                 */
                try {
                    // The shared _ddsTopicResult is reset under the participant lock, the same as
                    // in createSubscriber, so the catch below sees only what this call's
                    // retrieveDDSTopic reported.
                    _ddsTopicResult.reset();
                    ddsTopic = topicImpl.retrieveDDSTopic(
                            _topics, participant, _ddsTopicResult);
                    DataWriterQos qos = topicImpl.getDataWriterQos(participant);  // may throw RuntimeException
                    
                    // If property not already set, set the pool buffer max size to 16k
                    Property_t p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_writer.history.memory_manager.fast_pool.pool_buffer_max_size");
                    // As for readers, the defaults apply only when the property is not already in
                    // the QoS.
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_writer.history.memory_manager.fast_pool.pool_buffer_max_size", 
                                "16384",           
                                false);
                    }
                    else{
                        System.out.println("memory_manager value =  "+ p.value);
                    }
                    
                    // If properties not already set, set java streams to 16k
                    p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_writer.history.memory_manager.java_input_stream.min_size");
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_writer.history.memory_manager.java_input_stream.min_size", 
                                "16384",           
                                false);
                    }
                    p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_writer.history.memory_manager.java_output_stream.min_size");
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_writer.history.memory_manager.java_output_stream.min_size", 
                                "16384",           
                                false);
                    }

                    // If properties not already set, set stream trim to never
                    p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_writer.history.memory_manager.java_input_stream.trim_to_size");
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_writer.history.memory_manager.java_input_stream.trim_to_size", 
                                "1",           // never trim the streams 
                                false);
                    }
                    p = PropertyQosPolicyHelper.lookup_property(qos.property, 
                            "dds.data_writer.history.memory_manager.java_output_stream.trim_to_size");
                    if (p == null) {
                        PropertyQosPolicyHelper.assert_property(qos.property, 
                                "dds.data_writer.history.memory_manager.java_output_stream.trim_to_size", 
                                "1",           // never trim the streams 
                                false);
                    }

                    // The writer gets the same acknowledgment mapping as the reader in
                    // createSubscriber, so both ends of a session agree.
                    if (qos.reliability.kind == ReliabilityQosPolicyKind.BEST_EFFORT_RELIABILITY_QOS) {
                        qos.reliability.acknowledgment_kind = 
                            ReliabilityQosPolicyAcknowledgmentModeKind.PROTOCOL_ACKNOWLEDGMENT_MODE;
                    }
                    else {
                        switch (_acknowledgeMode) {
                        case Session.AUTO_ACKNOWLEDGE:
                        case Session.DUPS_OK_ACKNOWLEDGE:
                           
                            qos.reliability.acknowledgment_kind = 
                                ReliabilityQosPolicyAcknowledgmentModeKind.APPLICATION_AUTO_ACKNOWLEDGMENT_MODE;
                            break;
                            
                        case Session.CLIENT_ACKNOWLEDGE:
                        case 6:         // provider-specific acknowledge mode
                            qos.reliability.acknowledgment_kind = 
                                ReliabilityQosPolicyAcknowledgmentModeKind.APPLICATION_EXPLICIT_ACKNOWLEDGMENT_MODE;
                            break;
                  
                        case 7:         // provider-specific acknowledge mode
                            qos.reliability.acknowledgment_kind = 
                                ReliabilityQosPolicyAcknowledgmentModeKind.PROTOCOL_ACKNOWLEDGMENT_MODE;
                            break;
                        default:        //should never occur
                            break;
                        }
                    }
                    // If the new DataWriter has durability policy set to persistent
                    // or transient durability, set the DataWriter history to volatile. 
                    if(qos.durability.kind == DurabilityQosPolicyKind.PERSISTENT_DURABILITY_QOS ||
                       qos.durability.kind == DurabilityQosPolicyKind.TRANSIENT_DURABILITY_QOS) {
                        // Unlike the defaults above, this property is asserted without a lookup
                        // first. It replaces any value already in the QoS whenever durability is
                        // transient or persistent.
                        PropertyQosPolicyHelper.assert_property
                            (qos.property,
                             "dds.data_writer.history.local_durability",
                             "DDS_VOLATILE_DURABILITY_QOS", 
                             true);
                    }                       
                    
                    // create the producer and attach it to this session
                    producer = new MessageProducerImpl(_producers, 
                            topicImpl, ddsTopic,
                            qos, 
                            _statusMultiplexer,
                            getStatusListenerMask(),
                            getExceptionListenerProvider());
                    // The producer is attached only after construction succeeds, so a failure
                    // before this point leaves no child for close() to visit.
                    _producers.addChild(producer);
                }
                catch (Exception e) {
                    // Only a topic this call created is removed and deleted. A topic that already
                    // existed in _topics is left for its other endpoints.
                    if (_ddsTopicResult.hasCreatedNewTopic()) {
                        _topics.remove(ddsTopic);
                        try {
                            participant.delete_topic(ddsTopic);    
                        }
                        catch (RETCODE_ERROR re) {
                            // We are OK with swallowing the exception
                            // but log it just the same.
                            JmsLogger.log(1, this.getClass(), 
                                    "createPublisher", re.getMessage());
                        }
                    }
                    Utilities.wrapAndThrowJMSException(e);
                }
            }
            finally {
                LockManager.unlock(_publisher);
            }
        }
        finally {
            LockManager.unlock(participant);
        }
        return producer;
    }

    /**
     * @throws JMSException if the destination is not a topic.
     */
    public MessageProducer createProducer(Destination destination)
    throws JMSException {
        // Only topics can get a producer. Any other destination is rejected.
        if (destination instanceof javax.jms.Topic) {
            return createPublisher((javax.jms.Topic) destination);
        }
        else {
            throw new JMSException(
            "unsupported Destination type for this application.");
        }
    }

    /**
     * Returns a {@link javax.jms.Topic} with the given name.
     * <p>The topic is looked up in the connection's JNDI context first; otherwise
     * a new topic is built from the matching DDS topic description, if any, or
     * from the default topic QoS.
     *
     * @param topicName the name of this <code>Topic</code>
     * (which is the topic-name wanted for the DDS topic)
     * @throws JMSException
     */
    public javax.jms.Topic createTopic(String topicName)
    throws JMSException {
        DomainParticipantImpl participant = getParticipant();
        LockManager.lock(participant);
        try {
            verifySessionIsNotClosed();
            return searchTopicLocallyAndRemotely(topicName);
        }
        finally {
            LockManager.unlock(participant);
        }
    }

    /** Returns a new <code>TemporaryTopic</code> instance with a unique name.
     *
     * @throws JMSException
     */
    public TemporaryTopic createTemporaryTopic()
    throws JMSException {
        DomainParticipantImpl participant = getParticipant();
        LockManager.lock(participant);
        try {
            verifySessionIsNotClosed();
            return new TemporaryTopicImpl (
                    createTemporaryTopicName(),
                    getExceptionListenerProvider());
        }
        finally {
            LockManager.unlock(participant);
        }
    }

    /**
     * Looks up a topic by name in the connection's JNDI context.
     * 
     * @return the topic found, or null if there is no context or no topic
     *         bound to that name.
     * @see #createTopic(String)
     */
    javax.jms.Topic getTopicFromInitialContext(String topicName) {

        Context context = _connectionProvider.parent().getContext();
        if (context != null) {
            Object lookedUp = null;
            try {
                lookedUp = context.lookup(topicName);
            }
            catch (NamingException ignore) {}
            // A NamingException and a bound object that is not a Topic both give null, so the
            // caller falls back to DDS.
            if (lookedUp instanceof javax.jms.Topic) {
                return (javax.jms.Topic) lookedUp;
            }
        }
        return null;
    }

    javax.jms.Topic searchTopicLocallyAndRemotely(
        String topicName) throws JMSException {
        javax.jms.Topic result;
        // A topic bound in the JNDI context takes precedence over anything found in DDS.
        if ((result = getTopicFromInitialContext(topicName)) != null) {
            return result;
        }
        // reaching this point means no context or no topic found there, 
        // check for an existing DDS topic description
        TopicQos topicQos = new TopicQos();
        DataType type = null;
        try {
            DomainParticipantImpl participant = getParticipant();
            TopicDescription topicDesc = participant.lookup_topicdescription(topicName);
            // No DDS topic has this name yet, so the participant's default topic QoS is used, and
            // below, the default unkeyed type.
            if (topicDesc == null) {
                participant.get_default_topic_qos(topicQos);
            }
            else {
                Topic ddsTopic;
                if (topicDesc instanceof Topic) {
                    ddsTopic = (Topic)topicDesc;
                }
                else if (topicDesc instanceof ContentFilteredTopic) {
                     // For a content filtered topic the QoS comes from its related topic, while
                     // the type still comes from the filtered description itself.
                     ddsTopic =
                         ((ContentFilteredTopic) topicDesc).
                         get_related_topic();
                }
                else {
                    // No other types of topics!
                    throw new AssertionError("unknown topic implementation: " +
                            topicDesc.getClass().getName());
                }
                ddsTopic.get_qos(topicQos);
                TypeSupportImpl typeSupport = 
                        ((NativeTopicDescription) topicDesc).get_data_type();
                type = new DataType(
                        typeSupport.getClass(),
                        topicDesc.get_type_name(),
                        Boolean.valueOf(typeSupport.has_keyI())
                );
            }
        }
        catch (RETCODE_ILLEGAL_OPERATION e) {
            // The look-up is not allowed from within a callback. Continue without TopicQos.
            JmsLogger.log(1, getClass(), "searchTopicLocallyAndRemotely",
                    "Can't look up Topic in callback; using default QoS");
        }
        catch (RETCODE_ERROR retCodeErr) {
            Utilities.wrapAndThrowJMSException(retCodeErr);
        }
        // This is also reached when the lookup was not allowed from a callback. In that case
        // topicQos is the freshly constructed TopicQos, not the participant default.
        if (type == null) {
            type = DataType.getDefaultUnkeyedDataType();
        }
        // A new topic object is always built. Names in the temporary topic form become
        // TemporaryTopicImpl, all others become TopicImpl.
        result = generateTopic(true, topicName, type, topicQos);
        return result;
    }

    private javax.jms.Topic generateTopic(
            boolean mustCreateTopic, String topicName, DataType type, TopicQos topicQos) {
        // Callers in this class always pass true, so null is returned only if a caller passes
        // false.
        if (mustCreateTopic) {
            // No JNDI settings
            if (Utilities.isTemporaryTopicType(topicName)) {
                return new TemporaryTopicImpl (
                    topicName, type, topicQos, null, null,
                    getExceptionListenerProvider());
            }
            else {
                // Non temp, NOT looked up in the context
                return new TopicImpl (
                    topicName, type, topicQos, null, null,
                    getExceptionListenerProvider());
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Message createMessage() throws JMSException {
        verifySessionIsNotClosed();
        return new MessageImpl(this);
    }

    /**
     * {@inheritDoc}
     * The default text is the empty string.
     */
    public TextMessage createTextMessage() throws JMSException {
        return createTextMessage("");
    }

    /**
     *{@inheritDoc}
     */
    public TextMessage createTextMessage(String string)
    throws JMSException {
        verifySessionIsNotClosed();
        TextMessage message = new TextMessageImpl(this);
        message.setText(string);
        return message;
    }

    /**
     * {@inheritDoc}
     */
    public MapMessage createMapMessage()
    throws JMSException {
        verifySessionIsNotClosed();
        return new MapMessageImpl(this);
    }

    /**
     * {@inheritDoc}
     */
    public BytesMessage createBytesMessage()
    throws JMSException {
        verifySessionIsNotClosed();
        return new BytesMessageImpl(this);
    }

    /**
     * {@inheritDoc}
     */
    public StreamMessage createStreamMessage()
    throws JMSException {
        verifySessionIsNotClosed();
        return new StreamMessageImpl(this);
    }

    /**
     * {@inheritDoc}
     */
    public ObjectMessage createObjectMessage() throws JMSException {
        verifySessionIsNotClosed();
        return new ObjectMessageImpl(this);
    }
    
    /**
     * {@inheritDoc}
     * The object is set on the new message.
     */
    public ObjectMessage createObjectMessage(Serializable serializable)
    throws JMSException {
        // The closed check happens inside createObjectMessage(), before the object is set.
        ObjectMessage objMessage = createObjectMessage();
        objMessage.setObject(serializable);
        return objMessage;
    }
    
    /**
     * Begins a new coherent change set on this session's publisher,
     * grouping all publications made through it until
     * {@link #endCoherentChanges()} is called.
     * 
     * @throws JMSException if session is closed.
     */
    public void beginCoherentChanges() throws JMSException {
        verifySessionIsNotClosed();
        // Coherent changes run under the publisher lock, the same lock taken while producers are
        // created and closed.
        LockManager.lock(_publisher);
        try {    
            _publisher.begin_coherent_changes();
        }
        catch (RETCODE_ERROR ex) {
            Utilities.wrapAndThrowJMSException(ex);
        }
        finally {
            LockManager.unlock(_publisher);
        }

    }

    /**
     * Completes the current coherent change set.
     * 
     * @throws JMSException if session is closed.
     */
    public void endCoherentChanges() throws JMSException {
        verifySessionIsNotClosed();
        LockManager.lock(_publisher);
        try {    
            _publisher.end_coherent_changes();
        }
        catch (RETCODE_ERROR ex) {
            Utilities.wrapAndThrowJMSException(ex);
        }
        finally {
            LockManager.unlock(_publisher);
        }
    }

    /**
     * Gets the RTI DDS publisher used by this session.
     * @return RTI DDS publisher.
     */
    public PublisherImpl getPublisher() {
        return _publisher;
    }

    /**
     * Gets the RTI DDS subscriber used by this session.
     * @return RTI DDS subscriber.
     */
    public SubscriberImpl getSubscriber() {
        return _subscriber;
    }

    DomainParticipantImpl getParticipant() {
        return _connectionProvider.parent().getParticipant();
    }

    /**
     * {@inheritDoc}
     * @see javax.jms.Session#close
     */
    public void close() throws JMSException {
        assert (_publisher != null) : "publisher is null";
        assert (_subscriber != null) : "subscriber is null";
        DomainParticipantImpl participant = getParticipant();
        LockManager.lock(participant);
        try {
            // Closing twice does nothing. The flag is checked and set under the participant lock,
            // which the subscriber, publisher and topic create methods also take, so no child can
            // be added while the children are being closed.
            if (_isClosed) {
                return;
            }
            
            // Notifications are turned off before any child is closed. Both calls pass false down
            // to every current child.
            setEnableMessageNotifications(false);
            setEnableStatusNotifications(false);

            LockManager.lock(_publisher);
            try {
                // Each child's close() is expected to remove it from _producers. The loop ends
                // only when it does.
                while (_producers.hasChildren()) {
                    MessageProducer child = _producers.aChild();
                    if (child != null) {
                        child.close();
                    }
                }
            }
            finally {
                LockManager.unlock(_publisher);
            }

            LockManager.lock(_subscriber);
            try {
                // As with producers, the loop relies on each consumer's close() removing it from
                // _consumers.
                while (_consumers.hasChildren()) {
                    MessageConsumer child = _consumers.aChild();
                    if (child != null) {
                        child.close();
                    }
                }
            }
            finally {
                LockManager.unlock(_subscriber);
            }
            // this must be the last executable statement before the finally clause
            _isClosed = true;
        }
        finally {
            LockManager.unlock(participant);
        }
    }

    /**
     * Deletes the session relinquishing attached resources
     * like the RTI DDS Publisher and Subscriber.
     * 
     * @throws JMSException 
     */
    public void delete() throws JMSException {
        // close() runs first, so every producer and consumer is closed before the DDS publisher
        // and subscriber are deleted.
        if (!_isClosed) {
            close();
        }
        try {
            DomainParticipantImpl participant = getParticipant();
            if (_publisher != null) {
                try {
                    participant.delete_publisher(_publisher);
                }
                finally {
                    // The field is cleared even when the deletion throws, so a later delete() or
                    // finalize() does not try to delete it again.
                    _publisher = null;
                }
            }
            if (_subscriber != null) {
                try {
                    participant.delete_subscriber(_subscriber);
                }
                finally {
                    // As with the publisher, the field is cleared whether or not the deletion
                    // succeeded.
                    _subscriber = null;
                }
            }
            // This line is reached only when both deletions succeed. A RETCODE_ERROR leaves this
            // session registered with its connection.
            _connectionProvider.removeChild(this);
        }
        catch (RETCODE_ERROR e) {
            Utilities.wrapAndThrowJMSException(e);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Any failure is logged rather than thrown, since nothing can act on an exception
            // thrown from a finalizer.
            delete();
            super.finalize();
        }
        catch (Exception e) {
            JmsLogger.logStackTrace(getClass(), "SessionImpl.finalize", e);
        }
    }
}
