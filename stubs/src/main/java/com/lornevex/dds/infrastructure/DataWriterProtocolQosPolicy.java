// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Writer protocol settings; a zero virtual_guid and rtps_object_id 0 mean automatic. */
public class DataWriterProtocolQosPolicy {
    public GUID_t virtual_guid = new GUID_t();
    public int rtps_object_id = 0;
    public boolean push_on_write = true;
    public boolean disable_positive_acks = false;
    public RtpsReliableWriterProtocol_t rtps_reliable_writer = new RtpsReliableWriterProtocol_t();
}
