// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.cdr;

import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Writes CDR into a CdrBuffer in place. Primitives are padded to their size, measured from the
 * alignment origin; the byte order follows the encapsulation kind (big-endian by default).
 * Writing past the buffer's capacity throws IllegalStateException.
 */
public class CdrOutputStream {

    private final CdrBuffer buffer;
    private int origin;
    private short encapsulationKind = CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE;
    private boolean littleEndian;

    public CdrOutputStream(CdrBuffer buffer) {
        this.buffer = buffer;
    }

    public CdrBuffer getBuffer() {
        return buffer;
    }

    /** Re-points the stream at another array, positioned at its start. */
    public void setBuffer(byte[] buf, int length) {
        buffer.repoint(buf, length);
        origin = 0;
    }

    /** Chooses the encapsulation (and so the byte order) used from now on. */
    public void setEncapsulationKind(short kind) {
        littleEndian = CdrEncapsulation.isLittleEndian(kind);
        encapsulationKind = kind;
    }

    /** Writes the 4-byte header for this stream's encapsulation kind and adopts its byte order. */
    public void serializeCdrEncapsulationDefault() {
        int at = buffer.claim((int) CdrHelper.padding(buffer.currentPosition() - origin, 2) + 4);
        byte[] buf = buffer.getBuffer();
        int end = buffer.currentPosition();
        for (int i = at; i < end - 4; i++) {
            buf[i] = 0;
        }
        buf[end - 4] = (byte) (encapsulationKind >> 8);
        buf[end - 3] = (byte) encapsulationKind;
        buf[end - 2] = 0;
        buf[end - 1] = 0;
        littleEndian = CdrEncapsulation.isLittleEndian(encapsulationKind);
    }

    /** Makes the current position the alignment origin; returns the previous origin. */
    public int resetAlignment() {
        int old = origin;
        origin = buffer.currentPosition();
        return old;
    }

    public void restoreAlignment(int oldOrigin) {
        origin = oldOrigin;
    }

    public void reset() {
        buffer.rewind();
        origin = 0;
    }

    /** Rewinds the stream for a new key; there is no cached state to mark dirty. */
    public void resetAndSetDirtyBit(boolean dirty) {
        reset();
    }

    /** Nothing is held outside the caller's array; the stream stays usable after close. */
    public void close() {
    }

    /** MD5 of everything written so far, into dst[0..16). */
    public void computeMD5(byte[] dst) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(buffer.getBuffer(), 0, buffer.currentPosition());
            System.arraycopy(md5.digest(), 0, dst, 0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }

    public void writeBoolean(boolean v) {
        buffer.getBuffer()[aligned(1)] = (byte) (v ? 1 : 0);
    }

    public void writeByte(byte v) {
        buffer.getBuffer()[aligned(1)] = v;
    }

    /** A char travels as one octet (its low 8 bits). */
    public void writeChar(char v) {
        buffer.getBuffer()[aligned(1)] = (byte) v;
    }

    public void writeShort(short v) {
        put(aligned(2), v, 2);
    }

    public void writeInt(int v) {
        put(aligned(4), v, 4);
    }

    public void writeLong(long v) {
        put(aligned(8), v, 8);
    }

    public void writeFloat(float v) {
        put(aligned(4), Float.floatToIntBits(v), 4);
    }

    public void writeDouble(double v) {
        put(aligned(8), Double.doubleToLongBits(v), 8);
    }

    /** Unbounded string. */
    public void writeString(String s) {
        writeEncodedString(CdrHelper.encode(s));
    }

    /** String of at most maxLen octets: length (with NUL), the octets, NUL. */
    public void writeString(String s, int maxLen) {
        byte[] octets = CdrHelper.encode(s);
        if (octets.length > maxLen) {
            throw new RETCODE_BAD_PARAMETER(
                "string of " + octets.length + " octets exceeds its bound " + maxLen);
        }
        writeEncodedString(octets);
    }

    private void writeEncodedString(byte[] octets) {
        writeInt(octets.length + 1);
        write(octets);
        writeByte((byte) 0);
    }

    public void writeByteSeq(ByteSeq seq, int maxLen) {
        int n = seq.size();
        if (n > maxLen) {
            throw new RETCODE_BAD_PARAMETER(
                "sequence of " + n + " octets exceeds its bound " + maxLen);
        }
        writeInt(n);
        write((byte[]) seq.getPrimitiveArray(), 0, n);
    }

    /** Raw octets, no alignment. */
    public void write(byte[] b) {
        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) {
        if (off < 0 || len < 0 || off + len > b.length) {
            throw new IndexOutOfBoundsException("offset " + off + ", length " + len);
        }
        System.arraycopy(b, off, buffer.getBuffer(), buffer.claim(len), len);
    }

    /** Pads to the size (zero bytes) and reserves the primitive; returns its position. */
    private int aligned(int size) {
        int pad = (int) CdrHelper.padding(buffer.currentPosition() - origin, size);
        int at = buffer.claim(pad + size);
        byte[] buf = buffer.getBuffer();
        for (int i = 0; i < pad; i++) {
            buf[at + i] = 0;
        }
        return at + pad;
    }

    private void put(int at, long v, int size) {
        byte[] buf = buffer.getBuffer();
        for (int i = 0; i < size; i++) {
            int shift = 8 * (littleEndian ? i : size - 1 - i);
            buf[at + i] = (byte) (v >> shift);
        }
    }
}
