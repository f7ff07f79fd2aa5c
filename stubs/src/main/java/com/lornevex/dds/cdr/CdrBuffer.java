// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.cdr;

/**
 * A caller-owned byte array with a fixed capacity and a position. Streams read and write it in
 * place; running past the capacity throws IllegalStateException.
 */
public class CdrBuffer {

    private byte[] buffer;
    private int length;
    private int position;

    public CdrBuffer(byte[] buffer, int length) {
        repoint(buffer, length);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int currentPosition() {
        return position;
    }

    void repoint(byte[] newBuffer, int newLength) {
        if (newLength < 0 || newLength > newBuffer.length) {
            throw new IllegalArgumentException(
                "length " + newLength + " outside an array of " + newBuffer.length);
        }
        buffer = newBuffer;
        length = newLength;
        position = 0;
    }

    int remaining() {
        return length - position;
    }

    void rewind() {
        position = 0;
    }

    /** Reserves n bytes at the current position and returns where they start. */
    int claim(int n) {
        if (n < 0 || n > length - position) {
            throw new IllegalStateException("CDR buffer of " + length + " bytes: cannot move "
                + n + " bytes from position " + position);
        }
        int start = position;
        position += n;
        return start;
    }
}
