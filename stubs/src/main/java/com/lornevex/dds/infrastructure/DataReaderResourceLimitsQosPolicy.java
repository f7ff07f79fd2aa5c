// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Reader resource limits; -1 means unlimited. */
public class DataReaderResourceLimitsQosPolicy {
    public int max_remote_writers = -1;
    public int max_remote_writers_per_instance = -1;
    public int max_samples_per_remote_writer = -1;
    public int max_infos = -1;
    public int initial_remote_writers = 2;
    public int initial_remote_writers_per_instance = 2;
    public int initial_infos = 32;
    public int initial_outstanding_reads = 2;
    public int max_outstanding_reads = -1;
    public int max_samples_per_read = 1024;
    public boolean disable_fragmentation_support = false;
    public int max_fragmented_samples = 1024;
    public int initial_fragmented_samples = 4;
    public int max_fragmented_samples_per_remote_writer = 256;
    public int max_fragments_per_sample = 512;
    public boolean dynamically_allocate_fragmented_samples = false;
}
