// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.cdr;

import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;

/**
 * Reads CDR from a byte array in place, with the same alignment rules as CdrOutputStream.
 * Reading past the end throws IllegalStateException.
 */
public class CdrInputStream {

    private final CdrBuffer buffer;
    private int origin;
    private boolean littleEndian;

    public CdrInputStream(byte[] buf, boolean littleEndian) {
        this.buffer = new CdrBuffer(buf, buf.length);
        this.littleEndian = littleEndian;
    }

    public CdrBuffer getBuffer() {
        return buffer;
    }

    /** Re-points the stream at the first length bytes of another array. */
    public void setBuffer(byte[] buf, int length) {
        buffer.repoint(buf, length);
        origin = 0;
    }

    public void reset() {
        buffer.rewind();
        origin = 0;
    }

    /** Nothing is held outside the caller's array; the stream stays usable after close. */
    public void close() {
    }

    /** Reads the 4-byte header, checks it and adopts its byte order. */
    public void deserializeCdrEncapsulationAndSetDefault() {
        buffer.claim((int) CdrHelper.padding(buffer.currentPosition() - origin, 2) + 4);
        int end = buffer.currentPosition();
        byte[] buf = buffer.getBuffer();
        short kind = (short) (((buf[end - 4] & 0xFF) << 8) | (buf[end - 3] & 0xFF));
        if (!CdrEncapsulation.isValidEncapsulationKind(kind)) {
            throw new IllegalStateException("unsupported CDR encapsulation " + kind);
        }
        littleEndian = CdrEncapsulation.isLittleEndian(kind);
    }

    /** Passes over the header; its byte order still applies to what follows. */
    public void skipEncapsulation() {
        deserializeCdrEncapsulationAndSetDefault();
    }

    public int resetAlignment() {
        int old = origin;
        origin = buffer.currentPosition();
        return old;
    }

    public void restoreAlignment(int oldOrigin) {
        origin = oldOrigin;
    }

    public boolean readBoolean() {
        return buffer.getBuffer()[aligned(1)] != 0;
    }

    public byte readByte() {
        return buffer.getBuffer()[aligned(1)];
    }

    /** One octet, as written by CdrOutputStream.writeChar. */
    public char readChar() {
        return (char) (buffer.getBuffer()[aligned(1)] & 0xFF);
    }

    public int readUnsignedByte() {
        return buffer.getBuffer()[aligned(1)] & 0xFF;
    }

    public short readShort() {
        return (short) get(aligned(2), 2);
    }

    public int readUnsignedShort() {
        return (int) get(aligned(2), 2) & 0xFFFF;
    }

    public int readInt() {
        return (int) get(aligned(4), 4);
    }

    public long readLong() {
        return get(aligned(8), 8);
    }

    public float readFloat() {
        return Float.intBitsToFloat((int) get(aligned(4), 4));
    }

    public double readDouble() {
        return Double.longBitsToDouble(get(aligned(8), 8));
    }

    /** Never null: an empty string (length 0 or 1) reads as "". */
    public String readString() {
        int n = readLength();
        if (n == 0) {
            return "";
        }
        int at = buffer.claim(n);
        return CdrHelper.decode(buffer.getBuffer(), at, n - 1);
    }

    /** Fills seq in place, growing its maximum when needed; max -1 means unbounded. */
    public void readByteSequence(ByteSeq seq, int max) {
        int n = readLength();
        if (max >= 0 && n > max) {
            throw new RETCODE_BAD_PARAMETER(
                "sequence of " + n + " octets exceeds its bound " + max);
        }
        if (seq.getMaximum() < n) {
            seq.setMaximum(n);
        }
        System.arraycopy(buffer.getBuffer(), buffer.claim(n), seq.getPrimitiveArray(), 0, n);
        seq.setSize(n);
    }

    /** Raw octets as InputStream.read: the count read, or -1 at the end. */
    public int read(byte[] b) {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) {
        if (off < 0 || len < 0 || off + len > b.length) {
            throw new IndexOutOfBoundsException("offset " + off + ", length " + len);
        }
        if (len == 0) {
            return 0;
        }
        int n = Math.min(len, buffer.remaining());
        if (n == 0) {
            return -1;
        }
        System.arraycopy(buffer.getBuffer(), buffer.claim(n), b, off, n);
        return n;
    }

    public void skipBoolean() {
        aligned(1);
    }

    public void skipByte() {
        aligned(1);
    }

    public void skipChar() {
        aligned(1);
    }

    public void skipShort() {
        aligned(2);
    }

    public void skipInt() {
        aligned(4);
    }

    public void skipLong() {
        aligned(8);
    }

    public void skipFloat() {
        aligned(4);
    }

    public void skipDouble() {
        aligned(8);
    }

    public void skipString() {
        buffer.claim(readLength());
    }

    public void skipByteSequence() {
        buffer.claim(readLength());
    }

    /** A length word that must fit in what is left of the buffer. */
    private int readLength() {
        int n = readInt();
        if (n < 0 || n > buffer.remaining()) {
            throw new IllegalStateException(
                "length " + n + " with " + buffer.remaining() + " bytes left");
        }
        return n;
    }

    private int aligned(int size) {
        int pad = (int) CdrHelper.padding(buffer.currentPosition() - origin, size);
        return buffer.claim(pad + size) + pad;
    }

    private long get(int at, int size) {
        byte[] buf = buffer.getBuffer();
        long v = 0;
        for (int i = 0; i < size; i++) {
            int b = buf[at + (littleEndian ? size - 1 - i : i)] & 0xFF;
            v = (v << 8) | b;
        }
        // sign-extend from the primitive's width
        int unused = 64 - 8 * size;
        return (v << unused) >> unused;
    }
}
