// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.Status;

/** The writer failed to assert its liveliness in time. */
public class LivelinessLostStatus extends Status {

    public int total_count;
    public int total_count_change;

    public LivelinessLostStatus() {
    }
}
