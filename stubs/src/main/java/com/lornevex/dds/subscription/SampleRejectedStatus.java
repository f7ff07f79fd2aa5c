// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Status;

/** Samples were rejected because a resource limit was reached. */
public class SampleRejectedStatus extends Status {

    public int total_count;
    public int total_count_change;
    public SampleRejectedStatusKind last_reason = SampleRejectedStatusKind.NOT_REJECTED;
    public InstanceHandle_t last_instance_handle = new InstanceHandle_t();

    public SampleRejectedStatus() {
    }
}
