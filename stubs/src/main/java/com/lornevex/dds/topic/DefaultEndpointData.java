// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

import com.lornevex.dds.cdr.CdrOutputStream;

/**
 * Per-endpoint scratch data of a keyed type: a big-endian stream for serialized keys (the MD5
 * input), the type's maximum key size, and an intermediate sample.
 */
public class DefaultEndpointData {

    private final CdrOutputStream stream;
    private final long serializedKeyMaxSize;
    private final Object sample;

    DefaultEndpointData(CdrOutputStream stream, long serializedKeyMaxSize, Object sample) {
        this.stream = stream;
        this.serializedKeyMaxSize = serializedKeyMaxSize;
        this.sample = sample;
    }

    public CdrOutputStream get_stream() {
        return stream;
    }

    public long get_serialized_key_max_size() {
        return serializedKeyMaxSize;
    }

    public Object get_sample() {
        return sample;
    }
}
