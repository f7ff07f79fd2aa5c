package com.lornevex.jms;

/**
 * Connection meta data of this provider.
 */
public interface RTIConnectionMetaData extends javax.jms.ConnectionMetaData {
}
