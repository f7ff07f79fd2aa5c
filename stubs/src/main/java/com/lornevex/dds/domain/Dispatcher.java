// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.ndds.config.ModuleLogger;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The delivery thread of one participant: runs listener callbacks one at a time, in the order
 * they were posted, and timed tasks (deadline and lease checks) once they are due. The daemon
 * thread is created on first use through the installed thread factory and ends when the
 * participant is deleted.
 */
final class Dispatcher {

    private static final Runnable STOP = () -> { };
    private static final Runnable WAKE = () -> { };

    /** A task that runs once System.nanoTime() reaches due. */
    private static final class Timed {
        final long due;
        final Runnable task;

        Timed(long due, Runnable task) {
            this.due = due;
            this.task = task;
        }
    }

    private final String _name;
    private final LinkedBlockingQueue<Runnable> _queue = new LinkedBlockingQueue<>();
    private final PriorityQueue<Timed> _timers = new PriorityQueue<>(Comparator.comparingLong(t -> t.due));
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

    /** Runs task on the delivery thread once System.nanoTime() reaches due. */
    synchronized void schedule(Runnable task, long due) {
        if (!_stopped) {
            _timers.add(new Timed(due, task));
            post(WAKE);
        }
    }

    synchronized void stop() {
        _stopped = true;
        _timers.clear();
        if (_thread != null) {
            _queue.add(STOP);
        }
    }

    private void run() {
        while (true) {
            Runnable task = dueTimer();
            try {
                if (task == null) {
                    task = _queue.poll(untilNextTimer(), TimeUnit.NANOSECONDS);
                }
            } catch (InterruptedException e) {
                return;
            }
            if (task == null) {
                continue;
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

    /** The first timed task that is due, taken from the timers, or null. */
    private synchronized Runnable dueTimer() {
        Timed first = _timers.peek();
        return first != null && first.due - System.nanoTime() <= 0 ? _timers.poll().task : null;
    }

    private synchronized long untilNextTimer() {
        Timed first = _timers.peek();
        return first == null ? Long.MAX_VALUE : Math.max(0, first.due - System.nanoTime());
    }
}
