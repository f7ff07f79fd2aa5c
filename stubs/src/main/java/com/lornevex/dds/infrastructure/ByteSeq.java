// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.util.Arrays;

/**
 * A sequence of octets over a live backing array. The array's length is the maximum; callers
 * may write into it directly (getPrimitiveArray) and then set the size. Equality and hash code
 * depend only on the first size() octets.
 */
public class ByteSeq implements Copyable {

    private static final byte[] EMPTY = new byte[0];

    private byte[] buffer = EMPTY;
    private int size;

    public ByteSeq() {
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Object get(int index) {
        return getByte(index);
    }

    public byte getByte(int index) {
        checkIndex(index);
        return buffer[index];
    }

    public void clear() {
        size = 0;
    }

    public void addAllByte(byte[] values) {
        addAllByte(values, 0, values.length);
    }

    public void addAllByte(byte[] values, int offset, int length) {
        if (offset < 0 || length < 0 || offset + length > values.length) {
            throw new IndexOutOfBoundsException("offset " + offset + ", length " + length);
        }
        ensureMaximum(size + length);
        System.arraycopy(values, offset, buffer, size, length);
        size += length;
    }

    /** The content as an array: dst itself when it is large enough, otherwise a new array. */
    public byte[] toArrayByte(byte[] dst) {
        if (dst == null || dst.length < size) {
            dst = new byte[size];
        }
        System.arraycopy(buffer, 0, dst, 0, size);
        return dst;
    }

    public int getMaximum() {
        return buffer.length;
    }

    /** Reallocates the backing array to exactly max octets, keeping the content. */
    public void setMaximum(int max) {
        if (max < size) {
            throw new IllegalArgumentException("maximum " + max + " below size " + size);
        }
        if (max != buffer.length) {
            buffer = Arrays.copyOf(buffer, max);
        }
    }

    /** Sets the logical length; octets beyond the old size are whatever the array holds. */
    public void setSize(int newSize) {
        if (newSize < 0 || newSize > buffer.length) {
            throw new IllegalArgumentException(
                "size " + newSize + " outside the maximum " + buffer.length);
        }
        size = newSize;
    }

    /** The live backing byte[] (length == getMaximum()). */
    public Object getPrimitiveArray() {
        return buffer;
    }

    public Object copy_from(Object src) {
        ByteSeq other = (ByteSeq) src;
        if (other != this) {
            if (buffer.length < other.size) {
                buffer = new byte[other.size];
            }
            System.arraycopy(other.buffer, 0, buffer, 0, other.size);
            size = other.size;
        }
        return this;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ByteSeq)) {
            return false;
        }
        ByteSeq other = (ByteSeq) o;
        return Arrays.equals(buffer, 0, size, other.buffer, 0, other.size);
    }

    public int hashCode() {
        int h = 1;
        for (int i = 0; i < size; i++) {
            h = 31 * h + buffer[i];
        }
        return h;
    }

    /** Grows the backing array (at least doubling it) so that needed octets fit. */
    private void ensureMaximum(int needed) {
        if (needed > buffer.length) {
            setMaximum(Math.max(needed, 2 * buffer.length));
        }
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }
}
