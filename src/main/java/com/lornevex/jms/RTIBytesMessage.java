package com.lornevex.jms;

/**
 * Bytes message of this provider.
 */
public interface RTIBytesMessage extends RTIMessage, javax.jms.BytesMessage {

    /** @see RTIMessage#clone() */
    RTIBytesMessage clone();
}
