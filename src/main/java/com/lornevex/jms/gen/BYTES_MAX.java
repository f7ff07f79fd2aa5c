package com.lornevex.jms.gen;

/**
 * @ingroup MyModuleIdlModule Data Type Maximum Number Of Bytes
 *
 * @brief Maximum number of bytes.
 *
 *
 * Type: int
 */
public class BYTES_MAX {
    /**
     * BodyTypeCode uses this as the bound for values, items and text.
     */
    public static final int VALUE = 255;
}
