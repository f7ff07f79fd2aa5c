// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Multicast receive settings. */
public class TransportMulticastQosPolicy {
    public TransportMulticastSettingsSeq value = new TransportMulticastSettingsSeq();
}
