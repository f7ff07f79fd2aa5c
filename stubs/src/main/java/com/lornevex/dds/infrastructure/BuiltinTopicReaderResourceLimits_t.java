// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Resource limits of a built-in discovery reader. */
public class BuiltinTopicReaderResourceLimits_t {
    public int initial_samples = 64;
    public int max_samples = -1;
    public int initial_infos = 64;
    public int max_infos = -1;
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
