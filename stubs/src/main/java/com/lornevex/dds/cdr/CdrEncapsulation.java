// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.cdr;

/** Encapsulation identifiers: the first two (big-endian) bytes of a serialized sample. */
public final class CdrEncapsulation {

    static final short CDR_ENCAPSULATION_ID_CDR_BE = 0;
    static final short CDR_ENCAPSULATION_ID_CDR_LE = 1;

    /** Java's own byte order is big-endian. */
    public static final short CDR_ENCAPSULATION_ID_CDR_NATIVE = CDR_ENCAPSULATION_ID_CDR_BE;

    private CdrEncapsulation() {
    }

    public static boolean isValidEncapsulationKind(short id) {
        return id == CDR_ENCAPSULATION_ID_CDR_BE || id == CDR_ENCAPSULATION_ID_CDR_LE;
    }

    static boolean isLittleEndian(short id) {
        if (!isValidEncapsulationKind(id)) {
            throw new IllegalStateException("unsupported CDR encapsulation " + id);
        }
        return id == CDR_ENCAPSULATION_ID_CDR_LE;
    }
}
