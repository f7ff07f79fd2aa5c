// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.topic.Topic;

/** Writes samples of one topic. */
public interface DataWriter {
    void write_untyped(Object sample, InstanceHandle_t handle);

    void get_qos(DataWriterQos qos);

    void set_qos(DataWriterQos qos);

    void set_listener(DataWriterListener listener, int mask);

    void flush();

    Publisher get_publisher();

    Topic get_topic();

    void get_liveliness_lost_status(LivelinessLostStatus status);

    void get_offered_deadline_missed_status(OfferedDeadlineMissedStatus status);

    void get_offered_incompatible_qos_status(OfferedIncompatibleQosStatus status);

    void get_publication_matched_status(PublicationMatchedStatus status);

    void get_reliable_reader_activity_changed_status(ReliableReaderActivityChangedStatus status);

    void get_reliable_writer_cache_changed_status(ReliableWriterCacheChangedStatus status);
}
