// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.Status;

/** A reader asked for a QoS this writer does not offer. */
public class OfferedIncompatibleQosStatus extends Status {

    public int total_count;
    public int total_count_change;
    public int last_policy_id;

    public OfferedIncompatibleQosStatus() {
    }
}
