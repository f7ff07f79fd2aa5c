// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.infrastructure.QosProfileSet;
import com.lornevex.dds.infrastructure.QosSupport;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.typecode.TypeCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The participant factory (a singleton, an instance of DomainParticipantFactoryImpl): creates
 * participants and holds the QoS profiles loaded from the XML string profile.
 */
public abstract class DomainParticipantFactory {

    /** Passed to create_participant to mean "the factory's default participant QoS". */
    public static final DomainParticipantQos PARTICIPANT_QOS_DEFAULT = new DomainParticipantQos();

    public static final DomainParticipantFactory TheParticipantFactory = new DomainParticipantFactoryImpl();

    private final DomainParticipantFactoryQos _qos = new DomainParticipantFactoryQos();
    private final DomainParticipantQos _defaultParticipantQos = new DomainParticipantQos();
    private final Map<String, QosProfileSet> _parsedProfiles = new HashMap<>();
    private final List<DomainParticipantImpl> _participants = new ArrayList<>();
    private QosProfileSet _profiles;

    DomainParticipantFactory() {
    }

    public static DomainParticipantFactory get_instance() {
        return TheParticipantFactory;
    }

    // ------------------------------------------------------------------ participants

    /** Checks and copies the QoS; listeners are not supported. */
    public DomainParticipant create_participant(int domainId, DomainParticipantQos qos,
                                                DomainParticipantListener listener, int mask) {
        if (listener != null) {
            throw new UnsupportedOperationException("participant listeners are not supported by the stand-in");
        }
        DomainParticipantQos q = new DomainParticipantQos();
        if (qos == PARTICIPANT_QOS_DEFAULT) {
            get_default_participant_qos(q);
        } else {
            QosSupport.copy(q, qos);
        }
        QosSupport.checkConsistency(q);
        LocalDomain domain = LocalDomain.of(domainId);
        DomainParticipantImpl participant;
        synchronized (domain) {
            int id = q.wire_protocol.participant_id >= 0 ? q.wire_protocol.participant_id : domain.freeParticipantId();
            participant = new DomainParticipantImpl(domainId, domain, q, id);
            domain.addParticipant(participant);
        }
        synchronized (this) {
            _participants.add(participant);
        }
        return participant;
    }

    /** Deletes whatever the participant still contains; deleting it twice does nothing. */
    public void delete_participant(DomainParticipant participant) {
        if (!(participant instanceof DomainParticipantImpl)) {
            throw new RETCODE_BAD_PARAMETER("not a participant of this factory");
        }
        synchronized (this) {
            if (!_participants.remove(participant)) {
                return;
            }
        }
        ((DomainParticipantImpl) participant).deleteI();
    }

    public synchronized void get_default_participant_qos(DomainParticipantQos qos) {
        QosSupport.copy(qos, _defaultParticipantQos);
    }

    // ------------------------------------------------------------------ factory QoS and profiles

    public synchronized void get_qos(DomainParticipantFactoryQos qos) {
        QosSupport.copy(qos, _qos);
    }

    /**
     * Stores the QoS and loads the profiles of profile.string_profile (its strings joined into
     * one DDS XML document); parsed documents are cached by their text. Throws on malformed XML
     * and then keeps the previous QoS.
     */
    public synchronized void set_qos(DomainParticipantFactoryQos qos) {
        String xml = String.join("", qos.profile.string_profile);
        QosProfileSet profiles = null;
        if (!xml.trim().isEmpty()) {
            profiles = _parsedProfiles.get(xml);
            if (profiles == null) {
                profiles = QosProfileSet.parse(xml);
                _parsedProfiles.put(xml, profiles);
            }
        }
        QosSupport.copy(_qos, qos);
        _profiles = profiles;
    }

    private synchronized QosProfileSet profiles() {
        if (_profiles == null) {
            throw new RETCODE_ERROR("no QoS profiles loaded");
        }
        return _profiles;
    }

    public void get_participant_qos_from_profile(DomainParticipantQos qos, String library, String profile) {
        profiles().fill("participant_qos", qos, library, profile);
    }

    public void get_publisher_qos_from_profile(PublisherQos qos, String library, String profile) {
        profiles().fill("publisher_qos", qos, library, profile);
    }

    public void get_subscriber_qos_from_profile(SubscriberQos qos, String library, String profile) {
        profiles().fill("subscriber_qos", qos, library, profile);
    }

    public void get_topic_qos_from_profile(TopicQos qos, String library, String profile) {
        profiles().fill("topic_qos", qos, library, profile);
    }

    public void get_datawriter_qos_from_profile(DataWriterQos qos, String library, String profile) {
        profiles().fill("datawriter_qos", qos, library, profile);
    }

    public void get_datareader_qos_from_profile(DataReaderQos qos, String library, String profile) {
        profiles().fill("datareader_qos", qos, library, profile);
    }

    /** The stand-in loads no type libraries, so no type is ever found: null. */
    public TypeCode get_typecode_from_type_library(String library, String typeName) {
        return null;
    }
}
