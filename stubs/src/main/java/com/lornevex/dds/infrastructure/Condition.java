// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Something a WaitSet can wait for. */
public interface Condition {
    boolean get_trigger_value();
}
