// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Publish modes. */
public enum PublishModeQosPolicyKind {
    SYNCHRONOUS_PUBLISH_MODE_QOS,
    ASYNCHRONOUS_PUBLISH_MODE_QOS
}
