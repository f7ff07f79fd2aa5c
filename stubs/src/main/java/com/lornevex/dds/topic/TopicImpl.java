// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.QosSupport;
import com.lornevex.dds.infrastructure.StatusKind;

import java.util.concurrent.Executor;

/** A topic created by a participant. */
public class TopicImpl extends EntityImpl implements Topic, NativeTopicDescription {

    private final DomainParticipant _participant;
    private final String _name;
    private final String _typeName;
    private final TypeSupportImpl _typeSupport;
    private final Executor _delivery;
    private final TopicQos _qos = new TopicQos();
    private final InconsistentTopicStatus _inconsistent = new InconsistentTopicStatus();
    private final TopicListener _listener;
    private final int _mask;

    /** Created by the participant; callbacks run on its delivery thread. */
    public TopicImpl(long nativePointer, DomainParticipant participant, String name, String typeName,
                     TypeSupportImpl typeSupport, TopicQos qos, TopicListener listener, int mask,
                     Executor delivery) {
        super(nativePointer);
        _participant = participant;
        _name = name;
        _typeName = typeName;
        _typeSupport = typeSupport;
        _delivery = delivery;
        _listener = listener;
        _mask = mask;
        QosSupport.copy(_qos, qos);
    }

    public String get_name() {
        return _name;
    }

    public String get_type_name() {
        return _typeName;
    }

    public DomainParticipant get_participant() {
        return _participant;
    }

    public TypeSupportImpl get_data_type() {
        return _typeSupport;
    }

    public synchronized void get_qos(TopicQos qos) {
        QosSupport.copy(qos, _qos);
    }

    public synchronized void get_inconsistent_topic_status(InconsistentTopicStatus status) {
        status.copy_from(_inconsistent);
        _inconsistent.total_count_change = 0;
    }

    /** Another topic of this name with a different type exists in the domain. */
    public synchronized void inconsistentI() {
        _inconsistent.total_count++;
        _inconsistent.total_count_change++;
        if (_listener != null && (_mask & StatusKind.INCONSISTENT_TOPIC_STATUS) != 0) {
            _delivery.execute(this::callListener);
        }
    }

    private void callListener() {
        TopicListener l;
        InconsistentTopicStatus status = new InconsistentTopicStatus();
        synchronized (this) {
            if (_listener == null || (_mask & StatusKind.INCONSISTENT_TOPIC_STATUS) == 0) {
                return;
            }
            l = _listener;
            get_inconsistent_topic_status(status);
        }
        l.on_inconsistent_topic(this, status);
    }
}
