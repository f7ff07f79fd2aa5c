// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Deadline period. */
public class DeadlineQosPolicy {
    public Duration_t period = new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE);
}
