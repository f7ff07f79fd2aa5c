// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.AsynchronousPublisherQosPolicy;
import com.lornevex.dds.infrastructure.EntityFactoryQosPolicy;
import com.lornevex.dds.infrastructure.EntityNameQosPolicy;
import com.lornevex.dds.infrastructure.ExclusiveAreaQosPolicy;
import com.lornevex.dds.infrastructure.GroupDataQosPolicy;
import com.lornevex.dds.infrastructure.PartitionQosPolicy;
import com.lornevex.dds.infrastructure.PresentationQosPolicy;

/** QoS of a publisher. */
public class PublisherQos {
    public PresentationQosPolicy presentation = new PresentationQosPolicy();
    public PartitionQosPolicy partition = new PartitionQosPolicy();
    public GroupDataQosPolicy group_data = new GroupDataQosPolicy();
    public EntityFactoryQosPolicy entity_factory = new EntityFactoryQosPolicy();
    public AsynchronousPublisherQosPolicy asynchronous_publisher = new AsynchronousPublisherQosPolicy();
    public ExclusiveAreaQosPolicy exclusive_area = new ExclusiveAreaQosPolicy();
    public EntityNameQosPolicy publisher_name = new EntityNameQosPolicy();
}
