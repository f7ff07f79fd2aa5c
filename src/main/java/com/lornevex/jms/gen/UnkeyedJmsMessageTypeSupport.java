/*
 * Describes how a JmsMessage sample is laid out on the wire to a DDS type-support base class, and
 * creates the typed readers and writers for it. One shared instance is built during class
 * initialization. The static helpers forward registration and type-name lookup to it. Sizing,
 * serialize, deserialize and skip all walk the same field order: four bounded strings, then the
 * body through BodyTypeSupport, then the properties sequence through NameValuePairTypeSupport. A
 * change to the layout in one of these methods must therefore be made in all of them. The key
 * methods use no key fields of their own; they work on the whole sample or on the header alone.
 */
package com.lornevex.jms.gen;

// ===========================================================================

public class UnkeyedJmsMessageTypeSupport extends com.lornevex.dds.topic.TypeSupportImpl  {

    // -----------------------------------------------------------------------
    // Public Fields
    // -----------------------------------------------------------------------

    /**
     * The default name used to register this type.
     */
    private final static String TYPE_NAME = UNKEYED_TYPE_NAME.VALUE;

    /**
     * The type support plug-in version.
     */
    private final static char PLUGIN_VERSION[] = {};

    /**
     * Singleton implementation of the type support
     */
    private static final UnkeyedJmsMessageTypeSupport _singleton = 
    new UnkeyedJmsMessageTypeSupport();

    /**
     * Returns the type name used to register this type.
     * @return the type name used to register this type.
     */
    public static String get_type_name() {
        // Delegates to the shared instance; the name comes from the base class's get_type_nameI
        // rather than from TYPE_NAME directly.
        return _singleton.get_type_nameI();
    }

    /**
     * Registers this type and sets the registered type name.
     * @param domainParticipant the domain participant with which the type is registered.
     * @param type_name the name used to register the type.
     */
    public static void register_type(
        com.lornevex.dds.domain.DomainParticipant domainParticipant, 
        String type_name) {
        // Every registration, under whatever name, goes through the one shared instance rather
        // than a new type-support object.
        _singleton.register_typeI(domainParticipant, type_name);
    }

    /**
     * Unregisters this type
     * @param domainParticipant the domain participant with which this type is
     * registered.
     * @param type_name the name used to register the type.
     */
    public static void unregister_type(
        com.lornevex.dds.domain.DomainParticipant domainParticipant, 
        String type_name) {
        // Mirrors register_type and acts on the same shared instance.
        _singleton.unregister_typeI(domainParticipant, type_name);
    }

    /**
     * Return the singleton associated with this type
     * @return the singleton associated with this type
     */
    public static UnkeyedJmsMessageTypeSupport get_instance() {
        // The same object the static register, unregister and type-name helpers use.
        return _singleton;
    }

    /**
     * Camel-case alias; returns exactly what get_instance returns.
     */
    public static UnkeyedJmsMessageTypeSupport getInstance() {
        return get_instance();
    }

    // -----------------------------------------------------------------------
    // Instance Data Defaults
    // -----------------------------------------------------------------------

    public Object create_data() {
        // Only the initial room of the new sample's body bytes and properties sequence is set
        // here; the string fields are left as JmsMessage creates them.
        JmsMessage data = new JmsMessage();

        /* Preallocate room for the body bytes and the properties. */
        data.body.bytes.setMaximum(16348);
        data.properties.setMaximum(10);

        return data;
    }

    /**
     * Nothing is released because create_data only allocates ordinary Java objects.
     */
    public void destroy_data(Object data) {
        /* The default data creates no resources. */
    }

    /**
     * With no key fields, a key holder is simply a new JmsMessage, without the preallocation that
     * create_data does.
     */
    public Object create_key() {
        return new JmsMessage();
    }

    public void destroy_key(Object key) {
        /* The default key creates no resources. */
    }

    /**
     * Has to name the same class that the constructors pass to the base class.
     */
    public Class get_type() {
        return JmsMessage.class;
    }

    /**
     * Both arguments are cast to JmsMessage, so any other type throws ClassCastException; the
     * returned object is whatever copy_from returns.
     */
    public Object copy_data(Object dst, Object src) {
        return ((JmsMessage)dst).copy_from((JmsMessage)src);
    }

    // -----------------------------------------------------------------------
    // CDR Stream
    // -----------------------------------------------------------------------

    public long get_serialized_sample_max_size(
        Object endpoint_data, boolean include_encapsulation, 
        short encapsulation_id, long current_alignment) {

        // initial_alignment marks the start point, so the result is the number of bytes added,
        // padding included, not an absolute offset.
        long initial_alignment = current_alignment;
        long encapsulation_size = current_alignment;

        // Align for encapsulation; the header is sized separately and the
        // sample is measured from alignment 0
        if (include_encapsulation) {
            // Two shorts are added from the current position, then the start is subtracted, so
            // encapsulation_size holds only the header length; from alignment 0 with CDR's 2-byte
            // shorts that is 2 + 2 = 4 bytes.
            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);

            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);
            encapsulation_size -= current_alignment;

            // Resetting both values to 0 measures the fields from a fresh alignment. This matches
            // serialize, which calls resetAlignment right after writing the header. The header
            // length is added back at the end.
            current_alignment = 0;
            initial_alignment = 0;
        }

        // Each of the four strings is sized at its bound VALUES_MAX.VALUE plus one for the CDR
        // terminating NUL, in the order serialize writes them.
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment,
                VALUES_MAX.VALUE + 1);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment,
                VALUES_MAX.VALUE + 1);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment,
                VALUES_MAX.VALUE + 1);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment,
                VALUES_MAX.VALUE + 1);
        // The body is measured without a header of its own and from the current offset, so its
        // padding depends on the four strings before it.
        current_alignment += BodyTypeSupport.get_instance().get_serialized_sample_max_size(
            endpoint_data, false, encapsulation_id, current_alignment);
        // The worst case for properties assumes 32 elements, the same bound serialize passes to
        // serialize_sequence.
        current_alignment += NameValuePairTypeSupport.get_instance().get_sequence_max_size_serialized(
            endpoint_data, current_alignment, 32);

        // Align for encapsulation
        if (include_encapsulation) { 
            current_alignment += encapsulation_size;
        }

        // With a header this is the body size measured from 0 plus the header length, for example
        // 4 plus the fields. Without a header it is the bytes from the caller's alignment onward.
        return current_alignment - initial_alignment;
    }

    /**
     * Same steps as the maximum size, but each string counts with length 1, that is an empty
     * string holding only its terminator, and the body contributes its own minimum.
     */
    public long get_serialized_sample_min_size(
        Object endpoint_data, boolean include_encapsulation, 
        short encapsulation_id, long current_alignment) {

        long initial_alignment = current_alignment;
        long encapsulation_size = current_alignment;

        // Align for encapsulation
        if (include_encapsulation) {
            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);

            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);
            encapsulation_size -= current_alignment;

            current_alignment = 0;
            initial_alignment = 0;
        }

        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment,
                1);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment,
                1);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment,
                1);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringMaxSizeSerialized(
                current_alignment,
                1);
        current_alignment += BodyTypeSupport.get_instance().get_serialized_sample_min_size(
            endpoint_data, false, encapsulation_id, current_alignment);
        // Sized for a sequence of zero elements.
        current_alignment += NameValuePairTypeSupport.get_instance().get_sequence_max_size_serialized(
            endpoint_data, current_alignment, 0);

        // Align for encapsulation
        if (include_encapsulation) { 
            current_alignment += encapsulation_size;
        }

        return current_alignment - initial_alignment;
    }

    /**
     * Exact size of one given sample, in the same field order. An encapsulation id that is not a
     * valid kind raises RETCODE_ERROR before anything is counted.
     */
    public long get_serialized_sample_size(
        Object endpoint_data, boolean include_encapsulation, 
        short encapsulation_id, long current_alignment, Object sample) {

        long initial_alignment = current_alignment;
        long encapsulation_size = current_alignment;

        // The cast happens before any check, so a sample that is not a JmsMessage throws
        // ClassCastException even when a header is requested.
        JmsMessage sampleT = (JmsMessage)sample;

        // Align for encapsulation
        if (include_encapsulation) {
            if (!com.lornevex.dds.cdr.CdrEncapsulation.isValidEncapsulationKind(
                    encapsulation_id)) {
                throw new com.lornevex.dds.infrastructure.RETCODE_ERROR(
                    "Unsupported encapsulation");
            }
            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);

            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);
            encapsulation_size -= current_alignment;

            current_alignment = 0;
            initial_alignment = 0;
        }

        // Sizes come from the actual string contents rather than the bounds, so the result is
        // usually well below get_serialized_sample_max_size.
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringSerializedSize(
                current_alignment, sampleT.JMS_RTIKey);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringSerializedSize(
                current_alignment, sampleT.JMSCorrelationID);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringSerializedSize(
                current_alignment, sampleT.JMSType);
        current_alignment +=
            com.lornevex.dds.cdr.CdrPrimitiveType.getStringSerializedSize(
                current_alignment, sampleT.JMSReplyTo);
        current_alignment += BodyTypeSupport.get_instance().get_serialized_sample_size(
            endpoint_data, false, encapsulation_id, 
            current_alignment, sampleT.body);
        // The properties are sized from the elements the sample holds, not from any bound.
        current_alignment += NameValuePairTypeSupport.get_instance().get_sequence_serialized_size(
            endpoint_data, current_alignment, sampleT.properties);

        // Align for encapsulation
        if (include_encapsulation) { 
            current_alignment += encapsulation_size;
        }

        return current_alignment - initial_alignment;
    }
    // --- Key: -------------------------------------------------------------

    public long get_serialized_key_max_size(
        Object endpoint_data, boolean include_encapsulation, 
        short encapsulation_id, long current_alignment) {

        // No key fields are measured between the header steps. The result is therefore the header
        // length alone with encapsulation (4 from alignment 0) and 0 without it.
        long initial_alignment = current_alignment;
        long encapsulation_size = current_alignment;

        // Align for encapsulation
        if (include_encapsulation) {
            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);

            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);
            encapsulation_size -= current_alignment;

            current_alignment = 0;
            initial_alignment = 0;
        }

        // Align for encapsulation
        if (include_encapsulation) { 
            current_alignment += encapsulation_size;
        }

        return current_alignment - initial_alignment;
    }

    // -----------------------------------------------------------------------
    // CDR Stream
    // -----------------------------------------------------------------------

    public void serialize(
        Object endpoint_data,
        Object sample, 
        com.lornevex.dds.cdr.CdrOutputStream stream, 
        boolean include_encapsulation,
        short encapsulation_id,
        boolean serialize_sample,
        Object endpoint_plugin_qos) {

        // Holds the alignment state returned by resetAlignment, so that restoreAlignment can put
        // it back once the sample is written; it stays 0 and unused without a header.
        int position = 0;

        if (include_encapsulation) {
            // The header goes first, then alignment is reset, so the fields are padded relative to
            // the end of the header, just as the size methods measure them from 0.
            stream.serializeCdrEncapsulationDefault();
            position = stream.resetAlignment();
        }

        // When serialize_sample is false, only the header, if requested, is written.
        if (serialize_sample) {
            JmsMessage sampleT = (JmsMessage)sample;

            // This order is the wire format: deserialize_sample and skip read fields in exactly
            // this sequence. Each string is written with VALUES_MAX.VALUE as its bound.
            stream.writeString(sampleT.JMS_RTIKey, VALUES_MAX.VALUE);
            stream.writeString(sampleT.JMSCorrelationID, VALUES_MAX.VALUE);
            stream.writeString(sampleT.JMSType, VALUES_MAX.VALUE);
            stream.writeString(sampleT.JMSReplyTo, VALUES_MAX.VALUE);
            // The body is written inline without a second header. The properties follow with a
            // bound of 32 elements.
            BodyTypeSupport.get_instance().serialize(endpoint_data,sampleT.body, stream, false, encapsulation_id, true, endpoint_plugin_qos);
            NameValuePairTypeSupport.get_instance().serialize_sequence(
                endpoint_data, stream, sampleT.properties, 32, endpoint_plugin_qos);
        }

        if (include_encapsulation) {
            // Puts back the alignment saved before the reset, so whatever the caller writes next
            // continues from the caller's own alignment.
            stream.restoreAlignment(position);
        }
    }

    //----------------------------------------------------------------------
    // Key Management
    //----------------------------------------------------------------------


    public void serialize_key(
        Object endpoint_data,
        Object sample, 
        com.lornevex.dds.cdr.CdrOutputStream stream, 
        boolean include_encapsulation,
        short encapsulation_id,
        boolean serialize_key,
        Object endpoint_plugin_qos) {

        // Same header handling as serialize, applied around the key payload.
        int position = 0;

        if (include_encapsulation) {
            stream.serializeCdrEncapsulationDefault();
            position = stream.resetAlignment();
        }

        if (serialize_key) {
            JmsMessage sampleT = (JmsMessage)sample;

            // With no key fields, the key form is the whole sample. serialize is called with no
            // second header and the CDR_NATIVE id, so the bytes after the optional header equal
            // serialize's output.
            serialize(endpoint_data, sample, stream, false, com.lornevex.dds.cdr.CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE, true, endpoint_plugin_qos);
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }
    }

    /**
     * Fills the given sample in place and returns that same object; each string field is replaced
     * by the value read from the stream.
     */
    public Object deserialize_sample(
        Object endpoint_data,
        Object sample, 
        com.lornevex.dds.cdr.CdrInputStream stream, 
        boolean include_encapsulation,
        boolean deserialize_sample,
        Object endpoint_plugin_qos) {

        int position = 0;

        if (include_encapsulation) {
            // Reads the header before resetting alignment, which mirrors the write order in
            // serialize.
            stream.deserializeCdrEncapsulationAndSetDefault();
            position = stream.resetAlignment();
        }

        if (deserialize_sample) {
            JmsMessage sampleT = (JmsMessage)sample;

            sampleT.JMS_RTIKey=
                stream.readString();
            sampleT.JMSCorrelationID=
                stream.readString();
            sampleT.JMSType=
                stream.readString();
            sampleT.JMSReplyTo=
                stream.readString();
            // The body is reassigned from the returned object. The properties are read into the
            // existing sequence, so the sample keeps its properties reference.
            sampleT.body=(Body)BodyTypeSupport.get_instance().deserialize_sample(endpoint_data, sampleT.body, stream, false, true, endpoint_plugin_qos);
            NameValuePairTypeSupport.get_instance().deserialize_sequence(
                endpoint_data, sampleT.properties, stream, endpoint_plugin_qos);
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }

        return sample;
    }

    /**
     * Key and sample share one layout, so the full sample is read through deserialize_sample
     * without a second header. The flag only decides whether anything past the header is read.
     */
    public Object deserialize_key_sample(
        Object endpoint_data,
        Object sample, 
        com.lornevex.dds.cdr.CdrInputStream stream, 
        boolean include_encapsulation,
        boolean deserialize_sample,
        Object endpoint_plugin_qos) {

        int position = 0;

        if (include_encapsulation) {
            stream.deserializeCdrEncapsulationAndSetDefault();
            position = stream.resetAlignment();
        }

        if (deserialize_sample) {
            JmsMessage sampleT = (JmsMessage)sample;

            sample=deserialize_sample(endpoint_data, sample, stream, false, true, endpoint_plugin_qos) ;
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }

        return sample;
    }


    /**
     * Builds the key by reading the whole sample into the given object, since this type has no
     * separate key fields.
     */
    public Object serialized_sample_to_key(
        Object endpoint_data,
        Object sample, 
        com.lornevex.dds.cdr.CdrInputStream stream, 
        boolean include_encapsulation,
        boolean deserialize_key,
        Object endpoint_plugin_qos) {

        int position = 0;

        if (include_encapsulation) {
            stream.deserializeCdrEncapsulationAndSetDefault();
            position = stream.resetAlignment();
        }

        if (deserialize_key) {
            JmsMessage sampleT = (JmsMessage)sample;

            sample=deserialize_sample(endpoint_data, sample, stream, false, true, endpoint_plugin_qos) ;
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }

        return sample;
    }

    /**
     * Moves the stream past one sample without building objects. The skips must follow serialize's
     * order, or later reads would start in the middle of a field.
     */
    public void skip(
        Object endpoint_data,
        com.lornevex.dds.cdr.CdrInputStream stream, 
        boolean include_encapsulation,
        boolean skip_sample,
        Object endpoint_plugin_qos) {

        int position = 0;

        if (include_encapsulation) {
            // Skips the header instead of reading it, then resets alignment just as the read path
            // does.
            stream.skipEncapsulation();
            position = stream.resetAlignment();
        }

        if (skip_sample) {

            stream.skipString();
            stream.skipString();
            stream.skipString();
            stream.skipString();
            // The body is skipped without a header of its own, then the properties sequence.
            BodyTypeSupport.get_instance().skip(endpoint_data, stream, false, true, endpoint_plugin_qos);
            NameValuePairTypeSupport.get_instance().skip_sequence(
                endpoint_data, stream, endpoint_plugin_qos);
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }
    }	

    // -----------------------------------------------------------------------
    // TypeSupportImpl: Discovery Hooks
    // -----------------------------------------------------------------------

    public Object on_participant_attached(
        Object registered_participant_data,
        com.lornevex.dds.topic.TypeSupportParticipantInfo participant_info,
        boolean top_level_registration, 
        Object container_plugin_context,
        com.lornevex.dds.typecode.TypeCode type_code) {
        // Adds nothing to the base behaviour; the base result is returned unchanged.
        return super.on_participant_attached(registered_participant_data, 
                                             participant_info, 
                                             top_level_registration, 
                                             container_plugin_context,
                                             type_code);
    }

    public void on_participant_detached(
        Object registered_participant_data) {
        // Only passes the participant data back to the base class.
        super.on_participant_detached(registered_participant_data);
    }

    public Object on_endpoint_attached(
        Object participant_data,
        com.lornevex.dds.topic.TypeSupportEndpointInfo endpoint_info,
        boolean top_level_registration, 
        Object container_plugin_context) {
        // Returns the base class's endpoint data unchanged.
        return super.on_endpoint_attached(participant_data, 
                                          endpoint_info, 
                                          top_level_registration, 
                                          container_plugin_context);
    }

    public void on_endpoint_detached(Object endpoint_data) {
        super.on_endpoint_detached(endpoint_data);
    }

    /**
     * Wraps the native writer handle in the typed writer and passes this type support so the
     * writer can use it.
     */
    protected com.lornevex.dds.publication.DataWriter create_datawriter(
        long native_writer, 
        com.lornevex.dds.publication.DataWriterListener listener, 
        int mask) {

        return new UnkeyedJmsMessageDataWriter(
            native_writer, listener, mask, this);

    }

    /**
     * Same as create_datawriter, for the typed reader.
     */
    protected com.lornevex.dds.subscription.DataReader create_datareader(
        long native_reader, 
        com.lornevex.dds.subscription.DataReaderListener listener, 
        int mask) {

        return new UnkeyedJmsMessageDataReader(
            native_reader, listener, mask, this);
    }

    // -----------------------------------------------------------------------
    // Package Operations
    // -----------------------------------------------------------------------

    /**
     * This operation creates a new instance of the Type Support.
     */
    protected UnkeyedJmsMessageTypeSupport() {
        // Runs during static initialization of _singleton. TYPE_NAME and PLUGIN_VERSION must stay
        // declared above that field, because static initializers run in textual order and a field
        // placed after it would still be unset here.
        super(
            TYPE_NAME, 
            false,
            UnkeyedJmsMessageTypeCode.VALUE, 
            JmsMessage.class,
            com.lornevex.dds.topic.TypeSupportType.TST_STRUCT,
            PLUGIN_VERSION);
    }

    /**
     * Same as the default constructor, except that the wrapper flag comes from the caller instead
     * of being false.
     */
    protected UnkeyedJmsMessageTypeSupport(boolean isWrapper) {
        super(
            TYPE_NAME, 
            isWrapper,
            UnkeyedJmsMessageTypeCode.VALUE, 
            JmsMessage.class,
            com.lornevex.dds.topic.TypeSupportType.TST_STRUCT,
            PLUGIN_VERSION);
    }

}
// ===========================================================================
