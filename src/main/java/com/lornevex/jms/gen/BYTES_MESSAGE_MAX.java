package com.lornevex.jms.gen;

/**
 * @ingroup MyModuleIdlModule Data Type Max Bytes Message
 *
 * @brief Maximum size of a bytes message.
 *
 * Jms has no specified maximum value. We use 20 MB as the maximum.
 *
 * Type: int
 */
public class BYTES_MESSAGE_MAX {
    /**
     * 20 × 1024 × 1024 = 20,971,520; bounds the bytes member in BodyTypeCode.
     */
    public static final int VALUE = 20971520;
}
