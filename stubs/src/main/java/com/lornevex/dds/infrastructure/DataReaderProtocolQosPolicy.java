// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Reader protocol settings; a zero virtual_guid and rtps_object_id 0 mean automatic. */
public class DataReaderProtocolQosPolicy {
    public GUID_t virtual_guid = new GUID_t();
    public int rtps_object_id = 0;
    public boolean expects_inline_qos = false;
    public boolean disable_positive_acks = false;
    public RtpsReliableReaderProtocol_t rtps_reliable_reader = new RtpsReliableReaderProtocol_t();
}
