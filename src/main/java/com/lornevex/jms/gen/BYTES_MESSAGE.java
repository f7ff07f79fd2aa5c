package com.lornevex.jms.gen;

/**
 * @ingroup MyModuleIdlModule Data Type JMS BytesMessage
 *
 * @brief On-the-wire representation of a JMS bytes message, which just uses
 *  this.obj.bytes.
 *
 * Type: char
 */
public class BYTES_MESSAGE {
    /**
     * Same value as the discriminator Body uses for its bytes branch.
     */
    public static final char VALUE = (char) 1;
}
