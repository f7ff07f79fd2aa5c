package com.lornevex.jms;

import com.lornevex.dds.domain.DefaultThreadFactory;

public final class DaemonThreadFactory extends DefaultThreadFactory {

    /**
     * interface method to create thread.
     *
     * @param name java.lang.String thread name
     * @param main java.lang.Runnable object to run in Thread
     * @param priority int thread priority
     * @return java.lang.Thread the started daemon thread
     */
    public Thread create_thread(String name, Runnable main, int priority) {
        // The daemon flag must be set before start(), which throws if called on a running thread.
        // The thread is returned already started.
        Thread thread = new Thread(main, name);
        thread.setPriority(priority);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
