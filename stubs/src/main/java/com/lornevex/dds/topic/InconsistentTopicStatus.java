// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.topic;

import com.lornevex.dds.infrastructure.Status;

/** Another topic with the same name but a different type was seen. */
public class InconsistentTopicStatus extends Status {

    public int total_count;
    public int total_count_change;

    public InconsistentTopicStatus() {
    }
}
