// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Internal database settings. */
public class DatabaseQosPolicy {
    public ThreadSettings_t thread = new ThreadSettings_t();
    public Duration_t shutdown_timeout = new Duration_t(15, 0);
    public Duration_t cleanup_period = new Duration_t(61, 0);
    public Duration_t shutdown_cleanup_period = new Duration_t(1, 0);
    public int initial_records = 1024;
    public int max_skiplist_level = 14;
    public int max_weak_references = -1;
    public int initial_weak_references = 2049;
}
