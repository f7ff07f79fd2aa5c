// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.infrastructure.DatabaseQosPolicy;
import com.lornevex.dds.infrastructure.DiscoveryConfigQosPolicy;
import com.lornevex.dds.infrastructure.DiscoveryQosPolicy;
import com.lornevex.dds.infrastructure.DomainParticipantResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.EntityFactoryQosPolicy;
import com.lornevex.dds.infrastructure.EntityNameQosPolicy;
import com.lornevex.dds.infrastructure.EventQosPolicy;
import com.lornevex.dds.infrastructure.PropertyQosPolicy;
import com.lornevex.dds.infrastructure.ReceiverPoolQosPolicy;
import com.lornevex.dds.infrastructure.TransportBuiltinQosPolicy;
import com.lornevex.dds.infrastructure.TransportUnicastQosPolicy;
import com.lornevex.dds.infrastructure.TypeSupportQosPolicy;
import com.lornevex.dds.infrastructure.UserDataQosPolicy;
import com.lornevex.dds.infrastructure.WireProtocolQosPolicy;

/** QoS of a domain participant. */
public class DomainParticipantQos {
    public UserDataQosPolicy user_data = new UserDataQosPolicy();
    public EntityFactoryQosPolicy entity_factory = new EntityFactoryQosPolicy();
    public WireProtocolQosPolicy wire_protocol = new WireProtocolQosPolicy();
    public TransportBuiltinQosPolicy transport_builtin = new TransportBuiltinQosPolicy();
    public TransportUnicastQosPolicy default_unicast = new TransportUnicastQosPolicy();
    public DiscoveryQosPolicy discovery = new DiscoveryQosPolicy();
    public DomainParticipantResourceLimitsQosPolicy resource_limits = new DomainParticipantResourceLimitsQosPolicy();
    public EventQosPolicy event = new EventQosPolicy();
    public ReceiverPoolQosPolicy receiver_pool = new ReceiverPoolQosPolicy();
    public DatabaseQosPolicy database = new DatabaseQosPolicy();
    public DiscoveryConfigQosPolicy discovery_config = new DiscoveryConfigQosPolicy();
    public PropertyQosPolicy property = new PropertyQosPolicy();
    public EntityNameQosPolicy participant_name = new EntityNameQosPolicy();
    public TypeSupportQosPolicy type_support = new TypeSupportQosPolicy();
}
