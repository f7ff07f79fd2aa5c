// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Writer resource limits; -1 means unlimited. */
public class DataWriterResourceLimitsQosPolicy {
    public int initial_concurrent_blocking_threads = 1;
    public int max_concurrent_blocking_threads = -1;
    public int max_remote_reader_filters = 32;
    public int max_batches = -1;
    public int initial_virtual_writers = 1;
    public int max_virtual_writers = -1;
}
