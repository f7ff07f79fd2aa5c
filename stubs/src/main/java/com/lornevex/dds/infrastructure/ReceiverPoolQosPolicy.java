// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Receive thread pool settings. */
public class ReceiverPoolQosPolicy {
    public ThreadSettings_t thread = new ThreadSettings_t();
    public int buffer_size = 9216;
    public int buffer_alignment = 16;
}
