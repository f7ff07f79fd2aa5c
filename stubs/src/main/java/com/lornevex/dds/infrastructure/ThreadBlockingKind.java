// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** How a thread blocks. */
public enum ThreadBlockingKind {
    SEMAPHORE_BLOCKING_KIND
}
