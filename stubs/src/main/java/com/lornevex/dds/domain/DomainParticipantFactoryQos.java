// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.infrastructure.ProfileQosPolicy;
import com.lornevex.dds.infrastructure.SystemResourceLimitsQosPolicy;

/** QoS of the participant factory. */
public class DomainParticipantFactoryQos {
    public ProfileQosPolicy profile = new ProfileQosPolicy();
    public SystemResourceLimitsQosPolicy resource_limits = new SystemResourceLimitsQosPolicy();
}
