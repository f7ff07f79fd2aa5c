package com.lornevex.jms;

/**
 * Stream message of this provider.
 */
public interface RTIStreamMessage extends RTIMessage, javax.jms.StreamMessage {

    /** @see RTIMessage#clone() */
    RTIStreamMessage clone();
}
