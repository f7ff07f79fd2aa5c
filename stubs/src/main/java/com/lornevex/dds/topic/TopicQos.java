// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

import com.lornevex.dds.infrastructure.DeadlineQosPolicy;
import com.lornevex.dds.infrastructure.DestinationOrderQosPolicy;
import com.lornevex.dds.infrastructure.DurabilityQosPolicy;
import com.lornevex.dds.infrastructure.DurabilityServiceQosPolicy;
import com.lornevex.dds.infrastructure.HistoryQosPolicy;
import com.lornevex.dds.infrastructure.LatencyBudgetQosPolicy;
import com.lornevex.dds.infrastructure.LifespanQosPolicy;
import com.lornevex.dds.infrastructure.LivelinessQosPolicy;
import com.lornevex.dds.infrastructure.OwnershipQosPolicy;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicy;
import com.lornevex.dds.infrastructure.ResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.TopicDataQosPolicy;
import com.lornevex.dds.infrastructure.TransportPriorityQosPolicy;

/** QoS of a topic. */
public class TopicQos {
    public TopicDataQosPolicy topic_data = new TopicDataQosPolicy();
    public DurabilityQosPolicy durability = new DurabilityQosPolicy();
    public DurabilityServiceQosPolicy durability_service = new DurabilityServiceQosPolicy();
    public DeadlineQosPolicy deadline = new DeadlineQosPolicy();
    public LatencyBudgetQosPolicy latency_budget = new LatencyBudgetQosPolicy();
    public LivelinessQosPolicy liveliness = new LivelinessQosPolicy();
    public ReliabilityQosPolicy reliability = new ReliabilityQosPolicy();
    public DestinationOrderQosPolicy destination_order = new DestinationOrderQosPolicy();
    public HistoryQosPolicy history = new HistoryQosPolicy();
    public ResourceLimitsQosPolicy resource_limits = new ResourceLimitsQosPolicy();
    public TransportPriorityQosPolicy transport_priority = new TransportPriorityQosPolicy();
    public LifespanQosPolicy lifespan = new LifespanQosPolicy();
    public OwnershipQosPolicy ownership = new OwnershipQosPolicy();
}
