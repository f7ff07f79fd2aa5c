// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.domain.LocalWriter;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicImpl;
import com.lornevex.dds.topic.TypeSupportImpl;

import java.util.List;

/**
 * A data writer; the generated typed writers extend it. Built by the type support, then finished
 * by its publisher; the domain-side work is done by its LocalWriter.
 */
public class DataWriterImpl extends EntityImpl implements DataWriter {

    private DataWriterListener _initialListener;
    private final int _initialMask;
    private PublisherImpl _publisher;
    private TopicImpl _topic;
    private LocalWriter _local;

    public DataWriterImpl(long nativeWriter, DataWriterListener listener, int mask, TypeSupportImpl typeSupport) {
        super(nativeWriter);
        _initialListener = listener;
        _initialMask = mask;
    }

    void initI(PublisherImpl publisher, TopicImpl topic, DataWriterQos qos, List<String> partitions) {
        _publisher = publisher;
        _topic = topic;
        _local = new LocalWriter(publisher.participantI(), get_native_pointer(), this, topic, qos, partitions,
            _initialListener, _initialMask);
        _initialListener = null;
    }

    LocalWriter localI() {
        if (_local == null) {
            throw new RETCODE_PRECONDITION_NOT_MET("data writer not created by a publisher");
        }
        return _local;
    }

    // ------------------------------------------------------------------ writing

    public void write_untyped(Object sample, InstanceHandle_t handle) {
        long ms = System.currentTimeMillis();
        write_w_timestamp_untyped(sample, handle, new Time_t((int) (ms / 1000), (int) (ms % 1000) * 1000000));
    }

    /** Serializes the sample now and delivers it (or holds it while coherent changes are open). */
    public void write_w_timestamp_untyped(Object sample, InstanceHandle_t handle, Time_t timestamp) {
        LocalWriter local = localI();
        _publisher.writeI(local, local.prepare(sample, timestamp));
    }

    public InstanceHandle_t register_instance_untyped(Object instance) {
        return localI().register_instance(instance);
    }

    /**
     * The timestamp argument is ignored here, and the instance is registered the same way as by
     * register_instance_untyped, whereas the DDS API records the given source timestamp.
     */
    public InstanceHandle_t register_instance_w_timestamp_untyped(Object instance, Time_t timestamp) {
        return localI().register_instance(instance);
    }

    /**
     * Unregistering is not supported by this stub and always throws UnsupportedOperationException,
     * whereas DDS data writers support unregister_instance.
     */
    public void unregister_instance_untyped(Object instance, InstanceHandle_t handle) {
        throw new UnsupportedOperationException("unregister_instance is not supported by the stand-in");
    }

    public void unregister_instance_w_timestamp_untyped(Object instance, InstanceHandle_t handle, Time_t timestamp) {
        throw new UnsupportedOperationException("unregister_instance is not supported by the stand-in");
    }

    /**
     * Disposing is not supported by this stub and always throws UnsupportedOperationException,
     * whereas DDS data writers support dispose.
     */
    public void dispose_untyped(Object instance, InstanceHandle_t handle) {
        throw new UnsupportedOperationException("dispose is not supported by the stand-in");
    }

    public void dispose_w_timestamp_untyped(Object instance, InstanceHandle_t handle, Time_t timestamp) {
        throw new UnsupportedOperationException("dispose is not supported by the stand-in");
    }

    /**
     * This stub always throws UnsupportedOperationException here, whereas the DDS API fills the
     * key holder from the given instance handle.
     */
    public void get_key_value_untyped(Object keyHolder, InstanceHandle_t handle) {
        throw new UnsupportedOperationException("get_key_value is not supported by the stand-in");
    }

    public InstanceHandle_t lookup_instance_untyped(Object keyHolder) {
        return localI().lookup_instance(keyHolder);
    }

    /** Samples are delivered when written; nothing is batched. */
    public void flush() {
        localI();
    }

    // ------------------------------------------------------------------ QoS, listener, relations

    public void get_qos(DataWriterQos qos) {
        localI().get_qos(qos);
    }

    public void set_qos(DataWriterQos qos) {
        localI().set_qos(qos);
    }

    public void set_listener(DataWriterListener listener, int mask) {
        localI().set_listener(listener, mask);
    }

    public Publisher get_publisher() {
        return _publisher;
    }

    public Topic get_topic() {
        return _topic;
    }

    // ------------------------------------------------------------------ statuses

    public void get_liveliness_lost_status(LivelinessLostStatus status) {
        localI().get_status(status);
    }

    public void get_offered_deadline_missed_status(OfferedDeadlineMissedStatus status) {
        localI().get_status(status);
    }

    public void get_offered_incompatible_qos_status(OfferedIncompatibleQosStatus status) {
        localI().get_status(status);
    }

    public void get_publication_matched_status(PublicationMatchedStatus status) {
        localI().get_status(status);
    }

    public void get_reliable_reader_activity_changed_status(ReliableReaderActivityChangedStatus status) {
        localI().get_status(status);
    }

    public void get_reliable_writer_cache_changed_status(ReliableWriterCacheChangedStatus status) {
        localI().get_status(status);
    }
}
