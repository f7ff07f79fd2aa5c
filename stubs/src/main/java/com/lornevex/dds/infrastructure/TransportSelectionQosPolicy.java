// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Transports an endpoint may use. */
public class TransportSelectionQosPolicy {
    public StringSeq enabled_transports = new StringSeq();
}
