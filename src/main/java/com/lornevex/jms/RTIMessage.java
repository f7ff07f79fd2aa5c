package com.lornevex.jms;

/**
 * Message of this provider.
 */
public interface RTIMessage extends javax.jms.Message, Cloneable {

    /** A copy that outlives the listener callback that received this message. */
    RTIMessage clone();
}
