/*
 * Serializes, deserializes, sizes and extracts keys from JmsMessage samples in CDR form for the
 * DDS layer whose classes it imports. All of this goes through one shared instance held in
 * _singleton. Every walk over a sample uses the same member order: JMS_RTIKey, JMSCorrelationID,
 * JMSType and JMSReplyTo, then body through BodyTypeSupport and properties through
 * NameValuePairTypeSupport. Because of that, the size, serialize, deserialize, skip and
 * sample-to-key methods must change together. The key is JMS_RTIKey alone, so the key methods read
 * or write only that string, and instance_to_keyhash turns its serialized bytes into a 16-byte
 * hash. create_datawriter and create_datareader hand this same instance to the typed writer and
 * reader.
 */
package com.lornevex.jms.gen;

import com.lornevex.dds.cdr.CdrBuffer;
import com.lornevex.dds.cdr.CdrEncapsulation;
import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.cdr.CdrOutputStream;
import com.lornevex.dds.cdr.CdrPrimitiveType;
import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.topic.DefaultEndpointData;
import com.lornevex.dds.topic.KeyHash_t;
import com.lornevex.dds.topic.TypeSupportEndpointInfo;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.dds.topic.TypeSupportParticipantInfo;
import com.lornevex.dds.topic.TypeSupportType;
import com.lornevex.dds.typecode.TypeCode;

public class KeyedJmsMessageTypeSupport extends
        TypeSupportImpl {

    /**
     * Passed to the base constructor as the registered type name.
     */
    private static final String TYPE_NAME = KEYED_TYPE_NAME.VALUE;
    private static final char[] PLUGIN_VERSION = {};

    /**
     * This static entry point and the ones below forward to the shared instance, so callers work
     * through the class rather than constructing it.
     */
    public static String get_type_name()
    {
        return _singleton.get_type_nameI();
    }

    /**
     * Registers this type under type_name with the participant by delegating to the singleton;
     * unregister_type below reverses it the same way.
     */
    public static void register_type(
            DomainParticipant participant,
            String type_name)
    {
        _singleton.register_typeI(participant, type_name);
    }

    public static void unregister_type(
            DomainParticipant participant,
            String type_name)
    {
        _singleton.unregister_typeI(participant, type_name);
    }

    public static KeyedJmsMessageTypeSupport get_instance()
    {
        return _singleton;
    }

    /**
     * Camel-case alias of get_instance that returns the same object.
     */
    public static KeyedJmsMessageTypeSupport getInstance()
    {
        return get_instance();
    }

    /**
     * Allocates a sample whose body byte sequence has a maximum of 16348 elements and whose
     * properties sequence has a maximum of 10; create_key does not set these maxima.
     */
    public java.lang.Object create_data()
    {
        java.lang.Object __data = new JmsMessage();
        ((JmsMessage)__data).body.bytes.setMaximum(16348);
        ((JmsMessage)__data).properties.setMaximum(10);
        return __data;
    }

    public void destroy_data(java.lang.Object data)
    {
    }

    /**
     * Keys are whole JmsMessage objects, of which the key methods use only JMS_RTIKey.
     */
    public java.lang.Object create_key()
    {
        return (java.lang.Object)new JmsMessage();
    }

    public void destroy_key(java.lang.Object key)
    {

    }

    public Class get_type()
    {
        return (Class) JmsMessage.class;
    }

    /**
     * Returns whatever copy_from on dst returns; both arguments must be JmsMessage or the casts
     * throw ClassCastException.
     */
    public java.lang.Object copy_data(
            java.lang.Object dst,
            java.lang.Object src)
    {

        return ((JmsMessage) dst).copy_from((JmsMessage) src);

    }

    /**
     * Computes the worst-case size of a serialized sample that starts at current_alignment. It
     * counts four strings, each bounded at 255 characters plus the terminator, the body's maximum
     * and up to 32 properties. When include_encapsulation is set, the header is sized into
     * encap_size, alignment restarts at 0 for the members, and the header size is added back at
     * the end, so the result is header plus members.
     */
    public long get_serialized_sample_max_size(
            java.lang.Object endpoint_data,
            boolean include_encapsulation,
            short encapsulation_id,
            long current_alignment)
    {

        long origin_current_alignment = current_alignment;

        long encap_size = 0;

        if (include_encapsulation)
        {
            encap_size = 0;
            current_alignment += encap_size;

            // The header is two short-sized fields, and each is sized at its own offset, so any
            // padding before it is counted.
            encap_size += CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encap_size + origin_current_alignment);
            encap_size += CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encap_size + origin_current_alignment);                   

            // Members are aligned from the end of the header, matching resetAlignment in
            // serialize; zeroing origin as well keeps the final subtraction from removing the
            // caller's offset.
            current_alignment = 0;
            origin_current_alignment = 0;
        }

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 255 + 1);

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 255 + 1);

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 255 + 1);

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 255 + 1);       

        // false because the body is nested inside this sample and carries no header of its own.
        current_alignment +=
                BodyTypeSupport.get_instance().get_serialized_sample_max_size(
                        endpoint_data,
                        false,
                        encapsulation_id,
                        current_alignment);

        // 32 is the properties bound that serialize passes to serialize_sequence; if one is
        // changed without the other, this estimate can fall short of what is actually written.
        current_alignment +=
                NameValuePairTypeSupport.get_instance().get_sequence_max_size_serialized(
                        endpoint_data,
                        current_alignment,
                        32);

        if (include_encapsulation)
        {
            current_alignment += encap_size;
        }

        // Without encapsulation this is end minus start and includes padding, so starting at
        // offset 3 and ending at 40 gives 37.
        return current_alignment - origin_current_alignment;

    }

    /**
     * Mirrors the maximum computation for the smallest possible sample: each string bound of 1
     * leaves room for the terminator only, then come the body's minimum and a properties sequence
     * of length 0.
     */
    public long get_serialized_sample_min_size(
            java.lang.Object endpoint_data,
            boolean include_encapsulation,
            short encapsulation_id,
            long current_alignment)
    {

        long origin_current_alignment = current_alignment;

        long encap_size = 0;

        if (include_encapsulation)
        {
            encap_size = 0;
            current_alignment += encap_size;

            encap_size += CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encap_size + origin_current_alignment);
            encap_size += CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encap_size + origin_current_alignment);                   

            current_alignment = 0;
            origin_current_alignment = 0;
        }

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 1);

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 1);

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 1);

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 1);       

        current_alignment +=
                BodyTypeSupport.get_instance().get_serialized_sample_min_size(
                        endpoint_data,
                        false,
                        encapsulation_id,
                        current_alignment);

        // A bound of 0 yields the size of an empty properties sequence.
        current_alignment +=
                NameValuePairTypeSupport.get_instance().get_sequence_max_size_serialized(
                        endpoint_data,
                        current_alignment,
                        0);

        if (include_encapsulation)
        {
            current_alignment += encap_size;
        }

        return current_alignment - origin_current_alignment;

    }

    /**
     * Computes the exact size of data_src from its actual strings, body and properties, in
     * serialize's member order. Unlike the max and min methods, it throws RETCODE_ERROR for an
     * encapsulation id that CdrEncapsulation does not accept.
     */
    public long get_serialized_sample_size(
            java.lang.Object endpoint_data,
            boolean include_encapsulation,
            short encapsulation_id,
            long current_alignment,
            java.lang.Object data_src)
    {

        long origin_current_alignment = current_alignment;

        long encap_size = 0;

        JmsMessage __typedSrc = (JmsMessage) data_src;

        if (include_encapsulation)
        {

            if (!CdrEncapsulation.isValidEncapsulationKind(encapsulation_id))
            {
                throw new RETCODE_ERROR("Unsupported encapsulation");
            }

            encap_size = 0;
            current_alignment += encap_size;

            encap_size += CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encap_size + origin_current_alignment);
            encap_size += CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encap_size + origin_current_alignment);                   

            current_alignment = 0;
            origin_current_alignment = 0;
        }

        current_alignment +=
                CdrPrimitiveType.getStringSerializedSize(
                        current_alignment, __typedSrc.JMS_RTIKey);

        current_alignment +=
                CdrPrimitiveType.getStringSerializedSize(
                        current_alignment, __typedSrc.JMSCorrelationID);

        current_alignment +=
                CdrPrimitiveType.getStringSerializedSize(
                        current_alignment, __typedSrc.JMSType);

        current_alignment +=
                CdrPrimitiveType.getStringSerializedSize(
                        current_alignment, __typedSrc.JMSReplyTo);       

        current_alignment +=
                BodyTypeSupport.get_instance().get_serialized_sample_size(
                        endpoint_data,
                        false,
                        encapsulation_id,
                        current_alignment,
                        __typedSrc.body);

        current_alignment +=
                NameValuePairTypeSupport.get_instance().get_sequence_serialized_size(
                        endpoint_data,
                        current_alignment,
                        __typedSrc.properties);

        if (include_encapsulation)
        {
            current_alignment += encap_size;
        }

        return current_alignment - origin_current_alignment;

    }

    /**
     * Bounds the serialized key as JMS_RTIKey alone, at up to 255 characters plus the terminator,
     * plus the header when include_encapsulation is set.
     */
    public long get_serialized_key_max_size(
            java.lang.Object endpoint_data,
            boolean include_encapsulation,
            short encapsulation_id,
            long current_alignment)
    {

        long origin_current_alignment = current_alignment;

        long encap_size = 0;

        if (include_encapsulation)
        {
            encap_size = 0;
            current_alignment += encap_size;

            encap_size += CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encap_size + origin_current_alignment);
            encap_size += CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                    encap_size + origin_current_alignment);

            current_alignment = 0;
            origin_current_alignment = 0;
        }

        current_alignment +=
                CdrPrimitiveType.getStringMaxSizeSerialized(
                        current_alignment, 255 + 1);

        if (include_encapsulation)
        {
            current_alignment += encap_size;
        }

        return current_alignment - origin_current_alignment;

    }

    /**
     * Writes data_src to cdr in the member order shared with the size, deserialize and skip
     * methods; with serialize_data false, only the encapsulation header is written, and only if it
     * was requested.
     */
    public void serialize(
            java.lang.Object endpoint_data,
            java.lang.Object data_src,
            CdrOutputStream cdr,
            boolean include_encapsulation,
            short encapsulation_id,
            boolean serialize_data,
            java.lang.Object endpoint_plugin_qos)
    {

        int origin_alignment = 0;

        if (include_encapsulation)
        {
            // The header is written before alignment is reset, so member padding counts from after
            // it; origin_alignment keeps the outer alignment for restoreAlignment below.
            cdr.serializeCdrEncapsulationDefault();
            origin_alignment = cdr.resetAlignment();
        }

        if (serialize_data)
        {

            JmsMessage __typedSrc = (JmsMessage)data_src;

            cdr.writeString(
                    __typedSrc.JMS_RTIKey, 255);

            cdr.writeString(
                    __typedSrc.JMSCorrelationID, 255);

            cdr.writeString(
                    __typedSrc.JMSType, 255);

            cdr.writeString(
                    __typedSrc.JMSReplyTo, 255);

            BodyTypeSupport.get_instance().serialize(
                    endpoint_data,
                    __typedSrc.body,//src
                    cdr,//CDR Stream
                    false,//include encapsulation
                    encapsulation_id,//encapsulation id
                    true,//serialize data
                    endpoint_plugin_qos);//endpoint plugin qos

            NameValuePairTypeSupport.get_instance().serialize_sequence(
                    endpoint_data,//endpoint data
                    cdr,
                    __typedSrc.properties,
                    32,//max size
                    endpoint_plugin_qos);

        }

        if (include_encapsulation)
        {
            cdr.restoreAlignment(origin_alignment);
        }

    }

    /**
     * Writes only JMS_RTIKey, the sole key member, with the same header handling as serialize.
     */
    public void serialize_key(
            java.lang.Object endpoint_data,
            java.lang.Object key_src,
            CdrOutputStream cdr,
            boolean include_encapsulation,
            short encapsulation_id,
            boolean serialize_data,
            java.lang.Object endpoint_plugin_qos)
    {

        int origin_alignment = 0;

        if (include_encapsulation)
        {
            cdr.serializeCdrEncapsulationDefault();
            origin_alignment = cdr.resetAlignment();
        }

        if (serialize_data)
        {

            JmsMessage __typedSrc = ((JmsMessage) key_src);

            cdr.writeString(
                    __typedSrc.JMS_RTIKey, 255);

        }

        if (include_encapsulation)
        {
            cdr.restoreAlignment(origin_alignment);
        }

    }

    /**
     * Reads the members into src_sample in place and returns that same object; the read order must
     * match serialize exactly, or every later field is misread.
     */
    public java.lang.Object deserialize_sample(
            java.lang.Object endpoint_data,
            java.lang.Object src_sample,
            CdrInputStream cdr,
            boolean include_encapsulation,
            boolean deserialize_data,
            java.lang.Object endpoint_plugin_qos)
    {

        JmsMessage sample = (JmsMessage) src_sample;

        int origin_alignment = 0;

        if (include_encapsulation)
        {
            cdr.deserializeCdrEncapsulationAndSetDefault();
            origin_alignment = cdr.resetAlignment();
        }

        if (deserialize_data)
        {

            JmsMessage __typedSrc = (JmsMessage)sample;

            __typedSrc.JMS_RTIKey =
                    cdr.readString();

            __typedSrc.JMSCorrelationID =
                    cdr.readString();

            __typedSrc.JMSType =
                    cdr.readString();

            __typedSrc.JMSReplyTo =
                    cdr.readString();

            // body is set to whatever object the nested call returns.
            __typedSrc.body = (Body)BodyTypeSupport.get_instance().deserialize_sample(
                    endpoint_data,
                    __typedSrc.body,//dst
                    cdr,//CDR stream
                    false,//deserialize encapsulation
                    true,//deserialize just member data
                    endpoint_plugin_qos);//endpoint plugin qos

            // properties is filled in place, so the sample must already hold a sequence object, as
            // samples from create_data do.
            NameValuePairTypeSupport.get_instance().deserialize_sequence(
                    endpoint_data,//endpoint data
                    __typedSrc.properties,
                    cdr,
                    endpoint_plugin_qos);

        }

        if (include_encapsulation)
        {
            cdr.restoreAlignment(origin_alignment);
        }

        return sample;

    }

    /**
     * Reads only the key string into src_data, so the stream must hold a serialized key as written
     * by serialize_key, not a full sample.
     */
    public java.lang.Object deserialize_key_sample(
            java.lang.Object endpoint_data,
            java.lang.Object src_data,
            CdrInputStream cdr,
            boolean include_encapsulation,
            boolean deserialize_data,
            java.lang.Object endpoint_plugin_qos)
    {
        JmsMessage key_data = (JmsMessage)
                src_data;

        int origin_alignment = 0;

        if (include_encapsulation)
        {
            cdr.deserializeCdrEncapsulationAndSetDefault();
            origin_alignment = cdr.resetAlignment();
        }

        if (deserialize_data)
        {

            key_data.JMS_RTIKey =
                    cdr.readString();

        }

        if (include_encapsulation)
        {
            cdr.restoreAlignment(origin_alignment);
        }

        return key_data;
    }

    /**
     * Moves cdr past one serialized sample without building it: four strings, then body and
     * properties through their own skip methods, in serialize's order.
     */
    public void skip(
            java.lang.Object endpoint_data,
            CdrInputStream cdr,
            boolean include_encapsulation,
            boolean skip_data,
            java.lang.Object endpoint_plugin_qos)
    {

        int origin_alignment = 0;

        if (include_encapsulation)
        {
            cdr.skipEncapsulation();
            origin_alignment = cdr.resetAlignment();
        }

        if (skip_data)
        {

            cdr.skipString();

            cdr.skipString();

            cdr.skipString();

            cdr.skipString();

            BodyTypeSupport.get_instance().skip(
                    endpoint_data,
                    cdr,//CDR stream
                    false,//include sample encapsulation
                    true,//skip just member data
                    endpoint_plugin_qos);//endpoint plugin qos

            NameValuePairTypeSupport.get_instance().skip_sequence(
                    endpoint_data,
                    cdr,//CDR stream
                    endpoint_plugin_qos);

        }

        if (include_encapsulation)
        {
            cdr.restoreAlignment(origin_alignment);
        }

    }

    /**
     * Extracts the key from a full serialized sample. JMS_RTIKey is read first because it is the
     * first member, and every later member is then skipped, so the stream ends after the whole
     * sample.
     */
    public java.lang.Object serialized_sample_to_key(
            java.lang.Object endpoint_data,
            java.lang.Object sample,
            CdrInputStream cdr,
            boolean include_encapsulation,
            boolean deserialize_data,
            java.lang.Object endpoint_plugin_qos)
    {

        JmsMessage __typedKey =
                (JmsMessage) sample;

        int origin_alignment = 0;

        if (include_encapsulation)
        {
            cdr.deserializeCdrEncapsulationAndSetDefault();
            origin_alignment = cdr.resetAlignment();
        }

        if (deserialize_data)
        {

            __typedKey.JMS_RTIKey =
                    cdr.readString();

            cdr.skipString();

            cdr.skipString();

            cdr.skipString();        

            BodyTypeSupport.get_instance().skip(
                    endpoint_data,
                    cdr,
                    false,
                    true,
                    endpoint_plugin_qos);

            NameValuePairTypeSupport.get_instance().skip_sequence(
                    endpoint_data,
                    cdr,
                    endpoint_plugin_qos);

        }

        if (include_encapsulation)
        {
            cdr.restoreAlignment(origin_alignment);
        }

        return __typedKey;
    }

    /**
     * Copies only JMS_RTIKey from src_key into dst and leaves all other dst members as they were.
     */
    public void key_to_instance(
            java.lang.Object endpoint_data,
            java.lang.Object dst,
            java.lang.Object src_key)
    {

        JmsMessage __typedDst =
                (JmsMessage) dst;
        JmsMessage __typedSrc =
                (JmsMessage) src_key;

        __typedDst.JMS_RTIKey =
                __typedSrc.JMS_RTIKey;

    }

    /**
     * Does the same single-field copy as key_to_instance, here from a full instance into a key
     * object.
     */
    public void instance_to_key(
            java.lang.Object endpoint_data,
            java.lang.Object dst,
            java.lang.Object src_instance)
    {

        JmsMessage __typedDst =
                (JmsMessage) dst;
        JmsMessage __typedSrc =
                (JmsMessage) src_instance;

        __typedDst.JMS_RTIKey =
                __typedSrc.JMS_RTIKey;

    }

    /**
     * Builds the 16-byte key hash by serializing key's key members, without encapsulation, into
     * the endpoint's scratch stream and then either hashing or copying those bytes. endpoint_data
     * must be a DefaultEndpointData that has a stream, otherwise RETCODE_ERROR is thrown.
     */
    public void instance_to_keyhash(
            java.lang.Object endpoint_data,
            KeyHash_t dst,
            java.lang.Object key)
    {

        DefaultEndpointData ed =
                (DefaultEndpointData) endpoint_data;
        CdrOutputStream stream = ed.get_stream();
        java.lang.Object sample = null;

        if (stream == null) {
            throw new RETCODE_ERROR("Missing MD5 stream");
        }

        // Resets the scratch stream so that earlier contents do not end up in this hash.
        stream.resetAndSetDirtyBit(true);
        serialize_key(
                endpoint_data, key, stream,
                false, CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE,
                true, null);
        // keys longer than the 16-byte hash are hashed, shorter ones are zero-padded
        if (ed.get_serialized_key_max_size() > 16)
        {
            // An MD5 digest is exactly 16 bytes, which fills dst.value.
            stream.computeMD5(dst.value);
        }
        else
        {
            // Short keys are copied as they are, and the rest of dst is filled from ZERO_KEYHASH
            // at the same positions: a key serialized into 10 bytes fills positions 0 to 9, and
            // positions 10 to 15 come from ZERO_KEYHASH.
            CdrBuffer buffer = stream.getBuffer();
            System.arraycopy(buffer.getBuffer(), 0, dst.value, 0,
                             buffer.currentPosition());
            System.arraycopy(KeyHash_t.ZERO_KEYHASH.value, buffer.currentPosition(), dst.value,
                             buffer.currentPosition(),
                             16 - buffer.currentPosition());
        }
        // Both branches produce 16 bytes, so the length is fixed.
        dst.length = 16;

    }

    /**
     * Computes the key hash directly from a serialized sample by reading the key string into the
     * endpoint's intermediate sample and passing that sample to instance_to_keyhash. Only
     * JMS_RTIKey is read, which works because it is the first member; the rest of the sample stays
     * unread in stream.
     */
    public void serialized_sample_to_keyhash(
            java.lang.Object endpoint_data,
            CdrInputStream stream,
            KeyHash_t dst,
            boolean deserialize_encapsulation,
            java.lang.Object endpoint_plugin_qos)
    {

        DefaultEndpointData ed =
                (DefaultEndpointData) endpoint_data;
        java.lang.Object sample = null;
        sample = ed.get_sample();
        if (sample == null) {
            throw new RETCODE_ERROR("Missing intermediate sample");
        }

        JmsMessage typedSample = (JmsMessage) sample;

        int origin_alignment = 0;

        if (deserialize_encapsulation) {
            stream.deserializeCdrEncapsulationAndSetDefault();
            origin_alignment = stream.resetAlignment();
        }

        typedSample.JMS_RTIKey = stream.readString();

        if (deserialize_encapsulation) {
            stream.restoreAlignment(origin_alignment);
        }

        instance_to_keyhash(
                endpoint_data, dst, sample);

    }

    /**
     * This override and the three after it only call the base implementation and add no behavior.
     */
    @Override
    public java.lang.Object on_participant_attached(
            java.lang.Object registration_data,
            TypeSupportParticipantInfo participant_info,
            boolean top_level_registration,
            java.lang.Object container_plugin_context,
            TypeCode type_code)
    {
        return super.on_participant_attached(
                registration_data,
                participant_info,
                top_level_registration,
                container_plugin_context, type_code);
    }

    @Override
    public void on_participant_detached(
            java.lang.Object endpoint_plugin_context)
    {
        super.on_participant_detached(endpoint_plugin_context);
    }

    @Override
    public java.lang.Object on_endpoint_attached(
            java.lang.Object endpoint_context,
            TypeSupportEndpointInfo endpoint_info,
            boolean top_level_registration,
            java.lang.Object container_plugin_context)
    {
        return super.on_endpoint_attached(
                endpoint_context, endpoint_info,
                top_level_registration, container_plugin_context);
    }

    @Override
    public void on_endpoint_detached(java.lang.Object endpointPluginContext)
    {
        super.on_endpoint_detached(endpointPluginContext);
    }

    /**
     * Wraps the native writer handle in the typed writer and passes this type support to it.
     */
    protected DataWriter create_datawriter(
            long native_writer,
            DataWriterListener listener,
            int mask)
    {
        return (DataWriter)
        new KeyedJmsMessageDataWriter(native_writer, listener, mask, this);
    }

    /**
     * Wraps the native reader handle in the typed reader and passes this type support to it.
     */
    protected DataReader create_datareader(
            long native_reader,
            DataReaderListener listener,
            int mask)
    {
        return (DataReader)
        new KeyedJmsMessageDataReader(native_reader, listener, mask, this);
    }

    /**
     * Passes true where the other constructor passes fast_allocator, together with the type name,
     * the type code from KeyedJmsMessageTypeCode and the struct kind.
     */
    protected KeyedJmsMessageTypeSupport() {
        super(
                TYPE_NAME,
                true,
                KeyedJmsMessageTypeCode.VALUE,
                JmsMessage.class,
                TypeSupportType.TST_STRUCT,
                PLUGIN_VERSION);
    }

    protected KeyedJmsMessageTypeSupport(boolean fast_allocator) {
        super(
                TYPE_NAME,
                fast_allocator,
                KeyedJmsMessageTypeCode.VALUE,
                JmsMessage.class,
                TypeSupportType.TST_STRUCT,
                PLUGIN_VERSION);
    }


    /**
     * Declared after TYPE_NAME and PLUGIN_VERSION so that both are initialized when this
     * constructor runs during class initialization; placed above them, it would hand the base
     * constructor a null PLUGIN_VERSION.
     */
    private static final KeyedJmsMessageTypeSupport _singleton = new KeyedJmsMessageTypeSupport();

}
