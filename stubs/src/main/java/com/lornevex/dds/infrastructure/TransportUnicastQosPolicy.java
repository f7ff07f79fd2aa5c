// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Unicast receive settings. */
public class TransportUnicastQosPolicy {
    public TransportUnicastSettingsSeq value = new TransportUnicastSettingsSeq();
}
