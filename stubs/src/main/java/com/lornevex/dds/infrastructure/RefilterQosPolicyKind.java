// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Refilter kinds of the history policy. */
public enum RefilterQosPolicyKind {
    NONE_REFILTER_QOS,
    ALL_REFILTER_QOS,
    ON_DEMAND_REFILTER_QOS
}
