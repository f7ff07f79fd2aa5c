// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Liveliness. */
public class LivelinessQosPolicy {
    public LivelinessQosPolicyKind kind = LivelinessQosPolicyKind.AUTOMATIC_LIVELINESS_QOS;
    public Duration_t lease_duration = new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE);
}
