// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.ndds.config.ModuleLogger;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The delivery thread of one participant: runs listener callbacks one at a time, in the order
 * they were posted. The daemon thread is created on first use through the installed thread
 * factory and ends when the participant is deleted.
 */
final class Dispatcher {

    private static final Runnable STOP = () -> { };

    private final String _name;
    private final LinkedBlockingQueue<Runnable> _queue = new LinkedBlockingQueue<>();
    private Thread _thread;
    private boolean _stopped;

    Dispatcher(String name) {
        _name = name;
    }

    synchronized void post(Runnable task) {
        if (_stopped) {
            return;
        }
        _queue.add(task);
        if (_thread == null) {
            _thread = DomainParticipantFactoryImpl.thread_factoryI()
                .create_thread(_name, this::run, Thread.NORM_PRIORITY);
        }
    }

    synchronized void stop() {
        _stopped = true;
        if (_thread != null) {
            _queue.add(STOP);
        }
    }

    private void run() {
        while (true) {
            Runnable task;
            try {
                task = _queue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (task == STOP) {
                return;
            }
            try {
                task.run();
            } catch (Throwable t) {
                ModuleLogger.DDS.logStackTrace(Dispatcher.class, "run", t);
            }
        }
    }
}
