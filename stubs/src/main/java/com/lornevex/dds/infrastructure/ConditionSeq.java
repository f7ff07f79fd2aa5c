// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.util.ArrayList;

/** List of conditions, filled by WaitSet.wait. */
public class ConditionSeq extends ArrayList<Condition> {

    public ConditionSeq() {
    }

    /** Releases the list; may be called any number of times. */
    public void destroy() {
        clear();
    }
}
