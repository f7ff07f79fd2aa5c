// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Initial, maximum and incremental counts of a pool; -1 means unlimited. */
public class AllocationSettings_t {
    public int initial_count;
    public int max_count;
    public int incremental_count;

    public AllocationSettings_t() {
    }

    AllocationSettings_t(int initialCount, int maxCount, int incrementalCount) {
        initial_count = initialCount;
        max_count = maxCount;
        incremental_count = incrementalCount;
    }
}
