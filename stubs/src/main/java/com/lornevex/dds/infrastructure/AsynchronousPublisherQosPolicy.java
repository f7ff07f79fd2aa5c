// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Asynchronous publishing settings of a publisher. */
public class AsynchronousPublisherQosPolicy {
    public boolean disable_asynchronous_write = false;
    public boolean disable_asynchronous_batch = false;
    public ThreadSettings_t asynchronous_batch_thread = new ThreadSettings_t();
    public ThreadBlockingKind asynchronous_batch_blocking_kind = ThreadBlockingKind.SEMAPHORE_BLOCKING_KIND;
}
