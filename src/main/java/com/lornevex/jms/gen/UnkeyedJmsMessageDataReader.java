/*
 * Gives typed entry points for reading and taking JmsMessage samples. Each public method takes
 * JmsMessage or JmsMessageSeq arguments and forwards them unchanged to the matching *_untyped
 * method inherited from DataReaderImpl, which does the real work. The class declares no fields, so
 * all reader state lives in the superclass. The package-private constructor lets only code in
 * com.lornevex.jms.gen create instances.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.subscription.DataReaderImpl;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.subscription.ReadCondition;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.dds.subscription.SampleInfoSeq;
import com.lornevex.dds.topic.TypeSupportImpl;

public class UnkeyedJmsMessageDataReader extends DataReaderImpl {

    /**
     * The three int state arguments pass through exactly as given, with no masks or defaults added
     * here, so any filtering by sample, view or instance state is up to read_untyped.
     */
    public void read(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  int sampleStates,  int viewStates,  int instanceStates) {
         read_untyped(receiveSeq,infoSeq,maxSamples,sampleStates,viewStates,instanceStates);
    }

    public void take(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  int sampleStates,  int viewStates,  int instanceStates) {
         take_untyped(receiveSeq,infoSeq,maxSamples,sampleStates,viewStates,instanceStates);
    }

    /**
     * In the condition variants, a ReadCondition takes the place of the three state masks used by
     * read and take.
     */
    public void read_w_condition(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  ReadCondition readCondition) {
         read_w_condition_untyped(receiveSeq,infoSeq,maxSamples,readCondition);
    }

    public void take_w_condition(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  ReadCondition readCondition) {
         take_w_condition_untyped(receiveSeq,infoSeq,maxSamples,readCondition);
    }

    /**
     * The single-sample variants fill a caller-supplied JmsMessage and SampleInfo instead of
     * sequences, so the caller creates and keeps both objects.
     */
    public void read_next_sample(JmsMessage receiveData, SampleInfo sampleInfo) {
         read_next_sample_untyped(receiveData,sampleInfo);
    }

    public void take_next_sample(JmsMessage receiveData, SampleInfo sampleInfo) {
         take_next_sample_untyped(receiveData,sampleInfo);
    }

    /**
     * The instance variants add an InstanceHandle_t that is forwarded with the other arguments;
     * how the handle is used is decided by the untyped superclass method.
     */
    public void read_instance(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  InstanceHandle_t a_handle,  int sampleStates,  int viewStates,  int instanceStates) {
         read_instance_untyped(receiveSeq,infoSeq,maxSamples,a_handle,sampleStates,viewStates,instanceStates);
    }

    public void take_instance(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  InstanceHandle_t a_handle,  int sampleStates,  int viewStates,  int instanceStates) {
         take_instance_untyped(receiveSeq,infoSeq,maxSamples,a_handle,sampleStates,viewStates,instanceStates);
    }

    public void read_next_instance(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  InstanceHandle_t a_handle,  int sampleStates,  int viewStates,  int instanceStates) {
         read_next_instance_untyped(receiveSeq,infoSeq,maxSamples,a_handle,sampleStates,viewStates,instanceStates);
    }

    public void take_next_instance(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  InstanceHandle_t a_handle,  int sampleStates,  int viewStates,  int instanceStates) {
         take_next_instance_untyped(receiveSeq,infoSeq,maxSamples,a_handle,sampleStates,viewStates,instanceStates);
    }

    public void read_next_instance_w_condition(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  InstanceHandle_t a_handle,  ReadCondition readCondition) {
         read_next_instance_w_condition_untyped(receiveSeq,infoSeq,maxSamples,a_handle,readCondition);
    }

    public void take_next_instance_w_condition(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq,  int maxSamples,  InstanceHandle_t a_handle,  ReadCondition readCondition) {
         take_next_instance_w_condition_untyped(receiveSeq,infoSeq,maxSamples,a_handle,readCondition);
    }

    /**
     * The sequence pair goes to return_loan_untyped with no checks here, in the same way as every
     * other method.
     */
    public void return_loan(JmsMessageSeq receiveSeq, SampleInfoSeq infoSeq) {
         return_loan_untyped(receiveSeq,infoSeq);
    }

    /**
     * get_key_value fills keyHolder for a given handle, and lookup_instance below does the
     * reverse, returning a handle for a JmsMessage key; both rely only on the untyped superclass
     * methods.
     */
    public void get_key_value(JmsMessage keyHolder, InstanceHandle_t handle) {
         get_key_value_untyped(keyHolder,handle);
    }

    public InstanceHandle_t lookup_instance(JmsMessage key) {
         return lookup_instance_untyped(key);
    }

    /**
     * All four arguments go straight to the DataReaderImpl constructor, with no validation or
     * extra setup in this class.
     */
    UnkeyedJmsMessageDataReader(long nativeReader, DataReaderListener listener, int mask, TypeSupportImpl ts) {
        super(nativeReader,listener,mask,ts);
    }
}
