// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Multi-channel publication. */
public class MultiChannelQosPolicy {
    public ChannelSettingsSeq channels = new ChannelSettingsSeq();
    public String filter_name = "DDSSQL";
}
