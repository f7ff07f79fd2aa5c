// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** A condition whose trigger the application sets. */
public class GuardCondition implements Condition {

    private volatile boolean _trigger;

    public GuardCondition() {
    }

    public boolean get_trigger_value() {
        return _trigger;
    }

    /** Setting it true wakes every WaitSet it is attached to. */
    public void set_trigger_value(boolean value) {
        _trigger = value;
        WaitSet.signalAll();
    }

    /** Nothing to release; may be called any number of times. */
    public void delete() {
    }
}
