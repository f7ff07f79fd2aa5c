// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Ownership strength. */
public class OwnershipStrengthQosPolicy {
    public int value = 0;
}
