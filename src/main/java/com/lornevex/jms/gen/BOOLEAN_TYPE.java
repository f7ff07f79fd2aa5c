package com.lornevex.jms.gen;

/**
 * @ingroup MyModuleIdlModule Data Type Boolean
 *
 * @brief On-the-wire representation of a Boolean.
 *
 *  Fits in a single byte; AnyTypes with a single value of this type store the
 *  value in this.obj.values[0]. Multiple values are stored in this.Obj.bytes.
 *
 * Type: char
 */
public class BOOLEAN_TYPE {
    /**
     * Type tag 1, distinct from BYTE_TYPE (2) and BYTES_TYPE (3).
     */
    public static final char VALUE = (char) 1;
}
