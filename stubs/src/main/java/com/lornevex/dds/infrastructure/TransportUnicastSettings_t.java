// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** One unicast receive setting. */
public class TransportUnicastSettings_t {
    public int receive_port;
}
