// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Blocks a thread until one of its attached conditions triggers. */
public class WaitSet {

    /** Every trigger change notifies this monitor; waiters then re-check their conditions. */
    private static final Object SIGNAL = new Object();

    private final List<Condition> _attached = new CopyOnWriteArrayList<>();

    public WaitSet() {
    }

    static void signalAll() {
        synchronized (SIGNAL) {
            SIGNAL.notifyAll();
        }
    }

    public void attach_condition(Condition condition) {
        if (condition == null) {
            throw new RETCODE_BAD_PARAMETER("null condition");
        }
        if (!_attached.contains(condition)) {
            _attached.add(condition);
        }
    }

    /**
     * Waits until at least one attached condition triggers and appends the triggered ones to
     * active. (MAX, MAX) waits forever; RETCODE_TIMEOUT when the time runs out.
     */
    public void wait(ConditionSeq active, Duration_t timeout) {
        long span = timeout.sec * 1000000000L + timeout.nanosec;
        boolean forever = timeout.is_infinite() || span >= Long.MAX_VALUE / 4;
        long start = System.nanoTime();
        synchronized (SIGNAL) {
            while (true) {
                boolean any = false;
                for (Condition c : _attached) {
                    if (c.get_trigger_value()) {
                        active.add(c);
                        any = true;
                    }
                }
                if (any) {
                    return;
                }
                long remaining = forever ? Long.MAX_VALUE : span - (System.nanoTime() - start);
                if (remaining <= 0) {
                    throw new RETCODE_TIMEOUT("wait timed out");
                }
                try {
                    SIGNAL.wait(Math.max(1, remaining / 1000000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RETCODE_ERROR("wait interrupted");
                }
            }
        }
    }

    /** Detaches everything; may be called any number of times. */
    public void delete() {
        _attached.clear();
    }
}
