// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.domain.LocalWriter;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.QosSupport;
import com.lornevex.dds.infrastructure.RETCODE_ALREADY_DELETED;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicImpl;

import java.util.ArrayList;
import java.util.List;

/** A publisher of one participant: owns its writers and holds writes during coherent changes. */
public class PublisherImpl extends EntityImpl implements Publisher {

    private final DomainParticipantImpl _participant;
    private final PublisherQos _qos = new PublisherQos();
    private final List<DataWriterImpl> _writers = new ArrayList<>();
    private final List<Object[]> _held = new ArrayList<>();
    private int _coherentDepth;
    private volatile boolean _deleted;

    /** Created by the participant. */
    public PublisherImpl(DomainParticipantImpl participant, PublisherQos qos) {
        super(new_native_pointerI());
        _participant = participant;
        QosSupport.copy(_qos, qos);
    }

    DomainParticipantImpl participantI() {
        return _participant;
    }

    private void checkAlive() {
        if (_deleted) {
            throw new RETCODE_ALREADY_DELETED("publisher deleted");
        }
    }

    public DataWriter create_datawriter(Topic topic, DataWriterQos qos, DataWriterListener listener, int mask) {
        checkAlive();
        if (!(topic instanceof TopicImpl) || topic.get_participant() != _participant
            || !_participant.has_topicI((TopicImpl) topic)) {
            throw new RETCODE_BAD_PARAMETER("not a topic of this publisher's participant");
        }
        QosSupport.checkConsistency(qos);
        TopicImpl t = (TopicImpl) topic;
        DataWriterImpl writer = (DataWriterImpl) t.get_data_type()
            .createDataWriterI(new_native_pointerI(), listener, mask);
        writer.initI(this, t, qos, partitions());
        synchronized (this) {
            _writers.add(writer);
        }
        return writer;
    }

    /** Deleting a writer twice does nothing. */
    public void delete_datawriter(DataWriter writer) {
        if (!(writer instanceof DataWriterImpl) || writer.get_publisher() != this) {
            throw new RETCODE_PRECONDITION_NOT_MET("not a writer of this publisher");
        }
        DataWriterImpl impl = (DataWriterImpl) writer;
        LocalWriter local = impl.localI();
        synchronized (this) {
            _writers.remove(impl);
            _held.removeIf(h -> h[0] == local);
        }
        local.delete();
    }

    public synchronized DataWriter lookup_datawriter(String topicName) {
        for (DataWriterImpl w : _writers) {
            if (w.get_topic().get_name().equals(topicName)) {
                return w;
            }
        }
        return null;
    }

    public synchronized boolean uses_topicI(TopicImpl topic) {
        for (DataWriterImpl w : _writers) {
            if (w.get_topic() == topic) {
                return true;
            }
        }
        return false;
    }

    private void delete_contained_entities() {
        List<DataWriterImpl> writers;
        synchronized (this) {
            writers = new ArrayList<>(_writers);
        }
        for (DataWriterImpl w : writers) {
            delete_datawriter(w);
        }
    }

    /** Called by the participant: deletes what is left and marks the publisher deleted. */
    public void deleteI() {
        delete_contained_entities();
        _deleted = true;
    }

    public synchronized boolean is_emptyI() {
        return _writers.isEmpty();
    }

    public DomainParticipant get_participant() {
        return _participant;
    }

    // ------------------------------------------------------------------ coherent changes

    public synchronized void begin_coherent_changes() {
        checkAlive();
        _coherentDepth++;
    }

    /** Delivers the writes held since the outermost begin_coherent_changes, in write order. */
    public void end_coherent_changes() {
        List<Object[]> held;
        synchronized (this) {
            if (_coherentDepth == 0) {
                throw new RETCODE_PRECONDITION_NOT_MET("no coherent changes begun");
            }
            if (--_coherentDepth > 0) {
                return;
            }
            held = new ArrayList<>(_held);
            _held.clear();
        }
        for (Object[] h : held) {
            try {
                ((LocalWriter) h[0]).publish(h[1]);
            } catch (RETCODE_ALREADY_DELETED e) {
                // the writer was deleted while its write was held
            }
        }
    }

    void writeI(LocalWriter writer, Object prepared) {
        synchronized (this) {
            if (_coherentDepth > 0) {
                _held.add(new Object[] {writer, prepared});
                return;
            }
        }
        writer.publish(prepared);
    }

    // ------------------------------------------------------------------ QoS

    public synchronized void get_qos(PublisherQos qos) {
        QosSupport.copy(qos, _qos);
    }

    private synchronized List<String> partitions() {
        return new ArrayList<>(_qos.partition.name);
    }
}
