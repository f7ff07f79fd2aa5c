// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.util.function.IntSupplier;

/**
 * The status condition of one entity: triggered while one of its enabled statuses is active.
 * The entity supplies its active status bits.
 */
public class StatusCondition implements Condition {

    private final IntSupplier _activeStatuses;
    private volatile int _enabledStatuses = StatusKind.STATUS_MASK_ALL;

    public StatusCondition(IntSupplier activeStatuses) {
        _activeStatuses = activeStatuses;
    }

    public boolean get_trigger_value() {
        return (_enabledStatuses & _activeStatuses.getAsInt()) != 0;
    }

    /** Re-evaluates the trigger and wakes waiting WaitSets. */
    public void set_enabled_statuses(int mask) {
        _enabledStatuses = mask;
        WaitSet.signalAll();
    }

    /** Called by the entity when its active statuses change. */
    public void signalI() {
        WaitSet.signalAll();
    }
}
