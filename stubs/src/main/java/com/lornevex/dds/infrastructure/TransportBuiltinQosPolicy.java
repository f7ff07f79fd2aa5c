// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Mask of the built-in transports. */
public class TransportBuiltinQosPolicy {
    public int mask = 3;
}
