// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Status;

/** The writer started or stopped matching readers. */
public class PublicationMatchedStatus extends Status {

    public int total_count;
    public int total_count_change;
    public int current_count;
    public int current_count_peak;
    public int current_count_change;
    public InstanceHandle_t last_subscription_handle = new InstanceHandle_t();

    public PublicationMatchedStatus() {
    }
}
