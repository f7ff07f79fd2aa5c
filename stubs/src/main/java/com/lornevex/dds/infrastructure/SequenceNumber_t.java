// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** A 64-bit sequence number split into a signed high and an unsigned 32-bit low part. */
public class SequenceNumber_t {

    public int high;
    public long low;

    public SequenceNumber_t() {
    }

    public SequenceNumber_t(long value) {
        high = (int) (value >>> 32);
        low = value & 0xFFFFFFFFL;
    }

    public Object copy_from(Object src) {
        SequenceNumber_t s = (SequenceNumber_t) src;
        high = s.high;
        low = s.low;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof SequenceNumber_t) && ((SequenceNumber_t) o).high == high
            && ((SequenceNumber_t) o).low == low;
    }

    @Override
    public int hashCode() {
        return 31 * high + Long.hashCode(low);
    }
}
