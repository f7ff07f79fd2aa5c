// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Discovery peers and transports. */
public class DiscoveryQosPolicy {
    public StringSeq enabled_transports = new StringSeq();
    public StringSeq initial_peers = new StringSeq();
    public StringSeq multicast_receive_addresses = new StringSeq();
    public int metatraffic_transport_priority = 0;
    public boolean accept_unknown_peers = true;
}
