// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Sample and instance limits; -1 means unlimited. */
public class ResourceLimitsQosPolicy {
    public int max_samples = -1;
    public int max_instances = -1;
    public int max_samples_per_instance = -1;
    public int initial_samples = 32;
    public int initial_instances = 32;
}
