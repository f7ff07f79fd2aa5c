// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Settings of the durability service. */
public class DurabilityServiceQosPolicy {
    public Duration_t service_cleanup_delay = new Duration_t(0, 0);
    public HistoryQosPolicyKind history_kind = HistoryQosPolicyKind.KEEP_LAST_HISTORY_QOS;
    public int history_depth = 1;
    public int max_samples = -1;
    public int max_instances = -1;
    public int max_samples_per_instance = -1;
}
