package com.lornevex.jms.gen;

import com.lornevex.dds.cdr.CdrEncapsulation;
import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.cdr.CdrOutputStream;
import com.lornevex.dds.cdr.CdrPrimitiveType;
import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.topic.TypeSupportEndpointInfo;
import com.lornevex.dds.topic.TypeSupportParticipantInfo;
import com.lornevex.dds.topic.TypeSupportType;
import com.lornevex.dds.typecode.TypeCode;

// ===========================================================================

/**
 * This class handles all type-specific operations on the type NameValuePair.
 * The members are serialized in the order of NameValuePairTypeCode: value
 * (a TypedValue), then name (a string of at most 255 characters).
 */
public class NameValuePairTypeSupport extends com.lornevex.dds.topic.TypeSupportImpl {

    // -----------------------------------------------------------------------
    // Constants
    // -----------------------------------------------------------------------

    /**
     * This is the type name that is associated with the type NameValuePair.
     */
    private static final String TYPE_NAME =
        "NameValuePair";

    /**
     * This is a char array with the name of this generated type and version
     * string.
     */
    private static final char[] PLUGIN_VERSION = {
        // Place holder.
    };

    /**
     * This is a singleton instance of NameValuePairTypeSupport.
     */
    private static final NameValuePairTypeSupport _singleton =
        new NameValuePairTypeSupport();

    // -----------------------------------------------------------------------
    // Type registration
    // -----------------------------------------------------------------------

    /**
     * This method gets the type name for the type NameValuePair.
     * @return The type name for the type NameValuePair.
     */
    public static String get_type_name() {
        return _singleton.get_type_nameI();
    }

    /**
     * This method registers a type with the given name with the given
     * domain participant.
     *
     * @param participant The domain participant that will use the type.
     * @param type_name Name of the type.
     */
    public static void register_type(DomainParticipant participant,
                                     String type_name) {

        _singleton.register_typeI(participant, type_name);
    }

    /**
     * This method unregisters a type with the given name with the given
     * domain participant.
     *
     * @param participant The domain participant that will use the type.
     * @param type_name Name of the type.
     */
    public static void unregister_type(DomainParticipant participant,
                                       String type_name) {

        _singleton.unregister_typeI(participant, type_name);
    }

    /**
     * This method gets an instance of the DataDistributionService TypeSupport
     * class.
     *
     * @return The instance of TypeSupport.
     */
    public static NameValuePairTypeSupport get_instance() {
        return _singleton;
    }

    /**
     * This method gets an instance of the DataDistributionService TypeSupport
     * class.
     *
     * @return The instance of TypeSupport.
     */
    public static NameValuePairTypeSupport getInstance() {
        return get_instance();
    }

    // --- Concrete implementation of TypeSupportImpl: ------------------------

    /**
     * This method is a factory method that creates an empty sample of the type.
     * @return A factory created sample.
     */
    public Object create_data() {
        return new NameValuePair();
    }

    /**
     * This method is a does the opposite of create_data.
     */
    public void destroy_data(Object data) {
        // No code for destroy_data because create_data doesn't allocate
        // memory.
    }

    /**
     * This method is a factory method that creates an empty sample of the type
     * designated by the key.
     * @return A factory created sample.
     */
    public Object create_key() {
        return new NameValuePair();
    }

    /**
     * This method is a does the opposite of create_key.
     */
    public void destroy_key(Object key) {
        // No code for destroy_key because create_key doesn't allocate
        // memory.
    }

    /**
     * This method gets the Java class object associated with this type.
     * @return A Class instance for the type NameValuePair.
     */
    public Class get_type() {
        return NameValuePair.class;
    }

    /**
     * This method copies a NameValuePair.
     * @param destination_obj A NameValuePair to be overwritten.
     * @param source_obj A NameValuePair to duplicate.
     * @return The deep copy of source_obj.
     */
    public Object copy_data(Object destination_obj, Object source_obj) {
        NameValuePair typedDst;
        NameValuePair typedSrc;
        typedDst = (NameValuePair) destination_obj;
        typedSrc = (NameValuePair) source_obj;

        return typedDst.copy_from(typedSrc);
    }

    /**
     * This method gets the maximum size of the serialized form of a
     * sample of this type.
     * @param endpoint_data The data associated with the endpoint.
     * @param include_encapsulation Indicates if the encapsulation header is
     * counted.
     * @param encapsulation_id The ID to be used to encapsulate this object
     * if include_encapsulation is true.
     * @param current_alignment The current alignment in the stream where this
     * object will be serialized or deserialized.
     * @return The maximum size of the serialized form of a sample of this type.
     */
    public long get_serialized_sample_max_size(
        Object endpoint_data,
        boolean include_encapsulation,
        short encapsulation_id,
        long current_alignment) {

        long origAlignment = current_alignment;
        long encapsulation_size = current_alignment;
        if (include_encapsulation) {
            encapsulation_size +=
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encapsulation_size);

            encapsulation_size +=
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encapsulation_size);
            encapsulation_size -= current_alignment;
            current_alignment = 0;
            origAlignment = 0;
        }

        current_alignment +=
            TypedValueTypeSupport.get_instance().get_serialized_sample_max_size(
                endpoint_data, false, encapsulation_id, current_alignment);
        current_alignment +=
            CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment, 255L + 1);
        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        return current_alignment - origAlignment;
    }

    /**
     * This method gets the minimum size of the serialized form of a
     * sample of this type.
     * @param endpoint_data The data associated with the endpoint.
     * @param include_encapsulation Indicates if the encapsulation header is
     * counted.
     * @param encapsulation_id The ID to be used to encapsulate this object
     * if include_encapsulation is true.
     * @param current_alignment The current alignment in the stream where this
     * object will be serialized or deserialized.
     * @return The minimum size of the serialized form of a sample of this type.
     */
    public long get_serialized_sample_min_size(
        Object endpoint_data,
        boolean include_encapsulation,
        short encapsulation_id,
        long current_alignment) {

        long origAlignment = current_alignment;
        long encapsulation_size = current_alignment;
        if (include_encapsulation) {
            encapsulation_size +=
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encapsulation_size);

            encapsulation_size +=
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encapsulation_size);
            encapsulation_size -= current_alignment;
            current_alignment = 0;
            origAlignment = 0;
        }

        current_alignment +=
            TypedValueTypeSupport.get_instance().get_serialized_sample_min_size(
                endpoint_data, false, encapsulation_id, current_alignment);
        current_alignment +=
            CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment, 1L);
        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        return current_alignment - origAlignment;
    }

    /**
     * This method gets the serialized size of a sample of this type.
     * @param endpoint_data The data associated with the endpoint.
     * @param include_encapsulation Indicates if the encapsulation header is
     * counted.
     * @param encapsulation_id The ID to be used to encapsulate this object
     * if include_encapsulation is true.
     * @param current_alignment The current alignment in the stream where this
     * object will be serialized or deserialized.
     * @param sample_obj The sample being measured.
     * @return The size of the serialized form of sample_obj.
     */
    public long get_serialized_sample_size(
        Object endpoint_data,
        boolean include_encapsulation,
        short encapsulation_id,
        long current_alignment,
        Object sample_obj) {

        long origAlignment = current_alignment;
        long encapsulation_size = current_alignment;
        NameValuePair typedSrc;
        typedSrc = (NameValuePair) sample_obj;
        if (include_encapsulation) {
            if (!CdrEncapsulation.isValidEncapsulationKind(encapsulation_id)) {
                throw new RETCODE_ERROR("Unsupported encapsulation");
            }
            encapsulation_size +=
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encapsulation_size);

            encapsulation_size +=
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encapsulation_size);
            encapsulation_size -= current_alignment;
            current_alignment = 0;
            origAlignment = 0;
        }

        current_alignment +=
            TypedValueTypeSupport.get_instance().get_serialized_sample_size(
                endpoint_data, false, encapsulation_id, current_alignment,
                typedSrc.value);
        current_alignment +=
            CdrPrimitiveType.getStringSerializedSize(
                current_alignment, typedSrc.name);
        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        return current_alignment - origAlignment;
    }

    /**
     * This method gets the maximum size of the serialized form of a
     * key for this type. The type has no key, so only the encapsulation
     * header is counted.
     * @param endpoint_data The data associated with the endpoint.
     * @param include_encapsulation Indicates if the encapsulation header is
     * counted.
     * @param encapsulation_id The ID to be used to encapsulate this object
     * if include_encapsulation is true.
     * @param current_alignment The current alignment in the stream where this
     * object will be serialized or deserialized.
     * @return The maximum size of the serialized form of a key for this type.
     */
    public long get_serialized_key_max_size(
        Object endpoint_data,
        boolean include_encapsulation,
        short encapsulation_id,
        long current_alignment) {

        long encapsulation_size = current_alignment;
        long origAlignment = current_alignment;
        if (include_encapsulation) {
            encapsulation_size +=
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encapsulation_size);

            encapsulation_size +=
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encapsulation_size);
            encapsulation_size -= current_alignment;
            current_alignment = 0;
            origAlignment = 0;
        }

        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        return current_alignment - origAlignment;
    }

    /**
     * This method serializes a sample into a stream.
     * @param endpoint_data The data associated with the endpoint.
     * @param src_obj The object being serialized.
     * @param dst The stream where the object will be serialized.
     * @param serialize_encapsulation If true, this method will serialize
     * a CDR encapsulation before the serialization of src_obj.
     * @param encapsulation_id The CDR encapsulation ID to be used
     * if serialize_encapsulation is true.
     * @param serialize_sample if true, src_obj will be serialized;
     * if false, src_obj will not be serialized, but other
     * information such as the encapsulation may be serialized.
     * @param endpoint_plugin_qos Optional endpoint plugin QoS.
     */
    public void serialize(
        Object endpoint_data,
        Object src_obj,
        CdrOutputStream dst,
        boolean serialize_encapsulation,
        short encapsulation_id,
        boolean serialize_sample,
        Object endpoint_plugin_qos) {

        int position = 0;
        if (serialize_encapsulation) {
            dst.serializeCdrEncapsulationDefault();
            position = dst.resetAlignment();
        }

        if (serialize_sample) {
            NameValuePair typedSrc;
            typedSrc = (NameValuePair) src_obj;
            TypedValueTypeSupport.get_instance().serialize(
                endpoint_data,
                typedSrc.value,
                dst,
                false,
                encapsulation_id,
                true,
                endpoint_plugin_qos);
            dst.writeString(typedSrc.name, 255);
        }
        if (serialize_encapsulation) {
            dst.restoreAlignment(position);
        }
    }

    /**
     * This method serializes the key of a sample into a stream. The type
     * has no key, so the whole sample is serialized.
     * @param endpoint_data The data associated with the endpoint.
     * @param key_obj An object whose key will be serialized.
     * @param dst The stream where the object will be serialized.
     * @param serialize_encapsulation If true, this method will serialize
     * a CDR encapsulation before the serialization of key_obj.
     * @param encapsulation_id The CDR encapsulation ID to be used
     * if serialize_encapsulation is true.
     * @param serialize_key if true, the key of key_obj will be serialized;
     * if false, key_obj will not be serialized, but other
     * information such as the encapsulation may be serialized.
     * @param endpoint_plugin_qos Optional endpoint plugin QoS.
     */
    public void serialize_key(
        Object endpoint_data,
        Object key_obj,
        CdrOutputStream dst,
        boolean serialize_encapsulation,
        short encapsulation_id,
        boolean serialize_key,
        Object endpoint_plugin_qos) {

        int position = 0;
        if (serialize_encapsulation) {
            dst.serializeCdrEncapsulationDefault();
            position = dst.resetAlignment();
        }

        if (serialize_key) {
            serialize(
                endpoint_data,
                key_obj,
                dst,
                false,
                CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE,
                true,
                endpoint_plugin_qos);
        }
        if (serialize_encapsulation) {
            dst.restoreAlignment(position);
        }
    }

    /**
     * This method deserializes a sample from a stream.
     * @param endpoint_data The data associated with the endpoint.
     * @param dst_obj An object that will be overwritten
     * with the deserialized data.
     * @param src The stream from where the object will be deserialized.
     * @param deserialize_encapsulation If true, this method will deserialize
     * a CDR encapsulation before the deserialization of dst_obj.
     * @param deserialize_sample If true, dst_obj will be deserialized;
     * if false, dst_obj will not be deserialized, but other
     * information such as the encapsulation will be deserialized.
     * @param endpoint_plugin_qos Optional endpoint plugin QoS.
     * @return dst_obj The deserialized sample.
     */
    public Object deserialize_sample(
        Object endpoint_data,
        Object dst_obj,
        CdrInputStream src,
        boolean deserialize_encapsulation,
        boolean deserialize_sample,
        Object endpoint_plugin_qos) {

        int position = 0;
        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }

        if (deserialize_sample) {
            NameValuePair typedDst;
            typedDst = (NameValuePair) dst_obj;
            typedDst.value = (TypedValue)
                TypedValueTypeSupport.get_instance().deserialize_sample(
                    endpoint_data,
                    typedDst.value,
                    src,
                    false,
                    true,
                    endpoint_plugin_qos);
            typedDst.name = src.readString();
        }
        if (deserialize_encapsulation) {
            src.restoreAlignment(position);
        }

        return dst_obj;
    }

    /**
     * This method deserializes the key of a sample from a stream. The type
     * has no key, so the whole sample is deserialized.
     * @param endpoint_data The data associated with the endpoint.
     * @param dst_obj An object that will have its key overwritten
     * with the deserialized data.
     * @param src The stream from where the object will be deserialized.
     * @param deserialize_encapsulation If true, this method will deserialize
     * a CDR encapsulation before the deserialization of dst_obj.
     * @param deserialize_key If true, the key of dst_obj will be deserialized;
     * if false, dst_obj will not be deserialized, but other
     * information such as the encapsulation may be deserialized.
     * @param endpoint_plugin_qos Optional endpoint plugin QoS.
     * @return dst_obj The deserialized sample.
     */
    public Object deserialize_key_sample(
        Object endpoint_data,
        Object dst_obj,
        CdrInputStream src,
        boolean deserialize_encapsulation,
        boolean deserialize_key,
        Object endpoint_plugin_qos) {

        int position = 0;
        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }

        if (deserialize_key) {
            deserialize_sample(
                endpoint_data,
                dst_obj,
                src,
                false,
                true,
                endpoint_plugin_qos);
        }
        if (deserialize_encapsulation) {
            src.restoreAlignment(position);
        }

        return dst_obj;
    }

    /**
     * This method skips a sample.
     * @param endpoint_data The data associated with the endpoint.
     * @param src The stream that is to be advanced.
     * @param skip_encapsulation If true, this method will skip
     * a CDR encapsulation before advancing the stream.
     * @param skip_sample If true, the sample in the stream will be skipped;
     * if false, the sample will not be skipped, but other
     * information such as the encapsulation may be advanced.
     * @param endpoint_plugin_qos Optional endpoint plugin QoS.
     */
    public void skip(
        Object endpoint_data,
        CdrInputStream src,
        boolean skip_encapsulation,
        boolean skip_sample,
        Object endpoint_plugin_qos) {

        int position = 0;
        if (skip_encapsulation) {
            src.skipEncapsulation();
            position = src.resetAlignment();
        }

        if (skip_sample) {
            TypedValueTypeSupport.get_instance().skip(
                endpoint_data,
                src,
                false,
                true,
                endpoint_plugin_qos);
            src.skipString();
        }

        if (skip_encapsulation) {
            src.restoreAlignment(position);
        }
    }

    /**
     * This method gets a key from a serialized sample. The type has no key,
     * so the whole sample is deserialized.
     * @param endpoint_data The data associated with the endpoint.
     * @param dst_obj The key that will be overwritten.
     * @param src The stream being read.
     * @param deserialize_encapsulation If true, this method will deserialize
     * a CDR encapsulation before the deserialization of dst_obj.
     * @param deserialize_key If true, the key will be deserialized;
     * if false, the key will not be deserialized, but other
     * information such as the encapsulation may be deserialized.
     * @param endpoint_plugin_qos Optional endpoint plugin QoS.
     */
    public Object serialized_sample_to_key(
        Object endpoint_data,
        Object dst_obj,
        CdrInputStream src,
        boolean deserialize_encapsulation,
        boolean deserialize_key,
        Object endpoint_plugin_qos) {

        int position = 0;
        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }

        if (deserialize_key) {
            deserialize_sample(
                endpoint_data,
                dst_obj,
                src,
                false,
                true,
                endpoint_plugin_qos);
        }
        if (deserialize_encapsulation) {
            src.restoreAlignment(position);
        }

        return dst_obj;
    }

    // --- TypeSupport plugin methods: ----------------------------------------

    /**
     * This method provides a way to attach plugin data to a
     * participant.
     * @param registration_data previously attached plugin data.
     * @param participant_info participant information.
     * @param top_level_registration indicates if this is the
     * first time this type is registered with the participant.
     * @param container_plugin_context For internal use only.
     * @param type_code For internal use only.
     * @return The new plugin data that should be attached to the
     * participant.
     */
    public Object on_participant_attached(
        Object registration_data,
        TypeSupportParticipantInfo participant_info,
        boolean top_level_registration,
        Object container_plugin_context,
        TypeCode type_code) {
        return super.on_participant_attached(
            registration_data,
            participant_info,
            top_level_registration,
            container_plugin_context,
            type_code);
    }

    /**
     * This method is called when a domain participant that this type is
     * registered to is deleted.
     * @param participant_data Object associated with the domain.
     */
    public void on_participant_detached(Object participant_data) {
        super.on_participant_detached(participant_data);
    }

    /**
     * This method is called when a endpoint has been attached.
     * @param participantData Optional participant data.
     * @param endpoint_info Endpoint information.
     * @param top_level_registration indicates if this is the
     * first time this type is being registered with the participant.
     * @param container_plugin_context For internal use only.
     * @return Endpoint data that will be saved by DDS.
     */
    public Object on_endpoint_attached(
        Object participantData,
        TypeSupportEndpointInfo endpoint_info,
        boolean top_level_registration,
        Object container_plugin_context) {
        return super.on_endpoint_attached(
            participantData,
            endpoint_info,
            top_level_registration,
            container_plugin_context);
    }

    /**
     * This method is called when an endpoint that has this type is deleted.
     * @param endpoint_data Object associated with the data that will
     * be deleted.
     */
    public void on_endpoint_detached(Object endpoint_data) {
        super.on_endpoint_detached(endpoint_data);
    }

    /**
     * This factory method would create a DataWriter for this type; this
     * type has none, so it returns null.
     * @param native_writer The reference to the low-level DataWriter object.
     * @param listener The listener that will be associated with the
     * DataWriter.
     * @param mask A mask that defines which callbacks get made.
     * @return null.
     */
    protected com.lornevex.dds.publication.DataWriter
    create_datawriter(
        long native_writer,
        com.lornevex.dds.publication.DataWriterListener listener,
        int mask) {
        return null;
    }

    /**
     * This factory method would create a DataReader for this type; this
     * type has none, so it returns null.
     * @param native_reader The reference to the low-level DataReader object.
     * @param listener The listener that will be associated with the
     * DataReader.
     * @param mask A mask that defines which callbacks get made.
     * @return null.
     */
    protected com.lornevex.dds.subscription.DataReader
    create_datareader(long native_reader,
                      com.lornevex.dds.subscription.DataReaderListener listener,
                      int mask) {
        return null;
    }

    /**
     * This is the constructor that is used by the singleton instance of this
     * class.
     */
    protected NameValuePairTypeSupport() {
        super(
            TYPE_NAME,
            false,
            NameValuePairTypeCode.VALUE,
            NameValuePair.class,
            TypeSupportType.TST_STRUCT,
            PLUGIN_VERSION);
    }

    /**
     * This is a constructor that allows 'key' support to be disabled.
     */
    protected NameValuePairTypeSupport(boolean enableKeySupport) {
        super(
            TYPE_NAME,
            enableKeySupport,
            NameValuePairTypeCode.VALUE,
            NameValuePair.class,
            TypeSupportType.TST_STRUCT,
            PLUGIN_VERSION);
    }
}

// ---------------------------------------------------------------------------
// End of generated file
// ---------------------------------------------------------------------------
