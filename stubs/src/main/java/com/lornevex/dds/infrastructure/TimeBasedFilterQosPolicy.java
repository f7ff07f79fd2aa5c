// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Minimum separation between delivered samples. */
public class TimeBasedFilterQosPolicy {
    public Duration_t minimum_separation = new Duration_t(0, 0);
}
