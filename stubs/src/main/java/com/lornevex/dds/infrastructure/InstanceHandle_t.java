// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.util.Arrays;

/** Identifies an instance or an entity by a 16-byte value; compared by value. All zeros is nil. */
public class InstanceHandle_t {

    public static final int LENGTH = 16;

    /** The nil handle. Callers must not modify it. */
    public static final InstanceHandle_t HANDLE_NIL = new InstanceHandle_t();

    public byte[] value = new byte[LENGTH];

    public InstanceHandle_t() {
    }

    /** Copies the first 16 bytes of value (zero-padded when shorter). */
    public InstanceHandle_t(byte[] value) {
        System.arraycopy(value, 0, this.value, 0, Math.min(value.length, LENGTH));
    }

    public InstanceHandle_t(InstanceHandle_t other) {
        copy_from(other);
    }

    public Object copy_from(Object src) {
        System.arraycopy(((InstanceHandle_t) src).value, 0, value, 0, LENGTH);
        return this;
    }

    public boolean is_nil() {
        return Arrays.equals(value, HANDLE_NIL.value);
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof InstanceHandle_t) && Arrays.equals(value, ((InstanceHandle_t) o).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
