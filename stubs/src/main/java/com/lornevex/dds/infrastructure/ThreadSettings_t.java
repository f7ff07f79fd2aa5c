// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Thread settings. */
public class ThreadSettings_t {
    public int mask;
    public int priority;
    public int stack_size;
}
