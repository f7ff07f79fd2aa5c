// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** One channel of the multi-channel policy. */
public class ChannelSettings_t {
    public TransportMulticastSettingsSeq multicast_settings = new TransportMulticastSettingsSeq();
    public String filter_expression = "";
}
