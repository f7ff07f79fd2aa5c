// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** RTPS wire protocol ids; 0 host/app/instance ids and participant_id -1 mean automatic. */
public class WireProtocolQosPolicy {
    public int participant_id = -1;
    public int rtps_host_id = 0;
    public int rtps_app_id = 0;
    public int rtps_instance_id = 0;
    public RtpsWellKnownPorts_t rtps_well_known_ports = new RtpsWellKnownPorts_t();
    public WireProtocolQosPolicyAutoKind rtps_auto_id_kind = WireProtocolQosPolicyAutoKind.RTPS_AUTO_ID_FROM_IP;
}
