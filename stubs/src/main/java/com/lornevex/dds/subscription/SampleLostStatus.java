// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.Status;

/** Samples were lost before they reached the reader. */
public class SampleLostStatus extends Status {

    public int total_count;
    public int total_count_change;

    public SampleLostStatus() {
    }
}
