// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

/** A 16-octet instance key hash. */
public final class KeyHash_t {

    /** All zeros; the padding source for keys shorter than 16 octets. */
    public static final KeyHash_t ZERO_KEYHASH = new KeyHash_t();

    public final byte[] value = new byte[16];
    public int length;

    KeyHash_t() {
    }
}
