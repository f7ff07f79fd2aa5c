// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Event thread settings. */
public class EventQosPolicy {
    public ThreadSettings_t thread = new ThreadSettings_t();
    public int initial_count = 256;
    public int max_count = -1;
}
