// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Batching; -1 means unlimited. */
public class BatchQosPolicy {
    public boolean enable = false;
    public int max_data_bytes = 1024;
    public int max_meta_data_bytes = -1;
    public int max_samples = -1;
    public Duration_t max_flush_delay = new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE);
    public Duration_t source_timestamp_resolution = new Duration_t(Integer.MAX_VALUE, Integer.MAX_VALUE);
    public boolean thread_safe_write = true;
}
