// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Writer instance lifecycle. */
public class WriterDataLifecycleQosPolicy {
    public boolean autodispose_unregistered_instances = true;
    public Duration_t autopurge_unregistered_instances_delay = new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE);
}
