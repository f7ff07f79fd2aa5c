// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.Status;

/** A writer does not offer a QoS this reader asks for. */
public class RequestedIncompatibleQosStatus extends Status {

    public int total_count;
    public int total_count_change;
    public int last_policy_id;

    public RequestedIncompatibleQosStatus() {
    }
}
