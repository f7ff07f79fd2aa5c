// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Synchronous or asynchronous publication. */
public class PublishModeQosPolicy {
    public PublishModeQosPolicyKind kind = PublishModeQosPolicyKind.SYNCHRONOUS_PUBLISH_MODE_QOS;
    public String flow_controller_name = "";
}
