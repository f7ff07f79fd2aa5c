// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.Status;

/** The number of samples held by a reliable writer changed. */
public class ReliableWriterCacheChangedStatus extends Status {

    public int sample_count;
    public int sample_count_peak;
    public int unacknowledged_sample_count;
    public int unacknowledged_sample_count_peak;

    public ReliableWriterCacheChangedStatus() {
    }
}
