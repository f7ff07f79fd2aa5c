// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.AvailabilityQosPolicy;
import com.lornevex.dds.infrastructure.DataReaderProtocolQosPolicy;
import com.lornevex.dds.infrastructure.DataReaderResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.DeadlineQosPolicy;
import com.lornevex.dds.infrastructure.DestinationOrderQosPolicy;
import com.lornevex.dds.infrastructure.DurabilityQosPolicy;
import com.lornevex.dds.infrastructure.EntityNameQosPolicy;
import com.lornevex.dds.infrastructure.HistoryQosPolicy;
import com.lornevex.dds.infrastructure.LatencyBudgetQosPolicy;
import com.lornevex.dds.infrastructure.LivelinessQosPolicy;
import com.lornevex.dds.infrastructure.OwnershipQosPolicy;
import com.lornevex.dds.infrastructure.PropertyQosPolicy;
import com.lornevex.dds.infrastructure.ReaderDataLifecycleQosPolicy;
import com.lornevex.dds.infrastructure.ReliabilityQosPolicy;
import com.lornevex.dds.infrastructure.ResourceLimitsQosPolicy;
import com.lornevex.dds.infrastructure.TimeBasedFilterQosPolicy;
import com.lornevex.dds.infrastructure.TransportMulticastQosPolicy;
import com.lornevex.dds.infrastructure.TransportSelectionQosPolicy;
import com.lornevex.dds.infrastructure.TransportUnicastQosPolicy;
import com.lornevex.dds.infrastructure.TypeSupportQosPolicy;
import com.lornevex.dds.infrastructure.UserDataQosPolicy;

/** QoS of a data reader. */
public class DataReaderQos {
    public DurabilityQosPolicy durability = new DurabilityQosPolicy();
    public DeadlineQosPolicy deadline = new DeadlineQosPolicy();
    public LatencyBudgetQosPolicy latency_budget = new LatencyBudgetQosPolicy();
    public LivelinessQosPolicy liveliness = new LivelinessQosPolicy();
    public ReliabilityQosPolicy reliability = new ReliabilityQosPolicy();
    public DestinationOrderQosPolicy destination_order = new DestinationOrderQosPolicy();
    public HistoryQosPolicy history = new HistoryQosPolicy();
    public ResourceLimitsQosPolicy resource_limits = new ResourceLimitsQosPolicy();
    public UserDataQosPolicy user_data = new UserDataQosPolicy();
    public OwnershipQosPolicy ownership = new OwnershipQosPolicy();
    public TimeBasedFilterQosPolicy time_based_filter = new TimeBasedFilterQosPolicy();
    public ReaderDataLifecycleQosPolicy reader_data_lifecycle = new ReaderDataLifecycleQosPolicy();
    public DataReaderResourceLimitsQosPolicy reader_resource_limits = new DataReaderResourceLimitsQosPolicy();
    public DataReaderProtocolQosPolicy protocol = new DataReaderProtocolQosPolicy();
    public TransportSelectionQosPolicy transport_selection = new TransportSelectionQosPolicy();
    public TransportUnicastQosPolicy unicast = new TransportUnicastQosPolicy();
    public TransportMulticastQosPolicy multicast = new TransportMulticastQosPolicy();
    public TypeSupportQosPolicy type_support = new TypeSupportQosPolicy();
    public PropertyQosPolicy property = new PropertyQosPolicy();
    public EntityNameQosPolicy subscription_name = new EntityNameQosPolicy();
    public AvailabilityQosPolicy availability = new AvailabilityQosPolicy();
}
