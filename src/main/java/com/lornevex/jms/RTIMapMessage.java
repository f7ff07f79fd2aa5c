package com.lornevex.jms;

/**
 * Map message of this provider.
 */
public interface RTIMapMessage extends RTIMessage, javax.jms.MapMessage {

    /** @see RTIMessage#clone() */
    RTIMapMessage clone();
}
