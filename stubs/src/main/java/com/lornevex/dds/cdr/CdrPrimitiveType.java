// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.cdr;

import com.lornevex.dds.infrastructure.ByteSeq;

/**
 * Wire sizes of the CDR primitives. Every primitive is aligned to its own size; char travels as
 * one octet, so the generated code sizes it as BYTE.
 */
public enum CdrPrimitiveType {
    BOOLEAN(1), BYTE(1), SHORT(2), INT(4), LONG(8), FLOAT(4), DOUBLE(8);

    private final int size;

    CdrPrimitiveType(int size) {
        this.size = size;
    }

    int size() {
        return size;
    }

    /** Padding from curAlign plus the primitive itself. */
    public long getMaxSizeSerialized(long curAlign) {
        return CdrHelper.padding(curAlign, size) + size;
    }

    /** Count, then up to maxLen elements of this type. */
    public long getSequenceMaxSizeSerialized(long curAlign, long maxLen) {
        return sequenceSize(curAlign, maxLen);
    }

    public long getSequenceSerializedSize(long curAlign, ByteSeq seq) {
        return sequenceSize(curAlign, seq.size());
    }

    private long sequenceSize(long curAlign, long count) {
        long end = curAlign + INT.getMaxSizeSerialized(curAlign);
        if (count > 0) {
            end += CdrHelper.padding(end, size) + count * size;
        }
        return end - curAlign;
    }

    /** Length word plus maxLenInclNul octets (the bound plus the terminating NUL). */
    public static long getStringMaxSizeSerialized(long curAlign, long maxLenInclNul) {
        return INT.getMaxSizeSerialized(curAlign) + maxLenInclNul;
    }

    public static long getStringSerializedSize(long curAlign, String s) {
        return INT.getMaxSizeSerialized(curAlign) + CdrHelper.encode(s).length + 1;
    }
}
