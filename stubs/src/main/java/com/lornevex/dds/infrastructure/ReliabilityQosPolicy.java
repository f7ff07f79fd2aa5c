// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Reliability. */
public class ReliabilityQosPolicy {
    public ReliabilityQosPolicyKind kind = ReliabilityQosPolicyKind.BEST_EFFORT_RELIABILITY_QOS;
    public Duration_t max_blocking_time = new Duration_t(0, 100000000);
    public ReliabilityQosPolicyAcknowledgmentModeKind acknowledgment_kind = ReliabilityQosPolicyAcknowledgmentModeKind.PROTOCOL_ACKNOWLEDGMENT_MODE;
}
