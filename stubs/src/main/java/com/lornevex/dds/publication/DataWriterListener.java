// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.Cookie_t;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Locator_t;

/** Callbacks of a data writer; called on the participant's delivery thread. */
public interface DataWriterListener {
    void on_application_acknowledgment(DataWriter writer, AcknowledgmentInfo info);

    void on_destination_unreachable(DataWriter writer, InstanceHandle_t handle, Locator_t destination);

    Object on_data_request(DataWriter writer, Cookie_t cookie);

    void on_data_return(DataWriter writer, Object instanceData, Cookie_t cookie);

    void on_sample_removed(DataWriter writer, Cookie_t cookie);

    void on_instance_replaced(DataWriter writer, InstanceHandle_t handle);

    void on_liveliness_lost(DataWriter writer, LivelinessLostStatus status);

    void on_offered_deadline_missed(DataWriter writer, OfferedDeadlineMissedStatus status);

    void on_offered_incompatible_qos(DataWriter writer, OfferedIncompatibleQosStatus status);

    void on_publication_matched(DataWriter writer, PublicationMatchedStatus status);

    void on_reliable_reader_activity_changed(DataWriter writer, ReliableReaderActivityChangedStatus status);

    void on_reliable_writer_cache_changed(DataWriter writer, ReliableWriterCacheChangedStatus status);
}
