// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

import com.lornevex.dds.cdr.CdrBuffer;
import com.lornevex.dds.cdr.CdrEncapsulation;
import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.cdr.CdrOutputStream;
import com.lornevex.dds.cdr.CdrPrimitiveType;
import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterImpl;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderImpl;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.util.Sequence;

/**
 * Base of the generated type supports. Subclasses provide the per-type sample handling and CDR
 * code; this class adds the sequence helpers the generated code calls on an element type's
 * singleton, and the "...I" members the rest of the stand-in uses (registration, writer/reader
 * creation, whole-sample serialization and key hashing).
 */
public abstract class TypeSupportImpl {

    private static final short NATIVE = CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE;

    private final String typeName;
    private final boolean keyed;

    protected TypeSupportImpl(String typeName, boolean keyed, TypeCode typeCode, Class type,
                              TypeSupportType kind, char[] pluginVersion) {
        this.typeName = typeName;
        this.keyed = keyed;
    }

    // --- members for the rest of the stand-in and the JMS layer ---------------------------

    /** The type name given by the generated class (not the name it was registered under). */
    public String get_type_nameI() {
        return typeName;
    }

    public boolean has_keyI() {
        return keyed;
    }

    public void register_typeI(DomainParticipant participant, String registeredName) {
        ((DomainParticipantImpl) participant).register_type_supportI(registeredName, this);
    }

    public void unregister_typeI(DomainParticipant participant, String registeredName) {
        ((DomainParticipantImpl) participant).unregister_type_supportI(registeredName);
    }

    /** The type's own writer class, or a plain DataWriterImpl when it has none. */
    public DataWriter createDataWriterI(long nativeWriter, DataWriterListener listener, int mask) {
        DataWriter writer = create_datawriter(nativeWriter, listener, mask);
        return writer != null ? writer : new DataWriterImpl(nativeWriter, listener, mask, this);
    }

    /** The type's own reader class, or a plain DataReaderImpl when it has none. */
    public DataReader createDataReaderI(long nativeReader, DataReaderListener listener, int mask) {
        DataReader reader = create_datareader(nativeReader, listener, mask);
        return reader != null ? reader : new DataReaderImpl(nativeReader, listener, mask, this);
    }

    /** The sample as CDR with its encapsulation header. */
    public byte[] serializeI(Object sample) {
        long size = get_serialized_sample_size(null, true, NATIVE, 0, sample);
        byte[] data = new byte[(int) size];
        CdrOutputStream out = new CdrOutputStream(new CdrBuffer(data, data.length));
        serialize(null, sample, out, true, NATIVE, true, null);
        if (out.getBuffer().currentPosition() != data.length) {
            throw new IllegalStateException(typeName + ": wrote "
                + out.getBuffer().currentPosition() + " octets, sized " + data.length);
        }
        return data;
    }

    /** A fresh sample read from the output of serializeI. */
    public Object deserializeI(byte[] data) {
        CdrInputStream in = new CdrInputStream(data, false);
        return deserialize_sample(null, create_data(), in, true, true, null);
    }

    /** The 16-octet key hash of a keyed sample; null for an unkeyed type. */
    public byte[] keyHashI(Object sample) {
        if (!keyed) {
            return null;
        }
        Object endpointData = on_endpoint_attached(null, null, true, null);
        try {
            KeyHash_t hash = new KeyHash_t();
            instance_to_keyhash(endpointData, hash, sample);
            return hash.value;
        } finally {
            on_endpoint_detached(endpointData);
        }
    }

    // --- per-type contract, implemented by the generated classes --------------------------

    public abstract Object create_data();

    public abstract void destroy_data(Object data);

    public abstract Object create_key();

    public abstract void destroy_key(Object key);

    public abstract Class get_type();

    public abstract Object copy_data(Object dst, Object src);

    public abstract long get_serialized_sample_max_size(Object endpoint_data,
        boolean include_encapsulation, short encapsulation_id, long current_alignment);

    public abstract long get_serialized_sample_min_size(Object endpoint_data,
        boolean include_encapsulation, short encapsulation_id, long current_alignment);

    public abstract long get_serialized_sample_size(Object endpoint_data,
        boolean include_encapsulation, short encapsulation_id, long current_alignment,
        Object sample);

    public abstract long get_serialized_key_max_size(Object endpoint_data,
        boolean include_encapsulation, short encapsulation_id, long current_alignment);

    public abstract void serialize(Object endpoint_data, Object src, CdrOutputStream dst,
        boolean serialize_encapsulation, short encapsulation_id, boolean serialize_sample,
        Object endpoint_plugin_qos);

    public abstract void serialize_key(Object endpoint_data, Object src, CdrOutputStream dst,
        boolean serialize_encapsulation, short encapsulation_id, boolean serialize_key,
        Object endpoint_plugin_qos);

    public abstract Object deserialize_sample(Object endpoint_data, Object dst,
        CdrInputStream src, boolean deserialize_encapsulation, boolean deserialize_sample,
        Object endpoint_plugin_qos);

    public abstract Object deserialize_key_sample(Object endpoint_data, Object dst,
        CdrInputStream src, boolean deserialize_encapsulation, boolean deserialize_key,
        Object endpoint_plugin_qos);

    public abstract void skip(Object endpoint_data, CdrInputStream src,
        boolean skip_encapsulation, boolean skip_sample, Object endpoint_plugin_qos);

    public abstract Object serialized_sample_to_key(Object endpoint_data, Object sample,
        CdrInputStream src, boolean deserialize_encapsulation, boolean deserialize_key,
        Object endpoint_plugin_qos);

    /** A typed writer for this type, or null for none. */
    protected abstract DataWriter create_datawriter(long native_writer,
        DataWriterListener listener, int mask);

    /** A typed reader for this type, or null for none. */
    protected abstract DataReader create_datareader(long native_reader,
        DataReaderListener listener, int mask);

    // --- key hooks: only keyed types define them ----------------------------------------

    public void key_to_instance(Object endpoint_data, Object dst, Object src_key) {
        throw new UnsupportedOperationException(typeName + " has no key");
    }

    public void instance_to_key(Object endpoint_data, Object dst, Object src_instance) {
        throw new UnsupportedOperationException(typeName + " has no key");
    }

    public void instance_to_keyhash(Object endpoint_data, KeyHash_t dst, Object key) {
        throw new UnsupportedOperationException(typeName + " has no key");
    }

    public void serialized_sample_to_keyhash(Object endpoint_data, CdrInputStream src,
        KeyHash_t dst, boolean deserialize_encapsulation, Object endpoint_plugin_qos) {
        throw new UnsupportedOperationException(typeName + " has no key");
    }

    // --- plugin hooks ---------------------------------------------------------------------

    public Object on_participant_attached(Object registration_data,
        TypeSupportParticipantInfo participant_info, boolean top_level_registration,
        Object container_plugin_context, TypeCode type_code) {
        throw new UnsupportedOperationException("participant plugin data is not used");
    }

    public void on_participant_detached(Object participant_data) {
        throw new UnsupportedOperationException("participant plugin data is not used");
    }

    /**
     * Endpoint scratch data: for a keyed type a big-endian key stream of the type's maximum key
     * size and an intermediate sample; null for an unkeyed type.
     */
    public Object on_endpoint_attached(Object participant_data,
        TypeSupportEndpointInfo endpoint_info, boolean top_level_registration,
        Object container_plugin_context) {
        if (!keyed) {
            return null;
        }
        long keyMax = get_serialized_key_max_size(null, false, NATIVE, 0);
        byte[] keyBuffer = new byte[(int) keyMax];
        CdrOutputStream stream = new CdrOutputStream(new CdrBuffer(keyBuffer, keyBuffer.length));
        return new DefaultEndpointData(stream, keyMax, create_data());
    }

    public void on_endpoint_detached(Object endpoint_data) {
        if (endpoint_data instanceof DefaultEndpointData) {
            destroy_data(((DefaultEndpointData) endpoint_data).get_sample());
        }
    }

    // --- sequences of this type, used by the types that contain it -------------------------

    /** Count plus max elements, each at its running alignment; max 0 gives the count only. */
    public long get_sequence_max_size_serialized(Object endpoint_data, long current_alignment,
                                                 long max) {
        long a = current_alignment + CdrPrimitiveType.INT.getMaxSizeSerialized(current_alignment);
        for (long i = 0; i < max; i++) {
            a += get_serialized_sample_max_size(endpoint_data, false, NATIVE, a);
        }
        return a - current_alignment;
    }

    public long get_sequence_serialized_size(Object endpoint_data, long current_alignment,
                                             Sequence seq) {
        long a = current_alignment + CdrPrimitiveType.INT.getMaxSizeSerialized(current_alignment);
        for (int i = 0; i < seq.size(); i++) {
            a += get_serialized_sample_size(endpoint_data, false, NATIVE, a, seq.get(i));
        }
        return a - current_alignment;
    }

    public void serialize_sequence(Object endpoint_data, CdrOutputStream dst, Sequence seq,
                                   int max, Object endpoint_plugin_qos) {
        int n = seq.size();
        if (n > max) {
            throw new RETCODE_BAD_PARAMETER(
                "sequence of " + n + " " + typeName + " exceeds its bound " + max);
        }
        dst.writeInt(n);
        for (int i = 0; i < n; i++) {
            serialize(endpoint_data, seq.get(i), dst, false, NATIVE, true, endpoint_plugin_qos);
        }
    }

    /** Unbounded form of the five-argument deserialize_sequence. */
    public Object deserialize_sequence(Object endpoint_data, Sequence seq, CdrInputStream src,
                                       Object endpoint_plugin_qos) {
        return deserialize_sequence(endpoint_data, seq, src, -1, endpoint_plugin_qos);
    }

    /**
     * Refills seq in place: the maximum grows as needed, surplus elements are dropped, existing
     * ones are reused and missing ones created. max -1 means unbounded.
     */
    public Object deserialize_sequence(Object endpoint_data, Sequence seq, CdrInputStream src,
                                       int max, Object endpoint_plugin_qos) {
        int n = src.readInt();
        if (n < 0 || (max >= 0 && n > max)) {
            throw new RETCODE_BAD_PARAMETER(
                "sequence of " + n + " " + typeName + " outside its bound " + max);
        }
        if (seq.getMaximum() < n) {
            seq.setMaximum(n);
        }
        if (seq.size() > n) {
            seq.subList(n, seq.size()).clear();
        }
        for (int i = 0; i < n; i++) {
            boolean reuse = i < seq.size() && seq.get(i) != null;
            Object element = reuse ? seq.get(i) : create_data();
            element = deserialize_sample(endpoint_data, element, src, false, true,
                                         endpoint_plugin_qos);
            if (i < seq.size()) {
                seq.set(i, element);
            } else {
                seq.add(element);
            }
        }
        return seq;
    }

    public void skip_sequence(Object endpoint_data, CdrInputStream src,
                              Object endpoint_plugin_qos) {
        int n = src.readInt();
        for (int i = 0; i < n; i++) {
            skip(endpoint_data, src, false, true, endpoint_plugin_qos);
        }
    }
}
