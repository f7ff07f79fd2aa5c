// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.cdr;

import java.nio.charset.StandardCharsets;

/** Small helpers shared by the CDR classes and the generated toString methods. */
public final class CdrHelper {

    private CdrHelper() {
    }

    public static void printIndent(StringBuffer sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append("    ");
        }
    }

    /** The octets a string occupies on the wire, without the terminating NUL. */
    static byte[] encode(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String decode(byte[] buf, int offset, int length) {
        return new String(buf, offset, length, StandardCharsets.UTF_8);
    }

    /** Bytes needed to pad an offset from the alignment origin to a multiple of size. */
    static long padding(long offset, int size) {
        long rest = offset % size;
        return rest == 0 ? 0 : size - rest;
    }
}
