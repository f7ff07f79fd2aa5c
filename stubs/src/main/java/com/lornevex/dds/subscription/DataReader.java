// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.AckResponseData_t;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.StatusCondition;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicData;
import com.lornevex.dds.topic.TopicDescription;

import java.util.List;

/** Receives the samples of one topic description. */
public interface DataReader {
    void take_untyped(List data, SampleInfoSeq infos, int max, int sampleStates, int viewStates,
                      int instanceStates);

    void return_loan_untyped(List data, SampleInfoSeq infos);

    StatusCondition get_statuscondition();

    void set_listener(DataReaderListener listener, int mask);

    void get_matched_publication_data(PublicationBuiltinTopicData data, InstanceHandle_t publicationHandle);

    TopicDescription get_topicdescription();

    Subscriber get_subscriber();

    void delete_contained_entities();

    void acknowledge_all(AckResponseData_t response);

    void acknowledge_sample(SampleInfo info, AckResponseData_t response);

    void get_qos(DataReaderQos qos);

    void get_liveliness_changed_status(LivelinessChangedStatus status);

    void get_requested_deadline_missed_status(RequestedDeadlineMissedStatus status);

    void get_requested_incompatible_qos_status(RequestedIncompatibleQosStatus status);

    void get_sample_lost_status(SampleLostStatus status);

    void get_sample_rejected_status(SampleRejectedStatus status);

    void get_subscription_matched_status(SubscriptionMatchedStatus status);
}
