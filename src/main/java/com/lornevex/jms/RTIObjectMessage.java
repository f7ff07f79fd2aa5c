package com.lornevex.jms;

/**
 * Object message of this provider.
 */
public interface RTIObjectMessage extends RTIMessage, javax.jms.ObjectMessage {

    /** @see RTIMessage#clone() */
    RTIObjectMessage clone();
}
