// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.EntityFactoryQosPolicy;
import com.lornevex.dds.infrastructure.EntityNameQosPolicy;
import com.lornevex.dds.infrastructure.ExclusiveAreaQosPolicy;
import com.lornevex.dds.infrastructure.GroupDataQosPolicy;
import com.lornevex.dds.infrastructure.PartitionQosPolicy;
import com.lornevex.dds.infrastructure.PresentationQosPolicy;

/** QoS of a subscriber. */
public class SubscriberQos {
    public PresentationQosPolicy presentation = new PresentationQosPolicy();
    public PartitionQosPolicy partition = new PartitionQosPolicy();
    public GroupDataQosPolicy group_data = new GroupDataQosPolicy();
    public EntityFactoryQosPolicy entity_factory = new EntityFactoryQosPolicy();
    public ExclusiveAreaQosPolicy exclusive_area = new ExclusiveAreaQosPolicy();
    public EntityNameQosPolicy subscriber_name = new EntityNameQosPolicy();
}
