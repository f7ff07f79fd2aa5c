// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.BatchQosPolicy;
import com.lornevex.dds.infrastructure.DataWriterProtocolQosPolicy;
import com.lornevex.dds.infrastructure.DataWriterResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.DeadlineQosPolicy;
import com.lornevex.dds.infrastructure.DestinationOrderQosPolicy;
import com.lornevex.dds.infrastructure.DurabilityQosPolicy;
import com.lornevex.dds.infrastructure.DurabilityServiceQosPolicy;
import com.lornevex.dds.infrastructure.HistoryQosPolicy;
import com.lornevex.dds.infrastructure.LatencyBudgetQosPolicy;
import com.lornevex.dds.infrastructure.LifespanQosPolicy;
import com.lornevex.dds.infrastructure.LivelinessQosPolicy;
import com.lornevex.dds.infrastructure.MultiChannelQosPolicy;
import com.lornevex.dds.infrastructure.OwnershipQosPolicy;
import com.lornevex.dds.infrastructure.OwnershipStrengthQosPolicy;
import com.lornevex.dds.infrastructure.PropertyQosPolicy;
import com.lornevex.dds.infrastructure.PublishModeQosPolicy;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicy;
import com.lornevex.dds.infrastructure.ResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.TransportSelectionQosPolicy;
import com.lornevex.dds.infrastructure.TransportUnicastQosPolicy;
import com.lornevex.dds.infrastructure.TypeSupportQosPolicy;
import com.lornevex.dds.infrastructure.UserDataQosPolicy;
import com.lornevex.dds.infrastructure.WriterDataLifecycleQosPolicy;

/** QoS of a data writer. */
public class DataWriterQos {
    public DurabilityQosPolicy durability = new DurabilityQosPolicy();
    public DurabilityServiceQosPolicy durability_service = new DurabilityServiceQosPolicy();
    public DeadlineQosPolicy deadline = new DeadlineQosPolicy();
    public LatencyBudgetQosPolicy latency_budget = new LatencyBudgetQosPolicy();
    public LivelinessQosPolicy liveliness = new LivelinessQosPolicy();
    public ReliabilityQosPolicy reliability = new ReliabilityQosPolicy();
    public DestinationOrderQosPolicy destination_order = new DestinationOrderQosPolicy();
    public HistoryQosPolicy history = new HistoryQosPolicy();
    public ResourceLimitsQosPolicy resource_limits = new ResourceLimitsQosPolicy();
    public LifespanQosPolicy lifespan = new LifespanQosPolicy();
    public UserDataQosPolicy user_data = new UserDataQosPolicy();
    public OwnershipQosPolicy ownership = new OwnershipQosPolicy();
    public OwnershipStrengthQosPolicy ownership_strength = new OwnershipStrengthQosPolicy();
    public WriterDataLifecycleQosPolicy writer_data_lifecycle = new WriterDataLifecycleQosPolicy();
    public DataWriterResourceLimitsQosPolicy writer_resource_limits = new DataWriterResourceLimitsQosPolicy();
    public DataWriterProtocolQosPolicy protocol = new DataWriterProtocolQosPolicy();
    public TransportSelectionQosPolicy transport_selection = new TransportSelectionQosPolicy();
    public TransportUnicastQosPolicy unicast = new TransportUnicastQosPolicy();
    public TypeSupportQosPolicy type_support = new TypeSupportQosPolicy();
    public PublishModeQosPolicy publish_mode = new PublishModeQosPolicy();
    public PropertyQosPolicy property = new PropertyQosPolicy();
    public BatchQosPolicy batch = new BatchQosPolicy();
    public MultiChannelQosPolicy multi_channel = new MultiChannelQosPolicy();
}
