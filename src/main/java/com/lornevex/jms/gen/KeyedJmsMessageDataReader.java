/*
 * Wraps the inherited DataReaderImpl operations in signatures typed to JmsMessageSeq and
 * JmsMessage, so the compiler checks the sample container types. Every public method passes its
 * arguments, unchanged and in the same order, to the matching *_untyped method of the superclass.
 * None of them adds logic, checks or state of its own. All sample handling, including how the
 * passed sequences get filled, therefore lives in DataReaderImpl. Only code inside this package
 * can create a reader, because the constructor is package-private.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.subscription.DataReaderImpl;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.subscription.ReadCondition;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.dds.topic.TypeSupportImpl;

public class KeyedJmsMessageDataReader extends  DataReaderImpl{

    

    /**
     * Hands the caller's sequences to read_untyped; max_samples and the three state masks are not
     * checked or adjusted here.
     */
    public void read(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos,
        int max_samples,
        int sample_states,
        int view_states,
        int instance_states) {

        read_untyped(
            data_values,
            sample_infos,
            max_samples,
            sample_states,
            view_states,
            instance_states);

    }

    /**
     * Forwards in the same way as read, but to take_untyped; the two differ only in which
     * superclass method runs.
     */
    public void take(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos,
        int max_samples,
        int sample_states,
        int view_states,
        int instance_states) {

        take_untyped(
            data_values,
            sample_infos,
            max_samples,
            sample_states,
            view_states,
            instance_states);

    }

    /**
     * The ReadCondition replaces the three state masks and goes to read_w_condition_untyped
     * exactly as given.
     */
    public void read_w_condition(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos, int max_samples,ReadCondition condition) {
        read_w_condition_untyped (data_values,
            sample_infos, max_samples, condition);
    }    

    /**
     * Mirrors read_w_condition, routed to take_w_condition_untyped instead.
     */
    public void take_w_condition(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos, int max_samples,ReadCondition condition) {
        take_w_condition_untyped (data_values,
            sample_infos, max_samples, condition);
    }

    /**
     * Works on one JmsMessage and one SampleInfo rather than on sequences; both objects come from
     * the caller and go straight to read_next_sample_untyped.
     */
    public void read_next_sample(JmsMessage data_value, SampleInfo sample_info) {
        read_next_sample_untyped (data_value, sample_info);

    }

    public void take_next_sample(JmsMessage data_value, SampleInfo sample_info) {

        take_next_sample_untyped (data_value, sample_info);

    }   

    /**
     * Adds an instance handle, passed between max_samples and the state masks in the order
     * read_instance_untyped takes them.
     */
    public void read_instance(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos, int max_samples, com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,int sample_states,
                              int view_states,
                              int instance_states) {

        read_instance_untyped(
            data_values,
            sample_infos,
            max_samples,
            a_handle,
            sample_states,
            view_states,
            instance_states);
    }

    public void take_instance(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos, int max_samples, com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,int sample_states,
                              int view_states,
                              int instance_states) {

        take_instance_untyped(
            data_values,
            sample_infos,
            max_samples,
            a_handle,
            sample_states,
            view_states,
            instance_states);
    }

    /**
     * Like read_instance, but forwards to read_next_instance_untyped; the handle is passed through
     * without lookup or validation.
     */
    public void read_next_instance(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos, int max_samples, com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,int sample_states,
                                   int view_states,
                                   int instance_states) {

        read_next_instance_untyped(
            data_values,
            sample_infos,
            max_samples,
            a_handle,
            sample_states,
            view_states,
            instance_states);
    }

    public void take_next_instance(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos, int max_samples, com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,int sample_states,
                                   int view_states,
                                   int instance_states) {

        take_next_instance_untyped(
            data_values,
            sample_infos,
            max_samples,
            a_handle,
            sample_states,
            view_states,
            instance_states);
    }

    /**
     * Combines the handle of read_next_instance with a ReadCondition in place of the state masks.
     */
    public void read_next_instance_w_condition(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos,
        int max_samples, com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
        ReadCondition condition) {

        read_next_instance_w_condition_untyped(
            data_values,sample_infos,max_samples,a_handle,condition);
    }

    public void take_next_instance_w_condition(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos, int max_samples, com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
        ReadCondition condition) {

        take_next_instance_w_condition_untyped(
            data_values,sample_infos,max_samples,a_handle,condition);
    }

    /**
     * Passes the data and info sequences together to return_loan_untyped; neither is cleared or
     * checked here.
     */
    public void return_loan(JmsMessageSeq data_values, com.lornevex.dds.subscription.SampleInfoSeq  sample_infos)
    {
        return_loan_untyped (data_values,sample_infos);
    }


    /**
     * Forwards the caller's JmsMessage and handle to get_key_value_untyped; it returns nothing, so
     * any output comes through the passed object.
     */
    public void get_key_value(JmsMessage key, com.lornevex.dds.infrastructure.InstanceHandle_t handle) {
        get_key_value_untyped(key, handle);
    }

    /**
     * Returns the superclass result directly, with no conversion or null handling here.
     */
    public com.lornevex.dds.infrastructure.InstanceHandle_t lookup_instance(JmsMessage instance) {        
        return lookup_instance_untyped(instance);
    }

    /**
     * Passes all four arguments straight to DataReaderImpl without keeping a copy of any of them.
     */
    KeyedJmsMessageDataReader(long reader_ptr,
    DataReaderListener listener,int mask,TypeSupportImpl m_typeSupport ){
        super(reader_ptr,listener,mask,m_typeSupport);
    }

}
