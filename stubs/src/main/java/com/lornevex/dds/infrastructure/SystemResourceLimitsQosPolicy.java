// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Factory-wide resource limits. */
public class SystemResourceLimitsQosPolicy {
    public int max_objects_per_thread = 1024;
}
