package com.lornevex.jms.gen;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Time_t;

// ===========================================================================

/**
 * This class handles communication on DDS with type JmsMessage.
 */
public class UnkeyedJmsMessageDataWriter
    extends com.lornevex.dds.publication.DataWriterImpl {

    // -----------------------------------------------------------------------
    // Instance registration
    // -----------------------------------------------------------------------

    /**
     * This operation registers an instance of the data-object with Connext.
     *
     * @param instance_data an instance of the data-object that is to be
     * registered.
     * @return handle whose value is either a valid instance handle or
     * the special value HANDLE_NIL.
     * A HANDLE_NIL value indicates an error while registering
     * the instance.
     *
     */
    public InstanceHandle_t register_instance(JmsMessage instance_data) {
        return register_instance_untyped((Object) instance_data);
    }

    /**
     * This operation registers an instance of the data-object with Connext,
     * using the given source timestamp.
     *
     * @param instance_data an instance of the data-object that is to be
     * registered.
     * @param source_timestamp source-timestamp.
     * @return handle whose value is either a valid instance handle or
     * the special value HANDLE_NIL.
     * A HANDLE_NIL value indicates an error while registering
     * the instance.
     *
     */
    public InstanceHandle_t register_instance_w_timestamp(
        JmsMessage instance_data,
        Time_t source_timestamp) {

        return register_instance_w_timestamp_untyped(
            (Object) instance_data, source_timestamp);

    }

    /**
     * This operation can be used to notify Connext that any maintained
     * resources for the instance of the data-object are no longer needed.
     *
     * @param instance_data an instance of the data-object whose resources
     * are to be unregistered.
     * @param handle Handle to the instance of interest.
     *
     */
    public void unregister_instance(
        JmsMessage instance_data,
        InstanceHandle_t handle) {

        unregister_instance_untyped((Object) instance_data, handle);

    }

    /**
     * This operation can be used to notify Connext that any maintained
     * resources for the instance of the data-object are no longer needed.
     *
     * @param instance_data an instance of the data-object whose resources
     * are to be unregistered.
     * @param handle Handle to the instance of interest.
     * @param source_timestamp source-timestamp.
     *
     */
    public void unregister_instance_w_timestamp(
        JmsMessage instance_data,
        InstanceHandle_t handle,
        Time_t source_timestamp) {

        unregister_instance_w_timestamp_untyped(
            (Object) instance_data, handle, source_timestamp);

    }

    // -----------------------------------------------------------------------
    // Data Sample Modification
    // -----------------------------------------------------------------------

    /**
     * This operation modifies the value of a data instance.
     *
     * @param instance_data the data-object to be written.
     * @param instance_handle Handle to the instance of interest.
     *
     */
    public void write(
        JmsMessage instance_data,
        InstanceHandle_t instance_handle) {

        write_untyped((Object) instance_data, instance_handle);

    }

    /**
     * This operation modifies the value of a data instance, using the given
     * source timestamp.
     *
     * @param instance_data the data-object to be written.
     * @param instance_handle Handle to the instance of interest.
     * @param source_timestamp source-timestamp.
     *
     */
    public void write_w_timestamp(
        JmsMessage instance_data,
        InstanceHandle_t instance_handle,
        Time_t source_timestamp) {

        write_w_timestamp_untyped(
            (Object) instance_data, instance_handle, source_timestamp);

    }

    /**
     * This operation requests Connext to dispose the instance associated
     * with the given instance handle.
     *
     * @param instance_data an instance of the data-object to be disposed.
     * @param instance_handle Handle to the instance of interest.
     *
     */
    public void dispose(
        JmsMessage instance_data,
        InstanceHandle_t instance_handle) {

        dispose_untyped((Object) instance_data, instance_handle);

    }

    /**
     * This operation requests Connext to dispose the instance associated
     * with the given instance handle, using the given source timestamp.
     *
     * @param instance_data an instance of the data-object to be disposed.
     * @param instance_handle Handle to the instance of interest.
     * @param source_timestamp source-timestamp.
     *
     */
    public void dispose_w_timestamp(
        JmsMessage instance_data,
        InstanceHandle_t instance_handle,
        Time_t source_timestamp) {

        dispose_w_timestamp_untyped(
            (Object) instance_data, instance_handle, source_timestamp);

    }

    // -----------------------------------------------------------------------
    //  Key Management
    // -----------------------------------------------------------------------

    /**
     * This operation retrieves the key values of the instance with the
     * given handle into key_holder.
     *
     * @param key_holder The object that will receive the key values.
     * @param handle Handle to the instance of interest.
     *
     */
    public void get_key_value(
        JmsMessage key_holder,
        InstanceHandle_t handle) {

        get_key_value_untyped((Object) key_holder, handle);

    }

    /**
     * This operation takes a user object with the key fields -- the
     * actual values of the other fields in instance_data are ignored --
     * and returns the matching instance handle.
     *
     * @param key_holder The object containing key values to which an
     * instance handle will be returned.
     *
     */
    public InstanceHandle_t lookup_instance(
        JmsMessage key_holder) {

        return lookup_instance_untyped((Object) key_holder);

    }

    // -----------------------------------------------------------------------
    // Package Accessibility
    // -----------------------------------------------------------------------

    /**
     * This is an internal constructor for this class.  Its parameters are
     * the same as the superclass constructor.
     *
     * @param native_writer The reference to the low-level DataWriter object.
     * @param listener The DataWriterListener to be associated with this
     * DataWriter.
     * @param mask The bitmask indicating the enabled statuses for the types
     * DATAWRITER_STATUS_*
     * @param type The TypeSupport class associated with this DataWriter.
     */
    UnkeyedJmsMessageDataWriter(
        long native_writer,
        com.lornevex.dds.publication.DataWriterListener listener,
        int mask,
        com.lornevex.dds.topic.TypeSupportImpl type) {

        super(native_writer, listener, mask, type);
    }
}

// ---------------------------------------------------------------------------
// End of generated file
// ---------------------------------------------------------------------------
