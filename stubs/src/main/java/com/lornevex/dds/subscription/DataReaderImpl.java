// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.domain.LocalReader;
import com.lornevex.dds.infrastructure.AckResponseData_t;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.infrastructure.StatusCondition;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicData;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TypeSupportImpl;

import java.util.List;

/**
 * A data reader; the generated typed readers extend it. Built by the type support, then finished
 * by its subscriber; the domain-side work is done by its LocalReader.
 */
public class DataReaderImpl extends EntityImpl implements DataReader {

    private DataReaderListener _initialListener;
    private final int _initialMask;
    private SubscriberImpl _subscriber;
    private TopicDescription _topic;
    private LocalReader _local;

    public DataReaderImpl(long nativeReader, DataReaderListener listener, int mask, TypeSupportImpl typeSupport) {
        super(nativeReader);
        _initialListener = listener;
        _initialMask = mask;
    }

    void initI(SubscriberImpl subscriber, TopicDescription topic, DataReaderQos qos, List<String> partitions) {
        _subscriber = subscriber;
        _topic = topic;
        _local = new LocalReader(subscriber.participantI(), get_native_pointer(), subscriber.get_native_pointer(),
            this, topic, qos, partitions, _initialListener, _initialMask);
        _initialListener = null;
    }

    LocalReader localI() {
        if (_local == null) {
            throw new RETCODE_PRECONDITION_NOT_MET("data reader not created by a subscriber");
        }
        return _local;
    }

    // ------------------------------------------------------------------ read and take

    public void read_untyped(List data, SampleInfoSeq infos, int max, int sampleStates, int viewStates,
                             int instanceStates) {
        localI().read_or_take(data, infos, max, sampleStates, viewStates, instanceStates, null, false, false);
    }

    public void take_untyped(List data, SampleInfoSeq infos, int max, int sampleStates, int viewStates,
                             int instanceStates) {
        localI().read_or_take(data, infos, max, sampleStates, viewStates, instanceStates, null, false, true);
    }

    public void read_w_condition_untyped(List data, SampleInfoSeq infos, int max, ReadCondition condition) {
        // Reading or taking through a read condition throws in this stub, unlike the DDS API,
        // which returns only the samples whose states the condition selects; the take,
        // next-instance read and next-instance take variants with a condition below throw the same
        // way.
        throw new UnsupportedOperationException("read conditions are not supported by the stand-in");
    }

    public void take_w_condition_untyped(List data, SampleInfoSeq infos, int max, ReadCondition condition) {
        throw new UnsupportedOperationException("read conditions are not supported by the stand-in");
    }

    public void read_next_sample_untyped(Object data, SampleInfo info) {
        localI().read_or_take_next(data, info, false);
    }

    public void take_next_sample_untyped(Object data, SampleInfo info) {
        localI().read_or_take_next(data, info, true);
    }

    public void read_instance_untyped(List data, SampleInfoSeq infos, int max, InstanceHandle_t handle,
                                      int sampleStates, int viewStates, int instanceStates) {
        localI().read_or_take(data, infos, max, sampleStates, viewStates, instanceStates, exact(handle), false,
            false);
    }

    public void take_instance_untyped(List data, SampleInfoSeq infos, int max, InstanceHandle_t handle,
                                      int sampleStates, int viewStates, int instanceStates) {
        localI().read_or_take(data, infos, max, sampleStates, viewStates, instanceStates, exact(handle), false,
            true);
    }

    public void read_next_instance_untyped(List data, SampleInfoSeq infos, int max, InstanceHandle_t previous,
                                           int sampleStates, int viewStates, int instanceStates) {
        localI().read_or_take(data, infos, max, sampleStates, viewStates, instanceStates, after(previous), true,
            false);
    }

    public void take_next_instance_untyped(List data, SampleInfoSeq infos, int max, InstanceHandle_t previous,
                                           int sampleStates, int viewStates, int instanceStates) {
        localI().read_or_take(data, infos, max, sampleStates, viewStates, instanceStates, after(previous), true,
            true);
    }

    public void read_next_instance_w_condition_untyped(List data, SampleInfoSeq infos, int max,
                                                       InstanceHandle_t previous, ReadCondition condition) {
        throw new UnsupportedOperationException("read conditions are not supported by the stand-in");
    }

    public void take_next_instance_w_condition_untyped(List data, SampleInfoSeq infos, int max,
                                                       InstanceHandle_t previous, ReadCondition condition) {
        throw new UnsupportedOperationException("read conditions are not supported by the stand-in");
    }

    private static InstanceHandle_t exact(InstanceHandle_t handle) {
        if (handle == null || handle.is_nil()) {
            throw new RETCODE_BAD_PARAMETER("nil instance handle");
        }
        return handle;
    }

    private static InstanceHandle_t after(InstanceHandle_t previous) {
        return previous == null || previous.is_nil() ? null : previous;
    }

    /** Clears both sequences; samples are never loaned from shared buffers, so there is nothing else to do. */
    public void return_loan_untyped(List data, SampleInfoSeq infos) {
        if (data != null) {
            data.clear();
        }
        if (infos != null) {
            infos.clear();
        }
    }

    public void get_key_value_untyped(Object keyHolder, InstanceHandle_t handle) {
        // Throws in this stub, unlike the DDS API, which fills keyHolder with the key of the
        // instance that handle names.
        throw new UnsupportedOperationException("get_key_value is not supported by the stand-in");
    }

    public InstanceHandle_t lookup_instance_untyped(Object keyHolder) {
        return localI().lookup_instance(keyHolder);
    }

    // ------------------------------------------------------------------ other operations

    public StatusCondition get_statuscondition() {
        return localI().get_statuscondition();
    }

    public void set_listener(DataReaderListener listener, int mask) {
        localI().set_listener(listener, mask);
    }

    public void get_matched_publication_data(PublicationBuiltinTopicData data, InstanceHandle_t publicationHandle) {
        localI().get_matched_publication_data(data, publicationHandle);
    }

    public TopicDescription get_topicdescription() {
        return _topic;
    }

    public Subscriber get_subscriber() {
        return _subscriber;
    }

    /** The stand-in creates no read or query conditions, so there is nothing to delete. */
    public void delete_contained_entities() {
    }

    public void acknowledge_all(AckResponseData_t response) {
        localI().acknowledge_all();
    }

    public void acknowledge_sample(SampleInfo info, AckResponseData_t response) {
        localI().acknowledge_sample(info);
    }

    public void get_qos(DataReaderQos qos) {
        localI().get_qos(qos);
    }

    // ------------------------------------------------------------------ statuses

    public void get_liveliness_changed_status(LivelinessChangedStatus status) {
        localI().get_status(status);
    }

    public void get_requested_deadline_missed_status(RequestedDeadlineMissedStatus status) {
        localI().get_status(status);
    }

    public void get_requested_incompatible_qos_status(RequestedIncompatibleQosStatus status) {
        localI().get_status(status);
    }

    public void get_sample_lost_status(SampleLostStatus status) {
        localI().get_status(status);
    }

    public void get_sample_rejected_status(SampleRejectedStatus status) {
        localI().get_status(status);
    }

    public void get_subscription_matched_status(SubscriptionMatchedStatus status) {
        localI().get_status(status);
    }
}
