// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Well-known port mapping parameters. */
public class RtpsWellKnownPorts_t {
    public int port_base = 7400;
    public int domain_id_gain = 250;
    public int participant_id_gain = 2;
    public int builtin_multicast_port_offset = 0;
    public int builtin_unicast_port_offset = 10;
    public int user_multicast_port_offset = 1;
    public int user_unicast_port_offset = 11;
}
