// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.infrastructure.EndpointGroup_t;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.QosSupport;
import com.lornevex.dds.infrastructure.RETCODE_ALREADY_DELETED;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.infrastructure.WireProtocolQosPolicy;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.FlowController;
import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.publication.PublisherImpl;
import com.lornevex.dds.publication.PublisherListener;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.Subscriber;
import com.lornevex.dds.subscription.SubscriberImpl;
import com.lornevex.dds.subscription.SubscriberListener;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.ContentFilteredTopic;
import com.lornevex.dds.topic.ContentFilteredTopicImpl;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicImpl;
import com.lornevex.dds.topic.TopicListener;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.topic.TypeSupportImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** A participant: registered types, topics, publishers, subscribers and a delivery thread. */
public class DomainParticipantImpl extends EntityImpl implements DomainParticipant {

    /** rtps_host_id when left automatic: every participant of the stand-in is on this host. */
    private static final int LOCAL_HOST_ID = 0x7F000001;
    private static final AtomicInteger INSTANCE_IDS = new AtomicInteger();

    private final LocalDomain _domain;
    private final Dispatcher _dispatcher;
    private final DomainParticipantQos _qos = new DomainParticipantQos();
    private final int _participantId;
    private final Map<String, TypeSupportImpl> _types = new HashMap<>();
    private final Map<String, TopicDescription> _topics = new LinkedHashMap<>();
    private final List<PublisherImpl> _publishers = new ArrayList<>();
    private final List<SubscriberImpl> _subscribers = new ArrayList<>();
    private final Map<String, FlowController> _flowControllers = new HashMap<>();
    private volatile boolean _deleted;

    /** Created by the factory, which has checked the QoS; automatic wire protocol ids get values here. */
    DomainParticipantImpl(int domainId, LocalDomain domain, DomainParticipantQos qos, int participantId) {
        super(new_native_pointerI());
        _domain = domain;
        _participantId = participantId;
        QosSupport.copy(_qos, qos);
        WireProtocolQosPolicy wire = _qos.wire_protocol;
        wire.participant_id = participantId;
        if (wire.rtps_host_id == 0) {
            wire.rtps_host_id = LOCAL_HOST_ID;
        }
        if (wire.rtps_app_id == 0) {
            wire.rtps_app_id = (int) ProcessHandle.current().pid();
        }
        if (wire.rtps_instance_id == 0) {
            wire.rtps_instance_id = INSTANCE_IDS.incrementAndGet();
        }
        _dispatcher = new Dispatcher("participant " + domainId + "." + participantId + " delivery");
        _flowControllers.put(FlowController.DEFAULT_FLOW_CONTROLLER_NAME, new FlowController());
    }

    LocalDomain domainI() {
        return _domain;
    }

    Dispatcher dispatcherI() {
        return _dispatcher;
    }

    int participantIdI() {
        return _participantId;
    }

    /** The first 12 octets of an automatic GUID: host, application and instance ids. */
    synchronized void guidPrefixI(byte[] guid) {
        int[] ids = {_qos.wire_protocol.rtps_host_id, _qos.wire_protocol.rtps_app_id,
            _qos.wire_protocol.rtps_instance_id};
        for (int i = 0; i < 12; i++) {
            guid[i] = (byte) (ids[i / 4] >>> (24 - 8 * (i % 4)));
        }
    }

    synchronized List<TopicImpl> topicsI() {
        List<TopicImpl> topics = new ArrayList<>();
        for (TopicDescription d : _topics.values()) {
            if (d instanceof TopicImpl) {
                topics.add((TopicImpl) d);
            }
        }
        return topics;
    }

    public synchronized boolean has_topicI(TopicImpl topic) {
        return _topics.get(topic.get_name()) == topic;
    }

    public synchronized boolean has_descriptionI(TopicDescription description) {
        return _topics.get(description.get_name()) == description;
    }

    private void checkAlive() {
        if (_deleted) {
            throw new RETCODE_ALREADY_DELETED("participant deleted");
        }
    }

    // ------------------------------------------------------------------ types

    /** Registering the same type support again under a name is fine; another one is not. */
    public synchronized void register_type_supportI(String typeName, TypeSupportImpl typeSupport) {
        checkAlive();
        TypeSupportImpl existing = _types.get(typeName);
        if (existing != null && existing.getClass() != typeSupport.getClass()) {
            throw new RETCODE_PRECONDITION_NOT_MET("type name " + typeName + " is registered for "
                + existing.get_type_nameI());
        }
        _types.put(typeName, typeSupport);
    }

    public synchronized void unregister_type_supportI(String typeName) {
        for (TopicDescription d : _topics.values()) {
            if (d.get_type_name().equals(typeName)) {
                throw new RETCODE_PRECONDITION_NOT_MET("type " + typeName + " is used by topic " + d.get_name());
            }
        }
        if (_types.remove(typeName) == null) {
            throw new RETCODE_BAD_PARAMETER("type " + typeName + " is not registered");
        }
    }

    // ------------------------------------------------------------------ publishers and subscribers

    public Publisher create_publisher(PublisherQos qos, PublisherListener listener, int mask) {
        // A non-null listener makes this stub throw and the status mask is ignored, whereas the
        // DDS standard's create_publisher accepts a listener and a mask.
        checkAlive();
        if (listener != null) {
            throw new UnsupportedOperationException("publisher listeners are not supported by the stand-in");
        }
        QosSupport.checkConsistency(qos);
        PublisherImpl publisher = new PublisherImpl(this, qos);
        synchronized (this) {
            _publishers.add(publisher);
        }
        return publisher;
    }

    /** The publisher must have no writers left; deleting it twice does nothing. */
    public void delete_publisher(Publisher publisher) {
        if (publisher == null || publisher.get_participant() != this) {
            throw new RETCODE_PRECONDITION_NOT_MET("not a publisher of this participant");
        }
        PublisherImpl impl = (PublisherImpl) publisher;
        synchronized (this) {
            if (!_publishers.contains(impl)) {
                return;
            }
            if (!impl.is_emptyI()) {
                throw new RETCODE_PRECONDITION_NOT_MET("publisher still has data writers");
            }
            _publishers.remove(impl);
        }
        impl.deleteI();
    }

    public Subscriber create_subscriber(SubscriberQos qos, SubscriberListener listener, int mask) {
        // A non-null listener makes this stub throw and the status mask is ignored, whereas the
        // DDS standard's create_subscriber accepts a listener and a mask.
        checkAlive();
        if (listener != null) {
            throw new UnsupportedOperationException("subscriber listeners are not supported by the stand-in");
        }
        QosSupport.checkConsistency(qos);
        SubscriberImpl subscriber = new SubscriberImpl(this, qos);
        synchronized (this) {
            _subscribers.add(subscriber);
        }
        return subscriber;
    }

    /** The subscriber must have no readers left; deleting it twice does nothing. */
    public void delete_subscriber(Subscriber subscriber) {
        if (subscriber == null || subscriber.get_participant() != this) {
            throw new RETCODE_PRECONDITION_NOT_MET("not a subscriber of this participant");
        }
        SubscriberImpl impl = (SubscriberImpl) subscriber;
        synchronized (this) {
            if (!_subscribers.contains(impl)) {
                return;
            }
            if (!impl.is_emptyI()) {
                throw new RETCODE_PRECONDITION_NOT_MET("subscriber still has data readers");
            }
            _subscribers.remove(impl);
        }
        impl.deleteI();
    }

    // ------------------------------------------------------------------ topics

    /** The type must be registered on this participant and the name not yet used by it. */
    public Topic create_topic(String name, String typeName, TopicQos qos, TopicListener listener, int mask) {
        checkAlive();
        QosSupport.checkConsistency(qos);
        TopicImpl topic;
        synchronized (this) {
            if (_topics.containsKey(name)) {
                throw new RETCODE_PRECONDITION_NOT_MET("topic " + name + " already exists in this participant");
            }
            TypeSupportImpl typeSupport = _types.get(typeName);
            if (typeSupport == null) {
                throw new RETCODE_PRECONDITION_NOT_MET("type " + typeName + " is not registered");
            }
            topic = new TopicImpl(new_native_pointerI(), this, name, typeName, typeSupport, qos, listener, mask,
                _dispatcher::post);
            _topics.put(name, topic);
        }
        _domain.topicCreated(topic);
        return topic;
    }

    /** No endpoint or content-filtered topic may still use it; deleting it twice does nothing. */
    public void delete_topic(Topic topic) {
        if (!(topic instanceof TopicImpl) || topic.get_participant() != this) {
            throw new RETCODE_PRECONDITION_NOT_MET("not a topic of this participant");
        }
        synchronized (this) {
            if (_topics.get(topic.get_name()) != topic) {
                return;
            }
            for (TopicDescription d : _topics.values()) {
                if (d instanceof ContentFilteredTopic && ((ContentFilteredTopic) d).get_related_topic() == topic) {
                    throw new RETCODE_PRECONDITION_NOT_MET("content-filtered topic " + d.get_name() + " uses it");
                }
            }
            checkUnused(topic);
            _topics.remove(topic.get_name());
        }
    }

    private void checkUnused(TopicDescription description) {
        for (PublisherImpl p : _publishers) {
            if (description instanceof TopicImpl && p.uses_topicI((TopicImpl) description)) {
                throw new RETCODE_PRECONDITION_NOT_MET(description.get_name() + " still has data writers");
            }
        }
        for (SubscriberImpl s : _subscribers) {
            if (s.uses_descriptionI(description)) {
                throw new RETCODE_PRECONDITION_NOT_MET(description.get_name() + " still has data readers");
            }
        }
    }

    /** Null when the filter expression does not compile for the related topic's type. */
    public ContentFilteredTopic create_contentfilteredtopic(String name, Topic related, String filterExpression,
                                                            StringSeq expressionParameters) {
        checkAlive();
        if (!(related instanceof TopicImpl) || !has_topicI((TopicImpl) related)) {
            throw new RETCODE_BAD_PARAMETER("related topic is not a topic of this participant");
        }
        ContentFilteredTopicImpl topic = ContentFilteredTopicImpl.create(name, (TopicImpl) related,
            filterExpression, expressionParameters == null ? new StringSeq() : expressionParameters);
        if (topic == null) {
            return null;
        }
        synchronized (this) {
            if (_topics.containsKey(name)) {
                throw new RETCODE_PRECONDITION_NOT_MET("topic " + name + " already exists in this participant");
            }
            _topics.put(name, topic);
        }
        return topic;
    }

    /** No reader may still use it; deleting it twice does nothing. */
    public void delete_contentfilteredtopic(ContentFilteredTopic topic) {
        if (topic == null || topic.get_participant() != this) {
            throw new RETCODE_PRECONDITION_NOT_MET("not a content-filtered topic of this participant");
        }
        synchronized (this) {
            if (_topics.get(topic.get_name()) != topic) {
                return;
            }
            checkUnused(topic);
            _topics.remove(topic.get_name());
        }
    }

    /** Only this participant's own topics and content-filtered topics. */
    public synchronized TopicDescription lookup_topicdescription(String name) {
        return _topics.get(name);
    }

    // ------------------------------------------------------------------ other entities

    public synchronized FlowController lookup_flowcontroller(String name) {
        return _flowControllers.get(name);
    }

    public void register_durable_subscription(EndpointGroup_t group, String topicName) {
        checkAlive();
        _domain.registerDurable(group, topicName);
    }

    public void delete_durable_subscription(EndpointGroup_t group) {
        checkAlive();
        _domain.deleteDurable(group);
    }

    /** Deletes every publisher, subscriber and topic (with their endpoints). */
    public void delete_contained_entities() {
        List<PublisherImpl> publishers;
        List<SubscriberImpl> subscribers;
        synchronized (this) {
            publishers = new ArrayList<>(_publishers);
            subscribers = new ArrayList<>(_subscribers);
            _publishers.clear();
            _subscribers.clear();
        }
        for (PublisherImpl p : publishers) {
            p.deleteI();
        }
        for (SubscriberImpl s : subscribers) {
            s.deleteI();
        }
        synchronized (this) {
            _topics.clear();
        }
    }

    /** Called by the factory: deletes what is left and stops the delivery thread. */
    void deleteI() {
        delete_contained_entities();
        _deleted = true;
        _domain.removeParticipant(this);
        _dispatcher.stop();
    }

    boolean is_deletedI() {
        return _deleted;
    }

    // ------------------------------------------------------------------ QoS

    public synchronized void get_qos(DomainParticipantQos qos) {
        QosSupport.copy(qos, _qos);
    }

    /** Copies the QoS; wire protocol ids stay as assigned at creation. */
    public synchronized void set_qos(DomainParticipantQos qos) {
        checkAlive();
        QosSupport.checkConsistency(qos);
        WireProtocolQosPolicy wire = new WireProtocolQosPolicy();
        QosSupport.copy(wire, _qos.wire_protocol);
        QosSupport.copy(_qos, qos);
        QosSupport.copy(_qos.wire_protocol, wire);
    }

    public void get_default_publisher_qos(PublisherQos qos) {
        // Here and in the four default-QoS getters that follow, the stub always gives the class's
        // initial values. The DDS standard returns the participant's current default, which its
        // set_default_*_qos operations can change.
        QosSupport.reset(qos);
    }

    public void get_default_subscriber_qos(SubscriberQos qos) {
        QosSupport.reset(qos);
    }

    public void get_default_topic_qos(TopicQos qos) {
        QosSupport.reset(qos);
    }

    public void get_default_datawriter_qos(DataWriterQos qos) {
        QosSupport.reset(qos);
    }

    public void get_default_datareader_qos(DataReaderQos qos) {
        QosSupport.reset(qos);
    }
}
