/*
 * Gives JmsMessage a typed writer API: every public method casts its JmsMessage argument to Object
 * and forwards it, with the other arguments unchanged, to the matching untyped method inherited
 * from DataWriterImpl, returning that method's result where there is one. No state is kept in this
 * class.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.publication.DataWriterImpl;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.topic.TypeSupportImpl;

public  class KeyedJmsMessageDataWriter extends DataWriterImpl {

        


    public  InstanceHandle_t register_instance(
        JmsMessage instance_data)
    {

        return register_instance_untyped((Object)instance_data);
	}
	

    public  InstanceHandle_t register_instance_w_timestamp(
        JmsMessage instance_data,
        Time_t source_timestamp)
    {
        return register_instance_w_timestamp_untyped(
            (Object)instance_data, source_timestamp);
    }


     public  void unregister_instance(
        JmsMessage instance_data,        
        InstanceHandle_t handle)
    {
        unregister_instance_untyped(
            (Object)instance_data, handle);
    }

     public  void unregister_instance_w_timestamp(
        JmsMessage instance_data,
        InstanceHandle_t handle,
        Time_t source_timestamp)
    {
        unregister_instance_w_timestamp_untyped(
            (Object)instance_data, handle, source_timestamp);
    }


    /**
     * The handle and instance_data are forwarded as given; this class adds no check on either, so
     * any validation comes from the inherited untyped method.
     */
    public  void write(
        JmsMessage instance_data,
        InstanceHandle_t handle)
    {
        write_untyped((Object)instance_data, handle);
    }

    public  void write_w_timestamp(
        JmsMessage instance_data,
        InstanceHandle_t handle,
        Time_t source_timestamp)
    {
        write_w_timestamp_untyped(
            (Object)instance_data, handle, source_timestamp);
    }

    public  void dispose(
        JmsMessage instance_data,
        InstanceHandle_t instance_handle)
    {
        dispose_untyped((Object)instance_data, instance_handle);
    }

    public  void dispose_w_timestamp(
        JmsMessage instance_data,
        InstanceHandle_t instance_handle, 
        Time_t source_timestamp)
    {
        dispose_w_timestamp_untyped((Object)instance_data, instance_handle, source_timestamp);
    }


    /**
     * Returns nothing, so any key value can only reach the caller through the key_holder object
     * passed in.
     */
    public void get_key_value(
        JmsMessage key_holder,
        InstanceHandle_t handle)
    {
        get_key_value_untyped((Object)key_holder, handle);
    }

    public  InstanceHandle_t lookup_instance(
        JmsMessage instance)
    {

        return lookup_instance_untyped((Object)instance);
    }

    /**
     * Package-private, so only code in com.lornevex.jms.gen can build this writer; all four
     * arguments go unchanged to the DataWriterImpl constructor.
     */
    KeyedJmsMessageDataWriter(long  native_writer, DataWriterListener listener, int mask, TypeSupportImpl type) {    
        super(native_writer, listener, mask,type);
    }
    



}
