// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

/** Creates the data bus's internal threads; the default makes started daemon threads. */
public class DefaultThreadFactory {

    public DefaultThreadFactory() {
    }

    /** Returns the thread already started. */
    public Thread create_thread(String name, Runnable main, int priority) {
        Thread thread = new Thread(main, name);
        thread.setPriority(priority);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
