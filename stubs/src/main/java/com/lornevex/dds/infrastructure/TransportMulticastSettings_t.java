// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** One multicast receive setting; receive_address stays null until set. */
public class TransportMulticastSettings_t {
    public StringSeq transports = new StringSeq();
    public java.net.InetAddress receive_address;
    public int receive_port;
}
