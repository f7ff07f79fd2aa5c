// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

/**
 * The timed check of one writer or reader (internal): runs the check on the entity's delivery
 * thread, under the domain lock, by the earliest time it was armed for. The check arms it again
 * for what is due next; an entity that never arms it has no timer.
 */
final class EntityTimer {

    private final LocalDomain _domain;
    private final Dispatcher _dispatcher;
    private final Runnable _check;
    private boolean _armed;
    private long _armedAt;

    EntityTimer(LocalDomain domain, Dispatcher dispatcher, Runnable check) {
        _domain = domain;
        _dispatcher = dispatcher;
        _check = check;
    }

    /** Under the domain lock: the check runs by due (System.nanoTime()); null when nothing is due. */
    void arm(Long due) {
        if (due != null && (!_armed || due - _armedAt < 0)) {
            _armed = true;
            _armedAt = due;
            long at = due;
            _dispatcher.schedule(() -> run(at), at);
        }
    }

    /** A timed task that an earlier arm replaced does nothing. */
    private void run(long at) {
        synchronized (_domain) {
            if (_armed && _armedAt == at) {
                _armed = false;
                _check.run();
            }
        }
    }
}
