package com.lornevex.jms.gen;

/**
 * @ingroup MyModuleIdlModule Data Type Bytes
 *
 * @brief On-the-wire representation of a sequence of bytes.
 *
 *  AnyTypes with a single value of this type store the value in
 *  this.obj.values[0]. Multiple values are stored in this.Obj.bytes.
 *
 * Type: char
 */
public class BYTES_TYPE {
    /**
     * Type tag 3, following BOOLEAN_TYPE (1) and BYTE_TYPE (2).
     */
    public static final char VALUE = (char) 3;
}
