package com.lornevex.jms.gen;

/**
 * @ingroup MyModuleIdlModule Data Type Msg_Byte
 *
 * @brief On-the-wire representation of a JMS byte.
 *
 *  Fits in a single byte.  AnyTypes with a single value of this
 *  type store the value in this.obj.values[0].  Multiple values
 *  are stored in this.Obj.bytes.
 *
 * Type: char
 */
public class BYTE_TYPE {
    /**
     * Type tag 2, for a single JMS byte rather than a byte sequence (BYTES_TYPE, 3).
     */
    public static final char VALUE = (char) 2;
}
