// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Status;

/** A matched reliable reader became active or inactive. */
public class ReliableReaderActivityChangedStatus extends Status {

    public int active_count;
    public int inactive_count;
    public int active_count_change;
    public int inactive_count_change;
    public InstanceHandle_t last_instance_handle = new InstanceHandle_t();

    public ReliableReaderActivityChangedStatus() {
    }
}
