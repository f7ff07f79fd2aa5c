// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

/** Callbacks of a data reader; called on the participant's delivery thread. */
public interface DataReaderListener {
    void on_data_available(DataReader reader);

    void on_liveliness_changed(DataReader reader, LivelinessChangedStatus status);

    void on_requested_deadline_missed(DataReader reader, RequestedDeadlineMissedStatus status);

    void on_requested_incompatible_qos(DataReader reader, RequestedIncompatibleQosStatus status);

    void on_sample_lost(DataReader reader, SampleLostStatus status);

    void on_sample_rejected(DataReader reader, SampleRejectedStatus status);

    void on_subscription_matched(DataReader reader, SubscriptionMatchedStatus status);
}
