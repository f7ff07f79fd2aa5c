// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Reader instance lifecycle. */
public class ReaderDataLifecycleQosPolicy {
    public Duration_t autopurge_nowriter_samples_delay = new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE);
    public Duration_t autopurge_disposed_samples_delay = new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE);
}
