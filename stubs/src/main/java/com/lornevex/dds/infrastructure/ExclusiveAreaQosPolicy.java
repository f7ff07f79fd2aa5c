// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Exclusive area sharing. */
public class ExclusiveAreaQosPolicy {
    public boolean use_shared_exclusive_area = false;
}
