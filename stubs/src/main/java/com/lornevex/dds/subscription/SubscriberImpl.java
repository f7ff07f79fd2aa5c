// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.QosSupport;
import com.lornevex.dds.infrastructure.RETCODE_ALREADY_DELETED;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.topic.ContentFilteredTopic;
import com.lornevex.dds.topic.NativeTopicDescription;
import com.lornevex.dds.topic.TopicDescription;

import java.util.ArrayList;
import java.util.List;

/** A subscriber of one participant: owns its readers. */
public class SubscriberImpl extends EntityImpl implements Subscriber {

    private final DomainParticipantImpl _participant;
    private final SubscriberQos _qos = new SubscriberQos();
    private final List<DataReaderImpl> _readers = new ArrayList<>();
    private volatile boolean _deleted;

    /** Created by the participant. */
    public SubscriberImpl(DomainParticipantImpl participant, SubscriberQos qos) {
        super(new_native_pointerI());
        _participant = participant;
        QosSupport.copy(_qos, qos);
    }

    DomainParticipantImpl participantI() {
        return _participant;
    }

    /** Accepts a topic or content-filtered topic of this participant. */
    public DataReader create_datareader(TopicDescription topic, DataReaderQos qos, DataReaderListener listener,
                                        int mask) {
        if (_deleted) {
            throw new RETCODE_ALREADY_DELETED("subscriber deleted");
        }
        if (!(topic instanceof NativeTopicDescription) || topic.get_participant() != _participant
            || !_participant.has_descriptionI(topic)) {
            throw new RETCODE_BAD_PARAMETER("not a topic description of this subscriber's participant");
        }
        QosSupport.checkConsistency(qos);
        DataReaderImpl reader = (DataReaderImpl) ((NativeTopicDescription) topic).get_data_type()
            .createDataReaderI(new_native_pointerI(), listener, mask);
        reader.initI(this, topic, qos, partitions());
        synchronized (this) {
            _readers.add(reader);
        }
        return reader;
    }

    /** Never waits for a callback in progress; deleting a reader twice does nothing. */
    public void delete_datareader(DataReader reader) {
        if (!(reader instanceof DataReaderImpl) || reader.get_subscriber() != this) {
            throw new RETCODE_PRECONDITION_NOT_MET("not a reader of this subscriber");
        }
        synchronized (this) {
            _readers.remove(reader);
        }
        ((DataReaderImpl) reader).localI().delete();
    }

    /** A reader whose topic description (or its related topic) has that name. */
    public synchronized DataReader lookup_datareader(String topicName) {
        for (DataReaderImpl r : _readers) {
            if (r.get_topicdescription().get_name().equals(topicName)) {
                return r;
            }
        }
        for (DataReaderImpl r : _readers) {
            TopicDescription d = r.get_topicdescription();
            if (d instanceof ContentFilteredTopic
                && ((ContentFilteredTopic) d).get_related_topic().get_name().equals(topicName)) {
                return r;
            }
        }
        return null;
    }

    public synchronized boolean uses_descriptionI(TopicDescription description) {
        for (DataReaderImpl r : _readers) {
            TopicDescription d = r.get_topicdescription();
            if (d == description || (d instanceof ContentFilteredTopic
                && ((ContentFilteredTopic) d).get_related_topic() == description)) {
                return true;
            }
        }
        return false;
    }

    private void delete_contained_entities() {
        List<DataReaderImpl> readers;
        synchronized (this) {
            readers = new ArrayList<>(_readers);
        }
        for (DataReaderImpl r : readers) {
            delete_datareader(r);
        }
    }

    /** Called by the participant: deletes what is left and marks the subscriber deleted. */
    public void deleteI() {
        delete_contained_entities();
        _deleted = true;
    }

    public synchronized boolean is_emptyI() {
        return _readers.isEmpty();
    }

    public DomainParticipant get_participant() {
        return _participant;
    }

    public synchronized void get_qos(SubscriberQos qos) {
        QosSupport.copy(qos, _qos);
    }

    private synchronized List<String> partitions() {
        return new ArrayList<>(_qos.partition.name);
    }
}
