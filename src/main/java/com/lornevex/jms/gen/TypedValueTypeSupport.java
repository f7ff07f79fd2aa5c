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
 * This class handles all type-specific operations on the type TypedValue.
 */
public class TypedValueTypeSupport extends com.lornevex.dds.topic.TypeSupportImpl {

    // -----------------------------------------------------------------------
    // Constants
    // -----------------------------------------------------------------------

    /**
     * This is the type name that is associated with the type TypedValue.
     */
    private static final String TYPE_NAME =
        "TypedValue";

    /**
     * This is a char array with the name of this generated type and version
     * string.
     */
    private static final char[] PLUGIN_VERSION = {
        // Place holder.
    };

    /**
     * This is a singleton instance of TypedValueTypeSupport.
     */
    private static final TypedValueTypeSupport _singleton =
        new TypedValueTypeSupport();

    // -----------------------------------------------------------------------
    // Type registration
    // -----------------------------------------------------------------------

    /**
     * This method gets the type name for the type TypedValue.
     * @return The type name for the type TypedValue.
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
    public static TypedValueTypeSupport get_instance() {
        return _singleton;
    }

    /**
     * This method gets an instance of the DataDistributionService TypeSupport
     * class.
     *
     * @return The instance of TypeSupport.
     */
    public static TypedValueTypeSupport getInstance() {
        return get_instance();
    }

    // --- Concrete implementation of TypeSupportImpl: ------------------------

    /**
     * This method is a factory method that creates an empty sample of the type.
     * @return A factory created sample.
     */
    public Object create_data() {
        return new TypedValue();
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
        return new TypedValue();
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
     * @return A Class instance for the type TypedValue.
     */
    public Class get_type() {
        return TypedValue.class;
    }

    /**
     * This method copies a TypedValue.
     * @param destination_obj A TypedValue to be overwritten.
     * @param source_obj A TypedValue to duplicate.
     * @return The deep copy of source_obj.
     */
    public Object copy_data(Object destination_obj, Object source_obj) {
        TypedValue typedDst;
        TypedValue typedSrc;
        typedDst = (TypedValue) destination_obj;
        typedSrc = (TypedValue) source_obj;

        return typedDst.copy_from(typedSrc);
    }

    /**
     * This method gets the maximum size of the serialized form of a
     * sample of this type.
     * @param endpoint_data The data associated with the endpoint.
     * @param include_encapsulation Indicates if it should be serialized
     * according to SPEC:PL_CDR_encapsulation: 7.4.1.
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

        long maxSerialized = 0;
        current_alignment +=
            CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(current_alignment),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.BYTE.getSequenceMaxSizeSerialized(
                    current_alignment, 255L),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.DOUBLE.getMaxSizeSerialized(current_alignment),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.FLOAT.getMaxSizeSerialized(current_alignment),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.INT.getMaxSizeSerialized(current_alignment),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.LONG.getMaxSizeSerialized(current_alignment),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(current_alignment),
                maxSerialized);
        maxSerialized =
            Math.max(
                CdrPrimitiveType.getStringMaxSizeSerialized(
                    current_alignment, 256L),
                maxSerialized);
        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        return maxSerialized + current_alignment - origAlignment;
    }

    /**
     * This method gets the minimum size of the serialized form of a
     * sample of this type.
     * @param endpoint_data The data associated with the endpoint.
     * @param include_encapsulation Indicates if it should be serialized
     * according to SPEC:PL_CDR_encapsulation: 7.4.1.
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

        long minSerialized = Integer.MAX_VALUE;
        current_alignment +=
            CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment);
        minSerialized =
            Math.min(
                CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(current_alignment),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.BYTE.getSequenceMaxSizeSerialized(
                    current_alignment, 0L),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.DOUBLE.getMaxSizeSerialized(current_alignment),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.FLOAT.getMaxSizeSerialized(current_alignment),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.INT.getMaxSizeSerialized(current_alignment),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.LONG.getMaxSizeSerialized(current_alignment),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.SHORT.getMaxSizeSerialized(current_alignment),
                minSerialized);
        minSerialized =
            Math.min(
                CdrPrimitiveType.getStringMaxSizeSerialized(
                    current_alignment, 1L),
                minSerialized);
        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        return minSerialized + current_alignment - origAlignment;
    }

    /**
     * This method gets the serialized size of a sample of this type.
     * @param endpoint_data The data associated with the endpoint.
     * @param include_encapsulation Indicates if it should be serialized
     * according to SPEC:PL_CDR_encapsulation: 7.4.1.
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
        TypedValue typedSrc;
        typedSrc = (TypedValue) sample_obj;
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
            CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment);
        if ( typedSrc._d == '\u0001' ) {
            current_alignment += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(current_alignment);
        } else if ( typedSrc._d == '\u0002' ) {
            current_alignment += CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment);
        } else if ( typedSrc._d == '\u0003' ) {
            current_alignment += CdrPrimitiveType.BYTE.getSequenceSerializedSize(current_alignment, typedSrc.bytesValue);
        } else if ( typedSrc._d == '\u0004' ) {
            current_alignment += CdrPrimitiveType.BYTE.getMaxSizeSerialized(current_alignment);
        } else if ( typedSrc._d == '\u0005' ) {
            current_alignment += CdrPrimitiveType.DOUBLE.getMaxSizeSerialized(current_alignment);
        } else if ( typedSrc._d == '\u0006' ) {
            current_alignment += CdrPrimitiveType.FLOAT.getMaxSizeSerialized(current_alignment);
        } else if ( typedSrc._d == '\u0007' ) {
            current_alignment += CdrPrimitiveType.INT.getMaxSizeSerialized(current_alignment);
        } else if ( typedSrc._d == '\b' ) {
            current_alignment += CdrPrimitiveType.LONG.getMaxSizeSerialized(current_alignment);
        } else if ( typedSrc._d == '\t' ) {
            current_alignment += CdrPrimitiveType.SHORT.getMaxSizeSerialized(current_alignment);
        } else if ( typedSrc._d == '\n' ) {
            current_alignment += CdrPrimitiveType.getStringSerializedSize( current_alignment, typedSrc.stringValue);
        }
        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        return current_alignment - origAlignment;
    }

    /**
     * This method gets the maximum size of the serialized form of a
     * key for this type.
     * @param endpoint_data The data associated with the endpoint.
     * @param include_encapsulation Indicates if it should be serialized
     * according to SPEC:PL_CDR_encapsulation: 7.4.1.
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
     * a CDR encapsulation before prior to serialization of src_obj.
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

        int position =0;
        if (serialize_encapsulation) {
            dst.serializeCdrEncapsulationDefault();
            position = dst.resetAlignment();
        }

        if (serialize_sample) {
            TypedValue typedSrc;
            typedSrc = (TypedValue) src_obj;
            dst.writeChar(typedSrc._d);
            if ( typedSrc._d == '\u0001' ) {
                dst.writeBoolean(typedSrc.booleanValue);
            } else if ( typedSrc._d == '\u0002' ) {
                dst.writeByte(typedSrc.byteValue);
            } else if ( typedSrc._d == '\u0003' ) {
                dst.writeByteSeq(typedSrc.bytesValue, 255);
            } else if ( typedSrc._d == '\u0004' ) {
                dst.writeChar(typedSrc.charValue);
            } else if ( typedSrc._d == '\u0005' ) {
                dst.writeDouble(typedSrc.doubleValue);
            } else if ( typedSrc._d == '\u0006' ) {
                dst.writeFloat(typedSrc.floatValue);
            } else if ( typedSrc._d == '\u0007' ) {
                dst.writeInt(typedSrc.intValue);
            } else if ( typedSrc._d == '\b' ) {
                dst.writeLong(typedSrc.longValue);
            } else if ( typedSrc._d == '\t' ) {
                dst.writeShort(typedSrc.shortValue);
            } else if ( typedSrc._d == '\n' ) {
                dst.writeString(typedSrc.stringValue,255);
            }
        }
        if (serialize_encapsulation) {
            dst.restoreAlignment(position);
        }
    }

    /**
     * This method serializes the key of a sample into a stream.
     * @param endpoint_data The data associated with the endpoint.
     * @param key_obj An object whose key will be serialized.  It is assumed
     * that all other members of the object are invalid.
     * @param dst The stream where the object will be serialized.
     * @param serialize_encapsulation If true, this method will serialize
     * a CDR encapsulation before prior to serialization of key_obj.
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

        int position =0;
        if (serialize_encapsulation) {
            dst.serializeCdrEncapsulationDefault();
            position = dst.resetAlignment();
        }

        if (serialize_key) {
            TypedValue typedSrc;
            typedSrc = (TypedValue) key_obj;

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
     * a CDR encapsulation before prior to deserialization of dst_obj.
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

        int position =0;
        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }

        if (deserialize_sample) {
            TypedValue typedDst;
            typedDst = (TypedValue) dst_obj;
            typedDst._d = src.readChar();
            if ( typedDst._d == '\u0001' ) {
                typedDst.booleanValue = src.readBoolean();
            } else if ( typedDst._d == '\u0002' ) {
                typedDst.byteValue = src.readByte();
            } else if ( typedDst._d == '\u0003' ) {
                src.readByteSequence(typedDst.bytesValue, -1  );
            } else if ( typedDst._d == '\u0004' ) {
                typedDst.charValue = src.readChar();
            } else if ( typedDst._d == '\u0005' ) {
                typedDst.doubleValue = src.readDouble();
            } else if ( typedDst._d == '\u0006' ) {
                typedDst.floatValue = src.readFloat();
            } else if ( typedDst._d == '\u0007' ) {
                typedDst.intValue = src.readInt();
            } else if ( typedDst._d == '\b' ) {
                typedDst.longValue = src.readLong();
            } else if ( typedDst._d == '\t' ) {
                typedDst.shortValue = src.readShort();
            } else if ( typedDst._d == '\n' ) {
                typedDst.stringValue = src.readString();
            }
        }
        if (deserialize_encapsulation) {
            src.restoreAlignment(position);
        }

        return dst_obj;
    }

    /**
     * This method deserializes the key of a sample from a stream.
     * @param endpoint_data The data associated with the endpoint.
     * @param dst_obj An object that will have its key overwritten
     * with the deserialized data. It is assumed
     * that all other members of the object are invalid.
     * @param src The stream from where the object will be deserialized.
     * @param deserialize_encapsulation If true, this method will deserialize
     * a CDR encapsulation before prior to deserialization of dst_obj.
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

        int position =0;
        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }

        if (deserialize_key) {
            TypedValue typedDst;
            typedDst = (TypedValue) dst_obj;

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

        int position =0;
        if (skip_encapsulation) {
            src.skipEncapsulation();
            position = src.resetAlignment();
        }

        if (skip_sample) {
            char disc;
            disc = src.readChar();
            if ( disc == '\u0001' ) {
                src.skipBoolean();
            } else if ( disc == '\u0002' ) {
                src.skipByte();
            } else if ( disc == '\u0003' ) {
                src.skipByteSequence();
            } else if ( disc == '\u0004' ) {
                src.skipChar();
            } else if ( disc == '\u0005' ) {
                src.skipDouble();
            } else if ( disc == '\u0006' ) {
                src.skipFloat();
            } else if ( disc == '\u0007' ) {
                src.skipInt();
            } else if ( disc == '\b' ) {
                src.skipLong();
            } else if ( disc == '\t' ) {
                src.skipShort();
            } else if ( disc == '\n' ) {
                src.skipString();
            }
        }

        if (skip_encapsulation) {
            src.restoreAlignment(position);
        }

    }

    /**
     * This method gets a key from a serialized sample.
     * @param endpoint_data The data associated with the endpoint.
     * @param dst_obj The key that will be overwritten.
     * @param src The stream being read.
     * @param deserialize_encapsulation If true, this method will deserialize
     * a CDR encapsulation before prior to deserialization of dst_obj.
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

        int position =0;
        if (deserialize_encapsulation) {
            src.deserializeCdrEncapsulationAndSetDefault();
            position = src.resetAlignment();
        }

        if (deserialize_key) {
            TypedValue typedDst;
            typedDst = (TypedValue) dst_obj;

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
        Object container_plugin_context ) {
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
    protected TypedValueTypeSupport() {
        super(
            TYPE_NAME,
            false,
            TypedValueTypeCode.VALUE,
            TypedValue.class,
            TypeSupportType.TST_UNION,
            PLUGIN_VERSION);
    }

    /** 
     * This is a constructor that allows 'key' support to be disabled.
     */
    protected TypedValueTypeSupport(boolean enableKeySupport) {
        super(
            TYPE_NAME,
            enableKeySupport,
            TypedValueTypeCode.VALUE,
            TypedValue.class,
            TypeSupportType.TST_UNION,
            PLUGIN_VERSION);
    }
}

// ---------------------------------------------------------------------------
// End of generated file
// ---------------------------------------------------------------------------
