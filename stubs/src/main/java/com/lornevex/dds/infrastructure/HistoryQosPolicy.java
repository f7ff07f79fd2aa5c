// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** History. */
public class HistoryQosPolicy {
    public HistoryQosPolicyKind kind = HistoryQosPolicyKind.KEEP_LAST_HISTORY_QOS;
    public int depth = 1;
    public RefilterQosPolicyKind refilter = RefilterQosPolicyKind.NONE_REFILTER_QOS;
}
