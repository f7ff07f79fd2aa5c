/*
 * Adapts a DDS domain participant to the JMS connection interface. The constructor creates the
 * participant, settles the publisher and subscriber QoS, and tunes the default flow controller's
 * token bucket from participant properties. Sessions are created under the participant lock and
 * recorded in `_sessions`. Each session receives the connection's QoS objects, its shared topic
 * list and the current notification mask. `start` and `stop` set or clear notification bits across
 * all sessions. A null `_context` marks the connection as closed. `close` closes sessions and
 * deletes topics, while `delete` also deletes sessions and then the participant.
 */
package com.lornevex.jms;

import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.domain.DomainParticipantFactoryImpl;
import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.domain.DomainParticipantQos;
import com.lornevex.dds.infrastructure.PropertyQosPolicyHelper;
import com.lornevex.dds.infrastructure.Property_t;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.publication.FlowController;
import com.lornevex.dds.publication.FlowControllerProperty_t;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.Topic;
import com.lornevex.jms.util.Composition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;

public final class ConnectionImpl
implements RTIConnection, NotifierMixin.ExceptionListenerProvider {

    static {
        // Set the thread factory so that sub-system threads are daemonic
        DaemonThreadFactory tf = new DaemonThreadFactory();
        // The class initializer runs once, before any constructor call, so every participant
        // created here gets its internal threads from the daemon factory.
        DomainParticipantFactory pf = DomainParticipantFactory.get_instance();
        DomainParticipantFactoryImpl.set_product_JMS();
        ((DomainParticipantFactoryImpl)pf).set_thread_factoriesI(tf, tf, tf, tf);
    }

    /**
     * `qosProfileSnapshot` must be non-null, which only an assertion checks. If any step fails, a
     * participant that was already created is deleted and the failure is rethrown as a
     * `JMSException`.
     */
    ConnectionImpl(
    int domainId, DomainParticipantQos domainParticipantQos,
    PublisherQos publisherQos, SubscriberQos subscriberQos,
    Context context, QosProfileSnapshot qosProfileSnapshot) throws JMSException {

        assert qosProfileSnapshot != null;

        _qosProfileSnapshot = qosProfileSnapshot;

        DomainParticipantFactory pf = DomainParticipantFactory.get_instance();

        Property_t configProp = null;
        // The two monitoring properties are asserted on the caller's own QoS object before it is
        // handed to `create_participant`, so the new participant is created with them.
        try {
            //  Tell the Monitoring Library to skip its writer and reader
            //  properties for this participant.
            PropertyQosPolicyHelper.assert_property(
                                      domainParticipantQos.property,
                                      "rti.monitor.config.skip_writer_properties",
                                      "true",
                                      false);

            PropertyQosPolicyHelper.assert_property(
                                      domainParticipantQos.property,
                                      "rti.monitor.config.skip_reader_properties",
                                      "true",
                                      false);

            // The participant is created with no listener and a zero status mask. A null result
            // makes the next call on `_participant` throw, which the catch below wraps.
            _participant =
                (DomainParticipantImpl) pf.create_participant(domainId,
                                                              domainParticipantQos,
                                                              null,
                                                              0);
            _exceptionListener = null;
            // A null publisher or subscriber QoS is replaced with the participant's current
            // default, so sessions never see null QoS.
            if (null == publisherQos) {
                _publisherQos = new PublisherQos();
                _participant.get_default_publisher_qos(_publisherQos);
            } else {
                _publisherQos = publisherQos;
            }
            if (null == subscriberQos) {
                _subscriberQos = new SubscriberQos();
                _participant.get_default_subscriber_qos(_subscriberQos);
            } else {
                _subscriberQos = subscriberQos;
            }

            // The controller's current property is read first so that fields outside the token
            // bucket keep their values. Only the bucket fields are then overwritten.
            FlowController fc =
                _participant.lookup_flowcontroller(FlowController.DEFAULT_FLOW_CONTROLLER_NAME);

            FlowControllerProperty_t fcProperty = new FlowControllerProperty_t();
            fc.get_property(fcProperty);

            // default token bucket settings; any property values present
            // below override them.
            fcProperty.token_bucket.bytes_per_token = -1;
            fcProperty.token_bucket.max_tokens = -1;
            fcProperty.token_bucket.tokens_added_per_period = -1;
            fcProperty.token_bucket.tokens_leaked_per_period = 0;
            fcProperty.token_bucket.period.sec = 0;
            fcProperty.token_bucket.period.nanosec = 1000000;   // 1 millisec

            // Each optional `jms.flow_controller.*` property overrides one bucket field. For
            // example, `nanosec` set to `"500000"` with no `sec` property gives a period of 0 s
            // and 500000 ns. A non-numeric value makes `Integer.parseInt` throw, which deletes the
            // participant and fails construction.
            configProp = PropertyQosPolicyHelper.lookup_property(
                                    domainParticipantQos.property,
                                    "jms.flow_controller.bytes_per_token");

            if (null != configProp) {
                fcProperty.token_bucket.bytes_per_token =
                    Integer.parseInt(configProp.value);
            }

            configProp = PropertyQosPolicyHelper.lookup_property(
                                    domainParticipantQos.property,
                                    "jms.flow_controller.max_tokens");

            if (null != configProp) {
                fcProperty.token_bucket.max_tokens =
                    Integer.parseInt(configProp.value);
            }

            configProp = PropertyQosPolicyHelper.lookup_property(
                                    domainParticipantQos.property,
                                    "jms.flow_controller.tokens_added");

            if (null != configProp) {
                fcProperty.token_bucket.tokens_added_per_period =
                    Integer.parseInt(configProp.value);
            }

            configProp = PropertyQosPolicyHelper.lookup_property(
                                    domainParticipantQos.property,
                                    "jms.flow_controller.tokens_leaked");

            if (null != configProp) {
                fcProperty.token_bucket.tokens_leaked_per_period =
                    Integer.parseInt(configProp.value);
            }

            configProp = PropertyQosPolicyHelper.lookup_property(
                                    domainParticipantQos.property,
                                    "jms.flow_controller.sec");

            if (null != configProp) {
                fcProperty.token_bucket.period.sec =
                    Integer.parseInt(configProp.value);
            }

            configProp = PropertyQosPolicyHelper.lookup_property(
                                    domainParticipantQos.property,
                                    "jms.flow_controller.nanosec");

            if (null != configProp) {
                fcProperty.token_bucket.period.nanosec =
                    Integer.parseInt(configProp.value);
            }
            // Without this write-back, the edits to the local `fcProperty` copy would never reach
            // the controller.
            fc.set_property(fcProperty);

            // `_context` is assigned last, so the connection only counts as open after every
            // earlier step succeeded. A null `context` argument leaves it closed from the start.
            _topics = new ArrayList<Topic>();
            _context = context;
        } catch (Exception e) {
            // The participant is cleared even if deleting it fails; the deletion error is only
            // logged so that the original cause is the one rethrown.
            if (null != _participant) {
                try {
                    DomainParticipantFactory.get_instance()
                                            .delete_participant(_participant);
                } catch (RETCODE_ERROR ex) {
                    JmsLogger.logStackTrace(getClass(),
                                            "ConnectionImpl.<init>",
                                            ex);
                }
                finally {
                    _participant = null;
                }
            }
            Utilities.wrapAndThrowJMSException(e);
            // The helper always throws, but the compiler cannot see that. This throw lets the
            // compiler accept that final fields assigned only inside the try are never left
            // unassigned.
            throw new AssertionError("unreachable");
        }
    }

    /** if a connection is closed, the underlying naming context will be null. */
    private boolean isConnectionClosed() {
        // `_context` is volatile, so callers that do not hold the participant lock, such as
        // `getMetaData`, still see the null written by `close`.
        return null == getContext();
    }

    // Throws if the connection has been closed.
    private void verifyConnectionNotClosed() throws javax.jms.IllegalStateException {
        if (isConnectionClosed()) {
            throw new javax.jms.IllegalStateException("connection closed");
        }
    }

    /**
     * The mask is updated as well as every existing session, because `createTopicSession` passes
     * `_mask` to each new session. For example, `start` moves `_mask` from 0 to 0x600 and `stop`
     * clears those bits again, leaving any other bits unchanged.
     */
    private void setEnableNotifications(boolean value) throws JMSException {
        LockManager.lock(_participant);
        try {
            verifyConnectionNotClosed();
            // DATA_ON_READERS and DATA_AVAILABLE status bits
            if (value) {
                _mask |= 0x600;
            } else {
                _mask &= ~0x600;
            }
            Iterator<SessionImpl> i = _sessions.allChildren();
            while (i.hasNext()) {
                SessionImpl ss = i.next();
                ss.setEnableMessageNotifications(value);
                ss.setEnableStatusNotifications(value);
            }
        } finally {
            LockManager.unlock(_participant);
        }
    }

    /**
     * `transacted` and `acknowledgeMode` are validated before taking the lock. Besides the three
     * standard modes, only the values 6 and 7 are accepted.
     */
    public TopicSession createTopicSession(boolean transacted,
    int acknowledgeMode) throws JMSException {
        if (transacted) {
            throw new JMSException("transacted sessions not supported");
        }
        switch (acknowledgeMode) {
            case Session.AUTO_ACKNOWLEDGE:
            case Session.CLIENT_ACKNOWLEDGE:
            case Session.DUPS_OK_ACKNOWLEDGE:
            case 6:
            case 7:
                break;
            default:
                throw new JMSException("the specified acknowledge mode " +
                "is not recognized");
        }
        LockManager.lock(_participant);
        try {
            verifyConnectionNotClosed();

            // The snapshot is restored under the lock, right before it is handed to the new
            // session.
            _qosProfileSnapshot.restore();

            SessionImpl sessionImpl = new SessionImpl(
                _sessions,
                _publisherQos,
                _subscriberQos,
                _topics,
                this,
                _mask,
                acknowledgeMode,
                _qosProfileSnapshot);

            // The session is registered only after its constructor succeeds, so a failed
            // construction leaves `_sessions` unchanged.
            _sessions.addChild(sessionImpl);

            return sessionImpl;
        } finally {
            LockManager.unlock(_participant);
        }
    }

    /**
     * Every session this connection creates is a `TopicSession`.
     */
    public Session createSession(boolean transacted,
    int acknowledgeMode) throws JMSException {
        return createTopicSession(transacted, acknowledgeMode);
    }

    /**
     * This and the other connection-consumer factories throw the unchecked
     * `UnsupportedOperationException` rather than a `JMSException`.
     */
    public ConnectionConsumer createConnectionConsumer(
    javax.jms.Topic topic, String messageSelector,
    ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        throw new UnsupportedOperationException();
    }

    /**
     * No lock is taken here; the closed check relies on the volatile `_context`. The same metadata
     * instance is returned on every call.
     */
    public ConnectionMetaData getMetaData() throws JMSException {
        verifyConnectionNotClosed();
        return _metaData;
    }

    public ExceptionListener getExceptionListener() throws JMSException {
        verifyConnectionNotClosed();
        return _exceptionListener;
    }

    /**
     * Passing null is accepted and clears the listener.
     */
    public void setExceptionListener(
    ExceptionListener listener) throws JMSException {
        LockManager.lock(_participant);
        try {
            verifyConnectionNotClosed();
            _exceptionListener = listener;
        } finally {
            LockManager.unlock(_participant);
        }
    }

    public void start() throws JMSException {
        setEnableNotifications(true);
    }

    public void stop() throws JMSException {
        setEnableNotifications(false);
    }

    /**
     * If no client ID property exists yet, the participant name is stored as the client ID and
     * written back. Later calls then return the stored value even if the participant name changes.
     */
    public String getClientID() throws JMSException {
        LockManager.lock(_participant);
        try {
            verifyConnectionNotClosed();
            DomainParticipantQos qos = new DomainParticipantQos();
            _participant.get_qos(qos);
            Property_t myP = null;
            myP = PropertyQosPolicyHelper.lookup_property(qos.property,
                                                    "jms.connection.client_id");
            if (null == myP) {
                PropertyQosPolicyHelper.assert_property(qos.property,
                                                    "jms.connection.client_id",
                                                    qos.participant_name.name,
                                                    true);
                _participant.set_qos(qos);
                return qos.participant_name.name;
            }
            return myP.value;
        } finally {
            LockManager.unlock(_participant);
        }
    }

    /**
     * Each call overwrites any earlier client ID through a full read-modify-write of the
     * participant QoS, all under the lock.
     */
    public void setClientID(String s) throws JMSException {
        LockManager.lock(_participant);
        try {
            verifyConnectionNotClosed();
            DomainParticipantQos qos = new DomainParticipantQos();
            _participant.get_qos(qos);
            PropertyQosPolicyHelper.assert_property(qos.property,
                                                    "jms.connection.client_id",
                                                    s,
                                                    true);
            _participant.set_qos(qos);
        } finally {
            LockManager.unlock(_participant);
        }
    }

    public ConnectionConsumer createConnectionConsumer(
    Destination destination, String messageSelector,
    ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        throw new UnsupportedOperationException();
    }

    public ConnectionConsumer createDurableConnectionConsumer(
    javax.jms.Topic topic, String subscriptionName,
    String messageSelector, ServerSessionPool sessionPool,
    int maxMessages) throws JMSException {

        throw new UnsupportedOperationException();
    }

    /**
     * Returns null once `delete` has completed.
     */
    public DomainParticipantImpl getParticipant() {
        return _participant;
    }

    Context getContext() {
        return _context;
    }

    /**
     * Calling `close` again after a successful close returns immediately. Sessions are closed
     * first, then topics are deleted from the end of the list. If a deletion throws, `_context`
     * stays non-null, so a later `close` retries the remaining topics.
     */
    public void close() throws JMSException {
        assert null != _participant : "domain participant is null";

        LockManager.lock(_participant);
        try {
            if (isConnectionClosed()) {
                return;
            }

            Iterator<SessionImpl> i = _sessions.allChildren();
            while (i.hasNext()) {
                i.next().close();
            }
            while (!_topics.isEmpty()) {
                Topic topic = _topics.remove(_topics.size() - 1);
                _participant.delete_topic(topic);
            }
            _context = null;
        } catch (RETCODE_ERROR rc) {
            Utilities.wrapAndThrowJMSException(rc);
        } finally {
            LockManager.unlock(_participant);
        }
    }

    /**
     * `close` runs first, then each remaining session is deleted. The loop ends only once each
     * `child.delete()` removes its session from `_sessions`.
     */
    public void delete() throws JMSException {
        if (null == _participant) {
            return;
        }

        close();

        while (_sessions.hasChildren()) {
            SessionImpl child = _sessions.aChild();
            if (null != child) {
                child.delete();
            }
        }

        // The participant is deleted after everything it owns. `_participant` is cleared only on
        // success, so a failed deletion leaves it set and `delete` can be called again.
        try {
            DomainParticipantFactory.TheParticipantFactory
                                    .delete_participant(_participant);
            _participant = null;
        } catch (RETCODE_ERROR rc) {
            Utilities.wrapAndThrowJMSException(rc);
        }
    }

    /** Deletes the connection when it is garbage collected. */
    @Override
    protected void finalize() throws Throwable {
        // Errors from `delete` during finalization are logged at level 1 instead of propagating.
        try {
            delete();
            super.finalize();
        } catch (Exception e) {
            JmsLogger.log(1,
                          getClass(),
                          "ConnectionImpl.finalize",
                          e.getMessage());
        }
    }

    private ConnectionMetaData _metaData;
    private ExceptionListener _exceptionListener;
    /**
     * Holds the status bits passed to each new session, toggled by `start` and `stop`.
     */
    private int _mask;
    private final PublisherQos _publisherQos;
    private final SubscriberQos _subscriberQos;
    private DomainParticipantImpl _participant;
    private final Composition<ConnectionImpl,SessionImpl> _sessions;
    /**
     * The same list object is passed to every session. `close` empties it by deleting each topic
     * with the participant.
     */
    private final List<Topic> _topics; // topic support
    /**
     * Null means closed; it is set in the constructor and cleared by `close`.
     */
    private volatile Context _context;
    private final QosProfileSnapshot _qosProfileSnapshot;

    public Map<String,TopicSubscriber> subscriptions;

    { // instance initializer
        // Instance initializers run before the constructor body, so these fields are set even when
        // construction fails.
        _metaData = new ConnectionMetaDataImpl();
        _mask = 0;
        _sessions = new Composition<ConnectionImpl,SessionImpl>(this);
        subscriptions = new HashMap<String,TopicSubscriber>();
    }
}
