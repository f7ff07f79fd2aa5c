// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Latency budget. */
public class LatencyBudgetQosPolicy {
    public Duration_t duration = new Duration_t(0, 0);
}
