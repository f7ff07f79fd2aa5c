/*
 * Type support for SimpleUnkeyedType: one shared instance, built from
 * SimpleUnkeyedTypeTypeCode.VALUE, creates and copies samples, computes serialized sizes, and
 * writes, reads and skips the CDR form, x then y. Every stream method follows the same steps:
 * handle the optional encapsulation header, reset alignment, process the body, then restore
 * alignment. The size methods mirror this by counting the body from offset zero after the header.
 * Because the type has no key, the key stream methods handle the whole sample and the key size
 * counts only the header.
 */
package com.lornevex.dds.topic.test;

/**
 * Type support of SimpleUnkeyedType: the CDR form is x then y, each a 32-bit int.
 */
public class SimpleUnkeyedTypeTypeSupport extends com.lornevex.dds.topic.TypeSupportImpl {

    /**
     * The default name used to register this type.
     */
    private final static String TYPE_NAME = "SimpleUnkeyedType";

    /**
     * The type support plug-in version.
     */
    private final static char PLUGIN_VERSION[] = {};

    /**
     * Singleton implementation of the type support
     */
    private static final SimpleUnkeyedTypeTypeSupport _singleton =
        new SimpleUnkeyedTypeTypeSupport();

    /**
     * Returns the type name used to register this type.
     * @return the type name used to register this type.
     */
    public static String get_type_name() {
        // The name comes from the shared instance, which passed TYPE_NAME to the base constructor.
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
        // Registration goes through the shared instance, so every participant uses the same type
        // code and serialization methods.
        _singleton.register_typeI(domainParticipant, type_name);
    }

    /**
     * Return the singleton associated with this type
     * @return the singleton associated with this type
     */
    public static SimpleUnkeyedTypeTypeSupport get_instance() {
        return _singleton;
    }

    // -----------------------------------------------------------------------
    // Instance Data Defaults
    // -----------------------------------------------------------------------

    public Object create_data() {
        // A new sample starts with x and y at 0, and deserialize_sample overwrites both.
        return new SimpleUnkeyedType();
    }

    public void destroy_data(Object data) {
        /* The default data creates no resources. */
    }

    /**
     * The type has no key, so a key holder is a full sample, and the key methods read and write
     * both fields into it.
     */
    public Object create_key() {
        return new SimpleUnkeyedType();
    }

    public void destroy_key(Object key) {
        /* The default key creates no resources. */
    }

    public Class get_type() {
        return SimpleUnkeyedType.class;
    }

    /**
     * Copies both ints into dst and returns dst itself, so the caller's object is reused and no
     * new sample is allocated.
     */
    public Object copy_data(Object dst, Object src) {
        SimpleUnkeyedType typedDst = (SimpleUnkeyedType) dst;
        SimpleUnkeyedType typedSrc = (SimpleUnkeyedType) src;
        typedDst.x = typedSrc.x;
        typedDst.y = typedSrc.y;
        return typedDst;
    }

    // -----------------------------------------------------------------------
    // CDR Stream
    // -----------------------------------------------------------------------

    public long get_serialized_sample_max_size(
        Object endpoint_data, boolean include_encapsulation,
        short encapsulation_id, long current_alignment) {

        // Starting values: without a header the result is measured from current_alignment, with a
        // header both offsets restart at 0.
        long initial_alignment = current_alignment;
        long encapsulation_size = current_alignment;

        if (include_encapsulation) {
            // The header is two shorts; its size is worked out separately from the body and added
            // back only at the end.
            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);
            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);
            encapsulation_size -= current_alignment;

            // The body is measured from offset 0 after the header, matching serialize, which
            // resets the stream alignment after writing the header.
            current_alignment = 0;
            initial_alignment = 0;
        }

        // Each member is passed the running offset so that any padding needed before it is
        // counted; x comes first, then y, as in serialize.
        current_alignment += com.lornevex.dds.cdr.CdrPrimitiveType.INT.getMaxSizeSerialized(
            current_alignment);
        current_alignment += com.lornevex.dds.cdr.CdrPrimitiveType.INT.getMaxSizeSerialized(
            current_alignment);

        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        // The result is the header plus body when a header is included, and the body plus its
        // padding from the start offset when it is not.
        return current_alignment - initial_alignment;
    }

    public long get_serialized_sample_min_size(
        Object endpoint_data, boolean include_encapsulation,
        short encapsulation_id, long current_alignment) {
        // Both members have a fixed size.
        return get_serialized_sample_max_size(
            endpoint_data, include_encapsulation, encapsulation_id, current_alignment);
    }

    public long get_serialized_sample_size(
        Object endpoint_data, boolean include_encapsulation,
        short encapsulation_id, long current_alignment, Object sample) {

        // The encapsulation kind is checked only when a header is counted; otherwise
        // encapsulation_id is ignored.
        if (include_encapsulation
            && !com.lornevex.dds.cdr.CdrEncapsulation.isValidEncapsulationKind(encapsulation_id)) {
            throw new com.lornevex.dds.infrastructure.RETCODE_ERROR("Unsupported encapsulation");
        }
        // Both fields are fixed-width ints, so the actual size of any sample equals the maximum,
        // and the sample argument is never read.
        return get_serialized_sample_max_size(
            endpoint_data, include_encapsulation, encapsulation_id, current_alignment);
    }

    /**
     * With no key members, only the encapsulation header is counted, so the result is 0 when
     * include_encapsulation is false.
     */
    public long get_serialized_key_max_size(
        Object endpoint_data, boolean include_encapsulation,
        short encapsulation_id, long current_alignment) {

        long initial_alignment = current_alignment;
        long encapsulation_size = current_alignment;

        if (include_encapsulation) {
            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);
            encapsulation_size += com.lornevex.dds.cdr.CdrPrimitiveType.SHORT.getMaxSizeSerialized(
                encapsulation_size);
            encapsulation_size -= current_alignment;

            current_alignment = 0;
            initial_alignment = 0;
        }

        if (include_encapsulation) {
            current_alignment += encapsulation_size;
        }

        return current_alignment - initial_alignment;
    }

    public void serialize(
        Object endpoint_data,
        Object sample,
        com.lornevex.dds.cdr.CdrOutputStream stream,
        boolean include_encapsulation,
        short encapsulation_id,
        boolean serialize_sample,
        Object endpoint_plugin_qos) {

        int position = 0;

        if (include_encapsulation) {
            // The default encapsulation header is written and alignment is reset, so the body's
            // padding is measured from just after the header.
            stream.serializeCdrEncapsulationDefault();
            position = stream.resetAlignment();
        }

        // When serialize_sample is false, only the header, if requested, is written and the sample
        // is not cast or read.
        if (serialize_sample) {
            SimpleUnkeyedType sampleT = (SimpleUnkeyedType) sample;

            stream.writeInt(sampleT.x);
            stream.writeInt(sampleT.y);
        }

        if (include_encapsulation) {
            // Restoring the saved position lets later writes to the same stream align as if the
            // header reset never happened.
            stream.restoreAlignment(position);
        }
    }

    public void serialize_key(
        Object endpoint_data,
        Object sample,
        com.lornevex.dds.cdr.CdrOutputStream stream,
        boolean include_encapsulation,
        short encapsulation_id,
        boolean serialize_key,
        Object endpoint_plugin_qos) {

        int position = 0;

        if (include_encapsulation) {
            stream.serializeCdrEncapsulationDefault();
            position = stream.resetAlignment();
        }

        if (serialize_key) {
            // Without a key, the key form is the whole sample, written with no second header, so
            // the wire form matches the plain sample body.
            serialize(endpoint_data, sample, stream, false,
                com.lornevex.dds.cdr.CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE, true,
                endpoint_plugin_qos);
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }
    }

    public Object deserialize_sample(
        Object endpoint_data,
        Object sample,
        com.lornevex.dds.cdr.CdrInputStream stream,
        boolean include_encapsulation,
        boolean deserialize_sample,
        Object endpoint_plugin_qos) {

        int position = 0;

        if (include_encapsulation) {
            // The header is read before alignment is reset, so the body's offsets match how
            // serialize wrote them.
            stream.deserializeCdrEncapsulationAndSetDefault();
            position = stream.resetAlignment();
        }

        if (deserialize_sample) {
            // The caller's sample is filled in place and returned; when deserialize_sample is
            // false it is returned untouched.
            SimpleUnkeyedType sampleT = (SimpleUnkeyedType) sample;

            // Fields are read in the order serialize wrote them, x then y; swapping either side
            // would exchange the two values.
            sampleT.x = stream.readInt();
            sampleT.y = stream.readInt();
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }

        return sample;
    }

    public Object deserialize_key_sample(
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
            // The key form is the whole sample, read without a second header because any header
            // was already consumed above.
            sample = deserialize_sample(endpoint_data, sample, stream, false, true,
                endpoint_plugin_qos);
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }

        return sample;
    }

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
            // As in deserialize_key_sample, the key is taken by reading the whole sample into the
            // given object.
            sample = deserialize_sample(endpoint_data, sample, stream, false, true,
                endpoint_plugin_qos);
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }

        return sample;
    }

    public void skip(
        Object endpoint_data,
        com.lornevex.dds.cdr.CdrInputStream stream,
        boolean include_encapsulation,
        boolean skip_sample,
        Object endpoint_plugin_qos) {

        int position = 0;

        if (include_encapsulation) {
            // Skipping follows the same header and alignment steps as reading, so the stream ends
            // at the same position deserialize_sample would reach.
            stream.skipEncapsulation();
            position = stream.resetAlignment();
        }

        if (skip_sample) {
            // Two int skips match the two ints written by serialize.
            stream.skipInt();
            stream.skipInt();
        }

        if (include_encapsulation) {
            stream.restoreAlignment(position);
        }
    }

    // -----------------------------------------------------------------------
    // Writer and reader: the plain ones of the data bus
    // -----------------------------------------------------------------------

    protected com.lornevex.dds.publication.DataWriter create_datawriter(
        long native_writer,
        com.lornevex.dds.publication.DataWriterListener listener,
        int mask) {
        // Returns null, so no type-specific DataWriter is created for this type.
        return null;
    }

    protected com.lornevex.dds.subscription.DataReader create_datareader(
        long native_reader,
        com.lornevex.dds.subscription.DataReaderListener listener,
        int mask) {
        // Returns null, so no type-specific DataReader is created for this type.
        return null;
    }

    // -----------------------------------------------------------------------
    // Package Operations
    // -----------------------------------------------------------------------

    /**
     * This operation creates a new instance of the Type Support.
     */
    protected SimpleUnkeyedTypeTypeSupport() {
        // Passes false with the type name, type code, class and struct kind; only the static
        // singleton calls this constructor, because it is protected.
        super(
            TYPE_NAME,
            false,
            SimpleUnkeyedTypeTypeCode.VALUE,
            SimpleUnkeyedType.class,
            com.lornevex.dds.topic.TypeSupportType.TST_STRUCT,
            PLUGIN_VERSION);
    }
}
