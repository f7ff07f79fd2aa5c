package com.lornevex.jms;

/**
 * Text message of this provider.
 */
public interface RTITextMessage extends RTIMessage, javax.jms.TextMessage {

    /** @see RTIMessage#clone() */
    RTITextMessage clone();
}
